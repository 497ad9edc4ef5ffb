/*
 * Imports the content model of a Schema Logic repository into a MIR model through a Driver
 * connection. run reads the options, opens the Driver and creates the model. It then takes one of
 * two paths. The first lists only the content class tree as directory and product nodes. The
 * second loads every element type, turns vocabularies into enumerated derived types, turns the
 * selected content classes into classes, packages and generalizations, and links classes through
 * associations; a final optional pass handles element types that no class element used. The steps
 * share hex-id keyed caches and must run in the order processModel calls them.
 */
package MITI.bridges.schemalogic.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.schemalogic.common.Driver;
import MITI.messages.MIR.MIRC;
import MITI.messages.MIRSchemaLogic.MBI_SCMLGC;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRVersion;

import com.schemalogic.schemaobjects.ClassElement;
import com.schemalogic.schemaobjects.ContentClass;
import com.schemalogic.schemaobjects.ElementDataType;
import com.schemalogic.schemaobjects.ElementType;
import com.schemalogic.schemaobjects.Extensible;
import com.schemalogic.schemaobjects.ExtensionProperty;
import com.schemalogic.schemaobjects.ExtensionPropertyList;
import com.schemalogic.schemaobjects.Term;
import com.schemalogic.schemaobjects.TermRelationship;
import com.schemalogic.schemaobjects.Vocabulary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.rpc.ServiceException;

/**
 * Performs MIR import from the Schema Logic content repository.
 */
public class MIRSchemaLogicImport extends JavaImportBridge {
	/**
	 * Native type of the directory node built for a repository structure request;
	 * REPO_OBJECT_CONTENT_CLASS marks each content class product under it.
	 */
	static final String REPO_OBJECT_ROOT = "Root";
	static final String REPO_OBJECT_CONTENT_CLASS = "Content Classes";
	/**
	 * Used both as the package name and as the name of the single holder class in the unassigned
	 * Features mode.
	 */
	static final String UNASSIGNED_ELEMENT_TYPES_PACKAGE = "Unassigned Element Types";

	/**
	 * Created in run; every fetch from the repository goes through it, so no processing method can
	 * run before run sets it.
	 */
	private Driver driver = null;
	/**
	 * Created in run; every base, derived and enumerated type is added straight to this model.
	 */
	private MIRModel model = null;
	// User options
	private boolean importPendingChanges = true;
	// Imported Base Types
	private HashMap baseTypes = new HashMap();
	// Derived Types cache
	private HashMap derivedTypes = new HashMap();
	// Processed element types
	private HashSet processedElementTypes = new HashSet();
	// Imported Element Types
	private HashMap elementTypes = new HashMap();
	// Mapping of element type ID to derived type
	private HashMap elementTypesToDomains = new HashMap();
	// Vocabulary term names by term ID, used to resolve extension property values
	private HashMap vocabularyTerms = new HashMap();
	// User options: importing element types as
	private int importAssignedElementTypesAs = MBI_SCMLGC._BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES;
	/**
	 * Do not import skips unassigned element types. Features, Types and Classes are handled in
	 * processUnassignedElementTypes.
	 */
	private int importUnassignedElementTypesAs = MBI_SCMLGC._BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT;
	// References to be processed in post-processing step
	private ArrayList referencesForPostProcessing = new ArrayList();
	/**
	 * Maps a content class hex id to the MIRClass built for it. Only classes selected by the
	 * subset are present, which is how associations to unselected classes are detected.
	 */
	private HashMap contentClassToMirClass = new HashMap();


	/**
	 * Processes a model into the MIR.
	 */
	private void processModel(String contentClassNames) {
		// Setup hierarchy of design packages
		MIRDesignPackage mirdp = new MIRDesignPackage();
		// Every selected class goes into this top-level design package and is also added to the
		// schema under the catalog, so the class appears in both the design and the data views.
		mirdp.setName("Content Classes");
		mirdp.setDesignLevel((byte) 1);
		mirdp.addParentPackage(model);
		
		MIRDatabaseCatalog catalog = new MIRDatabaseCatalog();
		catalog.addParentPackage(model);
		
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.addParentPackage(catalog);

		// Fetch source content classes
		List list = driver.fetchContentClasses();
		MBI_SCMLGC.FETCHED_CONTENT_CLASSES.log(list.size());
		
		// Parse semicolon-separated list of content class ids
		HashSet set = null;
		// A null or empty subset leaves set null, which processContentClasses treats as select
		// every class. For example, "a1;b2" yields {a1, b2}, and these are compared with
		// getId().toHexString() of each content class.
		if(contentClassNames != null && contentClassNames.length() > 0) {
			set = new HashSet();
			String[] names = contentClassNames.split(";");
			for(int i = 0; i < names.length; i++) {
				set.add(names[i]);
			}
		}
		
		// Load all element types 
		loadElementTypes();
		
		// Process model
		processVocabularies();
		processContentClasses(list, set, mirdp, schema, null);
		// Needs every selected class registered in contentClassToMirClass, so it can only run
		// after the class tree is done.
		processContentClassAssociations();
		// Depends on processedElementTypes, which the content class elements fill, so this must
		// stay last.
		if (importUnassignedElementTypesAs != MBI_SCMLGC._BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_DO_NOT_IMPORT) {
			processUnassignedElementTypes();
		}
		
	}
	
