/*
 * Defines the OWB bridge's option literals and message literals as static constants, and registers
 * each one under its id in listAllTextLiterals. Three nested wrapper classes differ only in the
 * number of string parameters that their log and getMessage methods take. All three prepend PREFIX
 * and an underscore to the inherited global code. The static initializer runs loadLocalizations
 * once, when the class is first used.
 */
package MITI.messages.MIROracleWarehouseBuilderOmb;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * The Oracle Warehouse Builder bridge messages
 */
public class MBC_OWB extends TextLiteralsCollection
{
	/**
	 * Prefix used for messaging
	 */
	public final static String PREFIX = "MBC_OWB";

	/**
	 * The document id names this collection of literals.
	 */
	protected String getDocumentId()
	{
		return "MIROracleWarehouseBuilderOmb";
	}

	/**
	 * Simple wrapper for message literal w/o parameters
	 */
	public static class MessageInstance extends MessageLiteral
	{
		/**
		 * The arguments are passed through unchanged. For the messages below these are the key
		 * hint (the number after the prefix), the id, the text with {n} placeholders, the
		 * parameters, the level and the possible causes.
		 */
		public MessageInstance(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			// The same prefix rule appears in each wrapper. The tests expect
			// MSG_ID_FINISH_PROCESSING, with key hint 10, to appear as MBC_OWB_10.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message to logger attached to the current execution context
		 */
		public final void log()
		{
			// With no parameters the text is logged as is, and no exception is attached.
			logText(MIRLogger.getLogger (), null, getText());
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
		/**
		 * Used for messages with a single {0} placeholder, such as GENERAL_ERROR,
		 * MSG_ID_UNDEF_PARAM, MSG_ID_WRONG_OMB_BOOL_VALUE and MSG_ID_WRONG_OMB_INT_VALUE.
		 */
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
		public final void log(String param1)
		{
			// The single argument fills {0}. For example, MSG_ID_UNDEF_PARAM with Project reads
			// "The option Project is not set."
			logText(MIRLogger.getLogger (), null, format(new String[]{param1}));
		}

		/**
		 * Log this message with an exception to logger attached to the current execution context
		 */
		public final void log(Throwable th, String param1)
		{
			// The same text as the other log method, but the throwable goes to the logger along
			// with it. Only this one-parameter wrapper offers that.
			logText(MIRLogger.getLogger (), th, format(new String[]{param1}));
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1)
		{
			// The formatted text is returned with the global code prefix, so the caller can wrap
			// it or rethrow it instead of logging it.
			return messageText(format(new String[]{param1}));
		}
	}

	/**
	 * Simple wrapper for message literal with two string parameters
	 */
	public static class MessageInstance_String_String extends MessageLiteral
	{
		/**
		 * Used for messages with {0} and {1}: wrong option values, retrieval failures, OMB traces,
		 * unresolved references and objects that are not carried over or are left out.
		 */
		public MessageInstance_String_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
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
		public final void log(String param1, String param2)
		{
			// The arguments fill {0} and {1} in order. For example, MSG_ID_WRONG_PARAM with Port
			// and 15x21 reads "The option Port does not take the value 15x21."
			logText(MIRLogger.getLogger (), null, format(new String[]{param1, param2}));
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1, String param2)
		{
			// Unlike MessageInstance_String, this wrapper has no variant that takes a throwable.
			return messageText(format(new String[]{param1, param2}));
		}
	}

	/**
	 * Host.
	 */
	public final static BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(
		"Host",
		"BP_HOST",
		"Host",
		"Host",
		"String",
		"Host of the OWB repository database.",
		null,
		null
	);

	/**
	 * Port.
	 */
	public final static BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(
		"Port",
		"BP_PORT",
		"Port",
		"Port",
		"String",
		"Port of the OWB repository database, a number.",
		null,
		null
	);

	/**
	 * Service.
	 */
	public final static BridgeOptionLiteral BP_SERVICE = new BridgeOptionLiteral(
		"Service",
		"BP_SERVICE",
		"Service",
		"Service",
		"String",
		"Service name of the OWB repository database.",
		null,
		null
	);

	/**
	 * Repository.
	 */
	public final static BridgeOptionLiteral BP_REPOSITORY = new BridgeOptionLiteral(
		"Repository",
		"BP_REPOSITORY",
		"Repository",
		"Repository",
		"String",
		"OWB repository; empty for the user's own.",
		null,
		null
	);

	/**
	 * Project.
	 */
	public final static BridgeOptionLiteral BP_PROJECT_I = new BridgeOptionLiteral(
		"Project",
		"BP_PROJECT_I",
		"Project",
		"Project",
		"String",
		"OWB project; <Repository_Structure_Request> to browse the repository. A final word DEBUG logs every OMB command.",
		null,
		null
	);

	/**
	 * Override.
	 */
	public final static BridgeOptionLiteral BP_OVERRIDE = new BridgeOptionLiteral(
		"Override",
		"BP_OVERRIDE",
		"Override",
		"Override",
		"Boolean",
		"Specifies if an existing project of the same name is replaced.",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE
	);

	/**
	 * User.
	 */
	public final static BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(
		"User",
		"BP_USER",
		"User",
		"User",
		"String",
		"User name.",
		null,
		null
	);

	/**
	 * Password.
	 */
	public final static BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
		"Password",
		"BP_PASSWORD",
		"Password",
		"Password",
		"Password",
		"User password.",
		null,
		null
	);

