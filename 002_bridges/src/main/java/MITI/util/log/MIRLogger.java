package MITI.util.log;

import MITI.util.text.MessageLiteral;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands log events to its handlers. An event reaches them when its level is at or below the global
 * level, which the MIR_LOG_LEVEL system property or environment variable sets (INFO by default;
 * DEBUG lets every event through).
 */
public class MIRLogger
{
	private static final InheritableThreadLocal contextLogger = new InheritableThreadLocal()
	{
		protected Object initialValue()
		{
			return new MIRLogger();
		}
	};
	private static final HashMap namedLoggers = new HashMap();

	private ArrayList handlers = new ArrayList();

	/** Returns the logger of the current execution context */
	public static MIRLogger getLogger()
	{
		return (MIRLogger) contextLogger.get();
	}

	/** Returns the logger of that name, created on first use */
	public static synchronized MIRLogger getLogger(String id)
	{
		MIRLogger logger = (MIRLogger) namedLoggers.get(id);
		if (logger == null)
		{
			logger = new MIRLogger();
			namedLoggers.put(id, logger);
		}
		return logger;
	}

	/** Returns the global level */
	public static int getGlobalLevel()
	{
		String level = System.getProperty("MIR_LOG_LEVEL", System.getenv("MIR_LOG_LEVEL"));
		try
		{
			return Integer.parseInt(level.trim());
		}
		catch (RuntimeException e)
		{
			return MessageLiteral.INFO;
		}
	}

	public void removeAllHandlers()
	{
		handlers.clear();
	}

	public void addHandler(LogEventHandler handler)
	{
		handlers.add(handler);
	}

	/** Hands the event to every handler when its level passes the global level */
	public void log(LogEvent event)
	{
		if (event.getLevel() > getGlobalLevel())
			return;
		for (int i = 0; i < handlers.size(); i++)
		{
			LogEventHandler handler = (LogEventHandler) handlers.get(i);
			handler.log(event);
			if (event.getStackTrace() != null)
				handler.printStackTrace(event);
		}
	}
}
