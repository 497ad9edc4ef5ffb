// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects.persistence;

import com.schemalogic.Identifier;
import com.schemalogic.schemaobjects.Repository;
import com.schemalogic.schemaobjects.SchemaObject;
import com.schemalogic.schemaobjects.SchemaObjectList;

/**
 * Fetches content classes and their elements.
 */
public class ContentClassDAO
{
	private final Repository repository;

	ContentClassDAO(Repository repository)
	{
		this.repository = repository;
	}

	/** Returns the top content classes; each holds its children */
	public SchemaObjectList getContentClassTree()
	{
		return new SchemaObjectList(repository.children(null, "contentClass"));
	}

	/** Returns the class elements of the content class */
	public SchemaObjectList getClassElements(Identifier classId)
	{
		SchemaObject contentClass = repository.find("contentClass", classId);
		return new SchemaObjectList(repository.children(contentClass, "element"));
	}
}
