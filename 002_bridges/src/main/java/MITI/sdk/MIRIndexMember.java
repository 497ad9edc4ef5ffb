package MITI.sdk;

/**
 * One attribute of an index, at a position and with a sort order.
 */
public class MIRIndexMember extends MIRModelObject implements MIRObject.Positioned
{
	private short position = 0;
	private byte sortOrder = 0;

	public short getElementType()
	{
		return 24;
	}

	public void addAttribute(MIRAttribute attribute)
	{
		setLink("Attribute", attribute, "IndexMember");
	}

	public MIRAttribute getAttribute()
	{
		return (MIRAttribute) single("Attribute");
	}

	public void addIndex(MIRIndex index)
	{
		setLink("Index", index, "IndexMember");
	}

	public short getPosition()
	{
		return position;
	}

	public void setPosition(short position)
	{
		this.position = position;
	}

	/** Returns the sort order: 0 unset, 1 ascending, 2 descending */
	public byte getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(byte sortOrder)
	{
		this.sortOrder = sortOrder;
	}
}
