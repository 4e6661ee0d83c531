// Stand-in for the host workbench's start, which no registry serves: a short example that plays
// the host's part for the VelmeNex plug-in.
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import bradavia.datatypes.VelmeNexSolutionBox;
import container.Container;
import container.io.readers.FlatFilesReader;
import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.converters.ContainerConverter;
import optflux.core.datatypes.project.Project;

/**
 * Opens files/VelmeNex_toy in a project, shows the main frame and opens the dialog that
 * plugin.xml registers; the values it hands on go to the registered operation's input ports and
 * the result is shown.
 */
public class VelmeNexHost implements ParamsReceiver {

	private OperationDefinition<?> definition;
	private InputGUI gui;
	private Object result;
	private JTextArea results = new JTextArea(5, 60);

	/**
	 * Starts the example.
	 */
	public static void main(String... args) throws Exception {
		new VelmeNexHost().start();
	}

	/**
	 * Opens the project and the main frame, then the dialog, which blocks until it closes.
	 */
	public void start() throws Exception {
		Container container = new Container(new FlatFilesReader("files/VelmeNex_toy.fluxes",
				"files/VelmeNex_toy.matrix", "files/VelmeNex_toy.metab", null, "VelmeNex_toy"));
		container.setBiomassId("Biomass");
		Project project = new Project("VelmeNex_toy", ContainerConverter.convert(container));
		EnvironmentalConditions closed = new EnvironmentalConditions();
		closed.put("ExD", new ReactionConstraint(0, 0));
		project.getEnvironmentalConditions().put("ExD closed", closed);
		Workbench.getInstance().getProjects().put(project.getName(), project);

		JFrame frame = Workbench.getInstance().getMainFrame();
		frame.add(new JScrollPane(results));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/plugin.xml"));
		Element operation = (Element) plugin.getElementsByTagName("operation-description").item(0);
		Element view = (Element) plugin.getElementsByTagName("gui-operation").item(0);
		definition = new OperationDefinition<>(operation.getAttribute("name"),
				Class.forName(((Element) operation.getParentNode()).getAttribute("class")));
		gui = (InputGUI) Class.forName(view.getAttribute("class")).getDeclaredConstructor().newInstance();
		gui.init(this, definition);
	}

	/**
	 * Hands each value to the input port of the same name, runs the operation, closes the dialog
	 * and shows the result.
	 */
	@Override
	public void paramsIntroduced(ParamSpec[] parameters) {
		try {
			Object operation = definition.getOperationClass().getDeclaredConstructor().newInstance();
			Method output = null;
			for (Method method : operation.getClass().getMethods()) {
				Port port = method.getAnnotation(Port.class);
				if (port != null && port.direction() == Direction.OUTPUT)
					output = method;
				else if (port != null)
					for (ParamSpec parameter : parameters)
						if (parameter.getName().equals(port.name()))
							method.invoke(operation, parameter.getValue());
			}
			result = output.invoke(operation);
			gui.finish();
			VelmeNexSolutionBox box = (VelmeNexSolutionBox) result;
			String text = box.getName() + ": knockouts " + box.getNamesKnokouts() + ", biomass "
					+ box.getSolution().getBiomassFluxValue();
			results.append(text + "\n");
			System.out.println(text);
		} catch (Exception e) {
			gui.onValidationError(e instanceof InvocationTargetException ? e.getCause() : e);
		}
	}

	/**
	 * @return what the operation returned, or null
	 */
	public Object getResult() {
		return result;
	}
}
