package velmenex.simulate;

import cern.colt.list.DoubleArrayList;
import cern.colt.list.IntArrayList;
import cern.colt.matrix.impl.SparseDoubleMatrix2D;

import java.util.HashMap;
import java.util.Iterator;

import metabolic.model.components.ReactionConstraint;

import velmenex.model.RobustOneWayFluxesModel;

import solvers.lp.LPConstraint;
import solvers.lp.LPConstraintType;
import solvers.lp.LPObjectiveFunction;
import solvers.lp.LPProblem;
import solvers.lp.LPProblemRow;
import solvers.lp.LPVariable;
import solvers.lp.MILPProblem;
import solvers.lp.exceptions.LinearProgrammingTermAlreadyPresentException;

/**
 * This class is used to represented an OtpKnockProblem. It contains the basic matrixes and parameters to describe an
 * VelmeNexProblem as the on used on (Burgard et al, 2003). This matrixes can be used to construct an AVelmeNexProblem
 * that it's the main objective of this class.
 * 
 */
public class VelmeNexProblem
{
	/**
	 * Model and VelmeNex configuration parameters
	 */
	protected RobustOneWayFluxesModel model;
	protected int zSize;
	protected int disiredFluxIndex;
	protected int numMaxKnock = 1;
	protected double maxValue = 100000;

	/**
	 * Matrixes that describe a VelmeNexProblem (see Burgard et al, 2003)
	 */
	protected SparseDoubleMatrix2D A;
	protected SparseDoubleMatrix2D C;
	protected SparseDoubleMatrix2D Ay;
	protected SparseDoubleMatrix2D B;
	protected SparseDoubleMatrix2D A_w;
	protected SparseDoubleMatrix2D C_w;
	protected SparseDoubleMatrix2D Ay_w;
	protected SparseDoubleMatrix2D B_w;
	protected SparseDoubleMatrix2D Ajoined;
	protected SparseDoubleMatrix2D Bjoined;
	protected SparseDoubleMatrix2D Cjoined;

	/**
	 * Constructor
	 * @param model
	 * @param diseredIndex
	 * @param numMaxKnock
	 */
	public VelmeNexProblem(RobustOneWayFluxesModel model, int diseredIndex,
			int numMaxKnock)
	{
		this.model = model;
		this.disiredFluxIndex = diseredIndex;
		this.numMaxKnock = numMaxKnock;
		// Order matters: createAy and createB size themselves from A.rows(), and createAy sets
		// zSize, which separateTransposeJoin reads.
		this.A = createMatrixA();
		this.Ay = createAy();
		this.B = createB();
		// C selects the biomass flux as the inner objective.
		this.C = new SparseDoubleMatrix2D(A.columns(), 1);
		this.C.setQuick(model.getReactionIndex(model.getBiomassFlux()), 0, 1);
		// 10 * 1000 becomes maxW, the big-M bound used in the z rows.
		separateTransposeJoin(A, Ay, B, C, model.getyInd().size(), 1,
				A.columns(), 10 * 1000, zSize);
		calculateJoind();
	}

