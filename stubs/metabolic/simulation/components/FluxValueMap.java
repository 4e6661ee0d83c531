// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.simulation.components;

import java.util.HashMap;

/**
 * Flux values by reaction id.
 */
public class FluxValueMap extends HashMap<String, Double> {

	private static final long serialVersionUID = 1L;
}
