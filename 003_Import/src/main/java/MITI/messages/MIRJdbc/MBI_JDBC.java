/*
 * Defines the JDBC bridge's options and its numbered messages as static literals, and registers
 * every one of them with the inherited text literal collection. Three nested wrappers cover
 * messages with zero, one or two string parameters. Each wrapper puts MBI_JDBC and an underscore
 * before the inherited global code, fills the {0} and {1} placeholders from its arguments in
 * order, and then either logs the text or returns it. The static block placed after all the
 * literals loads localizations when the class is initialized. listAllTextLiterals then puts each
 * literal into the registry under its id.
 */
package MITI.messages.MIRJdbc;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * The JDBC bridge messages
 */
public class MBI_JDBC extends TextLiteralsCollection
{
	/**
	 * Prefix used for messaging
	 */
	public final static String PREFIX = "MBI_JDBC";

	/**
	 * Names the message document of this collection; the value matches the last segment of the
	 * package, MITI.messages.MIRJdbc.
	 */
	protected String getDocumentId()
	{
		return "MIRJdbc";
	}

	/**
	 * Simple wrapper for message literal w/o parameters
	 */
	public static class MessageInstance extends MessageLiteral
	{
		/**
		 * All six arguments go straight to MessageLiteral. The key hint is the number that ends up
		 * in the global code, and the text is stored with its placeholders. Parameters are null
		 * for every literal of this kind, and possible causes are null for every message in this
		 * class.
		 */
		public MessageInstance(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			// The prefix is added on each call, not stored. For key hint "21", the test expects
			// the logged event's code to be MBI_JDBC_21, so the inherited code supplies the part
			// after the underscore.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message
		 */
		public final void log(MIRLogger logger)
		{
			// This message declares no placeholder, so the stored text is logged as it is, without
			// going through format, and no exception is attached.
			logText(logger, null, getText());
		}

		/**
		 * Log this message with an exception to logger attached to the current execution context
		 */
		public final void log(Throwable th)
		{
			// Uses the logger of the current execution context rather than one passed in, and
			// attaches the throwable to the logged text.
			logText(MIRLogger.getLogger (), th, getText());
		}

		/**
		 * Log this message to logger attached to the current execution context
		 */
		public final void log()
		{
			// Delegates to log(MIRLogger) with the context logger, so both paths share one body
			// and attach no exception.
			log (MIRLogger.getLogger ());
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage()
		{
			// Returns the plain stored text passed through messageText, which the doc comment says
			// adds the global code prefix; nothing is logged.
			return messageText(getText());
		}
	}

	/**
	 * Simple wrapper for message literal with one string parameter
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		/**
		 * Same constructor contract as MessageInstance, except that each literal of this kind
		 * declares exactly one TextLiteralParameter, named "0".
		 */
		public MessageInstance_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			// Builds the same MBI_JDBC_ prefix as the parameterless wrapper. For example,
			// MSG_DRIVER_NOT_FOUND, with key hint "31", is expected in the test as MBI_JDBC_31.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message
		 */
		public final void log(MIRLogger logger, String param1)
		{
			// The single argument is wrapped in a one-element array, so it fills {0}. For example,
			// MSG_CONNECTION_FAILED.log(logger, "jdbc:h2:mem:locked") produces "Cannot connect to
			// the database jdbc:h2:mem:locked.", which is the text the test looks for under
			// MBI_JDBC_1.
			logText(logger, null, format(new String[]{param1}));
		}

		/**
		 * Log this message with an exception to logger attached to the current execution context
		 */
		public final void log(Throwable th, String param1)
		{
			// Same formatting as the logger overload, but it goes to the context logger with the
			// throwable attached.
			logText(MIRLogger.getLogger (), th, format(new String[]{param1}));
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1)
		{
			// Formats with the one argument and returns the result through messageText without
			// logging it, so a caller can put it into an exception or combine it with another
			// message.
			return messageText(format(new String[]{param1}));
		}
	}

