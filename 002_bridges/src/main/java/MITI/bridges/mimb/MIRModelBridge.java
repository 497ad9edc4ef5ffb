/*
 * Wraps a native model-bridge library that is loaded when the class initializes. Each logging
 * method turns a Log into the MIRLogger with id "jni" through
 * MIRModelBridgeLogEventHandler.getLogger, which clears that logger's handlers and adds one for
 * the given Log, and then passes that logger to the native call. The class runs import, export and
 * validation in one call, fills a BridgeInfo with a bridge's properties, and lists the available
 * bridges sorted by display name.
 */
package MITI.bridges.mimb;

import MITI.bridges.BridgeInfo;
import MITI.bridges.MIRModelBridgeLogEventHandler;
import MITI.util.Log;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 *  MIRModelBridge is the interface to the C++ MIMB (MIR Model Bridge) dll
 *  @see MITI.bridges.javabridge.CppBridge
 *  This is the main class used to run import, export and validation
 */
public class MIRModelBridge
{
	/**
	 * Levels passed as validationLevel to the native run; the shorter MIRModelBridge overload
	 * always uses VALID_DEFAULT.
	 */
	public static short VALID_NONE       =  0;
	public static short VALID_DEFAULT    =  3;
	public static short VALID_DEBUG      = 15;

	static {System.loadLibrary("MIRModelBridge");}

    public native boolean setConfigurationPath(String s);

	public native boolean setLanguage(String language);

    private native String javaModelBridgeXml(String library, MIRLogger logger);

    /**
     * Returns the XML the native layer produces for the given library, and native messages reach
     * log.
     */
    public String ModelBridgeXml(String library, Log log)
    {
        return javaModelBridgeXml(library, MIRModelBridgeLogEventHandler.getLogger(log, "jni"));
    }

    private native boolean nativeMIRModelBridge(String importLib, String importUrl, ArrayList importParams,
                    String exportLib, String exportUrl, ArrayList exportParams,
                    MIRLogger logger, short validationLevel);

    private native boolean nativeGetImportBridgeInfo(String bridgeLibraryName, BridgeInfo bi, MIRLogger logger);
    private native boolean nativeGetExportBridgeInfo(String bridgeLibraryName, BridgeInfo bi, MIRLogger logger);
    protected native boolean nativeGetExportBridges(ArrayList bridges);
    protected native boolean nativeGetImportBridges(ArrayList bridges);

	/**
	 * Runs import, export and validate bridges.
	 */
	public boolean MIRModelBridge(String importLibrary, String importURL, ArrayList importParams,
									   String exportLibrary, String exportURL, ArrayList exportParams,
									   Log log, short validationLevel)
	{
		// The boolean result comes straight from the native call, and messages logged during the
		// run reach log through the "jni" logger.
		return nativeMIRModelBridge(importLibrary, importURL, importParams,
		                            exportLibrary, exportURL, exportParams,
		                            MIRModelBridgeLogEventHandler.getLogger(log, "jni"), validationLevel);
	}

    public boolean MIRModelBridge(String importLibrary, String importURL, ArrayList importParams,
        String exportLibrary, String exportURL, ArrayList exportParams, Log log)
    {
        // Same as the overload above, with validation fixed at VALID_DEFAULT.
        return nativeMIRModelBridge(importLibrary, importURL, importParams,
            exportLibrary, exportURL, exportParams, MIRModelBridgeLogEventHandler.getLogger(log, "jni"), VALID_DEFAULT);
    }

	/** Returns property information for the specified bridge */
	public BridgeInfo getInfo(String bridgeLibraryName, Log log, boolean export)  throws Exception
	{
		BridgeInfo bi = new BridgeInfo();
		// The native return value is ignored, so bi is returned either way; if the native side
		// fills nothing, both names stay empty strings from the no-argument constructor.
		if (export)
			nativeGetExportBridgeInfo(bridgeLibraryName, bi, MIRModelBridgeLogEventHandler.getLogger(log, "jni"));
		else
			nativeGetImportBridgeInfo(bridgeLibraryName, bi, MIRModelBridgeLogEventHandler.getLogger(log, "jni"));
		return bi;
	}

	/** Returns property information for the specified bridge */
	public BridgeInfo getImportBridgeInfo(String libraryName, Log log)  throws Exception{return getInfo(libraryName, log, false);}

	/**
	 * Export counterpart of getImportBridgeInfo.
	 */
	public BridgeInfo getExportBridgeInfo(String libraryName, Log log)  throws Exception{return getInfo(libraryName, log, true);}

	/** Returns list of bridges */
	public Vector getBridgesList(boolean export)
	{
		String displayName, libraryName;
		ArrayList bridges = new ArrayList();
		if(export)
		{
			nativeGetExportBridges(bridges);
		}
		else
		{
			nativeGetImportBridges(bridges);
		}
		// TreeSet orders entries through BridgeInfo.compareTo, so the result is sorted by display
		// name, and a second bridge with the same display name is not added.
		TreeSet set = new TreeSet();
		// The native list holds pairs of display name and library name
		for (Iterator it = bridges.iterator(); it.hasNext();)
		{
			// The native list must alternate display name and library name and have even length;
			// with an odd length the second next() throws NoSuchElementException. For example, ["B
			// bridge","libB","A bridge","libA"] yields A bridge, then B bridge.
			displayName = (String)it.next();
			libraryName = (String)it.next();
			set.add(new BridgeInfo(displayName, libraryName));
		}
		return new Vector(set);
	}

	/** Returns list of bridges */
	public Vector getImportBridgesList()
	{
		return getBridgesList(false);
	}

	/** Returns list of bridges */
	public Vector getExportBridgesList()
	{
		return getBridgesList(true);
	}
}
