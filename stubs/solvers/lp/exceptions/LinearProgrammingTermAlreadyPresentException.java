// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp.exceptions;

/**
 * Thrown when a row is given a second term for the same variable.
 */
public class LinearProgrammingTermAlreadyPresentException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param variableIndex the variable already in the row
	 */
	public LinearProgrammingTermAlreadyPresentException(int variableIndex) {
		super("The row already has a term for variable " + variableIndex);
	}
}
