package MITI.messages.MIR;

import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * The common model messages
 */
public class MIRC extends TextLiteralsCollection
{
	/**
	 * Prefix used for messaging
	 */
	public final static String PREFIX = "MIRC";

	protected String getDocumentId()
	{
		return "MIR";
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
		 * Log this message to logger attached to the current execution context
		 */
		public final void log(Throwable th, String param1)
		{
			logText(MIRLogger.getLogger (), th, format(new String[]{param1}));
		}
	}

	/**
	 * General failure.
	 */
	public final static MessageInstance_String GENERAL_FAILURE = new MessageInstance_String(
		"1",
		"GENERAL_FAILURE",
		"General failure: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"FATAL",
		null
	);

	static
	{
		new MIRC().loadLocalizations();
	}

	protected void listAllTextLiterals(Map registry)
	{
		registry.put(GENERAL_FAILURE.getId(),GENERAL_FAILURE);
	}
}
