// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.operation.annotation;

/**
 * Marks a class that carries out an operation.
 */
public @interface Operation {

	/**
	 * @return what the operation does
	 */
	String description();
}
