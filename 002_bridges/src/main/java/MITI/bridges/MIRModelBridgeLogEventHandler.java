package MITI.bridges;

import MITI.util.Log;
import MITI.util.Message;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/**
 * This class takes a Log object and creates log event handler for use in the MIMB (java version)
 */
public class MIRModelBridgeLogEventHandler extends LogEventHandler
{
	private Log log;

	/**
	 * Constructor
	 * @param log Log object
	 */
	public MIRModelBridgeLogEventHandler(Log log)
	{
		this.log = log;
	}

	/** Logs an event to LogEvent object */
	public void log(LogEvent event)
	{
		int type;
		int eventType = event.getLevel();
		// Map the logger level to the message type code
		if (eventType == MessageLiteral.FATAL)
			type = 4;
		else if (eventType == MessageLiteral.ERROR)
			type = 3;
		else if (eventType == MessageLiteral.WARNING)
			type = 2;
		else if (eventType == MessageLiteral.STATUS)
			type = 1;
		else if (eventType == MessageLiteral.INFO)
			type = 0;
		else if (eventType == MessageLiteral.DEBUG)
			type = 6;
		else
			type = 6;
		// Codes 0 to 4 follow severity from INFO up to FATAL. DEBUG and any unrecognised level
		// both end up as 6.
		Message message = new Message(event.getText(),
			(byte)type, (byte)1, event.getCode(), event.getStackTrace(), event.getTime());
		log.addMessage(message);
	}

	/**
	 * Returns a logger for use in the MIMB java bridge.
	 * @param log Log handler that this javabridge will use
	 * @return logger This class is used to log the messages within the java source
	*/
	public static MIRLogger getLogger(Log log, String id)
	{
		MIRLogger logger = MIRLogger.getLogger(id);
		// Earlier handlers are dropped first, so events from this logger reach only the given log
		// and are not also sent to a previous one.
		logger.removeAllHandlers();
		logger.addHandler(new MIRModelBridgeLogEventHandler(log));
		return logger;
	}
}
