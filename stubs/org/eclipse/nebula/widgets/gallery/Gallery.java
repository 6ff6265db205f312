// Stand-in for Nebula's Gallery, which no registry reachable here serves: a plain canvas in the control's own colours.
package org.eclipse.nebula.widgets.gallery;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class Gallery extends Canvas {

	public Gallery(Composite parent, int style) {
		super(parent, style);
	}
}
