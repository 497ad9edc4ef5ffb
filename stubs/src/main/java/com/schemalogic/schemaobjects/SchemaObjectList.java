// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.util.List;

/**
 * The answer of a fetch: its items and how many the repository holds.
 */
public class SchemaObjectList
{
	private final List items;

	public SchemaObjectList(List items)
	{
		this.items = items;
	}

	public List getItems()
	{
		return items;
	}

	public Integer getTotalCount()
	{
		return Integer.valueOf(items.size());
	}
}
