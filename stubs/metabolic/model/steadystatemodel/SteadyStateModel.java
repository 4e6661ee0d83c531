// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.steadystatemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import metabolic.model.components.IStoichiometricMatrix;
import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * Steady-state model held in memory. The number of reactions is the size of the reaction map;
 * the matrix may have more columns.
 */
public class SteadyStateModel implements ISteadyStateModel, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private IStoichiometricMatrix matrix;
	private IndexedHashMap<String, Reaction> reactions;
	private List<String> metabolites;
	private Object pathways;
	private Object compartments;
	private String biomassFlux;
	private List<String> uptakeReactions;

	/**
	 * @param id the model id
	 * @param matrix the stoichiometric matrix
	 * @param reactions the reactions in column order
	 * @param metabolites the metabolite ids in row order
	 * @param pathways handed on only
	 * @param compartments handed on only
	 */
	public SteadyStateModel(String id, IStoichiometricMatrix matrix, IndexedHashMap<String, Reaction> reactions,
			List<String> metabolites, Object pathways, Object compartments) {
		this.id = id;
		this.matrix = matrix;
		this.reactions = reactions;
		this.metabolites = metabolites;
		this.pathways = pathways;
		this.compartments = compartments;
	}

	/**
	 * @return the model id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the metabolite ids in row order
	 */
	public List<String> getMetabolites() {
		return metabolites;
	}

	/**
	 * @return the pathways
	 */
	public Object getPathways() {
		return pathways;
	}

	/**
	 * @return the compartments
	 */
	public Object getCompartments() {
		return compartments;
	}

	@Override
	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	@Override
	public int getNumberOfReactions() {
		return reactions.size();
	}

	@Override
	public int getNumberOfMetabolites() {
		return metabolites.size();
	}

	@Override
	public Reaction getReaction(int index) {
		return reactions.getValueAt(index);
	}

	@Override
	public int getReactionIndex(String id) {
		return reactions.getIndexOf(id);
	}

	@Override
	public ReactionConstraint getReactionConstraint(int index) {
		return getReaction(index).getReactionConstraint();
	}

	@Override
	public String getMetaboliteId(int index) {
		return metabolites.get(index);
	}

	@Override
	public IStoichiometricMatrix getStoichiometricMatrix() {
		return matrix;
	}

	@Override
	public String getBiomassFlux() {
		return biomassFlux;
	}

	@Override
	public void setBiomassFlux(String biomassFlux) {
		this.biomassFlux = biomassFlux;
	}

	@Override
	public List<String> getUptakeReactions() {
		if (uptakeReactions != null)
			return uptakeReactions;
		List<String> drains = new ArrayList<String>();
		for (Reaction reaction : reactions.values())
			if (reaction.getType() == Reaction.Type.DRAIN && reaction.getReactionConstraint().getLowerLimit() < 0)
				drains.add(reaction.getId());
		return drains;
	}

	@Override
	public void setUptakeReactions(List<String> uptakeReactions) {
		this.uptakeReactions = uptakeReactions;
	}
}
