/*
 * Provides static helpers that convert OMB value strings to Java values and back, split and scan
 * delimited strings, strip quote characters, make names unique within a set, and walk path strings
 * name by name. The path walkers work as a cursor: gotoFirstName returns the start of the first
 * name, getName reads the name at a position, and gotoNextName moves to the start of the next
 * name. A result of -1 ends the walk. The Owb variants fix the separator to a slash.
 */
package MITI.bridges.oracle.owbomb;

import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Common consts and methods
 */
public abstract class Util {
    public static final String smcOwbPathSep = "/";
    
    /**
     * Mutable holder of one int in a public field, which can be changed after construction.
     */
    public static class IntWrap {
        public int imvValue;
        
        public IntWrap( int pvValue ) {
            imvValue = pvValue;
        }
    }
    
    /**
     * Mutable holder of one boolean in a public field, which can be changed after construction.
     */
    public static class BoolWrap {
        public boolean imvValue;
        
        public BoolWrap( boolean pvValue ) {
            imvValue = pvValue;
        }
    }

    ///////////////////////////////////////////////////////////////////
    // Implementation//////////////////////////////////////////////////
    public static boolean OmbBoolToJavaBool( String pvValue ) {
        // A value longer than one character is logged but is still decided by its first character,
        // so '10' logs a warning and returns true. A first character other than '0' or '1' is
        // logged and gives false.
        if( pvValue.length() != 1 ) MSG_ID_WRONG_OMB_BOOL_VALUE.log( pvValue );
        switch( pvValue.charAt(0) ) {
            case '0': return false;
            case '1': return true;
            default: MSG_ID_WRONG_OMB_BOOL_VALUE.log( pvValue );
        }
        return false;
    }
            
    public static String JavaBoolToOmbBool( boolean pvValue ) {
        return pvValue ? "1" : "0" ;
    }
    
    /**
     * Any text that does not parse, including null, is logged and yields 0.
     */
    public static int OmbIntToJavaInt( String pvValue ) {
        try { return Integer.parseInt( pvValue ); }
        catch( Throwable e ) { MSG_ID_WRONG_OMB_INT_VALUE.log( pvValue ); }
        return 0;
    }
    
    /**
     * Splits on the delimiter and drops empty pieces. For example, 'a,,b,' with ',' gives [a, b],
     * and null or an empty string gives an empty list.
     */
    public static ArrayList parseString( String pvStr, char pvDelimiter ) {
        ArrayList imvResult = new ArrayList(10);
        if( pvStr == null ) {
            return imvResult;
        }
        String imvName = null;
        for( int i=0; i < pvStr.length(); i++ ) {
            if( pvStr.charAt(i) == pvDelimiter ) {
                if( imvName != null ) {
                    imvResult.add( imvName );
                    imvName = null;
                }
            }
            else {
                if( imvName != null ) {
                    imvName += pvStr.charAt(i);
                }
                else {
                    imvName = "" + pvStr.charAt(i);
                }
            }
        }
        if( imvName != null ) {
            imvResult.add( imvName );
        }
        return imvResult;
    }
    
    /**
     * Returns the index of the first pvChar at or after pvPos, or the string length when there is
     * none. A null string returns pvPos unchanged.
     */
    public static int parseChain( String pvString, char pvChar, int pvPos ) {
        if( pvString == null ) {
            return pvPos;
        }
        int i = pvPos;
        while( i < pvString.length() && pvString.charAt(i) != pvChar ) {
            i++;
        }
        return i;
    }

    /**
     * After trimming, removes at most one opening and one closing character, then trims again. For
     * example, '[ x ]' with '[' and ']' gives 'x', and '[' alone gives an empty string because the
     * start and end indexes are equal.
     */
    public static String parseQuoted( String pvQuoted, char pvBegin, char pvEnd ) {
        String imvQuoted = pvQuoted.trim();
        int imvFrom = 0;
        if( imvQuoted.charAt(0) == pvBegin ) imvFrom++;
            int imvTo = imvQuoted.length() -
            ( imvQuoted.charAt( imvQuoted.length()-1 ) == pvEnd ? 1 : 0 );
        String imvResult = "";
        if( imvFrom < imvTo ) imvResult = imvQuoted.substring( imvFrom, imvTo );
        imvResult = imvResult.trim();
        return imvResult;
    }

