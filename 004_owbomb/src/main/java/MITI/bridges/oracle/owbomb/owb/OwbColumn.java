package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;

/**
 * A column of a table or view: an attribute of its class.
 */
public class OwbColumn extends OwbObject {
    /**
     * OWB data types, each followed by a model data type it stands for. An OWB data type missing
     * here is looked up in MIRBaseTypeList by its own name; a model data type missing here has no
     * OWB equivalent.
     */
    public static final String[] smcOwbDataTypes = {
        "VARCHAR2", "SQL_VARCHAR", "CHAR", "SQL_CHAR", "NVARCHAR2", "SQL_NVARCHAR", "NCHAR", "SQL_NCHAR",
        "NUMBER", "SQL_NUMERIC", "NUMBER", "SQL_DECIMAL", "NUMBER", "SQL_BIGINT", "INTEGER", "SQL_INTEGER",
        "INTEGER", "SQL_SMALLINT", "INTEGER", "SQL_TINYINT", "FLOAT", "SQL_FLOAT", "BINARY_FLOAT", "SQL_REAL",
        "BINARY_DOUBLE", "SQL_DOUBLE", "DATE", "SQL_DATE", "TIMESTAMP", "SQL_TIMESTAMP", "TIMESTAMP", "SQL_TIME",
        "CLOB", "SQL_CLOB", "NCLOB", "SQL_NCLOB", "BLOB", "SQL_BLOB", "RAW", "SQL_VARBINARY", "RAW", "SQL_BINARY",
        "LONG", "SQL_LONGVARCHAR"
    };

    ///////////////////////////////////////
    // Variables /////////////////////////
    protected String imvDataType;
    protected int imvLength;
    protected boolean imvIsDefLength;
    protected int imvPrecision;
    protected boolean imvIsDefPrecision;
    protected int imvSecPrecision;
    protected boolean imvIsDefSecPrecision;
    protected int imvScale;
    protected boolean imvIsDefScale;
    protected boolean imvNullable;
    protected MIRAttribute imvMirAttribute;
    ///////////////////////////////////////

    public OwbColumn( OwbRecordSet pvOwner, OwbEngine pvEngine, String pvName ) throws Exception {
        this( pvOwner, pvEngine, pvName, "COLUMN" );
    }

    protected OwbColumn( OwbRecordSet pvOwner, OwbEngine pvEngine, String pvName, String pvOmbTag ) throws Exception {
        super( pvOwner, pvEngine, pvName );
        String[] imvProps = pvEngine.execOmbQuery( "OMBRETRIEVE " + pvOwner.getOmbTag() + " '" + pvOwner.getName() + "' " + pvOmbTag + " '" + pvName +
            "' GET PROPERTIES (DESCRIPTION, DATATYPE, LENGTH, PRECISION, SECONDS_PRECISION, SCALE, NULLABLE)" );
        imvDescription = imvProps[0];
        imvDataType = imvProps[1];
        imvIsDefLength = imvProps[2].length() > 0;
        imvLength = imvIsDefLength ? Util.OmbIntToJavaInt( imvProps[2] ) : 0;
        imvIsDefPrecision = imvProps[3].length() > 0;
        imvPrecision = imvIsDefPrecision ? Util.OmbIntToJavaInt( imvProps[3] ) : 0;
        imvIsDefSecPrecision = imvProps[4].length() > 0;
        imvSecPrecision = imvIsDefSecPrecision ? Util.OmbIntToJavaInt( imvProps[4] ) : 0;
        imvIsDefScale = imvProps[5].length() > 0;
        imvScale = imvIsDefScale ? Util.OmbIntToJavaInt( imvProps[5] ) : 0;
        imvNullable = imvProps[6].length() == 0 || Util.OmbBoolToJavaBool( imvProps[6] );
    }

    /**
     * Builds the column that the feature becomes: its type's OWB data type (null when OWB has
     * none), length, precision and scale, its nullability and description.
     */
    public OwbColumn( OwbRecordSet pvOwner, OwbEngine pvEngine, MIRFeature pvFeature ) throws Exception {
        super( pvOwner, pvEngine, pvFeature.getName() );
        imvDescription = pvFeature.getDescription();
        imvNullable = !( pvFeature instanceof MIRStructuralFeature ) || ((MIRStructuralFeature)pvFeature).getOptional();
        MIRType imvType = pvFeature.getType();
        for( int i = 1; imvType != null && imvDataType == null && i < smcOwbDataTypes.length; i += 2 ) {
            if( smcOwbDataTypes[i].equals( imvType.getDataType() ) ) imvDataType = smcOwbDataTypes[i - 1];
        }
        if( imvType instanceof MIRDerivedType ) {
            imvLength = ((MIRDerivedType)imvType).getLength();
            imvPrecision = ((MIRDerivedType)imvType).getPrecision();
            imvScale = ((MIRDerivedType)imvType).getScale();
        }
    }