	/**
	 * Caches every element type by its hex id; a repeated id keeps only the last one fetched.
	 */
	private void loadElementTypes() {
		List list = driver.fetchElementTypes();
		MBI_SCMLGC.FETCHED_ELEMENT_TYPES.log(list.size());
		
		ElementType type;
		for(Iterator i = list.iterator(); i.hasNext(); ) {
			type = (ElementType) i.next();
			elementTypes.put(type.getId().toHexString(), type);
		}
	}
	
	/**
	 * Holds one class element whose element type points at a content class, together with its
	 * owning content class and the MIRClass built for that class, until
	 * processContentClassAssociations turns it into an association.
	 */
	private static class ElementTypeAssociation {
		private ContentClass contentClass;
		private ClassElement classElement;
		private MIRClass mirClass;

		public ElementTypeAssociation(ContentClass contentClass, ClassElement classElement, MIRClass mirClass) {
			this.contentClass = contentClass;
			this.classElement = classElement;
			this.mirClass = mirClass;
		}

		public ContentClass getContentClass() {
			return contentClass;
		}

		public ClassElement getClassElement() {
			return classElement;
		}

		/**
		 * @return Returns the MIR class.
		 */
		public MIRClass getMirClass() {
			return mirClass;
		}
		
	}

	/**
	 * Each queued reference becomes one two-role association in the source class's design package.
	 * The inner scan looks from the current entry onward for the first entry owned by the target
	 * class and nulls it, so a reverse reference does not create a second association; its element
	 * then sets the far role's multiplicity. Because the scan starts at the current entry, a class
	 * referring to itself pairs with its own entry. With no partner, the far role gets 0..*
	 * through a null element.
	 */
	private void processContentClassAssociations() {
		for (int i = 0; i < referencesForPostProcessing.size(); i++) {
			ElementTypeAssociation association = (ElementTypeAssociation) referencesForPostProcessing.get(i);
			if(association == null) {continue;}
			ContentClass contentClass = association.getContentClass();
			ClassElement classElement = association.getClassElement();
			MIRClass mirClass = association.getMirClass();
			// Never null here, because references are queued only when the element type has a
			// content class.
			ContentClass targetContentClass = classElement.getElementType().getContentClass();
			MIRClass targetMirClass = (MIRClass) contentClassToMirClass.get(targetContentClass.getId().toHexString());
			// The target class was not imported, for example because the subset excluded it, so
			// the reference is only logged.
			if(targetMirClass == null) {
				MBI_SCMLGC.WRN_MISSING_ASSOCIATED_CLASS.log(contentClass.getName(), targetContentClass.getName());
				continue;
			}
			
			// Look if both ends of the association are defined
			ElementTypeAssociation otherAssociation = null;
			for (int j = i; j < referencesForPostProcessing.size(); j++) {
				otherAssociation = (ElementTypeAssociation) referencesForPostProcessing.get(j);
				if(otherAssociation == null) {continue;}
				// Compares object references, not ids, so a match relies on the driver returning
				// the same ContentClass instance.
				if(targetContentClass == otherAssociation.getContentClass()) {
					referencesForPostProcessing.set(j, null);
					break;
				}
				// Reset on every miss so that, when the scan ends without a match,
				// otherAssociation is null rather than the last entry seen.
				otherAssociation = null;
			}
			ClassElement otherElement = null;
			if(otherAssociation != null) {
				otherElement = otherAssociation.getClassElement();
			}

		    MIRAssociation mirAssociation = new MIRAssociation();
		    mirAssociation.setAggregation(false);
		    mirAssociation.setUserDefined(true);
		    mirClass.getDesignPackage().addModelElement(mirAssociation);

		    MIRAssociationRole role;
		    
		    role = new MIRAssociationRole();
		    role.addAssociatedClass(mirClass);
		    setAssociationRoleMultiplicity(role, classElement);
		    mirAssociation.addAssociationRole(role);
		    
		    role = new MIRAssociationRole();
		    role.addAssociatedClass(targetMirClass);
		    setAssociationRoleMultiplicity(role, otherElement);
		    mirAssociation.addAssociationRole(role);
		}
	}

