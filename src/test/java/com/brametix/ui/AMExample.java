/*
 * Opens a window holding one of each widget type that AMColor styles and colours them through
 * applyThemeColor, the status label by its control type. It then posts a notification and adds one
 * push button per AMDialog call. Each button runs its dialog inside its selection listener on the
 * display thread and prints what the call returned to standard output. main then runs the event
 * loop until the window is closed and disposes the display afterwards.
 */
package com.brametix.ui;

import com.brametix.ui.AMDialog.AMDialogTheme;
import com.brametix.ui.theme.AMControlType;

import java.util.function.Supplier;

import org.eclipse.nebula.widgets.gallery.Gallery;
import org.eclipse.nebula.widgets.opal.roundedtoolbar.RoundedToolItem;
import org.eclipse.nebula.widgets.opal.switchbutton.SwitchButton;
import org.eclipse.nebula.widgets.pgroup.PGroup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * The library's example: the widgets that AMColor colours, a notification, and a button for each
 * dialog that prints what the dialog returned.
 */
public class AMExample {

	public static void main(String[] args) {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setText("AMColor and AMDialog");
		// Four equal columns, which the widgets and then the buttons fill row by row in the order
		// they are created.
		shell.setLayout(new GridLayout(4, true));

		CTabFolder folder = new CTabFolder(shell, SWT.BORDER);
		new CTabItem(folder, SWT.NONE).setText("CTabFolder");
		// Selecting the tab is what makes the folder's selection colours visible.
		folder.setSelection(0);
		RoundedToolItem toolItem = new RoundedToolItem(shell, SWT.NONE);
		SwitchButton switchButton = new SwitchButton(shell, SWT.BORDER);
		PGroup group = new PGroup(shell, SWT.BORDER);
		// Left out of the colouring loop below, because its colour comes from the StatusLabel
		// control type rather than from its class.
		CLabel status = new CLabel(shell, SWT.NONE);
		status.setText("Status label");
		ProgressBar bar = new ProgressBar(shell, SWT.NONE);
		bar.setSelection(40);
		Tree tree = new Tree(shell, SWT.BORDER);
		new TreeItem(tree, SWT.NONE).setText("Tree item");
		Gallery gallery = new Gallery(shell, SWT.BORDER);
		List list = new List(shell, SWT.BORDER);
		list.setItems("List item");
		for (Widget widget : new Widget[] { folder, toolItem, switchButton, group, bar, tree, gallery, list }) {
			AMColor.applyThemeColor(widget);
		}
		AMColor.applyThemeColor(status, AMControlType.StatusLabel);
		AMDialog.notify("AMDialog", "The example is running", AMDialogTheme.BLUE_THEME);

		button(shell, "inform", () -> {
			AMDialog.inform("Information", "Something to know");
			// inform, warning, error and showException return nothing, so these suppliers return
			// the word closed once the dialog has been dismissed.
			return "closed";
		});
		button(shell, "warning", () -> {
			AMDialog.warning("Careful", "Something to watch");
			return "closed";
		});
		button(shell, "error", () -> {
			AMDialog.error("Something went wrong");
			return "closed";
		});
		button(shell, "isConfirmed", () -> AMDialog.isConfirmed(shell, "Delete", "Delete the file?"));
		button(shell, "isExitOrTray", () -> AMDialog.isExitOrTray(shell, "Close", "Exit or keep running in the tray?"));
		button(shell, "ask", () -> AMDialog.ask(shell, "Name", "Your name?", "Kim"));
		button(shell, "radioChoice", () -> AMDialog.radioChoice(shell, "Size", "Pick a size", 1, "Small", "Medium", "Large"));
		button(shell, "showException", () -> {
			AMDialog.showException(new IllegalStateException("An example exception"));
			return "closed";
		});

		shell.pack();
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The loop ends only after the shell is disposed, so the display is released last.
		display.dispose();
	}

	private static void button(Shell shell, String label, Supplier<Object> dialog) {
		Button button = new Button(shell, SWT.PUSH);
		button.setText(label);
		// dialog.get() runs only when the button is clicked, so each dialog opens on demand. The
		// printed value is whatever the call returned, boxed where it is a primitive.
		button.addListener(SWT.Selection, event -> System.out.println(label + ": " + dialog.get()));
	}
}
