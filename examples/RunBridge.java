/*
 * Runs the Java import bridge named by the first argument and, when one follows "--", a Java
 * export bridge on the same model. main splits the arguments at the first "--", turns each side's
 * name=value pairs into OptionInfo lists, and passes both bridges one log handler that prints each
 * message as its code and text. The imported model is printed as an indented outline before any
 * export runs.
 */
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.*;
import MITI.util.MIRIterator;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;

import java.util.ArrayList;

/**
 * Does the bridge engine's part for one run of Java bridges:
 *
 *   RunBridge IMPORT_CLASS [name=value ...] [-- EXPORT_CLASS [name=value ...]]
 *
 * runs the import bridge with the options given, prints each message and an outline of the model,
 * then hands the model to the export bridge when one is named.
 */
@SuppressWarnings("unchecked")
public class RunBridge
{
	public static void main(String[] args) throws Exception
	{
		// Starts at 1 because args[0] is the import class; for [Imp, a=1, --, Exp, b=2], split
		// ends at 2, and it ends at args.length when no "--" is given.
		int split = 1;
		while (split < args.length && !args[split].equals("--"))
			split++;
		LogEventHandler handler = new LogEventHandler()
		{
			public void log(LogEvent event)
			{
				System.out.println("[" + event.getCode() + "] " + event.getText());
			}

			// Stack traces of log events are not printed.
			public void printStackTrace(LogEvent event)
			{
			}
		};
		JavaImportBridge importBridge = (JavaImportBridge) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		MIRModel model = importBridge.run(options(args, 1, split), handler);
		// A null model ends the run with status 1 before any export.
		if (model == null)
			System.exit(1);
		if (model.getFormat() != null)
			outline(model.getFormat().getVersion().getProduct().getDirectory(), "");
		else
			outline(model, "");
		// True only when a class name follows "--"; in the example, Exp is args[3] and its options
		// start at index 4.
		if (split + 1 < args.length)
		{
			JavaExportBridge exportBridge = (JavaExportBridge) Class.forName(args[split + 1]).getDeclaredConstructor().newInstance();
			exportBridge.run(model, options(args, split + 2, args.length), handler);
		}
	}

	private static ArrayList options(String[] args, int from, int to)
	{
		ArrayList options = new ArrayList();
		for (int i = from; i < to; i++)
		{
			// Each option needs an '='; without one indexOf gives -1 and substring throws. Only
			// the first '=' splits, so "a=b=c" gives name "a" and value "b=c".
			int eq = args[i].indexOf('=');
			options.add(new OptionInfo(args[i].substring(0, eq), args[i].substring(eq + 1)));
		}
		return options;
	}

	private static String names(MIRIterator it)
	{
		String s = "";
		while (it.hasNext())
			s += (s.length() > 0 ? ", " : "") + ((MIRObject) it.next()).getName();
		return s;
	}

	/** Prints the object and, indented, what it holds */
	private static void outline(MIRObject o, String indent)
	{
		// substring(3) drops the first three characters of the class name, so MIRProduct prints as
		// "Product".
		String line = indent + o.getClass().getSimpleName().substring(3) + " " + o.getName();
		if (o instanceof MIRFeature && ((MIRFeature) o).getType() != null)
			line += " : " + ((MIRFeature) o).getType().getName();
		if (o instanceof MIRFeatureMap)
			line += " (" + names(((MIRFeatureMap) o).getSourceFeatureIterator()) + " -> " + names(((MIRFeatureMap) o).getDestinationFeatureIterator()) + ")";
		System.out.println(line);
		indent += "  ";
		// These checks are not else-if, so an object of several of these types prints each
		// matching child collection, in this order.
		if (o instanceof MIRDirectory)
			outline(((MIRDirectory) o).getProductIterator(), indent);
		if (o instanceof MIRProduct)
			outline(((MIRProduct) o).getChildProductIterator(), indent);
		if (o instanceof MIRPackage)
			outline(((MIRPackage) o).getChildPackageIterator(), indent);
		if (o instanceof MIRDesignPackage)
		{
			outline(((MIRDesignPackage) o).getModelElementIterator(), indent);
			outline(((MIRDesignPackage) o).getTransformationTaskIterator(), indent);
		}
		if (o instanceof MIRClassifier)
			outline(((MIRClassifier) o).getFeatureByPosition().iteratorEx(), indent);
		if (o instanceof MIRTransformationTask)
			outline(((MIRTransformationTask) o).getTransformationIterator(), indent);
		if (o instanceof MIRTransformation)
			outline(((MIRTransformation) o).getClassifierMapIterator(), indent);
		if (o instanceof MIRClassifierMap)
			outline(((MIRClassifierMap) o).getFeatureMapIterator(), indent);
	}

	private static void outline(MIRIterator it, String indent)
	{
		while (it.hasNext())
			outline((MIRObject) it.next(), indent);
	}
}