	/**
	 * Creates the matrix A that represents the general restrictions of the metabolic network
	 * @return the matri A that represents the general restrictions of the metabolic network
	 */
	private SparseDoubleMatrix2D createMatrixA()
	{
		// A*x <b

		int numColunmsA = model.getNumberOfReactions();
		// Row layout: S, -S, upper notY, upper coupledNotY, lower notY, lower coupledNotY, upper
		// y, upper coupledY, lower y, lower coupledY. For example, 2 metabolites, 3 notY, 1
		// coupledNotY, 2 y and 1 coupledY give 18 rows, with the y upper bounds at rows 12 and 13.
		int numRowsA = 2 * model.getNumberOfMetabolites() + 2 * model.getNotYInd().size()
				+ 2 * model.getCoupledNotYInd().size() + 2 * model.getyInd().size() + 2
				* model.getCoupledYInd().size();

		SparseDoubleMatrix2D A = new SparseDoubleMatrix2D(numRowsA, numColunmsA);

		IntArrayList rows = new IntArrayList();
		IntArrayList cols = new IntArrayList();
		DoubleArrayList values = new DoubleArrayList();
		model.getStoichiometricMatrix().convertToColt().getNonZeros(rows, cols, values);

		// The S rows and -S rows both have B = 0, which together give S*v = 0.
		int tmpRowIndex = model.getNumberOfMetabolites();
		for (int i = 0; i < rows.size(); i++)
		{
			A.setQuick(rows.get(i), cols.get(i), values.get(i));
			A.setQuick(tmpRowIndex + rows.get(i), cols.get(i), -values.get(i));
		}

		tmpRowIndex += model.getNumberOfMetabolites();
		for (int i = 0; i < model.getNotYInd().size(); i++)
		{
			A.setQuick(tmpRowIndex + i, model.getNotYInd().get(i), 1);
			A.setQuick(tmpRowIndex + model.getNotYInd().size()
					+ model.getCoupledNotYInd().size() + i, model.getNotYInd().get(i), -1);
		}

		tmpRowIndex += model.getNotYInd().size();
		for (int i = 0; i < model.getCoupledNotYInd().size(); i++)
		{
			A.setQuick(tmpRowIndex + i, model.getCoupledNotYInd().get(i), 1);
			A.setQuick(tmpRowIndex + model.getCoupledNotYInd().size()
					+ model.getNotYInd().size() + i, model.getCoupledNotYInd().get(i), -1);
		}

		// Skips the coupledNotY upper rows and both lower blocks, landing at 2*nMet + 2*nNotY +
		// 2*nCNotY.
		tmpRowIndex += model.getNotYInd().size() + 2 * model.getCoupledNotYInd().size();
		for (int i = 0; i < model.getyInd().size(); i++)
		{
			A.setQuick(tmpRowIndex + i, model.getyInd().get(i), 1);
			A.setQuick(
					tmpRowIndex + model.getyInd().size() + model.getCoupledYInd().size()
							+ i, model.getyInd().get(i), -1);
		}

		tmpRowIndex += model.getyInd().size();
		for (int i = 0; i < model.getCoupledYInd().size(); i++)
		{
			A.setQuick(tmpRowIndex + i, model.getCoupledYInd().get(i), 1);
			A.setQuick(
					tmpRowIndex + model.getCoupledYInd().size() + model.getyInd().size()
							+ i, model.getCoupledYInd().get(i), -1);
		}

		return A;
	}

	/**
	 * @return the zSize
	 */
	public int getzSize()
	{
		return zSize;
	}

	/**
	 * @return the a
	 */
	public SparseDoubleMatrix2D getA()
	{
		return A;
	}

	/**
	 * @param a
	 *            the a to set
	 */
	public void setA(SparseDoubleMatrix2D a)
	{
		A = a;
	}

	/**
	 * @return the ay
	 */
	public SparseDoubleMatrix2D getAy()
	{
		return Ay;
	}

	/**
	 * @param ay
	 *            the ay to set
	 */
	public void setAy(SparseDoubleMatrix2D ay)
	{
		Ay = ay;
	}

	/**
	 * @return the B
	 */
	public SparseDoubleMatrix2D getB()
	{
		return B;
	}

	/**
	 * @param b
	 *            the B to set
	 */
	public void setB(SparseDoubleMatrix2D b)
	{
		B = b;
	}

	/**
	 * @return the a_w
	 */
	public SparseDoubleMatrix2D getA_w()
	{
		return A_w;
	}

	/**
	 * @param a_w
	 *            the a_w to set
	 */
	public void setA_w(SparseDoubleMatrix2D a_w)
	{
		A_w = a_w;
	}

	/**
	 * @return the c_w
	 */
	public SparseDoubleMatrix2D getC_w()
	{
		return C_w;
	}

	/**
	 * @param c_w
	 *            the c_w to set
	 */
	public void setC_w(SparseDoubleMatrix2D c_w)
	{
		C_w = c_w;
	}

	/**
	 * @return the ay_w
	 */
	public SparseDoubleMatrix2D getAy_w()
	{
		return Ay_w;
	}

