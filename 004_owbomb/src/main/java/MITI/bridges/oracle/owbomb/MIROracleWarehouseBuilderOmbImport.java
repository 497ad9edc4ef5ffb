/*
 * Builds a MIRModel from an OWB repository. It parses the options, sets user.dir under the OWB
 * home path, creates the engine and connects it to the configured repository. In normal mode it
 * retrieves the named project, and the OwbProject runs reference adjustment, validation and then
 * processing, which yields the model. In browse mode it maps the repository structure instead. The
 * connection is closed in a finally block before the model is returned, and exceptions are wrapped
 * in a MIRException.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbProject;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;
import MITI.sdk.MIRModel;

import java.util.ArrayList;

/**
 * Oracle Warehouse Builder Core Import Bridge class
 */
public class MIROracleWarehouseBuilderOmbImport
extends JavaImportBridge {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected MIRModel imvModel;
    protected Options imvOptions;
    protected OwbEngine imvEngine;
    ///////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // Run /////////////////////////////////////////////////////////////////
    public MIRModel run( ArrayList pvOptions )
    throws MIRException
    {
        try {
            // Set only after connectToOwbRps returns, so the finally block never tries to
            // disconnect an engine that failed to connect.
            boolean imvEngConnected = false;
            OwbProject imvProject = null;
            MIRModel imvModel = null;
            try {
                imvOptions = new Options( pvOptions );
                System.setProperty( "user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin" );
                imvEngine  = new OwbEngine( imvOptions );
                MSG_ID_CONNECTION.log();
                imvEngine.connectToOwbRps( imvOptions.imvRepository );
                imvEngConnected = true;
                MSG_ID_ENGINE_CONNECTED.log();
                // Browse mode is on when the project option equals the structure-request token
                // checked in Options. It maps the whole repository structure instead of one
                // project.
                if( !imvOptions.imvBrowseRps ) {
                    MSG_ID_START_RETRIEVING.log();
                    imvProject = imvEngine.retrieveProject( imvOptions.imvProject );
                    MSG_ID_FINSH_RETRIEVING.log();
                    MSG_ID_START_REFS_ADJUSTING.log();
                    // The three phases must run in this order on the retrieved project: adjust
                    // references, validate, then process into the model.
                    imvProject.execAdjustRefsForMir();
                    MSG_ID_FINISH_REFS_ADJUSTING.log();
                    MSG_ID_START_VALIDATION.log();
                    imvProject.execValidateForMir();
                    MSG_ID_FINISH_VALIDATION.log();
                    MSG_ID_START_PROCESSING.log();
                    imvModel = imvProject.execProcessForMir();
                    MSG_ID_FINISH_PROCESSING.log();
                }
                else {
                    imvModel = imvEngine.retrieveRepository().mapToMirModelBrowse();
                }
            }
            finally {
                if( imvEngConnected ) {
                    // This disconnect is not wrapped in its own catch. A failure here replaces any
                    // exception from the try block, and the outer catch then throws even when a
                    // model was built.
                    imvEngine.disconnectFromOwbRps();
                    MSG_ID_ENGINE_DISCONNECTED.log();
                }
            }
            return imvModel;
        }
        catch( Exception e ) {
            MIRException imvException =
                new MIRException( MSG_ID_CANNOT_IMPORT_MODEL.getMessage(), e );
            GENERAL_ERROR.log( imvException, Common.createMessage(imvException) );
            throw imvException;
        }
    }
    ////////////////////////////////////////////////////////////////////////
    // Implementation //////////////////////////////////////////////////////

    /**
     * For test only
     */
    public static void main( String[] args ) {
        // The test input is '/123' followed by two backslashes and '456'. With slash and backslash
        // both used as separators, the loop prints '123' and then '456', because gotoNextName
        // skips the whole run of separators between them.
        String str = "/123\\\\456";
        String syms = "\\/";
        for( int pos = Util.gotoFirstName( str, syms ); pos >= 0; pos = Util.gotoNextName( str, pos, syms ) ) {
            System.out.println( Util.getName( str, pos, syms ) );
        }
    }
}
