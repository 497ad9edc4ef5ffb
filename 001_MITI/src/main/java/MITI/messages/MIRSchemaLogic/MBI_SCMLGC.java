package MITI.messages.MIRSchemaLogic;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.ParameterizedTextLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * The Schemalogic bridge messages
 */
public class MBI_SCMLGC extends TextLiteralsCollection
{
	/**
	 * Prefix used for messaging
	 */
	public final static String PREFIX = "MBI_SCMLGC";

	/**
	 * Return id for the resource bundle
	 * 
	 * @return resource bundle document id
	 */
	protected String getDocumentId()
	{
		// This id names the resource bundle the localized texts come from. It matches the package
		// name, and changing it points the lookup at a different bundle.
		return "MIRSchemaLogic";
	}

	/**
	 * Simple wrapper for text literals
	 */
	public static class TextInstance extends ParameterizedTextLiteral
	{
		/**  
		 * Pattern constructor 
		 * 
		 * @param keyHint      - text literal key text hint for initialization
		 * @param id           - text literal id
		 * @param text         - text literal text
		 * @param parameterPatterns - text literal parameters
		 */
		public TextInstance(String keyHint, String id, String text, TextLiteralParameter[] parameterPatterns)
		{
			// The text instances in this collection all pass null for the parameter patterns. The
			// text is used only as is, through toString().
			super (keyHint, id, text, parameterPatterns);
		}

		/**
		 * Build text with applied parameters
		 * 
		 * @return built text literal text with applied parameters
		 */
		public final String toString()
		{
			// No parameters are applied: this returns the stored text. Because it overrides
			// Object.toString, string concatenation of the instance yields the text. For
			// BRIDGE_FORMAT_NAME that is "SchemaLogic server".
			return getText ();
		}
	}