	/**
	 * @param ay_w
	 *            the ay_w to set
	 */
	public void setAy_w(SparseDoubleMatrix2D ay_w)
	{
		Ay_w = ay_w;
	}

	/**
	 * @return the b_w
	 */
	public SparseDoubleMatrix2D getB_w()
	{
		return B_w;
	}

	/**
	 * @param b_w
	 *            the b_w to set
	 */
	public void setB_w(SparseDoubleMatrix2D b_w)
	{
		B_w = b_w;
	}

	/**
	 * @return the aJoined
	 */
	public SparseDoubleMatrix2D getAjoined()
	{
		return Ajoined;
	}

	/**
	 * @param aJoined
	 *            the aJoined to set
	 */
	public void setAjoined(SparseDoubleMatrix2D aJoined)
	{
		Ajoined = aJoined;
	}

	/**
	 * @return the bJoined
	 */
	public SparseDoubleMatrix2D getBjoined()
	{
		return Bjoined;
	}

	/**
	 * @param bJoined
	 *            the bJoined to set
	 */
	public void setBjoined(SparseDoubleMatrix2D bJoined)
	{
		Bjoined = bJoined;
	}

	/**
	 * @return the cJoined
	 */
	public SparseDoubleMatrix2D getCjoined()
	{
		return Cjoined;
	}

	/**
	 * @param cJoined
	 *            the cJoined to set
	 */
	public void setCjoined(SparseDoubleMatrix2D cJoined)
	{
		Cjoined = cJoined;
	}

