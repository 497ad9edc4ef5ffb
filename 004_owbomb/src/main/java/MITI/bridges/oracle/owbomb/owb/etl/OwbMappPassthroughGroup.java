/*
 * Group used by passthrough operators: one MIR data set acts as both input and output, and its
 * attributes are passthrough attributes. During MIR processing it links that data set to the
 * owning mapping's common transformation through an external classifier map. This happens once,
 * and only after the mapping has built that transformation.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRTransformation;

public class OwbMappPassthroughGroup extends OwbMappSingleDataSetGroup {

	// Member fields
	protected MIRClassifierMap imvMirExternalClassifMap;

	public OwbMappPassthroughGroup(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}

	// Overridden methods
	public OwbMappAttribute createOwbMappAttribute(OwbObject pcoOwner, OwbEngine poEngine, String psName, int piNum) throws Exception
	{
		// Attributes in this group share one feature for input and output, matching the group's
		// single data set.
		return new OwbMappPassthroughAttribute(pcoOwner, poEngine, psName, piNum);
	}

	public MIRDataSet getMirInDataSet()
	{
		return imvMirDataSet;
	}

	/**
	 * Returns the same data set as getMirInDataSet.
	 */
	public MIRDataSet getMirOutDataSet()
	{
		return imvMirDataSet;
	}

	public MIRClassifierMap	getMirExternalClassifMap()
	{
		return imvMirExternalClassifMap;
	}

	public MIRClassifierMap	getMirInternalClassifMap()
	{
		// A passthrough group has no internal classifier map; only the external one is built.
		return null;
	}

	public int processNodeForMir() throws Exception
	{
		super.processNodeForMir();

		// Building the map only while it is null keeps repeated processing calls from adding a
		// second map to the transformation.
		if ( imvMirExternalClassifMap == null ) {
			// Assumes the operator owning this group is itself owned by an OwbMapping; any other
			// owner fails the cast.
			OwbMapping loMapping = (OwbMapping)getOwner().getOwner();
			MIRTransformation loMirTr = loMapping.getMirCommonTr();
			// Mapping transformation not ready yet: propagate failure (2) or wait (1)
			if ( loMirTr == null )
				return (loMapping.getNodeProcState() == 2) ? 2 : 1;
			imvMirExternalClassifMap = new MIRClassifierMap();
			// Named from operator and group, e.g. operator "SORT1" with group "INGRP1" gives
			// "SORT1_INGRP1".
			imvMirExternalClassifMap.setName(getOwner().getName() + "_" + getName());
			// The group's data set is the map's destination, and the map is registered on the
			// mapping's shared transformation.
			imvMirExternalClassifMap.addDestinationClassifier(imvMirDataSet);
			loMirTr.addClassifierMap(imvMirExternalClassifMap);
		}
		return 0;
	}
}
