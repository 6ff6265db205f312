// Stand-in for Nebula's PGroup, which no registry reachable here serves: a plain canvas in the control's own colours.
package org.eclipse.nebula.widgets.pgroup;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class PGroup extends Canvas {

	public PGroup(Composite parent, int style) {
		super(parent, style);
	}
}
