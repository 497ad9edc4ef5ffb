/*
 * Runs the SchemaLogic import over the repository document with chosen option lists, then walks
 * the returned model to check packages, classes, types, associations and property values. Each run
 * logs events through a handler that records them as "[code] text" in messages. Failure cases
 * expect a null model and look for the expected text in those messages. One run can reuse the list
 * of an earlier run in the same test, so the checks test containment rather than position.
 */
package MITI.bridges.schemalogic.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.*;
import MITI.util.MIRIterator;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Imports the repository document of the test resources through the client stand-in.
 */
public class MIRSchemaLogicImportTest
{
	/**
	 * Gives each test its own folder, removed afterwards; only the failure test writes into it.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Location of the repository document; the import also names the model after it.
	 */
	static final String URL = MIRSchemaLogicImportTest.class.getResource("/repository.xml").toString();
	/**
	 * Every logged event as "[code] text". JUnit builds a new instance per test method, so each
	 * test starts with an empty list, but two runs in one test add to the same list.
	 */
	private final ArrayList messages = new ArrayList();

	/**
	 * Puts the server URL and the two login options first, then one OptionInfo per name/value
	 * pair. getOptionValue keeps the last option whose name matches, so a pair such as "User
	 * password", "wrong" overrides the one added above. The pairs must come in twos or indexing
	 * past the end fails.
	 */
	private MIRModel run(String... nameValues) throws Exception
	{
		ArrayList options = new ArrayList();
		options.add(new OptionInfo("Server URL", URL));
		options.add(new OptionInfo("User name", "admin"));
		options.add(new OptionInfo("User password", "secret"));
		for (int i = 0; i < nameValues.length; i += 2)
			options.add(new OptionInfo(nameValues[i], nameValues[i + 1]));
		// The handler only records each event; the import's return value alone tells success (a
		// model) from failure (null).
		return new MIRSchemaLogicImport().run(options, new LogEventHandler()
		{
			public void log(LogEvent event)
			{
				messages.add("[" + event.getCode() + "] " + event.getText());
			}
		});
	}

	/**
	 * Narrows the iterator by key to the name, as fetchPropertyType does, and returns the first
	 * object left or null when none matches.
	 */
	private static MIRObject find(MIRIterator it, String name)
	{
		it.setKey(name, true);
		return it.hasNext() ? (MIRObject) it.next() : null;
	}

	/**
	 * With MIRObject.class every object is kept, so all names are listed.
	 */
	private static String names(MIRIterator it)
	{
		return names(it, MIRObject.class);
	}

	/** Returns the names of the objects of that class, in order */
	private static String names(MIRIterator it, Class c)
	{
		// Every kept name ends with ";", so an empty string means nothing matched, and two classes
		// give for example "Party;Address;".
		String s = "";
		while (it.hasNext())
		{
			Object o = it.next();
			if (c.isInstance(o))
				s += ((MIRObject) o).getName() + ";";
		}
		return s;
	}

	/**
	 * Lists the derived type's values in iterator order, each followed by ";".
	 */
	private static String values(MIRDerivedType type)
	{
		String s = "";
		for (MIRIterator it = type.getTypeValueIterator(); it.hasNext();)
			s += ((MIRTypeValue) it.next()).getValue() + ";";
		return s;
	}

	/**
	 * Looks the property type up by name and by the object's element type without creating it; the
	 * kind, scope, default and data type arguments matter only when creating. A property type that
	 * is absent makes getValue fail on null.
	 */
	private static String property(MIRModel model, MIRObject o, String name)
	{
		return MIRBridgeLib.fetchPropertyType(model, o.getElementType(), name, (byte) 0, "", "", "", false).getValue(o);
	}

