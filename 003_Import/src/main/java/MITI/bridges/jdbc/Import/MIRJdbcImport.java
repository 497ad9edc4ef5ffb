/*
 * Reads the JDBC options, loads the named driver class, and runs an SQLImport over a connection to
 * the URL with the optional user and password, returning the model it builds. Driver and URL are
 * required options. A missing driver class or an MIRSQLException is logged through MBI_JDBC
 * messages and gives null instead of a model. Once an SQLImport exists, the finally block closes
 * its connection whether run returned or threw.
 */
package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.messages.MIRJdbc.MBI_JDBC;
import MITI.sdk.MIRModel;
import MITI.util.log.MIRLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * JDBC import bridge: imports the tables, views and stored procedures of a database.
 */
public class MIRJdbcImport extends JavaImportBridge
{
	public MIRModel run(ArrayList options) throws MIRException
	{
		// A required option that is missing makes getOptionValue throw MIRException, which leaves
		// run before any connection is made.
		String driver = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_DRIVER, true);
		String url = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_URL, true);
		String user = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_USER, false);
		String password = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_PASSWORD, false);
		String catalog = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_CATALOG, false);
		String schema = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_SCHEMA, false);
		// This is an index into the view enumeration; it is turned back into the value's id when
		// passed to setImportViews.
		int views = MIRBridgeLib.getEnumOptionValue(options, MBI_JDBC.BP_IMPORT_VIEWS);
		boolean procedures = MIRBridgeLib.getBooleanOptionValue(options, MBI_JDBC.BP_IMPORT_STORED_PROCEDURES);
		boolean synonyms = MIRBridgeLib.getBooleanOptionValue(options, MBI_JDBC.BP_IMPORT_SYNONYMS);
		boolean systemClassifiers = MIRBridgeLib.getBooleanOptionValue(options, MBI_JDBC.BP_IMPORT_SYSTEM_CLASSIFIERS);
		String viewDefinitionSql = MIRBridgeLib.getOptionValue(options, MBI_JDBC.BP_VIEW_DEFINITION_SQL, false);

		try
		{
			// Loading the class runs its static initialization, the usual way a JDBC driver
			// registers itself with DriverManager.
			Class.forName(driver);
		}
		catch (ClassNotFoundException e)
		{
			MBI_JDBC.MSG_DRIVER_NOT_FOUND.log(e, driver);
			return null;
		}
		// Properties is a Hashtable and rejects null values, so user and password are set only
		// when given.
		Properties properties = new Properties();
		if (user != null)
			properties.setProperty("user", user);
		if (password != null)
			properties.setProperty("password", password);

		// Declared outside the try so finally can close it; it stays null if the constructor
		// throws, and then nothing is closed.
		SQLImport sqlImport = null;
		try
		{
			sqlImport = new SQLImport(url, properties, catalog, schema, viewDefinitionSql, MIRLogger.getLogger());
			sqlImport.setImportViews(MBI_JDBC.BP_IMPORT_VIEWS_ENUM.getValues()[views].getId());
			sqlImport.setImportStoredProcedures(procedures);
			sqlImport.setImportSynonyms(synonyms);
			sqlImport.setImportSystemClassifiers(systemClassifiers);
			return sqlImport.run();
		}
		catch (MIRSQLException e)
		{
			MBI_JDBC.MSG_JDBC_FAILURE.log(e, e.getMessage(), e.getCause().getMessage());
			return null;
		}
		finally
		{
			if (sqlImport != null)
			{
				try
				{
					sqlImport.closeConnection();
				}
				catch (SQLException e)
				{
					// A failure to close is logged with the connection-failed text for the URL and
					// does not change what run returns.
					MBI_JDBC.MSG_JDBC_FAILURE.log(e, MBI_JDBC.MSG_CONNECTION_FAILED.getMessage(url), e.getMessage());
				}
			}
		}
	}
}
