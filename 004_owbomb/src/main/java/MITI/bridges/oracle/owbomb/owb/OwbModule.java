/*
 * Reads an OWB module from the repository, or builds one from a model design package, and turns it
 * into model objects or OMB commands. When reading, the constructor sets the OMB context to the
 * module, lists each object kind and creates a child for each. It keeps each mapping's connection
 * list in imvConnections, in retrieval order. processNodeForMir creates the design package once
 * the project's model exists. connectMappingsForMir is called later to turn the stored connections
 * into feature maps, so the mappings must already be processed. processNodeForOwb writes the
 * module and then its record sets back to the repository.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.etl.OwbMappAttribute;
import MITI.bridges.oracle.owbomb.owb.etl.OwbMappGroup;
import MITI.bridges.oracle.owbomb.owb.etl.OwbMappOperator;
import MITI.bridges.oracle.owbomb.owb.etl.OwbMapping;
import MITI.bridges.oracle.owbomb.owb.etl.OwbPluggableMapping;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.MIRIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An OWB module: its tables, views, cubes, dimensions, mappings and pluggable mappings, which go
 * into one design package.
 */
public class OwbModule extends OwbObject {
    /**
     * The order here sets the order in which children are listed and created. Each tag plus "S"
     * forms the list command, so "TABLE" gives "OMBLIST TABLES". createOwbObject treats any tag
     * other than the first five as a pluggable mapping.
     */
    public static final String[] smcObjectTags = { "TABLE", "VIEW", "CUBE", "DIMENSION", "MAPPING", "PLUGGABLE_MAPPING" };

    ///////////////////////////////////////
    // Variables /////////////////////////
    protected MIRDesignPackage imvMirDesignPackage;
    // mapping -> its connections, each "SOURCE_OPERATOR GROUP ATTRIBUTE TARGET_OPERATOR GROUP ATTRIBUTE"
    protected LinkedHashMap imvConnections = new LinkedHashMap();
    ///////////////////////////////////////

    public OwbModule( OwbProject pvProject, OwbEngine pvEngine, String pvName ) throws Exception {
        super( pvProject, pvEngine, pvName );
        // The module's description is read from the project context. The context then moves into
        // the module, because the OMBLIST commands below list objects relative to the current
        // context.
        pvEngine.changeContext( "/" + pvProject.getName() );
        imvDescription = pvEngine.execOmbQuery( "OMBRETRIEVE ORACLE_MODULE '" + pvName + "' GET PROPERTIES (DESCRIPTION)" )[0];
        pvEngine.changeContext( "/" + pvProject.getName() + "/" + pvName );
        for( int i = 0; i < smcObjectTags.length; i++ ) {
            String[] imvNames = pvEngine.execOmbQuery( "OMBLIST " + smcObjectTags[i] + "S" );
            for( int j = 0; j < imvNames.length; j++ ) {
                // A failure on one object is logged with its name and skipped.
                try {
                    // If creation throws, the object is left out of the children. If only the
                    // connections query throws, the mapping stays a child but has no entry in
                    // imvConnections.
                    OwbObject imvObject = createOwbObject( smcObjectTags[i], imvNames[j] );
                    imvChild.add( imvObject );
                    if( imvObject instanceof OwbMapping ) {
                        // The key is the mapping object itself. Each item of the answer is one
                        // connection string, split later by connectMappingsForMir.
                        imvConnections.put( imvObject, pvEngine.execOmbQuery( "OMBRETRIEVE " + smcObjectTags[i] + " '" + imvNames[j] + "' GET CONNECTIONS" ) );
                    }
                }
                catch( Exception e ) {
                    MSG_ID_CANNOT_RETRIVE.log( "OWB " + smcObjectTags[i], imvNames[j] );
                }
            }
        }
    }

    /**
     * Builds the module that the design package becomes: a table per class, a view per SQL view
     * entity.
     */
    public OwbModule( OwbProject pvProject, OwbEngine pvEngine, MIRDesignPackage pvPackage ) throws Exception {
        super( pvProject, pvEngine, pvPackage.getName() );
        imvDescription = pvPackage.getDescription();
        for( MIRIterator it = pvPackage.getModelElementIterator(); it.hasNext(); ) {
            Object imvElement = it.next();
            // Elements of any other kind are skipped. The two checks are independent, so an
            // element matching both would add a table and a view.
            if( imvElement instanceof MITI.sdk.MIRClass ) imvChild.add( new OwbTable( this, pvEngine, (MIRClassifier)imvElement ) );
            if( imvElement instanceof MIRSQLViewEntity ) imvChild.add( new OwbView( this, pvEngine, (MIRClassifier)imvElement ) );
        }
    }

    /**
     * Creates the module in its project, then its tables and views.
     */
    public void processNodeForOwb() throws Exception {
        // OMBCREATE runs in the project context. The context then moves into the new module so
        // that the children's create commands land inside it.
        imvEngine.changeContext( "/" + getOwner().getName() );
        imvEngine.execOmbQuery( "OMBCREATE ORACLE_MODULE " + ombQuote( getName() ) + " SET PROPERTIES (DESCRIPTION) VALUES (" + ombQuote( imvDescription ) + ")" );
        imvEngine.changeContext( "/" + getOwner().getName() + "/" + getName() );
        // The cast holds for children built by the model constructor, which adds only tables and
        // views.
        for( int i = 0; i < imvChild.size(); i++ ) ((OwbRecordSet)getChild( i )).processNodeForOwb();
    }

