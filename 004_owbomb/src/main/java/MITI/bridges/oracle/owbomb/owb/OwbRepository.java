/*
 * Lists the repository's projects and the Oracle modules of each, then turns them into a model for
 * browsing. The constructor runs every OMB query at once, so the repository is read only when the
 * object is built, and mapToMirModelBrowse works from the stored arrays alone. imvProjects and
 * imvModules share indexes: entry i of imvModules is the String[] of modules of imvProjects[i].
 * The model returned is hung under a placeholder product, version and format, while the projects
 * and modules form the rest of the directory.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRVersion;

import java.util.ArrayList;

/**
 * The projects of the repository and their modules, for browsing.
 */
public class OwbRepository {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected String imvName;
    protected String[] imvProjects;
    // modules of each project, in the same order
    protected ArrayList imvModules = new ArrayList();
    ///////////////////////////////////////

    public OwbRepository( OwbEngine pvEngine, String pvName ) throws Exception {
        imvName = pvName;
        pvEngine.changeContext( "/" );
        imvProjects = pvEngine.execOmbQuery( "OMBLIST PROJECTS" );
        for( int i = 0; i < imvProjects.length; i++ ) {
            // The module listing runs after switching to each project's context, so each stored
            // array belongs to that project; adding one array per project keeps the two lists
            // aligned.
            pvEngine.changeContext( "/" + imvProjects[i] );
            imvModules.add( pvEngine.execOmbQuery( "OMBLIST ORACLE_MODULES" ) );
        }
    }

    /**
     * Returns the model of a browse request: a directory named after the repository with a
     * product per project, whose child products are its modules.
     */
    public MIRModel mapToMirModelBrowse() throws Exception {
        MIRModel imvModel = new MIRModel();
        imvModel.setName( "<Repository_Structure_Request>" );
        MIRDirectory imvDirectory = new MIRDirectory();
        imvDirectory.setName( imvName );
        imvDirectory.setNativeType( "Repository" );
        MIRProduct imvRequest = new MIRProduct();
        imvRequest.setName( "<Repository_Structure_Request>" );
        MIRVersion imvVersion = new MIRVersion();
        imvVersion.setName( "<Repository_Structure_Request>" );
        MIRModelFormat imvFormat = new MIRModelFormat();
        imvFormat.setName( "<Repository_Structure_Request>" );
        // The request product carries the model; project products are added after it to the same
        // directory, so the directory holds the request first, then one product per project.
        imvDirectory.addProduct( imvRequest );
        imvRequest.addVersion( imvVersion );
        imvVersion.addFormat( imvFormat );
        imvFormat.addModel( imvModel );
        for( int i = 0; i < imvProjects.length; i++ ) {
            MIRProduct imvProject = new MIRProduct();
            imvProject.setName( imvProjects[i] );
            imvProject.setNativeType( "Project" );
            imvDirectory.addProduct( imvProject );
            // The cast holds because the constructor stored a String[] at this same index.
            String[] imvProjectModules = (String[])imvModules.get( i );
            for( int j = 0; j < imvProjectModules.length; j++ ) {
                MIRProduct imvModule = new MIRProduct();
                imvModule.setName( imvProjectModules[j] );
                imvModule.setNativeType( "Module" );
                imvProject.addChildProduct( imvModule );
            }
        }
        return imvModel;
    }
}
