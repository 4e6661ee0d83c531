// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.components;

import cern.colt.matrix.DoubleMatrix2D;

/**
 * Stoichiometric matrix: one row per metabolite, one column per reaction.
 */
public interface IStoichiometricMatrix {

	/**
	 * @return the matrix as a Colt matrix
	 */
	DoubleMatrix2D convertToColt();

	/**
	 * @return the number of rows
	 */
	int rows();
}
