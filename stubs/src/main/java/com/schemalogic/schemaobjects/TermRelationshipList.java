// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.List;

/**
 * The answer of a fetch of TermRelationship items.
 */
public class TermRelationshipList extends SchemaObjectList
{
	public TermRelationshipList(List items)
	{
		super(items);
	}
}
