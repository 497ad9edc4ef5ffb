/*
 * Cube operator on the reader-writer base. The bound object is looked up in the owning project as
 * an OwbCube, and the implementation record set is taken from that cube.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbCube;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;

public class OwbMappOperatorCube extends OwbMappReaderWriterOperator {
	
	public static final String smcDefName = "Operator Cube" ;
	public static final String smcOwbObjectName = "OWB Operator Cube";
	
	public OwbMappOperatorCube (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
		super(fParent, fEngine, fName);
	}
    
    public String getDefName() {
		return smcDefName;
	}
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

    /**
     * The search uses the field imvBoundObjectPath, not the argument, and restricts it to OwbCube.
     * The result is cast to OwbRecordSet.
     */
    public OwbRecordSet findBoundObject(String fBoundObjectPath) {
        return (OwbRecordSet)this.getOwnerProject().findPath(this.imvBoundObjectPath,OwbCube.class);
    }
    
    public OwbRecordSet getImplRecordSet() {
        // Returns null while no bound object is set, rather than failing on the cast below.
        if (this.imvOwbBoundObject == null) {
        	return null;
        }
        
		// Throws ClassCastException if the bound object is not an OwbCube.
		OwbCube fOwbBoundCube = (OwbCube)this.imvOwbBoundObject;
        return fOwbBoundCube.getRefImpOwbRecordsSet();
	}
    
}
