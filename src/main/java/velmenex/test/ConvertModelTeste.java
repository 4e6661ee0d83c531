/*
 * Loads a toy model from flat files and simulates its wild type with CPLEX, then converts it to
 * one-way and robust one-way form, simulating each and printing its biomass flux and the robust
 * index sets. Finally it runs VelmeNex with GLPK on the original model and prints the solution.
 */
package velmenex.test;

import container.Container;
import container.io.readers.FlatFilesReader;

import metabolic.model.converters.ContainerConverter;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.model.steadystatemodel.SteadyStateModel;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.SimulationProperties;

import velmenex.model.OneWayFluxesModel;
import velmenex.model.RobustOneWayFluxesModel;
import velmenex.simulate.VelmeNexControlCenter;
import velmenex.simulate.VelmeNexSolution;
import velmenex.utils.Converter;

import solvers.SolverType;

public class ConvertModelTeste {

	public static void main(String... args) throws Exception{
		
		String MATRIX_FILE 		= "files/VelmeNex_toy.matrix";
		String METABOLITE_FILE 	= "files/VelmeNex_toy.metab";
		String FLUX_FILE 		= "files/VelmeNex_toy.fluxes";

		FlatFilesReader reader = new FlatFilesReader(FLUX_FILE, MATRIX_FILE, METABOLITE_FILE ,null,"");
		Container c = new Container(reader);
		// Converter requires the steady-state model to carry a biomass flux, so the id is set on
		// the container before conversion.
		c.setBiomassId("Biomass");
		ISteadyStateModel model = ContainerConverter.convert(c);
		System.out.println(model.getBiomassFlux());
		FluxValueMap fv = SimulationProperties.simulateWT(model, null, SolverType.CPLEX);
		System.out.println("Biomass: "+fv.get(model.getBiomassFlux()));
		// The cast is needed because Converter accepts only a SteadyStateModel, not the interface.
		OneWayFluxesModel OWFModel = Converter.ConvertSSModelToOWFModel((SteadyStateModel)model, null);

		fv = SimulationProperties.simulateWT(OWFModel, null, SolverType.CPLEX);
		// Looking up the original biomass id here works because Converter keeps every original
		// reaction's id and column index and appends split halves as new "_2" reactions.
		System.out.println("Biomass: "+fv.get(model.getBiomassFlux()));
		
		RobustOneWayFluxesModel robustModel = new RobustOneWayFluxesModel(OWFModel);
		fv = SimulationProperties.simulateWT(robustModel, null, SolverType.CPLEX);
		System.out.println("Biomass: "+fv.get(model.getBiomassFlux()));
		System.out.println(robustModel.getNotYInd());
		System.out.println(robustModel.getCoupledNotYInd());
		
		System.out.println(robustModel.getyInd());
		System.out.println(robustModel.getCoupledYInd());
		
		// VelmeNex runs on the original model, not on the one-way models built above, and with
		// GLPK instead of CPLEX.
		VelmeNexControlCenter center = new VelmeNexControlCenter((SteadyStateModel)model, 3, "Desired", "Substrate", 1.0, 0.1, SolverType.GLPK);
		
		VelmeNexSolution res = center.run();
		System.out.println(res.getBiomassFluxValue());
		System.out.println(res.getSolverOutput());
		System.out.println(res.getKnockoutIds());
	}
}
