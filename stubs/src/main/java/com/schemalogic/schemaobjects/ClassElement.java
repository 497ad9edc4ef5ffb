// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import org.w3c.dom.Element;

/**
 * An element of a content class (element element), typed by an element type.
 */
public class ClassElement extends SchemaObject implements Extensible
{
	ClassElement(Repository repository, Element element)
	{
		super(repository, element);
	}

	public ElementType getElementType()
	{
		return (ElementType) repository.find("elementType", identifier("elementType"));
	}

	/** Returns the minimum occurrences set on this element, null when not set */
	public Integer getOverriddenMinOccurs()
	{
		return integer("minOccurs");
	}

	/** Returns the maximum occurrences set on this element, null when not set */
	public Integer getOverriddenMaxOccurs()
	{
		return integer("maxOccurs");
	}

	public String getDefault()
	{
		return attribute("default");
	}

	public int getSequence()
	{
		return integer("sequence").intValue();
	}
}
