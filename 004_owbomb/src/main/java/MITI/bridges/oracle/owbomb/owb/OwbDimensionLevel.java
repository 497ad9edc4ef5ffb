package MITI.bridges.oracle.owbomb.owb;

/**
 * A level of a dimension, implemented by a table; its level attributes stand on the table's
 * columns.
 */
public class OwbDimensionLevel extends OwbObject {
    public OwbDimensionLevel( OwbDimension pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName );
        String imvLevel = "OMBRETRIEVE DIMENSION '" + pvOwner.getName() + "' LEVEL '" + pvName + "'";
        imvDescription = pvEngine.execOmbQuery( imvLevel + " GET PROPERTIES (DESCRIPTION)" )[0];
        String[] imvBound = pvEngine.execOmbQuery( imvLevel + " GET BOUND_OBJECT" );
        if( imvBound.length >= 2 ) {
            imvRefPath = imvBound[1];
            imvRefClass = OwbRecordSet.class;
        }
        String[] imvAttributes = pvEngine.execOmbQuery( imvLevel + " GET LEVEL_ATTRIBUTES" );
        for( int i = 0; i < imvAttributes.length; i++ ) {
            imvChild.add( new OwbDimensionLevelAttribute( this, pvEngine, imvAttributes[i] ) );
        }
    }

    /**
     * Builds nothing of its own: fails without the table that implements it.
     */
    public int processNodeForMir() throws Exception {
        return imvRef == null ? 2 : 0;
    }
}