    /**
     * Uses the map keys as a set of taken names and always adds the returned name to it. A taken
     * name gets the first free suffix from _1 up to _1000. The base is cut so that base plus
     * suffix fits pvMaxLen, and a cut base stays cut for later tries. With 'ABCD' taken and
     * pvMaxLen 4, 'ABCD_1' needs 6 characters, so the base becomes 'AB' and the result is 'AB_1'
     * if that is free. If every try is taken, the last candidate is returned.
     */
    public static String makeNameUnique( HashMap pvNames, String pvName, int pvMaxLen ) {
        String imvName = pvName;
        if( pvNames.containsKey( pvName ) ) {
            String imvMakeInc = pvName;
            String imvEnd = imvMakeInc;
            for( int i=0; i<1000 && pvNames.containsKey( imvEnd ); i++ ) {
                String imvInc = "_" + (i+1);
                if( imvMakeInc.length() + imvInc.length() > pvMaxLen ) {
                    imvMakeInc = imvMakeInc.substring( 0, pvMaxLen - imvInc.length() );
                }
                imvEnd = imvMakeInc + imvInc;
            }
            imvName = imvEnd;
        }
        pvNames.put( imvName, null );
        return imvName;
    }

    /**
     * Skips leading separators and returns the index of the first name character. It returns -1
     * when the path is null, empty or made only of separators.
     */
    public static int gotoFirstName( String pvPath, String pvPathSeparators ) {
        if( pvPath == null || pvPathSeparators == null ) {
            return -1;
        }
        int imvCurPos = 0;
        while( imvCurPos < pvPath.length() &&
            pvPathSeparators.indexOf( pvPath.charAt( imvCurPos ) ) != -1
        ) {
            imvCurPos++;
        }
        if( imvCurPos == pvPath.length() ) {
            imvCurPos = -1;
        }
        return imvCurPos;
    }
    
    /**
     * From a position inside a name, skips the rest of that name and then the following run of
     * separators, and returns -1 on reaching the end. For '/a//b' starting from 1, it returns 4.
     */
    public static int gotoNextName( String pvPath, int pvPos, String pvPathSeparators ) {
        if( pvPath == null || pvPos < 0 || pvPos > pvPath.length() ||
            pvPathSeparators == null
        ) {
            return -1;
        }
        int imvCurPos = pvPos;
        while( imvCurPos < pvPath.length() &&
            pvPathSeparators.indexOf( pvPath.charAt( imvCurPos ) ) == -1
        ) {
            imvCurPos++;
        }
        while( imvCurPos < pvPath.length() &&
            pvPathSeparators.indexOf( pvPath.charAt( imvCurPos ) ) != -1
        ) {
            imvCurPos++;
        }
        if( imvCurPos == pvPath.length() ) {
            imvCurPos = -1;
        }
        return imvCurPos;
    }
    
    /**
     * Returns the characters from pvPos up to the next separator or the end of the path. Invalid
     * arguments, or a position at the end of the path, yield an empty string.
     */
    public static String getName( String pvPath, int pvPos, String pvPathSeparators ) {
        if( pvPath == null || pvPos < 0 || pvPos > pvPath.length() ||
            pvPathSeparators == null
        ) {
            return "";
        }
        int imvEnd = pvPos;
        while( imvEnd < pvPath.length() &&
            pvPathSeparators.indexOf( pvPath.charAt( imvEnd ) ) == -1
        ) {
            imvEnd++;
        }
        String imvName = pvPath.substring( pvPos, imvEnd );
        return imvName;
    }
    
    public static int gotoFirstOwbName( String pvPath ) {
        return gotoFirstName( pvPath, smcOwbPathSep );
    }
    
    public static int gotoNextOwbName( String pvPath, int pvPos ) {
        return gotoNextName( pvPath, pvPos, smcOwbPathSep );
    }
    
    public static String getOwbName( String pvPath, int pvPos ) {
        return getName( pvPath, pvPos, smcOwbPathSep );
    }
}