	/**
	 * Maps an element's overridden min and max occurs to a multiplicity string. A null min counts
	 * as 0. The element type's unlimited flag wins over any overridden max. Traced: min 0 and
	 * unlimited gives "0..*"; min 1 and max 1 gives "1"; min 1 and max 4 gives "n..m"; min 3 and
	 * max 3 gives "n"; min 3 and max 5 gives "n..m"; any min with a null or zero bounded max gives
	 * "0".
	 */
	private void setAssociationRoleMultiplicity(MIRAssociationRole role, ClassElement element) {
		if(element == null) {
			role.setMultiplicity("0..*");
		} else {
			// Both a missing override and an explicit zero count as an optional lower bound.
			if(element.getOverriddenMinOccurs() == null || element.getOverriddenMinOccurs().intValue() == 0) {
				if(element.getElementType().isMaxOccursUnlimited()) {
					role.setMultiplicity("0..*");
				} else {
					// A bounded type with no usable max override yields "0", whatever the minimum
					// is; the same rule repeats in each branch.
					if(element.getOverriddenMaxOccurs() == null || element.getOverriddenMaxOccurs().intValue() == 0) {
						role.setMultiplicity("0");
					} else if(element.getOverriddenMaxOccurs().intValue() == 1) {
						role.setMultiplicity("0..1");
					} else {
						role.setMultiplicity("0..*");
					}
				}
			} else if(element.getOverriddenMinOccurs().intValue() == 1) {
				if(element.getElementType().isMaxOccursUnlimited()) {
					role.setMultiplicity("1..*");
				} else {
					if(element.getOverriddenMaxOccurs() == null || element.getOverriddenMaxOccurs().intValue() == 0) {
						role.setMultiplicity("0");
					} else if(element.getOverriddenMaxOccurs().intValue() == 1) {
						role.setMultiplicity("1");
					} else {
						role.setMultiplicity("n..m");
					}
				}
			} else {
				// Reached for any minimum other than 0 or 1, including negative values.
				if(element.getElementType().isMaxOccursUnlimited()) {
					role.setMultiplicity("n..m");
				} else {
					if(element.getOverriddenMaxOccurs() == null || element.getOverriddenMaxOccurs().intValue() == 0) {
						role.setMultiplicity("0");
					} else {
						// An exact count gives "n"; for example 2..2 gives "n", while 2..6 falls
						// through to "n..m".
						if(element.getOverriddenMinOccurs() != null && element.getOverriddenMaxOccurs() != null && element.getOverriddenMaxOccurs().equals(element.getOverriddenMinOccurs())) {
							role.setMultiplicity("n");
						} else {
							role.setMultiplicity("n..m");
						}
					}
				}
			}
		}
	}

	/**
	 * Must run after content class elements are processed, since it skips every element type ID in
	 * processedElementTypes. Types adds derived types straight to the model without a package.
	 * Any other value than Do not import, Features, Types or Classes leaves an empty package.
	 */
	private void processUnassignedElementTypes() {
		// Types: as derived types, Classes: as classes, Features: as attributes of a single class
		if(importUnassignedElementTypesAs == MBI_SCMLGC._BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES) {
			// HashMap key order is not fixed, so the order in which types are added to the model
			// can vary. getDerivedType caches by id, so parents created through recursion are not
			// duplicated when they are reached later in the loop.
			for(Iterator i = elementTypes.keySet().iterator(); i.hasNext(); ) {
				ElementType type = (ElementType) elementTypes.get(i.next());
				if(!processedElementTypes.contains(type.getId().toHexString())) {
					getDerivedType(type);
				}
			}
		} else {
			// Create a package to hold the element types
			MIRDesignPackage mirdp = new MIRDesignPackage();
			// Holds everything created in the Classes and Features modes, and is added to the
			// model even when no element type remains.
			mirdp.setName(UNASSIGNED_ELEMENT_TYPES_PACKAGE);
			mirdp.setDesignLevel((byte) 1);
			mirdp.addParentPackage(model);
			

			ElementType type;
			MIRFeature feature;
			// Classes mode: each unprocessed element type becomes its own class through
			// createClassifier.
			if(importUnassignedElementTypesAs == MBI_SCMLGC._BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_CLASSES) {
				for(Iterator i = elementTypes.keySet().iterator(); i.hasNext(); ) {
					type = (ElementType) elementTypes.get(i.next());
					if(!processedElementTypes.contains(type.getId().toHexString())) {
						MIRClassifier mirc = createClassifier(type);
						mirdp.addModelElement(mirc);
					}
				}
			} else if (importUnassignedElementTypesAs == MBI_SCMLGC._BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS_ENUM_FEATURES) {
				// Features mode: one class, named like the package, receives one attribute per
				// unprocessed element type.
				MIRClass mirc = new MIRClass();
				mirc.setName(UNASSIGNED_ELEMENT_TYPES_PACKAGE);
				mirc.setDesignLevel((byte) 1);
				mirdp.addModelElement(mirc);
				
				for(Iterator i = elementTypes.keySet().iterator(); i.hasNext(); ) {
					type = (ElementType) elementTypes.get(i.next());
					if(!processedElementTypes.contains(type.getId().toHexString())) {
						feature = createFeature(type);
						mirc.addFeature(feature);
					}
				}
			}
		}
	}

