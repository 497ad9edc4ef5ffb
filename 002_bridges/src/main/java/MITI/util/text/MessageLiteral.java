package MITI.util.text;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * A message: a parameterized text with a code and a level.
 */
public class MessageLiteral extends ParameterizedTextLiteral
{
	/** Levels, from the most severe to the most verbose */
	public static final int FATAL = 1;
	public static final int ERROR = 2;
	public static final int WARNING = 3;
	public static final int STATUS = 4;
	public static final int INFO = 5;
	public static final int DEBUG = 6;

	private static final String[] LEVEL_NAMES = {"FATAL", "ERROR", "WARNING", "STATUS", "INFO", "DEBUG"};

	private int level;

	/**
	 * Constructor
	 * @param keyHint message code
	 * @param level level name: FATAL, ERROR, WARNING, STATUS, INFO or DEBUG
	 */
	public MessageLiteral(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
	{
		super(keyHint, id, text, parameters);
		this.level = INFO;
		for (int i = 0; i < LEVEL_NAMES.length; i++)
			if (LEVEL_NAMES[i].equals(level))
				this.level = FATAL + i;
	}

	/** Returns the message code */
	public String getGlobalCode()
	{
		return getKeyHint();
	}

	public int getLevel()
	{
		return level;
	}

	/** Returns the text with {0}, {1} ... filled with the values in order */
	protected String format(String[] values)
	{
		Object parameters = prapareForParameters();
		for (int i = 0; i < values.length; i++)
			setParameterValue(parameters, i, values[i]);
		return createParametrizedText(parameters);
	}

	/** Logs the text at this message's level under its global code, with the throwable's stack trace */
	protected void logText(MIRLogger logger, Throwable th, String text)
	{
		LogEvent logEvent = new LogEvent(text, getLevel(), getGlobalCode(), null);
		if (th != null)
			logEvent.setStackTrace(th);
		logger.log(logEvent);
	}

	/** Returns "[global code] text" */
	protected String messageText(String text)
	{
		return new StringBuffer("[").append(getGlobalCode()).append("] ").append(text).toString();
	}
}
