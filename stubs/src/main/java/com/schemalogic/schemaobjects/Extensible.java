// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

/**
 * An object that can carry extension properties.
 */
public interface Extensible
{
	ExtensionPropertyList getExtensionProperties();
}
