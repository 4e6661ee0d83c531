// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers;

/**
 * The solvers a problem can be handed to. CPLEX, a commercial solver, cannot be had here: its
 * requests are solved with GLPK.
 */
public enum SolverType {
	GLPK, CPLEX
}
