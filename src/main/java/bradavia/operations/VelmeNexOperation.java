package bradavia.operations;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.SteadyStateModel;

import optflux.core.datatypes.model.ModelBox;

import solvers.SolverType;

import velmenex.simulate.VelmeNexControlCenter;
import velmenex.simulate.VelmeNexSolution;

import bradavia.datatypes.VelmeNexSolutionBox;

/**
 * The AIBench operation behind VelmeNexGUI: its input ports take the values the dialog hands on,
 * its output port runs VelmeNex with GLPK.
 */
@Operation(description = "Finds the reaction knockouts that couple a target flux to growth")
public class VelmeNexOperation {

	/**
	 * These stay null until the workbench calls the matching input port. The output port, order 8,
	 * runs only after the seven inputs.
	 */
	private ModelBox<?> modelBox;
	private EnvironmentalConditions environmentalConditions;
	private String diseredFluxIndex;
	private String uptakeFluxIndex;
	private Double uptakeFluxValue;
	private Double biomasssMinFlux;
	private Integer numMaxKnockouts;

	/**
	 * @param modelBox the box of the model to design
	 */
	@Port(direction = Direction.INPUT, name = "modelBox", order = 1)
	public void setModelBox(ModelBox<?> modelBox) {
		this.modelBox = modelBox;
	}

	/**
	 * @param environmentalConditions limits that override the model's, or null
	 */
	@Port(direction = Direction.INPUT, name = "environmentalConditions", order = 2)
	public void setEnvironmentalConditions(EnvironmentalConditions environmentalConditions) {
		this.environmentalConditions = environmentalConditions;
	}

	/**
	 * @param diseredFluxIndex the id of the target flux
	 */
	@Port(direction = Direction.INPUT, name = "diseredFluxIndex", order = 3)
	public void setDiseredFluxIndex(String diseredFluxIndex) {
		this.diseredFluxIndex = diseredFluxIndex;
	}

	/**
	 * @param uptakeFluxIndex the id of the substrate's uptake flux
	 */
	@Port(direction = Direction.INPUT, name = "uptakeFluxIndex", order = 4)
	public void setUptakeFluxIndex(String uptakeFluxIndex) {
		this.uptakeFluxIndex = uptakeFluxIndex;
	}

	/**
	 * @param uptakeFluxValue the substrate uptake
	 */
	@Port(direction = Direction.INPUT, name = "uptakeFluxValue", order = 5)
	public void setUptakeFluxValue(Double uptakeFluxValue) {
		this.uptakeFluxValue = uptakeFluxValue;
	}

	/**
	 * @param biomasssMinFlux the fraction of the wild-type biomass flux to keep
	 */
	@Port(direction = Direction.INPUT, name = "biomasssMinFlux", order = 6)
	public void setBiomasssMinFlux(Double biomasssMinFlux) {
		this.biomasssMinFlux = biomasssMinFlux;
	}

	/**
	 * @param numMaxKnockouts the most reactions to knock out
	 */
	@Port(direction = Direction.INPUT, name = "numMaxKnockouts", order = 7)
	public void setNumMaxKnockouts(Integer numMaxKnockouts) {
		this.numMaxKnockouts = numMaxKnockouts;
	}

	/**
	 * Runs VelmeNex.
	 * 
	 * @return the solution, owned by the model box's project
	 */
	@Port(direction = Direction.OUTPUT, order = 8)
	public VelmeNexSolutionBox getResult() throws Exception {
		// The cast throws ClassCastException unless the box holds a SteadyStateModel. Every input
		// but environmentalConditions must be set first, because unboxing a null Integer or Double
		// here throws NullPointerException.
		VelmeNexSolution solution = new VelmeNexControlCenter(
				(SteadyStateModel) modelBox.getModel(), numMaxKnockouts,
				diseredFluxIndex, uptakeFluxIndex, uptakeFluxValue,
				biomasssMinFlux, SolverType.GLPK, environmentalConditions).run();
		// The project of the input model box owns the result, so the solution is listed with the
		// model it came from.
		return new VelmeNexSolutionBox("VelmeNex solution", solution,
				modelBox.getOwnerProject());
	}
}
