/*
 * Sorter operator that adds only its names. It inherits group creation from the passthrough
 * operator, so all its groups use one data set for both input and output.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbMappOperatorSorter extends OwbMappPassthroughOperator {

	public static final String smcDefName = "Operator Sorter";
	public static final String smcOwbObjectName = "OWB Operator Sorter";

	public OwbMappOperatorSorter(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}

	public String getDefName() { return smcDefName; }

	public String getOwbObjectName() { return smcOwbObjectName; }
}
