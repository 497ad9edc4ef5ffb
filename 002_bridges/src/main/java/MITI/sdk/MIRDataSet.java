package MITI.sdk;

/**
 * A data set that a transformation reads or writes.
 */
public class MIRDataSet extends MIRClassifier
{
	public short getElementType()
	{
		return 62;
	}
}
