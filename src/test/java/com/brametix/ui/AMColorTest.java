/*
 * Checks AMColor under the default light theme. It covers the registry that hands back one shared
 * Color per RGB triple, fixed palette entries and the display's system colours. It also covers the
 * complement and contrast arithmetic, and shows that applyThemeColor leaves a List's colours
 * unchanged. assertSame is used where the same registered object is expected, and assertEquals on
 * RGB values elsewhere.
 */
package com.brametix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class AMColorTest {

	private static final RGB BLACK = new RGB(0, 0, 0);
	private static final RGB WHITE = new RGB(255, 255, 255);

	/** A program touches AMColor on its display thread, so the display comes first. */
	private final Display display = Display.getDefault();

	@Test
	void registryKeepsOneColourPerTriple() {
		// The triples 1,11,1 and 11,1,1 share their digits, so the later call for 11,1,1 checks
		// that the registry keeps them apart.
		Color color = AMColor.getColor(1, 11, 1);
		assertEquals(new RGB(1, 11, 1), color.getRGB());
		assertSame(color, AMColor.getColor(new RGB(1, 11, 1)));
		// The same Color object is expected back when it is looked up by this name, which carries
		// the triple after _COLOR_ with underscores between the parts.
		assertSame(color, AMColor.getColor("com.brametix.ui.AMColor._COLOR_1_11_1"));
		assertEquals(new RGB(11, 1, 1), AMColor.getColor(11, 1, 1).getRGB());
		// 256 is one past the top of the 0 to 255 channel range, and an IllegalArgumentException
		// is expected instead of a clamped colour.
		assertThrows(IllegalArgumentException.class, () -> AMColor.getColor(256, 0, 0));
	}

	@Test
	void paletteGivesItsColours() {
		assertEquals(new RGB(0x2C, 0x2C, 0xFF), AMColor.PART_TITLE_FOREGROUND.getRGB());
		assertEquals(display.getSystemColor(SWT.COLOR_DARK_CYAN), AMColor.COLOR_DARK_CYAN);
		assertEquals(new RGB(0xE6, 0xE6, 0xE6), AMColor.getTreeHeaderBackColor().getRGB());
		assertEquals(new RGB(193, 170, 108), AMColor.getDark_FontColor_193_170_108().getRGB());
		assertEquals(List.of(new RGB(0x64, 0x64, 0x64), new RGB(0x37, 0x37, 0x37)),
				AMColor.getDark_GradientBackgroundColor().stream().map(Color::getRGB).toList());
		assertEquals(new RGB(0xFF, 0xB8, 0x6C), AMColor.getTableSecondColor().getRGB());
	}

	@Test
	void defaultColoursAreTheDisplaysSystemColours() {
		assertEquals(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND), AMColor.getDefaultWidgetBackground());
		assertEquals(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND), AMColor.getDefaultTextBackground());
		assertEquals(display.getSystemColor(SWT.COLOR_LIST_FOREGROUND), AMColor.getDefaultTextForeground());
		assertEquals(display.getSystemColor(SWT.COLOR_LIST_SELECTION), AMColor.getDefaultTextSelectionBackground());
		assertEquals(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT), AMColor.getDefaultTextSelectionForeground());
	}

	@Test
	void complementInvertsAndDarkensToFourFifths() {
		// Worked example: inverting 200,100,0 gives 55,155,255, and four fifths of each channel is
		// 44,124,204. Both the RGB overload and the Color overload are expected to give it.
		assertEquals(new RGB(44, 124, 204), AMColor.getComplimentColor(new RGB(200, 100, 0)));
		assertEquals(new RGB(44, 124, 204), AMColor.getComplimentColor(new Color(200, 100, 0)).getRGB());
	}

	@Test
	void contrastIsBlackFromYiq128AndWhiteBelow() {
		// For any grey the YIQ brightness equals the grey level, so 128 lands exactly on the
		// threshold and gets black, while 127 falls just below it and gets white.
		assertEquals(BLACK, AMColor.getContrastRGB(128, 128, 128));
		assertEquals(WHITE, AMColor.getContrastRGB(new RGB(127, 127, 127)));
		assertEquals(BLACK, AMColor.getContrastColor(new RGB(128, 128, 128)).getRGB());
		assertEquals(WHITE, AMColor.getContrastColor(127, 127, 127).getRGB());
		// The AWT variant takes a fourth argument, and the expected colours carry it as their
		// alpha, 128 and 0 here.
		assertEquals(new java.awt.Color(0, 0, 0, 128), AMColor.getContrastColorAWT(128, 128, 128, 128));
		assertEquals(new java.awt.Color(255, 255, 255, 0), AMColor.getContrastColorAWT(127, 127, 127, 0));
	}

	@Test
	void contrastOfAColourInTheLightTheme() {
		// A null Color is expected to give black, the same as a light colour does.
		assertSame(AMColor.COLOR_BLACK, AMColor.getContrastColor((Color) null));
		assertSame(AMColor.COLOR_WHITE, AMColor.getContrastColor(AMColor.getColor(64, 64, 64)));
		assertSame(AMColor.COLOR_BLACK, AMColor.getContrastColor(AMColor.getColor(200, 200, 200)));
	}

	@Test
	void lightThemeLeavesWidgetsAsTheyAre() {
		Shell shell = new Shell(display);
		org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(shell, SWT.NONE);
		// Read before applyThemeColor, so the assertions show that outside a dark theme the call
		// changes neither colour.
		Color background = list.getBackground();
		Color foreground = list.getForeground();
		AMColor.applyThemeColor(list);
		assertEquals(background, list.getBackground());
		assertEquals(foreground, list.getForeground());
		shell.dispose();
	}
}
