// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.simulation.components;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.steadystatemodel.ISteadyStateModel;

/**
 * A model's reaction limits as environmental conditions override them.
 */
public class OverrideSteadyStateModel {

	private ISteadyStateModel model;
	private EnvironmentalConditions environmentalConditions;

	/**
	 * @param model the model
	 * @param environmentalConditions the overriding limits; null for none
	 */
	public OverrideSteadyStateModel(ISteadyStateModel model, EnvironmentalConditions environmentalConditions) {
		this.model = model;
		this.environmentalConditions = environmentalConditions;
	}

	/**
	 * @return the conditions' limits of the reaction of column index where they have some, else
	 *         the model's
	 */
	public ReactionConstraint getReactionConstraint(int index) {
		String id = model.getReaction(index).getId();
		if (environmentalConditions != null && environmentalConditions.containsKey(id))
			return environmentalConditions.get(id);
		return model.getReactionConstraint(index);
	}
}
