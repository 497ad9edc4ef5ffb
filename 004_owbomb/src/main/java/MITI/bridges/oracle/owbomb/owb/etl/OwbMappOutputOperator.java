/*
 * Abstract base for output operators; it only forwards construction to the generic mapping
 * operator.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

public abstract class OwbMappOutputOperator extends OwbMappOperator {

	public OwbMappOutputOperator(OwbObject pcoOwner, OwbEngine poEngine, String psName) throws Exception
	{
		super(pcoOwner, poEngine, psName);
	}
}
