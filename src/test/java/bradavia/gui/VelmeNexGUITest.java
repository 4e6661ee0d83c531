/*
 * Drives the VelmeNex dialog through Swing in three tests. The first starts the whole host and
 * clicks OK on chosen values. The second checks that a model whose uptake list starts null still
 * fills the dialog. The third checks the buttons when no project is open. The tests reach private
 * widgets by reflection through field and find buttons by their text through button, and they set
 * and click widgets on the event thread through invokeAndWait.
 */
package bradavia.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import bradavia.datatypes.VelmeNexSolutionBox;
import container.io.readers.FlatFilesReader;
import es.uvigo.ei.aibench.workbench.Workbench;
import host.VelmeNexHost;
import metabolic.model.converters.ContainerConverter;
import metabolic.model.steadystatemodel.SteadyStateModel;
import optflux.core.datatypes.project.Project;

class VelmeNexGUITest {

	/**
	 * Searches the component tree depth first for the first button whose text equals text, and
	 * returns null when none matches; a container whose subtree holds the button is searched a
	 * second time to return it.
	 */
	static AbstractButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
			if (component instanceof Container && button((Container) component, text) != null)
				return button((Container) component, text);
		}
		return null;
	}

	/**
	 * Reads a private field of the dialog by reflection, so a test can set widgets the dialog does
	 * not expose.
	 */
	static Object field(VelmeNexGUI gui, String name) throws Exception {
		Field field = VelmeNexGUI.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(gui);
	}

	@Test
	void okRunsTheRegisteredOperationOnTheChosenValues() throws Exception {
		VelmeNexHost host = new VelmeNexHost();
		// The host runs on its own thread so this thread can look for its dialog; the join below
		// waits for that thread to return.
		Thread start = new Thread(() -> {
			try {
				host.start();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		start.start();
		VelmeNexGUI gui = null;
		// Polls every 100 ms, up to 300 times (about 30 seconds), for a VelmeNexGUI that is
		// showing.
		for (int i = 0; i < 300 && gui == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows())
				if (window instanceof VelmeNexGUI && window.isShowing())
					gui = (VelmeNexGUI) window;
		}
		// An effectively final copy, which the lambda below needs because gui is reassigned in the
		// loop.
		VelmeNexGUI dialog = gui;
		SwingUtilities.invokeAndWait(() -> {
			try {
				((JComboBox<?>) field(dialog, "uptakeflux")).setSelectedItem("Substrate");
				((JComboBox<?>) field(dialog, "diseredFluxSelection")).setSelectedItem("Desired");
				((JSpinner) field(dialog, "uptakeValue")).setValue(1.0);
				button(dialog, "OK").doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Waits at most 60 seconds for the host thread; with Substrate uptake 1.0 and Desired as
		// the target, the expected knockout is R4.
		start.join(60000);
		assertEquals(List.of("R4"), ((VelmeNexSolutionBox) host.getResult()).getNamesKnokouts());
		// Clicking OK also closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	void aModelWithNoUptakeListStillFillsTheDialog() throws Exception {
		// The toy model, wrapped in a subclass whose uptake list starts null and changes only
		// through setUptakeReactions.
		SteadyStateModel toy = ContainerConverter.convert(new container.Container(new FlatFilesReader(
				"files/VelmeNex_toy.fluxes", "files/VelmeNex_toy.matrix", "files/VelmeNex_toy.metab", null, "")));
		SteadyStateModel model = new SteadyStateModel(toy.getId(), toy.getStoichiometricMatrix(), toy.getReactions(),
				toy.getMetabolites(), null, null) {
			private static final long serialVersionUID = 1L;
			private List<String> uptake;

			@Override
			public List<String> getUptakeReactions() {
				return uptake;
			}

			@Override
			public void setUptakeReactions(List<String> uptakeReactions) {
				uptake = uptakeReactions;
			}
		};
		AtomicReference<VelmeNexGUI> gui = new AtomicReference<VelmeNexGUI>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				// The project is registered before the dialog is built so the dialog finds it, and
				// finally removes it so later tests do not see it.
				Workbench.getInstance().getProjects().put("no uptake list", new Project("no uptake list", model));
				gui.set(new VelmeNexGUI());
			});
		} finally {
			Workbench.getInstance().getProjects().remove("no uptake list");
		}
		// The eight items match the toy's eight reaction columns; a non-null uptake list
		// afterwards means building the dialog called setUptakeReactions.
		assertEquals(8, ((JComboBox<?>) field(gui.get(), "diseredFluxSelection")).getItemCount());
		assertNotNull(model.getUptakeReactions());
		gui.get().dispose();
	}

	@Test
	void withNoProjectOpenOkIsDisabledAndCancelCloses() throws Exception {
		AtomicReference<VelmeNexGUI> gui = new AtomicReference<VelmeNexGUI>();
		SwingUtilities.invokeAndWait(() -> {
			// With no projects open, the dialog has no model to run on.
			Workbench.getInstance().getProjects().clear();
			gui.set(new VelmeNexGUI());
			gui.get().setVisible(true);
		});
		assertFalse(button(gui.get(), "OK").isEnabled());
		SwingUtilities.invokeAndWait(() -> button(gui.get(), "Cancel").doClick());
		// Cancel disposes of the dialog instead of merely hiding it, since a hidden window stays
		// displayable.
		assertFalse(gui.get().isDisplayable());
	}
}
