// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects.persistence;

import com.schemalogic.Identifier;
import com.schemalogic.schemaobjects.Repository;
import com.schemalogic.schemaobjects.TermRelationshipList;

/**
 * Fetches the terms below a term.
 */
public class TermRelationshipDAO
{
	private final Repository repository;

	TermRelationshipDAO(Repository repository)
	{
		this.repository = repository;
	}

	/**
	 * Returns the terms below the term, down to depth levels, the first level numbered level. Term
	 * ids are unique across vocabularies, so vocabularyId only names where the term is.
	 */
	public TermRelationshipList findTermRelationships(Identifier termId, Identifier vocabularyId, int level, int depth)
	{
		return new TermRelationshipList(repository.subTerms(termId, level, depth));
	}
}
