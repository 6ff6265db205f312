// Stand-in for Nebula's RoundedToolItem, which no registry reachable here serves: an item that keeps its text colour.
package org.eclipse.nebula.widgets.opal.roundedtoolbar;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;

public class RoundedToolItem extends Item {

	private Color textColor;

	/**
	 * Takes any Composite; Nebula's takes only a RoundedToolbar.
	 */
	public RoundedToolItem(Composite parent, int style) {
		super(parent, style);
	}

	public Color getTextColor() {
		return textColor;
	}

	public void setTextColor(Color textColor) {
		checkWidget();
		this.textColor = textColor;
	}

	@Override
	protected void checkSubclass() {
		// SWT refuses subclasses outside its own packages unless this is overridden.
	}
}
