// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package solvers.lp;

import java.util.Map;

import org.gnu.glpk.GLPK;
import org.gnu.glpk.GLPKConstants;
import org.gnu.glpk.GlpkTerminal;
import org.gnu.glpk.GlpkTerminalListener;
import org.gnu.glpk.SWIGTYPE_p_double;
import org.gnu.glpk.SWIGTYPE_p_int;
import org.gnu.glpk.glp_iocp;
import org.gnu.glpk.glp_prob;
import org.gnu.glpk.glp_smcp;

/**
 * Solves a problem with GLPK (libglpk-java): the simplex method for a linear problem, the
 * integer optimizer for a mixed-integer one.
 */
public class GLPKSolver implements ILPSolver {

	private LPProblem problem;
	private String solverOutput = "";

	/**
	 * @param problem the problem to solve
	 */
	public GLPKSolver(LPProblem problem) {
		this.problem = problem;
	}

	@Override
	public LPSolution solve() {
		StringBuilder output = new StringBuilder();
		GlpkTerminalListener listener = text -> {
			output.append(text);
			return false;
		};
		GlpkTerminal.addListener(listener);
		glp_prob lp = GLPK.glp_create_prob();
		try {
			int numVariables = problem.variables.size();
			GLPK.glp_add_cols(lp, numVariables);
			for (int j = 0; j < numVariables; j++) {
				LPVariable var = problem.variables.get(j);
				GLPK.glp_set_col_name(lp, j + 1, var.name);
				GLPK.glp_set_col_bnds(lp, j + 1, var.lower == var.upper ? GLPKConstants.GLP_FX : GLPKConstants.GLP_DB,
						var.lower, var.upper);
			}
			GLPK.glp_add_rows(lp, problem.constraints.size());
			for (int i = 0; i < problem.constraints.size(); i++) {
				LPConstraint constraint = problem.constraints.get(i);
				int type = constraint.type == LPConstraintType.EQUALITY ? GLPKConstants.GLP_FX : GLPKConstants.GLP_UP;
				GLPK.glp_set_row_bnds(lp, i + 1, type, constraint.rightHandSide, constraint.rightHandSide);
				SWIGTYPE_p_int ind = GLPK.new_intArray(constraint.row.terms.size() + 1);
				SWIGTYPE_p_double val = GLPK.new_doubleArray(constraint.row.terms.size() + 1);
				int k = 1;
				for (Map.Entry<Integer, Double> term : constraint.row.terms.entrySet()) {
					GLPK.intArray_setitem(ind, k, term.getKey() + 1);
					GLPK.doubleArray_setitem(val, k++, term.getValue());
				}
				GLPK.glp_set_mat_row(lp, i + 1, constraint.row.terms.size(), ind, val);
				GLPK.delete_intArray(ind);
				GLPK.delete_doubleArray(val);
			}
			GLPK.glp_set_obj_dir(lp, problem.objectiveFunction.maximise ? GLPKConstants.GLP_MAX : GLPKConstants.GLP_MIN);
			for (Map.Entry<Integer, Double> term : problem.objectiveFunction.row.terms.entrySet())
				GLPK.glp_set_obj_coef(lp, term.getKey() + 1, term.getValue());

			double[] values = new double[numVariables];
			LPSolution solution;
			if (problem instanceof MILPProblem) {
				for (int j : ((MILPProblem) problem).integerVariables)
					GLPK.glp_set_col_kind(lp, j + 1, GLPKConstants.GLP_IV);
				glp_iocp parameters = new glp_iocp();
				GLPK.glp_init_iocp(parameters);
				parameters.setPresolve(GLPKConstants.GLP_ON);
				GLPK.glp_intopt(lp, parameters);
				for (int j = 0; j < numVariables; j++)
					values[j] = GLPK.glp_mip_col_val(lp, j + 1);
				solution = new LPSolution(GLPK.glp_mip_status(lp), GLPK.glp_mip_obj_val(lp), values);
			} else {
				glp_smcp parameters = new glp_smcp();
				GLPK.glp_init_smcp(parameters);
				GLPK.glp_simplex(lp, parameters);
				for (int j = 0; j < numVariables; j++)
					values[j] = GLPK.glp_get_col_prim(lp, j + 1);
				solution = new LPSolution(GLPK.glp_get_status(lp), GLPK.glp_get_obj_val(lp), values);
			}
			return solution;
		} finally {
			GLPK.glp_delete_prob(lp);
			GlpkTerminal.removeListener(listener);
			solverOutput = output.toString();
		}
	}

	@Override
	public String getSolverOutput() {
		return solverOutput;
	}
}
