/*
 * Modal dialog that gathers the inputs for an AIBench operation: a project and model,
 * environmental conditions, a substrate reaction with its uptake value, a target reaction, a
 * minimum biomass value and a maximum knockout count. The constructor builds the layout and
 * registers the dialog as listener on the project selector and the OK/Cancel buttons. It then
 * fills the panels from the current selection. Each project action refreshes the reaction lists,
 * the environmental conditions and the OK button state. OK reads every widget and sends seven
 * ParamSpec values to the receiver stored by init, and Cancel hides and disposes the dialog.
 */
package bradavia.gui;

import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.model.steadystatemodel.SteadyStateModel;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.gui.genericpanel.okcancel.OkCancelMiniPanel;
import optflux.core.gui.genericpanel.projectandmodelselection.ProjectAndModelSelectionAibench;
import optflux.simulation.gui.subcomponents.aibench.UseEnvironmentalConditionAibench;

/**
 * Dialog that collects the VelmeNex inputs (model, environmental conditions, substrate and target
 * fluxes, biomass minimum and knockout limit) and hands them to the AIBench ParamsReceiver given
 * in init.
 */
public class VelmeNexGUI extends JDialog implements ActionListener,
		InputGUI {

	private static final long serialVersionUID = 1L;

	private ProjectAndModelSelectionAibench modelPanel;
	private OkCancelMiniPanel okCancelPanel;
	private UseEnvironmentalConditionAibench envConditions;
	/**
	 * Holds Integer values because its model is built from int arguments, and its maximum is reset
	 * for each selected model.
	 */
	private JSpinner numberKnockouts;
	private JLabel knockoutsLabel;
	private JPanel numKnockoutsPanel;
	/**
	 * Offers every reaction id of the selected model, sorted, as the target flux.
	 */
	private JComboBox diseredFluxSelection;
	private JLabel targetFluxLabel;
	private JSpinner biomassMinValue;
	private JLabel biomassFluxLabel;
	private JPanel diseredFluxPanel;
	private JPanel biomassPanel;
	private JSpinner uptakeValue;
	private JLabel uptakevalueLabel;
	/**
	 * Offers only the model's uptake reaction ids, sorted, as the substrate flux.
	 */
	private JComboBox uptakeflux;
	private JLabel uptakeFluxLable;
	private JPanel optionsPanel;
	/**
	 * Set by init and used by termination, so it stays null until init has run.
	 */
	private ParamsReceiver rec;

	/**
	 * initGUI must come first because the listener registration and the three updates dereference
	 * panels that it creates. The updates then run once so the dialog matches the initial
	 * selection before any project event arrives.
	 */
	public VelmeNexGUI() {
		super(Workbench.getInstance().getMainFrame());
		initGUI();
		modelPanel.addProjectActionListener(this);
		okCancelPanel.addButtonsActionListener(this);
		updateEnvironmentalConditionPanel();
		updateOkCancelPanel();
		updateVelmenexParameters();
	}

	/**
	 * Does nothing when no model box is selected, so the combos keep whatever they held before.
	 */
	protected void updateVelmenexParameters() {
		if (modelPanel.getModelBox() != null) {
			ISteadyStateModel model = (ISteadyStateModel) modelPanel
					.getModelBox().getModel();

			List<String> uptakeReactions = model.getUptakeReactions();

			// A model with no uptake list gets an empty one stored back into it. The substrate
			// combo then shows no items and its selection becomes null.
			if (uptakeReactions == null) {
				uptakeReactions = new ArrayList<String>();
				model.setUptakeReactions(uptakeReactions);
			}

			// Copies the reaction map's keys into a new list, so sorting them leaves the map
			// untouched.
			List<String> diseredReactions = new ArrayList<String>(model
					.getReactions().keySet());

			// Sorts in place the list object that the model returned, not a copy.
			Collections.sort(uptakeReactions);
			Collections.sort(diseredReactions);

			// A new DefaultComboBoxModel built from a non-empty array selects its first item, so
			// each combo shows the alphabetically first reaction after every refresh. Below, the
			// knockout maximum becomes the reaction count minus one: 95 reactions give a maximum
			// of 94. setMaximum does not change the spinner's current value.
			diseredFluxSelection.setModel(new DefaultComboBoxModel(
					diseredReactions.toArray()));
			uptakeflux.setModel(new DefaultComboBoxModel(uptakeReactions
					.toArray()));

			((SpinnerNumberModel) numberKnockouts.getModel())
					.setMaximum(model.getNumberOfReactions() - 1);

		}
	}

	/**
	 * Reloads the environmental conditions only when a project is selected. With no project the
	 * panel keeps its previous content.
	 */
	protected void updateEnvironmentalConditionPanel() {
		String projectId = modelPanel.getSelectedProjectId();
		if (projectId != null) {
			envConditions.setEnvironmentalConditions(projectId);
		}
	}

	/**
	 * OK is enabled only when the selected model box holds a non-null model. The cast requires
	 * that model to be a SteadyStateModel instance.
	 */
	private void updateOkCancelPanel() {
		SteadyStateModel model = null;
		if (modelPanel.getModelBox() != null) {
			model = (SteadyStateModel) modelPanel.getModelBox().getModel();
		}
		if (model == null) {
			okCancelPanel.setEnabledOkButton(false);
		} else {
			okCancelPanel.setEnabledOkButton(true);
		}

	}

	/**
	 * Main grid with three columns. Row 0 holds model selection and row 1 the substrate panel. Row
	 * 2 holds biomass, target and knockouts side by side, row 3 the environmental conditions and
	 * row 5 OK/Cancel. Row 4 is empty with height 0, so OK/Cancel sits directly under the
	 * conditions in a row at least 60 pixels high.
	 */
	private void initGUI() {
		GridBagLayout thisLayout = new GridBagLayout();
		thisLayout.columnWidths = new int[] { 7, 7, 7 };
		thisLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0 };
		thisLayout.rowHeights = new int[] { 7, 7, 7, 7, 0, 60 };
		thisLayout.columnWeights = new double[] { 0.0, 0.0, 0.0 };
		getContentPane().setLayout(thisLayout);
		{
			// MODEL AND PROJECT SELECTION
			modelPanel = new ProjectAndModelSelectionAibench();
			getContentPane().add(
					modelPanel,
					new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));

		}
		{
			// SUBSTRATE DEFINITION
			optionsPanel = new JPanel();
			GridBagLayout optionsPanelLayout = new GridBagLayout();
			getContentPane().add(
					optionsPanel,
					new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));
			optionsPanel.setBorder(BorderFactory
					.createTitledBorder(null, "Substrate Definition",
							TitledBorder.LEADING,
							TitledBorder.BELOW_TOP));

			optionsPanelLayout.rowWeights = new double[] { 0.0 };
			optionsPanelLayout.rowHeights = new int[] { 7 };
			// Only column 1 has weight, so any extra width goes to the substrate combo.
			optionsPanelLayout.columnWeights = new double[] { 0.0, 1.0, 0.0,
					0.0 };
			optionsPanelLayout.columnWidths = new int[] { 7, 7, 7, 7 };
			optionsPanel.setLayout(optionsPanelLayout);
			{
				uptakeFluxLable = new JLabel();
				optionsPanel
						.add(uptakeFluxLable, new GridBagConstraints(0, 0,
								1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
								GridBagConstraints.NONE, new Insets(0, 3, 0,
										3), 0, 0));
				uptakeFluxLable.setText("Substrate Flux:");
				uptakeFluxLable.setHorizontalAlignment(SwingConstants.RIGHT);
				uptakeFluxLable.setPreferredSize(new java.awt.Dimension(100,
						15));
				uptakeFluxLable.setSize(100, 15);
			}
			{
				uptakeflux = new JComboBox();
				optionsPanel.add(uptakeflux, new GridBagConstraints(1, 0, 1,
						1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,
						new Insets(3, 0, 5, 0), 0, 0));
				// A preferred width of 1 keeps long reaction ids from widening the dialog. The
				// combo's width comes from the weighted column and the HORIZONTAL fill.
				uptakeflux.setPreferredSize(new java.awt.Dimension(1, 28));
				uptakeflux.setSize(152, 28);
			}
			{
				uptakevalueLabel = new JLabel();
				optionsPanel.add(uptakevalueLabel, new GridBagConstraints(2,
						0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(0, 3, 0, 3), 0,
						0));
				uptakevalueLabel.setText("Uptake Value:");
				uptakevalueLabel
						.setHorizontalAlignment(SwingConstants.RIGHT);
				uptakevalueLabel
						.setPreferredSize(new java.awt.Dimension(120, 15));
				uptakevalueLabel.setSize(120, 15);
			}
			{
				// Double arguments make the spinner return Double values, which termination casts.
				// The default is 10.0, the range is 0.0 to 10000.0 and each click changes the
				// value by 0.5.
				SpinnerNumberModel uptakeValueModel = new SpinnerNumberModel(
						10.0, 0.0, 10000.0, 0.5);
				uptakeValue = new JSpinner();
				optionsPanel.add(uptakeValue, new GridBagConstraints(3, 0,
						1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(3, 0, 5, 0), 0,
						0));
				uptakeValue.setModel(uptakeValueModel);
				uptakeValue.setPreferredSize(new java.awt.Dimension(80, 28));
				uptakeValue.setSize(152, 28);
			}
		}
		{
			biomassPanel = new JPanel();
			GridBagLayout biomassPanelLayout = new GridBagLayout();
			getContentPane().add(
					biomassPanel,
					new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));
			biomassPanelLayout.rowWeights = new double[] { 0.0 };
			biomassPanelLayout.rowHeights = new int[] { 7 };
			biomassPanelLayout.columnWeights = new double[] { 0.0, 0.0 };
			biomassPanelLayout.columnWidths = new int[] { 7, 7 };
			biomassPanel.setLayout(biomassPanelLayout);
			biomassPanel.setBorder(BorderFactory
					.createTitledBorder(null, "Biomass Minimum Value",
							TitledBorder.LEADING,
							TitledBorder.BELOW_TOP));
			{
				biomassFluxLabel = new JLabel();
				biomassPanel
						.add(biomassFluxLabel, new GridBagConstraints(0, 0,
								1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
								GridBagConstraints.NONE, new Insets(0, 0, 0,
										0), 0, 0));
				biomassFluxLabel.setText("Biomass Min Value (%):");
				biomassFluxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				biomassFluxLabel
						.setPreferredSize(new java.awt.Dimension(150, 15));
			}
			{
				// Double arguments again, which the Double cast in termination relies on. The
				// default is 0.1 and the value stays between 0.0 and 1.0 in steps of 0.1.
				SpinnerNumberModel biomassMinValueModel = new SpinnerNumberModel(
						0.1, 0.0, 1.0, 0.1);
				biomassMinValue = new JSpinner();
				biomassPanel
						.add(biomassMinValue, new GridBagConstraints(1, 0,
								1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
								GridBagConstraints.HORIZONTAL, new Insets(
										0, 0, 0, 0), 0, 0));
				biomassMinValue.setModel(biomassMinValueModel);
				biomassMinValue.setPreferredSize(new java.awt.Dimension(80,
						28));
			}
		}
		{
			diseredFluxPanel = new JPanel();
			GridBagLayout diseredFluxPanelLayout = new GridBagLayout();
			getContentPane().add(
					diseredFluxPanel,
					new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));
			// Equal small weights share any extra space evenly between the label cell and the
			// combo cell.
			diseredFluxPanelLayout.rowWeights = new double[] { 0.1 };
			diseredFluxPanelLayout.rowHeights = new int[] { 7 };
			diseredFluxPanelLayout.columnWeights = new double[] { 0.1, 0.1 };
			diseredFluxPanelLayout.columnWidths = new int[] { 7, 7 };
			diseredFluxPanel.setLayout(diseredFluxPanelLayout);
			diseredFluxPanel.setBorder(BorderFactory
					.createTitledBorder(null, "Target Flux Definition",
							TitledBorder.LEADING,
							TitledBorder.BELOW_TOP));
			{
				targetFluxLabel = new JLabel();
				diseredFluxPanel.add(targetFluxLabel, new GridBagConstraints(0, 0, 1, 1,
						0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
						0));
				targetFluxLabel.setText("Target Flux: ");
				targetFluxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				targetFluxLabel.setPreferredSize(new java.awt.Dimension(120, 15));
			}
			{
				diseredFluxSelection = new JComboBox();
				diseredFluxPanel.add(diseredFluxSelection,
						new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER,
								GridBagConstraints.HORIZONTAL, new Insets(0,
										0, 0, 0), 0, 0));
				diseredFluxSelection.setPreferredSize(new java.awt.Dimension(
						120, 28));
			}
		}
		{
			numKnockoutsPanel = new JPanel();
			GridBagLayout numKnockoutsPanelLayout = new GridBagLayout();
			getContentPane().add(
					numKnockoutsPanel,
					new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));
			numKnockoutsPanel.setBorder(BorderFactory.createTitledBorder(
					null, "knockouts Definition",
					TitledBorder.LEADING,
					TitledBorder.BELOW_TOP));
			// Same equal weights as the target panel, so the label and spinner split any extra
			// space.
			numKnockoutsPanelLayout.rowWeights = new double[] { 0.1 };
			numKnockoutsPanelLayout.rowHeights = new int[] { 7 };
			numKnockoutsPanelLayout.columnWeights = new double[] { 0.1, 0.1 };
			numKnockoutsPanelLayout.columnWidths = new int[] { 7, 7 };
			numKnockoutsPanel.setLayout(numKnockoutsPanelLayout);
			{
				knockoutsLabel = new JLabel();
				numKnockoutsPanel.add(knockoutsLabel,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER,
								GridBagConstraints.NONE, new Insets(0, 0, 0,
										0), 0, 0));
				knockoutsLabel.setText("Max Number:");
				knockoutsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				knockoutsLabel.setPreferredSize(new java.awt.Dimension(120,
						15));
			}
			{
				// Knockouts start at 3 within 1 to 10; the int arguments make the spinner return
				// an Integer, and updateVelmenexParameters later replaces the upper bound.
				SpinnerNumberModel numberKnockoutsModel = new SpinnerNumberModel(
						3, 1, 10, 1);
				numberKnockouts = new JSpinner();
				numKnockoutsPanel.add(numberKnockouts,
						new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER,
								GridBagConstraints.NONE, new Insets(0, 0, 0,
										0), 0, 0));
				numberKnockouts.setModel(numberKnockoutsModel);
				numberKnockouts.setPreferredSize(new java.awt.Dimension(80, 28));
			}
		}
		{
			// Spans all three columns of row 3 and is refreshed by
			// updateEnvironmentalConditionPanel when the project changes.
			envConditions = new UseEnvironmentalConditionAibench();
			getContentPane().add(
					envConditions,
					new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));
		}

		{
			okCancelPanel = new OkCancelMiniPanel();
			getContentPane().add(
					okCancelPanel,
					new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 0,
									0, 0), 0, 0));

		}
		// Sizes the dialog to its preferred layout. init packs again once the title is known.
		pack();
	}

	/**
	 * Dispatches on the command string. Any other command is ignored. For a project change, the
	 * reaction lists are refreshed first, then the conditions, then the OK button state.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if (actionCommand.equals("projectActionCommand")) {
			updateVelmenexParameters();
			updateEnvironmentalConditionPanel();
			updateOkCancelPanel();
		} else if (actionCommand.equals("okButtonActionCommand")) {
			termination();
		} else if (actionCommand.equals("cancelButtonActionCommand")) {
			finish();
		}

	}

	/**
	 * This method is called to unload the gui
	 */
	public void finish() {
		// Hides and releases the window without calling the receiver, so Cancel sends no
		// parameters.
		setVisible(false);
		dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see es.uvigo.ei.aibench.workbench.InputGUI#init(es.uvigo.ei.aibench.workbench
	 * .ParamsReceiver, es.uvigo.ei.aibench.core.operation.OperationDefinition)
	 */
	public void init(ParamsReceiver receiver, OperationDefinition<?> definition) {
		// The receiver must be stored before the dialog is shown. Because the dialog is modal,
		// setVisible(true) blocks this call until the dialog is hidden.
		this.rec = receiver;
		this.setTitle(definition.getName());
		this.setModal(true);
		pack();
		Utilities.centerOnOwner(this);
		this.setVisible(true);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see es.uvigo.ei.aibench.workbench.InputGUI#onValidationError(java.lang
	 * .Throwable)
	 */
	public void onValidationError(Throwable throwable) {
		// Reports the error through the workbench. This method itself leaves the dialog open so
		// the values can be corrected.
		Workbench.getInstance().error(throwable);

	}

	/**
	 * Reads the current widget state at the moment OK is pressed. If the lists were empty, either
	 * reaction id can be null.
	 */
	public void termination() {
		ModelBox<?> modelBox = modelPanel.getModelBox();
		EnvironmentalConditions environmentalConditions = envConditions
				.getEnvironmentalConditions();
		String diseredFlux = (String) this.diseredFluxSelection
				.getSelectedItem();
		String uptakeFlux = (String) this.uptakeflux.getSelectedItem();

		// The Integer cast holds because the knockout spinner model was built from int values.
		Integer numMaxKnockouts = (Integer) this.numberKnockouts.getValue();

		// These Double casts depend on the double-valued spinner models created in initGUI.
		Double biomassValue = (Double) this.biomassMinValue.getValue();
		Double uptakeValue = (Double) this.uptakeValue.getValue();

		// Sends seven named values, each passed with a null final argument, in a fixed order:
		// model box, environmental conditions, target reaction, substrate reaction, uptake value,
		// biomass minimum and knockout maximum.
		rec.paramsIntroduced(new ParamSpec[] {
				new ParamSpec("modelBox", ModelBox.class, modelBox, null),
				new ParamSpec("environmentalConditions",
						EnvironmentalConditions.class,
						environmentalConditions, null),
				new ParamSpec("diseredFluxIndex", String.class, diseredFlux,
						null),
				new ParamSpec("uptakeFluxIndex", String.class, uptakeFlux, null),
				new ParamSpec("uptakeFluxValue", Double.class, uptakeValue,
						null),
				new ParamSpec("biomasssMinFlux", Double.class, biomassValue,
						null),
				new ParamSpec("numMaxKnockouts", Integer.class, numMaxKnockouts,
						null) });

	}

}
