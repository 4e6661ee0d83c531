// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.workbench;

import es.uvigo.ei.aibench.core.ParamSpec;

/**
 * Takes the values a dialog collected.
 */
public interface ParamsReceiver {

	/**
	 * @param parameters one value per input port
	 */
	void paramsIntroduced(ParamSpec[] parameters);
}
