// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * A solver of one linear problem.
 */
public interface ILPSolver {

	/**
	 * Solves the problem.
	 * @return the solution found
	 */
	LPSolution solve();

	/**
	 * @return the solver's own text of the last solve
	 */
	String getSolverOutput();
}
