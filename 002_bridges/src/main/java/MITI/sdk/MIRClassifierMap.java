/*
 * Mapping element, type 64, linking source and destination classifiers through link and holding
 * feature maps that point back to it through setLink. The contains methods and the count read the
 * same link lists that the add methods write.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * Maps source classifiers to destination classifiers, feature by feature.
 */
public class MIRClassifierMap extends MIRModelElement
{
	public short getElementType()
	{
		return 64;
	}

	public void addSourceClassifier(MIRClassifier classifier)
	{
		link("SourceClassifier", classifier, "SourceOfClassifierMap");
	}

	public boolean containsSourceClassifier(MIRClassifier classifier)
	{
		// Membership is tested on the link list, so it is true only for a classifier added with
		// addSourceClassifier.
		return links("SourceClassifier").contains(classifier);
	}

	public void addDestinationClassifier(MIRClassifier classifier)
	{
		link("DestinationClassifier", classifier, "DestinationOfClassifierMap");
	}

	public boolean containsDestinationClassifier(MIRClassifier classifier)
	{
		return links("DestinationClassifier").contains(classifier);
	}

	public int getDestinationClassifierCount()
	{
		// Counts the destination links added so far, zero before any addDestinationClassifier.
		return links("DestinationClassifier").size();
	}

	public void addFeatureMap(MIRFeatureMap map)
	{
		map.setLink("ClassifierMap", this, "FeatureMap");
	}

	public MIRIterator getFeatureMapIterator()
	{
		return iterator("FeatureMap");
	}
}
