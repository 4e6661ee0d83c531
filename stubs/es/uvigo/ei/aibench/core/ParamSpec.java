// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.core;

/**
 * A value for an operation's input port of the same name.
 */
public class ParamSpec {

	private String name;
	private Object value;

	/**
	 * @param name the port name
	 * @param type the port type
	 * @param value the value
	 * @param source where the value comes from; not used here
	 */
	public ParamSpec(String name, Class<?> type, Object value, Object source) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the port name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
}
