// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.workbench.utilities;

import java.awt.Window;

/**
 * Window helpers.
 */
public class Utilities {

	/**
	 * Centres a window over its owner.
	 */
	public static void centerOnOwner(Window window) {
		window.setLocationRelativeTo(window.getOwner());
	}
}
