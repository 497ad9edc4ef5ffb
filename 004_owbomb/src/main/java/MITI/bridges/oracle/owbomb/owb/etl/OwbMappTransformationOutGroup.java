/*
 * Builds, for the output group of a transformation operator, an MIR classifier map that targets
 * the group's own data set and is attached to the owner's MIR transformation. processNodeForMir
 * may be called repeatedly: it returns 1 or 2 while the owner's transformation or an input
 * sibling's data set is missing, and 0 once done, keeping the map in a field so later calls resume
 * instead of rebuilding it.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRTransformation;

public class OwbMappTransformationOutGroup extends OwbMappSingleDataSetGroup {
    
    /**
     * Created on the first call where the owner has a transformation; null before that, and the
     * getter returns null meanwhile.
     */
    protected MIRClassifierMap  imvMirInternalClassifMap;   
        
    
    public OwbMappTransformationOutGroup(OwbObject pvParent, OwbEngine pvEngine, String pvName) throws Exception{
        super(pvParent, pvEngine, pvName);
        
    } 
    
    public OwbMappAttribute createOwbMappAttribute(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvDatatype)
        throws Exception{
        return new OwbMappTransformationOutAttribute(pvParent, pvEngine, pvName, pvDatatype);          
    }
    
    /**
     * An output group exposes only an output data set, so the input side is null.
     */
    public MIRDataSet getMirInDataSet(){
        return null;
    }
    
    public MIRDataSet getMirOutDataSet(){
        return imvMirDataSet;
    }

    public MIRClassifierMap getMirInternalClassifMap(){
        return imvMirInternalClassifMap;
    }
    
    /**
     * Only the internal map is built here; this group has no external map.
     */
    public MIRClassifierMap getMirExternalClassifMap(){
        return null;
    }
 
    public int processNodeForMir() throws Exception{
        // Base group processing runs first; its result is then replaced by the states computed
        // below.
        int lvProcState = super.processNodeForMir();
        OwbMappSingleTransformationOperator lvOwner = 
            (OwbMappSingleTransformationOperator) getOwner();

        if (imvMirInternalClassifMap == null){
            MIRTransformation lvMirTr = lvOwner.getMirTransformation();
            if (lvMirTr == null){
                // Not ready yet: reports 2 if the owner is in state 2, otherwise 1, and leaves the
                // map uncreated so the next call retries.
                lvProcState = (lvOwner.getNodeProcState() == 2) ? 2 : 1;
                return lvProcState;             
            }
                    
            
            //ClassifierMap ---------------------------------------------------------
            imvMirInternalClassifMap = new MIRClassifierMap();
            // For owner EXPR and group OUT the map is named EXPR_OUT.
            imvMirInternalClassifMap.setName(getOwner().getName() + "_" + getName());
            imvMirInternalClassifMap.addDestinationClassifier(imvMirDataSet);
            lvMirTr.addClassifierMap(imvMirInternalClassifMap);
        }
             
        // Source classifiers are added only when the owner is a generic operator. A sibling whose
        // data set is not built yet is added on a later call, together with the ones after it.
        if (getOwner() instanceof OwbMappOperatorGeneric){

            for (int i=0 ; i < getOwner().getChildCount(); i++){
                OwbObject lvChild = getOwner().getChild(i);
                if (lvChild instanceof OwbMappTransformationInGroup ||
                     lvChild instanceof OwbMappTransformationInOutGroup           
                ){  
                    MIRDataSet lvMirDataSet = ((OwbMappSingleDataSetGroup)lvChild).getMirDataSet();
                    if (lvMirDataSet == null){
                        lvProcState = (lvOwner.getNodeProcState() == 2) ? 2 : 1;
                        return lvProcState;                                  
                    }
                    // Repeated calls walk the siblings from the start again, so this check keeps
                    // sources already added from being listed twice.
                    if(!imvMirInternalClassifMap.containsSourceClassifier(lvMirDataSet)){
                        imvMirInternalClassifMap.addSourceClassifier(lvMirDataSet);
                    }
                        
                }//if input group  
            }
        }        
        
        return 0;       
    }     
}