	/**
	 * Fills a class from an element type. The native id is the type's hex id and the native type
	 * is the simple Java class name of the ElementType object; extension properties are copied as
	 * MIR property values.
	 */
	private MIRClassifier createClassifier(ElementType type) {
		MIRClass ret = new MIRClass();
		ret.setName(type.getName());
		ret.setDescription(type.getDescription());
		ret.setDesignLevel((byte) 1);
		ret.setNativeId(type.getId().toHexString());
		ret.setNativeType(type.getClass().getSimpleName());
		processExtensionProperties(type, ret);
		return ret;
	}

	/**
	 * Builds an attribute whose initial value is the element type's default and whose type is the
	 * shared "undefined" base type, so every such feature points at the same MIRBaseType instance.
	 */
	private MIRFeature createFeature(ElementType type) {
		MIRFeature ret;
		ret = new MIRAttribute();
		ret.setName(type.getName());
		ret.setDescription(type.getDescription());
		ret.setDesignLevel((byte) 1);
		((MIRAttribute) ret).setInitialValue(type.getDefault());
		ret.setNativeId(type.getId().toHexString());
		ret.setNativeType(type.getClass().getSimpleName());
		((MIRAttribute) ret).addType(getBaseType("undefined"));
		processExtensionProperties(type, ret);
		return ret;
	}

	/**
	 * Retrieves all vocabularies and creates derived types and enum values for them.
	 */
	private void processVocabularies() {
		// Each vocabulary is walked from its root term; types come only from terms that have
		// children.
		List list = driver.fetchVocabularies();
		for(Iterator i = list.iterator(); i.hasNext(); ) {
			Vocabulary vocab = (Vocabulary) i.next();
			MBI_SCMLGC.PROCESSING_VOCABULARY.log(vocab.getName(), vocab.getId().toHexString());
			Term root = vocab.getRootTerm();
			processVocabularyTerm(vocab, root);
		}
	}

	/**
	 * Recursively processes vocabulary terms and creates derived types and enum values.
	 * @param vocabulary Vocabulary to be processed.
	 * @param term Term instance to process.
	 */
	private void processVocabularyTerm(Vocabulary vocabulary, Term term) {
		// If there are no children, there is nothing more to describe...
		if(term.getChildCount() < 1) {return;}
		
		// Create a derived abstract type for the vocabulary term
		MBI_SCMLGC.PROCESSING_TERM.log(term.getName(), term.getId().toHexString());
		// Only terms with children become derived types; a leaf term appears only as an enum value
		// of its parent's type.
		MIRDerivedType type = createDerivedType(term);

		// Fetch children for the term
		List list = driver.fetchSubTerms(term.getId(), vocabulary.getId());
		// The relationships fetched here serve both as the parent's enum values and as the
		// recursion targets below.
		MBI_SCMLGC.FETCHED_SUB_TERMS.log(list.size());
		// Create enum values
		createEnumeratedValues(type, list, 0);
		
		// Process children
		for(Iterator j = list.iterator(); j.hasNext();) {
			// Recursion visits every returned relationship, while createEnumeratedValues keeps
			// only level 0 entries, so the two can cover different sets of terms.
			processVocabularyTerm(vocabulary, ((TermRelationship) j.next()).getTerm());
		}
	}

	/**
	 * Adds a value for each relationship at the requested level and skips the others. Positions
	 * start at 1 and count only the kept entries: levels [0, 1, 0] at level 0 give two values, at
	 * positions 1 and 2. The term name serves as both name and value. Each id-to-name pair is
	 * recorded in vocabularyTerms for processExtensionProperties.
	 */
	private void createEnumeratedValues(MIRDerivedType type, List list, int level) {
		short position = 1;
		MIRTypeValue value;
		for(Iterator i = list.iterator(); i.hasNext();) {
			TermRelationship subTerm = (TermRelationship) i.next();
			if(subTerm.getLevel() != level) {continue;}

			Term subValue = subTerm.getTerm();
			vocabularyTerms.put(subValue.getId().toHexString(), subValue.getName());
			value = new MIRTypeValue();
			value.setName(subValue.getName());
			value.setDescription(subValue.getNotes());
			value.setPosition(position++);
			value.setValue(subValue.getName());
			type.addTypeValue(value);
		}
	}

