package MITI.sdk;

/**
 * A foreign key: references a candidate key and carries an association role.
 */
public class MIRForeignKey extends MIRKey
{
	public short getElementType()
	{
		return 22;
	}

	public void addCandidateKey(MIRCandidateKey key)
	{
		setLink("CandidateKey", key, "ForeignKey");
	}

	public MIRCandidateKey getCandidateKey()
	{
		return (MIRCandidateKey) single("CandidateKey");
	}

	public MIRAssociationRole getAssociationRole()
	{
		return (MIRAssociationRole) single("AssociationRole");
	}

	public void addAssociationRoleNameMap(MIRAssociationRoleNameMap map)
	{
		link("AssociationRoleNameMap", map, "ForeignKey");
	}
}
