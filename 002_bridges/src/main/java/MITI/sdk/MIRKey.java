/*
 * Base for keys: attributes accumulate without duplicates, while the index and the associated
 * class are single links replaced on each add; removeIndex clears the index link on both sides.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A key of a class: its attributes, its index and the class it belongs to.
 */
public abstract class MIRKey extends MIRModelObject
{
	public void addAttribute(MIRAttribute attribute)
	{
		link("Attribute", attribute, "Key");
	}

	/**
	 * Compares names exactly and case-sensitively, returning the first match, or null when none
	 * matches.
	 */
	public MIRAttribute getAttribute(String name)
	{
		return (MIRAttribute) named("Attribute", name);
	}

	public MIRIterator getAttributeIterator()
	{
		return iterator("Attribute");
	}

	public int getAttributeCount()
	{
		return links("Attribute").size();
	}

	public MIRIndex getIndex()
	{
		return (MIRIndex) single("Index");
	}

	public void addIndex(MIRIndex index)
	{
		setLink("Index", index, "Key");
	}

	public void removeIndex()
	{
		unlinkAll("Index", "Key");
	}

	public MIRClass getAssociatedClass()
	{
		return (MIRClass) single("AssociatedClass");
	}

	public void addAssociatedClass(MIRClass associatedClass)
	{
		setLink("AssociatedClass", associatedClass, "Key");
	}
}
