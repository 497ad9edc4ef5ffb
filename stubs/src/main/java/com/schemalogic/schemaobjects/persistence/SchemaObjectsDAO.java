/*
 * Stand-in for the SchemaLogic client library and its server, which no registry serves. login
 * reads a repository document from the URL (file: or http:) and every fetch answers from it.
 *
 * The repository document is plain XML (ids are hexadecimal digits):
 *
 * <repository>
 *   <user name="admin" password="secret"/>                  users allowed to log in
 *   <dataType code="1" name="Text"/>                         built-in element data types
 *                                                            (codes 1-9, 12, 13; 10 = vocabulary)
 *   <elementType id="e1" name="Color" dataType="10" description="..." default="..."
 *                parent="e0" contentClass="c2" vocabulary="a1" maxOccursUnlimited="true">
 *     <properties><property name="Owner" value="..."/></properties>
 *   </elementType>
 *   <vocabulary id="a1" name="Colors">
 *     <term id="b0" name="Colors" notes="...">               the root term
 *       <term id="b1" name="Red" notes="..." pending="true"/> child terms, nested
 *     </term>
 *   </vocabulary>
 *   <contentClass id="c1" name="Party" description="..." exProp="false">
 *     <properties>...</properties>                           extension properties
 *     <element name="Name" elementType="e1" sequence="1" default="..." description="..."
 *              minOccurs="1" maxOccurs="1"/>
 *     <contentClass id="c2" .../>                             child content classes
 *   </contentClass>
 * </repository>
 */
package com.schemalogic.schemaobjects.persistence;

import com.schemalogic.schemaobjects.Repository;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Session with the repository: login, then the data access objects.
 */
public class SchemaObjectsDAO
{
	private Repository repository;

	/**
	 * Reads the repository document and checks the user against its users.
	 * @throws AxisFault for a wrong user or password, or an answer that is not XML (caused by the
	 * SAXException)
	 * @throws IOException when nothing answers at the URL
	 */
	public void login(String user, String password, URL url) throws IOException
	{
		InputStream in = url.openStream();
		try
		{
			repository = new Repository(in);
		}
		catch (SAXException e)
		{
			throw new AxisFault(e.getMessage(), e);
		}
		finally
		{
			in.close();
		}
		NodeList users = repository.getRoot().getElementsByTagName("user");
		for (int i = 0; i < users.getLength(); i++)
		{
			Element e = (Element) users.item(i);
			if (e.getAttribute("name").equals(user) && e.getAttribute("password").equals(password))
				return;
		}
		repository = null;
		throw new AxisFault("Invalid user name or password for " + user);
	}

	public ContentClassDAO getContentClassDAO()
	{
		return new ContentClassDAO(repository);
	}

	public ElementTypeDAO getElementTypeDAO()
	{
		return new ElementTypeDAO(repository);
	}

	public TermRelationshipDAO getTermRelationshipDAO()
	{
		return new TermRelationshipDAO(repository);
	}

	public VocabularyDAO getVocabularyDAO()
	{
		return new VocabularyDAO(repository);
	}
}
