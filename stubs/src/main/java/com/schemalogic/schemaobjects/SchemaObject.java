// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import com.schemalogic.Identifier;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A repository object read from its element of the repository document.
 */
public abstract class SchemaObject
{
	protected final Repository repository;
	protected final Element element;

	protected SchemaObject(Repository repository, Element element)
	{
		this.repository = repository;
		this.element = element;
	}

	/** Returns the attribute's value, null when the element does not have it */
	protected String attribute(String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	protected Integer integer(String name)
	{
		return element.hasAttribute(name) ? Integer.valueOf(element.getAttribute(name)) : null;
	}

	protected Identifier identifier(String name)
	{
		return element.hasAttribute(name) ? new Identifier(element.getAttribute(name)) : null;
	}

	public Identifier getId()
	{
		return identifier("id");
	}

	public String getName()
	{
		return attribute("name");
	}

	public String getDescription()
	{
		return attribute("description");
	}

	/**
	 * Returns one list per properties element of the object, each holding its extension
	 * properties; null when the object has none.
	 */
	public ExtensionPropertyList getExtensionProperties()
	{
		List groups = new ArrayList();
		org.w3c.dom.NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			if (!(nodes.item(i) instanceof Element) || !((Element) nodes.item(i)).getTagName().equals("properties"))
				continue;
			List properties = new ArrayList();
			org.w3c.dom.NodeList items = ((Element) nodes.item(i)).getElementsByTagName("property");
			for (int j = 0; j < items.getLength(); j++)
			{
				Element p = (Element) items.item(j);
				properties.add(new ExtensionProperty(p.getAttribute("name"), p.getAttribute("value")));
			}
			groups.add(new ExtensionPropertyList(properties));
		}
		return groups.isEmpty() ? null : new ExtensionPropertyList(groups);
	}
}
