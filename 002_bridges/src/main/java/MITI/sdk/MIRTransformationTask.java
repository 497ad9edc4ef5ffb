package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A task made of transformations, such as a mapping.
 */
public class MIRTransformationTask extends MIRModelElement
{
	public short getElementType()
	{
		return 60;
	}

	public void addTransformation(MIRTransformation transformation)
	{
		transformation.setLink("TransformationTask", this, "Transformation");
	}

	public MIRIterator getTransformationIterator()
	{
		return iterator("Transformation");
	}
}
