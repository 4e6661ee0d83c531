// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.gui.genericpanel.projectandmodelselection;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import es.uvigo.ei.aibench.workbench.Workbench;
import optflux.core.datatypes.model.ModelBox;

/**
 * Chooses one of the workbench's open projects; a change fires "projectActionCommand".
 */
public class ProjectAndModelSelectionAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> projects = new JComboBox<String>(
			Workbench.getInstance().getProjects().keySet().toArray(new String[0]));

	/**
	 * Lists the open projects.
	 */
	public ProjectAndModelSelectionAibench() {
		add(new JLabel("Project:"));
		add(projects);
		projects.setActionCommand("projectActionCommand");
	}

	/**
	 * @return the chosen project's name, or null
	 */
	public String getSelectedProjectId() {
		return (String) projects.getSelectedItem();
	}

	/**
	 * @return the chosen project's model box, or null while no project is chosen
	 */
	public ModelBox<?> getModelBox() {
		String projectId = getSelectedProjectId();
		return projectId == null ? null : Workbench.getInstance().getProjects().get(projectId).getModelBox();
	}

	/**
	 * @param listener told when the chosen project changes
	 */
	public void addProjectActionListener(ActionListener listener) {
		projects.addActionListener(listener);
	}
}
