package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Options;
import MITI.bridges.oracle.owbomb.Util;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;

import java.util.ArrayList;

import owb.omb.OmbSession;

/**
 * The session with the OWB repository: sends OMB commands and splits their answers.
 */
public class OwbEngine {
    /**
     * Longest name OWB takes.
     */
    public static final int smcMaxNameLength = 30;

    ///////////////////////////////////////
    // Variables /////////////////////////
    protected Options imvOptions;
    protected OmbSession imvSession;
    ///////////////////////////////////////

    /**
     * Opens an OMB session of the OWB installed in the options' home path.
     */
    public OwbEngine( Options pvOptions ) throws Exception {
        imvOptions = pvOptions;
        imvSession = new OmbSession( pvOptions.imvHomePath );
    }

    /**
     * Sends the command and returns the items of the Tcl list it answers: "{a b} c {}" gives
     * "a b", "c" and "". With debug on, the command and its answer are logged.
     */
    public String[] execOmbQuery( String pvOmbCommand ) throws Exception {
        return execOmb( pvOmbCommand, pvOmbCommand );
    }

    private String[] execOmb( String pvOmbCommand, String pvShown ) throws Exception {
        String imvAnswer = imvSession.execute( pvOmbCommand );
        if( Common.smvIsDebug ) MSG_ID_OMB_QUERY.log( pvShown, imvAnswer );
        ArrayList imvItems = new ArrayList();
        int imvPos = 0;
        while( imvPos < imvAnswer.length() ) {
            if( imvAnswer.charAt( imvPos ) == ' ' ) {
                imvPos++;
            }
            else if( imvAnswer.charAt( imvPos ) == '{' ) {
                int imvEnd = Util.parseChain( imvAnswer, '}', imvPos ) + 1;
                imvItems.add( Util.parseQuoted( imvAnswer.substring( imvPos, imvEnd ), '{', '}' ) );
                imvPos = imvEnd;
            }
            else {
                int imvEnd = Util.parseChain( imvAnswer, ' ', imvPos );
                imvItems.add( imvAnswer.substring( imvPos, imvEnd ) );
                imvPos = imvEnd;
            }
        }
        return (String[])imvItems.toArray( new String[imvItems.size()] );
    }

    /**
     * Connects with the options' login to their host, port and service, to the given repository
     * or, for null, to the user's own.
     */
    public void connectToOwbRps( String pvRepository ) throws Exception {
        String imvTarget = "@" + imvOptions.imvHost + ":" + imvOptions.imvPort + ":" + imvOptions.imvService +
            ( pvRepository != null && pvRepository.length() > 0 ? " USE REPOS '" + pvRepository + "'" : "" );
        execOmb( "OMBCONNECT " + imvOptions.imvLogin + "/" + imvOptions.imvPassword + imvTarget,
            "OMBCONNECT " + imvOptions.imvLogin + "/" + Common.smcSecurePassword + imvTarget );
    }

    public void disconnectFromOwbRps() throws Exception {
        execOmbQuery( "OMBDISCONNECT" );
    }

    /**
     * Changes the OMB context to the path, such as "/PROJECT/MODULE".
     */
    public void changeContext( String pvPath ) throws Exception {
        execOmbQuery( "OMBCC '" + pvPath + "'" );
    }

    /**
     * Returns true when the repository holds a project of that name, once adjusted.
     */
    public boolean checkIfProjectExists( String pvName ) throws Exception {
        changeContext( "/" );
        return java.util.Arrays.asList( execOmbQuery( "OMBLIST PROJECTS" ) ).contains( adjOwbName( pvName ) );
    }

    public void deleteProject( String pvName ) throws Exception {
        changeContext( "/" );
        execOmbQuery( "OMBDROP PROJECT '" + adjOwbName( pvName ) + "'" );
    }

    /**
     * Returns the name as OWB takes it: upper case, letters, digits, _, $ and # only (others
     * become _), starting with a letter (else prefixed by X_), at most smcMaxNameLength long.
     */
    public String adjOwbName( String pvName ) throws Exception {
        String imvName = pvName.toUpperCase().replaceAll( "[^A-Z0-9_$#]", "_" );
        if( imvName.length() == 0 || !Character.isLetter( imvName.charAt( 0 ) ) ) imvName = "X_" + imvName;
        return imvName.length() > smcMaxNameLength ? imvName.substring( 0, smcMaxNameLength ) : imvName;
    }

    public OwbProject retrieveProject( String pvName ) throws Exception {
        return new OwbProject( this, pvName );
    }

    public OwbRepository retrieveRepository() throws Exception {
        return new OwbRepository( this, imvOptions.imvRepository != null && imvOptions.imvRepository.length() > 0 ?
            imvOptions.imvRepository : imvOptions.imvLogin );
    }
}
