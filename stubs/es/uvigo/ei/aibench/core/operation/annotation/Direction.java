// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.operation.annotation;

/**
 * Whether a port takes a value or gives the result.
 */
public enum Direction {
	INPUT, OUTPUT
}
