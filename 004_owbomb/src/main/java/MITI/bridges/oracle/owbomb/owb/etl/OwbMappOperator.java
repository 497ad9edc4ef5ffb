/*
 * Abstract base for a mapping operator that fills in its own data while it is being constructed.
 * It runs an OMB query for the operator's description, then one query per flow kind for the names
 * of its input, output and input-output groups. It adds one child group per returned name, and
 * subclasses choose the group class through createOwbMappGroup.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;

public abstract class OwbMappOperator extends OwbEtlObject{
	
	/**
	 * Flow ids that index smcOwbFlowTags and are passed to createOwbMappGroup: 0 is input, 1 is
	 * output, 2 is input-output.
	 */
	public static final int smcFlowIn = 0;
	public static final int smcFlowOut = 1;
	public static final int smcFlowInOut = 2;
	/**
	 * The order must match the ids above. Flow id 1, for example, builds the query suffix "GET
	 * OUTPUT GROUPS".
	 */
	public static final String[] smcOwbFlowTags = { "INPUT" , "OUTPUT" , "INPUT_OUTPUT" };
	
    public OwbMappOperator (OwbObject fParent, OwbEngine fEngine, String fName) throws Exception {
        super(fParent, fEngine, fName);
        // The owner is cast to OwbMapping to get the tag that starts the command. Only the first
        // result is kept, so an empty result array throws out of the constructor.
        imvDescription = imvEngine.execOmbQuery( "OMBRETRIEVE " + ((OwbMapping) getOwner()).getMappingTag() + " '" + fParent.getName() + "'" + " OPERATOR '" + getName() + "'" + " GET PROPERTIES (DESCRIPTION)" )[ 0 ];
        // Runs once per tag, and flow kinds with no groups return no names and add nothing.
        for (int fFlowId = 0; fFlowId < smcOwbFlowTags.length; fFlowId++) {
	        String[] fFlowNames = imvEngine.execOmbQuery("OMBRETRIEVE " + ((OwbMapping) getOwner()).getMappingTag() + " '" + fParent.getName() + "'" + " OPERATOR '" + getName() + "'" + " GET " + smcOwbFlowTags[ fFlowId ] + " GROUPS" );
	        for (int fNameId = 0; fNameId < fFlowNames.length; fNameId++) {
	        	// A failure on one group is logged with its name and skipped, so the other groups
	        	// and flows are still read. A null result is dropped without logging.
	        	try {
		        	OwbMappGroup fGroup = createOwbMappGroup(this,imvEngine,fFlowNames[fNameId], fFlowId);
		        	if (fGroup!=null) {
		        		imvChild.add(fGroup);
		        	}
	        	}catch (Exception e) {
	        		MBC_OWB.MSG_ID_CANNOT_RETRIVE.log("OWB column",fFlowNames[fNameId] );
	        	}
	        }
        }
	}

	/**
	 * This is called from the base constructor, so an overriding subclass runs before its own
	 * field initializers have been applied.
	 */
	public abstract OwbMappGroup createOwbMappGroup(OwbObject fParent, OwbEngine fEngine, String fName, int i) throws Exception;
}
