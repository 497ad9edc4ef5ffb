/*
 * Connects to a SchemaLogic server through a SchemaObjectsDAO and reads content classes, class
 * elements, vocabularies, term relationships and element types from it. The constructor
 * initializes the framework and logs in, turning login failures into IOExceptions with catalogued
 * messages; every fetch method then reuses that logged-in DAO. Each list fetch returns the
 * result's items as given, null included, but throws IllegalStateException when a non-null item
 * list size differs from the reported total count. Built-in data types are cached in a static list
 * shared by all instances.
 */
package MITI.bridges.schemalogic.common;

import MITI.messages.MIRSchemaLogic.MBI_SCMLGC;

import com.schemalogic.Identifier;
import com.schemalogic.schemaobjects.ElementDataType;
import com.schemalogic.schemaobjects.ElementTypeList;
import com.schemalogic.schemaobjects.SchemaObjectList;
import com.schemalogic.schemaobjects.SchemaObjectsFramework;
import com.schemalogic.schemaobjects.TermRelationshipList;
import com.schemalogic.schemaobjects.VocabularyList;
import com.schemalogic.schemaobjects.persistence.SchemaObjectsDAO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.xml.sax.SAXException;

public class Driver
{

  /**
   * Logged-in DAO set by the constructor; every fetch method relies on the login having succeeded.
   */
  private SchemaObjectsDAO soDao;

  public Driver(String url, String user, String password) throws IOException, ServiceException
  {
    SchemaObjectsFramework.initializeSchemaObjects();

    soDao = new SchemaObjectsDAO();
    // MalformedURLException and AxisFault are both IOException subclasses, so their clauses must
    // come before the general IOException clause or they would get the login-failed message
    // instead.
    try
    {
      soDao.login(user, password, new URL(url));
    }
    catch (MalformedURLException e)
    {
      throw new IOException(MBI_SCMLGC.INCORRECT_SERVER_URL.getMessage(e.getMessage()));
    }
    catch (AxisFault e)
    {
      if (e.getCause() instanceof SAXException)
      {
        throw new IOException(MBI_SCMLGC.UNRECOGNIZED_SERVER_RESPONSE.getMessage(e.getMessage()));
      }

      // Faults not caused by a SAX parse error are rethrown unchanged; a throw from one catch
      // clause is not caught by a later clause of the same try, so these escape without the
      // login-failed wrapping.
      throw e;
    }
    catch (IOException e)
    {
      throw new IOException(MBI_SCMLGC.LOGIN_FAILED.getMessage(url, e.getMessage()));
    }
  }

  public List fetchContentClasses()
  {
    SchemaObjectList top = soDao.getContentClassDAO().getContentClassTree();
    // Example: 40 items with a total count of 50 means the server returned only part of the tree,
    // which is rejected rather than returned.
    if (top.getItems() != null && top.getItems().size() != top.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return top.getItems();
    }
  }

  public List fetchContentElements(Identifier classId)
  {
    SchemaObjectList result = soDao.getContentClassDAO().getClassElements(classId);

    if (result.getItems() != null && result.getItems().size() != result.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return result.getItems();
    }
  }

  public List fetchElementTypeVocView(Identifier vocId, Identifier viewId, boolean preloadIntegratedVocabs)
  {
    TermRelationshipList result = soDao.getElementTypeDAO().getElementTypeVocView(vocId, viewId, preloadIntegratedVocabs);
    if (result.getItems() != null && result.getItems().size() != result.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return result.getItems();
    }
  }

  /**
   * Static, so the first instance to ask loads the list and later instances reuse it, even if they
   * are logged in to another server; it is never refreshed.
   */
  private static List elementDataTypeList = null;
  
  public ElementDataType getBuiltInDataType(int dataType)
  {
    if (elementDataTypeList == null)
    {
      // Loaded lazily on the first lookup; each later lookup is a linear scan of this cached list.
      elementDataTypeList = soDao.getElementTypeDAO().getElementDataTypes().getItems();
    }
    for (int i = 0; i < elementDataTypeList.size(); i++)
    {
      ElementDataType edt = (ElementDataType)elementDataTypeList.get(i);
      if (edt.getDataType() == dataType)
      {
        return edt;
      }
    }
    // No built-in type has this code, so callers get null rather than an exception.
    return null;
  }

  public List fetchSubTerms(Identifier termId, Identifier vocId)
  {
    TermRelationshipList result = soDao.getTermRelationshipDAO().findTermRelationships(
        termId,
        vocId,
        0,
        1);
    if (result.getItems() != null && result.getItems().size() != result.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return result.getItems();
    }
  }
  
  public List fetchVocabularies()
  {
    VocabularyList result = soDao.getVocabularyDAO().getAllVocabularies();
    if (result.getItems() != null && result.getItems().size() != result.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return result.getItems();
    }
  }
  
  public List fetchElementTypes()
  {
    ElementTypeList result = soDao.getElementTypeDAO().getAllElementTypes(false);
    if (result.getItems() != null && result.getItems().size() != result.getTotalCount().intValue())
    {
      throw new IllegalStateException(MBI_SCMLGC.UNEXPECTED_RESULT.getMessage());
    }
    else
    {
      return result.getItems();
    }
  }
}
