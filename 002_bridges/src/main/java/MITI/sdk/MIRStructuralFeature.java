package MITI.sdk;

/**
 * A feature that holds data: has an initial value and may be optional.
 */
public abstract class MIRStructuralFeature extends MIRFeature
{
	private String initialValue = "";
	private boolean optional = false;

	public String getInitialValue()
	{
		return initialValue;
	}

	public void setInitialValue(String initialValue)
	{
		this.initialValue = initialValue;
	}

	public boolean getOptional()
	{
		return optional;
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}
}
