/*
 * Handles a pluggable mapping like an ordinary mapping but with PLUGGABLE_MAPPING as the keyword
 * in its OMB queries; its processBranchForMir returns 0 without doing any work.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbPluggableMapping extends OwbMapping {
    
    public static final String smcMappingTag    = "PLUGGABLE_MAPPING";
    
    public OwbPluggableMapping(OwbObject pvParent, OwbEngine pvEngine, String pvName)
        throws Exception{ 
         
        super(pvParent, pvEngine, pvName);          
    }
    
    public String getMappingTag(){
        return OwbPluggableMapping.smcMappingTag;
    }
    
    public int processBranchForMir()throws Exception{ 
        return 0;
    }    
    

}
