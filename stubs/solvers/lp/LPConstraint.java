// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * A constraint: row (type) right-hand side.
 */
public class LPConstraint {

	LPConstraintType type;
	LPProblemRow row;
	double rightHandSide;

	/**
	 * @param type less than or equal
	 * @param row the linear expression
	 * @param rightHandSide its bound
	 */
	public LPConstraint(LPConstraintType type, LPProblemRow row, double rightHandSide) {
		this.type = type;
		this.row = row;
		this.rightHandSide = rightHandSide;
	}
}