	@Test
	public void importsTheWholeRepository() throws Exception
	{
		MIRModel model = run();
		// Passing the messages as the assertion text shows why a null model came back.
		assertNotNull(messages.toString(), model);
		assertEquals(URL, model.getName());
		MIRDesignPackage root = (MIRDesignPackage) find(model.getChildPackageIterator(), "Content Classes");
		// Filtering on MIRClass skips the generalization and the association that share this
		// package.
		assertEquals("Party;Address;", names(root.getModelElementIterator(), MIRClass.class));
		MIRClass party = (MIRClass) find(root.getModelElementIterator(), "Party");
		// Party is both a class and a child package of the same name; the subclass Person sits in
		// that package.
		MIRDesignPackage partyPackage = (MIRDesignPackage) find(root.getChildPackageIterator(), "Party");
		MIRClass person = (MIRClass) find(partyPackage.getModelElementIterator(), "Person");
		// Feature order is the position order, not the order of the name-keyed iterator.
		assertEquals("Name;Age;Address;", names(party.getFeatureByPosition().iteratorEx()));

		// built-in types as derived types of their base types, shared per data type
		MIRDerivedType text = (MIRDerivedType) party.getFeature("Name").getType();
		assertEquals("Text", text.getName());
		// Built-in types are derived from a concrete base type, whose data type here is the
		// normalized SQL_VARCHAR.
		assertEquals("SQL_VARCHAR", text.getDerivedFromConcreteType().getDataType());
		assertSame(model, text.getModel());
		assertEquals("Age when registered", party.getFeature("Age").getDescription());
		// vocabulary types with their approved terms
		MIRDerivedType colors = (MIRDerivedType) person.getFeature("Favorite color").getType();
		assertEquals("Colors", colors.getName());
		assertEquals("Red;Warm;", values(colors));

		// generalization from the class tree, in the supertype's package
		MIRGeneralization generalization = (MIRGeneralization) find(root.getModelElementIterator(), "");
		assertSame(party, generalization.getSupertypeClass());
		assertSame(person, generalization.getSubtypeClassIterator().next());

		// the association pairs Party.Address with Address.Resident
		MIRIterator elements = root.getModelElementIterator();
		MIRAssociation association = null;
		while (association == null)
		{
			Object o = elements.next();
			if (o instanceof MIRAssociation)
				association = (MIRAssociation) o;
		}
		// Ends come out in role order, each as class name and multiplicity, for example "Party
		// 0..*;Address 1;".
		String ends = "";
		for (MIRIterator it = association.getAssociationRoleIterator(); it.hasNext();)
		{
			MIRAssociationRole role = (MIRAssociationRole) it.next();
			ends += role.getAssociatedClass().getName() + " " + role.getMultiplicity() + ";";
		}
		assertEquals("Party 0..*;Address 1;", ends);

		// extension properties, vocabulary term ids given by their term's name
		assertEquals("Data Office", property(model, party.getFeature("Name"), "Owner"));
		assertEquals("Red", property(model, person, "Domain"));
		// unassigned element types as features of one class, by default
		MIRDesignPackage unassigned = (MIRDesignPackage) find(model.getChildPackageIterator(), "Unassigned Element Types");
		// The holder is taken as the first element of the package, the one class holding the
		// unassigned element types.
		MIRClass holder = (MIRClass) unassigned.getModelElementIterator().next();
		assertNotNull(holder.getFeature("Active"));
		assertNotNull(holder.getFeature("Nickname"));
		// Name is assigned to Party, so it does not appear among the unassigned ones.
		assertNull(holder.getFeature("Name"));
	}

	@Test
	public void optionsChooseWhatBecomesTypesAndFeatures() throws Exception
	{
		// Turning pending changes on adds the pending term Green, "Types and Features" gives each
		// element type its own derived type, and "Do not import" drops the unassigned package
		// entirely.
		MIRModel model = run("Include pending changes", "True", "Import assigned ElementTypes as", "Types and Features",
			"Import unassigned ElementTypes as", "Do not import");
		MIRDesignPackage root = (MIRDesignPackage) find(model.getChildPackageIterator(), "Content Classes");
		MIRClass party = (MIRClass) find(root.getModelElementIterator(), "Party");
		MIRDesignPackage partyPackage = (MIRDesignPackage) find(root.getChildPackageIterator(), "Party");
		MIRClass person = (MIRClass) find(partyPackage.getModelElementIterator(), "Person");
		// The pending term appears between the approved ones: "Red;Green;Warm;" against
		// "Red;Warm;" by default.
		assertEquals("Red;Green;Warm;", values((MIRDerivedType) person.getFeature("Favorite color").getType()));
		// each element type its own derived type
		assertEquals("Name", party.getFeature("Name").getType().getName());
		assertEquals("Age", party.getFeature("Age").getType().getName());
		assertNull(find(model.getChildPackageIterator(), "Unassigned Element Types"));
	}

