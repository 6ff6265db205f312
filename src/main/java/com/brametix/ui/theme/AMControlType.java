package com.brametix.ui.theme;

/**
 * The role of a control, for AMColor.applyThemeColor where the widget class alone does not tell.
 */
public enum AMControlType {
	None,
	/**
	 * The dark theme recolours a status CLabel's text; a plain CLabel keeps its own.
	 */
	StatusLabel
}
