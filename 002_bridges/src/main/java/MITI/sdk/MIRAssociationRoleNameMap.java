package MITI.sdk;

/**
 * Pairs a foreign key attribute with the differently named attribute it references.
 */
public class MIRAssociationRoleNameMap extends MIRModelObject
{
	public short getElementType()
	{
		return 19;
	}

	public void addDestinationAttribute(MIRAttribute attribute)
	{
		setLink("DestinationAttribute", attribute, "DestinationOfRoleNameMap");
	}

	public void addSourceAttribute(MIRAttribute attribute)
	{
		setLink("SourceAttribute", attribute, "SourceOfRoleNameMap");
	}
}
