// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.datatypes.project;

import java.util.LinkedHashMap;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.model.ModelBox;

/**
 * A project: a model and the environmental conditions defined for it.
 */
public class Project {

	private String name;
	private ModelBox<ISteadyStateModel> modelBox;
	private LinkedHashMap<String, EnvironmentalConditions> environmentalConditions = new LinkedHashMap<String, EnvironmentalConditions>();

	/**
	 * @param name the project's name
	 * @param model the project's model
	 */
	public Project(String name, ISteadyStateModel model) {
		this.name = name;
		this.modelBox = new ModelBox<ISteadyStateModel>(model, this);
	}

	/**
	 * @return the project's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the box of the project's model
	 */
	public ModelBox<ISteadyStateModel> getModelBox() {
		return modelBox;
	}

	/**
	 * @return the project's environmental conditions by name
	 */
	public LinkedHashMap<String, EnvironmentalConditions> getEnvironmentalConditions() {
		return environmentalConditions;
	}
}
