/*
 * Abstract base of classes and tables: each feature points back to it through the Classifier link,
 * getFeature finds one by name, and getFeatureByPosition lists them in order.
 */
package MITI.sdk;

import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;

/**
 * A classifier: holds features and is stored in a data package.
 */
public abstract class MIRClassifier extends MIRModelElement
{
	public void addFeature(MIRFeature feature)
	{
		feature.setLink("Classifier", this, "Feature");
	}

	public MIRFeature getFeature(String name)
	{
		return (MIRFeature) named("Feature", name);
	}

	public MIRIterator getFeatureIterator()
	{
		return iterator("Feature");
	}

	/**
	 * Keeps insertion position, for example "Name;Age;Address;".
	 */
	public MIRArrayList getFeatureByPosition()
	{
		return byPosition("Feature");
	}

	public void addDataPackage(MIRDataPackage dataPackage)
	{
		// The link is made from the package's side through its addModelObject.
		dataPackage.addModelObject(this);
	}

	public MIRDataPackage getDataPackage()
	{
		return (MIRDataPackage) single("DataPackage");
	}
}
