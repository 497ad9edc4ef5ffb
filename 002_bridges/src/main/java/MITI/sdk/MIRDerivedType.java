/*
 * Describes a type built on a single base concrete type, with length, precision and scale
 * defaulting to zero and a list of allowed values; both relations are kept as two-sided role
 * links.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A type derived from another concrete type, possibly restricted to a list of values.
 */
public class MIRDerivedType extends MIRConcreteType
{
	private String nativeDataType = "";
	private boolean userDataType = false;
	private int length = 0;
	private int precision = 0;
	private int scale = 0;

	public short getElementType()
	{
		return 5;
	}

	public void setNativeDataType(String nativeDataType)
	{
		this.nativeDataType = nativeDataType;
	}

	public void setUserDataType(boolean userDataType)
	{
		this.userDataType = userDataType;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

	public int getScale()
	{
		return scale;
	}

	public void setScale(int scale)
	{
		this.scale = scale;
	}

	/**
	 * setLink first drops any earlier base, so at most one remains; passing null just clears it.
	 */
	public void addDerivedFromConcreteType(MIRConcreteType type)
	{
		setLink("DerivedFromConcreteType", type, "DerivedType");
	}

	public MIRConcreteType getDerivedFromConcreteType()
	{
		return (MIRConcreteType) single("DerivedFromConcreteType");
	}

	/**
	 * Set from the value's side, so a value moved here leaves its previous type's list.
	 */
	public void addTypeValue(MIRTypeValue value)
	{
		value.setLink("Type", this, "TypeValue");
	}

	public MIRIterator getTypeValueIterator()
	{
		return iterator("TypeValue");
	}
}
