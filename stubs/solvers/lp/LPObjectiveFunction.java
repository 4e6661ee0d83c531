// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

/**
 * The expression to maximise or minimise.
 */
public class LPObjectiveFunction {

	LPProblemRow row;
	boolean maximise;

	/**
	 * @param row the linear expression
	 * @param maximise true to maximise, false to minimise
	 */
	public LPObjectiveFunction(LPProblemRow row, boolean maximise) {
		this.row = row;
		this.maximise = maximise;
	}
}
