package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRTransformation;

// *** **************************************** Data Members *** *********************************************/

public class OwbMappReaderWriterGroup extends OwbMappGroup 
{
  /** **
   *** Input/writer/target data set on the writer transformation.
   **/
   protected MIRDataSet imvMirWriterDataSet;
  /** **
   *** Output/reader/source data set on the reader transformation.
   **/
   protected MIRDataSet imvMirReaderDataSet;
  /** **
   *** Classifier map on the common transformation (external) with imvMirWriterDataSet
   *** as destination.
   **/
   protected MIRClassifierMap imvMirExternalClassifMap;
  /** **
   *** Classifier map used for the writer transformation.
   **/
   protected MIRClassifierMap imvMirWriterClassifMap;
  /** **
   *** Classifier map used for the reader transformation.
   **/
   protected MIRClassifierMap imvMirReaderClassifMap;

// *** *************************************** Manufacturing *** **********************************************/

public OwbMappReaderWriterGroup(OwbObject inOwbOwner, OwbEngine inOwbEngine, String inName)
throws Exception
{ super(inOwbOwner, inOwbEngine, inName); }

/**
 * Attributes of this group are always reader/writer attributes, which cast their owner back to
 * OwbMappReaderWriterGroup.
 */
public OwbMappAttribute createOwbMappAttribute(OwbObject inOwbOwner, OwbEngine inOwbEngine, String inName, int inOrder)
throws Exception
{ return new OwbMappReaderWriterAttribute(inOwbOwner, inOwbEngine, inName, inOrder); }

// *** **************************************** Basic Methods *** *********************************************/

public MIRDataSet getMirInDataSet()
{ return imvMirWriterDataSet; }

/**
 * The generic in data set is the writer data set and the out data set is the reader data set.
 */
public MIRDataSet getMirOutDataSet()
{ return imvMirReaderDataSet; }

public MIRDataSet getMirWriterDataSet()
{ return imvMirWriterDataSet; }

public MIRDataSet getMirReaderDataSet()
{ return imvMirReaderDataSet; }

public MIRClassifierMap getMirExternalClassifMap()
{ return imvMirExternalClassifMap; }

/**
 * Always null: this group has no internal classifier map.
 */
public MIRClassifierMap getMirInternalClassifMap()
{ return null; }

public MIRClassifierMap getMirWriterClassifMap()
{ return imvMirWriterClassifMap; }

public MIRClassifierMap getMirReaderClassifMap()
{ return imvMirReaderClassifMap; }

// *** ******************************************* Processing *** *********************************************/

/** **
 *** Processes the owb object and creates its representation in the associated mir objects.
 **/
public int processNodeForMir()
throws Exception
{
  super.processNodeForMir();

  // Writer/reader transformations and the bound classifier come from the owning operator
  OwbMappReaderWriterOperator aOwbMappReaderWriterOperator = (OwbMappReaderWriterOperator)this.getOwner();
  MIRTransformation aWriterTransformation = aOwbMappReaderWriterOperator.getMirWriterTr();
  MIRTransformation aReaderTransformation = aOwbMappReaderWriterOperator.getMirReaderTr();
  MIRClassifier aBoundTargetClassifier = aOwbMappReaderWriterOperator.getMirBoundClassifier();

  // The bound classifier only gates this step. Nothing is built until the operator has resolved it
  // and both transformations.
  if (aWriterTransformation == null || aReaderTransformation == null || aBoundTargetClassifier == null)
    return (aOwbMappReaderWriterOperator.getNodeProcState() == 2) ? 2 : 1;

  // Each object below is built once behind its null check, so a call that returned early resumes
  // where it stopped.
  if (imvMirWriterDataSet == null)
  {
    imvMirWriterDataSet = new MIRDataSet();
    imvMirWriterDataSet.setName(this.getName());
    imvMirWriterDataSet.setDescription(imvDescription);
    aWriterTransformation.addDataSet(imvMirWriterDataSet);
  }

  if (imvMirReaderDataSet == null)
  {
    imvMirReaderDataSet = new MIRDataSet();
    imvMirReaderDataSet.setName(this.getName());
    imvMirReaderDataSet.setDescription(imvDescription);
    aReaderTransformation.addDataSet(imvMirReaderDataSet);
  }
  
  // The writer and reader maps are not attached to a transformation here.
  // OwbMappReaderWriterAttribute attaches them once they have a destination classifier.
  if (imvMirWriterClassifMap == null)
  {
    imvMirWriterClassifMap = new MIRClassifierMap();
    imvMirWriterClassifMap.setName(this.getName());
    imvMirWriterClassifMap.setDescription(imvDescription);
  }
  
  if (imvMirReaderClassifMap == null)
  {
    imvMirReaderClassifMap = new MIRClassifierMap();
    imvMirReaderClassifMap.setName(this.getName());
    imvMirReaderClassifMap.setDescription(imvDescription);
  }
  
  if (imvMirExternalClassifMap == null)
  {
    // The external connections from other groups to this target are only known
    // once all mappings are processed; here only the map itself is created.
    OwbMapping aOwbMapping = (OwbMapping)this.getOwner().getOwner();
    MIRTransformation aCommonTransformation = aOwbMapping.getMirCommonTr();

    // Returning here keeps the data sets and classifier maps already built, and the next call
    // skips them.
    if (aCommonTransformation == null)
      return (aOwbMapping.getNodeProcState() == 2) ? 2 : 1;

    imvMirExternalClassifMap = new MIRClassifierMap();
    // For operator "CUSTOMERS" and group "INGRP1", the name is "CUSTOMERS.INGRP1".
    imvMirExternalClassifMap.setName(this.getOwner().getName() + "." + this.getName());
    imvMirExternalClassifMap.setDescription(imvDescription);
    imvMirExternalClassifMap.addDestinationClassifier(imvMirWriterDataSet);  // Always exists at this point
    aCommonTransformation.addClassifierMap(imvMirExternalClassifMap);
  }

  return 0;
}

}
