package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.MIRIterator;

/**
 * An object that holds records: a table, view, cube or dimension.
 */
public abstract class OwbRecordSet extends OwbObject {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected String imvOmbTag;
    protected MIRClassifier imvMirClass;
    ///////////////////////////////////////

    public OwbRecordSet( OwbObject pvOwner, OwbEngine pvEngine, String pvName, String pvOmbTag ) throws Exception {
        super( pvOwner, pvEngine, pvName );
        imvOmbTag = pvOmbTag;
        imvDescription = pvEngine.execOmbQuery( "OMBRETRIEVE " + pvOmbTag + " '" + pvName + "' GET PROPERTIES (DESCRIPTION)" )[0];
    }

    /**
     * Builds the record set that the classifier becomes, with a column per feature.
     */
    public OwbRecordSet( OwbObject pvOwner, OwbEngine pvEngine, MIRClassifier pvClassifier, String pvOmbTag ) throws Exception {
        super( pvOwner, pvEngine, pvClassifier.getName() );
        imvOmbTag = pvOmbTag;
        imvDescription = pvClassifier.getDescription();
        for( MIRIterator it = pvClassifier.getFeatureByPosition().iteratorEx(); it.hasNext(); ) {
            imvChild.add( new OwbColumn( this, pvEngine, (MIRFeature)it.next() ) );
        }
    }

    /**
     * Creates the record set, with its columns, in the current module.
     */
    public void processNodeForOwb() throws Exception {
        String imvCommand = "OMBCREATE " + imvOmbTag + " " + ombQuote( getName() ) + " SET PROPERTIES (DESCRIPTION) VALUES (" + ombQuote( imvDescription ) + ")";
        for( int i = 0; i < imvChild.size(); i++ ) imvCommand += ((OwbColumn)getChild( i )).getOmbDefinition();
        imvEngine.execOmbQuery( imvCommand );
    }

    /**
     * Returns the OMB keyword of the object, such as TABLE.
     */
    public String getOmbTag() {
        return imvOmbTag;
    }

    /**
     * Returns the class whose attributes hold the records' values, null until built.
     */
    public MIRClassifier getMirClassifier() {
        return imvMirClass;
    }

    protected void retrieveColumns() throws Exception {
        String[] imvColumns = imvEngine.execOmbQuery( "OMBRETRIEVE " + imvOmbTag + " '" + getName() + "' GET COLUMNS" );
        for( int i = 0; i < imvColumns.length; i++ ) {
            imvChild.add( new OwbColumn( this, imvEngine, imvColumns[i] ) );
        }
    }

    /**
     * Builds the class of the record set in its module's design package: a view entity for a view.
     */
    protected int buildMirClass() {
        OwbModule imvModule = getOwnerModule();
        MIRDesignPackage imvPackage = imvModule.getMappingsDesignPackage();
        if( imvPackage == null ) return ( imvModule.getNodeProcState() == 2 ) ? 2 : 1;
        imvMirClass = imvOmbTag.equals( "VIEW" ) ? (MIRClassifier)new MIRSQLViewEntity() : new MIRClass();
        imvMirClass.setName( getName() );
        imvMirClass.setDescription( imvDescription );
        imvMirClass.setNativeType( getOwbObjectName() );
        imvPackage.addModelElement( imvMirClass );
        return 0;
    }
}
