package MITI.bridges.oracle.owbomb.owb;

/**
 * An attribute of a dimension level: stands on a column of the level's table.
 */
public class OwbDimensionLevelAttribute extends OwbObject {
    public OwbDimensionLevelAttribute( OwbDimensionLevel pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvOwner, pvEngine, pvName );
        String[] imvBound = pvEngine.execOmbQuery( "OMBRETRIEVE DIMENSION '" + pvOwner.getOwner().getName() + "' LEVEL '" + pvOwner.getName() +
            "' LEVEL_ATTRIBUTE '" + pvName + "' GET BOUND_OBJECT" );
        if( imvBound.length == 1 ) imvRefPath = imvBound[0];
    }

    protected OwbObject findRef() {
        OwbObject imvTable = getOwner().imvRef;
        return imvTable == null ? null : imvTable.findOwbObject( OwbColumn.class, imvRefPath );
    }

    /**
     * Returns the column that implements the attribute, null while unresolved.
     */
    public OwbColumn getOwbImplColumn() {
        return (OwbColumn)imvRef;
    }

    public int processNodeForMir() throws Exception {
        return imvRef == null ? 2 : 0;
    }
}
