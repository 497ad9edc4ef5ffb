/*
 * Attaches models from the model side, replacing any earlier format; getVersion returns the owning
 * version or null.
 */
package MITI.sdk;

/**
 * A model format, with its models.
 */
public class MIRModelFormat extends MIRModelObject
{
	public short getElementType()
	{
		return 53;
	}

	public void addModel(MIRModel model)
	{
		model.setLink("Format", this, "Model");
	}

	public MIRVersion getVersion()
	{
		return (MIRVersion) single("Version");
	}
}
