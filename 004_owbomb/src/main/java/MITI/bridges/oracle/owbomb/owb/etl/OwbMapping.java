/*
 * Loads one OWB mapping through OMB script queries and later turns it into MIR objects. The
 * constructor reads the mapping's description, then for every operator type asks for the names of
 * operators of that type and builds one child object per name through createOwbOperator, logging
 * and skipping any operator that fails. The type constants index smcOperatorTypeNames, which
 * supplies the keyword for each query. processNodeForMir, called after construction, creates in
 * turn a transformation task in the owning module's mappings design package and a common
 * transformation inside it, keeping each in a field so repeated calls add nothing twice.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbModule;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTask;

public class OwbMapping extends OwbEtlObject {
    
    /**
     * Operator type codes run from 0 to 38 and index smcOperatorTypeNames, so the order here and
     * there must match; a new type needs an entry in both, a case in createOwbOperator and a
     * larger smcOperatorLast.
     */
    public static final int smcOperatorAdvancedQueue        = 0;
    public static final int smcOperatorAggregator           = 1;
    public static final int smcOperatorAnydataCast          = 2;
    public static final int smcOperatorConstant             = 3;
    public static final int smcOperatorConstructObject      = 4;
    public static final int smcOperatorCube                 = 5;
    public static final int smcOperatorDataGenerator        = 6;
    public static final int smcOperatorDeduplicator         = 7;
    public static final int smcOperatorDimension            = 8;
    public static final int smcOperatorExpandObject         = 9;
    public static final int smcOperatorExpression           = 10;
    public static final int smcOperatorExternalTable        = 11;
    public static final int smcOperatorFilter               = 12;
    public static final int smcOperatorFlatFile             = 13;
    public static final int smcOperatorInputParameter       = 14;
    public static final int smcOperatorInputSignature       = 15;
    public static final int smcOperatorIteratorOperator     = 16;
    public static final int smcOperatorJoiner               = 17;
    public static final int smcOperatorKeyLookup            = 18;
    public static final int smcOperatorLcrCast              = 19;
    public static final int smcOperatorLcrSplitter          = 20;
    public static final int smcOperatorMatchMerge           = 21;
    public static final int smcOperatorMaterializedView     = 22;
    public static final int smcOperatorNameAndAddress       = 23;
    public static final int smcOperatorOutputParameter      = 24;
    public static final int smcOperatorOutputSignature      = 25;
    public static final int smcOperatorPivot                = 26;
    public static final int smcOperatorPluggableMapping     = 27;
    public static final int smcOperatorPostMappingProcess   = 28;
    public static final int smcOperatorPreMappingProcess    = 29;
    public static final int smcOperatorSequence             = 30;
    public static final int smcOperatorSetOperation         = 31;
    public static final int smcOperatorSorter               = 32;
    public static final int smcOperatorSplitter             = 33;
    public static final int smcOperatorTable                = 34;
    public static final int smcOperatorTableFunction        = 35;
    public static final int smcOperatorTransformation       = 36;
    public static final int smcOperatorUnpivot              = 37;
    public static final int smcOperatorView                 = 38;
    /**
     * Count of operator types, not a type itself: the constructor loops below it and
     * createOwbOperator rejects it through its default branch.
     */
    public static final int smcOperatorLast                 = 39;
    
    /**
     * OMB keyword per operator type, placed at the index of its constant; for example index 17
     * gives JOINER.
     */
    public static final String[] smcOperatorTypeNames = {
        "ADVANCED_QUEUE",
        "AGGREGATOR",
        "ANYDATA_CAST",
        "CONSTANT",
        "CONSTRUCT_OBJECT",
        "CUBE",
        "DATA_GENERATOR",
        "DEDUPLICATOR",
        "DIMENSION",
        "EXPAND_OBJECT",
        "EXPRESSION",
        "EXTERNAL_TABLE",
        "FILTER",
        "FLAT_FILE",
        "INPUT_PARAMETER",
        "INPUT_SIGNATURE",
        "ITERATOR",
        "JOINER",
        "KEY_LOOKUP",
        "LCRCAST",
        "LCRSPLITTER",
        "MATCHMERGE",
        "MATERIALIZED_VIEW",
        "NAME_AND_ADDRESS",
        "OUTPUT_PARAMETER",
        "OUTPUT_SIGNATURE",
        "PIVOT",
        "PLUGGABLE_MAPPING",
        "POSTMAPPING_PROCESS",
        "PREMAPPING_PROCESS",
        "SEQUENCE",
        "SET_OPERATION",
        "SORTER",
        "SPLITTER",
        "TABLE",
        "TABLE_FUNCTION",
        "TRANSFORMATION",
        "UNPIVOT",
        "VIEW"
    };        
    
    /**
     * Keyword used in every OMBRETRIEVE query of this class; subclasses change it by overriding
     * getMappingTag, not through this constant.
     */
    public static final String smcMappingTag    = "MAPPING";
    public static final String smcDefName       = "Mapping";
    public static final String smcOwbObjectName = "OWB Mapping";
    public static final String smcOwbObjectTag  = "Mapping";    
    /**
     * Taken from the owning module on the first processNodeForMir call that finds one; null
     * before.
     */
    protected MIRDesignPackage  imvMirDesignPackage;
    /**
     * Task for this mapping, named after it and carrying its description; null until
     * processNodeForMir gets past the design package.
     */
    protected MIRTransformationTask imvMirTrTask;
    /**
     * Transformation shared by the classifier maps of this mapping and added to the task; null
     * until processNodeForMir reaches it.
     */
    protected MIRTransformation imvMirCommonTr;
    
    public OwbMapping(OwbObject pvParent, OwbEngine pvEngine, String pvName)
        throws Exception{ 
         
        super(pvParent, pvEngine, pvName);
        // Only the first result is used, so an empty result array makes the constructor throw.
        // getMappingTag is virtual, so a subclass's tag already applies here; for a mapping M the
        // query reads OMBRETRIEVE MAPPING 'M' GET PROPERTIES (DESCRIPTION).
        imvDescription  = 
            imvEngine.execOmbQuery("OMBRETRIEVE " + getMappingTag() + " '" + getName() + "' GET PROPERTIES (DESCRIPTION)")[0];
        
        // One query per type code 0 to 38; with i = 17 the query ends in GET JOINER OPERATORS. A
        // failing query here is outside the try below and aborts the constructor.
        for (int i = 0; i< smcOperatorLast; i++){
            String[] lvOwbNames = imvEngine.execOmbQuery("OMBRETRIEVE " + getMappingTag() + " '" + getName()+ "' GET " +
                    smcOperatorTypeNames[i] + " OPERATORS");
            for (int j=0; j  <lvOwbNames.length; j++){
                // A failure while building one operator is logged with its name and only that
                // operator is skipped; the rest of the mapping still loads.
                try{
                    OwbMappOperator lvChild = createOwbOperator(this, imvEngine, lvOwbNames[j], i);
                    // Only non-null operators become children, ordered by type code and then by
                    // query result.
                    if (lvChild != null){
                        imvChild.add(lvChild);
                    }                 
                }catch(Exception lvEx){
                    MBC_OWB.MSG_ID_CANNOT_RETRIVE.
                            log("OWB Operator", lvOwbNames[j]);                    
                }
            }
        }        
    }
    
    public String getDefName(){
        return OwbMapping.smcDefName;
    }  
    
    public String getOwbObjectName(){
        return OwbMapping.smcOwbObjectName;
    }      
    
    public String getMappingTag(){
        return OwbMapping.smcMappingTag;
    }
        
    public MIRTransformationTask getMirTransformationTask(){
        return imvMirTrTask;
    }

    public MIRTransformation getMirCommonTr(){
        return imvMirCommonTr;
    }   
    

    
    /**
     * Maps a type code to its operator class: types with special handling get their own class, the
     * rest share OwbMappOperatorGeneric. Any code outside 0 to 38, including smcOperatorLast,
     * throws, which the constructor catches and logs.
     */
    public OwbMappOperator createOwbOperator(
            OwbObject pvParent, 
            OwbEngine pvEngine,
            String pvName, 
            int pvOperatorType )
        throws Exception{
        
        switch (pvOperatorType){
            
            case smcOperatorAdvancedQueue       :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName); 
            case smcOperatorAggregator          :   return new OwbMappOperatorAgregator(pvParent, pvEngine, pvName);
            case smcOperatorAnydataCast         :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorConstant            :   return new OwbMappOperatorConstant   (pvParent, pvEngine, pvName);
            case smcOperatorConstructObject     :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorCube                :   return new OwbMappOperatorCube     (pvParent, pvEngine, pvName);
            case smcOperatorDataGenerator       :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorDeduplicator        :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorDimension           :   return new OwbMappOperatorDimension(pvParent, pvEngine, pvName);
            case smcOperatorExpandObject        :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorExpression          :   return new OwbMappOperatorExpression(pvParent, pvEngine, pvName);
            case smcOperatorExternalTable       :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorFilter              :   return new OwbMappOperatorFilter   (pvParent, pvEngine, pvName);
            case smcOperatorFlatFile            :   return new OwbMappOperatorFlatFile   (pvParent, pvEngine, pvName);
            case smcOperatorInputParameter      :   return new OwbMappOperatorInputParameter   (pvParent, pvEngine, pvName);
            case smcOperatorInputSignature      :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorIteratorOperator    :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorJoiner              :   return new OwbMappOperatorJoiner   (pvParent, pvEngine, pvName);
            case smcOperatorKeyLookup           :   return new OwbMappOperatorKeyLookup(pvParent, pvEngine, pvName);
            case smcOperatorLcrCast             :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorLcrSplitter         :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorMatchMerge          :   return new OwbMappOperatorMatchMerge  (pvParent, pvEngine, pvName);
            case smcOperatorMaterializedView    :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorNameAndAddress      :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorOutputParameter     :   return new OwbMappOperatorOutputParameter  (pvParent, pvEngine, pvName);
            case smcOperatorOutputSignature     :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorPivot               :   return new OwbMappOperatorPivot       (pvParent, pvEngine, pvName);
            case smcOperatorPluggableMapping    :   return new OwbMappOperatorPluggableMapping  (pvParent, pvEngine, pvName);
            case smcOperatorPostMappingProcess  :   return new OwbMappOperatorPostMappingProcess(pvParent, pvEngine, pvName);
            case smcOperatorPreMappingProcess   :   return new OwbMappOperatorPreMappingProcess(pvParent, pvEngine, pvName);
            case smcOperatorSequence            :   return new OwbMappOperatorSequence  (pvParent, pvEngine, pvName);
            case smcOperatorSetOperation        :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorSorter              :   return new OwbMappOperatorSorter   (pvParent, pvEngine, pvName);
            case smcOperatorSplitter            :   return new OwbMappOperatorSplitter   (pvParent, pvEngine, pvName);
            case smcOperatorTable               :   return new OwbMappOperatorTable(pvParent, pvEngine, pvName);
            case smcOperatorTableFunction       :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorTransformation      :   return new OwbMappOperatorTransformation     (pvParent, pvEngine, pvName);
            case smcOperatorUnpivot             :   return new OwbMappOperatorGeneric  (pvParent, pvEngine, pvName);
            case smcOperatorView                :   return new OwbMappOperatorView     (pvParent, pvEngine, pvName); 
            
            default         : throw new Exception("Wrong OWB operator type");
        }                
    }
 
    /**
     * Returns 0 once the task and common transformation exist. If the owning module has no
     * mappings design package yet, nothing is created and it returns 2 when the module's state is
     * 2, otherwise 1, so a later call can retry. Each step depends on the one before: the task is
     * added to the package and the common transformation to the task.
     */
    public int processNodeForMir() throws Exception{
        if (imvMirDesignPackage == null){
            
            OwbModule lvOwnerModule =  getOwnerModule();
                    
            imvMirDesignPackage = lvOwnerModule.getMappingsDesignPackage();
            if (imvMirDesignPackage == null){
                int lvState = lvOwnerModule.getNodeProcState();
                return (lvState == 2) ? 2 : 1;                  
            }
        }
        // Transformation task
        if (imvMirTrTask == null){
            // Created only once; later calls find the field set and go on to the next step.
            imvMirTrTask = new MIRTransformationTask();
            imvMirTrTask.setName(getName());
            imvMirTrTask.setDescription(imvDescription);
            imvMirDesignPackage.addTransformationTask(imvMirTrTask);
        }
        
        if (imvMirCommonTr == null){
            imvMirCommonTr = new MIRTransformation();
            imvMirCommonTr.setName("");
            imvMirCommonTr.setDescription("Common transformation for classifier maps");
            imvMirTrTask.addTransformation(imvMirCommonTr);
        }        
                
        return 0;
    }
        
}
