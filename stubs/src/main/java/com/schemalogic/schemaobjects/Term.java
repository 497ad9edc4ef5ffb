// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A vocabulary term (term element) with its child terms; pending="true" marks a change not yet
 * approved.
 */
public class Term extends SchemaObject
{
	Term(Repository repository, Element element)
	{
		super(repository, element);
	}

	public int getChildCount()
	{
		return repository.objects(element, "term").size();
	}

	public String getNotes()
	{
		return attribute("notes");
	}

	/**
	 * Adds a relationship for each term below this one, down to depth levels, numbering the levels
	 * from level; pending terms only when includePending.
	 */
	void addDescendants(List relationships, int level, int depth, boolean includePending)
	{
		List children = repository.objects(element, "term");
		for (int i = 0; depth > 0 && i < children.size(); i++)
		{
			Term child = (Term) children.get(i);
			if (!includePending && "true".equals(child.attribute("pending")))
				continue;
			relationships.add(new TermRelationship(level, child));
			child.addDescendants(relationships, level + 1, depth - 1, includePending);
		}
	}

	/** Returns this term at level, then its descendants as addDescendants numbers them */
	List relationships(int level, int depth, boolean includePending)
	{
		List relationships = new ArrayList();
		relationships.add(new TermRelationship(level, this));
		addDescendants(relationships, level + 1, depth, includePending);
		return relationships;
	}
}
