/*
 * One end of an association, element type 18, holding its multiplicity, source flag and extra
 * constraint as plain values. The associated class and foreign key are linked through setLink,
 * each with the inverse AssociationRole. Its association is set from
 * MIRAssociation.addAssociationRole and read back here.
 */
package MITI.sdk;

/**
 * One end of an association: the class at that end and its multiplicity.
 */
public class MIRAssociationRole extends MIRModelObject
{
	/**
	 * Free text rather than a parsed range, such as "0..*" or "1"; it stays empty until set.
	 */
	private String multiplicity = "";
	private boolean source = false;
	private String extraConstraint = "";

	public short getElementType()
	{
		return 18;
	}

	public void addAssociatedClass(MIRClass associatedClass)
	{
		setLink("AssociatedClass", associatedClass, "AssociationRole");
	}

	public MIRClass getAssociatedClass()
	{
		return (MIRClass) single("AssociatedClass");
	}

	public String getMultiplicity()
	{
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity)
	{
		this.multiplicity = multiplicity;
	}

	public boolean getSource()
	{
		return source;
	}

	public void setSource(boolean source)
	{
		this.source = source;
	}

	public MIRForeignKey getForeignKey()
	{
		return (MIRForeignKey) single("ForeignKey");
	}

	public void addForeignKey(MIRForeignKey foreignKey)
	{
		setLink("ForeignKey", foreignKey, "AssociationRole");
	}

	/**
	 * Returns the one association that added this role through its addAssociationRole.
	 */
	public MIRAssociation getAssociation()
	{
		return (MIRAssociation) single("Association");
	}

	public String getExtraConstraint()
	{
		return extraConstraint;
	}

	public void setExtraConstraint(String extraConstraint)
	{
		this.extraConstraint = extraConstraint;
	}
}
