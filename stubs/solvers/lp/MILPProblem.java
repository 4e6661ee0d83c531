// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

import java.util.HashSet;

/**
 * A linear problem some of whose variables are integer.
 */
public class MILPProblem extends LPProblem {

	HashSet<Integer> integerVariables = new HashSet<Integer>();

	/**
	 * Adds an integer variable.
	 */
	public void addIntVariable(String name, double lower, double upper) {
		integerVariables.add(variables.size());
		addVariable(new LPVariable(name, lower, upper));
	}
}
