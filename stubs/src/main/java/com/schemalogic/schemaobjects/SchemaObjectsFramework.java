// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Sets up the parser that reads the server's answers.
 */
public class SchemaObjectsFramework
{
	private static DocumentBuilderFactory factory;

	/** Must run before any schema object is read */
	public static void initializeSchemaObjects()
	{
		factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringComments(true);
	}

	static Element parse(InputStream in) throws IOException, SAXException
	{
		try
		{
			return factory.newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (ParserConfigurationException e)
		{
			throw new IOException(e.toString());
		}
	}
}
