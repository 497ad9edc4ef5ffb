package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A design package: holds classes, associations, diagrams, stored procedures and transformation
 * tasks.
 */
public class MIRDesignPackage extends MIRPackage
{
	public short getElementType()
	{
		return 9;
	}

	public void addModelElement(MIRModelElement element)
	{
		element.setLink("DesignPackage", this, "ModelElement");
	}

	public MIRIterator getModelElementIterator()
	{
		return iterator("ModelElement");
	}

	public void addDiagram(MIRClassDiagram diagram)
	{
		diagram.setLink("DesignPackage", this, "Diagram");
	}

	/**
	 * Adds the procedure unless the package already holds one of its name.
	 * @return false, and nothing added, for a name already taken
	 */
	public boolean addStoredProcedure(MIRStoredProcedure procedure)
	{
		if (getStoredProcedure(procedure.getName()) != null)
			return false;
		procedure.setLink("DesignPackage", this, "StoredProcedure");
		return true;
	}

	public MIRStoredProcedure getStoredProcedure(String name)
	{
		return (MIRStoredProcedure) named("StoredProcedure", name);
	}

	public void addTransformationTask(MIRTransformationTask task)
	{
		task.setLink("DesignPackage", this, "TransformationTask");
	}

	public MIRIterator getTransformationTaskIterator()
	{
		return iterator("TransformationTask");
	}
}
