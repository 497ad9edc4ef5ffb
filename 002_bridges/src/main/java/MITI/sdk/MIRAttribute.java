package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * An attribute of a class, or a column of a table.
 */
public class MIRAttribute extends MIRStructuralFeature
{
	public short getElementType()
	{
		return 14;
	}

	public MIRIterator getKeyIterator()
	{
		return iterator("Key");
	}
}