	/**
	 * Simple wrapper for message literal with two string parameters
	 */
	public static class MessageInstance_String_String extends MessageLiteral
	{
		/**
		 * Same constructor contract as the other wrappers, except that each literal of this kind
		 * declares two parameters, "0" and "1".
		 */
		public MessageInstance_String_String(String keyHint, String id, String text, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super (keyHint, id, text, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			// Same prefixing as the other two wrappers; the code does not depend on how many
			// parameters the message has.
			return new StringBuffer ().append (PREFIX). append ("_"). append (super.getGlobalCode ()).toString ();
		}

		/**
		 * Log this message
		 */
		public final void log(MIRLogger logger, String param1, String param2)
		{
			// param1 always fills {0} and param2 always fills {1}, wherever they sit in the text.
			// For MSG_INDEX_COLUMN_ERROR, whose text names {1} first, log(logger,
			// "CUSTOMER_EMAIL", "EMAIL") gives "Column EMAIL of index CUSTOMER_EMAIL is not a
			// column of its table." The index name therefore goes first, even though it is printed
			// second.
			logText(logger, null, format(new String[]{param1, param2}));
		}

		/**
		 * Log this message with an exception to logger attached to the current execution context
		 */
		public final void log(Throwable th, String param1, String param2)
		{
			// Formats both arguments the same way as the logger overload, then logs to the context
			// logger with the throwable attached.
			logText(MIRLogger.getLogger (), th, format(new String[]{param1, param2}));
		}

		/**
		 * Return message text with global code prefix
		 */
		public final String getMessage(String param1, String param2)
		{
			// Argument order follows the placeholder numbers, not the reading order. For
			// MSG_REFERENCE_ACROSS_MODELS, getMessage("SALES", "STOCK") gives "A foreign key of
			// catalog STOCK references catalog SALES; it is not imported." For MSG_JDBC_FAILURE,
			// {0} is the bridge's own sentence and {1} is the driver's message.
			return messageText(format(new String[]{param1, param2}));
		}
	}

	/**
	 * Catalog default.
	 */
	public final static TextLiteral BP_CATALOG_DEFAULT = new TextLiteral(
		"Catalog default",
		"BP_CATALOG_DEFAULT",
		""
	);

	/**
	 * Schema default.
	 */
	public final static TextLiteral BP_SCHEMA_JDBC_DEFAULT = new TextLiteral(
		"Schema default",
		"BP_SCHEMA_JDBC_DEFAULT",
		""
	);

	/**
	 * JDBC driver.
	 */
	public final static BridgeOptionLiteral BP_DRIVER = new BridgeOptionLiteral(
		"JDBC driver",
		"BP_DRIVER",
		"JDBC driver",
		"JDBC driver",
		"String",
		"Class name of the JDBC driver.\nExample: org.h2.Driver",
		null,
		null
	);

	/**
	 * URL.
	 */
	public final static BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(
		"URL",
		"BP_URL",
		"URL",
		"URL",
		"String",
		"JDBC URL of the database.\nExample: jdbc:h2:mem:sales",
		null,
		null
	);

	/**
	 * User name.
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
	public final static BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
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
	 * Catalog.
	 */
	public final static BridgeOptionLiteral BP_CATALOG = new BridgeOptionLiteral(
		"Catalog",
		"BP_CATALOG",
		"Catalog",
		"Catalog",
		"String",
		"Catalog to import; empty for the connection's catalog.",
		null,
		BP_CATALOG_DEFAULT
	);

	/**
	 * Schema.
	 */
	public final static BridgeOptionLiteral BP_SCHEMA = new BridgeOptionLiteral(
		"Schema",
		"BP_SCHEMA",
		"Schema",
		"Schema",
		"String",
		"Schema to import; empty for every schema.",
		null,
		BP_SCHEMA_JDBC_DEFAULT
	);

	/**
	 * Import views: Do not import. Its id is its text: SQLImport starts from the text of
	 * BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS and compares the option with these ids.
	 */
	public final static TextLiteral BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS = new TextLiteral(
		"Do not import",
		"Do not import",
		"Do not import"
	);

