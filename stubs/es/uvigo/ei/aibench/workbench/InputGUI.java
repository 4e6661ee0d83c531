// Stand-in for the AIBench workbench, the host program of this plug-in, which no registry serves.
package es.uvigo.ei.aibench.workbench;

import es.uvigo.ei.aibench.core.operation.OperationDefinition;

/**
 * A dialog that collects an operation's inputs.
 */
public interface InputGUI {

	/**
	 * Shows the dialog; its values go to the receiver.
	 */
	void init(ParamsReceiver receiver, OperationDefinition<?> operation);

	/**
	 * Reports values the operation refused.
	 */
	void onValidationError(Throwable error);

	/**
	 * Closes the dialog.
	 */
	void finish();
}
