/*
 * A package-tree node that adds one settable system-type string, empty until setSystemType is
 * called.
 */
package MITI.sdk;

/**
 * A database catalog, holding schemas.
 */
public class MIRDatabaseCatalog extends MIRPackage
{
	private String systemType = "";

	public short getElementType()
	{
		return 74;
	}

	public void setSystemType(String systemType)
	{
		this.systemType = systemType;
	}
}
