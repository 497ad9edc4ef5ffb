// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.Iterator;
import java.util.List;

/**
 * A list of extension properties, or of such lists.
 */
public class ExtensionPropertyList
{
	private final List items;

	public ExtensionPropertyList(List items)
	{
		this.items = items;
	}

	public Iterator iterator()
	{
		return items.iterator();
	}
}
