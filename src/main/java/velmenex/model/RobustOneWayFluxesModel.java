package velmenex.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cern.colt.list.DoubleArrayList;
import cern.colt.list.IntArrayList;

/**
 * One-way model whose reaction columns are sorted into the four lists VelmeNexProblem reads, each
 * ascending: the knockout candidates (y), the biomass flux and the drains (not y), and the reverse
 * columns of the split reactions by whether their forward column is a candidate.
 */
public class RobustOneWayFluxesModel extends OneWayFluxesModel {

	/**
	 * The stored model in files/RobustModelBounded.bin is read with this id; change it and that
	 * file no longer loads.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each reaction column ends up in exactly one of these four lists.
	 */
	private ArrayList<Integer> yInd = new ArrayList<Integer>();
	private ArrayList<Integer> notYInd = new ArrayList<Integer>();
	private ArrayList<Integer> coupledYInd = new ArrayList<Integer>();
	private ArrayList<Integer> coupledNotYInd = new ArrayList<Integer>();

	/**
	 * Takes the contents of a one-way model and sorts its columns.
	 * @param model the one-way model
	 */
	public RobustOneWayFluxesModel(OneWayFluxesModel model) {
		super(model.getId(), model.getStoichiometricMatrix(), model.getReactions(), model.getMetabolites(),
				model.getPathways(), model.getCompartments(), model.getCoupled(), model.invertedReactions);
		// The super constructor does not take the biomass id, so it must be set before
		// getReactionIndex below.
		setBiomassFlux(model.getBiomassFlux());

		int biomassIndex = getReactionIndex(getBiomassFlux());
		// Walking the columns in order keeps yInd and notYInd ascending. Reverse columns are
		// skipped here and sorted in the loop below.
		for (int j = 0; j < getNumberOfReactions(); j++) {
			if (getCoupled().containsValue(j))
				continue;
			if (j == biomassIndex || isDrain(j))
				notYInd.add(j);
			else
				yInd.add(j);
		}
		for (Map.Entry<Integer, Integer> pair : getCoupled().entrySet()) {
			// Forward columns are keys, never values, so the loop above has already placed them.
			// On the toy model, column 8 reverses candidate R1 and goes to coupledYInd; column 9
			// reverses a drain and goes to coupledNotYInd.
			if (yInd.contains(pair.getKey()))
				coupledYInd.add(pair.getValue());
			else
				coupledNotYInd.add(pair.getValue());
		}
		// HashMap iteration order is unspecified, so these lists are sorted to keep them
		// ascending.
		Collections.sort(coupledYInd);
		Collections.sort(coupledNotYInd);
	}

	/**
	 * A drain's column has nonzero coefficients of one sign only.
	 */
	private boolean isDrain(int column) {
		IntArrayList rows = new IntArrayList();
		DoubleArrayList values = new DoubleArrayList();
		getStoichiometricMatrix().convertToColt().viewColumn(column).getNonZeros(rows, values);
		// Each value is compared with the first. A column with one nonzero, or with none,
		// therefore counts as a drain.
		for (int i = 1; i < values.size(); i++)
			if (Math.signum(values.get(i)) != Math.signum(values.get(0)))
				return false;
		return true;
	}

	/**
	 * @return the knockout candidates
	 */
	public ArrayList<Integer> getyInd() {
		return yInd;
	}

	/**
	 * @return the biomass flux and the drains
	 */
	public ArrayList<Integer> getNotYInd() {
		return notYInd;
	}

	/**
	 * @return the reverse columns whose forward column is a knockout candidate
	 */
	public ArrayList<Integer> getCoupledYInd() {
		return coupledYInd;
	}

	/**
	 * @return the other reverse columns
	 */
	public ArrayList<Integer> getCoupledNotYInd() {
		return coupledNotYInd;
	}
}
