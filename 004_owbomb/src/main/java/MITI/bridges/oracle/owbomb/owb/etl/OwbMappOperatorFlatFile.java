/*
 * Flat-file operator on the reader-writer base. It supplies its display names but resolves no
 * bound object and no implementation record set.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;

public class OwbMappOperatorFlatFile extends OwbMappReaderWriterOperator {
	
	public static final String smcDefName = "Operator FlatFile";
	public static final String smcOwbObjectName = "OWB Operator FlatFile";
	
    public OwbMappOperatorFlatFile (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
	}
    
    public String getDefName() {
		return smcDefName;
	}
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	/**
	 * Returns null for any path, so this lookup never yields a bound record set.
	 */
	public OwbRecordSet findBoundObject(String fBoundObjectPath) {
        return null;
    }
    
    /**
     * Also null for every call, the same as the dimension operator.
     */
    public OwbRecordSet getImplRecordSet() {
        return null;
	}
    
}
