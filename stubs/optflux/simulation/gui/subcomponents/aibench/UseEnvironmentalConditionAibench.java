// Stand-in for the optflux.simulation part of the host workbench, which no registry serves.
package optflux.simulation.gui.subcomponents.aibench;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import es.uvigo.ei.aibench.workbench.Workbench;
import metabolic.model.components.EnvironmentalConditions;
import optflux.core.datatypes.project.Project;

/**
 * Chooses one of a project's environmental conditions, or none.
 */
public class UseEnvironmentalConditionAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> conditions = new JComboBox<String>(new String[] { "none" });
	private Project project;

	/**
	 * Offers none until a project is given.
	 */
	public UseEnvironmentalConditionAibench() {
		add(new JLabel("Environmental Conditions:"));
		add(conditions);
	}

	/**
	 * Offers the conditions of the project named projectId, and none.
	 */
	public void setEnvironmentalConditions(String projectId) {
		project = Workbench.getInstance().getProjects().get(projectId);
		Vector<String> names = new Vector<String>(project.getEnvironmentalConditions().keySet());
		names.add(0, "none");
		conditions.setModel(new DefaultComboBoxModel<String>(names));
	}

	/**
	 * @return the chosen conditions, or null for none
	 */
	public EnvironmentalConditions getEnvironmentalConditions() {
		return project == null ? null : project.getEnvironmentalConditions().get(conditions.getSelectedItem());
	}
}
