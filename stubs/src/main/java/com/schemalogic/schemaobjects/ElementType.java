// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import com.schemalogic.Identifier;

import org.w3c.dom.Element;

/**
 * An element type (elementType element): its data type code, parent type, the content class or
 * vocabulary it refers to, and whether its maximum occurrences are unlimited.
 */
public class ElementType extends SchemaObject implements Extensible
{
	ElementType(Repository repository, Element element)
	{
		super(repository, element);
	}

	/** Returns the content class the type refers to, null when it refers to none */
	public ContentClass getContentClass()
	{
		return (ContentClass) repository.find("contentClass", identifier("contentClass"));
	}

	public boolean isMaxOccursUnlimited()
	{
		return "true".equals(attribute("maxOccursUnlimited"));
	}

	public int getDataType()
	{
		return integer("dataType").intValue();
	}

	/** Returns the parent type's id, null for a root type */
	public Identifier getParentElementTypeId()
	{
		return identifier("parent");
	}

	public String getDefault()
	{
		return attribute("default");
	}

	Vocabulary getVocabulary()
	{
		return (Vocabulary) repository.find("vocabulary", identifier("vocabulary"));
	}
}
