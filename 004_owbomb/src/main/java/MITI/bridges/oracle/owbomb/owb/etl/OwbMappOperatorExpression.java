/*
 * Expression operator on the single-transformation path. It supplies its display names, chooses a
 * transformation group class for each flow id, and exposes a classifier map field.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRClassifierMap;

public class OwbMappOperatorExpression extends OwbMappSingleTransformationOperator {
	
	public static final String smcDefName = "Operator Expression";
	public static final String smcOwbObjectName = "OWB Operator Expression";
	
	/**
	 * Never assigned in this class, so it stays null unless a subclass or other code in the
	 * package sets it. getMirClassifierMap returns it as it is.
	 */
	protected MIRClassifierMap imvMirClassifierMap;

    public OwbMappOperatorExpression (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
	}

    public String getDefName() {
		return smcDefName;
	}
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	/**
	 * Flow ids 0, 1 and 2 give input, output and input-output groups. Any other id throws, and the
	 * base constructor logs that as an unreadable column.
	 */
	public OwbMappGroup createOwbMappGroup(OwbObject fParent, OwbEngine fEngine, String fName,int i) throws Exception {
		switch (i) {
			case smcFlowIn: return new OwbMappTransformationInGroup(fParent, fEngine, fName);
			case smcFlowOut: return new OwbMappTransformationOutGroup(fParent, fEngine, fName);
			case smcFlowInOut: return new OwbMappTransformationInOutGroup(fParent, fEngine, fName);
			default: throw new Exception("Wrong OWB mapp group type");
		}
	}
	
	public MIRClassifierMap getMirClassifierMap() {
		return imvMirClassifierMap;
	}
}
