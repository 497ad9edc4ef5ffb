/*
 * Reader/writer operator for views. It resolves its bound object as a view in the owning project
 * and offers no separate implementation record set.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;
import MITI.bridges.oracle.owbomb.owb.OwbView;

public class OwbMappOperatorView extends OwbMappReaderWriterOperator {

	public static final String smcDefName = "View Operator";
	public static final String smcOwbObjectName = "OWB View Operator";

	public OwbMappOperatorView(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}

	public String getDefName() { return smcDefName; }

	public String getOwbObjectName() { return smcOwbObjectName; }

	// Overridden methods
	public OwbRecordSet findBoundObject(String psPath) {
		// Looks up the inherited bound-object path, not the psPath argument, and restricts the
		// search to OwbView objects.
		return (OwbRecordSet)getOwnerProject().findPath(imvBoundObjectPath, OwbView.class);
	}

	public OwbRecordSet getImplRecordSet() {
		// View operators have no implementation record set, so callers always get null here.
		return null;
	}
}
