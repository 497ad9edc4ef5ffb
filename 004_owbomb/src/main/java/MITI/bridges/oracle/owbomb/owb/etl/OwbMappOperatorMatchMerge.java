/*
 * Match-merge operator on the single-transformation path. It supplies its display names and
 * selects a transformation group class for each flow id that the base constructor reads.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbMappOperatorMatchMerge extends OwbMappSingleTransformationOperator {
	
	/**
	 * Returned by getDefName and getOwbObjectName.
	 */
	public static final String smcDefName = "Operator MatchMerge";
	public static final String smcOwbObjectName = "OWB Operator MatchMerge";
	
    public OwbMappOperatorMatchMerge (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
	}

    public String getDefName() {
		return smcDefName;
	}
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	/**
	 * Ids 0, 1 and 2 give input, output and input-output groups. Other ids throw, and the base
	 * constructor logs the group name and keeps reading the remaining names.
	 */
	public OwbMappGroup createOwbMappGroup(OwbObject fParent, OwbEngine fEngine, String fName,int i) throws Exception {
		switch (i) {
			case smcFlowIn: return new OwbMappTransformationInGroup(fParent, fEngine, fName);
			case smcFlowOut: return new OwbMappTransformationOutGroup(fParent, fEngine, fName);
			case smcFlowInOut: return new OwbMappTransformationInOutGroup(fParent, fEngine, fName);
			default: throw new Exception("Wrong OWB mapp group type");
		}
	}

}
