/*
 * Wraps the Nebula Opal dialog and notifier API in static helpers. Short overloads fill in a null
 * parent shell, a default title, the yellow theme or a timer of -1, then delegate to the fullest
 * variant. Notifications go through GUIHelper.asyncExec and error dialogs through
 * GUIHelper.syncExec. The other dialogs open directly on the calling thread and return the user's
 * answer as a boolean, a button index, a choice index or the entered text.
 */
package com.brametix.ui;

import org.eclipse.nebula.widgets.opal.dialog.Dialog;
import org.eclipse.nebula.widgets.opal.notifier.Notifier;
import org.eclipse.nebula.widgets.opal.notifier.NotifierColorsFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class AMDialog {

	/**
	 * Constant names must match NotifierColorsFactory.NotifierTheme names exactly, because notify
	 * converts them by name. A constant without a Nebula counterpart makes valueOf throw
	 * IllegalArgumentException inside the scheduled task.
	 */
	public enum AMDialogTheme {
		YELLOW_THEME,
		GRAY_THEME,
		BLUE_THEME
	}
	
	public static void notify(String title, String text) {
		notify(null, title, text, AMDialogTheme.YELLOW_THEME);
	}
	
	public static void notify(Image image, String title, String text) {
		notify(image, title, text, AMDialogTheme.YELLOW_THEME);
	}

	public static void notify(String title, String text, AMDialogTheme theme) {
		notify(null, title, text, theme);
	}
	
	public static void notify(Image image, String title, String text, AMDialogTheme theme) {
		// The theme conversion and the popup both run inside the task handed to
		// GUIHelper.asyncExec, so notify itself returns without showing anything.
		GUIHelper.asyncExec(() -> {
			NotifierColorsFactory.NotifierTheme nebulaTheme = NotifierColorsFactory.NotifierTheme.valueOf(theme.name());
			Notifier.notify(image, title, text, nebulaTheme);
		});
	}
	
	
	public static void inform(String text) {
		inform(null, "Info", text);
	}
	
	public static void inform(String title, String text) {
		inform(null, title, text);
	}
	
	public static void inform(Shell shell, String title, String text) {
		Dialog.inform(shell, title, text);
	}
	
	public static void warning(String title, String msg) {
		warning(null, title, msg);
	}
	
	public static void warning(Shell shell, String title, String msg) {
		Dialog dialog = new Dialog(shell);
		dialog.setTitle("Warning");
		dialog.setMinimumWidth(400);
		// Display.getCurrent() is null off the display thread, so warning must be called on that
		// thread, unlike error, which goes through GUIHelper.syncExec.
		dialog.getMessageArea()
		      .setTitle(title)
		      .setIcon(Display.getCurrent().getSystemImage(SWT.ICON_WARNING))
		      .setText(msg);
		dialog.getFooterArea()
		      .setButtonLabels("OK");
		dialog.show();
	}


	public static void error(String errorMessage) {
		error(null, "오류", errorMessage);
	}

	public static void error(String title, String errorMessage) {
		error(null, title, errorMessage);
	}
	
	public static void error(Shell shell, String title, String errorMessage) {
		// Handed to GUIHelper.syncExec, whereas inform, warning and isConfirmed open their dialogs
		// directly on the calling thread.
		GUIHelper.syncExec(() -> Dialog.error(shell, title, errorMessage));
	}


	public static boolean isConfirmed(String text) {
		return isConfirmed(null, "확인", text, -1);
	}
	
	public static boolean isConfirmed(String title, String text) {
		return isConfirmed(null, title, text, -1);
	}
	
	public static boolean isConfirmed(String title, String text, int timer) {
		return isConfirmed(null, title, text, timer);
	}
	
	public static boolean isConfirmed(Shell shell, String title, String text) {
		return isConfirmed(shell, title, text, -1);
	}
	
	public static boolean isConfirmed(Shell shell, String title, String text, int timer) {
		// The -1 timer passed by every shorter overload is forwarded unchanged to
		// Dialog.isConfirmed.
		return Dialog.isConfirmed(shell, title, text, timer);
	}

	public static int isExitOrTray(Shell shell, String title, String text) {
		// Returns the index of the pressed footer button: 0 for "Tray" and 1 for the second label.
		return buildTrayOrExit(shell, title, text).show();
	}

	public static Dialog buildTrayOrExit(Shell shell, String title, String text) {
		Dialog dialog = new Dialog(shell);
		dialog.setTitle("Confirm");
		dialog.getMessageArea().setTitle(title).setText(text)
				.setIcon(Display.getCurrent().getSystemImage(SWT.ICON_QUESTION));
		// Button 0, "Tray", is both the timer's target button and the default button.
		dialog.getFooterArea().setTimer(-1).setTimerIndexButton(0);
		dialog.getFooterArea().setButtonLabels("Tray", "종료").setDefaultButtonIndex(0);
		return dialog;
	}
	
	public static String ask(String title, String text, String defaultValue) {
		// getActiveShell() can return null when no shell of the display is active, and that null
		// becomes the parent.
		return ask(Display.getDefault().getActiveShell(), title, text, defaultValue);
	}

	public static String ask(Shell shell, String title, String text, String defaultValue) {
		// Starting from "" means an exception from Dialog.ask yields an empty string, while a null
		// answer from the dialog is returned as null, so callers must handle both.
		String inputValue = "";
		try {
			inputValue = Dialog.ask(shell, title, text, defaultValue);
			if (inputValue != null) {
				// replaceAll treats its first argument as a regex and removes only CR LF pairs; a
				// lone \n or \r stays in the text.
				inputValue = inputValue.replaceAll("\r\n", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputValue;
	}
	
	public static int radioChoice(String title, String text, int defaultSelection, String... values) {
		return radioChoice(null, title, text, defaultSelection, values);
	}
	
	public static int radioChoice(Shell shell, String title, String text, int defaultSelection, String... values) {
		return Dialog.radioChoice(shell, title, text, defaultSelection, values);
	}
	
	
	public static void showException(Throwable exception) {
		Dialog.showException(exception);
	}
}
