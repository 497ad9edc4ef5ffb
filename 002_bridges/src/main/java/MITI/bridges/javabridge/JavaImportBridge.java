package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRModel;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Base class for java import bridges; actual java bridges extend it.
 */
public abstract class JavaImportBridge
{
	/** Transfers control from Java-to-Java bridge */
	public MIRModel run(ArrayList properties, LogEventHandler handler) throws MIRException
	{
		MIRLogger logger = MIRLogger.getLogger();
		// Replaces every handler on the global logger, so bridge messages go only to the given
		// handler.
		logger.removeAllHandlers();
		logger.addHandler(handler);
		try
		{
			return run(properties);
		}
		catch(MIRException e)
		{
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.getMessage());
		}
		catch(Throwable e)
		{
			MBCM.UNHANDLED_EXCEPTION.log(logger, e, e.toString(), e.getMessage());
		}
		// Reached only after a failure has been logged. Callers must treat null as a failed
		// import.
		return null;
	}

	/** Runs the import bridge */
	public abstract MIRModel run(ArrayList properties) throws MIRException;
}
