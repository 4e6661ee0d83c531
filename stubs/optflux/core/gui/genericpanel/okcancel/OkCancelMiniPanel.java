// Stand-in for the optflux.core part of the host workbench, which no registry serves.
package optflux.core.gui.genericpanel.okcancel;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * OK and Cancel buttons, firing "okButtonActionCommand" and "cancelButtonActionCommand".
 */
public class OkCancelMiniPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	/**
	 * Lays out the buttons.
	 */
	public OkCancelMiniPanel() {
		okButton.setActionCommand("okButtonActionCommand");
		cancelButton.setActionCommand("cancelButtonActionCommand");
		add(okButton);
		add(cancelButton);
	}

	/**
	 * @param listener told when either button is pressed
	 */
	public void addButtonsActionListener(ActionListener listener) {
		okButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
	}

	/**
	 * @param enabled whether OK can be pressed
	 */
	public void setEnabledOkButton(boolean enabled) {
		okButton.setEnabled(enabled);
	}
}