	/**
	 * Import views: As tables. Its id is its text: SQLImport starts from the text of
	 * BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS and compares the option with these ids.
	 */
	public final static TextLiteral BP_IMPORT_VIEWS_ENUM_AS_TABLES = new TextLiteral(
		"As tables",
		"As tables",
		"As tables"
	);

	/**
	 * Import views: As views. Its id is its text: SQLImport starts from the text of
	 * BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS and compares the option with these ids.
	 */
	public final static TextLiteral BP_IMPORT_VIEWS_ENUM_AS_VIEWS = new TextLiteral(
		"As views",
		"As views",
		"As views"
	);

	/**
	 * Import strategies for views, in this order: the bridge reads the option as an index into
	 * the array.
	 */
	public final static BridgeOptionEnumerationLiteral BP_IMPORT_VIEWS_ENUM = new BridgeOptionEnumerationLiteral(
		"BP_IMPORT_VIEWS_ENUM",
		"BP_IMPORT_VIEWS_ENUM",
		"",
		new TextLiteral[]{
			BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS,
			BP_IMPORT_VIEWS_ENUM_AS_TABLES,
			BP_IMPORT_VIEWS_ENUM_AS_VIEWS
		}
	);

	/**
	 * Import views.
	 */
	public final static BridgeOptionLiteral BP_IMPORT_VIEWS = new BridgeOptionLiteral(
		"Import views",
		"BP_IMPORT_VIEWS",
		"Import views",
		"Import views",
		"Enumerated",
		"Do not import - skip views.\nAs tables - import views as tables.\nAs views - import views as views, with their SQL when the view definition SQL is given.",
		BP_IMPORT_VIEWS_ENUM,
		BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS
	);

	/**
	 * Import stored procedures.
	 */
	public final static BridgeOptionLiteral BP_IMPORT_STORED_PROCEDURES = new BridgeOptionLiteral(
		"Import stored procedures",
		"BP_IMPORT_STORED_PROCEDURES",
		"Import stored procedures",
		"Import stored procedures",
		"Boolean",
		"Specifies if stored procedures are imported.",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE
	);

	/**
	 * Import synonyms.
	 */
	public final static BridgeOptionLiteral BP_IMPORT_SYNONYMS = new BridgeOptionLiteral(
		"Import synonyms",
		"BP_IMPORT_SYNONYMS",
		"Import synonyms",
		"Import synonyms",
		"Boolean",
		"Specifies if synonyms and aliases are imported as tables.",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE
	);

	/**
	 * Import system tables and views.
	 */
	public final static BridgeOptionLiteral BP_IMPORT_SYSTEM_CLASSIFIERS = new BridgeOptionLiteral(
		"Import system tables and views",
		"BP_IMPORT_SYSTEM_CLASSIFIERS",
		"Import system tables and views",
		"Import system tables and views",
		"Boolean",
		"Specifies if system tables, views and procedures are imported.",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE
	);

	/**
	 * View definition SQL.
	 */
	public final static BridgeOptionLiteral BP_VIEW_DEFINITION_SQL = new BridgeOptionLiteral(
		"View definition SQL",
		"BP_VIEW_DEFINITION_SQL",
		"View definition SQL",
		"View definition SQL",
		"String",
		"Query giving the SQL of a view, whose first parameter is the view name and second, if any, its schema.\nExample: SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = ? AND TABLE_SCHEMA = ?",
		null,
		null
	);

