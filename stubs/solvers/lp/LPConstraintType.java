// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * How a constraint's row relates to its right-hand side.
 */
public enum LPConstraintType {
	LESS_THAN, EQUALITY
}
