// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.datatypes.annotation;

/**
 * How a datatype's instances are shown.
 */
public enum Structure {
	SIMPLE
}
