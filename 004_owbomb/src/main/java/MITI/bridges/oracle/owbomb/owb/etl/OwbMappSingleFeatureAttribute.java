/*
 * Adds the single MIR data attribute of a mapping attribute to the data set that its owning group
 * builds. It is the last link of the chain operator, then group, then attribute. processNodeForMir
 * returns a nonzero state while getMirDataSet is still null. Once the data set exists, it creates
 * the attribute with name, description, position and derived type, and keeps it in imvMirFeature.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbColumn;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;

/**
 * An attribute with one data attribute in its group's data set.
 */
public abstract class OwbMappSingleFeatureAttribute extends OwbMappAttribute {

    protected MIRFeature imvMirFeature;

    public OwbMappSingleFeatureAttribute(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvPosition) throws Exception {
        super(pvParent, pvEngine, pvName, pvPosition);
    }

    public int processNodeForMir() throws Exception {
        int lvState = super.processNodeForMir();
        // Once imvMirFeature is set, later calls return the superclass state and add nothing, so
        // each attribute lands in the data set at most once.
        if (lvState != 0 || imvMirFeature != null) {
            return lvState;
        }
        OwbMappSingleDataSetGroup lvGroup = (OwbMappSingleDataSetGroup) getOwner();
        MIRDataSet lvDataSet = lvGroup.getMirDataSet();
        if (lvDataSet == null) {
            // The group's data set does not exist yet. A group state of 2 is passed on, and any
            // other group state gives 1.
            return (lvGroup.getNodeProcState() == 2) ? 2 : 1;
        }
        MIRDataAttribute lvAttribute = new MIRDataAttribute();
        lvAttribute.setName(getName());
        lvAttribute.setDescription(imvDescription);
        // The cast to short keeps only the low 16 bits, so a position above 32767 would not come
        // through as the same number.
        lvAttribute.setPosition((short) imvPosition);
        // The derived type is built from the owning project and from each length, precision,
        // second precision and scale, each paired with its default flag.
        lvAttribute.addType(OwbColumn.buildMIRDerivedType(getOwnerProject(), imvMirTypeName, imvLength, imvIsDefLength, imvPrecision,
            imvIsDefPrecision, imvSecPrecision, imvIsDefSecPrecision, imvScale, imvIsDefScale));
        lvDataSet.addFeature(lvAttribute);
        imvMirFeature = lvAttribute;
        return 0;
    }
}
