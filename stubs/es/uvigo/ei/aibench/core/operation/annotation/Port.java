// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.operation.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method of an operation as a port: an input port takes the value of the same name, the
 * output port carries out the operation and gives its result.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Port {

	/**
	 * @return input or output
	 */
	Direction direction();

	/**
	 * @return the port's name
	 */
	String name() default "";

	/**
	 * @return the port's position
	 */
	int order();
}
