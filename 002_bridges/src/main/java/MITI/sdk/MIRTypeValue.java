package MITI.sdk;

/**
 * One of the values a derived type allows.
 */
public class MIRTypeValue extends MIRModelObject
{
	private short position = 0;
	private String value = "";

	public short getElementType()
	{
		return 7;
	}

	public void setPosition(short position)
	{
		this.position = position;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