	/**
	 * OWB home path.
	 */
	public final static BridgeOptionLiteral BP_OWB_HOME_PATH = new BridgeOptionLiteral(
		"OWB home path",
		"BP_OWB_HOME_PATH",
		"OWB home path",
		"OWB home path",
		"Directory",
		"Directory where OWB is installed.",
		null,
		null
	);

	/**
	 * Connecting to the OWB repository...
	 */
	public final static MessageInstance MSG_ID_CONNECTION = new MessageInstance(
		"1",
		"MSG_ID_CONNECTION",
		"Connecting to the OWB repository...",
		null,
		"STATUS",
		null
	);

	/**
	 * Connected to the OWB repository.
	 */
	public final static MessageInstance MSG_ID_ENGINE_CONNECTED = new MessageInstance(
		"2",
		"MSG_ID_ENGINE_CONNECTED",
		"Connected to the OWB repository.",
		null,
		"STATUS",
		null
	);

	/**
	 * Retrieving the project...
	 */
	public final static MessageInstance MSG_ID_START_RETRIEVING = new MessageInstance(
		"3",
		"MSG_ID_START_RETRIEVING",
		"Retrieving the project...",
		null,
		"STATUS",
		null
	);

	/**
	 * Project retrieved.
	 */
	public final static MessageInstance MSG_ID_FINSH_RETRIEVING = new MessageInstance(
		"4",
		"MSG_ID_FINSH_RETRIEVING",
		"Project retrieved.",
		null,
		"STATUS",
		null
	);

	/**
	 * Adjusting references...
	 */
	public final static MessageInstance MSG_ID_START_REFS_ADJUSTING = new MessageInstance(
		"5",
		"MSG_ID_START_REFS_ADJUSTING",
		"Adjusting references...",
		null,
		"STATUS",
		null
	);

	/**
	 * References adjusted.
	 */
	public final static MessageInstance MSG_ID_FINISH_REFS_ADJUSTING = new MessageInstance(
		"6",
		"MSG_ID_FINISH_REFS_ADJUSTING",
		"References adjusted.",
		null,
		"STATUS",
		null
	);

	/**
	 * Validating...
	 */
	public final static MessageInstance MSG_ID_START_VALIDATION = new MessageInstance(
		"7",
		"MSG_ID_START_VALIDATION",
		"Validating...",
		null,
		"STATUS",
		null
	);

	/**
	 * Validated.
	 */
	public final static MessageInstance MSG_ID_FINISH_VALIDATION = new MessageInstance(
		"8",
		"MSG_ID_FINISH_VALIDATION",
		"Validated.",
		null,
		"STATUS",
		null
	);

	/**
	 * Processing...
	 */
	public final static MessageInstance MSG_ID_START_PROCESSING = new MessageInstance(
		"9",
		"MSG_ID_START_PROCESSING",
		"Processing...",
		null,
		"STATUS",
		null
	);

	/**
	 * Processed.
	 */
	public final static MessageInstance MSG_ID_FINISH_PROCESSING = new MessageInstance(
		"10",
		"MSG_ID_FINISH_PROCESSING",
		"Processed.",
		null,
		"STATUS",
		null
	);

