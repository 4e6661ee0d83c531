// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.steadystatemodel;

import java.util.List;

import metabolic.model.components.IStoichiometricMatrix;
import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * A metabolic model at steady state: S·v = 0 within each reaction's limits.
 */
public interface ISteadyStateModel {

	/**
	 * @return the reactions by id, in column order
	 */
	IndexedHashMap<String, Reaction> getReactions();

	/**
	 * @return the number of reactions
	 */
	int getNumberOfReactions();

	/**
	 * @return the number of metabolites
	 */
	int getNumberOfMetabolites();

	/**
	 * @return the reaction of column index
	 */
	Reaction getReaction(int index);

	/**
	 * @return the column of reaction id, or -1
	 */
	int getReactionIndex(String id);

	/**
	 * @return the limits of the reaction of column index
	 */
	ReactionConstraint getReactionConstraint(int index);

	/**
	 * @return the id of the metabolite of row index
	 */
	String getMetaboliteId(int index);

	/**
	 * @return the stoichiometric matrix
	 */
	IStoichiometricMatrix getStoichiometricMatrix();

	/**
	 * @return the id of the biomass reaction
	 */
	String getBiomassFlux();

	/**
	 * @param biomassFlux the id of the biomass reaction
	 */
	void setBiomassFlux(String biomassFlux);

	/**
	 * @return the ids of the uptake reactions; a model may give null while it has not computed them
	 */
	List<String> getUptakeReactions();

	/**
	 * @param uptakeReactions the ids of the uptake reactions; null for the drains that can take up
	 */
	void setUptakeReactions(List<String> uptakeReactions);
}
