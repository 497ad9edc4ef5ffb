// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.List;

/**
 * The answer of a fetch of ElementType items.
 */
public class ElementTypeList extends SchemaObjectList
{
	public ElementTypeList(List items)
	{
		super(items);
	}
}
