/*
 * Models a mapping operator bound to a pluggable mapping, and splices that mapping's branch into
 * the model once it can be found. The constructor asks the engine, through an OMB query, for the
 * operator's bound object and keeps the returned path. Both processNodeForMir and embedNode look
 * the path up in the owning project the first time either of them runs. They then embed the found
 * pluggable mapping and clear its embedding state. Groups are created as transformation groups
 * chosen by flow direction.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public class OwbMappOperatorPluggableMapping extends OwbMappSingleTransformationOperator {

	public static final String smcDefName = "Operator PluggableMapping";
	public static final String smcOwbObjectName = "OWB Operator PluggableMapping";

	// Member fields
	protected String imvPluggableMappingPath;
	/**
	 * Stays null until a lookup by imvPluggableMappingPath succeeds, so a failed lookup is retried
	 * on the next call.
	 */
	protected OwbPluggableMapping imvPluggableMapping;

	public OwbMappOperatorPluggableMapping(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);

		// --
		// Retrieve the path of the pluggable mapping that is bound to the operator.
		// --
		String[] lsArr = imvEngine.execOmbQuery(
			"OMBRETRIEVE " + ((OwbMapping)getOwner()).getMappingTag() + " '" + pcoOwner.getName() + "' OPERATOR '" + getName() + "' GET BOUND_OBJECT");
		// The path is taken from the second element of the query result; with fewer than two
		// elements it stays empty, so the later lookup has no real path.
		imvPluggableMappingPath = "";
		if ( lsArr.length >= 2 ) {
			imvPluggableMappingPath = lsArr[1];
		}
	
	}

	public String getDefName() { return smcDefName; }

	public String getOwbObjectName() { return smcOwbObjectName; }

	// Overridden methods
	public OwbMappGroup createOwbMappGroup(OwbObject pcoOwner, OwbEngine poEngine, String psName, int piType) throws Exception
	{
		OwbMappGroup loGroup = null;
		// Each of the three flow kinds maps to its own transformation group class; any other type
		// code throws.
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

	public int processNodeForMir() throws Exception
	{
		super.processNodeForMir();
	
		// Whichever of this method or embedNode first finds the pluggable mapping does the
		// embedding, so it happens at most once per operator.
		if ( imvPluggableMapping == null ) {
			imvPluggableMapping = (OwbPluggableMapping)getOwnerProject().findPath(imvPluggableMappingPath, OwbPluggableMapping.class);
			if ( imvPluggableMapping != null ) {
				imvPluggableMapping.execEmbedBranch(this, imvPluggableMapping.getName());
				imvPluggableMapping.execEmbedClearBranch();
			}
		}
		return 0;
	}

	protected boolean embedNode(OwbObject pcoRef, String psPathname, Util.BoolWrap  pbIgnoreFlg, Util.IntWrap  piAttrPropFlg) throws Exception
	{
		boolean lbEmbedNode = super.embedNode(pcoRef, psPathname, pbIgnoreFlg, piAttrPropFlg);
		if ( imvPluggableMapping == null ) {
			imvPluggableMapping = (OwbPluggableMapping)getOwnerProject().findPath(imvPluggableMappingPath, OwbPluggableMapping.class);
			if ( imvPluggableMapping != null ) {
				// The branch is embedded under the caller's path extended by this operator's name;
				// for example, path "M1" and operator "OP1" give "M1.OP1".
				imvPluggableMapping.execEmbedBranch(pcoRef, psPathname + "." + getName());
				imvPluggableMapping.execEmbedClearBranch();
			}
		}
		return lbEmbedNode;
	}
}
