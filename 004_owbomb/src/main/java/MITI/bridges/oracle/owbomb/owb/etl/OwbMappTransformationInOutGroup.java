package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;

/**
 * In/out group of a transformation operator: one data set that connections write and the
 * operator reads, as in a passthrough group.
 */
public class OwbMappTransformationInOutGroup extends OwbMappPassthroughGroup {

    public OwbMappTransformationInOutGroup(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
    }
}
