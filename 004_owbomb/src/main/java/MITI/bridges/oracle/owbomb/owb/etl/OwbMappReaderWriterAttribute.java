/*
 * Turns one attribute of a reader/writer mapping operator into MIR metadata: a writer and a reader
 * data attribute in the group's two data sets, plus two feature maps that link the writer
 * attribute to the bound column's structural feature and that feature to the reader attribute. The
 * constructor asks the OWB engine, through an OMB query, which column the attribute is bound to.
 * processNodeForMir then resolves that name against the operator's bound object and builds the MIR
 * objects. Each step fills a field only while it is null and returns 1 or 2 early when something
 * from the group, operator or bound object is not ready, so a later call resumes at the first
 * unfilled field and returns 0 once all are linked.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbColumn;
import MITI.bridges.oracle.owbomb.owb.OwbCube;
import MITI.bridges.oracle.owbomb.owb.OwbCubeMeasure;
import MITI.bridges.oracle.owbomb.owb.OwbDimension;
import MITI.bridges.oracle.owbomb.owb.OwbDimensionLevel;
import MITI.bridges.oracle.owbomb.owb.OwbDimensionLevelAttribute;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.bridges.oracle.owbomb.owb.OwbRecordSet;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformation;

// *** **************************************** Data Members *** *********************************************/

