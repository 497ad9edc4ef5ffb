package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

/**
 * An OWB cube: its measures stand on the columns of the table that implements it.
 */
public class OwbCube extends OwbRecordSet {
    public OwbCube( OwbObject pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName, "CUBE" );
        String[] imvBound = pvEngine.execOmbQuery( "OMBRETRIEVE CUBE '" + pvName + "' GET BOUND_OBJECT" );
        if( imvBound.length >= 2 ) {
            imvRefPath = imvBound[1];
            imvRefClass = OwbRecordSet.class;
        }
        String[] imvMeasures = pvEngine.execOmbQuery( "OMBRETRIEVE CUBE '" + pvName + "' GET MEASURES" );
        for( int i = 0; i < imvMeasures.length; i++ ) {
            imvChild.add( new OwbCubeMeasure( this, pvEngine, imvMeasures[i] ) );
        }
    }

    /**
     * Returns the record set that implements the cube, null while unresolved.
     */
    public OwbRecordSet getRefImpOwbRecordsSet() {
        return (OwbRecordSet)imvRef;
    }

    public MIRClassifier getMirClassifier() {
        return imvRef == null ? null : ((OwbRecordSet)imvRef).getMirClassifier();
    }

    /**
     * Builds nothing of its own: fails without the record set that implements it.
     */
    public int processNodeForMir() throws Exception {
        return imvRef == null ? 2 : 0;
    }
}
