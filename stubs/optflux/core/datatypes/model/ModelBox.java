// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.datatypes.model;

import optflux.core.datatypes.project.Project;

/**
 * A project's model as the workbench keeps it.
 */
public class ModelBox<T> {

	private T model;
	private Project ownerProject;

	/**
	 * @param model the model
	 * @param ownerProject the project it belongs to
	 */
	public ModelBox(T model, Project ownerProject) {
		this.model = model;
		this.ownerProject = ownerProject;
	}

	/**
	 * @return the model
	 */
	public T getModel() {
		return model;
	}

	/**
	 * @return the project it belongs to
	 */
	public Project getOwnerProject() {
		return ownerProject;
	}
}
