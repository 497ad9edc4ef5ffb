package MITI.util.log;

/**
 * Receives the events of a MIRLogger.
 */
public abstract class LogEventHandler
{
	/** Handles one event */
	public abstract void log(LogEvent event);

	/** Prints the stack trace of an event that has one to standard error */
	public void printStackTrace(LogEvent event)
	{
		System.err.print(event.getStackTrace());
	}
}
