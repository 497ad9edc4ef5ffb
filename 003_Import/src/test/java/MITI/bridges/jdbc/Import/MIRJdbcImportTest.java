/*
 * Runs the JDBC import against in-memory H2 databases and checks the model it builds: packages,
 * tables, columns, types, keys, indexes, associations, views and stored procedures. It also checks
 * that failures return no model and log coded messages. Each test calls run with option name/value
 * pairs; run collects every log event as "[code] text" in messages, which the assertions search.
 * The helpers find, names, schema and role walk the model through its iterators.
 */
package MITI.bridges.jdbc.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.bridges.OptionInfo;
import MITI.sdk.*;
import MITI.util.MIRIterator;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import org.junit.Test;

/**
 * Imports the H2 database that src/test/resources/sales.sql creates.
 */
public class MIRJdbcImportTest
{
	/**
	 * The URL's INIT clause makes H2 run sales.sql when a connection opens. The script path is
	 * resolved against the working directory when the class loads, so the tests must be run from
	 * the module directory.
	 */
	static final String SALES = "jdbc:h2:mem:sales;INIT=RUNSCRIPT FROM '"
		+ new File("src/test/resources/sales.sql").getAbsolutePath() + "'";
	/**
	 * Two placeholders: view name first, then schema, matching the order the View definition SQL
	 * option describes.
	 */
	static final String VIEW_SQL = "SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = ? AND TABLE_SCHEMA = ?";
	/**
	 * JUnit 4 creates a new test instance per test method, so the list starts empty in each test.
	 * Within one test it keeps growing across several runs.
	 */
	private final ArrayList messages = new ArrayList();

	/**
	 * The driver and URL are always added first. nameValues must have an even length, or
	 * nameValues[i + 1] goes out of bounds. A later "JDBC driver" pair, as in the last test, adds
	 * a second option of that name, and that test expects the later value to be the one used.
	 */
	private MIRModel run(String url, String... nameValues) throws Exception
	{
		ArrayList options = new ArrayList();
		options.add(new OptionInfo("JDBC driver", "org.h2.Driver"));
		options.add(new OptionInfo("URL", url));
		for (int i = 0; i < nameValues.length; i += 2)
			options.add(new OptionInfo(nameValues[i], nameValues[i + 1]));
		return new MIRJdbcImport().run(options, new LogEventHandler()
		{
			public void log(LogEvent event)
			{
				// The "[code] text" format is what the contains checks match, for example
				// "[MBI_JDBC_1] Cannot connect ...".
				messages.add("[" + event.getCode() + "] " + event.getText());
			}
		});
	}

	/**
	 * Sets the iterator's key to the name and takes the first match; returns null when nothing
	 * matches.
	 */
	private static MIRObject find(MIRIterator it, String name)
	{
		it.setKey(name, true);
		return it.hasNext() ? (MIRObject) it.next() : null;
	}

	/**
	 * Appends ";" after every name, including empty ones. So "CUSTOMER;ORDERS;ORDER_LINE;;;;"
	 * means three named tables followed by three unnamed elements.
	 */
	private static String names(MIRIterator it)
	{
		String s = "";
		while (it.hasNext())
			s += ((MIRObject) it.next()).getName() + ";";
		return s;
	}

	/** Returns the design package of the schema, under the catalog's design package */
	private static MIRDesignPackage schema(MIRModel model, String name)
	{
		// Takes the first design package among the model's child packages and looks up the schema
		// among its children. The result is null if the model has no design package or the schema
		// is not found.
		for (MIRIterator it = model.getChildPackageIterator(); it.hasNext();)
		{
			Object p = it.next();
			if (p instanceof MIRDesignPackage)
				return (MIRDesignPackage) find(((MIRPackage) p).getChildPackageIterator(), name);
		}
		return null;
	}

	private static MIRAssociationRole role(MIRClass c, boolean source)
	{
		// Scans only the associations in the class's own design package and returns the first role
		// on class c whose source flag matches; null if there is none.
		MIRIterator it = c.getDesignPackage().getModelElementIterator();
		while (it.hasNext())
		{
			Object o = it.next();
			if (!(o instanceof MIRAssociation))
				continue;
			for (MIRIterator roles = ((MIRAssociation) o).getAssociationRoleIterator(); roles.hasNext();)
			{
				MIRAssociationRole r = (MIRAssociationRole) roles.next();
				if (r.getAssociatedClass() == c && r.getSource() == source)
					return r;
			}
		}
		return null;
	}

