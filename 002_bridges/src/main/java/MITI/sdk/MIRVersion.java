package MITI.sdk;

/**
 * A version of a product, with its model formats.
 */
public class MIRVersion extends MIRModelObject
{
	public short getElementType()
	{
		return 52;
	}

	public void addFormat(MIRModelFormat format)
	{
		format.setLink("Version", this, "Format");
	}

	public MIRProduct getProduct()
	{
		return (MIRProduct) single("Product");
	}
}