	/**
	 * Disconnected from the OWB repository.
	 */
	public final static MessageInstance MSG_ID_ENGINE_DISCONNECTED = new MessageInstance(
		"11",
		"MSG_ID_ENGINE_DISCONNECTED",
		"Disconnected from the OWB repository.",
		null,
		"STATUS",
		null
	);

	/**
	 * The model cannot be transferred.
	 */
	public final static MessageInstance MSG_ID_CANNOT_IMPORT_MODEL = new MessageInstance(
		"12",
		"MSG_ID_CANNOT_IMPORT_MODEL",
		"The model cannot be transferred.",
		null,
		"ERROR",
		null
	);

	/**
	 * Error:
	 */
	public final static MessageInstance_String GENERAL_ERROR = new MessageInstance_String(
		"13",
		"GENERAL_ERROR",
		"Error: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * The option
	 */
	public final static MessageInstance_String MSG_ID_UNDEF_PARAM = new MessageInstance_String(
		"14",
		"MSG_ID_UNDEF_PARAM",
		"The option {0} is not set.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * The option
	 */
	public final static MessageInstance_String_String MSG_ID_WRONG_PARAM = new MessageInstance_String_String(
		"15",
		"MSG_ID_WRONG_PARAM",
		"The option {0} does not take the value {1}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"ERROR",
		null
	);

	/**
	 * OMB returned
	 */
	public final static MessageInstance_String MSG_ID_WRONG_OMB_BOOL_VALUE = new MessageInstance_String(
		"16",
		"MSG_ID_WRONG_OMB_BOOL_VALUE",
		"OMB returned {0} where a boolean (0 or 1) was expected.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * OMB returned
	 */
	public final static MessageInstance_String MSG_ID_WRONG_OMB_INT_VALUE = new MessageInstance_String(
		"17",
		"MSG_ID_WRONG_OMB_INT_VALUE",
		"OMB returned {0} where a number was expected.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Cannot retrieve the
	 */
	public final static MessageInstance_String_String MSG_ID_CANNOT_RETRIVE = new MessageInstance_String_String(
		"18",
		"MSG_ID_CANNOT_RETRIVE",
		"Cannot retrieve the {0} {1}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * OMB:
	 */
	public final static MessageInstance_String_String MSG_ID_OMB_QUERY = new MessageInstance_String_String(
		"19",
		"MSG_ID_OMB_QUERY",
		"OMB: {0} -> {1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"INFO",
		null
	);

	/**
	 * The
	 */
	public final static MessageInstance_String_String MSG_ID_UNRESOLVED_REF = new MessageInstance_String_String(
		"20",
		"MSG_ID_UNRESOLVED_REF",
		"The {0} refers to {1}, which the project does not hold; it is not carried over.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * The
	 */
	public final static MessageInstance_String_String MSG_ID_NOT_PROCESSED = new MessageInstance_String_String(
		"21",
		"MSG_ID_NOT_PROCESSED",
		"The {0} {1} could not be carried over.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Cannot be exported
	 */
	public final static MessageInstance_String_String MSG_ID_NOT_EXPORTED = new MessageInstance_String_String(
		"22",
		"MSG_ID_NOT_EXPORTED",
		"The {0} is left out: {1}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Java runs static initializers in textual order. Because this block follows every constant,
	 * all literals are assigned before loadLocalizations runs.
	 */
	static
	{
		new MBC_OWB().loadLocalizations();
	}

	/**
	 * Each literal is stored under its own id. Adding a constant without adding a line here leaves
	 * it out of the registry.
	 */
	protected void listAllTextLiterals(Map registry)
	{
		// Host, Port and Service identify the repository database. The tests pass localhost, 1521
		// and ORCL.
		registry.put(BP_HOST.getId(),BP_HOST);
		// Port is typed String. The tests expect a non-numeric value such as 15x21 to be rejected
		// with MSG_ID_WRONG_PARAM.
		registry.put(BP_PORT.getId(),BP_PORT);
		registry.put(BP_SERVICE.getId(),BP_SERVICE);
		// The tests expect a repository that does not exist, such as ELSEWHERE, to fail the import
		// with a message naming it.
		registry.put(BP_REPOSITORY.getId(),BP_REPOSITORY);
		// Besides a project name, this option takes the browse request, or a name followed by
		// DEBUG. The tests expect any other trailing word to be rejected as a value of the option
		// debug.
		registry.put(BP_PROJECT_I.getId(),BP_PROJECT_I);
		// Override is a boolean that defaults to false. In the tests an export into an existing
		// project changes nothing unless it is set to true.
		registry.put(BP_OVERRIDE.getId(),BP_OVERRIDE);
		registry.put(BP_USER.getId(),BP_USER);
		// Password has its own option type, and the tests expect it to be masked as ****** in OMB
		// traces.
		registry.put(BP_PASSWORD.getId(),BP_PASSWORD);
		// The tests set this to the folder that holds repository/OWBREPOS.omb.
		registry.put(BP_OWB_HOME_PATH.getId(),BP_OWB_HOME_PATH);
		// Entries 1 to 11 are STATUS messages that mark the start and end of each bridge phase. In
		// MIRModelBridgeTest they are logged with type 1.
		registry.put(MSG_ID_CONNECTION.getId(),MSG_ID_CONNECTION);
		registry.put(MSG_ID_ENGINE_CONNECTED.getId(),MSG_ID_ENGINE_CONNECTED);
		registry.put(MSG_ID_START_RETRIEVING.getId(),MSG_ID_START_RETRIEVING);
		registry.put(MSG_ID_FINSH_RETRIEVING.getId(),MSG_ID_FINSH_RETRIEVING);
		registry.put(MSG_ID_START_REFS_ADJUSTING.getId(),MSG_ID_START_REFS_ADJUSTING);
		registry.put(MSG_ID_FINISH_REFS_ADJUSTING.getId(),MSG_ID_FINISH_REFS_ADJUSTING);
		registry.put(MSG_ID_START_VALIDATION.getId(),MSG_ID_START_VALIDATION);
		registry.put(MSG_ID_FINISH_VALIDATION.getId(),MSG_ID_FINISH_VALIDATION);
		registry.put(MSG_ID_START_PROCESSING.getId(),MSG_ID_START_PROCESSING);
		registry.put(MSG_ID_FINISH_PROCESSING.getId(),MSG_ID_FINISH_PROCESSING);
		registry.put(MSG_ID_ENGINE_DISCONNECTED.getId(),MSG_ID_ENGINE_DISCONNECTED);
		// MSG_ID_CANNOT_IMPORT_MODEL is an ERROR. The tests expect it wrapped in GENERAL_ERROR as
		// "[MBC_OWB_13] Error: [MBC_OWB_12] The model cannot be transferred."
		registry.put(MSG_ID_CANNOT_IMPORT_MODEL.getId(),MSG_ID_CANNOT_IMPORT_MODEL);
		registry.put(GENERAL_ERROR.getId(),GENERAL_ERROR);
		registry.put(MSG_ID_UNDEF_PARAM.getId(),MSG_ID_UNDEF_PARAM);
		registry.put(MSG_ID_WRONG_PARAM.getId(),MSG_ID_WRONG_PARAM);
		// The two OMB value messages are warnings. {0} is the text that OMB returned when a
		// boolean 0 or 1, or a number, was expected.
		registry.put(MSG_ID_WRONG_OMB_BOOL_VALUE.getId(),MSG_ID_WRONG_OMB_BOOL_VALUE);
		registry.put(MSG_ID_WRONG_OMB_INT_VALUE.getId(),MSG_ID_WRONG_OMB_INT_VALUE);
		registry.put(MSG_ID_CANNOT_RETRIVE.getId(),MSG_ID_CANNOT_RETRIVE);
		// The only INFO message. The tests expect one for each OMB command in debug mode, such as
		// "OMB: OMBLIST ORACLE_MODULES -> SRC DWH".
		registry.put(MSG_ID_OMB_QUERY.getId(),MSG_ID_OMB_QUERY);
		registry.put(MSG_ID_UNRESOLVED_REF.getId(),MSG_ID_UNRESOLVED_REF);
		registry.put(MSG_ID_NOT_PROCESSED.getId(),MSG_ID_NOT_PROCESSED);
		// MSG_ID_NOT_EXPORTED takes the object's name and the reason, as in "The X_1ST.LINE_NO is
		// left out: its data type has no OWB equivalent."
		registry.put(MSG_ID_NOT_EXPORTED.getId(),MSG_ID_NOT_EXPORTED);
	}
}
