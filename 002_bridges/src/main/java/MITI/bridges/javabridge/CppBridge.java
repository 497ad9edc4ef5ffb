package MITI.bridges.javabridge;

import MITI.sdk.MIRModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * This class is a gateway between a C++ bridge and the Java interface.
 */
public class CppBridge
{
	private String name;
	private MIRLogger logger;

	static
	{
		 // Runs once, when the class is first initialised. A load failure propagates, and the
		 // class cannot be used.
		 System.loadLibrary("MIRJavaBridges");
	}

	/** Constructor */
	public CppBridge(String name, MIRLogger logger)
	{
		this.name = name;
		this.logger = logger;
	}

	/** Transfers control to the native layer */
	public MIRModel runImport(ArrayList properties)
	{
		// The logger is handed to native code so the import can report through it.
		return nativeImport(name, properties, logger);
	}

	/** Transfers control to the native layer */
	private native MIRModel nativeImport(String name, ArrayList properties, MIRLogger logger);
}
