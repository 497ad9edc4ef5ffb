/*
 * View node, like a table except that the VIEW tag makes buildMirClass create a view entity
 * instead of a plain class. Columns come from OMB or from the classifier's features.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

/**
 * An OWB view: a class with an attribute per column.
 */
public class OwbView extends OwbRecordSet {
    public OwbView( OwbObject pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName, "VIEW" );
        retrieveColumns();
    }

    public OwbView( OwbObject pvOwner, OwbEngine pvEngine, MIRClassifier pvClassifier ) throws Exception {
        super( pvOwner, pvEngine, pvClassifier, "VIEW" );
    }

    public int processNodeForMir() throws Exception {
        return buildMirClass();
    }
}
