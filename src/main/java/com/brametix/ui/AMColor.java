/*
 * Supplies SWT colors to the UI. Each RGB triple is registered once in the shared JFace color
 * registry under a key built from its components, and later requests for the same triple get the
 * registry's instance. The theme getters and the dark-scheme palette are thin wrappers over
 * getColor(int, int, int). applyThemeColor checks ThemeUtil.isDarkTheme() and pushes those colors
 * onto specific widget types. The remaining helpers pick a black or white foreground for a
 * background, invert a color, or return system colors from the display.
 */
package com.brametix.ui;

import com.brametix.ui.theme.AMControlType;
import com.brametix.ui.theme.ThemeUtil;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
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
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * Color factory backed by the JFace color registry.
 */
public final class AMColor  {

	/**
	 * Must stay above PART_TITLE_FOREGROUND. Static fields initialize in textual order, and this
	 * value is not a compile-time constant. Moved below, it would still be null when the first
	 * getColor call builds a key, and new StringBuilder(null) would throw a NullPointerException
	 * during class initialization.
	 */
	private static final String KEY_PREFIX = AMColor.class.getCanonicalName() + ".";
	
	/**
	 * This is registered through the JFace registry while the class initializes, so merely loading
	 * AMColor already touches JFaceResources.
	 */
	public static final Color PART_TITLE_FOREGROUND = getColor(0x2C, 0x2C, 0xFF);
	/**
	 * Display.getDefault() creates the default display if none exists yet, so the thread that
	 * first loads this class can become the display thread. System colors belong to the display
	 * and must not be disposed by callers.
	 */
	public static final Color COLOR_GRAY = Display.getDefault().getSystemColor(SWT.COLOR_GRAY);
	public static final Color COLOR_WHITE = Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
	public static final Color COLOR_DARK_GRAY = Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY);
	public static final Color COLOR_BLACK = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	public static final Color COLOR_BLUE = Display.getDefault().getSystemColor(SWT.COLOR_BLUE);
	public static final Color COLOR_RED = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	public static final Color COLOR_YELLOW = Display.getDefault().getSystemColor(SWT.COLOR_YELLOW);
	public static final Color COLOR_GREEN = Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
	public static final Color COLOR_DARK_MAGENTA = Display.getDefault().getSystemColor(SWT.COLOR_DARK_MAGENTA);
	public static final Color COLOR_DARK_CYAN = Display.getDefault().getSystemColor(SWT.COLOR_DARK_CYAN);
	public static final Color COLOR_LIST_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
	public static final Color COLOR_LIST_FOREGROUND = Display.getDefault().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
	public static final Color COLOR_LIST_SELECTION = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION);
	public static final Color COLOR_LIST_SELECTION_TEXT = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
	public static final Color COLOR_WIDGET_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	public static final Color COLOR_WIDGET_FOREGROUND = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
	public static final Color COLOR_TITLE_INACTIVE_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND);
	public static final Color COLOR_WIDGET_BORDER = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BORDER);
	public static final Color COLOR_WIDGET_DARK_SHADOW = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW);
	public static final Color COLOR_WIDGET_LIGHT_SHADOW = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW);
	public static final Color COLOR_WIDGET_NORMAL_SHADOW = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
	public static final Color COLOR_WIDGET_HIGHLIGHT_SHADOW = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
	/**
	 * Despite its name, this holds the same highlight-shadow system color as
	 * COLOR_WIDGET_HIGHLIGHT_SHADOW.
	 */
	public static final Color MENU_FORE_GROUND = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
	/**
	 * getContrastColor(Color) returns this light gray in the dark theme instead of pure white. It
	 * is created directly, not through the registry.
	 */
	private static final Color COLOR_WHITE_DARK = new Color(null, 208, 208, 208);

	public static Color getColor(RGB rgb) {
		return getColor(rgb.red, rgb.green, rgb.blue);
	}
	
	/**
	 * Registers lazily: the first call for a triple stores an RGB under its key, and later calls
	 * find that key, so callers share one registry-owned Color per triple. Components reach the
	 * RGB constructor unchecked, and RGB throws IllegalArgumentException for values outside
	 * 0..255.
	 */
	public static Color getColor(int red, int green, int blue) {
		String key = getColorKey(red, green, blue);
		if (JFaceResources.getColorRegistry().hasValueFor(key)) {
			return AMColor.getColor(key);
		} else {
			JFaceResources.getColorRegistry().put(key, new RGB(red, green, blue));
			return getColor(key);
		}
	}
	
	/**
	 * Looks up any symbolic name in the JFace registry, not only keys produced by getColorKey.
	 */
	public static Color getColor(String key) {
		return JFaceResources.getColorRegistry().get(key);
	}

	/**
	 * Example: (44, 44, 255) gives "com.brametix.ui.AMColor._COLOR_44_44_255". The separators keep
	 * distinct triples from sharing a key.
	 */
	private static String getColorKey(int red, int green, int blue) {
		StringBuilder key = new StringBuilder(KEY_PREFIX).append("_COLOR_")
				.append(red).append("_").append(green)
				.append("_").append(blue);
		return key.toString();
	}
	

	public static Color getTreeHeaderBackColor() {
		return AMColor.getColor(0xE6, 0xE6, 0xE6);
	}
	
	public static Color getTreeHeaderFontColor() {
		return AMColor.getColor(0x00, 0x00, 0x00);
	}
	
	// Color Schema Dark ========================================================
	public static Color getDark_MenubarForegroundColor() {
		return AMColor.getColor(0xD0, 0xD0, 0xD0);
	}

	public static Color getDark_MenubarBackgroundColor() {
		return AMColor.getColor(0x30, 0x30, 0x30);
	}

	public static Color getDark_MenubarBorderColor() {
		return AMColor.getColor(0x50, 0x50, 0x50);
	}

	public static Color getDark_TableHeadlineColor() {
		return AMColor.getColor(0x50, 0x50, 0x50);
	}

	public static Color getDark_DisableLabelForegroundColor() {
		return AMColor.getColor(0x80, 0x80, 0x80);
	}

	/**
	 * Returns a new fixed-size two-element list: the lighter gray 0x64 (100) first, then the
	 * darker 0x37 (55).
	 */
	public static List<Color> getDark_GradientBackgroundColor() {
		return Arrays.asList(new Color[] { AMColor.getColor(0x64, 0x64, 0x64),
				AMColor.getColor(0x37, 0x37, 0x37) });
	}

	/**
	 * The numeric suffixes in these dark-scheme getter names are the decimal RGB components they
	 * return.
	 */
	public static Color getDark_BackgroundColor4_84_113() {
		return AMColor.getColor(4, 84, 113);
	}

	public static Color getDark_BackgroundColor64_64_64() {
		return AMColor.getColor(64, 64, 64);
	}

	public static Color getDark_FontColor_98_114_164() {
		return AMColor.getColor(98, 114, 164);
	}

	public static Color getDark_FontColor_202_197_128() {
		return AMColor.getColor(202, 197, 128);
	}

	public static Color getDark_FontColor_192_192_255() {
		return AMColor.getColor(192, 192, 255);
	}

	// #FFB86C
	public static Color getDark_FontColor_255_184_108() {
		return AMColor.getColor(0xFF, 0xB8, 0x6C);
	}

	public static Color getDark_FontColor_193_170_108() {
		return AMColor.getColor(193, 170, 108);
	}
	// ============================================================================================

	public static Color getTableSecondColor() {
		// In either theme this returns the orange 0xFF, 0xB8, 0x6C, which is (255, 184, 108).
		if (ThemeUtil.isDarkTheme()) {
			return AMColor.getDark_FontColor_255_184_108();
		} else {

			return AMColor.getDark_FontColor_255_184_108();
		}
	}
	
	/**
	 * Passes AMControlType.None, so in the dark theme a CLabel is left untouched, because only
	 * StatusLabel recolors it.
	 */
	public static void applyThemeColor(Widget widget){
		applyThemeColor(widget, AMControlType.None);
	}
	
	/**
	 * Acts only when ThemeUtil reports a dark theme. The instanceof chain is tested in order and
	 * at most one branch runs, so a widget matching several types gets only the first. Unlisted
	 * widget types keep their colors, and the light-theme branch changes nothing.
	 */
	public static void applyThemeColor(Widget widget, AMControlType controlType) {
		if (ThemeUtil.isDarkTheme()) {
			// Selected tabs get the dark teal (4, 84, 113) background with near-white 0xF8, 0xF8,
			// 0xF2 text.
			if (widget instanceof CTabFolder) {
				((CTabFolder) widget).setSelectionBackground(AMColor
						.getDark_BackgroundColor4_84_113());
				((CTabFolder) widget).setSelectionForeground(AMColor
						.getColor(0xF8, 0xF8, 0xF2));
			}

			else if (widget instanceof RoundedToolItem) {
				((RoundedToolItem) widget)
						.setTextColor(AMColor.getDark_MenubarForegroundColor());
			}

			else if (widget instanceof SwitchButton) {
				((SwitchButton) widget).setForeground(AMColor
						.getDark_FontColor_192_192_255());
			}

			else if (widget instanceof PGroup) {
				((PGroup) widget).setBackground(AMColor
						.getDark_TableHeadlineColor());
			}

			else if (widget instanceof CLabel) {
				// Every other control type leaves the CLabel's colors as they are.
				if (controlType == AMControlType.StatusLabel) {
					((CLabel) widget).setForeground(AMColor
							.getDark_FontColor_193_170_108());
				}
			}

			else if (widget instanceof ProgressBar) {
				((ProgressBar) widget).setBackground(AMColor
						.getDark_BackgroundColor64_64_64());
				((ProgressBar) widget).setForeground(AMColor.COLOR_GRAY);
			}

			else if (widget instanceof Tree) {
				((Tree) widget).setForeground(AMColor.COLOR_WHITE);
			}

			else if (widget instanceof Gallery) {
				((Gallery) widget).setBackground(AMColor
						.getDark_BackgroundColor64_64_64());
				((Gallery) widget).setForeground(AMColor.COLOR_WHITE);
			}

			else if (widget instanceof org.eclipse.swt.widgets.List) {
				((org.eclipse.swt.widgets.List) widget)
						.setBackground(AMColor
								.getDark_BackgroundColor64_64_64());
				((org.eclipse.swt.widgets.List) widget)
						.setForeground(AMColor.COLOR_WHITE);
			}
		} else {

			if (widget instanceof SwitchButton) {

			}
		}
	}
	
	/**
	 * Returns the system widget background color of the current display.
	 */
	public static Color getDefaultWidgetBackground() {
		// Display.getCurrent() is null off the display thread, so this must be called on that
		// thread, unlike the constants above, which use Display.getDefault().
		return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	}

	public static Color getDefaultTextBackground() {
		return getDefaultTextColor(
				"AbstractTextEditor.Color.Background",
				SWT.COLOR_LIST_BACKGROUND);
	}

	public static Color getDefaultTextForeground() {
		return getDefaultTextColor(
				"AbstractTextEditor.Color.Foreground",
				SWT.COLOR_LIST_FOREGROUND);
	}

	public static Color getDefaultTextSelectionBackground() {
		return getDefaultTextColor(
				"AbstractTextEditor.Color.SelectionBackground",
				SWT.COLOR_LIST_SELECTION);
	}

	public static Color getDefaultTextSelectionForeground() {
		return getDefaultTextColor(
				"AbstractTextEditor.Color.SelectionForeground",
				SWT.COLOR_LIST_SELECTION_TEXT);
	}

	/**
	 * The four text-color getters above all route here, so each returns the list system color
	 * named by its SWT constant.
	 */
	public static Color getDefaultTextColor(String id, int defSWT) {
		// The preference id is ignored; the SWT system color is always returned.
		return Display.getDefault().getSystemColor(defSWT);
	}

	/**
	 * Builds a new Color from the inverted and darkened RGB. It does not come from the registry.
	 */
	public static Color getComplimentColor(Color color) {
		RGB compliment = getComplimentColor(color.getRGB());
		return new Color(compliment);
	}

	/**
	 * Inverts each 8-bit channel, where & 0xFF drops the high bits that ~ sets on an int, then
	 * scales it to 80% with truncation. Example: (0, 100, 255) inverts to (255, 155, 0) and
	 * becomes (204, 124, 0). White therefore maps to black, and black to (204, 204, 204).
	 */
	public static RGB getComplimentColor(RGB color) {
		int red = ~color.red & 0xFF;
		int blue = ~color.blue & 0xFF;
		int green = ~color.green & 0xFF;
		double darker = 0.80;
		
		return new RGB((int)(red*darker), (int)(green*darker), (int)(blue*darker));
	}

	/**
	 * A null color falls back to black. The luminance here is inverted, so darker colors score
	 * higher. Black (0, 0, 0) gives 1.0 and picks white; white gives 0.0 and picks black; mid gray
	 * (128, 128, 128) gives about 0.498 and still picks black.
	 */
	public static Color getContrastColor(Color color) {
		if (color == null)
			return COLOR_BLACK;

		// Counting the perceptive luminance - human eye favors green color...
		double luminance = 1 - (0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue())
				/ 255;

		if (luminance > 0.5) {
			return ThemeUtil.isDarkTheme() ? COLOR_WHITE_DARK : COLOR_WHITE; // dark background - white font
		}

		return COLOR_BLACK; // bright background - black font
	}

	/**
	 * R * 299 + G * 587 + B * 114 을 1000인가로 나누어 128 이상이면 검은색 계열 전경 색을(0, 0, 0) 리턴하고
	 * 그렇지 않으면 흰색                    계열 (255, 255, 255) 전경색을 리턴함.
	 */
	public static Color getContrastColor(int red, int green, int blue) {

		// Integer division truncates the weighted sum. Example: (0, 128, 255) gives (75136 +
		// 29070) / 1000 = 104, which is below 128, so the result is white. Each call creates a new
		// Color, unlike the registry-backed getters.
		int yiq = ((red * 299) + (green * 587) + (blue * 114)) / 1000;

		// At the boundary, 128 counts as bright and gets black; (128, 128, 128) gives exactly 128.
		if (yiq >= 128) {
			return new Color(0, 0, 0);
		} else {
			return new Color(255, 255, 255);
		}
	}

	public static Color getContrastColor(RGB rgb) {
		return getContrastColor(rgb.red, rgb.green, rgb.blue);
	}

	/**
	 * Uses the same threshold but returns an AWT color whose alpha is the 0..255 input scaled to
	 * 0..1; 128 becomes about 0.502. java.awt.Color throws IllegalArgumentException for an alpha
	 * outside that range.
	 */
	public static java.awt.Color getContrastColorAWT(int red, int green, int blue, int alpha) {
		int yiq = ((red * 299) + (green * 587) + (blue * 114)) / 1000;
		float alphaF = (float) alpha / 255;
		if (yiq >= 128) {
			return new java.awt.Color(0f, 0f, 0f, alphaF);
		} else {
			return new java.awt.Color(1f, 1f, 1f, alphaF);
		}
	}

	/**
	 * R * 299 + G * 587 + B * 114 을 1000인가로 나누어 128 이상이면 검은색 계열 전경 색을(0, 0, 0) 리턴하고
	 * 그렇지 않으면 흰색                    계열 (255, 255, 255) 전경색을 리턴함.
	 */
	public static RGB getContrastRGB(int red, int green, int blue) {
		// Uses the same formula and threshold as getContrastColor(int, int, int) but returns an
		// RGB value, so no SWT Color is created.
		int yiq = ((red * 299) + (green * 587) + (blue * 114)) / 1000;

		if (yiq >= 128) {
			return new RGB(0, 0, 0);
		} else {
			return new RGB(255, 255, 255);
		}
	}

	public static RGB getContrastRGB(RGB rgb) {
		return getContrastRGB(rgb.red, rgb.green, rgb.blue);
	}
}
