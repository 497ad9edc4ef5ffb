/*
 * Table node: built by name, it also retrieves its columns; built from a classifier, it takes
 * columns from the features. processNodeForMir waits (1) until its module's design package exists.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

/**
 * An OWB table: a class with an attribute per column.
 */
public class OwbTable extends OwbRecordSet {
    public OwbTable( OwbObject pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName, "TABLE" );
        retrieveColumns();
    }

    public OwbTable( OwbObject pvOwner, OwbEngine pvEngine, MIRClassifier pvClassifier ) throws Exception {
        super( pvOwner, pvEngine, pvClassifier, "TABLE" );
    }

    public int processNodeForMir() throws Exception {
        return buildMirClass();
    }
}
