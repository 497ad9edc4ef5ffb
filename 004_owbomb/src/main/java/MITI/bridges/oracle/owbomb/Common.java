/*
 * Holds shared constants describing the metadata origin, a masked password string, a process-wide
 * debug flag, and a helper that flattens an exception's cause chain into one message. The debug
 * flag is static and mutable: the Options constructor resets it and sets it when the project
 * option carries a DEBUG suffix, so its value reflects the most recently parsed options.
 */
package MITI.bridges.oracle.owbomb;

/**
 * Common consts and methods
 */
public abstract class Common {
    ///////////////////////////////////////////
    // Consts ////////////////////////////////
    public static final String smcMetaDataOriginEncoding = "";
    public static final String smcMetaDataOriginVendorName = "Oracle";
    public static final String smcMetaDataOriginToolName = "Oracle Warehouse Builder";
    public static final String smcMetaDataOriginToolVersion = "10.2";
    public static final String smcMetaDataOriginFormatName = "";
    public static final String smcMetaDataOriginFormatVersion = "";
    public static final String smcMetaDataOriginBridgeName = "MIROracleWarehouseBuilderOmb";
    public static final String smcMetaDataOriginBridgeVersion = "";
    public static final String smcMetaDataOriginSource = "";
    public static final String smcMetaDataOriginResourceType = "";


    public static final String smcSecurePassword = "******";
    ///////////////////////////////////////

    ///////////////////////////////////////
    // Variables /////////////////////////
    public static boolean smvIsDebug = false;
    ///////////////////////////////////////
    
    ///////////////////////////////////////////////////////////////////
    // Implementation///////////////////////////////////////////////////

    /**
    * Creates message for all exception causes
    * @param pvThrowable parent exception
    * @return message with list of causes or "Unknown cause"
    */
    public static String createMessage( Throwable pvThrowable ) {
        String imvMsg = "";
        Throwable imvCause = pvThrowable;
        // Walks the cause chain from the given throwable and joins the messages with ', caused by:
        // '. A cause with a null or empty message contributes 'Unknown cause'. For example, an
        // exception 'A' whose cause has no message yields 'A, caused by: Unknown cause'.
        while( imvCause != null ) {
            String imvMessage = imvCause.getMessage();
            imvMsg += imvMsg.length() > 0 ? ", caused by: " : "" ;
            imvMsg += imvMessage != null && imvMessage.length() > 0 ?
                      imvMessage : "Unknown cause" ;
            imvCause = imvCause.getCause();
        }
        // The message can be empty here only when the throwable itself is null, because every loop
        // pass appends text.
        if( imvMsg.length() == 0 ) imvMsg += "Unknown cause";
        return imvMsg;
    }
}