	/**
	 * Creates a MIR derived type with the same name and description as the
	 * given vocabulary or vocabulary term.
	 * @param term Vocabulary or vocabulary term that defines the derived type.
	 * @return Returns a MIRDerivedType instance based heavily on the external definition.
	 */
	private MIRDerivedType createDerivedType(Term term) {
		// Every call creates and adds a new type with no cache, so the same term handled twice
		// gives two types. Each type is a user-defined VARCHAR derived from the shared SQL_VARCHAR
		// base type.
		MIRDerivedType ret = new MIRDerivedType();
		ret.setName(term.getName());
		ret.setDescription(term.getNotes());
		ret.setDataType("SQL_VARCHAR");
		ret.setNativeId(term.getId().toHexString());
		ret.setNativeType(term.getClass().getSimpleName());
		ret.setUserDataType(true);
		ret.setUserDefined(true);
		ret.setDesignLevel((byte) 1);
		model.addType(ret);
		ret.addDerivedFromConcreteType(getBaseType("SQL_VARCHAR"));
		return ret;
	}

	/**
	 * The outer list holds inner lists of properties. Each value is stringified, and if it equals
	 * a recorded vocabulary term id it is replaced by that term's name. The property type is then
	 * fetched or created by property name for the object's element type, and the value is set on
	 * the object.
	 */
	private void processExtensionProperties(Extensible toProcess, MIRModelObject modelObject) {
		ExtensionPropertyList extensionProperties = toProcess.getExtensionProperties();
		if(extensionProperties == null) {return;}

		Iterator i = extensionProperties.iterator();
		while(i.hasNext()) {
			ExtensionPropertyList list = (ExtensionPropertyList) i.next();
			Iterator j = list.iterator();
			while(j.hasNext()) {
				ExtensionProperty property = (ExtensionProperty) j.next();
				String k = property.getName();
				String v = property.getValue().toString();
				String localizedValue = (String) vocabularyTerms.get(v);
				if(localizedValue != null) {v = localizedValue;}
				MIRBridgeLib.setPropertyValue(MIRBridgeLib.fetchPropertyType(model, modelObject.getElementType(), k, (byte) 0, 
													"USER", "", "SQL_VARCHAR", true), v, modelObject);
			}
		}
	}

	/**
	 * Walks the content class tree depth-first. Once a class matches the set, newSet becomes null,
	 * so all of its descendants are selected; an unmatched class passes the set on, so its
	 * children are tested one by one. Example: with set {B} and tree A to B to C, A gets no class
	 * but gets a package, B is imported inside package A, and C is imported because its set is
	 * null.
	 */
	private void processContentClasses(List list, Set set, MIRDesignPackage mirdp, MIRDataPackage dataPackage, MIRGeneralization parentGeneralization) {
		MIRDesignPackage pkg;
		MIRGeneralization generalization;
		for (Iterator i = list.iterator(); i.hasNext();) {
			ContentClass cContentClass = (ContentClass) i.next();
			
			// Exclude extension property classes
			if (cContentClass.isExPropClass()) {continue;}
			
			MBI_SCMLGC.FOUND_CONTENT_CLASS.log(cContentClass.getName(), cContentClass.getId().toHexString());

			// Create class if node matches the list or list is null
			MIRClass mirc = null;
			Set newSet = set;
			// Extension property classes were already skipped above, so they never become classes,
			// even when their id is listed.
			if(set == null || set.contains(cContentClass.getId().toHexString())) {
				newSet = null;
				mirc = new MIRClass();
				mirc.setName(cContentClass.getName());
				mirc.setDescription(cContentClass.getDescription());
				mirc.setNativeId(cContentClass.getId().toHexString());
				mirc.setDesignLevel((byte) 1);

				// Add to design package and data package 
				mirdp.addModelElement(mirc);
				dataPackage.addModelObject(mirc);
				contentClassToMirClass.put(cContentClass.getId().toHexString(), mirc);

				// Fetch and process attributes
				List elements = driver.fetchContentElements(cContentClass.getId());
				// A null element list is logged as zero and skipped.
				MBI_SCMLGC.FETCHED_CONTENT_CLASS_ELEMENTS.log(elements == null ? 0 : elements.size());
				if(elements != null && elements.size() > 0) {
					processContentClassElements(cContentClass, mirc, elements);
				}
				processExtensionProperties(cContentClass, mirc);
				if (mirc != null && parentGeneralization != null) {
					parentGeneralization.addSubtypeClass(mirc);
				}				
			}
			
			// A class with children always gets a child design package, even when the class itself
			// was not selected, so selected descendants keep their place in the tree.
			if (cContentClass.getChildCount() > 0) {
				pkg = new MIRDesignPackage();
				pkg.setName(cContentClass.getName());
				pkg.setDescription(cContentClass.getDescription());
				pkg.setNativeId(cContentClass.getId().toHexString());
				mirdp.addChildPackage(pkg);
				// When this class was not imported, the inherited generalization is passed down,
				// so selected grandchildren become subtypes of the nearest selected ancestor.
				generalization = parentGeneralization;
				if (mirc != null) {
					generalization = new MIRGeneralization();
					generalization.addSupertypeClass(mirc);
					// The new generalization is placed in the current package, not in the child
					// package built above.
					generalization.addDesignPackage(mirdp);
				}
				
				processContentClasses(cContentClass.getContentClasses().getItems(), newSet, pkg, dataPackage, generalization);
			}
		}
		
	}
	
