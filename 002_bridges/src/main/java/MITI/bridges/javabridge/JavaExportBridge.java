package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRModel;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Base class for java export bridges; actual java bridges extend it.
 */
public abstract class JavaExportBridge
{
	/** Transfers control from Java-to-Java bridge */
	public void run(MIRModel model, ArrayList properties, LogEventHandler handler) throws MIRException
	{
		MIRLogger logger = MIRLogger.getLogger();
		// Replaces every handler on the global logger, so bridge messages go only to the given
		// handler.
		logger.removeAllHandlers();
		logger.addHandler(handler);
		try
		{
			run(model, properties);
		}
		catch(Throwable e)
		{
			// Every failure, MIRException included, is logged as unhandled and not rethrown. The
			// caller cannot detect it by exception.
			MBCM.UNHANDLED_EXCEPTION.log(logger, e, e.toString(), e.getMessage());
		}
	}

	/** Runs the export bridge */
	public abstract void run(MIRModel model, ArrayList properties) throws MIRException;
}
