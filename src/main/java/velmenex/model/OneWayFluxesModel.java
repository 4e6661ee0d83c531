package velmenex.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import metabolic.model.components.IStoichiometricMatrix;
import metabolic.model.components.Reaction;
import metabolic.model.steadystatemodel.SteadyStateModel;

import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * Model in which every flux is one-way (>= 0): each reaction that could run both ways is split in
 * a forward column and a reverse column, and each one that could only run backwards is inverted.
 */
public class OneWayFluxesModel extends SteadyStateModel {

	/**
	 * Tests deserialize a stored RobustOneWayFluxesModel, so a change to this class's fields or
	 * this id can break reading that file.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Forward column -> reverse column of each split reaction.
	 */
	private HashMap<Integer, Integer> coupled;

	/**
	 * Columns that were negated.
	 */
	protected ArrayList<Integer> invertedReactions;

	/**
	 * Constructor, as Converter.ConvertSSModelToOWFModel builds it.
	 */
	public OneWayFluxesModel(String id, IStoichiometricMatrix matrix, IndexedHashMap<String, Reaction> reactions,
			List<String> metabolites, Object pathways, Object compartments, HashMap<Integer, Integer> coupled,
			ArrayList<Integer> invertedReactions) {
		super(id, matrix, reactions, metabolites, pathways, compartments);
		// The map and the list are kept as given, not copied. A RobustOneWayFluxesModel built from
		// this model shares them.
		this.coupled = coupled;
		this.invertedReactions = invertedReactions;
	}

	/**
	 * @return the map forward column -> reverse column of the split reactions
	 */
	public HashMap<Integer, Integer> getCoupled() {
		// This returns the live map, so a caller's change alters this model.
		return coupled;
	}
}