    /**
     * Returns the clause that adds the column to its record set: its data type, the length,
     * precision and scale that apply (a scale without precision is a seconds precision),
     * nullability and description.
     */
    public String getOmbDefinition() {
        String imvNames = "DATATYPE", imvValues = ombQuote( imvDataType );
        if( imvLength > 0 ) {
            imvNames += ", LENGTH";
            imvValues += ", " + imvLength;
        }
        if( imvPrecision > 0 ) {
            imvNames += ", PRECISION, SCALE";
            imvValues += ", " + imvPrecision + ", " + imvScale;
        }
        else if( imvScale > 0 ) {
            imvNames += ", SECONDS_PRECISION";
            imvValues += ", " + imvScale;
        }
        return " ADD COLUMN " + ombQuote( getName() ) + " SET PROPERTIES (" + imvNames + ", NULLABLE, DESCRIPTION) VALUES (" +
            imvValues + ", " + Util.JavaBoolToOmbBool( imvNullable ) + ", " + ombQuote( imvDescription ) + ")";
    }

    /**
     * Returns the attribute of the column, null until built.
     */
    public MIRStructuralFeature getMirStructuralFeature() {
        return imvMirAttribute;
    }

    public int processNodeForMir() throws Exception {
        OwbRecordSet imvOwner = (OwbRecordSet)getOwner();
        MIRClassifier imvClass = imvOwner.getMirClassifier();
        if( imvClass == null ) return ( imvOwner.getNodeProcState() == 2 ) ? 2 : 1;
        imvMirAttribute = new MIRAttribute();
        imvMirAttribute.setName( getName() );
        imvMirAttribute.setDescription( imvDescription );
        imvMirAttribute.setPosition( (short)imvOwner.imvChild.indexOf( this ) );
        imvMirAttribute.setOptional( imvNullable );
        imvMirAttribute.addType( buildMIRDerivedType( getOwnerProject(), imvDataType, imvLength, imvIsDefLength, imvPrecision,
            imvIsDefPrecision, imvSecPrecision, imvIsDefSecPrecision, imvScale, imvIsDefScale ) );
        imvClass.addFeature( imvMirAttribute );
        return 0;
    }

    /**
     * Returns the project's derived type of that data type, length, precision and scale, built on
     * first use: named like VARCHAR2(40), NUMBER(10,2) or TIMESTAMP(6), and derived from the base
     * type of the data type. The seconds precision, where given, serves as scale.
     */
    public static MIRDerivedType buildMIRDerivedType( OwbProject pvProject, String pvTypeName, int pvLength, boolean pvIsDefLength,
        int pvPrecision, boolean pvIsDefPrecision, int pvSecPrecision, boolean pvIsDefSecPrecision, int pvScale, boolean pvIsDefScale )
        throws Exception
    {
        String imvArgs = pvIsDefLength ? "(" + pvLength + ")" :
            pvIsDefPrecision ? "(" + pvPrecision + ( pvIsDefScale ? "," + pvScale : "" ) + ")" :
            pvIsDefSecPrecision ? "(" + pvSecPrecision + ")" : "";
        String imvKey = pvTypeName + imvArgs + "/" + pvLength + "/" + pvPrecision + "/" + pvSecPrecision + "/" + pvScale;
        MIRDerivedType imvType = (MIRDerivedType)pvProject.imvMirDerivedTypes.get( imvKey );
        if( imvType == null ) {
            imvType = new MIRDerivedType();
            imvType.setName( pvTypeName + imvArgs );
            imvType.setNativeDataType( pvTypeName );
            imvType.setDataType( getMirDataType( pvTypeName ) );
            imvType.setLength( pvLength );
            imvType.setPrecision( pvPrecision );
            imvType.setScale( pvIsDefScale ? pvScale : pvSecPrecision );
            imvType.addDerivedFromConcreteType( getMirBaseType( pvProject, imvType.getDataType() ) );
            pvProject.getMirModel().addType( imvType );
            pvProject.imvMirDerivedTypes.put( imvKey, imvType );
        }
        return imvType;
    }

    /**
     * Returns the model data type of an OWB data type.
     */
    public static String getMirDataType( String pvOwbDataType ) {
        for( int i = 0; i < smcOwbDataTypes.length; i += 2 ) {
            if( smcOwbDataTypes[i].equalsIgnoreCase( pvOwbDataType ) ) return smcOwbDataTypes[i + 1];
        }
        return MIRBaseTypeList.getDataTypeName( pvOwbDataType );
    }

    private static MIRBaseType getMirBaseType( OwbProject pvProject, String pvDataType ) {
        MIRBaseType imvType = (MIRBaseType)pvProject.imvMirBaseTypes.get( pvDataType );
        if( imvType == null ) {
            imvType = new MIRBaseType();
            imvType.setName( pvDataType );
            imvType.setDataType( pvDataType );
            imvType.setPhysicalName( pvDataType );
            pvProject.getMirModel().addType( imvType );
            pvProject.imvMirBaseTypes.put( pvDataType, imvType );
        }
        return imvType;
    }
}
