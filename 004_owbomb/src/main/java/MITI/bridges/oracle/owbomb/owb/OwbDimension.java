package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

/**
 * An OWB dimension: its levels stand on the tables that implement them.
 */
public class OwbDimension extends OwbRecordSet {
    public OwbDimension( OwbObject pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName, "DIMENSION" );
        String[] imvLevels = pvEngine.execOmbQuery( "OMBRETRIEVE DIMENSION '" + pvName + "' GET LEVELS" );
        for( int i = 0; i < imvLevels.length; i++ ) {
            imvChild.add( new OwbDimensionLevel( this, pvEngine, imvLevels[i] ) );
        }
    }

    /**
     * Returns the class of the table that implements the first level.
     */
    public MIRClassifier getMirClassifier() {
        OwbObject imvTable = imvChild.isEmpty() ? null : getChild( 0 ).imvRef;
        return imvTable == null ? null : ((OwbRecordSet)imvTable).getMirClassifier();
    }
}
