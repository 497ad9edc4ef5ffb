package MITI.sdk;

/**
 * An argument of a stored procedure.
 */
public class MIRArgument extends MIRFeature
{
	private byte kind = 0;

	public short getElementType()
	{
		return 31;
	}

	/** Sets the kind: 0 unknown, 1 in, 2 out, 3 in/out */
	public void setKind(byte kind)
	{
		this.kind = kind;
	}
}
