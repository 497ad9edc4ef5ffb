/*
 * Attribute of a passthrough group whose single inherited MIR feature serves as both its input and
 * its output side.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRFeature;

public class OwbMappPassthroughAttribute extends OwbMappSingleFeatureAttribute {

	public OwbMappPassthroughAttribute(OwbObject pcoOwner, OwbEngine poEngine, String psName, int piNum) throws Exception
	{
		super(pcoOwner, poEngine, psName, piNum);
	}

	/**
	 * Returns the same feature as getMirOutFeature, so data enters and leaves through one feature.
	 */
	public MIRFeature getMirInFeature()
	{
		return imvMirFeature;
	}

	public MIRFeature getMirOutFeature()
	{
		return imvMirFeature;
	}
}
