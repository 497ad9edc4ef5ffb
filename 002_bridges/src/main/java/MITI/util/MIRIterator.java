package MITI.util;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * Walks a snapshot of a collection of model objects. setKey narrows the walk to the objects of one
 * name.
 */
public class MIRIterator
{
	private ArrayList items;
	private int position = 0;
	private String key = null;
	private boolean caseSensitive = true;

	public MIRIterator(Collection items)
	{
		this.items = new ArrayList(items);
	}

	/**
	 * Keeps only the objects named key, compared with or without case.
	 */
	public void setKey(String key, boolean caseSensitive)
	{
		this.key = key;
		this.caseSensitive = caseSensitive;
		skip();
	}

	public boolean hasNext()
	{
		return position < items.size();
	}

	public Object next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		Object o = items.get(position++);
		skip();
		return o;
	}

	private void skip()
	{
		while (key != null && position < items.size() && !matches(items.get(position)))
			position++;
	}

	private boolean matches(Object o)
	{
		String name = (o instanceof MIRObject) ? ((MIRObject) o).getName() : String.valueOf(o);
		return caseSensitive ? key.equals(name) : key.equalsIgnoreCase(name);
	}
}
