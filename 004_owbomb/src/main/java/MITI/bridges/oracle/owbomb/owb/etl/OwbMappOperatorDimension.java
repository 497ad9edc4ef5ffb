/*
 * Dimension operator on the reader-writer base. It finds its bound object in the owning project as
 * an OwbDimension and never offers an implementation record set.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbDimension;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;

public class OwbMappOperatorDimension extends OwbMappReaderWriterOperator {
    
    public static final String smcDefName = "Operator Dimension";
    public static final String smcOwbObjectName = "OWB Operator Dimension";
    
    public OwbMappOperatorDimension (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
    }
    
    public String getDefName() {
        return smcDefName;
    }
    
    public String getOwbObjectName() {
        return smcOwbObjectName;
    }
    
    /**
     * Searches the owner project by the stored imvBoundObjectPath with the class filter
     * OwbDimension. The parameter is not read.
     */
    public OwbRecordSet findBoundObject(String fBoundObjectPath) {
        return (OwbRecordSet)this.getOwnerProject().findPath(this.imvBoundObjectPath,OwbDimension.class);
    }
    
    /**
     * Always null, unlike the cube operator, which reads the record set from its bound cube.
     */
    public OwbRecordSet getImplRecordSet() {
        return null;
    }
}
