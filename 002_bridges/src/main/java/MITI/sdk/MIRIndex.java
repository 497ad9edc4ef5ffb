/*
 * Represents an index of a class: three flags, a single associated class, keys pointing at it, and
 * members readable in position order; deletion can cascade to the members.
 */
package MITI.sdk;

import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;

import java.util.ArrayList;

/**
 * An index of a class, made of index members.
 */
public class MIRIndex extends MIRModelObject
{
	private boolean generate = false;
	private boolean unique = false;
	private boolean clustered = false;

	public short getElementType()
	{
		return 23;
	}

	public void setGenerate(boolean generate)
	{
		this.generate = generate;
	}

	public void setUnique(boolean unique)
	{
		this.unique = unique;
	}

	public void setClustered(boolean clustered)
	{
		this.clustered = clustered;
	}

	/**
	 * Goes through the key so that the key's single Index link is replaced rather than only added
	 * here.
	 */
	public void addKey(MIRKey key)
	{
		key.addIndex(this);
	}

	public void addAssociatedClass(MIRClass associatedClass)
	{
		setLink("AssociatedClass", associatedClass, "Index");
	}

	public MIRClass getAssociatedClass()
	{
		return (MIRClass) single("AssociatedClass");
	}

	public MIRIterator getIndexMemberIterator()
	{
		return iterator("IndexMember");
	}

	public MIRArrayList getIndexMemberByPosition()
	{
		return byPosition("IndexMember");
	}

	public int getIndexMemberCount()
	{
		return links("IndexMember").size();
	}

	/** With deleteOwned, the index members are deleted too */
	public void delete(boolean deleteOwned)
	{
		// The members are copied first because super.delete isolates this index, after which
		// links("IndexMember") returns a fresh empty list.
		ArrayList members = new ArrayList(links("IndexMember"));
		super.delete(deleteOwned);
		for (int i = 0; deleteOwned && i < members.size(); i++)
			((MIRIndexMember) members.get(i)).delete(true);
	}
}
