// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.workbench;

import java.util.LinkedHashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import optflux.core.datatypes.project.Project;

/**
 * The workbench: its main frame and its open projects.
 */
public class Workbench {

	private static Workbench instance;

	private JFrame mainFrame = new JFrame("Workbench");
	private LinkedHashMap<String, Project> projects = new LinkedHashMap<String, Project>();

	/**
	 * @return the workbench
	 */
	public static synchronized Workbench getInstance() {
		if (instance == null)
			instance = new Workbench();
		return instance;
	}

	/**
	 * @return the main frame
	 */
	public JFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * @return the open projects by name
	 */
	public LinkedHashMap<String, Project> getProjects() {
		return projects;
	}

	/**
	 * Shows an error dialog.
	 */
	public void error(Throwable error) {
		JOptionPane.showMessageDialog(mainFrame, String.valueOf(error), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
