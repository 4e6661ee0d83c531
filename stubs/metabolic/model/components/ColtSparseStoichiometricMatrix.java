// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.components;

import java.io.Serializable;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.SparseDoubleMatrix2D;

/**
 * Stoichiometric matrix held in a Colt sparse matrix.
 */
public class ColtSparseStoichiometricMatrix implements IStoichiometricMatrix, Serializable {

	private static final long serialVersionUID = 1L;

	private SparseDoubleMatrix2D matrix;

	/**
	 * @param matrix the coefficients
	 */
	public ColtSparseStoichiometricMatrix(SparseDoubleMatrix2D matrix) {
		this.matrix = matrix;
	}

	@Override
	public DoubleMatrix2D convertToColt() {
		return matrix;
	}

	@Override
	public int rows() {
		return matrix.rows();
	}
}
