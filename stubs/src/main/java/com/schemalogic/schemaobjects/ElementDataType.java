// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import org.w3c.dom.Element;

/**
 * A built-in data type of element types (dataType element): its code and name.
 */
public class ElementDataType extends SchemaObject
{
	ElementDataType(Repository repository, Element element)
	{
		super(repository, element);
	}

	public int getDataType()
	{
		return integer("code").intValue();
	}
}
