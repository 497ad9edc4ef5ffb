// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.List;

/**
 * The answer of a fetch of Vocabulary items.
 */
public class VocabularyList extends SchemaObjectList
{
	public VocabularyList(List items)
	{
		super(items);
	}
}
