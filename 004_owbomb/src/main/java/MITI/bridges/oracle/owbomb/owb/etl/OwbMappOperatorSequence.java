/*
 * Mapping operator that reports its sequence names and builds its groups as transformation groups
 * chosen by flow direction. The rest is inherited from the single-transformation operator base.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbMappOperatorSequence extends OwbMappSingleTransformationOperator {

	public static final String smcDefName = "Operator Sequence";
	public static final String smcOwbObjectName = "OWB Operator Sequence";

	public OwbMappOperatorSequence(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}

	public String getDefName() { return smcDefName; }

	public String getOwbObjectName() { return smcOwbObjectName; }

	// Overridden methods
	public OwbMappGroup createOwbMappGroup(OwbObject pcoOwner, OwbEngine poEngine, String psName, int piType) throws Exception
	{
		OwbMappGroup loGroup = null;
		// Input, output and in/out flow types each get the matching transformation group; an
		// unknown type code throws rather than yielding null.
		switch ( piType ) {
			case smcFlowIn :
				loGroup = new OwbMappTransformationInGroup(pcoOwner, poEngine, psName);
				break;
			case smcFlowOut :
				loGroup = new OwbMappTransformationOutGroup(pcoOwner, poEngine, psName);
				break;
			case smcFlowInOut :
				loGroup = new OwbMappTransformationInOutGroup(pcoOwner, poEngine, psName);
				break;
			default :
				throw new Exception("Wrong OWB mapp group type");
		}
		return loGroup;
	}
}
