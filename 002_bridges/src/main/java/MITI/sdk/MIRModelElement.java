package MITI.sdk;

/**
 * An object that a design package holds.
 */
public abstract class MIRModelElement extends MIRModelObject
{
	public MIRDesignPackage getDesignPackage()
	{
		return (MIRDesignPackage) single("DesignPackage");
	}
}
