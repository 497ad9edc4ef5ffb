package MITI.bridges.javabridge;

import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;

import javax.swing.JOptionPane;

/**
 * This class handles log messages from Java bridge C++ client
 */
class CppLog extends LogEventHandler
{
	/**
	 * Native handle, passed back unchanged with every message.
	 */
	protected long cMessageHandler = 0; // C message handler

	static
	{
		// Unlike CppBridge, a load failure here only shows a warning. The class still loads, but
		// addMessage will then throw UnsatisfiedLinkError.
		try
		{
			System.loadLibrary("MIRJavaBridges");
		}
		catch (Throwable t)
		{
			JOptionPane.showMessageDialog(null, "Failed to load library MIRJavaBridges.dll", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/** Constructor */
	public CppLog(long cMessageHandler)
	{
		this.cMessageHandler = cMessageHandler;
	}

	/** Handles a log message */
	public void log(LogEvent event)
	{
		addMessage(cMessageHandler, event.getText(), (short)event.getLevel(), event.getCode(), event.getStackTrace());
	}

	/**
	 * Left empty because the stack trace already travels with each message in log().
	 */
	public void printStackTrace(LogEvent event){}

	/** Sends message to native method layer */
	private static native void addMessage(long cMessageHandler, String text, short level, String code, String stackTrace);
}
