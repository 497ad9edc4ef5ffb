package MITI.sdk;

/**
 * A base type, one of MIRBaseTypeList's data types.
 */
public class MIRBaseType extends MIRConcreteType
{
	public short getElementType()
	{
		return 4;
	}
}
