package MITI.sdk;

import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Root of the in-memory model. Every object has a name and the common descriptive fields, and
 * keeps its links to other objects by role: a link written from one side is read from both.
 */
public abstract class MIRObject
{
	private String name = "";
	private String description = "";
	private String nativeId = "";
	private String nativeType = "";
	private String physicalName = "";
	private String comment = "";
	private byte designLevel = 0;
	private boolean userDefined = false;
	// role name -> ArrayList of linked objects
	private HashMap links = new HashMap();

	/** Returns the code of the object's class */
	public abstract short getElementType();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name == null ? "" : name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setNativeId(String nativeId)
	{
		this.nativeId = nativeId;
	}

	public void setNativeType(String nativeType)
	{
		this.nativeType = nativeType;
	}

	public String getPhysicalName()
	{
		return physicalName;
	}

	public void setPhysicalName(String physicalName)
	{
		this.physicalName = physicalName;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public void setDesignLevel(byte designLevel)
	{
		this.designLevel = designLevel;
	}

	public void setUserDefined(boolean userDefined)
	{
		this.userDefined = userDefined;
	}

	/**
	 * Returns name when no object of siblings has it, otherwise the first of name + separator + 1
	 * + suffix, name + separator + 2 + suffix ... that none has.
	 */
	public static String getUniqueName(String name, MIRIterator siblings, String separator, String suffix)
	{
		HashSet taken = new HashSet();
		while (siblings.hasNext())
			taken.add(((MIRObject) siblings.next()).getName());
		String unique = name;
		for (int i = 1; taken.contains(unique); i++)
			unique = name + separator + i + suffix;
		return unique;
	}

	/** Drops every link of this object, on both sides */
	public void isolate()
	{
		for (Iterator roles = links.values().iterator(); roles.hasNext();)
		{
			for (Iterator it = ((ArrayList) roles.next()).iterator(); it.hasNext();)
			{
				MIRObject other = (MIRObject) it.next();
				for (Iterator otherRoles = other.links.values().iterator(); otherRoles.hasNext();)
					((ArrayList) otherRoles.next()).remove(this);
			}
		}
		links.clear();
	}

	/**
	 * Removes the object from the model by dropping its links. With deleteOwned, the objects it
	 * owns are deleted too.
	 */
	public void delete(boolean deleteOwned)
	{
		isolate();
	}

	/** Links other under role, and this under inverse on the other side */
	protected final void link(String role, MIRObject other, String inverse)
	{
		if (other == null)
			return;
		ArrayList mine = links(role);
		if (!mine.contains(other))
			mine.add(other);
		ArrayList theirs = other.links(inverse);
		if (!theirs.contains(this))
			theirs.add(this);
	}

	/** Replaces whatever is linked under role by other */
	protected final void setLink(String role, MIRObject other, String inverse)
	{
		unlinkAll(role, inverse);
		link(role, other, inverse);
	}

	/** Drops every link under role, on both sides */
	protected final void unlinkAll(String role, String inverse)
	{
		ArrayList mine = links(role);
		for (int i = 0; i < mine.size(); i++)
			((MIRObject) mine.get(i)).links(inverse).remove(this);
		mine.clear();
	}

	/** Returns the live list of the objects linked under role */
	protected final ArrayList links(String role)
	{
		ArrayList list = (ArrayList) links.get(role);
		if (list == null)
		{
			list = new ArrayList();
			links.put(role, list);
		}
		return list;
	}

	/** Returns the first object linked under role, or null */
	protected final MIRObject single(String role)
	{
		ArrayList list = links(role);
		return list.isEmpty() ? null : (MIRObject) list.get(0);
	}

	/** Returns the first object linked under role with that name, or null */
	protected final MIRObject named(String role, String name)
	{
		ArrayList list = links(role);
		for (int i = 0; i < list.size(); i++)
			if (((MIRObject) list.get(i)).getName().equals(name))
				return (MIRObject) list.get(i);
		return null;
	}

	protected final MIRIterator iterator(String role)
	{
		return new MIRIterator(links(role));
	}

	/** Returns the objects linked under role, ordered by position */
	protected final MIRArrayList byPosition(String role)
	{
		MIRArrayList list = new MIRArrayList();
		list.addAll(links(role));
		Collections.sort(list, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				return ((Positioned) a).getPosition() - ((Positioned) b).getPosition();
			}
		});
		return list;
	}

	/** An object with a position among its siblings */
	interface Positioned
	{
		short getPosition();
	}
}
