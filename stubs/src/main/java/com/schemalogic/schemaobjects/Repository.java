// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import com.schemalogic.Identifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A parsed repository document. Each element of the document stands for one schema object, the
 * same instance on every fetch.
 */
public class Repository
{
	private final Element root;
	private final IdentityHashMap objects = new IdentityHashMap();

	public Repository(InputStream in) throws IOException, SAXException
	{
		root = SchemaObjectsFramework.parse(in);
	}

	public Element getRoot()
	{
		return root;
	}

	/** Returns the schema object that the element stands for */
	public SchemaObject object(Element e)
	{
		SchemaObject o = (SchemaObject) objects.get(e);
		if (o == null)
		{
			String tag = e.getTagName();
			if (tag.equals("contentClass")) o = new ContentClass(this, e);
			else if (tag.equals("element")) o = new ClassElement(this, e);
			else if (tag.equals("elementType")) o = new ElementType(this, e);
			else if (tag.equals("dataType")) o = new ElementDataType(this, e);
			else if (tag.equals("vocabulary")) o = new Vocabulary(this, e);
			else o = new Term(this, e);
			objects.put(e, o);
		}
		return o;
	}

	/** Returns the objects of the child elements of parent with that tag */
	public List objects(Element parent, String tag)
	{
		List list = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				list.add(object((Element) n));
		return list;
	}

	/** Returns the objects with that tag under the object's element, or under the root for null */
	public List children(SchemaObject parent, String tag)
	{
		return objects(parent == null ? root : parent.element, tag);
	}

	/**
	 * Returns the terms of the element type's vocabulary: the root term at level 1, its children at
	 * level 2 (pending ones only when includePending); empty for a type without vocabulary.
	 */
	public List vocabularyView(Identifier elementTypeId, boolean includePending)
	{
		ElementType type = (ElementType) find("elementType", elementTypeId);
		Vocabulary vocabulary = type == null ? null : type.getVocabulary();
		return vocabulary == null ? new ArrayList() : vocabulary.getRootTerm().relationships(1, 1, includePending);
	}

	/** Returns the terms below the term down to depth levels, numbering the levels from level */
	public List subTerms(Identifier termId, int level, int depth)
	{
		List relationships = new ArrayList();
		((Term) find("term", termId)).addDescendants(relationships, level, depth, true);
		return relationships;
	}

	/** Returns the object of the element with that tag and id anywhere in the document, or null */
	public SchemaObject find(String tag, Identifier id)
	{
		if (id == null)
			return null;
		org.w3c.dom.NodeList all = root.getElementsByTagName(tag);
		for (int i = 0; i < all.getLength(); i++)
		{
			Element e = (Element) all.item(i);
			if (e.hasAttribute("id") && new Identifier(e.getAttribute("id")).toHexString().equals(id.toHexString()))
				return object(e);
		}
		return null;
	}
}
