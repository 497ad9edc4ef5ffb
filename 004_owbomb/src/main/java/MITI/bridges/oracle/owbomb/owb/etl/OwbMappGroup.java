package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;

/**
 * A group of an operator. The constructor loads the description and the attributes through OMB
 * queries.
 */
public abstract class OwbMappGroup extends OwbEtlObject {

    public OwbMappGroup(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
        String lvGroup = "OMBRETRIEVE " + ((OwbMapping) getOwner().getOwner()).getMappingTag() + " '" + getOwner().getOwner().getName() + "'"
            + " OPERATOR '" + getOwner().getName() + "' GROUP '" + getName() + "'";
        imvDescription = imvEngine.execOmbQuery(lvGroup + " GET PROPERTIES (DESCRIPTION)")[0];
        String[] lvNames = imvEngine.execOmbQuery(lvGroup + " GET ATTRIBUTES");
        for (int i = 0; i < lvNames.length; i++) {
            // A failing attribute is logged and skipped.
            try {
                OwbMappAttribute lvAttribute = createOwbMappAttribute(this, imvEngine, lvNames[i], i);
                if (lvAttribute != null) {
                    imvChild.add(lvAttribute);
                }
            } catch (Exception e) {
                MBC_OWB.MSG_ID_CANNOT_RETRIVE.log("OWB attribute", lvNames[i]);
            }
        }
    }

    /**
     * Creates the attribute at position pvPosition of the group.
     */
    public abstract OwbMappAttribute createOwbMappAttribute(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvPosition) throws Exception;

    /**
     * Data set that connections into the group write, null if none.
     */
    public abstract MIRDataSet getMirInDataSet();

    /**
     * Data set that connections out of the group read, null if none.
     */
    public abstract MIRDataSet getMirOutDataSet();

    /**
     * Classifier map of the connections into the group, null if none.
     */
    public abstract MIRClassifierMap getMirExternalClassifMap();

    /**
     * Classifier map inside the operator, null if none.
     */
    public abstract MIRClassifierMap getMirInternalClassifMap();
}