	/**
	 * Creates the matrix Ay that relates the knockout variables (y) with the bounds of the reactions
	 * @return the matrix Ay
	 */
	private SparseDoubleMatrix2D createAy()
	{
		int numReactions = model.getNumberOfReactions();

		SparseDoubleMatrix2D Ay1 = new SparseDoubleMatrix2D(numReactions, numReactions);
		SparseDoubleMatrix2D Ay2 = new SparseDoubleMatrix2D(numReactions, numReactions);

		// Not coupled
		for (int i = 0; i < model.getyInd().size(); i++)
		{
			Ay1.setQuick(model.getyInd().get(i), model.getyInd().get(i),
					model.getReactionConstraint(model.getyInd().get(i)).getUpperLimit());
			Ay2.setQuick(model.getyInd().get(i), model.getyInd().get(i),
					model.getReactionConstraint(model.getyInd().get(i)).getLowerLimit());

		}

		// Coupled

		HashMap<Integer, Integer> coupled = model.getCoupled();

		Iterator<Integer> it = coupled.keySet().iterator();

		while (it.hasNext())
		{

			int origReac = it.next();
			int imagReac = coupled.get(origReac);

			// Copies the original reaction's diagonal bound into the coupled row. The value is 0
			// when the original is not in getyInd().
			Ay1.setQuick(imagReac, origReac, Ay1.getQuick(origReac, origReac));
			Ay2.setQuick(imagReac, origReac, Ay2.getQuick(origReac, origReac));
		}

		it = coupled.keySet().iterator();

		while (it.hasNext())
		{

			int origReac = it.next();
			int imagReac = coupled.get(origReac);

			// Rescales so the coupled reaction gets its own bound in the original's column. For
			// example, an original upper of 10 and a coupled upper of 4 give 10 * 4 / 10 = 4. A
			// zero original bound would divide by zero; the entry then stays 0.
			if (model.getReactionConstraint(origReac).getUpperLimit() != 0)
			{
				Ay1.setQuick(imagReac, origReac, Ay1.getQuick(imagReac, origReac)
						* model.getReactionConstraint(imagReac).getUpperLimit()
						/ model.getReactionConstraint(origReac).getUpperLimit());
			}

			if (model.getReactionConstraint(origReac).getLowerLimit() != 0)
			{
				Ay2.setQuick(imagReac, origReac, Ay2.getQuick(imagReac, origReac)
						* model.getReactionConstraint(imagReac).getLowerLimit()
						/ model.getReactionConstraint(origReac).getLowerLimit());
			}
		}

		// Every nonzero bound adds one z, and a zero bound adds none. separateTransposeJoin makes
		// one z per Ay row with a nonzero. zSize sizes Cz and D, so it must be at least that
		// count.
		zSize = Ay1.cardinality() + Ay2.cardinality();

		int numRowsA = A.rows();
		int inicialRow = 2 * model.getNumberOfMetabolites() + 2 * model.getNotYInd().size()
				+ 2 * model.getCoupledNotYInd().size();

		// Upper-bound rows get -upper and lower-bound rows get +lower. B is zero there, so A*v +
		// Ay*y <= B reads v <= upper*y and v >= lower*y: y = 0 pins the flux to zero and y = 1
		// restores its bounds.
		SparseDoubleMatrix2D Ay = new SparseDoubleMatrix2D(numRowsA,
				model.getyInd().size());
		for (int i = 0; i < model.getyInd().size(); i++)
		{
			IntArrayList nonZerosCols = new IntArrayList();
			DoubleArrayList nonZerosVals = new DoubleArrayList();

			Ay1.viewRow(model.getyInd().get(i)).getNonZeros(nonZerosCols, nonZerosVals);

			for (int j = 0; j < nonZerosCols.size(); j++)
			{
				// Columns are positions in getyInd(), not reaction indices. A coupled row's column
				// is its original reaction, which must be in getyInd(); otherwise indexOf yields
				// -1 and the set fails.
				Ay.set(inicialRow + i, model.getyInd().indexOf(nonZerosCols.get(j)),
						-nonZerosVals.get(j));
			}

			nonZerosCols = new IntArrayList();
			nonZerosVals = new DoubleArrayList();
			Ay2.viewRow(model.getyInd().get(i)).getNonZeros(nonZerosCols, nonZerosVals);
			for (int j = 0; j < nonZerosCols.size(); j++)
			{
				Ay.set(inicialRow + i + model.getyInd().size()
						+ model.getCoupledYInd().size(), model.getyInd().indexOf(
						nonZerosCols.get(j)), nonZerosVals.get(j));
			}

		}

		inicialRow += model.getyInd().size();
		for (int i = 0; i < model.getCoupledYInd().size(); i++)
		{
			IntArrayList nonZerosCols = new IntArrayList();
			DoubleArrayList nonZerosVals = new DoubleArrayList();

			Ay1.viewRow(model.getCoupledYInd().get(i)).getNonZeros(nonZerosCols,
					nonZerosVals);

			for (int j = 0; j < nonZerosCols.size(); j++)
			{
				Ay.set(inicialRow + i, model.getyInd().indexOf(nonZerosCols.get(j)),
						-nonZerosVals.get(j));
			}

			nonZerosCols = new IntArrayList();
			nonZerosVals = new DoubleArrayList();
			Ay2.viewRow(model.getCoupledYInd().get(i)).getNonZeros(nonZerosCols,
					nonZerosVals);
			for (int j = 0; j < nonZerosCols.size(); j++)
			{
				Ay.set(inicialRow + i + model.getCoupledYInd().size()
						+ model.getyInd().size(), model.getyInd().indexOf(
						nonZerosCols.get(j)), nonZerosVals.get(j));
			}
		}

		return Ay;
	}

	/**
	 * Creates the matrix B that represents the general restrictions of the flux.
	 * @return the matrix B that represents the general restrictions of the flux.
	 */
	private SparseDoubleMatrix2D createB()
	{
		int numRowsA = A.rows();
		SparseDoubleMatrix2D B = new SparseDoubleMatrix2D(numRowsA, 1);

		int numIndexB = 2 * model.getNumberOfMetabolites();
		for (int i = 0; i < model.getNotYInd().size(); i++)
		{
			B.set(numIndexB + i, 0, model.getReactionConstraint(model.getNotYInd().get(i)).getUpperLimit());
			B.set(numIndexB + i + model.getNotYInd().size()
					+ model.getCoupledNotYInd().size(), 0, -model.getReactionConstraint(model.getNotYInd().get(i)).getLowerLimit());
		}

		numIndexB = numIndexB + model.getNotYInd().size();
		for (int i = 0; i < model.getCoupledNotYInd().size(); i++)
		{
			B.set(numIndexB + i, 0, model.getReactionConstraint(model.getCoupledNotYInd().get(i)).getUpperLimit());
			B.set(numIndexB + i + model.getCoupledNotYInd().size()
					+ model.getNotYInd().size(), 0, -model.getReactionConstraint(model.getCoupledNotYInd().get(i)).getLowerLimit());
		}

		return B;
	}

