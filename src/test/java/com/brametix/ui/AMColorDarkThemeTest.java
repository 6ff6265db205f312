/*
 * Checks, under a dark desktop theme, that AMColor.applyThemeColor gives each widget type it
 * handles its dark colours and leaves a CLabel without a control type as it was. It also checks
 * that the contrast colour of a dark grey becomes a light grey. The @Tag lets the build pick out
 * this class for its dark-theme run, because every expected value here is a dark-theme colour.
 */
package com.brametix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brametix.ui.theme.AMControlType;

import org.eclipse.nebula.widgets.gallery.Gallery;
import org.eclipse.nebula.widgets.opal.roundedtoolbar.RoundedToolItem;
import org.eclipse.nebula.widgets.opal.switchbutton.SwitchButton;
import org.eclipse.nebula.widgets.pgroup.PGroup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Runs only with GTK_THEME=Adwaita:dark (the build's second test run). */
@Tag("dark")
class AMColorDarkThemeTest {

	private final Display display = Display.getDefault();

	@Test
	void darkThemeColoursEachWidgetItHandles() {
		Shell shell = new Shell(display);
		CTabFolder folder = new CTabFolder(shell, SWT.NONE);
		RoundedToolItem item = new RoundedToolItem(shell, SWT.NONE);
		SwitchButton switchButton = new SwitchButton(shell, SWT.NONE);
		PGroup group = new PGroup(shell, SWT.NONE);
		CLabel status = new CLabel(shell, SWT.NONE);
		CLabel plain = new CLabel(shell, SWT.NONE);
		ProgressBar bar = new ProgressBar(shell, SWT.NONE);
		Tree tree = new Tree(shell, SWT.NONE);
		Gallery gallery = new Gallery(shell, SWT.NONE);
		List list = new List(shell, SWT.NONE);
		// Read before any colouring, so the later assertion can show that the one-argument
		// applyThemeColor leaves a CLabel's foreground unchanged.
		Color plainForeground = plain.getForeground();

		for (Widget widget : new Widget[] { folder, item, switchButton, group, plain, bar, tree, gallery, list }) {
			AMColor.applyThemeColor(widget);
		}
		// The status label is coloured only through the AMControlType overload. The plain CLabel,
		// of the same class, went through the one-argument call above, so the two labels separate
		// the two cases.
		AMColor.applyThemeColor(status, AMControlType.StatusLabel);

		Color darkBackground = AMColor.getDark_BackgroundColor64_64_64();
		assertEquals(AMColor.getDark_BackgroundColor4_84_113(), folder.getSelectionBackground());
		// Compared by RGB rather than by Color object, so any Color with these components passes.
		assertEquals(new RGB(0xF8, 0xF8, 0xF2), folder.getSelectionForeground().getRGB());
		assertEquals(AMColor.getDark_MenubarForegroundColor(), item.getTextColor());
		assertEquals(AMColor.getDark_FontColor_192_192_255(), switchButton.getForeground());
		assertEquals(AMColor.getDark_TableHeadlineColor(), group.getBackground());
		assertEquals(AMColor.getDark_FontColor_193_170_108(), status.getForeground());
		assertEquals(plainForeground, plain.getForeground());
		assertEquals(darkBackground, bar.getBackground());
		assertEquals(AMColor.COLOR_GRAY, bar.getForeground());
		assertEquals(AMColor.COLOR_WHITE, tree.getForeground());
		assertEquals(darkBackground, gallery.getBackground());
		assertEquals(AMColor.COLOR_WHITE, gallery.getForeground());
		assertEquals(darkBackground, list.getBackground());
		assertEquals(AMColor.COLOR_WHITE, list.getForeground());
		// Disposing the shell also disposes every widget created on it, so no widget outlives this
		// test.
		shell.dispose();
	}

	@Test
	void contrastOfADarkColourIsTheLightGrey() {
		// Under the light theme, AMColorTest expects the shared COLOR_WHITE for this same 64,64,64
		// input; here the expected answer is the light grey 208,208,208 instead.
		assertEquals(new RGB(208, 208, 208), AMColor.getContrastColor(AMColor.getColor(64, 64, 64)).getRGB());
	}
}
