package velmenex.simulate;

import java.util.ArrayList;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.steadystatemodel.SteadyStateModel;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.OverrideSteadyStateModel;
import metabolic.simulation.components.SimulationProperties;

import velmenex.model.RobustOneWayFluxesModel;
import velmenex.utils.Converter;

import solvers.SolverType;
import solvers.lp.GLPKSolver;
import solvers.lp.ILPSolver;
import solvers.lp.LPSolution;

/**
 * Runs VelmeNex on a model: fixes the substrate uptake, bounds the biomass below by a fraction of
 * the wild type's, builds the robust one-way model and solves its VelmeNexProblem.
 */
public class VelmeNexControlCenter
{
	protected SteadyStateModel model;
	protected int numMaxKnockouts;
	protected String desiredFluxId;
	protected String substrateFluxId;
	protected double uptakeValue;
	protected double biomassMinFraction;
	protected SolverType solver;
	protected EnvironmentalConditions environmentalConditions;

	/**
	 * Constructor, with no environmental conditions.
	 */
	public VelmeNexControlCenter(SteadyStateModel model, int numMaxKnockouts, String desiredFluxId,
			String substrateFluxId, double uptakeValue, double biomassMinFraction, SolverType solver)
	{
		this(model, numMaxKnockouts, desiredFluxId, substrateFluxId, uptakeValue, biomassMinFraction, solver,
				null);
	}

	/**
	 * Constructor
	 * @param model the model
	 * @param numMaxKnockouts the most reactions to knock out
	 * @param desiredFluxId the target flux
	 * @param substrateFluxId the substrate's uptake flux
	 * @param uptakeValue the substrate uptake
	 * @param biomassMinFraction the fraction of the wild-type biomass flux to keep
	 * @param solver the solver
	 * @param environmentalConditions limits that override the model's; null for none
	 */
	public VelmeNexControlCenter(SteadyStateModel model, int numMaxKnockouts, String desiredFluxId,
			String substrateFluxId, double uptakeValue, double biomassMinFraction, SolverType solver,
			EnvironmentalConditions environmentalConditions)
	{
		this.model = model;
		this.numMaxKnockouts = numMaxKnockouts;
		this.desiredFluxId = desiredFluxId;
		this.substrateFluxId = substrateFluxId;
		this.uptakeValue = uptakeValue;
		this.biomassMinFraction = biomassMinFraction;
		this.solver = solver;
		this.environmentalConditions = environmentalConditions;
	}

	/**
	 * Runs VelmeNex.
	 * @return the knockouts, the biomass flux they leave and the solver's text
	 */
	public VelmeNexSolution run() throws Exception
	{
		// A copy, so the conditions handed in are left as they were.
		EnvironmentalConditions conditions = new EnvironmentalConditions();
		// With null, only the model's own limits apply.
		if (environmentalConditions != null)
			conditions.putAll(environmentalConditions);
		OverrideSteadyStateModel override = new OverrideSteadyStateModel(model, conditions);

		int substrateIndex = model.getReactionIndex(substrateFluxId);
		// Only the lower limit changes, to the negated uptake: 1.0 lets the substrate flux fall to
		// -1. The upper limit in force is kept.
		conditions.put(substrateFluxId, new ReactionConstraint(-uptakeValue,
				override.getReactionConstraint(substrateIndex).getUpperLimit()));

		String biomass = model.getBiomassFlux();
		// This has to run after the uptake limit is set and before the biomass limit, so the floor
		// scales with the uptake. A wild-type biomass of 2.0 with fraction 0.1 gives a floor of
		// 0.2.
		FluxValueMap wildType = SimulationProperties.simulateWT(model, conditions, solver);
		conditions.put(biomass, new ReactionConstraint(biomassMinFraction * wildType.get(biomass),
				override.getReactionConstraint(model.getReactionIndex(biomass)).getUpperLimit()));

		// Conversion sees both new limits, and the limits decide which reactions are split or
		// inverted.
		RobustOneWayFluxesModel robustModel = new RobustOneWayFluxesModel(
				Converter.ConvertSSModelToOWFModel(model, conditions));
		// Splitting adds columns, so the target's index is looked up in the robust model, not the
		// original one.
		VelmeNexProblem problem = new VelmeNexProblem(robustModel,
				robustModel.getReactionIndex(desiredFluxId), numMaxKnockouts);
		// GLPK is the solver at hand for both solver types.
		ILPSolver lpSolver = new GLPKSolver(problem.createLPProblem());
		LPSolution solution = lpSolver.solve();

		// The y variables follow v, w and z.
		int yStart = problem.getA().columns() + problem.getA_w().columns();
		ArrayList<String> knockouts = new ArrayList<String>();
		for (int i = 0; i < robustModel.getyInd().size(); i++)
		{
			// y is rounded because the solver returns values near 0 or 1. A y of 0 marks a
			// knockout; y index i stands for column getyInd().get(i).
			if (Math.round(solution.getValue(yStart + i)) == 0)
				knockouts.add(robustModel.getReaction(robustModel.getyInd().get(i)).getId());
		}
		// The v variables come first, so the biomass column index in the robust model also reads
		// its flux.
		return new VelmeNexSolution(knockouts, solution.getValue(robustModel.getReactionIndex(biomass)),
				lpSolver.getSolverOutput());
	}
}