	/**
	 * Generate the Matrixes corresponding to the problem equation (see Burgard et al, 2003) <br>
	 * <tt><br>
	 * <br>
	 * A*v + A_w*v_w + Ay_w*y <= B_w <br>
	 * A*v + A_w*v_w <= B <br>
	 * Max C_w*v_w <br>
	 * </tt> The c is consistent to v in A*v <=b. That is, constraints are sorted so that c and v have the same index in
	 * A*v <=b and _w represents primal problem (<tt>max c_w*v_w</tt>)
	 * 
	 * @param A the matrix corresponding to model constraints
	 * @param Ay the matrix corresponding to m indexes (y's) that are shutting down the functional reactions
	 * @param B the matrix representing the bounds of the system
	 * @param C the matrix representing the objective function.
	 * @param ySize number of shutting down reactions.
	 * @param ymax the number of allowed reactions to be knocked out.
	 * @param m number of functional reactions.
	 * @param maxW the arbitrary large number that is supposed to be defined for _w variables. it changes a lot the
	 *           performance
	 * @param zSize number of indexes that Aw and Bw indexes
	 * @return Nothing. All the matrixes are stored in order to be accessible to other classes.
	 */
	private void separateTransposeJoin(SparseDoubleMatrix2D A, SparseDoubleMatrix2D Ay,
			SparseDoubleMatrix2D B, SparseDoubleMatrix2D C, int ySize, int ymax, int m,
			int maxW, int zSize)
	{

		int wSize = A.rows();
		int zInd = 0;
		// Define D matrix.
		// z <= vww + vinf*(1-y)
		// v_i - bi0 <= (max_i - inf)*(1-y) => zi - bi0 <= vww+inf-max_i*(1-yi)
		// -(v_i-bi0)+(min_i+inf)*(1-y) => -(z_i-bi0)+inf-min_i <= (z_i - bi0)+inf+min_i*(1-yi)
		// zi - bi0 <= vww+inf-max_i*(1-yi) => z_i -vww-inf+max_i*(1-yi)-bi0 <=0 => z_i-vww-inf+max_i-bi0-max_i*yi<=0
		// -(z_i-bi0)+inf-min_i <= (z_i - bi0)+inf+min_i*(1-yi) => 2*bi0-2*z_i + min_i*yi <=0

		SparseDoubleMatrix2D Cz = new SparseDoubleMatrix2D(zSize, 1);
		SparseDoubleMatrix2D D = new SparseDoubleMatrix2D(3 * zSize, wSize + zSize);

		SparseDoubleMatrix2D HConst = new SparseDoubleMatrix2D(3 * zSize, 1);
		SparseDoubleMatrix2D Hy = new SparseDoubleMatrix2D(3 * zSize, ySize);
		SparseDoubleMatrix2D C_w;
		SparseDoubleMatrix2D A_w;
		SparseDoubleMatrix2D Ay_w;
		SparseDoubleMatrix2D B_w;

		int ind_max;
		int ind_min;
		double val_max;
		double val_min;
		for (int i = 0; i < wSize; i++)
		{
			int ind = 0;
			ind_min = ind_max = 0;
			double val = val_min = val_max = 0;

			// Calculate the row vector

			IntArrayList nonZerosColumIdx = new IntArrayList();
			DoubleArrayList nonZerosValues = new DoubleArrayList();

			Ay.viewRow(i).getNonZeros(nonZerosColumIdx, nonZerosValues);

			// max() picks the largest positive entry, whose negation becomes val_min. min() picks
			// the most negative entry, negated into val_max. An index of -1 means no such entry.
			int nonZerosMinIdx = max(nonZerosValues);
			if (nonZerosMinIdx > -1)
			{
				val_min = -nonZerosValues.getQuick(nonZerosMinIdx);
				ind_min = nonZerosColumIdx.getQuick(nonZerosMinIdx);
			}

			int nonZerosMaxIdx = min(nonZerosValues);
			if (nonZerosMaxIdx > -1)
			{
				val_max = -nonZerosValues.getQuick(nonZerosMaxIdx);
				ind_max = nonZerosColumIdx.getQuick(nonZerosMaxIdx);
			}

			if (val_max != 0)
			{
				val = val_max;
				ind = ind_max;
			}

			// When a row holds both signs, val_min wins because it is assigned last.
			if (val_min != 0)
			{
				val = val_min;
				ind = ind_min;
			}

			// Each Ay row with a nonzero gets one z variable and three rows of D. With B_w's maxW
			// in the middle row, they read z - maxW*y <= 0, w_i - z + maxW*y <= maxW and z - w_i
			// <= 0. So y = 1 forces z = w_i, and y = 0 with z >= 0 forces z = 0. z stands for the
			// product y*w_i, which keeps the bound term linear.
			if (val_max != 0 || val_min != 0)
			{
				Cz.set(zInd, 0, val);

				// Storing zero in a Colt sparse matrix leaves no entry, so this row has no w_i
				// term.
				D.set(3 * zInd, i, 0);
				D.set(3 * zInd + 1, i, 1);
				D.set(3 * zInd + 2, i, -1);

				D.set(3 * zInd, zInd + wSize, 1);
				D.set(3 * zInd + 1, zInd + wSize, -1);
				D.set(3 * zInd + 2, zInd + wSize, 1);

				// Calculate the row vector HConst

				HConst.set(3 * zInd + 1, 0, maxW);

				// Calculate the row vector Hy
				Hy.set(3 * zInd, ind, -maxW);
				Hy.set(3 * zInd + 1, ind, maxW);

				// falta el componente Yi pero corresponde a la posicion del cambio
				zInd++;
			}
		}

		// The rule is:
		// MAX C_w

		// STC:
		// A*v +A_w*v_w + Ay*y <= B_W
		// A*v +A_w*v_w <= B

		// C_w = -B
		C_w = new SparseDoubleMatrix2D(B.rows() + Cz.rows(), 1);

		// C_w = [-B; -Cz]. Row 0 of Ajoined negates it again to get the dual objective.
		IntArrayList rowsNonZerosIndex = new IntArrayList();
		IntArrayList colsNonZerosIndex = new IntArrayList();
		DoubleArrayList valuesNonZeros = new DoubleArrayList();

		B.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);

		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			C_w.set(rowsNonZerosIndex.get(i), 0, -valuesNonZeros.get(i));
		}

		int idx = B.rows();

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();

		Cz.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);

		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			C_w.set(rowsNonZerosIndex.get(i) + idx, 0, -valuesNonZeros.get(i));
		}

		// A_w = [-A'; D]
		A_w = new SparseDoubleMatrix2D(A.columns() + D.rows(), wSize + zSize);

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();

		A.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			// Transposed: each reaction becomes a row of A_w. With B_w starting at -C, these rows
			// read -A'*w <= -C, the dual feasibility A'*w >= C.
			A_w.set(colsNonZerosIndex.get(i), rowsNonZerosIndex.get(i),
					-valuesNonZeros.get(i));
		}

		idx = A.columns();

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();
		D.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			A_w.set(rowsNonZerosIndex.get(i) + idx, colsNonZerosIndex.get(i),
					valuesNonZeros.get(i));
		}

		// Ay_w = [0; Hy]
		Ay_w = new SparseDoubleMatrix2D(A.columns() + Hy.rows(), ySize);

		// Hy and HConst use the same A.columns() offset as D in A_w, so each one lines up with its
		// D row.
		idx = A.columns();

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();
		Hy.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < valuesNonZeros.size(); i++)
		{
			Ay_w.set(rowsNonZerosIndex.get(i) + idx, colsNonZerosIndex.get(i),
					valuesNonZeros.get(i));
		}

		B_w = new SparseDoubleMatrix2D(C.rows() + HConst.rows(), 1);

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();
		C.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			B_w.set(rowsNonZerosIndex.get(i), 0, -valuesNonZeros.get(i));
		}

		idx = C.rows();

		rowsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		colsNonZerosIndex = new IntArrayList();
		HConst.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			B_w.set(idx + rowsNonZerosIndex.get(i), 0, valuesNonZeros.get(i));
		}

		this.A_w = A_w;
		this.Ay_w = Ay_w;
		this.B_w = B_w;
		this.C_w = C_w;
	}

	/**
	 * Calculates the Ajoined, Bjoined and Cjoined matrixes
	 */
	private void calculateJoind()
	{
		// Ajoined columns are v (A.columns()), then w and z (A_w.columns() = A.rows() + zSize),
		// then y. Its rows are the duality row, the A rows, the A_w rows and the knockout-count
		// row.
		// A = [p A_w A] ; A*upVec <b
		SparseDoubleMatrix2D Ajoined = new SparseDoubleMatrix2D(2 + A.rows() + A_w.rows(),
				A.columns() + A_w.columns() + model.getyInd().size());

		int idxCols = A.columns();
		int idxRows = 1;

		// Row 0 is -v_biomass - C_w*[w; z] <= 0, that is, the biomass flux must reach B'*w +
		// Cz'*z. With w dual-feasible this holds only when v is optimal for the inner biomass
		// problem under the chosen y.
		Ajoined.set(0, model.getReactionIndex(model.getBiomassFlux()), -1);

		IntArrayList rowsNonZerosIndex = new IntArrayList();
		IntArrayList colsNonZerosIndex = new IntArrayList();
		DoubleArrayList valuesNonZeros = new DoubleArrayList();

		C_w.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);

		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Ajoined.set(0, rowsNonZerosIndex.get(i) + idxCols, -valuesNonZeros.get(i));
		}

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		A.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Ajoined.set(rowsNonZerosIndex.get(i) + idxRows, colsNonZerosIndex.get(i),
					valuesNonZeros.get(i));
		}

		// C_w.rows() equals A_w.columns(), so the y terms of Ay land in the y block.
		idxCols = A.columns() + C_w.rows();

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		Ay.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Ajoined.set(rowsNonZerosIndex.get(i) + idxRows, colsNonZerosIndex.get(i)
					+ idxCols, valuesNonZeros.get(i));
		}

		idxCols = A.columns();
		idxRows = 1 + A.rows();

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		A_w.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Ajoined.set(rowsNonZerosIndex.get(i) + idxRows, colsNonZerosIndex.get(i)
					+ idxCols, valuesNonZeros.get(i));
		}

		idxCols = idxCols + A_w.columns();

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		Ay_w.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Ajoined.set(rowsNonZerosIndex.get(i) + idxRows, colsNonZerosIndex.get(i)
					+ idxCols, valuesNonZeros.get(i));
		}

		idxRows = 1 + A.rows() + A_w.rows();
		idxCols = A.columns() + A_w.columns();

		// The last row is -sum(y) <= numMaxKnock - nY, so at least nY - numMaxKnock of the y are
		// 1. For example, 5 candidates and numMaxKnock 2 give -sum(y) <= -3: at most two
		// knockouts.
		for (int i = 0; i < model.getyInd().size(); i++)
		{
			Ajoined.set(idxRows, idxCols + i, -1);
		}

		// Bjoined

		// B = [p B B_w] ;
		SparseDoubleMatrix2D Bjoined = new SparseDoubleMatrix2D(2 + B.rows()
				+ B_w.rows(), 1);
		idxRows = 1;

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();

		B.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);

		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Bjoined.set(rowsNonZerosIndex.get(i) + idxRows, 0, valuesNonZeros.get(i));
		}

		idxRows = 1 + B.rows();

		rowsNonZerosIndex = new IntArrayList();
		colsNonZerosIndex = new IntArrayList();
		valuesNonZeros = new DoubleArrayList();
		B_w.getNonZeros(rowsNonZerosIndex, colsNonZerosIndex, valuesNonZeros);
		for (int i = 0; i < rowsNonZerosIndex.size(); i++)
		{
			Bjoined.set(rowsNonZerosIndex.get(i) + idxRows, 0, valuesNonZeros.get(i));
		}

		idxRows = B.rows() + B_w.rows() + 1;

		// Row 0 of Bjoined stays 0 for the duality row.
		Bjoined.set(idxRows, 0, numMaxKnock - model.getyInd().size());

		// Function to optimize (Cjoined)

		SparseDoubleMatrix2D Cjoined = new SparseDoubleMatrix2D(A.columns()
				+ A.rows() + zSize + model.getyInd().size(), 1);
		// Marks the target flux, a column in the v block.
		Cjoined.set(disiredFluxIndex, 0, 1.0);

		this.Ajoined = Ajoined;
		this.Bjoined = Bjoined;
		this.Cjoined = Cjoined;

	}

	/**
	 * Creates the Linear programming problem associated to the VelmeNexProblem
	 * @return the linear master problem
	 * @throws LinearProgrammingTermAlreadyPresentException
	 */
	public LPProblem createLPProblem() throws LinearProgrammingTermAlreadyPresentException
	{
		MILPProblem problem = new MILPProblem();

		LPVariable var;

		// Variables are added in Ajoined's column order. row.addTerm uses column indices, so this
		// order must match.
		for (int i = 0; i < A.columns(); i++)
		{
			ReactionConstraint rc = model.getReactionConstraint(i);
			var = new LPVariable("v" + i, rc.getLowerLimit(), rc.getUpperLimit());
			problem.addVariable(var);
		}

		for (int i = 0; i < A_w.columns(); i++)
		{
			// Covers both w and z. Their lower bound of 0 is what lets y = 0 force z = 0.
			var = new LPVariable("v_w" + i, 0, maxValue);
			problem.addVariable(var);
		}

		for (int i = 0; i < model.getyInd().size(); i++)
		{
			// 1 keeps the reaction and 0 pins it to zero.
			problem.addIntVariable("y" + i, 0, 1);
		}

		// Add constraints
		int numConstrains = Ajoined.rows();

		for (int i = 0; i < numConstrains; i++)
		{
			LPProblemRow row = new LPProblemRow();

			IntArrayList nonZerosIndx = new IntArrayList();
			DoubleArrayList nonZerosVals = new DoubleArrayList();
			Ajoined.viewRow(i).getNonZeros(nonZerosIndx, nonZerosVals);

			for (int j = 0; j < nonZerosIndx.size(); j++)
			{
				row.addTerm(nonZerosIndx.get(j), nonZerosVals.get(j));
			}

			// Every row is <=; equalities enter as paired opposite rows.
			LPConstraint constraint = new LPConstraint(LPConstraintType.LESS_THAN, row,
					Bjoined.get(i, 0));
			problem.addConstraint(constraint);
		}

		// Add Objective Function

		LPProblemRow objectiveFunctionRow = new LPProblemRow();
		objectiveFunctionRow.addTerm(disiredFluxIndex, 1);

		LPObjectiveFunction objectiveFunction = new LPObjectiveFunction(
				objectiveFunctionRow, true);
		problem.setObjectiveFunction(objectiveFunction);

		return problem;
	}

	/**
	 * Returns the position in which the max value of the list is located.
	 * @param list
	 * @return
	 */
	private int max(DoubleArrayList list)
	{
		// Starts at 0, so only strictly positive values qualify, and ties keep the first. An empty
		// list or one with no positive value gives -1.
		double maxValue = 0;
		int idxMax = -1;
		for (int i = 0; i < list.size(); i++)
		{
			if (maxValue < list.get(i))
			{
				maxValue = list.get(i);
				idxMax = i;
			}
		}

		return idxMax;
	}

	/**
	 * Returns the position in which the minimum value of the list is located.
	 * @param list
	 * @return
	 */
	private int min(DoubleArrayList list)
	{
		// Starts at 0, so only strictly negative values qualify, and ties keep the first.
		// Otherwise it returns -1.
		double minValue = 0;
		int idxMin = -1;
		for (int i = 0; i < list.size(); i++)
		{
			if (minValue > list.get(i))
			{
				minValue = list.get(i);
				idxMin = i;
			}
		}

		return idxMin;
	}

}