	@Test
	public void unassignedElementTypesBecomeTypesOrClasses() throws Exception
	{
		// As "Types", an unassigned element type becomes a model-level derived type on top of the
		// Name type, and no package is made.
		MIRModel model = run("Import unassigned ElementTypes as", "Types");
		MIRDerivedType nickname = (MIRDerivedType) find(model.getTypeIterator(), "Nickname");
		assertEquals("Name", nickname.getDerivedFromConcreteType().getName());
		assertNull(find(model.getChildPackageIterator(), "Unassigned Element Types"));

		// As "Classes", each unassigned element type becomes its own class in the package.
		model = run("Import unassigned ElementTypes as", "Classes");
		MIRDesignPackage unassigned = (MIRDesignPackage) find(model.getChildPackageIterator(), "Unassigned Element Types");
		assertNotNull(find(unassigned.getModelElementIterator(), "Nickname"));
		assertNotNull(find(unassigned.getModelElementIterator(), "Active"));
	}

	@Test
	public void importsASubsetWarningAboutClassesLeftOut() throws Exception
	{
		// With a subset, only Address remains among the classes, and the association to Party
		// cannot be built.
		MIRModel model = run("Repository subset", "c3");
		assertNotNull(messages.toString(), model);
		MIRDesignPackage root = (MIRDesignPackage) find(model.getChildPackageIterator(), "Content Classes");
		assertEquals("Address;", names(root.getModelElementIterator(), MIRClass.class));
		// The whole text must match, including the code and the quoted class names in that order.
		assertTrue(messages.toString(), messages.contains("[MBI_SCMLGC_20] Cannot import association between Content Classes 'Address' and 'Party' because second object was not imported."));
	}

	@Test
	public void browsesTheRepositoryStructure() throws Exception
	{
		// This subset value asks for the repository structure instead of a model: the tree is
		// returned as a directory of products.
		MIRModel model = run("Repository subset", "<Repository_Structure_Request>");
		// The structure hangs off the model's format, through its version and product, to the
		// directory.
		MIRDirectory directory = model.getFormat().getVersion().getProduct().getDirectory();
		assertEquals("Content Classes", directory.getName());
		// The request value itself is the first product, ahead of the top-level classes.
		assertEquals("<Repository_Structure_Request>;Party;Address;", names(directory.getProductIterator()));
		MIRProduct party = (MIRProduct) find(directory.getProductIterator(), "Party");
		assertEquals("Person;", names(party.getChildProductIterator()));
	}

	/**
	 * Asserts a null model first, then looks for the message anywhere in the joined list of all
	 * messages logged so far.
	 */
	private void fails(String message, String... nameValues) throws Exception
	{
		assertNull(run(nameValues));
		assertTrue(messages.toString(), messages.toString().contains(message));
	}

	@Test
	public void failuresAreLoggedWithoutAModel() throws Exception
	{
		// The later "User password" option overrides the one set by run.
		fails("[MBI_SCMLGC_9] Communication process with SchemaLogic service failed: Invalid user name or password for admin",
			"User password", "wrong");
		// A plain HTML page is read but not recognized as a server response.
		File html = tmp.newFile("index.html");
		Files.write(html.toPath(), "<html><body>Welcome<br></body></html>".getBytes());
		fails("[MBI_SCMLGC_9] Communication process with SchemaLogic service failed: [MBI_SCMLGC_4] Server reponse was not recognized.",
			"Server URL", html.toURI().toString());
		// Port 0 lets the system pick a free port; the socket is then closed so the connection is
		// refused.
		ServerSocket socket = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/SchemaServer";
		socket.close();
		fails("[MBI_SCMLGC_2] Failed to login to " + closed + ". Message from client: Connection refused", "Server URL", closed);
		// A URL without a protocol is rejected before any login.
		fails("[MBI_SCMLGC_3] Server URL is not accepted: no protocol: localhost", "Server URL", "localhost");
		// getOptionValue treats an empty value like an absent one, so the required user name gives
		// the missing-option message.
		fails("[MBCM_7] The required option User name is missing.", "User name", "");
	}
}
