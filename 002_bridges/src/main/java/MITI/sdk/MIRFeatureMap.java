/*
 * Maps features many-to-many: the source and destination lists grow through link, which skips null
 * and duplicates, and each feature records the map under its own inverse role.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * Maps source features to destination features.
 */
public class MIRFeatureMap extends MIRModelElement
{
	public short getElementType()
	{
		return 65;
	}

	public void addSourceFeature(MIRFeature feature)
	{
		link("SourceFeature", feature, "SourceOfFeatureMap");
	}

	public MIRIterator getSourceFeatureIterator()
	{
		return iterator("SourceFeature");
	}

	public void addDestinationFeature(MIRFeature feature)
	{
		link("DestinationFeature", feature, "DestinationOfFeatureMap");
	}

	public MIRIterator getDestinationFeatureIterator()
	{
		return iterator("DestinationFeature");
	}
}
