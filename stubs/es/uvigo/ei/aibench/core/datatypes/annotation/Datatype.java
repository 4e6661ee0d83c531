// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.datatypes.annotation;

/**
 * Marks a class whose instances the workbench keeps as results.
 */
public @interface Datatype {

	/**
	 * @return how the instances are shown
	 */
	Structure structure();

	/**
	 * @return the method that gives an instance's name
	 */
	String namingMethod();

	/**
	 * @return the method that sets an instance's name
	 */
	String setNameMethod();

	/**
	 * @return whether the user may rename an instance
	 */
	boolean renamed();
}
