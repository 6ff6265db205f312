// Stand-in for Nebula's SwitchButton, which no registry reachable here serves: a plain canvas in the control's own colours.
package org.eclipse.nebula.widgets.opal.switchbutton;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class SwitchButton extends Canvas {

	public SwitchButton(Composite parent, int style) {
		super(parent, style);
	}
}
