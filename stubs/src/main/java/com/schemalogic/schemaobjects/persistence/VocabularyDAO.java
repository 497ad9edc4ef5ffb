// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects.persistence;

import com.schemalogic.schemaobjects.Repository;
import com.schemalogic.schemaobjects.VocabularyList;

/**
 * Fetches the vocabularies.
 */
public class VocabularyDAO
{
	private final Repository repository;

	VocabularyDAO(Repository repository)
	{
		this.repository = repository;
	}

	public VocabularyList getAllVocabularies()
	{
		return new VocabularyList(repository.children(null, "vocabulary"));
	}
}
