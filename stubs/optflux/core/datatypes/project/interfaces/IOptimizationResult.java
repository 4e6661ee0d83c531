// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.datatypes.project.interfaces;

import optflux.core.datatypes.project.Project;

/**
 * The result of an optimization, kept in a project.
 */
public interface IOptimizationResult {

	/**
	 * @return the project that owns the result
	 */
	Project getOwnerProject();

	/**
	 * @param ownerProject the project that owns the result
	 */
	void setOwnerProject(Project ownerProject);
}
