package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A stored procedure: its arguments and return type, the package and data package that hold it
 * and the class it may be attached to.
 */
public class MIRStoredProcedure extends MIRModelObject
{
	public short getElementType()
	{
		return 30;
	}

	public void addDataPackage(MIRDataPackage dataPackage)
	{
		dataPackage.addModelObject(this);
	}

	public MIRDataPackage getDataPackage()
	{
		return (MIRDataPackage) single("DataPackage");
	}

	/** Returns the package that holds the procedure, null once removeDesignPackage ran */
	public MIRDesignPackage getDesignPackage()
	{
		return (MIRDesignPackage) single("DesignPackage");
	}

	public void removeDesignPackage()
	{
		unlinkAll("DesignPackage", "StoredProcedure");
	}

	public void addAssociatedClass(MIRClass associatedClass)
	{
		setLink("AssociatedClass", associatedClass, "StoredProcedure");
	}

	public MIRClass getAssociatedClass()
	{
		return (MIRClass) single("AssociatedClass");
	}

	public MIRConcreteType getReturnType()
	{
		return (MIRConcreteType) single("ReturnType");
	}

	public void addReturnType(MIRConcreteType type)
	{
		setLink("ReturnType", type, "ReturnTypeOfProcedure");
	}

	public void addArgument(MIRArgument argument)
	{
		argument.setLink("StoredProcedure", this, "Argument");
	}

	public MIRIterator getArgumentIterator()
	{
		return iterator("Argument");
	}
}
