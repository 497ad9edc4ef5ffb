/*
 * Builds the feature map that leads from a transformation operator's input attributes to one
 * output attribute. The expression is fetched once, when the object is created. The superclass
 * first creates the output attribute itself. This class then waits for the group's internal
 * classifier map and for every matching input attribute's out feature. Inputs are matched by
 * splitting the expression into identifier tokens and comparing them with the names of the
 * attributes in the operator's in and in/out groups.
 */
package MITI.bridges.oracle.owbomb.owb.etl;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbObject;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.Arrays;
import java.util.List;

/**
 * An output attribute of a transformation operator. Its expression names the input attributes it
 * is computed from, as GROUP.ATTRIBUTE or ATTRIBUTE; a feature map in the output group's internal
 * classifier map leads from them to it.
 */
public class OwbMappTransformationOutAttribute extends OwbMappSingleFeatureAttribute {

    /**
     * Raw text of the EXPRESSION property: the first value that the OMB query returns, used both
     * for matching and as the description of the feature map.
     */
    protected String imvExpression;
    protected MIRFeatureMap imvMirFeatureMap;

    public OwbMappTransformationOutAttribute(OwbObject pvParent, OwbEngine pvEngine, String pvName, int pvPosition) throws Exception {
        super(pvParent, pvEngine, pvName, pvPosition);
        // The query runs in the constructor, so each new output attribute costs one OMB round trip
        // before any processing.
        imvExpression = imvEngine.execOmbQuery(getOmbAttribute() + " GET PROPERTIES (EXPRESSION)")[0];
    }

    /**
     * The in and out features are the same object, so connections that read or write this
     * attribute use the one data attribute.
     */
    public MIRFeature getMirInFeature() {
        return imvMirFeature;
    }

    public MIRFeature getMirOutFeature() {
        return imvMirFeature;
    }

    public int processNodeForMir() throws Exception {
        int lvState = super.processNodeForMir();
        // The feature map is kept only after a complete pass, so an attribute whose sources were
        // not ready is built again from scratch on the next call.
        if (lvState != 0 || imvMirFeatureMap != null) {
            return lvState;
        }
        OwbMappGroup lvGroup = (OwbMappGroup) getOwner();
        MIRClassifierMap lvMap = lvGroup.getMirInternalClassifMap();
        if (lvMap == null) {
            return (lvGroup.getNodeProcState() == 2) ? 2 : 1;
        }
        // Runs of characters other than letters, digits, _, $, # and . separate the tokens. For
        // example, UPPER(INGRP1.NAME) || CITY gives UPPER, INGRP1.NAME and CITY, which match NAME
        // of group INGRP1 and any input attribute named CITY.
        List lvNames = Arrays.asList(imvExpression.split("[^A-Za-z0-9_$#.]+"));
        MIRFeatureMap lvFeatureMap = new MIRFeatureMap();
        lvFeatureMap.setName(getName());
        lvFeatureMap.setDescription(imvExpression);
        for (int i = 0; i < getOwner().getOwner().getChildCount(); i++) {
            OwbObject lvInput = getOwner().getOwner().getChild(i);
            // Only the sibling in and in/out groups of the operator are searched, so an in/out
            // group feeds the output map just as an in group does.
            if (!(lvInput instanceof OwbMappTransformationInGroup || lvInput instanceof OwbMappTransformationInOutGroup)) {
                continue;
            }
            for (int j = 0; j < lvInput.getChildCount(); j++) {
                OwbMappAttribute lvSource = (OwbMappAttribute) lvInput.getChild(j);
                if (!lvNames.contains(lvSource.getName()) && !lvNames.contains(lvInput.getName() + "." + lvSource.getName())) {
                    continue;
                }
                // A matched source has no out feature yet. The pass stops before adding this
                // feature map, and returns 2 if the source's state is 2, otherwise 1.
                if (lvSource.getMirOutFeature() == null) {
                    return (lvSource.getNodeProcState() == 2) ? 2 : 1;
                }
                lvFeatureMap.addSourceFeature(lvSource.getMirOutFeature());
                MIRDataSet lvDataSet = ((OwbMappGroup) lvInput).getMirOutDataSet();
                // An earlier pass that stopped early may already have added this data set, so the
                // check keeps each source classifier in the map only once.
                if (!lvMap.containsSourceClassifier(lvDataSet)) {
                    lvMap.addSourceClassifier(lvDataSet);
                }
            }
        }
        // When no token matches any input, the map is added with only its destination.
        lvFeatureMap.addDestinationFeature(imvMirFeature);
        lvMap.addFeatureMap(lvFeatureMap);
        imvMirFeatureMap = lvFeatureMap;
        return 0;
    }
}
