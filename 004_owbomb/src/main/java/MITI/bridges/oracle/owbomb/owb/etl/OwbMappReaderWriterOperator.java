package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTask;

/**
 * An operator bound to a record set of the project, which it writes through one transformation
 * and reads through another.
 */
public abstract class OwbMappReaderWriterOperator extends OwbMappOperator {

    protected String imvBoundObjectPath;
    protected OwbRecordSet imvOwbBoundObject;
    protected MIRTransformation imvMirWriterTr;
    protected MIRTransformation imvMirReaderTr;

    public OwbMappReaderWriterOperator(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception {
        super(pvParent, pvEngine, pvName);
        String[] lvBound = imvEngine.execOmbQuery("OMBRETRIEVE " + ((OwbMapping) getOwner()).getMappingTag() + " '" + pvParent.getName() + "'"
            + " OPERATOR '" + getName() + "' GET BOUND_OBJECT");
        imvBoundObjectPath = (lvBound.length >= 2) ? lvBound[1] : "";
    }

    /**
     * Every group of a reader/writer operator is a reader/writer group.
     */
    public OwbMappGroup createOwbMappGroup(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvFlow) throws Exception {
        return new OwbMappReaderWriterGroup(pvParent, pvEngine, pvName);
    }

    /**
     * Looks the bound object up in the project by imvBoundObjectPath; null if absent.
     */
    public abstract OwbRecordSet findBoundObject(String pvBoundObjectPath);

    /**
     * Returns the record set that implements the bound object, null if the bound object is its
     * own implementation.
     */
    public abstract OwbRecordSet getImplRecordSet();

    public OwbRecordSet getOwbBoundObject() {
        return imvOwbBoundObject;
    }

    public MIRTransformation getMirWriterTr() {
        return imvMirWriterTr;
    }

    public MIRTransformation getMirReaderTr() {
        return imvMirReaderTr;
    }

    /**
     * Returns the class of the record set the operator reads and writes, null until built.
     */
    public MIRClassifier getMirBoundClassifier() {
        OwbRecordSet lvRecordSet = getImplRecordSet();
        if (lvRecordSet == null) {
            lvRecordSet = imvOwbBoundObject;
        }
        return (lvRecordSet == null) ? null : lvRecordSet.getMirClassifier();
    }

    protected void adjustRefsForMir() {
        if (imvOwbBoundObject == null && imvBoundObjectPath.length() > 0) {
            imvOwbBoundObject = findBoundObject(imvBoundObjectPath);
        }
    }

    protected String getUnresolvedRef() {
        return (imvOwbBoundObject == null) ? imvBoundObjectPath : null;
    }

    /**
     * Builds the writer and reader transformations once the bound record set has its class. An
     * operator bound to nothing of the project fails.
     */
    public int processNodeForMir() throws Exception {
        int lvState = super.processNodeForMir();
        if (lvState != 0) {
            return lvState;
        }
        if (imvOwbBoundObject == null) {
            return 2;
        }
        if (imvMirWriterTr == null) {
            OwbMapping lvMapping = (OwbMapping) getOwner();
            MIRTransformationTask lvTask = lvMapping.getMirTransformationTask();
            if (lvTask == null) {
                return (lvMapping.getNodeProcState() == 2) ? 2 : 1;
            }
            imvMirWriterTr = new MIRTransformation();
            imvMirWriterTr.setName(getName() + " writer");
            imvMirWriterTr.setDescription(imvDescription);
            lvTask.addTransformation(imvMirWriterTr);
            imvMirReaderTr = new MIRTransformation();
            imvMirReaderTr.setName(getName() + " reader");
            imvMirReaderTr.setDescription(imvDescription);
            lvTask.addTransformation(imvMirReaderTr);
        }
        if (getMirBoundClassifier() == null) {
            return (imvOwbBoundObject.getNodeProcState() == 2) ? 2 : 1;
        }
        return 0;
    }
}
