/*
 * Deserializes a robust one-way fluxes model from a binary file and prints its bounds, metabolites
 * and index-set sizes. It then builds a VelmeNex MILP for reaction EX_M4, solves it with GLPK and
 * dumps the problem's adjoined matrix for checking by eye.
 */
package velmenex.test;

import cern.colt.matrix.impl.SparseDoubleMatrix2D;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import velmenex.model.RobustOneWayFluxesModel;
import velmenex.simulate.VelmeNexProblem;

import solvers.lp.GLPKSolver;
import solvers.lp.ILPSolver;
import solvers.lp.MILPProblem;

public class TestWithShlomiToy {

	public static void main(String ... args) throws Exception{

		String BIN = "files/RobustModelBounded.bin";

		//LER DE UM ARQUIVO BIN
		FileInputStream fis = new FileInputStream(BIN);
		ObjectInputStream ois = new ObjectInputStream(fis);
		// The file must hold a serialized RobustOneWayFluxesModel of a compatible class version,
		// otherwise readObject or the cast throws.
		RobustOneWayFluxesModel robustModel = (RobustOneWayFluxesModel)ois.readObject();
		ois.close();
		fis.close();
		for(int i = 0 ; i<robustModel.getReactions().size() ; i++)
			System.out.println(robustModel.getReaction(i).getId()+" L = "+
					robustModel.getReactionConstraint(i).getLowerLimit()+" U = "+
					robustModel.getReactionConstraint(i).getUpperLimit());
		for(int i = 0 ; i<robustModel.getNumberOfMetabolites() ; i++)
			System.out.println(robustModel.getMetaboliteId(i));
		// The two numbers are expected to match, since the stoichiometric matrix has one row per
		// metabolite.
		System.out.println(robustModel.getNumberOfMetabolites()+" "+robustModel.getStoichiometricMatrix().rows());
		System.out.println(robustModel.getCoupled().keySet().size());
		System.out.println(robustModel.getyInd());
		System.out.println(robustModel.getNotYInd().size());
		System.out.println(robustModel.getCoupledYInd().size());
		System.out.println(robustModel.getCoupledNotYInd().size());

		VelmeNexProblem teste = new VelmeNexProblem(robustModel, robustModel.getReactionIndex("EX_M4"),1);
		MILPProblem problem = (MILPProblem) teste.createLPProblem();
		ILPSolver solver = new GLPKSolver(problem);
		solver.solve();
		System.out.print(solver.getSolverOutput());

		//Verificar se está tudo correto
		SparseDoubleMatrix2D matrixAj = teste.getAjoined();

		// Prints every cell including zeros, one tab-separated row per line, so output grows with
		// rows times columns.
		for(int i = 0 ; i<matrixAj.rows() ; i++){
			for(int j = 0 ; j<matrixAj.columns() ; j++){
				System.out.print(matrixAj.get(i,j)+"\t");
			}//for j
			System.out.println();
		}//for i
	}

}
