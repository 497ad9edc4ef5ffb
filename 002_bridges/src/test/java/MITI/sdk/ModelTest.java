/*
 * Exercises the MIR model objects and their two-sided links. The tests check that a link set from
 * one side is read back from the other and is undone by remove, isolate or reassignment, and that
 * deleting an index drops its members' attributes only when asked. They also cover feature
 * iterators filtered by name with or without case and ordered by position, unique stored procedure
 * names per package together with getUniqueName, and data type name lookup.
 */
package MITI.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.util.MIRIterator;

import org.junit.Test;

public class ModelTest
{
	/**
	 * Consumes the iterator and joins the names with single spaces.
	 */
	private static String names(MIRIterator it)
	{
		String s = "";
		while (it.hasNext())
			s += ((MIRObject) it.next()).getName() + " ";
		return s.trim();
	}

	/**
	 * Position is narrowed to short; addFeature makes c the attribute's classifier.
	 */
	private static MIRAttribute attribute(MIRClass c, String name, int position)
	{
		MIRAttribute a = new MIRAttribute();
		a.setName(name);
		a.setPosition((short) position);
		c.addFeature(a);
		return a;
	}

	@Test
	public void linksAreReadFromBothSidesAndUndone()
	{
		MIRModel model = new MIRModel();
		MIRDatabaseCatalog catalog = new MIRDatabaseCatalog();
		// The catalog is linked upward and the schema downward, yet both directions read back; the
		// model counts only the catalog as a child.
		catalog.addParentPackage(model);
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		catalog.addChildPackage(schema);
		assertSame(model, catalog.getParentPackage());
		assertSame(catalog, schema.getParentPackage());
		assertEquals(1, model.getChildPackageCount());

		MIRClass c = new MIRClass();
		schema.addModelObject(c);
		assertSame(schema, c.getDataPackage());
		MIRAttribute a = attribute(c, "ID", 0);
		assertSame(c, a.getClassifier());

		// pk is both c's primary key and a key associated with c, with a as its attribute, and the
		// index is linked through addKey.
		MIRCandidateKey pk = new MIRCandidateKey();
		pk.addPrimaryOfClass(c);
		pk.addAssociatedClass(c);
		pk.addAttribute(a);
		MIRIndex index = new MIRIndex();
		index.addKey(pk);
		assertSame(pk, c.getPrimaryCandidateKey());
		assertSame(c, pk.getPrimaryOfClass());
		assertSame(pk, a.getKeyIterator().next());
		assertSame(index, pk.getIndex());

		pk.removeIndex();
		assertNull(pk.getIndex());
		// isolate is expected to clear every remaining link of pk: c's primary key, c's keys and
		// a's keys.
		pk.isolate();
		assertNull(c.getPrimaryCandidateKey());
		assertFalse(c.getKeyIterator().hasNext());
		assertFalse(a.getKeyIterator().hasNext());

		MIRDesignPackage other = new MIRDesignPackage();
		MIRDesignPackage p = new MIRDesignPackage();
		p.addModelElement(c);
		// The design package link holds one package, so adding c to other moves it and p no longer
		// lists it.
		other.addModelElement(c);
		assertSame(other, c.getDesignPackage());
		assertFalse(p.getModelElementIterator().hasNext());
	}

	@Test
	public void deletingAnIndexDeletesItsMembersOnlyWhenAsked()
	{
		MIRClass c = new MIRClass();
		MIRAttribute a = attribute(c, "A", 0);
		MIRIndex index = new MIRIndex();
		c.addIndex(index);
		MIRIndexMember member = new MIRIndexMember();
		member.addIndex(index);
		member.addAttribute(a);
		// delete(false) detaches the index from c but leaves the member's attribute; after
		// relinking, delete(true) also clears it.
		index.delete(false);
		assertNull(index.getAssociatedClass());
		assertSame(a, member.getAttribute());
		index.addAssociatedClass(c);
		member.addIndex(index);
		index.delete(true);
		assertNull(member.getAttribute());
	}

	@Test
	public void iteratorsFilterByNameAndOrderByPosition()
	{
		MIRClass c = new MIRClass();
		attribute(c, "B", 2);
		attribute(c, "A", 0);
		attribute(c, "b", 1);
		MIRIterator it = c.getFeatureIterator();
		// true makes the match case-sensitive, so only "B"; false also matches "b", in the order
		// the features were added.
		it.setKey("B", true);
		assertEquals("B", names(it));
		it = c.getFeatureIterator();
		it.setKey("B", false);
		assertEquals("B b", names(it));
		// Positions 0, 1 and 2 give A, b, B.
		assertEquals("A b B", names(c.getFeatureByPosition().iteratorEx()));
	}

	@Test
	public void procedureNamesStayUniqueInAPackage()
	{
		MIRDesignPackage p = new MIRDesignPackage();
		MIRStoredProcedure first = new MIRStoredProcedure();
		first.setName("p");
		MIRStoredProcedure second = new MIRStoredProcedure();
		second.setName("p");
		// A second procedure with the same name is refused with false and stays without a design
		// package.
		assertTrue(p.addStoredProcedure(first));
		assertFalse(p.addStoredProcedure(second));
		assertNull(second.getDesignPackage());
		assertSame(first, p.getStoredProcedure("p"));
		// Removing the procedure from its package also ends the lookup by name.
		first.removeDesignPackage();
		assertNull(p.getStoredProcedure("p"));

		MIRArgument arg = new MIRArgument();
		arg.setName("x");
		first.addArgument(arg);
		// "y" is free and comes back unchanged; "x" is taken, so "/" and 1 are appended, giving
		// "x/1".
		assertEquals("y", MIRObject.getUniqueName("y", first.getArgumentIterator(), "/", ""));
		assertEquals("x/1", MIRObject.getUniqueName("x", first.getArgumentIterator(), "/", ""));
	}

	@Test
	public void baseTypeListNamesDataTypes()
	{
		// The expectations accept both the full SQL_ name and a lower-case short name.
		assertEquals("SQL_VARCHAR", MIRBaseTypeList.getDataTypeName("SQL_VARCHAR"));
		assertEquals("SQL_INTEGER", MIRBaseTypeList.getDataTypeName("integer"));
		assertEquals("SQL_UNDEFINED", MIRBaseTypeList.getDataTypeName("undefined"));
	}
}