	/**
	 * Each class element becomes an attribute in sequence position order, with the sequence cast
	 * to short. An empty element description falls back to the element type's description. The
	 * native id is the element type's id, not the element's. The element type id is recorded as
	 * processed, which keeps it out of the unassigned pass.
	 */
	private void processContentClassElements(ContentClass cc, MIRClass mirc, List elements) {
		for(Iterator i = elements.iterator(); i.hasNext(); ) {
			ClassElement element = (ClassElement) i.next();
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(element.getName());
			if(element.getDescription() == null || element.getDescription().length() == 0) {
				attribute.setDescription(element.getElementType().getDescription());
			} else {
				attribute.setDescription(element.getDescription());
			}
			attribute.setDesignLevel((byte) 1);
			attribute.setInitialValue(element.getDefault());
			attribute.setNativeId(element.getElementType().getId().toHexString());
			attribute.setNativeType(element.getElementType().getClass().getSimpleName());
			attribute.setPosition((short) element.getSequence());

			mirc.addFeature(attribute);
			
			// getDataType may fetch from the repository and create new types in the model, so it
			// runs once per element.
			attribute.addType(getDataType(cc, element.getElementType()));
			processExtensionProperties(element, attribute);
			
			// Post-processing references
			if(element.getElementType().getContentClass() != null) {
				// Only elements whose type points at a content class are queued; the association
				// is built once every class exists.
				referencesForPostProcessing.add(new ElementTypeAssociation(cc, element, mirc));
			}
			
			processedElementTypes.add(element.getElementType().getId().toHexString());
		}
	}

	private MIRType getDataType(ContentClass contentClass, ElementType type) {
		MIRType ret = null;
		ElementDataType eType = driver.getBuiltInDataType(type.getDataType());
		// 10: vocabulary-based data type
		if(eType.getDataType() == 10) {
			// The vocabulary view depends on both the element type and the content class, and on
			// the pending changes option.
			List vocView = driver.fetchElementTypeVocView(type.getId(), contentClass.getId(), importPendingChanges);
			if(vocView != null) {
				ret = getEnumeratedType(eType, vocView);
			}
			// Covers both a missing view and a view without a root entry.
			if(ret == null) {
				ret = getBaseType("undefined");
			}
		} else {
			// Types and Features gives every element type its own derived type. Otherwise element types with
			// the same built-in data type share one type, keyed by that data type's name.
			if(importAssignedElementTypesAs == MBI_SCMLGC._BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS_ENUM_TYPES_AND_FEATURES) {
				ret = getDerivedType(type);
			} else {
				ret = getMirType(eType);
				if(ret == null) {
					ret = getBaseType("undefined");
				}
			}
		}
		return ret;
	}


	/**
	 * One derived type per element type id, cached in elementTypesToDomains. A parent element type
	 * is resolved recursively first, so the parent is added to the model before its child.
	 * Example: C with parent P, where P has no parent, gives P derived from "undefined" and C
	 * derived from P.
	 */
	private MIRDerivedType getDerivedType(ElementType type) {
		MIRDerivedType ret = null;
		ret = (MIRDerivedType) elementTypesToDomains.get(type.getId().toHexString());
		if(ret == null) {
			ret = new MIRDerivedType();
			ret.setName(type.getName());
			ret.setNativeId(type.getId().toHexString());
			ret.setDataType("SQL_VARCHAR");
			ret.setNativeType(type.getClass().getSimpleName());
			ret.setDescription(type.getDescription());
			ret.setDesignLevel((byte) 1);
			if(type.getParentElementTypeId() != null) {
				String id = type.getParentElementTypeId().toHexString();
				// The parent is looked up among the element types loaded at the start, by its hex
				// id.
				ret.addDerivedFromConcreteType(getDerivedType((ElementType) elementTypes.get(id)));
			} else {
				ret.addDerivedFromConcreteType(getBaseType("undefined"));
			}
			model.addType(ret);
			elementTypesToDomains.put(type.getId().toHexString(), ret);
		}
		return ret;
	}

