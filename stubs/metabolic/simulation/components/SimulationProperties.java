// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.simulation.components;

import cern.colt.list.DoubleArrayList;
import cern.colt.list.IntArrayList;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import solvers.SolverType;
import solvers.lp.GLPKSolver;
import solvers.lp.LPConstraint;
import solvers.lp.LPConstraintType;
import solvers.lp.LPObjectiveFunction;
import solvers.lp.LPProblem;
import solvers.lp.LPProblemRow;
import solvers.lp.LPSolution;
import solvers.lp.LPVariable;
import solvers.lp.exceptions.LinearProgrammingTermAlreadyPresentException;

/**
 * Simulations of a model.
 */
public class SimulationProperties {

	/**
	 * Flux balance analysis: maximises the biomass flux subject to S·v = 0 and the reaction
	 * limits as the conditions override them. CPLEX requests are solved with GLPK.
	 * @return every reaction's flux
	 */
	public static FluxValueMap simulateWT(ISteadyStateModel model, EnvironmentalConditions environmentalConditions,
			SolverType solverType) throws LinearProgrammingTermAlreadyPresentException {
		if (solverType == SolverType.CPLEX)
			System.err.println("CPLEX is not available here: solving with GLPK.");
		OverrideSteadyStateModel override = new OverrideSteadyStateModel(model, environmentalConditions);
		LPProblem problem = new LPProblem();
		for (int j = 0; j < model.getNumberOfReactions(); j++) {
			ReactionConstraint constraint = override.getReactionConstraint(j);
			problem.addVariable(new LPVariable(model.getReaction(j).getId(), constraint.getLowerLimit(),
					constraint.getUpperLimit()));
		}
		LPProblemRow[] rows = new LPProblemRow[model.getNumberOfMetabolites()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new LPProblemRow();
		IntArrayList metabolites = new IntArrayList();
		IntArrayList reactions = new IntArrayList();
		DoubleArrayList values = new DoubleArrayList();
		model.getStoichiometricMatrix().convertToColt().getNonZeros(metabolites, reactions, values);
		for (int k = 0; k < values.size(); k++)
			rows[metabolites.get(k)].addTerm(reactions.get(k), values.get(k));
		for (LPProblemRow row : rows)
			problem.addConstraint(new LPConstraint(LPConstraintType.EQUALITY, row, 0));
		LPProblemRow objective = new LPProblemRow();
		objective.addTerm(model.getReactionIndex(model.getBiomassFlux()), 1);
		problem.setObjectiveFunction(new LPObjectiveFunction(objective, true));

		LPSolution solution = new GLPKSolver(problem).solve();
		FluxValueMap fluxes = new FluxValueMap();
		for (int j = 0; j < model.getNumberOfReactions(); j++)
			fluxes.put(model.getReaction(j).getId(), solution.getValue(j));
		return fluxes;
	}
}
