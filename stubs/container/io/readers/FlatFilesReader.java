// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package container.io.readers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cern.colt.matrix.impl.SparseDoubleMatrix2D;
import metabolic.model.components.Reaction;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * Reads a model from flat files: .metab (one metabolite id per line), .fluxes (one "id lower
 * upper" per line, reversible when lower &lt; 0) and .matrix (one row of coefficients per
 * metabolite, one column per reaction).
 */
public class FlatFilesReader {

	private String modelId;
	private List<String> metabolites = new ArrayList<String>();
	private IndexedHashMap<String, Reaction> reactions = new IndexedHashMap<String, Reaction>();
	private SparseDoubleMatrix2D matrix;

	/**
	 * Reads the files; the genes file is not read.
	 */
	public FlatFilesReader(String fluxesFile, String matrixFile, String metabolitesFile, String genesFile,
			String modelId) throws IOException {
		this.modelId = modelId;
		for (String line : lines(metabolitesFile))
			metabolites.add(line);
		List<String> fluxes = lines(fluxesFile);
		List<String> rows = lines(matrixFile);
		matrix = new SparseDoubleMatrix2D(metabolites.size(), fluxes.size());
		for (int i = 0; i < rows.size(); i++) {
			String[] values = rows.get(i).split("\\s+");
			for (int j = 0; j < values.length; j++)
				matrix.setQuick(i, j, Double.parseDouble(values[j]));
		}
		for (int j = 0; j < fluxes.size(); j++) {
			String[] flux = fluxes.get(j).split("\\s+");
			double lower = Double.parseDouble(flux[1]);
			boolean positive = false, negative = false;
			for (int i = 0; i < matrix.rows(); i++) {
				positive |= matrix.getQuick(i, j) > 0;
				negative |= matrix.getQuick(i, j) < 0;
			}
			Reaction.Type type = positive && negative ? Reaction.Type.INTERNAL : Reaction.Type.DRAIN;
			reactions.put(flux[0], new Reaction(flux[0], lower < 0, type, lower, Double.parseDouble(flux[2])));
		}
	}

	private static List<String> lines(String file) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get(file)))
			if (!line.isBlank())
				lines.add(line.trim());
		return lines;
	}

	/**
	 * @return the model id
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * @return the metabolite ids in row order
	 */
	public List<String> getMetabolites() {
		return metabolites;
	}

	/**
	 * @return the reactions in column order
	 */
	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	/**
	 * @return the stoichiometric matrix
	 */
	public SparseDoubleMatrix2D getMatrix() {
		return matrix;
	}
}
