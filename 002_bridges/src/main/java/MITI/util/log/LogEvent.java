package MITI.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One logged message: text, level, code, time and an optional stack trace.
 */
public class LogEvent
{
	private String text;
	private int level;
	private String code;
	private Object source;
	private String stackTrace = null;
	private long time = System.currentTimeMillis();

	/**
	 * Constructor
	 * @param text message text
	 * @param level one of the MessageLiteral levels
	 * @param code message code
	 * @param source object the event comes from, may be null
	 */
	public LogEvent(String text, int level, String code, Object source)
	{
		this.text = text;
		this.level = level;
		this.code = code;
		this.source = source;
	}

	public String getText()
	{
		return text;
	}

	public int getLevel()
	{
		return level;
	}

	public String getCode()
	{
		return code;
	}

	public long getTime()
	{
		return time;
	}

	public String getStackTrace()
	{
		return stackTrace;
	}

	/** Keeps the printed stack trace of the throwable */
	public void setStackTrace(Throwable th)
	{
		StringWriter out = new StringWriter();
		th.printStackTrace(new PrintWriter(out));
		stackTrace = out.toString();
	}
}
