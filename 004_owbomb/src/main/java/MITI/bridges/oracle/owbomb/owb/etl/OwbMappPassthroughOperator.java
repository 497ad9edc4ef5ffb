/*
 * Abstract base for operators whose groups all pass data straight through. Every group it creates
 * is a passthrough group.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public abstract class OwbMappPassthroughOperator extends OwbMappSingleTransformationOperator {

	public OwbMappPassthroughOperator(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}

	// Overridden methods
	public OwbMappGroup createOwbMappGroup(OwbObject pcoOwner, OwbEngine poEngine, String psName, int piType) throws Exception
	{
		// The flow type is ignored: every group, whatever its direction, becomes a passthrough
		// group, and no type code is rejected.
		return new OwbMappPassthroughGroup(pcoOwner, poEngine, psName);
	}
}