	/**
	 * One base type per name per model, cached in baseTypes. Its data type and physical name both
	 * come from the MIRBaseTypeList lookup for that name.
	 */
	private MIRBaseType getBaseType(String typeName) {
		MIRBaseType ret = (MIRBaseType) baseTypes.get(typeName);
		if(ret == null) {
			ret = new MIRBaseType();
			ret.setName(typeName);
			ret.setDataType(MIRBaseTypeList.getDataTypeName(typeName));
			ret.setPhysicalName(MIRBaseTypeList.getDataTypeName(typeName));
			model.addType(ret);
			baseTypes.put(typeName, ret);
		}
		return ret;
	}

	/**
	 * One type per built-in data type name, cached in derivedTypes. Example: a built-in named
	 * "Text" with code 1 becomes a derived type "Text" on SQL_VARCHAR, and every later element
	 * type with that built-in reuses it. Codes missing from the switch cache the shared
	 * "undefined" base type under that name.
	 */
	private MIRType getMirType(ElementDataType type) {
		String typeName = type.getName();
		// Check cache
		MIRType ret = (MIRType) derivedTypes.get(typeName);
		if(ret != null) {return ret;}
		// Create new type
		switch(type.getDataType()) {
			case 1:
				ret = createMirType(typeName, "SQL_VARCHAR");
				break;
			case 2:
				ret = createMirType(typeName, "SQL_INTEGER");
				break;
			case 3:
				ret = createMirType(typeName, "SQL_FLOAT");
				break;
			case 4:
				ret = createMirType(typeName, "SQL_TIMESTAMP");
				break;
			case 5:
				ret = createMirType(typeName, "SQL_BOOLEAN");
				break;
			case 6:
				ret = createMirType(typeName, "SQL_CLOB");
				break;
			case 7:
				ret = createMirType(typeName, "SQL_DECIMAL");
				break;
			case 8:
				ret = createMirType(typeName, "SQL_BINARY");
				break;
			case 9:
				ret = createMirType(typeName, "SQL_TIME");
				break;
			case 12:
				ret = createMirType(typeName, "SQL_BIGINT");
				break;
			case 13:
				ret = createMirType(typeName, "SQL_DOUBLE");
				break;
			default:
				ret = getBaseType("undefined");
		}
		derivedTypes.put(typeName, ret);
		return ret;
	}

	/**
	 * Not cached itself; callers rely on getMirType's cache to avoid duplicates.
	 */
	private MIRDerivedType createMirType(String typeName, String baseTypeName) {
		MIRDerivedType ret = new MIRDerivedType();
		ret.setName(typeName);
		ret.setDataType(baseTypeName);
		ret.setNativeDataType(typeName);
		ret.addDerivedFromConcreteType(getBaseType(baseTypeName));
		model.addType(ret);
		return ret;
	}

	/**
	 * The root is the first relationship at level 1 and its enum values are the level 2 entries.
	 * This differs from processVocabularyTerm, which reads level 0. Each call creates a new
	 * derived type.
	 */
	private MIRType getEnumeratedType(ElementDataType type, List list) {
		// Get root node 
		TermRelationship subTerm = null;
		for(Iterator i = list.iterator(); i.hasNext();) {
			subTerm = (TermRelationship) i.next();
			if(subTerm.getLevel() == 1) {
				break;
			}
			subTerm = null;
		}
		if(subTerm == null) {
			// Should not happen... 
			return getBaseType("undefined");
		}				
		
		// Process root node to enum
		MIRDerivedType ret = createDerivedType(subTerm.getTerm());

		// Process child terms
		createEnumeratedValues(ret, list, 2);
		return ret;
	}

	/**
	 * Recursively fetches the entire repository structure and imports it
	 * into the MIR.
	 */
	private void importRepositoryStructure() {
		// Fetch source content classes
		List list = driver.fetchContentClasses();
		// Only the class hierarchy is read here; no elements, types or vocabularies are fetched.
		MBI_SCMLGC.FETCHED_CONTENT_CLASSES.log(list.size());
		
		// Create root node
		MIRDirectory directory = new MIRDirectory();
		// The directory is the top node that every content class product hangs under.
		directory.setName(MBI_SCMLGC.CONTENT_ROOT.getText());
		directory.setNativeType(REPO_OBJECT_ROOT);
		
		MIRProduct product = new MIRProduct();
		// Product, version and format are chained to hold the model, all named with the same
		// marker string that run checks in the subset option.
		product.setName("<Repository_Structure_Request>");
		
		MIRVersion version = new MIRVersion();
		version.setName("<Repository_Structure_Request>");
		
		MIRModelFormat format = new MIRModelFormat();
		format.setName("<Repository_Structure_Request>");
		
		directory.addProduct(product);
		product.addVersion(version);
		version.addFormat(format);
		format.addModel(model);

		model.setName("<Repository_Structure_Request>");
		
		// Create content class nodes
		for (Iterator i = list.iterator(); i.hasNext();) {
			ContentClass contentClass = (ContentClass) i.next();

			// Exclude extension property classes
			if (contentClass.isExPropClass()) {continue;}
			
			// Process content class elements
			MBI_SCMLGC.FOUND_CONTENT_CLASS.log(contentClass.getName(), contentClass.getId().toHexString());
			listContentClassToRepositoryStructure(directory, null, contentClass);
		}		

	}

