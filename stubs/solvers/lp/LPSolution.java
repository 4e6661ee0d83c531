// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * What a solver found: its status, the objective value and each variable's value in the order
 * the variables were added.
 */
public class LPSolution {

	private int status;
	private double objectiveValue;
	private double[] values;

	/**
	 * @param status the solver's status code
	 * @param objectiveValue the objective value
	 * @param values the variables' values
	 */
	public LPSolution(int status, double objectiveValue, double[] values) {
		this.status = status;
		this.objectiveValue = objectiveValue;
		this.values = values;
	}

	/**
	 * @return GLPK's status code (GLPKConstants.GLP_OPT when optimal)
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the objective value
	 */
	public double getObjectiveValue() {
		return objectiveValue;
	}

	/**
	 * @return the value of the variable of that index
	 */
	public double getValue(int index) {
		return values[index];
	}
}
