package MITI.sdk;

/**
 * A database schema.
 */
public class MIRDatabaseSchema extends MIRDataPackage
{
	public short getElementType()
	{
		return 72;
	}
}
