// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

import java.util.LinkedHashMap;

import solvers.lp.exceptions.LinearProgrammingTermAlreadyPresentException;

/**
 * A linear expression: coefficients by variable index.
 */
public class LPProblemRow {

	LinkedHashMap<Integer, Double> terms = new LinkedHashMap<Integer, Double>();

	/**
	 * Adds value times the variable of index variableIndex.
	 * @throws LinearProgrammingTermAlreadyPresentException when the row has that variable
	 */
	public void addTerm(int variableIndex, double value) throws LinearProgrammingTermAlreadyPresentException {
		if (terms.containsKey(variableIndex))
			throw new LinearProgrammingTermAlreadyPresentException(variableIndex);
		terms.put(variableIndex, value);
	}
}
