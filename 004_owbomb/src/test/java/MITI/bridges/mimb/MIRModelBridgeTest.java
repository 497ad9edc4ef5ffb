/*
 * Drives the generic bridge runner end to end with the OWB import and export bridges. It checks
 * the bridge lists and descriptions read from the configuration folder, a chained import then
 * export run, failure reporting through the shared Log, and CppBridge running an import alone.
 * Each test works on its own temporary copy of the repository script, so writes by an export never
 * reach the test resources.
 */
package MITI.bridges.mimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MITI.bridges.BridgeInfo;
import MITI.bridges.MIRModelBridgeLogEventHandler;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.CppBridge;
import MITI.sdk.MIRModel;
import MITI.util.Log;
import MITI.util.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs MIRModelBridge and CppBridge through the native stand-ins of stubs/native, with the
 * registry of the Configuration folder and the OWB bridges over the OMB stand-in.
 */
public class MIRModelBridgeTest
{
	/**
	 * The same library name serves as the key for the import lookup, and, in
	 * describesRegisteredBridgesOnly, as a name that is not registered for export.
	 */
	static final String OWB_IMPORT = "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport";
	static final String OWB_EXPORT = "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport";
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private File repository;
	private final MIRModelBridge engine = new MIRModelBridge();
	private final Log log = new Log();

	@Before
	public void setUp() throws Exception
	{
		// The configuration folder comes from the configuration.path system property, and every
		// test fails here if it cannot be set.
		assertTrue(engine.setConfigurationPath(System.getProperty("configuration.path")));
		File home = tmp.newFolder("owb");
		new File(home, "repository").mkdir();
		repository = new File(home, "repository/OWBREPOS.omb");
		// A fresh copy for each test: exports append OMB commands to this file.
		Files.copy(new File("src/test/resources/owbhome/repository/OWBREPOS.omb").toPath(), repository.toPath());
	}

	private ArrayList options(String project)
	{
		// Name and value pairs. OWB home path is the folder above repository/, which is two levels
		// above the script file.
		String[] values = {"Host", "localhost", "Port", "1521", "Service", "ORCL", "Repository", "OWBREPOS", "User", "owb",
			"Password", "secret", "OWB home path", repository.getParentFile().getParent(), "Project", project};
		ArrayList options = new ArrayList();
		// The loop steps by two, so the array must hold an even number of entries.
		for (int i = 0; i < values.length; i += 2)
			options.add(new OptionInfo(values[i], values[i + 1]));
		return options;
	}

	private String messages()
	{
		String s = "";
		for (int i = 0; i < log.getMessages().size(); i++)
		{
			Message m = (Message) log.getMessages().get(i);
			// One line per message, with its numeric type first. In these tests status messages
			// show type 1 and errors type 3.
			s += m.getType() + " " + m + "\n";
		}
		return s;
	}

	@Test
	public void listsTheRegisteredBridgesByDisplayName()
	{
		// The import list prints the display names, while the export entry is checked by library
		// name.
		assertEquals("[Database (JDBC), Oracle Warehouse Builder, SchemaLogic server]", engine.getImportBridgesList().toString());
		assertEquals(OWB_EXPORT, ((BridgeInfo) engine.getExportBridgesList().get(0)).getLibraryName());
	}

	@Test
	public void describesRegisteredBridgesOnly() throws Exception
	{
		BridgeInfo info = engine.getImportBridgeInfo(OWB_IMPORT, log);
		assertEquals("Oracle Warehouse Builder", info.getDisplayName());
		assertTrue(info.isMultiModel());
		assertTrue(info.getOptions().isEmpty());
		// Asking for export information about a bridge registered only for import returns an empty
		// description and logs the "not registered" error.
		assertEquals("", engine.getExportBridgeInfo(OWB_IMPORT, log).getDisplayName());
		assertEquals("3 [MIMB] The bridge " + OWB_IMPORT + " is not registered.\n", messages());

		engine.setLanguage("fr");
		assertEquals("<Bridge direction=\"IMPORT\" name=\"Database (JDBC)\" library=\"MITI.bridges.jdbc.Import.MIRJdbcImport\""
			+ " methodology=\"Relational\" language=\"fr\"/>", engine.ModelBridgeXml("MITI.bridges.jdbc.Import.MIRJdbcImport", log));
		assertNull(engine.ModelBridgeXml("no.Such", log));
	}

	@Test
	public void runsAnImportIntoAnExport() throws Exception
	{
		// The import reads project SALES and the export writes it as project COPY into the same
		// script.
		assertTrue(messages(), engine.MIRModelBridge(OWB_IMPORT, "", options("SALES"), OWB_EXPORT, "", options("COPY"), log));
		assertTrue(new String(Files.readAllBytes(repository.toPath())).contains("OMBCREATE PROJECT 'COPY'"));
		// messages of both bridges, as status messages
		assertEquals(2, messages().split("1 \\[MBC_OWB_10\\] Processed.").length - 1);

		log.getMessages().clear();
		// The failed import ends the run before the export, so after the clear neither bridge logs
		// MBC_OWB_10.
		assertFalse(engine.MIRModelBridge(OWB_IMPORT, "", options("NOPE"), OWB_EXPORT, "", options("COPY2"), log));
		assertTrue(messages(), messages().contains("3 [MBC_OWB_13] Error: [MBC_OWB_12] The model cannot be transferred."));
		assertFalse(messages(), messages().contains("MBC_OWB_10"));
	}

	@Test
	public void aRunWhoseExportFailsReportsFailure()
	{
		// Exporting back into the existing SALES without Override fails, and the run reports it as
		// GENERAL_ERROR.
		assertFalse(messages(), engine.MIRModelBridge(OWB_IMPORT, "", options("SALES"), OWB_EXPORT, "", options("SALES"), log));
		assertTrue(messages(), messages().contains("MBC_OWB_13"));
	}

	@Test
	public void cppBridgeRunsAnImport()
	{
		// CppBridge logs through a handler built over the same Log under the name cpp, so
		// messages() also sees what it logs.
		MIRModel model = new CppBridge(OWB_IMPORT, MIRModelBridgeLogEventHandler.getLogger(log, "cpp")).runImport(options("SALES"));
		assertEquals("SALES", model.getName());
		assertTrue(messages(), messages().contains("1 [MBC_OWB_10] Processed."));
	}
}
