/*
 * Builds the single MIR data set of a mapping group inside the transformation that its owning
 * operator builds. processNodeForMir waits for that operator and creates the data set only once
 * its transformation exists. The result stays in imvMirDataSet, and attributes read it through
 * getMirDataSet.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRTransformation;

/**
 * A group with one data set in its operator's transformation.
 */
public abstract class OwbMappSingleDataSetGroup extends OwbMappGroup {

    protected MIRDataSet imvMirDataSet;

    public OwbMappSingleDataSetGroup(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
    }

    /**
     * Returns the group's data set, null until built.
     */
    public MIRDataSet getMirDataSet() {
        return imvMirDataSet;
    }

    public int processNodeForMir() throws Exception {
        int lvState = super.processNodeForMir();
        // A failed superclass step, or a data set that is already built, ends the call with the
        // superclass state, so calling again never adds a second data set.
        if (lvState != 0 || imvMirDataSet != null) {
            return lvState;
        }
        OwbMappSingleTransformationOperator lvOwner = (OwbMappSingleTransformationOperator) getOwner();
        MIRTransformation lvMirTr = lvOwner.getMirTransformation();
        if (lvMirTr == null) {
            // The owning operator has no transformation yet, so nothing is built. An owner state
            // of 2 is passed on as 2, and any other owner state gives 1.
            return (lvOwner.getNodeProcState() == 2) ? 2 : 1;
        }
        imvMirDataSet = new MIRDataSet();
        imvMirDataSet.setName(getName());
        imvMirDataSet.setDescription(imvDescription);
        lvMirTr.addDataSet(imvMirDataSet);
        return 0;
    }
}
