/*
 * Tests the OWB import and export bridges directly, against a per-test copy of the repository
 * script. The helpers turn imported models into comparable strings. outline lists columns with
 * their types in position order, and sources with lineage follow feature maps back to the table
 * columns that feed a column. The tests cover lineage across operators, option parsing and
 * failures, repository browsing, export into new and existing projects, and how exported names are
 * adjusted.
 */
package MITI.bridges.oracle.owbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.sdk.*;
import MITI.util.MIRIterator;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the OWB import and export bridges against the OMB stand-in, on a copy of the repository
 * script of the test resources.
 */
public class MIROracleWarehouseBuilderOmbTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private File repository;
	private final ArrayList messages = new ArrayList();
	/**
	 * Collects each event as "[code] text", the form that the assertions search for.
	 */
	private final LogEventHandler handler = new LogEventHandler()
	{
		public void log(LogEvent event)
		{
			messages.add("[" + event.getCode() + "] " + event.getText());
		}
	};

	@Before
	public void copyRepository() throws Exception
	{
		// Each test gets its own copy, so scripts appended here and projects written by exports do
		// not leak into other tests.
		File home = tmp.newFolder("owb");
		new File(home, "repository").mkdir();
		repository = new File(home, "repository/OWBREPOS.omb");
		Files.copy(new File("src/test/resources/owbhome/repository/OWBREPOS.omb").toPath(), repository.toPath());
	}

	private ArrayList options(String... nameValues)
	{
		ArrayList options = new ArrayList();
		String[] defaults = {"Host", "localhost", "Port", "1521", "Service", "ORCL", "Repository", "OWBREPOS", "User", "owb",
			"Password", "secret", "OWB home path", repository.getParentFile().getParent()};
		for (int i = 0; i < defaults.length; i += 2)
			options.add(new OptionInfo(defaults[i], defaults[i + 1]));
		for (int i = 0; i < nameValues.length; i += 2)
			options.add(new OptionInfo(nameValues[i], nameValues[i + 1]));
		return options;
	}

	private MIRModel importProject(String... nameValues) throws Exception
	{
		return new MIROracleWarehouseBuilderOmbImport().run(options(nameValues), handler);
	}

	private static MIRObject find(MIRIterator it, String name)
	{
		// Selects the object by name, then takes the first match, or returns null when there is
		// none.
		it.setKey(name, true);
		return it.hasNext() ? (MIRObject) it.next() : null;
	}

	private static MIRClass table(MIRModel model, String module, String name)
	{
		// A missing module makes find return null, and the call on it then throws a
		// NullPointerException.
		return (MIRClass) find(((MIRDesignPackage) find(model.getChildPackageIterator(), module)).getModelElementIterator(), name);
	}

	/** Returns "CLASS.ATTRIBUTE:TYPE;" for every class of the model's packages */
	private static String outline(MIRModel model)
	{
		String s = "";
		for (MIRIterator packages = model.getChildPackageIterator(); packages.hasNext();)
		{
			MIRDesignPackage p = (MIRDesignPackage) packages.next();
			for (MIRIterator elements = p.getModelElementIterator(); elements.hasNext();)
			{
				Object e = elements.next();
				if (!(e instanceof MIRClassifier))
					continue;
				// Features are taken in position order, so a change in column order changes the
				// outline.
				for (MIRIterator features = ((MIRClassifier) e).getFeatureByPosition().iteratorEx(); features.hasNext();)
				{
					MIRFeature f = (MIRFeature) features.next();
					// Each entry joins package, classifier and feature with dots, then adds the
					// type name, as in SRC.CUSTOMER.ID:NUMBER(10,0);.
					s += p.getName() + "." + ((MIRClassifier) e).getName() + "." + f.getName() + ":" + f.getType().getName() + ";";
				}
			}
		}
		return s;
	}

	/** Returns the sources of every feature, through the model's feature maps */
	private static HashMap sources(MIRModel model)
	{
		HashMap sources = new HashMap();
		// Walks package, task, transformation, classifier map and feature map in turn. A
		// destination reached by several maps collects the sources of all of them.
		for (MIRIterator packages = model.getChildPackageIterator(); packages.hasNext();)
			for (MIRIterator tasks = ((MIRDesignPackage) packages.next()).getTransformationTaskIterator(); tasks.hasNext();)
				for (MIRIterator trs = ((MIRTransformationTask) tasks.next()).getTransformationIterator(); trs.hasNext();)
					for (MIRIterator maps = ((MIRTransformation) trs.next()).getClassifierMapIterator(); maps.hasNext();)
						for (MIRIterator fms = ((MIRClassifierMap) maps.next()).getFeatureMapIterator(); fms.hasNext();)
						{
							MIRFeatureMap fm = (MIRFeatureMap) fms.next();
							for (MIRIterator to = fm.getDestinationFeatureIterator(); to.hasNext();)
							{
								Object target = to.next();
								if (!sources.containsKey(target))
									sources.put(target, new ArrayList());
								for (MIRIterator from = fm.getSourceFeatureIterator(); from.hasNext();)
									((ArrayList) sources.get(target)).add(from.next());
							}
						}
		return sources;
	}

	/** Returns the table columns that a column is loaded from */
	private static HashSet lineage(HashMap sources, MIRFeature column)
	{
		HashSet found = new HashSet();
		// The column must have an entry in sources, or the copy throws a NullPointerException.
		ArrayList todo = new ArrayList((ArrayList) sources.get(column));
		while (!todo.isEmpty())
		{
			MIRFeature f = (MIRFeature) todo.remove(0);
			// The walk stops at features of classes, which are tables and views, and expands any
			// other feature through its own sources. A feature with neither is dropped.
			if (f.getClassifier() instanceof MIRClass)
				found.add(f.getClassifier().getName() + "." + f.getName());
			else if (sources.containsKey(f))
				todo.addAll((ArrayList) sources.get(f));
		}
		return found;
	}

	@Test
	public void importsAProjectWithItsLineage() throws Exception
	{
		MIRModel model = importProject("Project", "SALES");
		assertNotNull(messages.toString(), model);
		assertEquals("SALES", model.getName());
		assertTrue(outline(model), outline(model).startsWith("SRC.CUSTOMER.ID:NUMBER(10,0);SRC.CUSTOMER.NAME:VARCHAR2(40);SRC.CUSTOMER.CITY:VARCHAR2(30);"
			+ "SRC.ORDERS.ID:NUMBER(10,0);"));
		assertTrue(outline(model), outline(model).contains("SRC.BIG_ORDERS.AMOUNT:NUMBER(12,2);DWH.SALES_FACT.CUSTOMER_NAME:VARCHAR2(40);"
			+ "DWH.SALES_FACT.AMOUNT:NUMBER(12,2);DWH.SALES_FACT.SOLD:TIMESTAMP(6);"));
		MIRClass customer = table(model, "SRC", "CUSTOMER");
		assertFalse(((MIRAttribute) customer.getFeature("ID")).getOptional());
		assertEquals("Full name", customer.getFeature("NAME").getDescription());
		// one derived type per data type, length, precision and scale, on its base type
		MIRDerivedType amount = (MIRDerivedType) table(model, "SRC", "ORDERS").getFeature("AMOUNT").getType();
		assertSame(amount, table(model, "DWH", "SALES_FACT").getFeature("AMOUNT").getType());
		assertEquals(2, amount.getScale());
		assertEquals("SQL_NUMERIC", amount.getDerivedFromConcreteType().getDataType());

		HashMap sources = sources(model);
		MIRClass fact = table(model, "DWH", "SALES_FACT");
		// The lineage walks through the operator features in between and ends at the source table
		// column.
		assertEquals("[CUSTOMER.NAME]", lineage(sources, fact.getFeature("CUSTOMER_NAME")).toString());
		assertEquals("[ORDERS.AMOUNT]", lineage(sources, fact.getFeature("AMOUNT")).toString());
		// the cube operator writes the column implementing the measure; the dimension operator
		// reads the column implementing the level attribute
		MIRDesignPackage dwh = (MIRDesignPackage) find(model.getChildPackageIterator(), "DWH");
		MIRTransformationTask load = (MIRTransformationTask) find(dwh.getTransformationTaskIterator(), "LOAD_SALES");
		MIRTransformation cube = (MIRTransformation) find(load.getTransformationIterator(), "SALES_CUBE writer");
		MIRFeatureMap measure = (MIRFeatureMap) ((MIRClassifierMap) cube.getClassifierMapIterator().next()).getFeatureMapIterator().next();
		assertSame(fact.getFeature("AMOUNT"), measure.getDestinationFeatureIterator().next());
		MIRTransformation dimension = (MIRTransformation) find(load.getTransformationIterator(), "TIME_DIM reader");
		MIRFeatureMap level = (MIRFeatureMap) ((MIRClassifierMap) dimension.getClassifierMapIterator().next()).getFeatureMapIterator().next();
		assertSame(table(model, "DWH", "DAYS").getFeature("DAY_ID"), level.getSourceFeatureIterator().next());
		// the pluggable mapping is processed where its operator embeds it
		assertNotNull(find(dwh.getTransformationTaskIterator(), "CLEANSE"));
	}

	@Test
	public void theOutputMapOfAGenericOperatorReadsItsInOutGroupToo() throws Exception
	{
		// the operator's groups come INPUT, OUTPUT, INPUT_OUTPUT: the output group is processed
		// before the data set of the in/out group exists
		Files.write(repository.toPath(), ("\nOMBCC '/SALES/DWH'\nOMBCREATE MAPPING 'MERGE'\n"
			+ "OMBALTER MAPPING 'MERGE' ADD TABLE OPERATOR 'DAYS' SET REF TABLE '/SALES/DWH/DAYS' ADD INPUT_OUTPUT GROUP 'INOUTGRP1' OF OPERATOR 'DAYS'"
			+ " ADD ATTRIBUTE 'DAY_ID' OF GROUP 'INOUTGRP1' OF OPERATOR 'DAYS' SET PROPERTIES (DATATYPE, PRECISION, SCALE) VALUES ('NUMBER', 10, 0) SET REF COLUMN 'DAY_ID'\n"
			+ "OMBALTER MAPPING 'MERGE' ADD SET_OPERATION OPERATOR 'UNITE' ADD OUTPUT GROUP 'OUTGRP1' OF OPERATOR 'UNITE' ADD INPUT_OUTPUT GROUP 'INOUTGRP1' OF OPERATOR 'UNITE'"
			+ " ADD ATTRIBUTE 'DAY_ID' OF GROUP 'INOUTGRP1' OF OPERATOR 'UNITE' SET PROPERTIES (DATATYPE, PRECISION, SCALE) VALUES ('NUMBER', 10, 0)\n"
			+ "OMBALTER MAPPING 'MERGE' ADD CONNECTION FROM ATTRIBUTE 'DAY_ID' OF GROUP 'INOUTGRP1' OF OPERATOR 'DAYS' TO ATTRIBUTE 'DAY_ID' OF GROUP 'INOUTGRP1' OF OPERATOR 'UNITE'\n").getBytes(),
			StandardOpenOption.APPEND);
		MIRModel model = importProject("Project", "SALES");
		MIRDesignPackage dwh = (MIRDesignPackage) find(model.getChildPackageIterator(), "DWH");
		MIRTransformationTask merge = (MIRTransformationTask) find(dwh.getTransformationTaskIterator(), "MERGE");
		MIRClassifierMap connection = (MIRClassifierMap) find(((MIRTransformation) find(merge.getTransformationIterator(), "")).getClassifierMapIterator(), "UNITE_INOUTGRP1");
		MIRFeature inOut = (MIRFeature) ((MIRFeatureMap) connection.getFeatureMapIterator().next()).getDestinationFeatureIterator().next();
		MIRClassifierMap output = (MIRClassifierMap) find(((MIRTransformation) find(merge.getTransformationIterator(), "UNITE")).getClassifierMapIterator(), "UNITE_OUTGRP1");
		// The output map must still list the in/out data set as a source, which needs the output
		// attribute to wait until that data set exists.
		assertTrue(output.containsSourceClassifier(inOut.getClassifier()));
	}

	@Test
	public void aFinalDebugWordTurnsDebugOn() throws Exception
	{
		assertNotNull(importProject("Project", "SALES DEBUG"));
		// The trace shows the connect command with the password masked, and the assertion below
		// checks that the password appears in no message.
		assertTrue(messages.toString(), messages.contains("[MBC_OWB_19] OMB: OMBCONNECT owb/******@localhost:1521:ORCL USE REPOS 'OWBREPOS' -> "));
		assertTrue(messages.toString(), messages.contains("[MBC_OWB_19] OMB: OMBLIST ORACLE_MODULES -> SRC DWH"));
		assertFalse(messages.toString(), messages.toString().contains("secret"));
		messages.clear();
		// Any final word other than DEBUG fails the import without a model.
		assertNull(importProject("Project", "SALES OTHER"));
		assertTrue(messages.toString(), messages.toString().contains("[MBC_OWB_15] The option debug does not take the value OTHER."));
	}

	@Test
	public void browsesTheRepository() throws Exception
	{
		MIRModel model = importProject("Project", "<Repository_Structure_Request>");
		MIRDirectory directory = model.getFormat().getVersion().getProduct().getDirectory();
		assertEquals("OWBREPOS", directory.getName());
		String tree = "";
		for (MIRIterator products = directory.getProductIterator(); products.hasNext();)
		{
			MIRProduct p = (MIRProduct) products.next();
			tree += p.getName() + "(";
			for (MIRIterator modules = p.getChildProductIterator(); modules.hasNext();)
				tree += ((MIRProduct) modules.next()).getName() + " ";
			tree += ")";
		}
		// Each project is listed with its modules. The first product is named after the request
		// and has no children.
		assertEquals("<Repository_Structure_Request>()SALES(SRC DWH )ARCHIVE(OLD_ORDERS )", tree);
	}

	private void importFails(String message, String... nameValues) throws Exception
	{
		messages.clear();
		assertNull(importProject(nameValues));
		assertTrue(messages.toString(), messages.toString().contains(message));
	}

	@Test
	public void importFailuresAreLoggedWithoutAModel() throws Exception
	{
		// Without a project option, the import returns null and logs MSG_ID_UNDEF_PARAM.
		importFails("[MBC_OWB_14] The option Project is not set.");
		importFails("[MBC_OWB_15] The option Port does not take the value 15x21.", "Project", "SALES", "Port", "15x21");
		importFails("PROJECT 'NOPE' does not exist", "Project", "NOPE");
		importFails("Repository ELSEWHERE does not exist", "Project", "SALES", "Repository", "ELSEWHERE");
		// the bridge itself throws what it logged
		assertThrows(MIRException.class, () -> new MIROracleWarehouseBuilderOmbImport().run(options("Project", "NOPE")));
	}

	@Test
	public void mainPrintsTheNamesOfItsPath()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failing main cannot
		// leave the stream redirected.
		System.setOut(new PrintStream(printed));
		try
		{
			MIROracleWarehouseBuilderOmbImport.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// Line separators are normalized so that the expected text holds on every platform.
		assertEquals("123\n456\n", printed.toString().replace(System.lineSeparator(), "\n"));
	}

	private void export(MIRModel model, String... nameValues) throws Exception
	{
		messages.clear();
		new MIROracleWarehouseBuilderOmbExport().run(model, options(nameValues), handler);
	}

	@Test
	public void exportsIntoANewProject() throws Exception
	{
		MIRModel sales = importProject("Project", "SALES");
		// The lower-case name copy is written as project COPY.
		export(sales, "Project", "copy");
		assertTrue(messages.toString(), messages.contains("[MBC_OWB_10] Processed."));
		String script = new String(Files.readAllBytes(repository.toPath()));
		assertTrue(script, script.contains("OMBCREATE PROJECT 'COPY'"));
		assertTrue(script, script.contains("OMBCREATE TABLE 'ORDERS' SET PROPERTIES (DESCRIPTION) VALUES ('')"));
		// The view is searched only in the text after the first 'COPY', so a BIG_ORDERS view from
		// SALES earlier in the script does not count.
		assertTrue(script, script.substring(script.indexOf("'COPY'")).contains("OMBCREATE VIEW 'BIG_ORDERS'"));
		// Importing the exported project gives the same outline, so columns and types survive the
		// round trip.
		assertEquals(outline(sales), outline(importProject("Project", "COPY")));
	}

	@Test
	public void exportsOverAnExistingProjectOnlyWithOverride() throws Exception
	{
		MIRModel sales = importProject("Project", "SALES");
		byte[] before = Files.readAllBytes(repository.toPath());
		export(sales, "Project", "SALES");
		assertTrue(messages.toString(), messages.toString().contains("The project: SALES does exist in OWB. Set option Override"));
		// A refused export must leave the script byte for byte unchanged.
		assertEquals(new String(before), new String(Files.readAllBytes(repository.toPath())));
		assertThrows(MIRException.class, () -> new MIROracleWarehouseBuilderOmbExport().run(sales, options("Project", "SALES")));

		export(sales, "Project", "SALES", "Override", "true");
		MIRModel replaced = importProject("Project", "SALES");
		assertEquals(outline(sales), outline(replaced));
		// With Override the tables are replaced but no transformation tasks come back in DWH, so
		// the outline matches while the mappings are gone.
		assertFalse(((MIRDesignPackage) find(replaced.getChildPackageIterator(), "DWH")).getTransformationTaskIterator().hasNext());
	}

	@Test
	public void aDescriptionWithLineBreaksComesBackWhole() throws Exception
	{
		MIRModel sales = importProject("Project", "SALES");
		// The description must survive export and re-import with its line breaks intact.
		table(sales, "SRC", "CUSTOMER").setDescription("People\nwho buy\nand pay");
		export(sales, "Project", "copy");
		assertEquals("People\nwho buy\nand pay", table(importProject("Project", "COPY"), "SRC", "CUSTOMER").getDescription());
	}

	@Test
	public void exportedNamesAreAdjustedAndUnique() throws Exception
	{
		MIRModel model = new MIRModel();
		MIRDesignPackage p = new MIRDesignPackage();
		p.setName("sales data");
		model.addChildPackage(p);
		// The first two names differ only in case and punctuation, so they adjust to the same
		// name, and the third starts with a digit.
		String[] names = {"order details of the current fiscal year", "Order-Details of the current fiscal year", "1st"};
		for (int i = 0; i < names.length; i++)
		{
			MIRClass c = new MIRClass();
			c.setName(names[i]);
			p.addModelElement(c);
			MIRAttribute a = new MIRAttribute();
			a.setName("line no");
			MIRDerivedType t = new MIRDerivedType();
			// The first two classes get an integer column, and the last one gets a boolean column.
			t.setDataType(i < 2 ? "SQL_INTEGER" : "SQL_BOOLEAN");
			a.addType(t);
			c.addFeature(a);
		}
		export(model, "Project", "names");
		String script = new String(Files.readAllBytes(repository.toPath()));
		assertTrue(script, script.contains("OMBCREATE ORACLE_MODULE 'SALES_DATA'"));
		assertTrue(script, script.contains("OMBCREATE TABLE 'ORDER_DETAILS_OF_THE_CURRENT_F'"));
		// Names are upper-cased and spaces and hyphens become underscores, giving at most 30
		// characters. The second table collides with the first, so _1 replaces the last two
		// characters of the name, ORDER_DETAILS_OF_THE_CURRENT_F.
		assertTrue(script, script.contains("OMBCREATE TABLE 'ORDER_DETAILS_OF_THE_CURRENT_1'"));
		assertTrue(script, script.contains("OMBALTER TABLE 'ORDER_DETAILS_OF_THE_CURRENT_F' ADD COLUMN 'LINE_NO' SET PROPERTIES (DATATYPE, NULLABLE, DESCRIPTION) VALUES ('INTEGER', '0', '')"));
		assertFalse(script, script.contains("X_1ST"));
		// The boolean column of 1st, adjusted to X_1ST, has no OWB type, and the test expects
		// X_1ST nowhere in the script.
		assertTrue(messages.toString(), messages.contains("[MBC_OWB_22] The X_1ST.LINE_NO is left out: its data type has no OWB equivalent."));
	}
}
