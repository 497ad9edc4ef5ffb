package MITI.messages.MIRModelBridge;

import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * The model bridge messages
 */
public class MBCM extends TextLiteralsCollection
{
	/**
	 * Prefix used for messaging
	 */
	public final static String PREFIX = "MBCM";

	protected String getDocumentId()
	{
		return "MIRModelBridge";
	}

	/**
	 * Simple wrapper for message literal w/o parameters
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage()
		{
			return messageText(getText());
		}
	}

	/**
	 * Simple wrapper for message literal with one string parameter
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message
		 */
		public final void log(MIRLogger logger, Throwable th, String param1)
		{
			logText(logger, th, format(new String[]{param1}));
		}

		/**
		 * Log this message to logger attached to the current execution context
		 */
		public final void log(String param1)
		{
			log (MIRLogger.getLogger (), null, param1);
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1)
		{
			return messageText(format(new String[]{param1}));
		}
	}

	/**
	 * Simple wrapper for message literal with two string parameters
	 */
	public static class MessageInstance_String_String extends MessageLiteral
	{
		public MessageInstance_String_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message
		 */
		public final void log(MIRLogger logger, Throwable th, String param1, String param2)
		{
			logText(logger, th, format(new String[]{param1, param2}));
		}

		/**
		 * Log this message to logger attached to the current execution context
		 */
		public final void log(String param1, String param2)
		{
			log (MIRLogger.getLogger (), null, param1, param2);
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1, String param2)
		{
			return messageText(format(new String[]{param1, param2}));
		}
	}

	/**
	 * Boolean value false.
	 */
	public final static TextLiteral BOOLEAN_ENUM_VALUE_FALSE = new TextLiteral(
		"False",
		"BOOLEAN_ENUM_VALUE_FALSE",
		"False"
	);

	/**
	 * Boolean value true.
	 */
	public final static TextLiteral BOOLEAN_ENUM_VALUE_TRUE = new TextLiteral(
		"True",
		"BOOLEAN_ENUM_VALUE_TRUE",
		"True"
	);

	/**
	 * Values of a boolean option: False is at 0 and True at 1.
	 */
	public final static BridgeOptionEnumerationLiteral BOOLEAN_ENUM = new BridgeOptionEnumerationLiteral(
		"BOOLEAN_ENUM",
		"BOOLEAN_ENUM",
		"",
		new TextLiteral[]{
			BOOLEAN_ENUM_VALUE_FALSE,
			BOOLEAN_ENUM_VALUE_TRUE
		}
	);

	/**
	 * Unhandled exception in a bridge.
	 */
	public final static MessageInstance_String_String UNHANDLED_EXCEPTION = new MessageInstance_String_String(
		"1",
		"UNHANDLED_EXCEPTION",
		"Unhandled exception: {0} ({1})",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"FATAL",
		null
	);

	/**
	 * Model exception in a java bridge.
	 */
	public final static MessageInstance_String MIR_EXCEPTION_IN_JAVA_BRIDGE = new MessageInstance_String(
		"2",
		"MIR_EXCEPTION_IN_JAVA_BRIDGE",
		"Java bridge failed: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Environment variable passed to MIMB.
	 */
	public final static MessageInstance_String_String ENVIRONMENT_VARIABLE = new MessageInstance_String_String(
		"3",
		"ENVIRONMENT_VARIABLE",
		"Environment variable {0}={1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"DEBUG",
		null
	);

	/**
	 * MIMB command line.
	 */
	public final static MessageInstance_String MIMB_COMMAND = new MessageInstance_String(
		"4",
		"MIMB_COMMAND",
		"MIMB command: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"DEBUG",
		null
	);

	/**
	 * MIMB gave no response but printed something.
	 */
	public final static MessageInstance_String EMPTY_MIMB_RESPONSE_WITH_STDOUT = new MessageInstance_String(
		"5",
		"EMPTY_MIMB_RESPONSE_WITH_STDOUT",
		"MIMB returned no response. Its output was: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * MIMB gave no response.
	 */
	public final static MessageInstance EMPTY_MIMB_RESPONSE = new MessageInstance(
		"6",
		"EMPTY_MIMB_RESPONSE",
		"MIMB returned no response.",
		null,
		"ERROR",
		null
	);

	/**
	 * A required bridge option is missing or empty.
	 */
	public final static MessageInstance_String MISSING_OPTION = new MessageInstance_String(
		"7",
		"MISSING_OPTION",
		"The required option {0} is missing.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * A bridge option's value is not one of its enumeration.
	 */
	public final static MessageInstance_String_String WRONG_OPTION_VALUE = new MessageInstance_String_String(
		"8",
		"WRONG_OPTION_VALUE",
		"The option {0} does not take the value {1}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"ERROR",
		null
	);

	static
	{
		new MBCM().loadLocalizations();
	}

	protected void listAllTextLiterals(Map registry)
	{
		registry.put(BOOLEAN_ENUM_VALUE_FALSE.getId(),BOOLEAN_ENUM_VALUE_FALSE);
		registry.put(BOOLEAN_ENUM_VALUE_TRUE.getId(),BOOLEAN_ENUM_VALUE_TRUE);
		registry.put(BOOLEAN_ENUM.getId(),BOOLEAN_ENUM);
		registry.put(UNHANDLED_EXCEPTION.getId(),UNHANDLED_EXCEPTION);
		registry.put(MIR_EXCEPTION_IN_JAVA_BRIDGE.getId(),MIR_EXCEPTION_IN_JAVA_BRIDGE);
		registry.put(ENVIRONMENT_VARIABLE.getId(),ENVIRONMENT_VARIABLE);
		registry.put(MIMB_COMMAND.getId(),MIMB_COMMAND);
		registry.put(EMPTY_MIMB_RESPONSE_WITH_STDOUT.getId(),EMPTY_MIMB_RESPONSE_WITH_STDOUT);
		registry.put(EMPTY_MIMB_RESPONSE.getId(),EMPTY_MIMB_RESPONSE);
		registry.put(MISSING_OPTION.getId(),MISSING_OPTION);
		registry.put(WRONG_OPTION_VALUE.getId(),WRONG_OPTION_VALUE);
	}
}
