package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A product of a repository structure, with its versions and child products.
 */
public class MIRProduct extends MIRModelObject
{
	public short getElementType()
	{
		return 51;
	}

	public void addVersion(MIRVersion version)
	{
		version.setLink("Product", this, "Version");
	}

	public void addChildProduct(MIRProduct child)
	{
		child.setLink("ParentProduct", this, "ChildProduct");
	}

	public MIRIterator getChildProductIterator()
	{
		return iterator("ChildProduct");
	}

	/** Returns the directory that holds the product, null for a child product */
	public MIRDirectory getDirectory()
	{
		return (MIRDirectory) single("Directory");
	}
}
