package MITI.util.text;

import java.util.Iterator;
import java.util.Map;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the message classes: a collection of text literals whose texts a resource bundle named
 * by the document id can localize.
 */
public abstract class TextLiteralsCollection
{
	/** Returns the id of the resource bundle that holds the localized texts */
	protected abstract String getDocumentId();

	/** Puts every literal of the collection into the registry, keyed by id */
	protected abstract void listAllTextLiterals(Map registry);

	/**
	 * Replaces the text of each literal that the document's resource bundle, for the default
	 * locale, holds under the literal's id. Without a bundle the texts stay as written.
	 */
	public void loadLocalizations()
	{
		Map registry = new HashMap();
		listAllTextLiterals(registry);
		ResourceBundle bundle;
		try
		{
			bundle = ResourceBundle.getBundle(getDocumentId());
		}
		catch (MissingResourceException e)
		{
			return;
		}
		for (Iterator it = registry.values().iterator(); it.hasNext();)
		{
			TextLiteral literal = (TextLiteral) it.next();
			if (bundle.containsKey(literal.getId()))
				literal.setText(bundle.getString(literal.getId()));
		}
	}
}
