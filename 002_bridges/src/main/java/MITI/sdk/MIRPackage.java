/*
 * Forms a package tree in which each package has at most one parent link.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A package: a node of the model's package tree.
 */
public abstract class MIRPackage extends MIRModelElement
{
	public MIRPackage getParentPackage()
	{
		return (MIRPackage) single("ParentPackage");
	}

	public void addParentPackage(MIRPackage parent)
	{
		setLink("ParentPackage", parent, "ChildPackage");
	}

	/**
	 * Set from the child side, so reparenting a child removes it from its old parent's child list.
	 */
	public void addChildPackage(MIRPackage child)
	{
		child.addParentPackage(this);
	}

	public MIRIterator getChildPackageIterator()
	{
		return iterator("ChildPackage");
	}

	public int getChildPackageCount()
	{
		return links("ChildPackage").size();
	}
}
