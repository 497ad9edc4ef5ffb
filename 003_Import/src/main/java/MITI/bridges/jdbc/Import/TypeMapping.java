package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;
import MITI.util.MIRIterator;
import MITI.util.log.MIRLogger;

import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Maps the database's types to model types. Each column or argument gets a derived type named
 * after its native type, with its length, precision and scale; once every table is read,
 * linkTypes derives each of them from the base type of its JDBC type.
 */
class TypeMapping
{
	private final SQLImport sqlImport;
	private final MIRLogger logger;
	// native type name (upper case) -> its JDBC type code, for the types getTypeInfo flags for import
	private final HashMap nativeTypes = new HashMap();
	// native type names (upper case) that getTypeInfo excludes from the import
	private final HashSet excludedTypes = new HashSet();
	// every derived type made, in order
	private final ArrayList derivedTypes = new ArrayList();
	// "name/size/decimals" -> derived type shared by the view columns and arguments of that type
	private final HashMap sharedTypes = new HashMap();
	// data type name -> base type
	private final HashMap baseTypes = new HashMap();
	private boolean checkConstraintsReadable = true;

	TypeMapping(SQLImport sqlImport, MIRLogger logger)
	{
		this.sqlImport = sqlImport;
		this.logger = logger;
	}

	/** Returns the type of columns whose type could not be mapped */
	MIRType getRootType()
	{
		return getBaseType("SQL_UNDEFINED");
	}

	/** Records one getTypeInfo row: a native type of the database, to be imported or not */
	void importType(short dataType, String typeName, int precision, short radix, boolean caseSensitive, boolean include)
		throws SQLException, MIRSQLException
	{
		if (include)
			nativeTypes.put(typeName.toUpperCase(), Short.valueOf(dataType));
		else
			excludedTypes.add(typeName.toUpperCase());
	}

	/**
	 * Returns the derived type of a column of the attribute, or of a view column or procedure
	 * argument for null, which share one type per native type, size and decimals. A column of a
	 * driver-specific JDBC type takes the code getTypeInfo gave its native type.
	 * @return null for a native type that getTypeInfo excluded from the import
	 */
	MIRConcreteType importType(MIRAttribute attribute, int dataType, String typeName, int size, int decimals)
		throws SQLException, MIRException
	{
		if (typeName != null && excludedTypes.contains(typeName.toUpperCase()))
			return null;
		if ((dataType == Types.OTHER || dataType == Types.JAVA_OBJECT) && typeName != null && nativeTypes.containsKey(typeName.toUpperCase()))
			dataType = ((Short) nativeTypes.get(typeName.toUpperCase())).intValue();
		String dataTypeName = dataTypeName(dataType);
		if (typeName == null || typeName.length() == 0)
			typeName = dataTypeName.substring(4);
		String key = typeName + "/" + size + "/" + decimals;
		MIRDerivedType type = attribute == null ? (MIRDerivedType) sharedTypes.get(key) : null;
		if (type == null)
		{
			type = new MIRDerivedType();
			type.setName(typeName);
			type.setNativeDataType(typeName);
			type.setDataType(dataTypeName);
			if (isNumeric(dataType))
				type.setPrecision(size);
			else
				type.setLength(size);
			type.setScale(decimals);
			derivedTypes.add(type);
			if (attribute == null)
				sharedTypes.put(key, type);
		}
		return type;
	}

	/**
	 * Adds a type that no model holds yet to the model as the attribute's type, with the check
	 * constraint of the attribute's column when there is one.
	 */
	void connectType(MIRDerivedType type, MIRAttribute attribute, String checkConstraint) throws SQLException, MIRException
	{
		MIRModel model = sqlImport.getModel();
		model.addType(type);
		attribute.addType(type);
		if (checkConstraint != null)
			MIRBridgeLib.setPropertyValue(MIRBridgeLib.fetchPropertyType(model, type.getElementType(), "Check Constraint",
				(byte) 0, "USER", "", "SQL_VARCHAR", true), checkConstraint, type);
	}

	/**
	 * Connects the types of the table's columns, each with the check constraints the database
	 * reports for its column. A database whose INFORMATION_SCHEMA does not tell them gives none.
	 */
	void setConstraints(String catalog, String schema, MIRClass table) throws SQLException, MIRException
	{
		HashMap constraints = checkConstraints(schema, table.getName());
		MIRIterator features = table.getFeatureIterator();
		while (features.hasNext())
		{
			MIRFeature feature = (MIRFeature) features.next();
			MIRType type = feature.getType();
			if (type instanceof MIRDerivedType && type.getModel() == null)
				connectType((MIRDerivedType) type, (MIRAttribute) feature, (String) constraints.get(feature.getName()));
		}
	}

	/** Returns column name -> check clauses of the table's check constraints, joined by AND */
	private HashMap checkConstraints(String schema, String table)
	{
		HashMap constraints = new HashMap();
		if (!checkConstraintsReadable)
			return constraints;
		try
		{
			PreparedStatement statement = sqlImport.getConnection().prepareStatement(
				"SELECT U.COLUMN_NAME, C.CHECK_CLAUSE FROM INFORMATION_SCHEMA.CHECK_CONSTRAINTS C"
				+ " JOIN INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE U"
				+ " ON C.CONSTRAINT_SCHEMA = U.CONSTRAINT_SCHEMA AND C.CONSTRAINT_NAME = U.CONSTRAINT_NAME"
				+ " WHERE U.TABLE_NAME = ? AND (U.TABLE_SCHEMA = ? OR ? IS NULL)");
			try
			{
				statement.setString(1, table);
				statement.setString(2, schema);
				statement.setString(3, schema);
				ResultSet rows = statement.executeQuery();
				while (rows.next())
				{
					String previous = (String) constraints.get(rows.getString(1));
					constraints.put(rows.getString(1), previous == null ? rows.getString(2) : previous + " AND " + rows.getString(2));
				}
				rows.close();
			}
			finally
			{
				statement.close();
			}
		}
		catch (SQLException e)
		{
			checkConstraintsReadable = false;
		}
		catch (MIRSQLException e)
		{
			checkConstraintsReadable = false;
		}
		return constraints;
	}

	/**
	 * Derives each derived type from the base type of its data type, and adds to the model those
	 * that no table column connected.
	 */
	void linkTypes() throws SQLException, MIRException
	{
		for (int i = 0; i < derivedTypes.size(); i++)
		{
			MIRDerivedType type = (MIRDerivedType) derivedTypes.get(i);
			if (type.getModel() == null)
				sqlImport.getModel().addType(type);
			type.addDerivedFromConcreteType(getBaseType(type.getDataType()));
		}
	}

	private MIRBaseType getBaseType(String dataTypeName)
	{
		MIRBaseType type = (MIRBaseType) baseTypes.get(dataTypeName);
		if (type == null)
		{
			type = new MIRBaseType();
			type.setName(dataTypeName);
			type.setDataType(dataTypeName);
			type.setPhysicalName(dataTypeName);
			sqlImport.getModel().addType(type);
			baseTypes.put(dataTypeName, type);
		}
		return type;
	}

	/** Returns the model's data type name of a java.sql.Types code */
	private static String dataTypeName(int dataType)
	{
		try
		{
			return MIRBaseTypeList.getDataTypeName(JDBCType.valueOf(dataType).getName());
		}
		catch (IllegalArgumentException e)
		{
			return MIRBaseTypeList.getDataTypeName("undefined");
		}
	}

	private static boolean isNumeric(int dataType)
	{
		switch (dataType)
		{
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
				return true;
			default:
				return false;
		}
	}
}
