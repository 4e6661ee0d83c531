// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.components;

import java.util.HashMap;

/**
 * Flux limits by reaction id that override the model's.
 */
public class EnvironmentalConditions extends HashMap<String, ReactionConstraint> {

	private static final long serialVersionUID = 1L;
}
