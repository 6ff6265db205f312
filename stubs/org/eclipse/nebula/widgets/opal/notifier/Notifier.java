// Stand-in for Nebula's Notifier, which no registry reachable here serves: a popup at the bottom right that closes itself.
package org.eclipse.nebula.widgets.opal.notifier;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.nebula.widgets.opal.notifier.NotifierColorsFactory.NotifierTheme;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class Notifier {

	private static final int MARGIN = 10;
	private static final int SHOWN_MILLISECONDS = 4500;

	/**
	 * Must be called on the display thread.
	 */
	public static void notify(Image image, String title, String text, NotifierTheme theme) {
		Display display = Display.getCurrent();
		Shell shell = new Shell(display, SWT.NO_TRIM | SWT.ON_TOP);
		shell.setLayout(new GridLayout(2, false));
		shell.setBackground(new Color(theme.background));
		shell.setBackgroundMode(SWT.INHERIT_FORCE);

		Label icon = new Label(shell, SWT.NONE);
		icon.setImage(image);
		icon.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false, 1, 2));
		Label heading = new Label(shell, SWT.NONE);
		heading.setText(title);
		heading.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
		Label message = new Label(shell, SWT.WRAP);
		message.setText(text);
		Color foreground = new Color(theme.foreground);
		for (Control child : shell.getChildren()) {
			child.setForeground(foreground);
		}

		shell.pack();
		Rectangle area = display.getPrimaryMonitor().getClientArea();
		Point size = shell.getSize();
		shell.setLocation(area.x + area.width - size.x - MARGIN, area.y + area.height - size.y - MARGIN);
		// Nebula's Notifier fades its popup in and out; this stub shows it at full opacity
		// straight away and disposes it after 4.5 seconds without any fade.
		shell.setVisible(true);
		display.timerExec(SHOWN_MILLISECONDS, () -> {
			if (!shell.isDisposed()) {
				shell.dispose();
			}
		});
	}
}
