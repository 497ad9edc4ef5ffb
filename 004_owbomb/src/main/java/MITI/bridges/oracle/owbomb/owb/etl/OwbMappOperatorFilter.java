/*
 * Filter operator that adds only its two display names. Group creation and the rest of its
 * behaviour come from OwbMappPassthroughOperator.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbMappOperatorFilter extends OwbMappPassthroughOperator {

	/**
	 * Reported through getDefName and getOwbObjectName.
	 */
	public static final String smcDefName = "Operator Filter";
	public static final String smcOwbObjectName = "OWB Operator Filter";
	
    public OwbMappOperatorFilter (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
	}

	public String getDefName() {
		return smcDefName;
	}
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}
}
