// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.components;

import java.io.Serializable;

/**
 * Lower and upper limit of a reaction's flux.
 */
public class ReactionConstraint implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lowerLimit;
	private double upperLimit;

	/**
	 * @param lowerLimit the lowest flux
	 * @param upperLimit the highest flux
	 */
	public ReactionConstraint(double lowerLimit, double upperLimit) {
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
	}

	/**
	 * @return the lowest flux
	 */
	public double getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * @return the highest flux
	 */
	public double getUpperLimit() {
		return upperLimit;
	}
}
