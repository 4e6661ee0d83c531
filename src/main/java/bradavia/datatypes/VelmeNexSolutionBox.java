package bradavia.datatypes;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import java.io.Serializable;
import java.util.ArrayList;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;

import velmenex.simulate.VelmeNexSolution;

/**
 * Storage that encapsulates the result of VelmeNex. Returned when using the
 * AIBench interface.
 * 
 * @see VelmeNexSolution
 * @see Project
 * @see IOptimizationResult
 * 
 */
@Datatype(structure = Structure.SIMPLE, namingMethod = "getName", setNameMethod = "setName", renamed = false)
public class VelmeNexSolutionBox extends AbstractOptFluxDataType implements
		IOptimizationResult, Serializable {

	/**
	 * Saved boxes are read back against this id; changing it makes earlier saved instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * VelmeNex solution.
	 */
	private VelmeNexSolution solution;

	/**
	 * Project that owns this storage.
	 */
	private Project ownerProject;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            the storage name
	 * @param solution
	 *            the result to store
	 * @param ownerProject
	 *            the project that should own this VelmeNex solution
	 */
	public VelmeNexSolutionBox(String name, VelmeNexSolution solution,
			Project ownerProject) {
		// The name is kept by the superclass.
		super(name);
		this.solution = solution;
		this.ownerProject = ownerProject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * optflux.core.datatypes.project.interfaces.IOptimizationResult#getOwnerProject
	 * ()
	 */
	@Override
	public Project getOwnerProject() {
		return this.ownerProject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * optflux.core.datatypes.project.interfaces.IOptimizationResult#setOwnerProject
	 * (optflux.core.datatypes.project.Project)
	 */
	@Override
	public void setOwnerProject(Project ownerProject) {
		// The owner can be replaced after construction, so it is not fixed by the constructor.
		this.ownerProject = ownerProject;
	}

	/**
	 * Returns the VelmeNex result.
	 * 
	 * @return the VelmeNex result
	 */
	public VelmeNexSolution getSolution() {
		return this.solution;
	}
	
	/**
	 * Returns the VelmeNex result Knockout IDs.
	 * 
	 * @return the VelmeNex result Knockout IDs
	 */
	public ArrayList<String> getNamesKnokouts() {
		// Returns the stored solution's list; if the box was built with a null solution, this
		// throws NullPointerException.
		return this.solution.getKnockoutIds();
	}

	/**
	 * Returns this exact class rather than getClass(), so a subclass would still report
	 * VelmeNexSolutionBox.
	 */
	public Class<?> getByClass() {
		return VelmeNexSolutionBox.class;
	}
}
