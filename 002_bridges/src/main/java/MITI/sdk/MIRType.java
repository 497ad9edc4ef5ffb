package MITI.sdk;

/**
 * A data type.
 */
public abstract class MIRType extends MIRModelObject
{
	private String dataType = "";

	/** Returns the model that holds the type, null until MIRModel.addType */
	public MIRModel getModel()
	{
		return (MIRModel) single("Model");
	}

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}
}
