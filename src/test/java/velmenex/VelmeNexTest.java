/*
 * Checks VelmeNex on the toy model read from flat files. The tests cover the full control-center
 * run, the problem solved directly on a stored robust model and on a freshly built one, the
 * conversion to one-way fluxes, and how the robust model sorts its columns. solve locates a
 * reaction's y variable the same way VelmeNexControlCenter.run does, after the columns of A and
 * A_w, and a rounded y of 0 marks a knockout.
 */
package velmenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import cern.colt.matrix.DoubleMatrix2D;
import container.Container;
import container.io.readers.FlatFilesReader;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.converters.ContainerConverter;
import metabolic.model.steadystatemodel.SteadyStateModel;
import solvers.SolverType;
import solvers.lp.GLPKSolver;
import solvers.lp.LPSolution;
import velmenex.model.OneWayFluxesModel;
import velmenex.model.RobustOneWayFluxesModel;
import velmenex.simulate.VelmeNexControlCenter;
import velmenex.simulate.VelmeNexProblem;
import velmenex.simulate.VelmeNexSolution;
import velmenex.utils.Converter;

class VelmeNexTest {

	static SteadyStateModel toy() throws Exception {
		Container container = new Container(new FlatFilesReader("files/VelmeNex_toy.fluxes",
				"files/VelmeNex_toy.matrix", "files/VelmeNex_toy.metab", null, ""));
		// Names the biomass reaction, which the control center bounds and the robust model puts
		// among the not-y columns.
		container.setBiomassId("Biomass");
		return ContainerConverter.convert(container);
	}

	/** Solves the problem and gives the value of the y of reaction id. */
	static double[] solve(VelmeNexProblem problem, RobustOneWayFluxesModel model, String id) throws Exception {
		LPSolution solution = new GLPKSolver(problem.createLPProblem()).solve();
		// The offset inside the y block is the position of the reaction's column in yInd, not the
		// column index itself.
		int y = problem.getA().columns() + problem.getA_w().columns()
				+ model.getyInd().indexOf(model.getReactionIndex(id));
		return new double[] { solution.getObjectiveValue(), solution.getValue(y) };
	}

	@Test
	void controlCenterKnocksOutR4OnTheToy() throws Exception {
		// Substrate uptake is fixed at 1.0, biomass is kept at 10% or more of the wild type's, and
		// at most 3 knockouts are allowed: only R4 is knocked out, leaving a biomass flux of 1/3.
		VelmeNexSolution solution = new VelmeNexControlCenter(toy(), 3, "Desired", "Substrate", 1.0, 0.1,
				SolverType.GLPK).run();
		assertEquals(List.of("R4"), solution.getKnockoutIds());
		assertEquals(1.0 / 3, solution.getBiomassFluxValue(), 1e-6);
	}