	/**
	 * Builds one product per content class, adding top-level classes to the directory and nested
	 * ones as child products. It recurses depth-first and skips extension property classes at
	 * every level.
	 */
	private void listContentClassToRepositoryStructure(MIRDirectory directory, MIRProduct parentProduct, ContentClass parentContentClass) {
		MIRProduct product = new MIRProduct();
		product.setName(parentContentClass.getName());
		product.setNativeType(REPO_OBJECT_CONTENT_CLASS);
		product.setNativeId(parentContentClass.getId().toHexString());

		if(parentProduct == null) {
			directory.addProduct(product);
		} else {
			parentProduct.addChildProduct(product);
		}

		if (parentContentClass.getChildCount() > 0) {
			List list = parentContentClass.getContentClasses().getItems();
			for (Iterator i = list.iterator(); i.hasNext();) {
				ContentClass contentClass = (ContentClass) i.next();
	
				// Exclude extension property classes
				if (contentClass.isExPropClass()) {continue;}
				
				listContentClassToRepositoryStructure(directory, product, contentClass);
			}
		}
	}

	/**
	 * The subset option has two uses: the exact marker string asks for the repository structure,
	 * and any other value is read as a semicolon-separated list of content class hex ids.
	 */
	public MIRModel run(ArrayList options) throws MIRException {
		// User Options
		String serverUrl = MIRBridgeLib.getOptionValue(options, MBI_SCMLGC.BP_SERVER_URL, true);
		String user = MIRBridgeLib.getOptionValue(options, MBI_SCMLGC.BP_USER, true);
		String password = MIRBridgeLib.getOptionValue(options, MBI_SCMLGC.BP_PASSWORD, true);
		String repositorySubset = MIRBridgeLib.getOptionValue(options, MBI_SCMLGC.BP_REPOSITORY_SUBSET, false);
		// These options are stored in fields because deep helpers such as getDataType and
		// processUnassignedElementTypes read them.
		importPendingChanges = MIRBridgeLib.getBooleanOptionValue(options, MBI_SCMLGC.BP_INCLUDE_PENDING);
		importAssignedElementTypesAs = MIRBridgeLib.getEnumOptionValue(options, MBI_SCMLGC.BP_IMPORT_ASSIGNED_ELEMENTTYPES_AS);
		importUnassignedElementTypesAs = MIRBridgeLib.getEnumOptionValue(options, MBI_SCMLGC.BP_IMPORT_UNASSIGNED_ELEMENTTYPES_AS);
		
		// Service, IO and other failures are logged and end in a null return rather than a thrown
		// exception.
		try {
			// Connect to Schema Logic
			driver = new Driver(serverUrl, user, password);
			MBI_SCMLGC.LOGIN_SUCCESS.log(serverUrl);
			model = new MIRModel();
			if("<Repository_Structure_Request>".equals(repositorySubset)) {
				MBI_SCMLGC.PROCESSING_REPOSITORY_BROWSE_REQUEST.log();
				importRepositoryStructure();
				MBI_SCMLGC.DONE_FETCHING_REPOSITORY_STRUCTURE.log();
			} else {
				MBI_SCMLGC.PROCESSING_MODEL.log();
				// In a full import the model is named after the server URL; in a structure request
				// it takes the marker name.
				model.setName(serverUrl);
				processModel(repositorySubset);
				MBI_SCMLGC.COMPLETED_PROCESSING_MODEL.log();
			}
			return model;
		} catch (ServiceException e) {
			MBI_SCMLGC.SERVICE_EXCEPTION.log(e, e.getMessage());
		} catch (IOException e) {
			MBI_SCMLGC.COMMUNICATION_EXCEPTION.log(e, e.getMessage());
		} catch (Exception e) {
			MIRC.GENERAL_FAILURE.log(e, e.getMessage());
		}
		return null;		
	}

	public ArrayList getMessages() {
		// Always a new empty list; messages are logged through MBI_SCMLGC instead.
		return new ArrayList();
	}

}
