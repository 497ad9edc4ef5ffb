package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * The model: root package of what a bridge imports, owner of the types and property types.
 */
public class MIRModel extends MIRPackage
{
	public short getElementType()
	{
		return 2;
	}

	public void addMetadataOrigin(MIRMetadataOrigin origin)
	{
		link("MetadataOrigin", origin, "Model");
	}

	public void addType(MIRType type)
	{
		type.setLink("Model", this, "Type");
	}

	public MIRIterator getTypeIterator()
	{
		return iterator("Type");
	}

	public void addPropertyType(MIRPropertyType type)
	{
		type.setLink("Model", this, "PropertyType");
	}

	public MIRIterator getPropertyTypeIterator()
	{
		return iterator("PropertyType");
	}

	/** Returns the model format that holds the model, null when none does */
	public MIRModelFormat getFormat()
	{
		return (MIRModelFormat) single("Format");
	}
}