	@Test
	void storedRobustModelGivesTwentyThirdsOfEX_M4() throws Exception {
		RobustOneWayFluxesModel model;
		// A serialized robust model whose bounds come from the file, not from a control-center
		// run.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("files/RobustModelBounded.bin"))) {
			model = (RobustOneWayFluxesModel) in.readObject();
		}
		// With at most one knockout and EX_M4 as the target, the optimum is 20/3 and R4's y is 0,
		// so R4 is the chosen knockout.
		double[] result = solve(new VelmeNexProblem(model, model.getReactionIndex("EX_M4"), 1), model, "R4");
		assertEquals(20.0 / 3, result[0], 1e-6);
		assertEquals(0, result[1], 1e-6);
	}

	@Test
	void knockoutLimitOfZeroKnocksOutNothing() throws Exception {
		RobustOneWayFluxesModel model = new RobustOneWayFluxesModel(Converter.ConvertSSModelToOWFModel(toy(), null));
		// A limit of 0 keeps every y at 1, R4's included, and the target's optimum drops to 0.
		double[] result = solve(new VelmeNexProblem(model, model.getReactionIndex("Desired"), 0), model, "R4");
		assertEquals(0, result[0], 1e-6);
		assertEquals(1, result[1], 1e-6);
	}

	@Test
	void converterSplitsInvertsOrKeepsEachReaction() throws Exception {
		SteadyStateModel model = toy();
		DoubleMatrix2D original = model.getStoichiometricMatrix().convertToColt();
		OneWayFluxesModel oneWay = Converter.ConvertSSModelToOWFModel(model, null);
		DoubleMatrix2D matrix = oneWay.getStoichiometricMatrix().convertToColt();
		// R1 can run both ways, so it is split: R1 keeps the original column and R1_2 gets the
		// negated one, both bounded 0..1000.
		int r1 = oneWay.getReactionIndex("R1"), r1Reverse = oneWay.getReactionIndex("R1_2");
		// The reverse columns come after the toy's eight original columns.
		assertEquals(List.of("R1_2", "ExD_2"), List.of(oneWay.getReaction(8).getId(), oneWay.getReaction(9).getId()));
		assertEquals(r1Reverse, oneWay.getCoupled().get(r1));
		for (int i = 0; i < matrix.rows(); i++) {
			assertEquals(original.get(i, r1), matrix.get(i, r1), 0);
			assertEquals(-original.get(i, r1), matrix.get(i, r1Reverse), 0);
			// Column 0 could only run backwards, so it is negated and ends up bounded 0..10;
			// column 2 is kept as it was.
			assertEquals(-original.get(i, 0), matrix.get(i, 0), 0);
			assertEquals(original.get(i, 2), matrix.get(i, 2), 0);
		}
		assertBounds(0, 1000, oneWay.getReactionConstraint(r1));
		assertBounds(0, 1000, oneWay.getReactionConstraint(r1Reverse));
		assertBounds(0, 10, oneWay.getReactionConstraint(0));
		assertBounds(0, 1000, oneWay.getReactionConstraint(2));
		assertEquals(oneWay.getNumberOfReactions(), matrix.columns());

		// The environmental conditions decide: R1 limited to 0..5 is not split.
		EnvironmentalConditions conditions = new EnvironmentalConditions();
		conditions.put("R1", new ReactionConstraint(0, 5));
		oneWay = Converter.ConvertSSModelToOWFModel(model, conditions);
		assertFalse(oneWay.getCoupled().containsKey(r1));
		assertBounds(0, 5, oneWay.getReactionConstraint(r1));

		// Conditions that open irreversible reactions both ways split them too.
		conditions = new EnvironmentalConditions();
		conditions.put("R2", new ReactionConstraint(-5, 5));
		conditions.put("R3", new ReactionConstraint(-5, 5));
		oneWay = Converter.ConvertSSModelToOWFModel(model, conditions);
		// Eight original columns plus the reverses of R1, ExD, R2 and R3 give 12.
		assertEquals(12, oneWay.getNumberOfReactions());
		assertEquals(12, oneWay.getStoichiometricMatrix().convertToColt().columns());
		// Column 3 is R3, and its reverse R3_2 is coupled to it.
		assertEquals(oneWay.getReactionIndex("R3_2"), oneWay.getCoupled().get(3));
	}

	static void assertBounds(double lower, double upper, ReactionConstraint constraint) {
		assertEquals(lower, constraint.getLowerLimit(), 0);
		assertEquals(upper, constraint.getUpperLimit(), 0);
	}

	@Test
	void robustModelSortsTheColumns() throws Exception {
		RobustOneWayFluxesModel model = new RobustOneWayFluxesModel(Converter.ConvertSSModelToOWFModel(toy(), null));
		// The candidates are the forward columns that are neither biomass nor drains, and 0, 5, 6
		// and 7 are the biomass and the drains; R1_2 at 8 belongs to R1, a candidate, while ExD_2
		// at 9 belongs to ExD, which is not.
		assertEquals(List.of(1, 2, 3, 4), model.getyInd());
		assertEquals(List.of(0, 5, 6, 7), model.getNotYInd());
		assertEquals(List.of(8), model.getCoupledYInd());
		assertEquals(List.of(9), model.getCoupledNotYInd());
	}
}
