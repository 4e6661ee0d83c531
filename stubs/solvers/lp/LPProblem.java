// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

import java.util.ArrayList;

/**
 * A linear problem: variables, constraints and an objective.
 */
public class LPProblem {

	ArrayList<LPVariable> variables = new ArrayList<LPVariable>();
	ArrayList<LPConstraint> constraints = new ArrayList<LPConstraint>();
	LPObjectiveFunction objectiveFunction;

	/**
	 * Adds a variable; its index is the number of variables added before it.
	 */
	public void addVariable(LPVariable variable) {
		variables.add(variable);
	}

	/**
	 * Adds a constraint.
	 */
	public void addConstraint(LPConstraint constraint) {
		constraints.add(constraint);
	}

	/**
	 * Sets the objective.
	 */
	public void setObjectiveFunction(LPObjectiveFunction objectiveFunction) {
		this.objectiveFunction = objectiveFunction;
	}
}
