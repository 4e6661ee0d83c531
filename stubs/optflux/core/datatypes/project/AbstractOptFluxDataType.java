// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.datatypes.project;

/**
 * A named item the workbench keeps.
 */
public abstract class AbstractOptFluxDataType {

	private String name;

	/**
	 * @param name the item's name
	 */
	public AbstractOptFluxDataType(String name) {
		this.name = name;
	}

	/**
	 * @return the item's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the item's new name
	 */
	public void setName(String name) {
		this.name = name;
	}
}