	/**
	 * Cannot connect to the database
	 */
	public final static MessageInstance_String MSG_CONNECTION_FAILED = new MessageInstance_String(
		"1",
		"MSG_CONNECTION_FAILED",
		"Cannot connect to the database {0}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Cannot read the database's metadata.
	 */
	public final static MessageInstance MSG_CANNOT_GET_METADATA = new MessageInstance(
		"2",
		"MSG_CANNOT_GET_METADATA",
		"Cannot read the database's metadata.",
		null,
		"ERROR",
		null
	);

	/**
	 * Connection failed; connecting again.
	 */
	public final static MessageInstance WRN_RECONNECTING = new MessageInstance(
		"3",
		"WRN_RECONNECTING",
		"Connection failed; connecting again.",
		null,
		"WARNING",
		null
	);

	/**
	 * Column
	 */
	public final static MessageInstance_String_String MSG_NO_ATTR_TYPE = new MessageInstance_String_String(
		"4",
		"MSG_NO_ATTR_TYPE",
		"Column {0} of table {1} has no type; it gets the undefined type.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Cannot read the data type
	 */
	public final static MessageInstance_String_String MSG_SQL_EXCEPTION_TYPE = new MessageInstance_String_String(
		"5",
		"MSG_SQL_EXCEPTION_TYPE",
		"Cannot read the data type {0}: {1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Not supported:
	 */
	public final static MessageInstance_String MSG_NOT_SUPPORTED = new MessageInstance_String(
		"6",
		"MSG_NOT_SUPPORTED",
		"Not supported: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Cannot create the type
	 */
	public final static MessageInstance_String MSG_I_CREATE_TYPE = new MessageInstance_String(
		"7",
		"MSG_I_CREATE_TYPE",
		"Cannot create the type {0}.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Cannot attach the stored procedures to their tables:
	 */
	public final static MessageInstance_String MSG_NO_TABLE_PROC_ASSN = new MessageInstance_String(
		"8",
		"MSG_NO_TABLE_PROC_ASSN",
		"Cannot attach the stored procedures to their tables: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Cannot read the Oracle database properties:
	 */
	public final static MessageInstance_String MSG_ORACLE_SPECIFIC = new MessageInstance_String(
		"9",
		"MSG_ORACLE_SPECIFIC",
		"Cannot read the Oracle database properties: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Several stored procedures are named
	 */
	public final static MessageInstance_String MSG_DUPLICATE_PROC_NAMES = new MessageInstance_String(
		"10",
		"MSG_DUPLICATE_PROC_NAMES",
		"Several stored procedures are named {0}; they are numbered.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Result columns of stored procedures are not supported.
	 */
	public final static MessageInstance MSG_NOT_SUPPORTED_PROCCOLUMNRESULT = new MessageInstance(
		"11",
		"MSG_NOT_SUPPORTED_PROCCOLUMNRESULT",
		"Result columns of stored procedures are not supported.",
		null,
		"WARNING",
		null
	);

	/**
	 * Primary key column
	 */
	public final static MessageInstance_String MSG_PRIMARY_KEY_COLUMN_ERROR = new MessageInstance_String(
		"12",
		"MSG_PRIMARY_KEY_COLUMN_ERROR",
		"Primary key column {0} is not a column of its table.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Internal error:
	 */
	public final static MessageInstance_String MSG_INTERNAL_ERROR = new MessageInstance_String(
		"13",
		"MSG_INTERNAL_ERROR",
		"Internal error: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Column
	 */
	public final static MessageInstance_String_String MSG_INDEX_COLUMN_ERROR = new MessageInstance_String_String(
		"14",
		"MSG_INDEX_COLUMN_ERROR",
		"Column {1} of index {0} is not a column of its table.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Importing stored procedures...
	 */
	public final static MessageInstance MSG_PROCEDURES = new MessageInstance(
		"15",
		"MSG_PROCEDURES",
		"Importing stored procedures...",
		null,
		"STATUS",
		null
	);

	/**
	 * Importing stored procedure arguments...
	 */
	public final static MessageInstance MSG_ARGUMENTS = new MessageInstance(
		"16",
		"MSG_ARGUMENTS",
		"Importing stored procedure arguments...",
		null,
		"STATUS",
		null
	);

	/**
	 * Access databases have no catalog or schema; those options are ignored.
	 */
	public final static MessageInstance MSG_ACCESS_CATALOG = new MessageInstance(
		"17",
		"MSG_ACCESS_CATALOG",
		"Access databases have no catalog or schema; those options are ignored.",
		null,
		"WARNING",
		null
	);

	/**
	 * Importing data types...
	 */
	public final static MessageInstance MSG_TYPES = new MessageInstance(
		"18",
		"MSG_TYPES",
		"Importing data types...",
		null,
		"STATUS",
		null
	);

	/**
	 * Importing tables...
	 */
	public final static MessageInstance MSG_TABLES = new MessageInstance(
		"19",
		"MSG_TABLES",
		"Importing tables...",
		null,
		"STATUS",
		null
	);

	/**
	 * Tables of type
	 */
	public final static MessageInstance_String MSG_NOT_SUPPORTED_TABLE = new MessageInstance_String(
		"20",
		"MSG_NOT_SUPPORTED_TABLE",
		"Tables of type {0} are not imported.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"INFO",
		null
	);

	/**
	 * The database has no tables to import.
	 */
	public final static MessageInstance MSG_NO_TABLES = new MessageInstance(
		"21",
		"MSG_NO_TABLES",
		"The database has no tables to import.",
		null,
		"ERROR",
		null
	);

	/**
	 * Importing columns and keys...
	 */
	public final static MessageInstance MSG_COLUMNS = new MessageInstance(
		"22",
		"MSG_COLUMNS",
		"Importing columns and keys...",
		null,
		"STATUS",
		null
	);

	/**
	 * Table
	 */
	public final static MessageInstance_String MSG_TABLE = new MessageInstance_String(
		"23",
		"MSG_TABLE",
		"Table {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"INFO",
		null
	);

	/**
	 * View
	 */
	public final static MessageInstance_String MSG_SQLVIEW = new MessageInstance_String(
		"24",
		"MSG_SQLVIEW",
		"View {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"INFO",
		null
	);

	/**
	 * Cannot read the foreign keys of this
	 */
	public final static MessageInstance_String MSG_CANNOT_GET_FOREIGN_KEY = new MessageInstance_String(
		"25",
		"MSG_CANNOT_GET_FOREIGN_KEY",
		"Cannot read the foreign keys of this {0} database.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Foreign key error:
	 */
	public final static MessageInstance_String MSG_FOREIGN_KEY_ERROR = new MessageInstance_String(
		"26",
		"MSG_FOREIGN_KEY_ERROR",
		"Foreign key error: {0}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * MSG_SQL_EXCEPTION_CAUGHT
	 */
	public final static MessageInstance_String_String MSG_SQL_EXCEPTION_CAUGHT = new MessageInstance_String_String(
		"27",
		"MSG_SQL_EXCEPTION_CAUGHT",
		"{0} database error: {1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Cannot read the primary keys of this
	 */
	public final static MessageInstance_String MSG_CANNOT_GET_PRIMARY_KEY = new MessageInstance_String(
		"28",
		"MSG_CANNOT_GET_PRIMARY_KEY",
		"Cannot read the primary keys of this {0} database.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * Table
	 */
	public final static MessageInstance_String MSG_NO_PRIMARY_FOR_FOREIGN_KEY = new MessageInstance_String(
		"29",
		"MSG_NO_PRIMARY_FOR_FOREIGN_KEY",
		"Table {0} is referenced but has no primary key.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"WARNING",
		null
	);

	/**
	 * A foreign key of catalog
	 */
	public final static MessageInstance_String_String MSG_REFERENCE_ACROSS_MODELS = new MessageInstance_String_String(
		"30",
		"MSG_REFERENCE_ACROSS_MODELS",
		"A foreign key of catalog {1} references catalog {0}; it is not imported.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"WARNING",
		null
	);

	/**
	 * The JDBC driver class
	 */
	public final static MessageInstance_String MSG_DRIVER_NOT_FOUND = new MessageInstance_String(
		"31",
		"MSG_DRIVER_NOT_FOUND",
		"The JDBC driver class {0} is not on the class path.",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String","")
		},
		"ERROR",
		null
	);

	/**
	 * MSG_JDBC_FAILURE
	 */
	public final static MessageInstance_String_String MSG_JDBC_FAILURE = new MessageInstance_String_String(
		"32",
		"MSG_JDBC_FAILURE",
		"{0} Message from the driver: {1}",
		new TextLiteralParameter[]{
			new TextLiteralParameter("0","String",""),
			new TextLiteralParameter("1","String","")
		},
		"ERROR",
		null
	);

	/**
	 * Java runs static initializers in textual order, so this block runs after every literal field
	 * above has been assigned. Moved above them, the block would run while those fields were still
	 * null.
	 */
	static
	{
		// Creates a throwaway instance only to call loadLocalizations, once per class
		// initialization, before any message of this class can be used.
		new MBI_JDBC().loadLocalizations();
	}

	/**
	 * Puts each of the 49 literals declared above into the registry under its getId(), in
	 * declaration order: 17 option texts first, then the 32 messages in key hint order. Because
	 * Map.put replaces any earlier value under the same key, two literals with the same id would
	 * leave only the later one registered.
	 */
	protected void listAllTextLiterals(Map registry)
	{
		// The two default texts are registered before the options BP_CATALOG and BP_SCHEMA, which
		// name them as their defaults.
		registry.put(BP_CATALOG_DEFAULT.getId(),BP_CATALOG_DEFAULT);
		registry.put(BP_SCHEMA_JDBC_DEFAULT.getId(),BP_SCHEMA_JDBC_DEFAULT);
		// Connection options, in the order a user fills them in: driver class, URL, user and
		// password. The password option is the only one typed "Password" rather than "String".
		registry.put(BP_DRIVER.getId(),BP_DRIVER);
		registry.put(BP_URL.getId(),BP_URL);
		registry.put(BP_USER.getId(),BP_USER);
		registry.put(BP_PASSWORD.getId(),BP_PASSWORD);
		registry.put(BP_CATALOG.getId(),BP_CATALOG);
		registry.put(BP_SCHEMA.getId(),BP_SCHEMA);
		// The three view enumeration values have ids equal to their texts, so they are registered
		// under "Do not import", "As tables" and "As views". These are the same strings the test
		// passes as the "Import views" option value.
		registry.put(BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS.getId(),BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS);
		registry.put(BP_IMPORT_VIEWS_ENUM_AS_TABLES.getId(),BP_IMPORT_VIEWS_ENUM_AS_TABLES);
		registry.put(BP_IMPORT_VIEWS_ENUM_AS_VIEWS.getId(),BP_IMPORT_VIEWS_ENUM_AS_VIEWS);
		// The enumeration is registered under its own id as well as being referenced by
		// BP_IMPORT_VIEWS; its array order (do not import, as tables, as views) is the order its
		// doc comment says the bridge relies on.
		registry.put(BP_IMPORT_VIEWS_ENUM.getId(),BP_IMPORT_VIEWS_ENUM);
		registry.put(BP_IMPORT_VIEWS.getId(),BP_IMPORT_VIEWS);
		// These three boolean options reuse MBCM.BOOLEAN_ENUM and default to its false value; the
		// test switches procedures on with the value "True".
		registry.put(BP_IMPORT_STORED_PROCEDURES.getId(),BP_IMPORT_STORED_PROCEDURES);
		registry.put(BP_IMPORT_SYNONYMS.getId(),BP_IMPORT_SYNONYMS);
		registry.put(BP_IMPORT_SYSTEM_CLASSIFIERS.getId(),BP_IMPORT_SYSTEM_CLASSIFIERS);
		// The last option; its query takes the view name as the first parameter and the schema as
		// the optional second, as the test's VIEW_SQL does.
		registry.put(BP_VIEW_DEFINITION_SQL.getId(),BP_VIEW_DEFINITION_SQL);
		// Messages start here, with key hint "1", and run without a gap up to key hint "32" at the
		// end of the method.
		registry.put(MSG_CONNECTION_FAILED.getId(),MSG_CONNECTION_FAILED);
		registry.put(MSG_CANNOT_GET_METADATA.getId(),MSG_CANNOT_GET_METADATA);
		// WRN_RECONNECTING is the only message whose id starts with WRN rather than MSG; it is
		// registered under that id like any other.
		registry.put(WRN_RECONNECTING.getId(),WRN_RECONNECTING);
		registry.put(MSG_NO_ATTR_TYPE.getId(),MSG_NO_ATTR_TYPE);
		registry.put(MSG_SQL_EXCEPTION_TYPE.getId(),MSG_SQL_EXCEPTION_TYPE);
		registry.put(MSG_NOT_SUPPORTED.getId(),MSG_NOT_SUPPORTED);
		registry.put(MSG_I_CREATE_TYPE.getId(),MSG_I_CREATE_TYPE);
		registry.put(MSG_NO_TABLE_PROC_ASSN.getId(),MSG_NO_TABLE_PROC_ASSN);
		registry.put(MSG_ORACLE_SPECIFIC.getId(),MSG_ORACLE_SPECIFIC);
		registry.put(MSG_DUPLICATE_PROC_NAMES.getId(),MSG_DUPLICATE_PROC_NAMES);
		registry.put(MSG_NOT_SUPPORTED_PROCCOLUMNRESULT.getId(),MSG_NOT_SUPPORTED_PROCCOLUMNRESULT);
		registry.put(MSG_PRIMARY_KEY_COLUMN_ERROR.getId(),MSG_PRIMARY_KEY_COLUMN_ERROR);
		registry.put(MSG_INTERNAL_ERROR.getId(),MSG_INTERNAL_ERROR);
		// This is one of the two-parameter messages whose text reads {1} before {0}; the other is
		// MSG_REFERENCE_ACROSS_MODELS.
		registry.put(MSG_INDEX_COLUMN_ERROR.getId(),MSG_INDEX_COLUMN_ERROR);
		registry.put(MSG_PROCEDURES.getId(),MSG_PROCEDURES);
		registry.put(MSG_ARGUMENTS.getId(),MSG_ARGUMENTS);
		registry.put(MSG_ACCESS_CATALOG.getId(),MSG_ACCESS_CATALOG);
		registry.put(MSG_TYPES.getId(),MSG_TYPES);
		registry.put(MSG_TABLES.getId(),MSG_TABLES);
		registry.put(MSG_NOT_SUPPORTED_TABLE.getId(),MSG_NOT_SUPPORTED_TABLE);
		// Key hint "21" is registered here; the test expects this message, as MBI_JDBC_21, when
		// the chosen schema holds no tables.
		registry.put(MSG_NO_TABLES.getId(),MSG_NO_TABLES);
		registry.put(MSG_COLUMNS.getId(),MSG_COLUMNS);
		registry.put(MSG_TABLE.getId(),MSG_TABLE);
		registry.put(MSG_SQLVIEW.getId(),MSG_SQLVIEW);
		registry.put(MSG_CANNOT_GET_FOREIGN_KEY.getId(),MSG_CANNOT_GET_FOREIGN_KEY);
		registry.put(MSG_FOREIGN_KEY_ERROR.getId(),MSG_FOREIGN_KEY_ERROR);
		registry.put(MSG_SQL_EXCEPTION_CAUGHT.getId(),MSG_SQL_EXCEPTION_CAUGHT);
		registry.put(MSG_CANNOT_GET_PRIMARY_KEY.getId(),MSG_CANNOT_GET_PRIMARY_KEY);
		registry.put(MSG_NO_PRIMARY_FOR_FOREIGN_KEY.getId(),MSG_NO_PRIMARY_FOR_FOREIGN_KEY);
		registry.put(MSG_REFERENCE_ACROSS_MODELS.getId(),MSG_REFERENCE_ACROSS_MODELS);
		registry.put(MSG_DRIVER_NOT_FOUND.getId(),MSG_DRIVER_NOT_FOUND);
		// The last message, key hint "32". By the pattern the test checks, it is logged as
		// MBI_JDBC_32, with the bridge's sentence first and the driver's message second.
		registry.put(MSG_JDBC_FAILURE.getId(),MSG_JDBC_FAILURE);
	}
}
