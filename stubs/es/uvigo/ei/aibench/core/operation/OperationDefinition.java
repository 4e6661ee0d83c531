// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core.operation;

/**
 * An operation as a plug-in registers it.
 */
public class OperationDefinition<T> {

	private String name;
	private Class<T> operationClass;

	/**
	 * @param name the operation's name
	 * @param operationClass the class that carries out the operation
	 */
	public OperationDefinition(String name, Class<T> operationClass) {
		this.name = name;
		this.operationClass = operationClass;
	}

	/**
	 * @return the operation's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the class that carries out the operation
	 */
	public Class<T> getOperationClass() {
		return operationClass;
	}
}
