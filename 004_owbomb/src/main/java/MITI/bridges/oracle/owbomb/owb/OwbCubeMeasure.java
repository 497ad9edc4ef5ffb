package MITI.bridges.oracle.owbomb.owb;

/**
 * A measure of a cube: stands on a column of the table that implements the cube.
 */
public class OwbCubeMeasure extends OwbColumn {
    public OwbCubeMeasure( OwbCube pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName, "MEASURE" );
        String[] imvBound = pvEngine.execOmbQuery( "OMBRETRIEVE CUBE '" + pvOwner.getName() + "' MEASURE '" + pvName + "' GET BOUND_OBJECT" );
        if( imvBound.length == 1 ) imvRefPath = imvBound[0];
    }

    protected OwbObject findRef() {
        OwbRecordSet imvImplementation = ((OwbCube)getOwner()).getRefImpOwbRecordsSet();
        return imvImplementation == null ? null : imvImplementation.findOwbObject( OwbColumn.class, imvRefPath );
    }

    /**
     * Returns the column that implements the measure, null while unresolved.
     */
    public OwbColumn getRefImpOwbColumn() {
        return (OwbColumn)imvRef;
    }

    public int processNodeForMir() throws Exception {
        return imvRef == null ? 2 : 0;
    }
}
