package com.brametix.ui;

import org.eclipse.swt.widgets.Display;

/**
 * Runs work on the default display's thread.
 */
public final class GUIHelper {

	/**
	 * Returns at once; the runnable runs later on the display thread.
	 */
	public static void asyncExec(Runnable runnable) {
		Display.getDefault().asyncExec(runnable);
	}

	/**
	 * Waits until the runnable has run; on the display thread itself it runs at once.
	 */
	public static void syncExec(Runnable runnable) {
		Display.getDefault().syncExec(runnable);
	}
}