	/**
	 * Simple wrapper for message literal with one string parameter
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		/**  
		 * Pattern constructor 
		 * 
		 * @param keyHint      - message literal key text hint for initialization
		 * @param id           - message literal id
		 * @param text         - message literal text
		 * @param parameters   - message literal parameters stubs
		 * @param level        - message literal level
		 * @param possibleCauses - message literal possible causes
		 */
		public MessageInstance_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			// The parameter stubs describe the placeholders that toString(String) fills. Each
			// single-string message below passes exactly one stub, with index "0".
			super (keyHint, id, text, parameters, level,possibleCauses);
		}

		/**
		 * Provide global message code
		 */
		public String getGlobalCode()
		{
			// Every code from this collection carries the collection prefix, so codes stay
			// distinct from those of other message collections. For example, a base code of "3"
			// becomes "MBI_SCMLGC_3". The same rule is repeated in each message wrapper below and
			// should be changed in all of them together.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Build message from the text with applied parameters
		 * 
		 * @param param1             - parameter value
		 * @return built text with applied parameter values
		 */
		public final String toString(String param1)
		{
			// A new parameter holder is made on every call, so values given to one call do not
			// carry over into the next.
			Object parameters = prapareForParameters();
			// Index 0 fills the {0} placeholder of the message text. The index, not the call
			// order, decides which placeholder receives the value.
			setParameterValue (parameters, 0, param1);
			return createParametrizedText (parameters);
		}

		/**
		 * Log this message
		 * 
		 * @param logger - log will be added here
		 * @param th     - exception to log, can be null
		 * @param param1 - parameter
		 */
		public final void log(MIRLogger logger, Throwable th, String param1)
		{
			String text = toString(param1);

			// The text and the prefixed code are both worked out before the logger is touched. If
			// logger is null, the call to logger.log further down throws a NullPointerException
			// after this work has been done.
			LogEvent logEvent = new LogEvent (text, getLevel (), getGlobalCode (), null);

			// A null throwable is allowed. In that case the event is logged without a stack trace.
			if (th != null)
				logEvent.setStackTrace (th);

			logger.log (logEvent);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param param1 - parameter
		 */
		public final void log(String param1)
		{
			// Delegates to the three-argument form with no throwable, using the logger returned by
			// MIRLogger.getLogger(). The other short log overloads follow the same pattern, so all
			// the logging behavior lives in one method.
			log (MIRLogger.getLogger (),null, param1);
		}

		/**
		 * Log this message to logger
		 * 
		 * @param logger - log will be added here
		 * @param param1 - parameter
		 */
		public final void log(MIRLogger logger, String param1)
		{
			log (logger, null, param1);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param th     - exception to log, can be null
		 * @param param1 - parameter
		 */
		public final void log(Throwable th, String param1)
		{
			log (MIRLogger.getLogger (), th, param1);
		}
		
		/**
		 * Return message text with global code prefix
		 * 
		 * @param param1 - parameter
		 */
		public final String getMessage(String param1)
		{
			// The result has the form "[code] text". For example, a base code of "3" with
			// parameter "abc" gives "[MBI_SCMLGC_3] Server URL is not accepted: abc". Since the
			// prefixed getGlobalCode is used, the code appears here already prefixed.
			return new StringBuffer("[").append(getGlobalCode()).append("] ").append(toString(param1)).toString();
		}
	}

	/**
	 * Simple wrapper for message literal with two string parameters
	 */
	public static class MessageInstance_String_String extends MessageLiteral
	{
		/**  
		 * Pattern constructor 
		 * 
		 * @param keyHint      - message literal key text hint for initialization
		 * @param id           - message literal id
		 * @param text         - message literal text
		 * @param parameters   - message literal parameters stubs
		 * @param level        - message literal level
		 * @param possibleCauses - message literal possible causes
		 */
		public MessageInstance_String_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			// Each two-string message below passes two stubs, with indexes "0" and "1", matching
			// the two slots set in toString(String, String).
			super (keyHint, id, text, parameters, level,possibleCauses);
		}

		/**
		 * Provide global message code
		 */
		public String getGlobalCode()
		{
			// Same prefixing rule as the single-parameter wrapper: a base code of "2" becomes
			// "MBI_SCMLGC_2".
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Build message from the text with applied parameters
		 * 
		 * @param param1             - first parameter value
		 * @param param2             - second parameter value
		 * @return built text with applied parameter values
		 */
		public final String toString(String param1, String param2)
		{
			// A new parameter holder is made per call. Both slots are set before the text is
			// built.
			Object parameters = prapareForParameters();
			// param1 fills {0} and param2 fills {1}. For LOGIN_FAILED, the call toString("srv",
			// "denied") gives "Failed to login to srv. Message from client: denied".
			setParameterValue (parameters, 0, param1);
			setParameterValue (parameters, 1, param2);
			return createParametrizedText (parameters);
		}

		/**
		 * Log this message
		 * 
		 * @param logger - log will be added here
		 * @param th     - exception to log, can be null
		 * @param param1 - first parameter
		 * @param param2 - second parameter
		 */
		public final void log(MIRLogger logger, Throwable th, String param1, String param2)
		{
			String text = toString(param1, param2);

			// As in the single-parameter form, the text is built from both parameters before the
			// event is created, and a null logger fails only at logger.log.
			LogEvent logEvent = new LogEvent (text, getLevel (), getGlobalCode (), null);

			// A null throwable is allowed and only skips the stack trace.
			if (th != null)
				logEvent.setStackTrace (th);

			logger.log (logEvent);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param param1 - first parameter
		 * @param param2 - second parameter
		 */
		public final void log(String param1, String param2)
		{
			log (MIRLogger.getLogger (),null, param1, param2);
		}

		/**
		 * Log this message to logger
		 * 
		 * @param logger - log will be added here
		 * @param param1 - first parameter
		 * @param param2 - second parameter
		 */
		public final void log(MIRLogger logger, String param1, String param2)
		{
			log (logger, null, param1, param2);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param th     - exception to log, can be null
		 * @param param1 - first parameter
		 * @param param2 - second parameter
		 */
		public final void log(Throwable th, String param1, String param2)
		{
			log (MIRLogger.getLogger (), th, param1, param2);
		}
		
		/**
		 * Return message text with global code prefix
		 * 
		 * @param param1 - first parameter
		 * @param param2 - second parameter
		 */
		public final String getMessage(String param1, String param2)
		{
			// The result has the form "[code] text", for example "[MBI_SCMLGC_11] Fetched content
			// class: a (b)" when the base code is "11".
			return new StringBuffer("[").append(getGlobalCode()).append("] ").append(toString(param1, param2)).toString();
		}
	}
	
	/**
	 * Simple wrapper for message literal w/o parameters
	 */
	public static class MessageInstance extends MessageLiteral
	{
		/**  
		 * Pattern constructor 
		 * 
		 * @param keyHint      - message literal key text hint for initialization
		 * @param id           - message literal id
		 * @param text         - message literal text
		 * @param parameters   - message literal parameters stubs
		 * @param level        - message literal level
		 * @param possibleCauses - message literal possible causes
		 */
		public MessageInstance(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			// The messages built with this wrapper pass null parameters, since their texts contain
			// no placeholders.
			super (keyHint, id, text, parameters, level,possibleCauses);
		}

		/**
		 * Provide global message code
		 */
		public String getGlobalCode()
		{
			// Same prefixing rule as the other wrappers. Messages without parameters get the
			// "MBI_SCMLGC_" prefix too.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Build message from the text with applied parameters
		 * 
		 * @return built text with applied parameter values
		 */
		public final String toString()
		{
			// There are no parameters to apply, so the stored text is returned as is. This method
			// overrides Object.toString, so string concatenation of the instance yields the
			// message text.
			return getText ();
		}

		/**
		 * Log this message
		 * 
		 * @param logger - log will be added here
		 * @param th     - exception to log, can be null
		 */
		public final void log(MIRLogger logger, Throwable th)
		{
			String text = toString();

			// The text comes from the no-argument toString above. No parameter holder is involved.
			LogEvent logEvent = new LogEvent (text, getLevel (), getGlobalCode (), null);

			// A null throwable is allowed and only skips the stack trace.
			if (th != null)
				logEvent.setStackTrace (th);

			logger.log (logEvent);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 */
		public final void log()
		{
			log (MIRLogger.getLogger (),null);
		}

		/**
		 * Log this message to logger
		 * 
		 * @param logger - log will be added here
		 */
		public final void log(MIRLogger logger)
		{
			log (logger, null);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param th     - exception to log, can be null
		 */
		public final void log(Throwable th)
		{
			log (MIRLogger.getLogger (), th);
		}	
		
		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage()
		{
			// The result has the form "[code] text", for example "[MBI_SCMLGC_5] Unexpected return
			// from SchemaLogic API call." when the base code is "5".
			return new StringBuffer("[").append(getGlobalCode()).append("] ").append(toString()).toString();
		}
	}

	/**
	 * Simple wrapper for message literal with one int parameter
	 */
	public static class MessageInstance_int extends MessageLiteral
	{
		/**  
		 * Pattern constructor 
		 * 
		 * @param keyHint      - message literal key text hint for initialization
		 * @param id           - message literal id
		 * @param text         - message literal text
		 * @param parameters   - message literal parameters stubs
		 * @param level        - message literal level
		 * @param possibleCauses - message literal possible causes
		 */
		public MessageInstance_int(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			// Each int message below declares a single "int" stub with index "0", which
			// toString(int) fills with the decimal text of the value.
			super (keyHint, id, text, parameters, level,possibleCauses);
		}

		/**
		 * Provide global message code
		 */
		public String getGlobalCode()
		{
			// Same prefixing rule as the other wrappers.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Build message from the text with applied parameters
		 * 
		 * @param param1             - parameter value
		 * @return built text with applied parameter values
		 */
		public final String toString(int param1)
		{
			// The int is stored as its decimal text, because parameter values are set as strings.
			Object parameters = prapareForParameters();
			// Integer.toString keeps the sign and has no grouping separators. For example, 1200
			// becomes "1200" and -1 becomes "-1", so FETCHED_CONTENT_CLASSES with 1200 reads
			// "Fetched 1200 content classes."
			setParameterValue (parameters, 0, Integer.toString (param1));
			return createParametrizedText (parameters);
		}

		/**
		 * Log this message
		 * 
		 * @param logger - log will be added here
		 * @param th     - exception to log, can be null
		 * @param param1 - parameter
		 */
		public final void log(MIRLogger logger, Throwable th, int param1)
		{
			String text = toString(param1);

			// The text is built from the int parameter before the event is created. A null logger
			// fails only at logger.log.
			LogEvent logEvent = new LogEvent (text, getLevel (), getGlobalCode (), null);

			// A null throwable is allowed and only skips the stack trace.
			if (th != null)
				logEvent.setStackTrace (th);

			logger.log (logEvent);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param param1 - parameter
		 */
		public final void log(int param1)
		{
			log (MIRLogger.getLogger (),null, param1);
		}

		/**
		 * Log this message to logger
		 * 
		 * @param logger - log will be added here
		 * @param param1 - parameter
		 */
		public final void log(MIRLogger logger, int param1)
		{
			log (logger, null, param1);
		}

		/**
		 * Log this message to logger attached to the current execution context
		 * 
		 * @param th     - exception to log, can be null
		 * @param param1 - parameter
		 */
		public final void log(Throwable th, int param1)
		{
			log (MIRLogger.getLogger (), th, param1);
		}
		
		/**
		 * Return message text with global code prefix
		 * 
		 * @param param1             - parameter
		 * @return built text with applied parameter values
		 */
		public final String getMessage(int param1)
		{
			// The result has the form "[code] text", for example "[MBI_SCMLGC_12] Fetched 3
			// content classes." for 3 when the base code is "12".
			return new StringBuffer("[").append(getGlobalCode()).append("] ").append(toString(param1)).toString();
		}
	}
		
	/**
	 * Import description.
	 */
	public final static TextInstance BRIDGE_SPEC_SCHEMA_LOGIC_IMPORT_DESCRIPTION = new TextInstance(
		"SchemaLogicImportDescription",
		"BRIDGE_SPEC_SCHEMA_LOGIC_IMPORT_DESCRIPTION",
		"Importing from SchemaLogic repository.",
		null
	);
	
	/**
	 * Server URL default.
	 */
	public final static TextInstance BP_SERVER_URL_DEFAULT = new TextInstance(
		"BP_SERVER_URL_DEFAULT",
		"BP_SERVER_URL_DEFAULT",
		"http://localhost:8080/SchemaServer/services/SchemaServer",
		null
	);
	
	/**
	 * Server URL.
	 */
	public final static BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral(
		"Server URL",
		"BP_SERVER_URL",
		"Server URL",
		"Server URL",
		"String",
		"URL of the SchemaServer.\nExample: http://localhost:8080/SchemaServer/services/SchemaServer\n",
		null,
		BP_SERVER_URL_DEFAULT
	);
	
	/**
	 * User.
	 */
	public final static BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(
		"User name",
		"BP_USER",
		"User name",
		"User name",
		"String",
		"User name.",
		null,
		null
	);
	
	/**
	 * User password.
	 */
	public final static BridgeOptionLiteral	BP_PASSWORD = new BridgeOptionLiteral(
		"User password",
		"BP_PASSWORD",
		"User password",
		"User password",
		"Password",
		"User password.",
		null,
		null
	);	
	
	/**
	 * Repository subset default.
	 */
	public final static TextInstance BP_REPOSITORY_SUBSET_DEFAULT = new TextInstance(
		"BP_REPOSITORY_SUBSET_DEFAULT",
		"BP_REPOSITORY_SUBSET_DEFAULT",
		"",
		null
	);
	
	/**
	 * Repository subset.
	 */
	public final static BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral(
		"Repository subset",
		"BP_REPOSITORY_SUBSET",
		"Repository subset",
		"Repository subset",
		"Repository_Subset",
		"SchemaLogic repository subset to import. Consists of semicolon separated list of SchemaLogic IDs.\nIf list is empty, whole repository content will be imported.",
		null,
		BP_REPOSITORY_SUBSET_DEFAULT
	);	
	
	/**
	 * Include pending changes.
	 */
	public final static BridgeOptionLiteral	BP_INCLUDE_PENDING = new BridgeOptionLiteral(
		"Include pending changes",
		"BP_INCLUDE_PENDING",
		"Include pending changes",
		"Include pending changes",
		"Boolean",
		"Specifies if import should include all pending changes or only approved ones.",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE		
	);
	
	/**
	 * Assigned ElementTypes as Features
	 */
	public final static TextLiteral	BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES = new TextLiteral(
		"Features",
		"BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES",
		"Features"
	);
	/**
	 * This number is the position of the literal in the array of
	 * BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM: FEATURES is at 0 and TYPES_AND_FEATURES at 1. If
	 * that array is reordered or extended, these constants must be renumbered to match.
	 */
	public final static int _BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES = 0;		
	
	/**
	 * Assigned ElementTypes as Types and Features
	 */
	public final static TextLiteral BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES = new TextLiteral(
		"Types and Features",
		"BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES",
		"Types and Features"
	);
	/**
	 * Must stay equal to the position of
	 * BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES in the enumeration array, which
	 * is the second slot.
	 */
	public final static int _BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES = 1;
	
	/**
	 * Import strategies for assigned ElementTypes
	 */
	public final static BridgeOptionEnumerationLiteral BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM = new BridgeOptionEnumerationLiteral(
		"BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM",
		"BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM",
		"",
		new TextLiteral[]{
			BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES,
			BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES
		}
	);
	
	/**
	 * Import assigned ElementTypes as
	 */
	public final static BridgeOptionLiteral BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS = new BridgeOptionLiteral(
		"Import assigned ElementTypes as",
		"BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS",
		"Import assigned ElementTypes as",
		"Import assigned ElementTypes as",
		"Enumerated",
		"Defines import strategy for assigned SchemaLogic ElementType objects.\nFeatures - imports all assigned ElementTypes as Features and their base ElementTypes as Types.\nTypes and Features - imports all assigned ElementTypes as Features and Types.\n",
		BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM,
		BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES	
	);
	
	/**
	 * Unassigned ElementTypes as Do not import
	 */
	public final static TextLiteral	BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT = new TextLiteral(
		"Do not import",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT",
		"Do not import"
	);
	/**
	 * The four unassigned-strategy constants run 0 to 3 in the same order as the array of
	 * BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM: DO_NOT_IMPORT, FEATURES, TYPES, CLASSES. An entry
	 * inserted into that array shifts every later index, so the constants after it must be
	 * renumbered too.
	 */
	public final static int _BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT = 0;
	
	/**
	 * Unassigned ElementTypes as Features
	 */
	public final static TextLiteral BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES = new TextLiteral(
		"Features",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES",
		"Features"
	);
	/**
	 * Index 1 matches the option's default value
	 * BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES, which sits in the second slot of the
	 * enumeration array.
	 */
	public final static int _BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES = 1;
	
	/**
	 * Unassigned ElementTypes as Types
	 */
	public final static TextLiteral BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES = new TextLiteral(
		"Types",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES",
		"Types"
	);
	/**
	 * Must equal the position of BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES in the
	 * enumeration array, which is the third slot.
	 */
	public final static int _BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES = 2;
	
	/**
	 * Unassigned ElementTypes as Classes
	 */
	public final static TextLiteral BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES = new TextLiteral(
		"Classes",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES",
		"Classes"
	);
	/**
	 * The last index, 3, matches BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES as the fourth
	 * and final array entry. A new strategy appended to the array would take 4.
	 */
	public final static int _BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES = 3;
	
	/**
	 * Import strategies for unassigned ElementTypes
	 */
	public final static BridgeOptionEnumerationLiteral BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM = new BridgeOptionEnumerationLiteral(
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM",
		"",
		new TextLiteral[]{
			BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT,
			BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES,
			BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES,
			BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES
		}
	);
	
	/**
	 * Import unassigned ElementTypes as
	 */
	public final static BridgeOptionLiteral BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS = new BridgeOptionLiteral(
		"Import unassigned ElementTypes as",
		"BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS",
		"Import unassigned ElementTypes as",
		"Import unassigned ElementTypes as",
		"Enumerated",
		"Defines import strategy for unassigned SchemaLogic ElementType objects.\nDo not import - skip unassigned ElementTypes.\nFeatures - imports all unassigned ElementTypes as Features and their base ElementTypes as Types.\nTypes - imports all unassigned ElementTypes as Types.\nClasses - imports all unassigned ElementTypes as Classes.\n",
		BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM,
		BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES
	);
	
	/**
	 * Path to SchemaLogic Java libraries directory default.
	 */
	public final static TextInstance BP_LIB_PATH_DEFAULT = new TextInstance(
		"BP_LIB_PATH_DEFAULT",
		"BP_LIB_PATH_DEFAULT",
		"",
		null
	);
	
	/**
	 * Path to SchemaLogic Java libraries directory.
	 */
	public final static BridgeOptionLiteral BP_LIB_PATH = new BridgeOptionLiteral(
		"SchemaLogic libraries path",
		"BP_LIB_PATH",
		"SchemaLogic libraries path",
		"SchemaLogic libraries path",
		"Directory",
		"Path to the SchemaLogic Java library files directory.\nExample: <tomcat_install_directory>/webapps/SchemaServer/WEB-INF/lib",
		null,
		BP_LIB_PATH_DEFAULT
	);
	
	/**
	 * Content root name.
	 */
	public final static TextInstance CONTENT_ROOT = new TextInstance(
		"CONTENT_ROOT",
		"CONTENT_ROOT",
		"Content Classes",
		null
	);
	
	/**
	 * Successfully logged in to SchemaLogic server.
	 */
	public final static MessageInstance_String LOGIN_SUCCESS = new MessageInstance_String(
		"1",
		"LOGIN_SUCCESS",
		"Successfuly logged in to {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"STATUS",
		null
	);
	
	/**
	 * Failed to login to SchemaLogic server.
	 */
	public final static MessageInstance_String_String LOGIN_FAILED = new MessageInstance_String_String(
		"2",
		"LOGIN_FAILED",
		"Failed to login to {0}. Message from client: {1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"ERROR",
		null
	);
	
	/**
	 * Incorrect server URL.
	 */
	public final static MessageInstance_String INCORRECT_SERVER_URL = new MessageInstance_String(
		"3",
		"INCORRECT_SERVER_URL",
		"Server URL is not accepted: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);
		
	/**
	 * Unrecognized server response.
	 */
	public final static MessageInstance_String UNRECOGNIZED_SERVER_RESPONSE = new MessageInstance_String(
		"4",
		"UNRECOGNIZED_SERVER_RESPONSE",
		"Server reponse was not recognized. Make sure server URL is not pointing to non-SchemaLogic server. Message from client: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);
	
	/**
	 * Unexpected result.
	 */
	public final static MessageInstance UNEXPECTED_RESULT = new MessageInstance(
		"5",
		"UNEXPECTED_RESULT",
		"Unexpected return from SchemaLogic API call.",
		null,
		"FATAL",
		null
	);
	
	/**
	 * Processing model.
	 */
	public final static MessageInstance PROCESSING_MODEL = new MessageInstance(
		"6",
		"PROCESSING_MODEL",
		"Processing SchemaLogic metadata...",
		null,
		"STATUS",
		null
	);
	
	/**
	 * Completed processing model.
	 */
	public final static MessageInstance COMPLETED_PROCESSING_MODEL = new MessageInstance(
		"7",
		"COMPLETED_PROCESSING_MODEL",
		"Completed processing SchemaLogic metadata.",
		null,
		"STATUS",
		null
	);
	
	/**
	 * Service exception.
	 */
	public final static MessageInstance_String SERVICE_EXCEPTION = new MessageInstance_String(
		"8",
		"SERVICE_EXCEPTION",
		"SchemaLogic service call failed: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"FATAL",
		null
	);
	
	/**
	 * Communication exception.
	 */
	public final static MessageInstance_String COMMUNICATION_EXCEPTION = new MessageInstance_String(
		"9",
		"COMMUNICATION_EXCEPTION",
		"Communication process with SchemaLogic service failed: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"FATAL",
		null
	);
	
	/**
	 * General failure.
	 */
	public final static MessageInstance_String GENERAL_FAILURE = new MessageInstance_String(
		"10",
		"GENERAL_FAILURE",
		"General failure: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"FATAL",
		null
	);
	
	/**
	 * Fetched content class.
	 */
	public final static MessageInstance_String_String FOUND_CONTENT_CLASS = new MessageInstance_String_String(
		"11",
		"FOUND_CONTENT_CLASS",
		"Fetched content class: {0} ({1})",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"DEBUG",
		null
	);
	
	/**
	 * Fetched content classes.
	 */
	public final static MessageInstance_int FETCHED_CONTENT_CLASSES = new MessageInstance_int(
		"12",
		"FETCHED_CONTENT_CLASSES",
		"Fetched {0} content classes.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","int","")
		},
		"DEBUG",
		null
	);	
	
	/**
	 * Fetched content class elements.
	 */
	public final static MessageInstance_int FETCHED_CONTENT_CLASS_ELEMENTS = new MessageInstance_int(
		"13",
		"FETCHED_CONTENT_CLASS_ELEMENTS",
		"Fetched {0} content class elements.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","int","")
		},
		"DEBUG",
		null
	);
	
	/**
	 * Bridge format name.
	 */
	public final static TextInstance BRIDGE_FORMAT_NAME = new TextInstance(
		"14",
		"BRIDGE_FORMAT_NAME",
		"SchemaLogic server",
		null
	);
	
	/**
	 * Fetched vocabulary child terms.
	 */
	public final static MessageInstance_int FETCHED_SUB_TERMS = new MessageInstance_int(
		"15",
		"FETCHED_SUB_TERMS",
		"Fetched {0} child terms.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","int","")
		},
		"DEBUG",
		null
	);
	
	/**
	 * Processing vocabulary.
	 */
	public final static MessageInstance_String_String PROCESSING_VOCABULARY = new MessageInstance_String_String(
		"16",
		"PROCESSING_VOCABULARY",
		"Processing vocabulary: {0} ({1})",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"DEBUG",
		null
	);
	
	/**
	 * Processing term.
	 */
	public final static MessageInstance_String_String PROCESSING_TERM = new MessageInstance_String_String(
		"17",
		"PROCESSING_TERM",
		"Processing term: {0} ({1})",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"DEBUG",
		null
	);
	
	/**
	 * Processing repository browse request.
	 */
	public final static MessageInstance PROCESSING_REPOSITORY_BROWSE_REQUEST = new MessageInstance(
		"18",
		"PROCESSING_REPOSITORY_BROWSE_REQUEST",
		"Processing repository browse request...",
		null,
		"STATUS",
		null
	);
	
	/**
	 * Completed fetching repository structure.
	 */
	public final static MessageInstance DONE_FETCHING_REPOSITORY_STRUCTURE = new MessageInstance(
		"19",
		"DONE_FETCHING_REPOSITORY_STRUCTURE",
		"Repository structure is fetched.",
		null,
		"STATUS",
		null
	);
	
	/**
	 * Missing associated class.
	 */
	public final static MessageInstance_String_String WRN_MISSING_ASSOCIATED_CLASS = new MessageInstance_String_String(
		"20",
		"WRN_MISSING_ASSOCIATED_CLASS",
		"Cannot import association between Content Classes '{0}' and '{1}' because second object was not imported.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);
	
	/**
	 * Fetched element types.
	 */
	public final static MessageInstance_int FETCHED_ELEMENT_TYPES = new MessageInstance_int(
		"21",
		"FETCHED_ELEMENT_TYPES",
		"Fetched {0} element types.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","int","")
		},
		"DEBUG",
		null
	);

	
	
	/**   
	 * Load message class. After load the events would be initialized.   
	 */
	static
	{
		// Load instances
		new MBI_SCMLGC().loadLocalizations(); 
	}
	
	/**
	 * Configure registry with the values from instances created above
	 * 
	 * @param registry - map of text literal ids to text literals
	 */
	protected void listAllTextLiterals(Map registry)
	{
		// Entries are keyed by getId(), not by the key hint. The two "Features" literals share the
		// hint "Features" but have different ids, so both are kept. If two literals ever shared an
		// id, Map.put would keep only the one registered later. A literal declared above but left
		// out of this list is not in the registry.
		registry.put(BRIDGE_SPEC_SCHEMA_LOGIC_IMPORT_DESCRIPTION.getId(),BRIDGE_SPEC_SCHEMA_LOGIC_IMPORT_DESCRIPTION);
		registry.put(BP_SERVER_URL_DEFAULT.getId(),BP_SERVER_URL_DEFAULT);
		registry.put(BP_SERVER_URL.getId(),BP_SERVER_URL);
		registry.put(BP_USER.getId(),BP_USER);
		registry.put(BP_PASSWORD.getId(),BP_PASSWORD);
		registry.put(BP_REPOSITORY_SUBSET_DEFAULT.getId(),BP_REPOSITORY_SUBSET_DEFAULT);
		registry.put(BP_REPOSITORY_SUBSET.getId(),BP_REPOSITORY_SUBSET);
		registry.put(BP_INCLUDE_PENDING.getId(),BP_INCLUDE_PENDING);
		registry.put(BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES.getId(),BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES);
		registry.put(BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES.getId(),BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES);
		registry.put(BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM.getId(),BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM);
		registry.put(BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS.getId(),BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM);
		registry.put(BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS.getId(),BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS);	
		registry.put(BP_LIB_PATH_DEFAULT.getId(),BP_LIB_PATH_DEFAULT);
		registry.put(BP_LIB_PATH.getId(),BP_LIB_PATH);
		registry.put(CONTENT_ROOT.getId(),CONTENT_ROOT);
		registry.put(LOGIN_SUCCESS.getId(),LOGIN_SUCCESS);
		registry.put(LOGIN_FAILED.getId(),LOGIN_FAILED);
		registry.put(INCORRECT_SERVER_URL.getId(),INCORRECT_SERVER_URL);
		registry.put(UNRECOGNIZED_SERVER_RESPONSE.getId(),UNRECOGNIZED_SERVER_RESPONSE);
		registry.put(UNEXPECTED_RESULT.getId(),UNEXPECTED_RESULT);
		registry.put(PROCESSING_MODEL.getId(),PROCESSING_MODEL);
		registry.put(COMPLETED_PROCESSING_MODEL.getId(),COMPLETED_PROCESSING_MODEL);
		registry.put(SERVICE_EXCEPTION.getId(),SERVICE_EXCEPTION);
		registry.put(COMMUNICATION_EXCEPTION.getId(),COMMUNICATION_EXCEPTION);
		registry.put(GENERAL_FAILURE.getId(),GENERAL_FAILURE);
		registry.put(FOUND_CONTENT_CLASS.getId(),FOUND_CONTENT_CLASS);
		registry.put(FETCHED_CONTENT_CLASSES.getId(),FETCHED_CONTENT_CLASSES);
		registry.put(FETCHED_CONTENT_CLASS_ELEMENTS.getId(),FETCHED_CONTENT_CLASS_ELEMENTS);
		registry.put(BRIDGE_FORMAT_NAME.getId(),BRIDGE_FORMAT_NAME);
		registry.put(FETCHED_SUB_TERMS.getId(),FETCHED_SUB_TERMS);
		registry.put(PROCESSING_VOCABULARY.getId(),PROCESSING_VOCABULARY);
		registry.put(PROCESSING_TERM.getId(),PROCESSING_TERM);
		registry.put(PROCESSING_REPOSITORY_BROWSE_REQUEST.getId(),PROCESSING_REPOSITORY_BROWSE_REQUEST);
		registry.put(DONE_FETCHING_REPOSITORY_STRUCTURE.getId(),DONE_FETCHING_REPOSITORY_STRUCTURE);
		registry.put(WRN_MISSING_ASSOCIATED_CLASS.getId(),WRN_MISSING_ASSOCIATED_CLASS);
		registry.put(FETCHED_ELEMENT_TYPES.getId(),FETCHED_ELEMENT_TYPES);
	}
}
