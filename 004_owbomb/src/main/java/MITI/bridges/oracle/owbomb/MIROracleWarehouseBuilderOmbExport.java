/*
 * Writes a MIRModel into an OWB repository as a project. It parses the options, sets user.dir
 * under the OWB home path, then creates the engine and connects it to the configured repository.
 * If a project of the same name exists, it is either rejected or deleted. The model is then
 * renamed and wrapped in an OwbProject, which runs reference adjustment, validation and
 * processing, in that order. The connection is closed in a finally block, and any failure is
 * wrapped in a MIRException.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbProject;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;
import MITI.sdk.MIRModel;

import java.util.ArrayList;

/**
 * Oracle Warehouse Builder Core Export Bridge class
 */
public class MIROracleWarehouseBuilderOmbExport
extends JavaExportBridge {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected MIRModel imvModel;
    protected Options imvOptions;
    protected OwbEngine imvEngine;
    ///////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // Run /////////////////////////////////////////////////////////////////
    public void run( MIRModel pvModel, ArrayList pvOptions )
    throws MIRException
    {
        try {
            // Set only after connectToOwbRps returns, so the finally block disconnects only a live
            // connection. A failure while parsing options, creating the engine or connecting skips
            // the disconnect.
            boolean imvEngConnected = false;
            try {
                imvOptions = new Options( pvOptions );
                System.setProperty( "user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin" );
                imvEngine  = new OwbEngine( imvOptions );
                MSG_ID_CONNECTION.log();
                imvEngine.connectToOwbRps( imvOptions.imvRepository );
                imvEngConnected = true;
                MSG_ID_ENGINE_CONNECTED.log();
                MSG_ID_START_RETRIEVING.log();
                // Override defaults to false. Without it, an existing project of the same name
                // makes the export fail here; with it, that project is deleted before the new one
                // is built.
                if( imvEngine.checkIfProjectExists( imvOptions.imvProject ) ) {
                    if( !imvOptions.imvValOverride ) {
                        throw new Exception( "The project: " + imvOptions.imvProject +
                            " does exist in OWB. Set option Override if you are shure that the project must be override."
                        );
                    }
                    else {
                        imvEngine.deleteProject( imvOptions.imvProject );
                    }
                }
                // The model takes the project name as returned by adjOwbName, and it must be
                // renamed before the OwbProject is built from it.
                pvModel.setName( imvEngine.adjOwbName( imvOptions.imvProject ) );
                OwbProject imvProject = new OwbProject( imvEngine, pvModel );
                MSG_ID_FINSH_RETRIEVING.log();
                MSG_ID_START_REFS_ADJUSTING.log();
                imvProject.execAdjustRefsForOwb();
                MSG_ID_FINISH_REFS_ADJUSTING.log();
                MSG_ID_START_VALIDATION.log();
                imvProject.execValidateForOwb();
                MSG_ID_FINISH_VALIDATION.log();
                MSG_ID_START_PROCESSING.log();
                imvProject.execProcessForOwb();
                MSG_ID_FINISH_PROCESSING.log();
            }
            finally {
                if( imvEngConnected ) {
                    try {
                        imvEngine.disconnectFromOwbRps();
                        MSG_ID_ENGINE_DISCONNECTED.log();
                    }
                    catch( Exception e ) {
                        GENERAL_ERROR.log( e.getMessage() );
                    }
                }
            }
        }
        catch( Throwable e ) {
            MIRException imvException = new MIRException( MSG_ID_CANNOT_IMPORT_MODEL.getMessage(), e );
            GENERAL_ERROR.log( imvException, Common.createMessage(imvException) );
            throw imvException;
        }
        
    }
}
