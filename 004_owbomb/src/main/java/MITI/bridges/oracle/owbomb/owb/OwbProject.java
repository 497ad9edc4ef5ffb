package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPackage;
import MITI.util.MIRIterator;

import java.util.HashMap;

/**
 * An OWB project: the root of the tree of retrieved objects, and the model they go into.
 */
public class OwbProject extends OwbObject {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected MIRModel imvMirModel;
    // derived types by data type signature, and base types by data type name
    protected HashMap imvMirDerivedTypes = new HashMap();
    protected HashMap imvMirBaseTypes = new HashMap();
    ///////////////////////////////////////

    /**
     * Retrieves the project and its modules from the repository.
     */
    public OwbProject( OwbEngine pvEngine, String pvName ) throws Exception {
        super( null, pvEngine, pvName );
        pvEngine.changeContext( "/" );
        imvDescription = pvEngine.execOmbQuery( "OMBRETRIEVE PROJECT '" + pvName + "' GET PROPERTIES (DESCRIPTION)" )[0];
        pvEngine.changeContext( "/" + pvName );
        String[] imvModules = pvEngine.execOmbQuery( "OMBLIST ORACLE_MODULES" );
        for( int i = 0; i < imvModules.length; i++ ) {
            imvChild.add( new OwbModule( this, pvEngine, imvModules[i] ) );
        }
    }

    /**
     * Builds the project that the model becomes: a module per design package that holds classes,
     * anywhere in the package tree.
     */
    public OwbProject( OwbEngine pvEngine, MIRModel pvModel ) throws Exception {
        super( null, pvEngine, pvModel.getName() );
        imvDescription = pvModel.getDescription();
        addModules( pvModel );
    }

    private void addModules( MIRPackage pvPackage ) throws Exception {
        for( MIRIterator it = pvPackage.getChildPackageIterator(); it.hasNext(); ) {
            MIRPackage imvPackage = (MIRPackage)it.next();
            if( imvPackage instanceof MIRDesignPackage ) {
                OwbModule imvModule = new OwbModule( this, imvEngine, (MIRDesignPackage)imvPackage );
                if( imvModule.getChildCount() > 0 ) imvChild.add( imvModule );
            }
            addModules( imvPackage );
        }
    }

    /**
     * Gives every object the name OWB takes, unique among its siblings.
     */
    public void execAdjustRefsForOwb() throws Exception {
        adjustTreeNamesForOwb();
    }

    /**
     * Leaves out, and reports, the columns of a data type OWB does not have, then the tables and
     * views without columns and the modules without tables or views.
     */
    public void execValidateForOwb() throws Exception {
        for( int i = imvChild.size() - 1; i >= 0; i-- ) {
            OwbObject imvModule = getChild( i );
            for( int j = imvModule.getChildCount() - 1; j >= 0; j-- ) {
                OwbObject imvRecordSet = imvModule.getChild( j );
                for( int k = imvRecordSet.getChildCount() - 1; k >= 0; k-- ) {
                    OwbColumn imvColumn = (OwbColumn)imvRecordSet.getChild( k );
                    if( imvColumn.imvDataType == null ) {
                        MSG_ID_NOT_EXPORTED.log( imvRecordSet.getName() + "." + imvColumn.getName(), "its data type has no OWB equivalent" );
                        imvRecordSet.imvChild.remove( k );
                    }
                }
                if( imvRecordSet.getChildCount() == 0 ) {
                    MSG_ID_NOT_EXPORTED.log( imvRecordSet.getOwbObjectName() + " " + imvRecordSet.getName(), "it has no columns" );
                    imvModule.imvChild.remove( j );
                }
            }
            if( imvModule.getChildCount() == 0 ) {
                MSG_ID_NOT_EXPORTED.log( imvModule.getOwbObjectName() + " " + imvModule.getName(), "it has no tables or views" );
                imvChild.remove( i );
            }
        }
    }

    /**
     * Creates the project, its modules, tables, views and columns, and commits them.
     */
    public void execProcessForOwb() throws Exception {
        imvEngine.changeContext( "/" );
        imvEngine.execOmbQuery( "OMBCREATE PROJECT " + ombQuote( getName() ) + " SET PROPERTIES (DESCRIPTION) VALUES (" + ombQuote( imvDescription ) + ")" );
        for( int i = 0; i < imvChild.size(); i++ ) ((OwbModule)getChild( i )).processNodeForOwb();
        imvEngine.execOmbQuery( "OMBCOMMIT" );
    }

    public MIRModel getMirModel() {
        return imvMirModel;
    }

    /**
     * Resolves an OWB path "/PROJECT/MODULE/NAME" to the object of that class, or null.
     */
    public OwbObject findPath( String pvPath, Class pvType ) {
        int imvPos = Util.gotoFirstOwbName( pvPath );
        if( imvPos < 0 || !Util.getOwbName( pvPath, imvPos ).equals( getName() ) ) return null;
        OwbObject imvNode = this;
        for( imvPos = Util.gotoNextOwbName( pvPath, imvPos ); imvPos >= 0 && imvNode != null; imvPos = Util.gotoNextOwbName( pvPath, imvPos ) ) {
            boolean imvLast = Util.gotoNextOwbName( pvPath, imvPos ) < 0;
            imvNode = imvNode.findOwbObject( imvLast ? pvType : OwbObject.class, Util.getOwbName( pvPath, imvPos ) );
        }
        return pvType.isInstance( imvNode ) ? imvNode : null;
    }

    public void execAdjustRefsForMir() throws Exception {
        adjustTreeRefsForMir();
    }

    public void execValidateForMir() throws Exception {
        validateTreeForMir();
    }

    /**
     * Processes the tree until a pass changes nothing, turns the mappings' connections into
     * feature maps, reports what was not carried over, and returns the model.
     */
    public MIRModel execProcessForMir() throws Exception {
        int imvWaiting = -1, imvBefore;
        do {
            imvBefore = imvWaiting;
            imvWaiting = processBranchForMir();
        } while( imvWaiting > 0 && imvWaiting != imvBefore );
        for( int i = 0; i < imvChild.size(); i++ ) ((OwbModule)getChild( i )).connectMappingsForMir();
        reportTreeForMir();
        return imvMirModel;
    }

    public int processNodeForMir() throws Exception {
        imvMirModel = new MIRModel();
        imvMirModel.setName( getName() );
        imvMirModel.setDescription( imvDescription );
        MIRMetadataOrigin imvOrigin = new MIRMetadataOrigin();
        imvOrigin.setVendorName( Common.smcMetaDataOriginVendorName );
        imvOrigin.setToolName( Common.smcMetaDataOriginToolName );
        imvOrigin.setToolVersion( Common.smcMetaDataOriginToolVersion );
        imvOrigin.setFormatName( Common.smcMetaDataOriginFormatName );
        imvOrigin.setFormatVersion( Common.smcMetaDataOriginFormatVersion );
        imvOrigin.setBridgeName( Common.smcMetaDataOriginBridgeName );
        imvOrigin.setBridgeVersion( Common.smcMetaDataOriginBridgeVersion );
        imvOrigin.setSource( Common.smcMetaDataOriginSource );
        imvOrigin.setResourceType( Common.smcMetaDataOriginResourceType );
        imvMirModel.addMetadataOrigin( imvOrigin );
        return 0;
    }
}
