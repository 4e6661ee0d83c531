// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * A bounded variable of a linear problem.
 */
public class LPVariable {

	String name;
	double lower;
	double upper;

	/**
	 * @param name the variable name
	 * @param lower its lower bound
	 * @param upper its upper bound
	 */
	public LPVariable(String name, double lower, double upper) {
		this.name = name;
		this.lower = lower;
		this.upper = upper;
	}
}