public class OwbMappReaderWriterAttribute extends OwbMappAttribute 
{
  /** **
   *** Name of the bound column.
   **/
  protected String imvOwbBoundColName;
  /** **
   *** MIR structural feature that is the target of the binding.
   **/
  protected MIRFeature imvMirBoundFeature;
  /** **
   *** Input/writer/target data attribute on this group.
   **/
  protected MIRDataAttribute imvMirWriterDataAttribute;
  /** **
   *** Output/reader/source data attribute on this group.
   **/
  protected MIRDataAttribute imvMirReaderDataAttribute;
  /** **
   *** Feature map from the writer data attribute to the bound feature.
   **/
  protected MIRFeatureMap imvMirWriterFeatureMap;
  /** **
   *** Feature map from the bound feature to the reader data attribute.
   **/
  protected MIRFeatureMap imvMirReaderFeatureMap;

// *** *************************************** Manufacturing *** **********************************************/

public OwbMappReaderWriterAttribute(OwbObject inOwbOwner, OwbEngine inOwbEngine, String inName, int inOrder)
throws Exception
{
  // The owner chain runs attribute, group, operator, mapping, so the query names each level in
  // turn, e.g. OMBRETRIEVE <tag> 'M' OPERATOR 'OP' GROUP 'G' ATTRIBUTE 'A' GET BOUND_OBJECT.
  super(inOwbOwner, inOwbEngine, inName, inOrder);

  // Load the bound object
  String[] aBoundObjects = imvEngine.execOmbQuery
  (
    "OMBRETRIEVE " + ((OwbMapping)this.getOwner().getOwner().getOwner()).getMappingTag() +
    " \'" + this.getOwner().getOwner().getOwner().getName() + "\'" +
    " OPERATOR \'" + this.getOwner().getOwner().getName() + "\'" +
    " GROUP \'" + this.getOwner().getName() +
    "\' ATTRIBUTE \'" + this.getName() + "\' GET BOUND_OBJECT"
  );

  // Only a single result is taken as the bound column; zero or several results leave the name
  // null, and processNodeForMir then keeps returning 1 without building anything.
  if (aBoundObjects.length == 1)
    imvOwbBoundColName = aBoundObjects[0];
}

// *** **************************************** Basic Methods *** *********************************************/

public MIRFeature getMirInFeature()
{ return imvMirWriterDataAttribute; }

/**
 * In maps to the writer attribute and out to the reader attribute; both stay null until
 * processNodeForMir has created them.
 */
public MIRFeature getMirOutFeature()
{ return imvMirReaderDataAttribute; }

// *** ******************************************* Processing *** *********************************************/

/** **
 *** Processes the owb object and creates its representation in the associated mir objects.
 **/
public int processNodeForMir()
throws Exception
{
  // The superclass result is not checked here. The derived type below is rebuilt on every call and
  // shared by the writer and reader attributes created in this call.
  super.processNodeForMir();

  // Initialize the MIRDerivedType that will be used on all generated MIRDataAttributes
  MIRDerivedType aMirDerivedType = OwbColumn.buildMIRDerivedType
  (
    this.getOwnerProject(), imvMirTypeName, imvLength, imvIsDefLength, imvPrecision, imvIsDefPrecision,
    imvSecPrecision, imvIsDefSecPrecision, imvScale, imvIsDefScale
  );

  // Connect imvMirBoundFeature (bind target)
  if (imvMirBoundFeature == null)
  {
    if ((imvOwbBoundColName == null) || (imvOwbBoundColName.length() == 0))
      return 1;  // not bound, leave null

    // The attribute's owner's owner is the operator, which holds the record set the operator is
    // bound to.
    OwbMappReaderWriterOperator aOwbOperator = (OwbMappReaderWriterOperator)this.getOwner().getOwner();
    OwbRecordSet aOwbBoundObject = aOwbOperator.getOwbBoundObject();

    // A return of 2 is passed on only when the node that is not ready itself reports state 2;
    // every other missing prerequisite gives 1. The same rule recurs below.
    if (aOwbBoundObject == null)
      return (aOwbOperator.getNodeProcState() == 2) ? 2 : 1;

    // Dimensions are searched by group name for a level, because in a dimension operator each
    // group stands for one level.
    if ((aOwbBoundObject instanceof OwbDimension) == true)
    {
      // Dimension operators: find the level by the group name, then the attribute
      // by the bound column name.
      OwbDimensionLevel aOwbDimensionLevel = (OwbDimensionLevel)aOwbBoundObject.findOwbObject(OwbDimensionLevel.class, this.getOwner().getName());

      if (aOwbDimensionLevel == null)
        return 1;  // not bound, leave null

      OwbDimensionLevelAttribute aDLA = (OwbDimensionLevelAttribute)aOwbDimensionLevel.findOwbObject(OwbDimensionLevelAttribute.class, imvOwbBoundColName);

      if (aDLA == null)
        return 1;  // not bound, leave null

      // A level attribute maps to MIR through its implementing column, not directly.
      OwbColumn aOwbBoundCol = aDLA.getOwbImplColumn();

      if (aOwbBoundCol == null)
        return (aDLA.getNodeProcState() == 2) ? 2 : 1;

      imvMirBoundFeature = aOwbBoundCol.getMirStructuralFeature();

      if (imvMirBoundFeature == null)
        return (aOwbBoundCol.getNodeProcState() == 2) ? 2 : 1;
    }
    else if ((aOwbBoundObject instanceof OwbCube) == true)
    {
      // Cube measures are looked up by the bound column name and then followed to the column that
      // implements them.
      OwbCubeMeasure aOwbCubeMeasure = (OwbCubeMeasure)aOwbBoundObject.findOwbObject(OwbColumn.class, imvOwbBoundColName);

      if (aOwbCubeMeasure == null)
        return 1;  // not bound, leave null

      OwbColumn aOwbBoundCol = aOwbCubeMeasure.getRefImpOwbColumn();

      if (aOwbBoundCol == null)
        return (aOwbCubeMeasure.getNodeProcState() == 2) ? 2 : 1;

      imvMirBoundFeature = aOwbBoundCol.getMirStructuralFeature();

      if (imvMirBoundFeature == null)
        return (aOwbBoundCol.getNodeProcState() == 2) ? 2 : 1;
    }
    else
    {
      // Any other record set, such as a table, holds the bound column directly.
      OwbColumn aOwbBoundCol = (OwbColumn)aOwbBoundObject.findOwbObject(OwbColumn.class, imvOwbBoundColName);

      if (aOwbBoundCol == null)
        return 1;  // not bound, leave null

      imvMirBoundFeature = aOwbBoundCol.getMirStructuralFeature();

      // The bound feature must be known before the feature maps below can be named and linked, so
      // no data attribute is created until this succeeds.
      if (imvMirBoundFeature == null)
        return (aOwbBoundCol.getNodeProcState() == 2) ? 2 : 1;
    }
  }

  // Connect imvMirWriterDataAttribute (Writer feature)
  if (imvMirWriterDataAttribute == null)
  {
    OwbMappReaderWriterGroup aOwbMappGroup = (OwbMappReaderWriterGroup)this.getOwner();
    MIRDataSet aMirWriterDataSet = aOwbMappGroup.getMirWriterDataSet();

    // The group creates its data sets in its own processNodeForMir. Until it has, this attribute
    // stops here and retries on the next call.
    if (aMirWriterDataSet == null)
      return (aOwbMappGroup.getNodeProcState() == 2) ? 2 : 1;

    // Writer and reader attributes get the same name, description, type and position, so both
    // sides of the operator mirror the OWB attribute.
    imvMirWriterDataAttribute = new MIRDataAttribute();
    imvMirWriterDataAttribute.setName(this.getName());
    imvMirWriterDataAttribute.setDescription(imvDescription);
    imvMirWriterDataAttribute.addType(aMirDerivedType);
    imvMirWriterDataAttribute.setPosition((short)imvPosition);
    aMirWriterDataSet.addFeature(imvMirWriterDataAttribute);
  }

  // Connect imvMirReaderDataAttribute (Reader feature)
  if (imvMirReaderDataAttribute == null)
  {
    OwbMappReaderWriterGroup aOwbMappGroup = (OwbMappReaderWriterGroup)this.getOwner();
    MIRDataSet aMirReaderDataSet = aOwbMappGroup.getMirReaderDataSet();

    if (aMirReaderDataSet == null)
      return (aOwbMappGroup.getNodeProcState() == 2) ? 2 : 1;

    imvMirReaderDataAttribute = new MIRDataAttribute();
    imvMirReaderDataAttribute.setName(this.getName());
    imvMirReaderDataAttribute.setDescription(imvDescription);
    imvMirReaderDataAttribute.addType(aMirDerivedType);
    imvMirReaderDataAttribute.setPosition((short)imvPosition);
    aMirReaderDataSet.addFeature(imvMirReaderDataAttribute);
  }

  // Determine imvMirWriterFeatureMap (Writer -> bound feature)
  if (imvMirWriterFeatureMap == null)
  {
    // The transformation is fetched before the null check. It is only used once the classifier map
    // exists, which the group creates after checking its transformations.
    MIRTransformation aWriterTransformation = ((OwbMappReaderWriterOperator)this.getOwner().getOwner()).getMirWriterTr();
    OwbMappReaderWriterGroup aOwbMappGroup = (OwbMappReaderWriterGroup)this.getOwner();
    MIRClassifierMap aWriterClassifMap = aOwbMappGroup.getMirWriterClassifMap();

    if (aWriterClassifMap == null)
      return (aOwbMappGroup.getNodeProcState() == 2) ? 2 : 1;

    imvMirWriterFeatureMap = new MIRFeatureMap();
    // The name joins the attribute and column names, e.g. attribute AMOUNT bound to column AMT
    // gives "AMOUNT -> AMT".
    imvMirWriterFeatureMap.setName(this.getName() + " -> " + imvMirBoundFeature.getName());
    imvMirWriterFeatureMap.setDescription(imvDescription);
    imvMirWriterFeatureMap.addSourceFeature(imvMirWriterDataAttribute);
    imvMirWriterFeatureMap.addDestinationFeature(imvMirBoundFeature);
    aWriterClassifMap.addFeatureMap(imvMirWriterFeatureMap);

    // Every attribute of a group adds to the same group-owned classifier map, so the contains
    // checks keep each classifier from being added once per attribute.
    if (aWriterClassifMap.containsSourceClassifier(imvMirWriterDataAttribute.getClassifier()) == false)
      aWriterClassifMap.addSourceClassifier(imvMirWriterDataAttribute.getClassifier());

    if (aWriterClassifMap.containsDestinationClassifier(imvMirBoundFeature.getClassifier()) == false)
      aWriterClassifMap.addDestinationClassifier(imvMirBoundFeature.getClassifier());

    // The map is attached to the writer transformation once, by whichever attribute first leaves
    // it with a destination classifier.
    if (aWriterClassifMap.getDestinationClassifierCount() > 0 && aWriterTransformation.containsClassifierMap(aWriterClassifMap) == false)
      aWriterTransformation.addClassifierMap(aWriterClassifMap);
  }

  // Determine imvMirReaderFeatureMap (bound feature -> Reader)
  if (imvMirReaderFeatureMap == null)
  {
    MIRTransformation aReaderTransformation = ((OwbMappReaderWriterOperator)this.getOwner().getOwner()).getMirReaderTr();
    OwbMappReaderWriterGroup aOwbMappGroup = (OwbMappReaderWriterGroup)this.getOwner();
    MIRClassifierMap aReaderClassifMap = aOwbMappGroup.getMirReaderClassifMap();

    if (aReaderClassifMap == null)
      return (aOwbMappGroup.getNodeProcState() == 2) ? 2 : 1;

    imvMirReaderFeatureMap = new MIRFeatureMap();
    // The reader map reuses the writer map's name pattern even though its direction runs from the
    // bound feature to the reader attribute.
    imvMirReaderFeatureMap.setName(this.getName() + " -> " + imvMirBoundFeature.getName());
    imvMirReaderFeatureMap.setDescription(imvDescription);
    imvMirReaderFeatureMap.addSourceFeature(imvMirBoundFeature);
    imvMirReaderFeatureMap.addDestinationFeature(imvMirReaderDataAttribute);
    aReaderClassifMap.addFeatureMap(imvMirReaderFeatureMap);

    if (aReaderClassifMap.containsSourceClassifier(imvMirBoundFeature.getClassifier()) == false)
      aReaderClassifMap.addSourceClassifier(imvMirBoundFeature.getClassifier());

    if (aReaderClassifMap.containsDestinationClassifier(imvMirReaderDataAttribute.getClassifier()) == false)
      aReaderClassifMap.addDestinationClassifier(imvMirReaderDataAttribute.getClassifier());

    // As on the writer side, the shared reader classifier map is attached to the reader
    // transformation only once.
    if (aReaderClassifMap.getDestinationClassifierCount() > 0 && aReaderTransformation.containsClassifierMap(aReaderClassifMap) == false)
      aReaderTransformation.addClassifierMap(aReaderClassifMap);
  }

  // Reached only when the bound feature, both data attributes and both feature maps are set; later
  // calls skip every step and return 0 again.
  return 0;
}

}
