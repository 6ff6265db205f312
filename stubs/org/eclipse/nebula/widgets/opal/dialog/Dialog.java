// Stand-in for Nebula Opal's Dialog, which no registry reachable here serves: a modal dialog with a message and a row of buttons.
package org.eclipse.nebula.widgets.opal.dialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Consumer;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Dialog {

	public static class MessageArea {
		private String title;
		private Image icon;
		private String text;

		/** The heading above the text. */
		public MessageArea setTitle(String title) {
			this.title = title;
			return this;
		}

		public MessageArea setIcon(Image icon) {
			this.icon = icon;
			return this;
		}

		public MessageArea setText(String text) {
			this.text = text;
			return this;
		}
	}

	public static class FooterArea {
		private String[] buttonLabels = { "OK" };
		private int defaultButtonIndex;
		private int timer = -1;
		private int timerIndexButton;

		public FooterArea setButtonLabels(String... buttonLabels) {
			this.buttonLabels = buttonLabels;
			return this;
		}

		public FooterArea setDefaultButtonIndex(int defaultButtonIndex) {
			this.defaultButtonIndex = defaultButtonIndex;
			return this;
		}

		/** Seconds before the timer's button presses itself; -1 means no timer. */
		public FooterArea setTimer(int timer) {
			this.timer = timer;
			return this;
		}

		public FooterArea setTimerIndexButton(int timerIndexButton) {
			this.timerIndexButton = timerIndexButton;
			return this;
		}
	}

	private final Shell parent;
	private String title = "";
	private int minimumWidth;
	private final MessageArea messageArea = new MessageArea();
	private final FooterArea footerArea = new FooterArea();
	/** What a static dialog adds under the message: a text field, radio buttons or a stack trace. */
	private Consumer<Composite> content = area -> {};

	public Dialog(Shell parent) {
		this.parent = parent;
	}

	/** The window title. */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setMinimumWidth(int minimumWidth) {
		this.minimumWidth = minimumWidth;
	}

	public MessageArea getMessageArea() {
		return messageArea;
	}

	public FooterArea getFooterArea() {
		return footerArea;
	}

	/**
	 * Opens the dialog modal over its parent and waits until it closes. Returns the index of the
	 * button pressed, or -1 when the dialog was closed another way.
	 */
	public int show() {
		Display display = Display.getDefault();
		int style = SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL;
		Shell shell = parent == null ? new Shell(display, style) : new Shell(parent, style);
		shell.setText(title);
		shell.setLayout(new GridLayout(2, false));

		Label icon = new Label(shell, SWT.NONE);
		icon.setImage(messageArea.icon);
		icon.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));
		Composite area = new Composite(shell, SWT.NONE);
		area.setLayout(new GridLayout());
		area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		if (messageArea.title != null) {
			Label heading = new Label(area, SWT.NONE);
			heading.setText(messageArea.title);
			heading.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
		}
		if (messageArea.text != null) {
			new Label(area, SWT.WRAP).setText(messageArea.text);
		}
		content.accept(area);

		Composite footer = new Composite(shell, SWT.NONE);
		footer.setLayout(new RowLayout());
		footer.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 2, 1));
		int[] pressed = { -1 };
		Button[] buttons = new Button[footerArea.buttonLabels.length];
		for (int i = 0; i < buttons.length; i++) {
			int index = i;
			buttons[i] = new Button(footer, SWT.PUSH);
			buttons[i].setText(footerArea.buttonLabels[i]);
			buttons[i].addListener(SWT.Selection, e -> {
				pressed[0] = index;
				shell.close();
			});
		}
		shell.setDefaultButton(buttons[footerArea.defaultButtonIndex]);
		if (footerArea.timer >= 0) {
			Button timed = buttons[footerArea.timerIndexButton];
			countDown(timed, timed.getText(), footerArea.timer);
		}

		shell.setMinimumSize(minimumWidth, 0);
		shell.pack();
		Rectangle over = parent == null ? display.getPrimaryMonitor().getClientArea() : parent.getBounds();
		Point size = shell.getSize();
		shell.setLocation(over.x + (over.width - size.x) / 2, over.y + (over.height - size.y) / 2);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return pressed[0];
	}

	private static void countDown(Button button, String label, int seconds) {
		if (seconds == 0) {
			button.notifyListeners(SWT.Selection, new Event());
			return;
		}
		button.setText(label + " (" + seconds + ")");
		button.getParent().layout();
		button.getDisplay().timerExec(1000, () -> {
			if (!button.isDisposed()) {
				countDown(button, label, seconds - 1);
			}
		});
	}

	private static Dialog message(Shell shell, String windowTitle, String title, String text, int icon) {
		Dialog dialog = new Dialog(shell);
		dialog.setTitle(windowTitle);
		dialog.getMessageArea().setTitle(title).setIcon(Display.getDefault().getSystemImage(icon)).setText(text);
		return dialog;
	}

	public static void inform(Shell shell, String title, String text) {
		message(shell, "Information", title, text, SWT.ICON_INFORMATION).show();
	}

	public static void error(Shell shell, String title, String text) {
		message(shell, "Error", title, text, SWT.ICON_ERROR).show();
	}

	/** True for Yes. The timer, in seconds (-1: none), presses Yes when it runs out. */
	public static boolean isConfirmed(Shell shell, String title, String text, int timer) {
		Dialog dialog = message(shell, "Confirm", title, text, SWT.ICON_QUESTION);
		dialog.getFooterArea().setButtonLabels("Yes", "No").setTimer(timer);
		return dialog.show() == 0;
	}

	/** The text typed on OK, null on Cancel. */
	public static String ask(Shell shell, String title, String text, String defaultValue) {
		Dialog dialog = message(shell, "Input", title, text, SWT.ICON_QUESTION);
		dialog.getFooterArea().setButtonLabels("OK", "Cancel");
		String[] answer = { defaultValue };
		dialog.content = area -> {
			Text field = new Text(area, SWT.BORDER);
			field.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			field.setText(defaultValue);
			field.addModifyListener(e -> answer[0] = field.getText());
		};
		return dialog.show() == 0 ? answer[0] : null;
	}

	/** The index of the value selected on OK, -1 when the dialog was closed another way. */
	public static int radioChoice(Shell shell, String title, String text, int defaultSelection, String... values) {
		Dialog dialog = message(shell, "Choice", title, text, SWT.ICON_QUESTION);
		int[] choice = { defaultSelection };
		dialog.content = area -> {
			for (int i = 0; i < values.length; i++) {
				int index = i;
				Button radio = new Button(area, SWT.RADIO);
				radio.setText(values[i]);
				radio.setSelection(i == defaultSelection);
				radio.addListener(SWT.Selection, e -> {
					if (radio.getSelection()) {
						choice[0] = index;
					}
				});
			}
		};
		return dialog.show() == 0 ? choice[0] : -1;
	}

	public static void showException(Throwable exception) {
		Dialog dialog = message(null, "Exception", exception.getClass().getName(), exception.getMessage(), SWT.ICON_ERROR);
		// The stack trace is always shown here; Opal's Dialog keeps it in a details section that
		// the user opens.
		dialog.content = area -> {
			StringWriter trace = new StringWriter();
			exception.printStackTrace(new PrintWriter(trace));
			Text field = new Text(area, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			field.setText(trace.toString());
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			data.widthHint = 500;
			data.heightHint = 200;
			field.setLayoutData(data);
		};
		dialog.show();
	}
}
