package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRFeature;

/**
 * An attribute of a group. The constructor loads its description and data type through an OMB
 * query.
 */
public abstract class OwbMappAttribute extends OwbEtlObject {

    protected int imvPosition;
    protected String imvMirTypeName;
    protected int imvLength;
    protected boolean imvIsDefLength;
    protected int imvPrecision;
    protected boolean imvIsDefPrecision;
    protected int imvSecPrecision;
    protected boolean imvIsDefSecPrecision;
    protected int imvScale;
    protected boolean imvIsDefScale;

    public OwbMappAttribute(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvPosition) throws Exception {
        super(pvParent, pvEngine, pvName);
        imvPosition = pvPosition;
        String[] lvProps = imvEngine.execOmbQuery(getOmbAttribute() + " GET PROPERTIES (DESCRIPTION, DATATYPE, LENGTH, PRECISION, SECONDS_PRECISION, SCALE)");
        imvDescription = lvProps[0];
        imvMirTypeName = lvProps[1];
        imvIsDefLength = lvProps[2].length() > 0;
        imvLength = imvIsDefLength ? Util.OmbIntToJavaInt(lvProps[2]) : 0;
        imvIsDefPrecision = lvProps[3].length() > 0;
        imvPrecision = imvIsDefPrecision ? Util.OmbIntToJavaInt(lvProps[3]) : 0;
        imvIsDefSecPrecision = lvProps[4].length() > 0;
        imvSecPrecision = imvIsDefSecPrecision ? Util.OmbIntToJavaInt(lvProps[4]) : 0;
        imvIsDefScale = lvProps[5].length() > 0;
        imvScale = imvIsDefScale ? Util.OmbIntToJavaInt(lvProps[5]) : 0;
    }

    /**
     * Returns "OMBRETRIEVE <mapping> OPERATOR 'O' GROUP 'G' ATTRIBUTE 'A'".
     */
    protected String getOmbAttribute() {
        return "OMBRETRIEVE " + ((OwbMapping) getOwner().getOwner().getOwner()).getMappingTag() + " '" + getOwner().getOwner().getOwner().getName() + "'"
            + " OPERATOR '" + getOwner().getOwner().getName() + "' GROUP '" + getOwner().getName() + "' ATTRIBUTE '" + getName() + "'";
    }

    /**
     * Feature that connections into the attribute write, null until built.
     */
    public abstract MIRFeature getMirInFeature();

    /**
     * Feature that connections out of the attribute read, null until built.
     */
    public abstract MIRFeature getMirOutFeature();
}
