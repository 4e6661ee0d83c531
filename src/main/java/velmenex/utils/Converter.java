/*
 * Builds a copy of a steady-state model in which every flux is non-negative. Reactions allowed in
 * both directions get an extra reversed column, and reactions limited to negative flux get their
 * column negated. Bounds come from an override model that applies the given environmental
 * conditions, and the result records which reactions were split and which were inverted.
 */
package velmenex.utils;

import cern.colt.list.DoubleArrayList;
import cern.colt.list.IntArrayList;
import cern.colt.matrix.impl.SparseDoubleMatrix2D;

import java.util.ArrayList;
import java.util.HashMap;

import metabolic.model.components.ColtSparseStoichiometricMatrix;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.IStoichiometricMatrix;
import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.steadystatemodel.SteadyStateModel;
import metabolic.simulation.components.OverrideSteadyStateModel;

import velmenex.model.OneWayFluxesModel;

import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * Classe responsável por converter um SS para um OW
 */

public class Converter {

	
	/**
	 * Metodo que converte um SSModel para um OW. O SSModel deve conter um Biomass Flux.
	 */
	public static OneWayFluxesModel ConvertSSModelToOWFModel(SteadyStateModel model , EnvironmentalConditions envConds) throws Exception{
		
		OverrideSteadyStateModel override = new OverrideSteadyStateModel(model, envConds);
		
		IStoichiometricMatrix origMatrix = model.getStoichiometricMatrix();
		IndexedHashMap<String, Reaction> origReactions = model.getReactions();
		int numOriginalReaction = model.getNumberOfReactions();
		
		//numero de reações que serao divididas em duas (LB < 0 < UB nas condições).
		int numIrReaction = 0;
		// Same strict test as the split branch below, so this count equals the number of extra
		// columns the loop will fill.
		for(int i = 0 ; i<origReactions.size() ; i++){
			ReactionConstraint reacConstraint = override.getReactionConstraint(i);
			if(reacConstraint.getLowerLimit() < 0 && reacConstraint.getUpperLimit() > 0)
				numIrReaction++;
		}
		
		IntArrayList x = new IntArrayList();
		IntArrayList y = new IntArrayList();
		DoubleArrayList var = new DoubleArrayList();
		//Transformar oMatrix num COLTSparse
		origMatrix.convertToColt().getNonZeros(x, y, var);
		
		//Matriz auxiliar que terá o tamanho da nova
		SparseDoubleMatrix2D matrix = new SparseDoubleMatrix2D(
				model.getNumberOfMetabolites(),
				model.getNumberOfReactions()+numIrReaction);
		// Copies the original coefficients into the left part of the wider matrix; the extra
		// columns stay empty until split reactions fill them.
		for(int i = 0 ; i<x.size() ; i++)
			matrix.set(x.getQuick(i),y.getQuick(i),var.getQuick(i));
		
		IndexedHashMap<String,Reaction> newReactions = new IndexedHashMap<String,Reaction>();
		IndexedHashMap<String,Reaction> newReactions2 = new IndexedHashMap<String,Reaction>();
		
		ArrayList<Integer> invertedReactions = new ArrayList<Integer>();
		
		int coupledReactions = 0;
		//chave = reacao original
		HashMap<Integer,Integer> coupled = new HashMap<Integer,Integer>();
		
		for(int i = 0 ; i<numOriginalReaction ; i++){
			Reaction origReac = origReactions.getValueAt(i);
			ReactionConstraint origConstraint = override.getReactionConstraint(i);

			// Default case for a lower limit at or above zero: the reaction keeps its id,
			// reversibility and overridden bounds, and its column is left unchanged.
			Reaction newReaction = new Reaction(origReac.getId(),origReac.isReversible(),origConstraint.getLowerLimit(),origConstraint.getUpperLimit());
			if(origConstraint.getLowerLimit() < 0){
				
				DoubleArrayList rowValues = new DoubleArrayList();
				IntArrayList columnIndex = new IntArrayList();
				
				// columnIndex receives the metabolite row indices of the column's non-zero
				// entries, and rowValues their coefficients.
				matrix.viewColumn(i).getNonZeros(columnIndex, rowValues);
				
				//tem valores maiores que 0 => deve haver uma reação entre 0 e Ub cruzando a linha.
				if(origConstraint.getUpperLimit() > 0){
					for(int j = 0 ; j<rowValues.size() ; j++){
						//adicionar reação no numero de reações
						matrix.set(columnIndex.getQuick(j),numOriginalReaction+coupledReactions,-(rowValues.getQuick(j)));
					}
					// Example: bounds [-10, 5] become id with [0, 5] and id_2 with [0, 10] on the
					// negated column, so forward minus backward flux spans the original range.
					newReaction = new Reaction(origReac.getId(),false,origReac.getType(),0,origConstraint.getUpperLimit());
					
					Reaction reaction2 = new Reaction(origReac.getId()+"_2",false,origReac.getType(),0,-origConstraint.getLowerLimit());
					newReactions2.put(reaction2.getId(),reaction2);
					// Maps the original index to its reversed column, numbered in order starting
					// right after the original reactions.
					coupled.put(i,numOriginalReaction+coupledReactions);
					coupledReactions++;
				}else{//reação entre LB e 0 => basta multiplicar a coluna por (-1)
					invertedReactions.add(i);
					for(int j = 0 ; j<rowValues.size() ; j++)
						matrix.set(columnIndex.getQuick(j),i,-(rowValues.getQuick(j)));	
					// Example: bounds [-8, -2] become [2, 8] on the negated column, so this flux
					// equals minus the original one.
					newReaction = new Reaction(origReac.getId(),false,-origConstraint.getUpperLimit(),-origConstraint.getLowerLimit());
						
				}
			}
			// Originals are inserted in index order and the _2 reactions appended after the loop,
			// so each reaction's position lines up with its matrix column.
			newReactions.put(newReaction.getId(), newReaction);
		}
		//adiciona reações criadas pelo acoplamento.
		for(int i = 0 ; i<newReactions2.size() ; i++)
			newReactions.put(newReactions2.getKeyAt(i), newReactions2.getValueAt(i));
		
		
		ColtSparseStoichiometricMatrix newMatrix = new ColtSparseStoichiometricMatrix(matrix);
		OneWayFluxesModel newModel = new OneWayFluxesModel(model.getId(),newMatrix,newReactions, model.getMetabolites() ,model.getPathways() , model.getCompartments(),coupled,invertedReactions);
		// The biomass id still names its original column because original reactions keep their ids
		// and indices.
		newModel.setBiomassFlux(model.getBiomassFlux());
	 
		return newModel;
		
	}

}
