/*
 * Association element, type 17, whose roles are attached from the role side: addAssociationRole
 * sets the role's Association link with the inverse AssociationRole, which
 * getAssociationRoleIterator reads back.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * An association between classes, made of association roles.
 */
public class MIRAssociation extends MIRModelElement
{
	private boolean aggregation = false;

	public short getElementType()
	{
		return 17;
	}

	public boolean getAggregation()
	{
		return aggregation;
	}

	public void setAggregation(boolean aggregation)
	{
		this.aggregation = aggregation;
	}

	public void addAssociationRole(MIRAssociationRole role)
	{
		role.setLink("Association", this, "AssociationRole");
	}

	public MIRIterator getAssociationRoleIterator()
	{
		return iterator("AssociationRole");
	}
}
