/*
 * Creates the single MIR transformation of a mapping operator and adds it to the transformation
 * task of its owning mapping. processNodeForMir returns a nonzero state until the mapping's task
 * exists, then builds the transformation once. It keeps the transformation in
 * imvMirTransformation, where groups read it through getMirTransformation.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTask;

/**
 * An operator that is one transformation of its mapping's transformation task.
 */
public abstract class OwbMappSingleTransformationOperator extends OwbMappOperator {

    protected MIRTransformation imvMirTransformation;

    public OwbMappSingleTransformationOperator(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
    }

    /**
     * Returns the operator's transformation, null until built.
     */
    public MIRTransformation getMirTransformation() {
        return imvMirTransformation;
    }

    public int processNodeForMir() throws Exception {
        int lvState = super.processNodeForMir();
        // A nonzero superclass state, or a transformation that is already built, returns at once,
        // so the task never gets the same operator twice.
        if (lvState != 0 || imvMirTransformation != null) {
            return lvState;
        }
        OwbMapping lvMapping = (OwbMapping) getOwner();
        MIRTransformationTask lvTask = lvMapping.getMirTransformationTask();
        if (lvTask == null) {
            // The mapping's task is still null. Its state 2 is passed on, and any other mapping
            // state gives 1, with nothing built.
            return (lvMapping.getNodeProcState() == 2) ? 2 : 1;
        }
        imvMirTransformation = new MIRTransformation();
        imvMirTransformation.setName(getName());
        imvMirTransformation.setDescription(imvDescription);
        lvTask.addTransformation(imvMirTransformation);
        return 0;
    }
}
