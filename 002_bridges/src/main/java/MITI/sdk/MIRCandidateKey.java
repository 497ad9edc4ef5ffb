package MITI.sdk;

/**
 * A candidate key; the primary key of its class when added with addPrimaryOfClass.
 */
public class MIRCandidateKey extends MIRKey
{
	private boolean uniqueKey = false;

	public short getElementType()
	{
		return 21;
	}

	public void setUniqueKey(boolean uniqueKey)
	{
		this.uniqueKey = uniqueKey;
	}

	public void addPrimaryOfClass(MIRClass primaryOfClass)
	{
		setLink("PrimaryOfClass", primaryOfClass, "PrimaryCandidateKey");
	}

	/** Returns the class this key is the primary key of, null for any other key */
	public MIRClass getPrimaryOfClass()
	{
		return (MIRClass) single("PrimaryOfClass");
	}
}
