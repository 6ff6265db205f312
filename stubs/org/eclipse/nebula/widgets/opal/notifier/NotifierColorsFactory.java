// Stand-in for Nebula's NotifierColorsFactory, which no registry reachable here serves: the themes and their colours.
package org.eclipse.nebula.widgets.opal.notifier;

import org.eclipse.swt.graphics.RGB;

public class NotifierColorsFactory {

	public enum NotifierTheme {
		YELLOW_THEME(new RGB(255, 248, 196), new RGB(80, 64, 0)),
		GRAY_THEME(new RGB(226, 226, 226), new RGB(48, 48, 48)),
		BLUE_THEME(new RGB(214, 230, 250), new RGB(16, 48, 96));

		final RGB background;
		final RGB foreground;

		NotifierTheme(RGB background, RGB foreground) {
			this.background = background;
			this.foreground = foreground;
		}
	}
}
