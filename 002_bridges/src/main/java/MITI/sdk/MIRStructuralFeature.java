package MITI.sdk;

/**
 * A feature that holds data: has an initial value and may be optional.
 */
public abstract class MIRStructuralFeature extends MIRFeature
{
	private String initialValue = "";
	private boolean optional = false;

	public void setInitialValue(String initialValue)
	{
		this.initialValue = initialValue;
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}
}
