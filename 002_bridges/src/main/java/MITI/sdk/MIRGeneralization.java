/*
 * Relates one supertype class to any number of subtype classes; subtypes accumulate through link,
 * while the supertype is replaced through setLink.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A generalization: subtype classes of a supertype class.
 */
public class MIRGeneralization extends MIRModelElement
{
	public short getElementType()
	{
		return 15;
	}

	public void addSubtypeClass(MIRClass subtype)
	{
		link("SubtypeClass", subtype, "SupertypeGeneralization");
	}

	public MIRIterator getSubtypeClassIterator()
	{
		return iterator("SubtypeClass");
	}

	public void addSupertypeClass(MIRClass supertype)
	{
		setLink("SupertypeClass", supertype, "SubtypeGeneralization");
	}

	public MIRClass getSupertypeClass()
	{
		return (MIRClass) single("SupertypeClass");
	}

	/**
	 * Delegates so that the package side sets the link, replacing any earlier design package of
	 * this generalization.
	 */
	public void addDesignPackage(MIRDesignPackage designPackage)
	{
		designPackage.addModelElement(this);
	}
}
