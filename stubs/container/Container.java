// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package container;

import container.io.readers.FlatFilesReader;

/**
 * A model read from files, with the id of its biomass reaction.
 */
public class Container {

	private FlatFilesReader reader;
	private String biomassId;

	/**
	 * @param reader the files read
	 */
	public Container(FlatFilesReader reader) {
		this.reader = reader;
	}

	/**
	 * @return the files read
	 */
	public FlatFilesReader getReader() {
		return reader;
	}

	/**
	 * @return the id of the biomass reaction
	 */
	public String getBiomassId() {
		return biomassId;
	}

	/**
	 * @param biomassId the id of the biomass reaction
	 */
	public void setBiomassId(String biomassId) {
		this.biomassId = biomassId;
	}
}
