package MITI.sdk;

/**
 * An attribute of a data set.
 */
public class MIRDataAttribute extends MIRStructuralFeature
{
	public short getElementType()
	{
		return 63;
	}
}
