// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.converters;

import container.Container;
import container.io.readers.FlatFilesReader;
import metabolic.model.components.ColtSparseStoichiometricMatrix;
import metabolic.model.steadystatemodel.SteadyStateModel;

/**
 * Builds a steady-state model from a container.
 */
public class ContainerConverter {

	/**
	 * @return the container's model, with its biomass reaction
	 */
	public static SteadyStateModel convert(Container container) {
		FlatFilesReader reader = container.getReader();
		SteadyStateModel model = new SteadyStateModel(reader.getModelId(),
				new ColtSparseStoichiometricMatrix(reader.getMatrix()), reader.getReactions(),
				reader.getMetabolites(), null, null);
		model.setBiomassFlux(container.getBiomassId());
		return model;
	}
}