	@Test
	public void importsTablesKeysAndForeignKeys() throws Exception
	{
		MIRModel model = run(SALES);
		assertNotNull(messages.toString(), model);
		MIRPackage catalog = (MIRPackage) find(model.getChildPackageIterator(), "SALES");
		assertEquals(74, catalog.getElementType());
		assertEquals("SALES;STOCK;", names(catalog.getChildPackageIterator()));
		MIRDesignPackage sales = schema(model, "SALES");
		assertEquals("CUSTOMER;ORDERS;ORDER_LINE;;;;", names(sales.getModelElementIterator()));

		MIRClass customer = (MIRClass) find(sales.getModelElementIterator(), "CUSTOMER");
		assertEquals("People who buy", customer.getComment());
		assertEquals("ID;NAME;EMAIL;BALANCE;", names(customer.getFeatureByPosition().iteratorEx()));
		MIRAttribute name = (MIRAttribute) customer.getFeature("NAME");
		assertFalse(name.getOptional());
		assertEquals("Full name", name.getComment());
		MIRDerivedType varchar = (MIRDerivedType) name.getType();
		assertEquals("VARCHAR", varchar.getName());
		assertEquals(40, varchar.getLength());
		assertEquals("SQL_VARCHAR", varchar.getDerivedFromConcreteType().getDataType());
		assertSame(model, varchar.getModel());
		MIRAttribute balance = (MIRAttribute) customer.getFeature("BALANCE");
		assertTrue(balance.getOptional());
		assertEquals("0", balance.getInitialValue());
		assertEquals(10, ((MIRDerivedType) balance.getType()).getPrecision());
		assertEquals(2, ((MIRDerivedType) balance.getType()).getScale());
		assertEquals("ID;", names(customer.getPrimaryCandidateKey().getAttributeIterator()));
		assertNotNull(customer.getPrimaryCandidateKey().getIndex());
		assertNotNull(find(customer.getIndexIterator(), "CUSTOMER_EMAIL"));

		MIRClass line = (MIRClass) find(sales.getModelElementIterator(), "ORDER_LINE");
		assertEquals(2, line.getPrimaryCandidateKey().getAttributeCount());
		assertNotNull(line.getPrimaryCandidateKey().getAttribute("ORDER_ID"));

		// ORDER_LINE's key to ORDERS lies in its primary key: an aggregation
		MIRClass orders = (MIRClass) find(sales.getModelElementIterator(), "ORDERS");
		MIRAssociationRole lineRole = role(line, false);
		MIRAssociationRole ordersRole = role(orders, true);
		assertSame(lineRole.getAssociation(), ordersRole.getAssociation());
		assertTrue(ordersRole.getAssociation().getAggregation());
		assertEquals("1", ordersRole.getMultiplicity());
		assertEquals("0..*", lineRole.getMultiplicity());
		assertEquals("LINE_ORDER", lineRole.getForeignKey().getName());
		assertEquals("UPDATE_RULE=Cascade\nDELETE_RULE=Cascade\n", lineRole.getExtraConstraint());
		// ORDERS' key to CUSTOMER is not null but not in the primary key
		MIRAssociationRole customerRole = role(customer, true);
		assertFalse(customerRole.getAssociation().getAggregation());
		assertEquals("1", customerRole.getMultiplicity());
		assertEquals("UPDATE_RULE=Restrict\nDELETE_RULE=Cascade\n", role(orders, false).getExtraConstraint());
		assertNull(find(sales.getModelElementIterator(), "BIG_ORDERS"));
	}

	@Test
	public void importsViewsAsTablesOrAsViews() throws Exception
	{
		MIRModel model = run(SALES, "Import views", "As tables");
		assertEquals(13, find(schema(model, "SALES").getModelElementIterator(), "BIG_ORDERS").getElementType());

		model = run(SALES, "Import views", "As views", "View definition SQL", VIEW_SQL);
		MIRSQLViewEntity view = (MIRSQLViewEntity) find(schema(model, "SALES").getModelElementIterator(), "BIG_ORDERS");
		assertEquals("ID;NAME;", names(view.getFeatureByPosition().iteratorEx()));
		assertTrue(view.getViewStatement(), view.getViewStatement().contains("SELECT"));
		assertEquals("VARCHAR", ((MIRFeature) view.getFeature("NAME")).getType().getName());
	}

	@Test
	public void importsStoredProceduresWhenAsked() throws Exception
	{
		assertNull(schema(run(SALES), "SALES").getStoredProcedure("LARGER"));
		MIRDesignPackage sales = schema(run(SALES, "Import stored procedures", "True"), "SALES");
		MIRStoredProcedure larger = sales.getStoredProcedure("LARGER");
		assertEquals("P1;P2;", names(larger.getArgumentIterator()));
		assertEquals("INTEGER", larger.getReturnType().getName());
		// DIGITS has two overloads: the second is numbered, and its arguments are read under the
		// database's name, as the first one's are
		assertEquals("P0;P1;P1/1;P2;", names(sales.getStoredProcedure("DIGITS1").getArgumentIterator()));
	}

	@Test
	public void restrictsToOneSchema() throws Exception
	{
		MIRModel model = run(SALES, "Schema", "STOCK");
		assertEquals("PRODUCT;", names(schema(model, "STOCK").getModelElementIterator()));
		assertFalse(schema(model, "SALES") != null && schema(model, "SALES").getModelElementIterator().hasNext());
	}

	@Test
	public void failuresAreLoggedWithoutAModel() throws Exception
	{
		// A schema created empty yields no tables, so the import returns null and logs message 21.
		assertNull(run("jdbc:h2:mem:empty;INIT=CREATE SCHEMA NOTHING", "Schema", "NOTHING"));
		assertTrue(messages.toString(), messages.toString().contains("[MBI_JDBC_21] The database has no tables to import."));

		// Holding this connection keeps the in-memory database, with its user "owner", alive, so
		// the next run fails on the wrong password and not on a missing database.
		Connection keep = DriverManager.getConnection("jdbc:h2:mem:locked", "owner", "right");
		assertNull(run("jdbc:h2:mem:locked", "User name", "owner", "User password", "wrong"));
		assertTrue(messages.toString(), messages.toString().contains("[MBI_JDBC_1] Cannot connect to the database jdbc:h2:mem:locked."));
		keep.close();

		// An unknown driver class must fail before any connection is tried, producing message 31
		// with the class name.
		assertNull(run("jdbc:none:nowhere", "JDBC driver", "no.such.Driver"));
		assertTrue(messages.toString(), messages.toString().contains("[MBI_JDBC_31] The JDBC driver class no.such.Driver is not on the class path."));
	}
}
