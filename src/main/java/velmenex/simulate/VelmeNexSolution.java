package velmenex.simulate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result of VelmeNex: the reactions to knock out, the biomass flux they leave and the solver's
 * text.
 */
public class VelmeNexSolution implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ArrayList<String> knockoutIds;
	private double biomassFluxValue;
	private String solverOutput;

	/**
	 * Constructor
	 * @param knockoutIds the ids of the reactions to knock out
	 * @param biomassFluxValue the biomass flux with those knockouts
	 * @param solverOutput the solver's text
	 */
	public VelmeNexSolution(ArrayList<String> knockoutIds, double biomassFluxValue, String solverOutput)
	{
		// The list is kept as given and getKnockoutIds returns it live. An empty list means no
		// knockouts.
		this.knockoutIds = knockoutIds;
		this.biomassFluxValue = biomassFluxValue;
		this.solverOutput = solverOutput;
	}

	/**
	 * @return the ids of the reactions to knock out
	 */
	public ArrayList<String> getKnockoutIds()
	{
		return knockoutIds;
	}

	/**
	 * @return the biomass flux with those knockouts
	 */
	public double getBiomassFluxValue()
	{
		return biomassFluxValue;
	}

	/**
	 * @return the solver's text
	 */
	public String getSolverOutput()
	{
		return solverOutput;
	}
}
