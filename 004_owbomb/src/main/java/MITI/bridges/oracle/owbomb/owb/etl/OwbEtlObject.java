package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

/**
 * Base of the mapping objects: mappings, operators, groups and attributes.
 */
public abstract class OwbEtlObject extends OwbObject {

    public OwbEtlObject(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
    }
}
