package MITI.sdk;

/**
 * A package that stores data: holds the classifiers whose data it stores.
 */
public abstract class MIRDataPackage extends MIRPackage
{
	public void addModelObject(MIRModelObject object)
	{
		object.setLink("DataPackage", this, "ModelObject");
	}
}
