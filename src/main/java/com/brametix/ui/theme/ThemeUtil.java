package com.brametix.ui.theme;

import org.eclipse.swt.widgets.Display;

/**
 * Nothing is cached here; each call asks SWT again.
 */
public final class ThemeUtil {

	/**
	 * Whether the desktop runs a dark theme, as SWT sees it (under GTK, GTK_THEME=Adwaita:dark
	 * gives true).
	 */
	public static boolean isDarkTheme() {
		return Display.isSystemDarkTheme();
	}
}
