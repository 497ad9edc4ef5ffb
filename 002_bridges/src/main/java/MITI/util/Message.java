package MITI.util;

/**
 * One message of a Log: its text, type code, code, stack trace and time.
 */
public class Message
{
	private String text;
	private byte type;
	private byte count;
	private String code;
	private String stackTrace;
	private long time;

	/**
	 * Constructor
	 * @param text message text
	 * @param type type code: 0 info, 1 status, 2 warning, 3 error, 4 fatal, 6 debug
	 * @param count number of occurrences
	 * @param code message code
	 * @param stackTrace stack trace, may be null
	 * @param time time of the message in milliseconds
	 */
	public Message(String text, byte type, byte count, String code, String stackTrace, long time)
	{
		this.text = text;
		this.type = type;
		this.count = count;
		this.code = code;
		this.stackTrace = stackTrace;
		this.time = time;
	}

	public String getText()
	{
		return text;
	}

	public byte getType()
	{
		return type;
	}

	public String getCode()
	{
		return code;
	}

	/** Returns "[code] text" */
	public String toString()
	{
		return "[" + code + "] " + text;
	}
}
