// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects.persistence;

import com.schemalogic.Identifier;
import com.schemalogic.schemaobjects.ElementTypeList;
import com.schemalogic.schemaobjects.Repository;
import com.schemalogic.schemaobjects.SchemaObjectList;
import com.schemalogic.schemaobjects.TermRelationshipList;

/**
 * Fetches element types, their data types and their vocabularies.
 */
public class ElementTypeDAO
{
	private final Repository repository;

	ElementTypeDAO(Repository repository)
	{
		this.repository = repository;
	}

	/**
	 * Returns the vocabulary of the element type as used in the content class: its root term at
	 * level 1 and the root's children at level 2, pending ones only when includePending. This
	 * stand-in shows every class the same view.
	 */
	public TermRelationshipList getElementTypeVocView(Identifier elementTypeId, Identifier contentClassId, boolean includePending)
	{
		return new TermRelationshipList(repository.vocabularyView(elementTypeId, includePending));
	}

	public SchemaObjectList getElementDataTypes()
	{
		return new SchemaObjectList(repository.children(null, "dataType"));
	}

	/**
	 * Returns every element type. The stand-in holds the whole document, so preloading their
	 * vocabularies changes nothing.
	 */
	public ElementTypeList getAllElementTypes(boolean preloadVocabularies)
	{
		return new ElementTypeList(repository.children(null, "elementType"));
	}
}
