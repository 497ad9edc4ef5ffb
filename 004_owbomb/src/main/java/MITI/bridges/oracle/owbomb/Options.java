/*
 * Turns the bridge's option list into typed fields and checks them. Each OptionInfo is matched by
 * exact name against the parameter ids. Unknown names are ignored, and a repeated name keeps its
 * last value. After the loop, host, port, service, project, login, password and home path must be
 * non-empty. The project value then either selects browse mode or may carry a DEBUG suffix.
 * Override becomes a boolean, and the port must parse as an int. Any violation raises a
 * MIRException.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;

import java.util.ArrayList;

/**
 * Oracle Warehouse Builder bridge options
 */
public class Options {
    ////////////////////////////////////////////
    // Consts //////////////////////////////////
    public static final String smcOptionNameHost = BP_HOST.getParameterId();
    public static final String smcOptionNamePort = BP_PORT.getParameterId();
    public static final String smcOptionNameService = BP_SERVICE.getParameterId();
    public static final String smcOptionNameRepos = BP_REPOSITORY.getParameterId();
    public static final String smcOptionNameProject = BP_PROJECT_I.getParameterId();
    public static final String smcOptionNameOverride = BP_OVERRIDE.getParameterId();
    public static final String smcOptionNameLogin = BP_USER.getParameterId();
    public static final String smcOptionNamePassword = BP_PASSWORD.getParameterId();
    public static final String smcOptionNameHomePath = BP_OWB_HOME_PATH.getParameterId();
    ////////////////////////////////////////////
    
    ////////////////////////////////////////////
    // Variables ///////////////////////////////
    public String imvHost;
    public String imvPort;
    public String imvService;
    public String imvRepository;
    public String imvProject;
    public String imvOverride;
    /**
     * This is the parsed form of imvOverride. It stays false when Override is absent or empty.
     */
    public boolean imvValOverride = false;
    public String imvLogin;
    public String imvPassword;
    public String imvHomePath;
    /**
     * True when the project option asks for the repository structure rather than one project. It
     * is set only in the constructor.
     */
    public boolean imvBrowseRps = false;
    ////////////////////////////////////////////
    
    ////////////////////////////////////////////////////////////////////////
    // Constructor /////////////////////////////////////////////////////////
    public Options( ArrayList pvOptions ) throws MIRException {
        for( int i=0; i < pvOptions.size(); i++ ) {
            OptionInfo imvOption = (OptionInfo)pvOptions.get(i);
            String imvName = imvOption.getName();
            // Values are trimmed before they are stored, so a value made only of spaces counts as
            // undefined in the checks below.
            String imvValue = imvOption.getValue().trim();
            if( imvName.compareTo( smcOptionNameHost ) == 0 ) {
                imvHost = imvValue;
            }
            else if( imvName.compareTo( smcOptionNamePort ) == 0 ) {
                imvPort = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameService ) == 0 ) {
                imvService = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameRepos ) == 0 ) {
                imvRepository = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameProject ) == 0 ) {
                imvProject = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameOverride ) == 0 ) {
                imvOverride = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameLogin ) == 0 ) {
                imvLogin = imvValue;
            }
            else if( imvName.compareTo( smcOptionNamePassword ) == 0 ) {
                imvPassword = imvValue;
            }
            else if( imvName.compareTo( smcOptionNameHomePath ) == 0 ) {
                imvHomePath = imvValue;
            }
        }
        // The checks run in this order and stop at the first missing value, so only one undefined
        // parameter is reported at a time. Repository and Override are not among the required
        // values.
        if( imvHost == null || imvHost.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNameHost ) );
        if( imvPort == null || imvPort.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNamePort ) );
        if( imvService == null || imvService.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNameService ) );
        if( imvProject == null || imvProject.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNameProject ) );
        if( imvLogin == null || imvLogin.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNameLogin ) );
        if( imvPassword == null || imvPassword.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNamePassword ) );
        if( imvHomePath == null || imvHomePath.length() <= 0 ) throw new MIRException(
            MSG_ID_UNDEF_PARAM.getMessage( smcOptionNameHomePath ) );
        // The comparison ignores case, but the whole project value must equal the token. In browse
        // mode no DEBUG suffix is looked for.
        imvBrowseRps = imvProject.compareToIgnoreCase( "<Repository_Structure_Request>" ) == 0 ;
        // Reset on every parse because the flag is static and shared by the whole process.
        Common.smvIsDebug = false;
        if( !imvBrowseRps ) {
            // Leading and trailing spaces were trimmed earlier, so any space found here is inside
            // the value. If the project value contains a space, the word after its last space must
            // be DEBUG, in any case. 'My Sales DEBUG' turns debug on and leaves the project as 'My
            // Sales', while 'My Sales' is rejected because 'Sales' is not DEBUG.
            int pos = imvProject.lastIndexOf( ' ' );
            if( pos != -1 ) {
                String str = imvProject.substring( 0, pos ).trim();
                String debug = imvProject.substring( pos, imvProject.length() ).trim();
                if( debug.compareToIgnoreCase( "DEBUG" ) == 0 ) {
                    Common.smvIsDebug = true;
                    imvProject = str;
                }
                else {
                    throw new MIRException( MSG_ID_WRONG_PARAM.getMessage( "debug", debug ) );
                }
            }
        }
        // Boolean.parseBoolean gives true only for 'true', ignoring case. Any other text, such as
        // 'yes' or '1', gives false without an error.
        if( imvOverride != null && imvOverride.length() > 0 ) imvValOverride = Boolean.parseBoolean( imvOverride );
        // This only checks that the port is an integer; the field keeps the trimmed string.
        try { Integer.parseInt(imvPort); } catch( Throwable e ) { throw new MIRException(
            MSG_ID_WRONG_PARAM.getMessage(smcOptionNamePort, imvPort), e ); }
    }
}