    protected OwbObject createOwbObject( String pvTag, String pvName ) throws Exception {
        if( pvTag.equals( "TABLE" ) ) return new OwbTable( this, imvEngine, pvName );
        if( pvTag.equals( "VIEW" ) ) return new OwbView( this, imvEngine, pvName );
        if( pvTag.equals( "CUBE" ) ) return new OwbCube( this, imvEngine, pvName );
        if( pvTag.equals( "DIMENSION" ) ) return new OwbDimension( this, imvEngine, pvName );
        if( pvTag.equals( "MAPPING" ) ) return new OwbMapping( this, imvEngine, pvName );
        return new OwbPluggableMapping( this, imvEngine, pvName );
    }

    /**
     * Returns the package of the module's classes and transformation tasks, null until built.
     */
    public MIRDesignPackage getMappingsDesignPackage() {
        return imvMirDesignPackage;
    }

    public int processNodeForMir() throws Exception {
        OwbProject imvProject = getOwnerProject();
        // Returns 2 when the project has already failed. Otherwise returns 1 so the node can be
        // tried again once the project's model is built.
        if( imvProject.getMirModel() == null ) return ( imvProject.getNodeProcState() == 2 ) ? 2 : 1;
        imvMirDesignPackage = new MIRDesignPackage();
        imvMirDesignPackage.setName( getName() );
        imvMirDesignPackage.setDescription( imvDescription );
        imvProject.getMirModel().addChildPackage( imvMirDesignPackage );
        return 0;
    }

    /**
     * Turns each connection of the processed mappings into a feature map, in the target group's
     * external classifier map, from the source attribute's out feature to the target attribute's
     * in feature; the source group's out data set becomes a source of that map.
     */
    public void connectMappingsForMir() throws Exception {
        for( Iterator it = imvConnections.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry imvEntry = (Map.Entry)it.next();
            OwbMapping imvMapping = (OwbMapping)imvEntry.getKey();
            String[] imvConnectionList = (String[])imvEntry.getValue();
            // Mappings whose processing state is not 0 have no built groups or attributes, so
            // their connections are skipped.
            if( imvMapping.getNodeProcState() != 0 ) continue;
            for( int i = 0; i < imvConnectionList.length; i++ ) {
                // For example, "SRC OUT ID TGT IN ID" gives the source path SRC/OUT/ID from index
                // 0 and the target path TGT/IN/ID from index 3.
                ArrayList imvEnds = Util.parseString( imvConnectionList[i], ' ' );
                OwbMappAttribute imvSource = findAttribute( imvMapping, imvEnds, 0 );
                OwbMappAttribute imvTarget = findAttribute( imvMapping, imvEnds, 3 );
                MIRFeature imvFrom = imvSource == null ? null : imvSource.getMirOutFeature();
                MIRFeature imvTo = imvTarget == null ? null : imvTarget.getMirInFeature();
                MIRClassifierMap imvMap = imvTarget == null ? null : ((OwbMappGroup)imvTarget.getOwner()).getMirExternalClassifMap();
                // A connection whose end is missing, unbuilt or lacking a map is logged and
                // skipped. The other connections of the mapping still proceed.
                if( imvFrom == null || imvTo == null || imvMap == null ) {
                    MSG_ID_NOT_PROCESSED.log( "OWB Connection", imvMapping.getName() + ": " + imvConnectionList[i] );
                    continue;
                }
                MIRFeatureMap imvFeatureMap = new MIRFeatureMap();
                imvFeatureMap.setName( imvSource.getName() + " -> " + imvTarget.getName() );
                imvFeatureMap.addSourceFeature( imvFrom );
                imvFeatureMap.addDestinationFeature( imvTo );
                imvMap.addFeatureMap( imvFeatureMap );
                MIRDataSet imvSourceDataSet = ((OwbMappGroup)imvSource.getOwner()).getMirOutDataSet();
                // Many connections can share one source group, so the check adds each source data
                // set to a map only once.
                if( imvSourceDataSet != null && !imvMap.containsSourceClassifier( imvSourceDataSet ) ) imvMap.addSourceClassifier( imvSourceDataSet );
            }
        }
    }

    /**
     * Returns the attribute named by the operator, group and attribute names at pvFrom, or null.
     */
    private static OwbMappAttribute findAttribute( OwbMapping pvMapping, ArrayList pvEnds, int pvFrom ) {
        // Three names are needed from pvFrom: a five-item connection still yields a source but
        // gives null for the target at index 3. The lookup narrows from operator to group to
        // attribute, and a miss at any step returns null.
        if( pvEnds.size() < pvFrom + 3 ) return null;
        OwbObject imvNode = pvMapping.findOwbObject( OwbMappOperator.class, (String)pvEnds.get( pvFrom ) );
        if( imvNode != null ) imvNode = imvNode.findOwbObject( OwbMappGroup.class, (String)pvEnds.get( pvFrom + 1 ) );
        if( imvNode != null ) imvNode = imvNode.findOwbObject( OwbMappAttribute.class, (String)pvEnds.get( pvFrom + 2 ) );
        return (OwbMappAttribute)imvNode;
    }
}
