// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import org.w3c.dom.Element;

/**
 * A vocabulary (vocabulary element): a tree of terms under its root term.
 */
public class Vocabulary extends SchemaObject
{
	Vocabulary(Repository repository, Element element)
	{
		super(repository, element);
	}

	public Term getRootTerm()
	{
		return (Term) repository.objects(element, "term").get(0);
	}
}
