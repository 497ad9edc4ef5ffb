// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import org.w3c.dom.Element;

/**
 * A content class (contentClass element): its class elements and its child content classes.
 */
public class ContentClass extends SchemaObject implements Extensible
{
	ContentClass(Repository repository, Element element)
	{
		super(repository, element);
	}

	public int getChildCount()
	{
		return repository.objects(element, "contentClass").size();
	}

	public SchemaObjectList getContentClasses()
	{
		return new SchemaObjectList(repository.objects(element, "contentClass"));
	}

	/** Returns true for a class that only defines extension properties (exProp="true") */
	public boolean isExPropClass()
	{
		return "true".equals(attribute("exProp"));
	}
}
