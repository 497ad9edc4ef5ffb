package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A directory of products: the root of a repository structure.
 */
public class MIRDirectory extends MIRModelObject
{
	public short getElementType()
	{
		return 50;
	}

	public void addProduct(MIRProduct product)
	{
		product.setLink("Directory", this, "Product");
	}

	public MIRIterator getProductIterator()
	{
		return iterator("Product");
	}
}
