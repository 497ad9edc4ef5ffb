package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A transformation: the data sets it reads and writes and the classifier maps between them.
 */
public class MIRTransformation extends MIRModelElement
{
	public short getElementType()
	{
		return 61;
	}

	public void addClassifierMap(MIRClassifierMap map)
	{
		map.setLink("Transformation", this, "ClassifierMap");
	}

	public boolean containsClassifierMap(MIRClassifierMap map)
	{
		return links("ClassifierMap").contains(map);
	}

	public MIRIterator getClassifierMapIterator()
	{
		return iterator("ClassifierMap");
	}

	public void addDataSet(MIRDataSet dataSet)
	{
		dataSet.setLink("Transformation", this, "DataSet");
	}
}
