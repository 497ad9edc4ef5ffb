package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRJdbc.MBI_JDBC;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class creates an in-memory MIR from a JDBC connection.
 */
class SQLImport {
	private static final String DEFAULT_MODEL_NAME="Database";
	private static final String DEFAULT_SCHEMA_PACKAGE_NAME="Schema";
	private static final String DEFAULT_CATALOG_PACKAGE_NAME="Catalog";
	// database engine product names recognized
	private static final String DB_MSSQL = "Microsoft SQL Server";
	private static final String DB_ORACLE = "Oracle";
	private static final String DB_ACCESS = "ACCESS";
	private static final String DB_TERADATA = "Teradata";
	private static final String DB_DB2UDB_NT = "DB2/NT";
	private static final String DB_DB2UDB_LINUX = "DB2/LINUX";
	// database engine product types recognized
	public static final int DB_TYPE_UNKNOWN = 0;
	public static final int DB_TYPE_ACCESS = 1;
	public static final int DB_TYPE_TERADATA = 2;
	public static final int DB_TYPE_ORACLE = 3;
	public static final int DB_TYPE_DB2 = 4;
	public static final int DB_TYPE_MSSQL = 5;

	private String catalog = MBI_JDBC.BP_CATALOG_DEFAULT.getText(); // can also be the MDB file name in the case of Access databases
	private String schema = MBI_JDBC.BP_SCHEMA_JDBC_DEFAULT.getText();
	private String importViews = MBI_JDBC.BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS.getText();

	private boolean importSystemClassifiers = false;
	private boolean importStoredProcedures = false;
	private boolean importSynonyms = false;
	private String viewDefinitionTextSql = null;
	private DatabaseMetaData databaseMetaData = null;
	private String dbProductName;
	private int dbVersion;//actually only the int part of the versionstring is stored
	private String connectionUrl;
	private Properties driverOptions;

	private MIRModel model;
	private Connection databaseConnection;
	private int databaseType = DB_TYPE_UNKNOWN;
	private MIRLogger logger = null;
	private String errorForeignKeys = null;

	//Hashtable used to store extra information
	private Hashtable ObjectUserDatas = new Hashtable();
	private MIRArrayList classes = new MIRArrayList();
	private MIRArrayList schemas = new MIRArrayList();

	private String pattern = "%";

	private static final String ARGUMENT = " name=";

	private TypeMapping typeMapping;

	/**
	 * Constructor for the SQLImport object.
	 * @param url database connection string.
	 * @param properties database connection properties.
	 * @param catalog the qualifying DBMS catalog name for this import. This corresponds to the MDB physical file in case of an Access database.
	 * @param schema the qualifying DBMS schema name for this import.
	 * @param viewDefinitionTextSql the text of the SQL used to fetch the SQL definition of a particular View.
	 * @param logger logger to access to.
	 */
	public SQLImport(final String url, final Properties properties, final String catalog, final String schema, final String viewDefinitionTextSql, final MIRLogger logger) throws MIRSQLException {
		super();
		this.logger = logger;
		this.catalog = catalog;
		this.schema = schema;
		this.viewDefinitionTextSql = viewDefinitionTextSql;

		this.pattern = "%";
		databaseType = DB_TYPE_UNKNOWN;
		databaseMetaData = null;

		connectionUrl = url;
		driverOptions = properties;

		// This is taken before the driver's default catalog fills this.catalog. The DB_TYPE_ACCESS
		// and DB_TYPE_TERADATA branches below therefore override only a catalog the caller left
		// empty, with null for the former and "" for the latter.
		boolean catalogWasNull = (this.catalog == null || this.catalog.length() == 0);
		// A connection is needed here because both the default catalog and the product name come
		// from it. It stays open for run.
		try {
			//we need a connection in order to find out who or what we are connecting to
			getConnection(); //this connection will be kept open so no close needed
			//get default catalog if none (may be null)
			if (this.catalog == null || this.catalog.length() == 0) {
				this.catalog = databaseConnection.getCatalog();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// The caller gets no instance to close, so an opened connection is closed here.
			try {
				closeConnection();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
			throw new MIRSQLException(e, MBI_JDBC.MSG_CONNECTION_FAILED.getMessage(connectionUrl));
		}

		try {
			dbProductName = getMetadata().getDatabaseProductName();
			parseDbVersion(getMetadata().getDatabaseProductVersion());
		} catch (SQLException e) {
			//ignore this error if the driver does not handle it
			dbProductName = "";
		}

		// dbProductName is "" when the driver would not report it. Matching is exact and
		// case-sensitive, so any other product stays DB_TYPE_UNKNOWN.
		if (dbProductName.equals(DB_ACCESS)) {
			if (catalogWasNull) {
				this.catalog = null;
			}
			databaseType = DB_TYPE_ACCESS;
		} else if (dbProductName.equals(DB_TERADATA)) {
			if (catalogWasNull) {
				this.catalog = "";
			}
			databaseType = DB_TYPE_TERADATA;
		} else if (dbProductName.equals(DB_ORACLE)) {
			databaseType = DB_TYPE_ORACLE;
		} else if (dbProductName.equals(DB_DB2UDB_NT) || dbProductName.equals(DB_DB2UDB_LINUX)) {
			databaseType = DB_TYPE_DB2;
		} else if (dbProductName.equals(DB_MSSQL)) {
			databaseType = DB_TYPE_MSSQL;
		}
	}

	private void parseDbVersion(final String s) {
		// This keeps the first dot-separated part that parses as an integer. For example,
		// "9.00.1399" gives 9 and "x.12.1" gives 12. Null, or no numeric part, gives 0.
		// importProcedure compares this number with 9.
		dbVersion = 0;
		int i;
		if (s != null) {
			String[] parts = s.split("\\.");//this is a regex and "." all by itself means anything
			for (i = 0; i < parts.length; i++) {
				try {
					dbVersion = Integer.parseInt(parts[i]);
					break;
				} catch (Exception e) {
					// ignore error, IE. take only first integer
				}
			}
		}
	}

	/**
	 * Lazy connection initialization.
	 *
	 * @return DatabaseMetaData the meta data object.
	 */
	private DatabaseMetaData getMetadata() throws MIRSQLException {
		if (databaseMetaData == null) {
			try {
				databaseMetaData = getConnection().getMetaData();
			} catch (SQLException e) {
				throw new MIRSQLException(e, MBI_JDBC.MSG_CANNOT_GET_METADATA.getMessage());
			}
		}
		return databaseMetaData;
	}

	/**
	 * @param schemaParam the schema parameter
	 * @param tableName the table name
	 * @return the ResultSet object resulting from the call to getColumns.
	 */
	private ResultSet getColumns(final String schemaParam, final String tableName) throws MIRSQLException, SQLException {
		ResultSet result = null;
		try {
			result = getMetadata().getColumns(catalog, schemaParam, tableName, pattern);
		} catch (SQLException e) {
			//retry once with a fresh connection and meta data object
			closeConnection();
			result = getMetadata().getColumns(catalog, schemaParam, tableName, pattern);
		}
		return result;
	}

	/**
	 * Returns the database connection, opening it (with one retry) if needed.
	 *
	 * @return Connection database connection object.
	 */
	public Connection getConnection() throws MIRSQLException {
		// check if got an existing connection
		if (databaseConnection != null) {
			return databaseConnection;
		}
		// One retry is made with the same URL and properties, and only the second failure is
		// reported. Once open, the connection is reused until closeConnection.
		try {
			databaseConnection = DriverManager.getConnection(this.connectionUrl, this.driverOptions);
		} catch (SQLException e) {
			try {
				MBI_JDBC.WRN_RECONNECTING.log();
				databaseConnection = DriverManager.getConnection(this.connectionUrl, this.driverOptions);
			} catch (SQLException e2){
				throw new MIRSQLException(e2, MBI_JDBC.MSG_CONNECTION_FAILED.getMessage(connectionUrl));
			}
		}
		return databaseConnection;
	}

	public void closeConnection() throws SQLException {
		if (databaseConnection != null && !databaseConnection.isClosed()) {
			databaseConnection.close();
		}
		// Both fields are cleared even if the connection was already closed, so the next
		// getConnection or getMetadata opens a new one.
		this.databaseConnection = null;
		this.databaseMetaData = null;
	}

	/**
	 * Class designed to hold additional data linked to an object.
	 */
	private class ObjectUserData {
		public int nullable = DatabaseMetaData.columnNullableUnknown;
		public short columnPosition = 0;
		public boolean isView = false;
		public String schemaName = null;
		public String catalogName;
		public MIRDesignPackage pack = null;
	}

	/**
	 * Returns the object data object associated with a given object.
	 * Creates one if not found.
	 * @param o object to check.
	 * @return ObjectUserData the object data object.
	 */
	private ObjectUserData getObjectUserData(final MIRObject o) {
		// The entry is created on first access, so callers read fields without a null check.
		// nullable starts at columnNullableUnknown.
		ObjectUserData o2 = (ObjectUserData)ObjectUserDatas.get(o);
		if (o2 == null) {
			o2 = new ObjectUserData();
			ObjectUserDatas.put(o, o2);
		}
		return o2;
	}

	/**
	 * Doubles single quotes so that a name can be embedded in an SQL string literal.
	 */
	private static String sqlLiteral(final String s) {
		// Used where names go into quoted literals of hand-written queries: "it's" becomes
		// "it''s". Null stays null.
		return s == null ? null : s.replace("'", "''");
	}

	private final static MIRObject getClass(final MIRDesignPackage p, final String name) {
		MIRObject o = null;
		MIRModelElement e = null;
		MIRIterator it = p.getModelElementIterator();
		// The lookup is by exact name. Among elements with that name, the first passing the
		// element-type check is returned, or null if none does.
		it.setKey(name, true);
		while (it.hasNext()) {
			e = (MIRModelElement) it.next();
			if (e.getElementType() == 13) {
				o = e;
				break;
			}
			e = null;
		}
		return o;
	}

	/**
	 * Attributes left without a type, for example after a failed type mapping in importColumn, get
	 * the root type, so every attribute has one.
	 */
	void fixTypes(final MIRClass c) {
		final MIRIterator itr = c.getFeatureIterator();
		while (itr.hasNext()) {
			final MIRAttribute a = (MIRAttribute) itr.next();
			if (a.getType() == null) {
				MBI_JDBC.MSG_NO_ATTR_TYPE.log(logger, a.getName(), c.getName());
				a.addType(typeMapping.getRootType());
			}
		}
	}

	private void validateModel() {
		final MIRIterator it = model.getChildPackageIterator();
		// Counted once. Diagrams pull in classes from other packages only when the model has more
		// than one child package. Only children passing the type check get a diagram.
		final int nPack = model.getChildPackageCount();
		// The schema packages lie under the catalog's package, so child packages are validated too.
		final java.util.LinkedList nested = new java.util.LinkedList();
		while (it.hasNext() || !nested.isEmpty()) {
			MIRPackage p = (MIRPackage) (it.hasNext() ? it.next() : nested.removeFirst());
			if (p.getElementType() == 9) {
				MIRDesignPackage pack = (MIRDesignPackage) p;
				for (MIRIterator c = pack.getChildPackageIterator(); c.hasNext();) nested.add(c.next());
				MIRClassDiagram diagram = new MIRClassDiagram();
				diagram.setName(pack.getName());
				pack.addDiagram(diagram);
				final MIRIterator i = pack.getModelElementIterator();
				while (i.hasNext()) {
					final MIRModelElement e = (MIRModelElement) i.next();
					diagram.addModelElement(e);
					if (nPack > 1) //otherwise it's pointless
						relationshipEndsConnect(diagram, e);
					if (e.getElementType() == 17) {
						setAggregation((MIRAssociation) e);
					} else if (e.getElementType() == 13) {
						fixTypes((MIRClass) e);
					}
				}
			}
		}
	}

	private void setAggregation(final MIRAssociation a) {
		final MIRIterator it = a.getAssociationRoleIterator();
		MIRAssociationRole source = null;
		MIRAssociationRole target = null;
		while (it.hasNext()) {
			MIRAssociationRole r = (MIRAssociationRole) it.next();
			if (r.getSource())
				source = r;
			else
				target = r;
		}

		// The roles come from ImportExportedKey: the role with getSource() true sits on the
		// referenced class, and the other role carries the foreign key.
		final MIRForeignKey foreignKey = target.getForeignKey();
		final MIRIterator iA = foreignKey.getAttributeIterator();
		// an aggregation needs at least one attribute, all of them in the primary key
		boolean checkAttributes = iA.hasNext();

		String sMultiplicity = null;
		while (iA.hasNext()) {
			final MIRAttribute attribute = (MIRAttribute) iA.next();

			final int nullable = getObjectUserData(attribute).nullable;
			// Multiplicity rule: a nullable column sets "0..1" only if nothing is set yet, and any
			// not-null column sets "1", even over "0..1". For example, (nullable, not null) gives
			// "1" and (not null, nullable) also gives "1". Columns of unknown nullability leave it
			// unchanged.
			if (nullable == DatabaseMetaData.columnNullable && sMultiplicity==null) sMultiplicity="0..1";
			else if (nullable == DatabaseMetaData.columnNoNulls) sMultiplicity="1";

			if (checkAttributes) {
				final MIRIterator iK = attribute.getKeyIterator();
				boolean belongsToPrimaryKey = false;
				while (iK.hasNext()) {
					final MIRKey key = (MIRKey) iK.next();
					if (key.getElementType() == 21) {
						MIRCandidateKey k = (MIRCandidateKey) key;
						if (k.getPrimaryOfClass() != null) {
							belongsToPrimaryKey = true;
							break;
						}
					}
				}
				if (!belongsToPrimaryKey) checkAttributes = false;
			}
		}
		// If every foreign-key column is also in the primary key, the association becomes an
		// aggregation and the referenced side is exactly "1". A foreign key with no columns never
		// qualifies, and only its multiplicity, if any was found, is applied.
		if (checkAttributes) {
			a.setAggregation(true);
			source.setMultiplicity("1");
		} else if (sMultiplicity!=null) {
			source.setMultiplicity(sMultiplicity);
		}
	}

	private void relationshipEndsConnect(final MIRClassDiagram diagram, final MIRModelElement modelElement) {
		switch (modelElement.getElementType()) {
			case 17: {
				final MIRIterator it2 = ((MIRAssociation) modelElement).getAssociationRoleIterator();
				while (it2.hasNext()) {
					final MIRAssociationRole role = (MIRAssociationRole) it2.next();
					if (role.getAssociatedClass() == null)
						continue;
					diagram.addModelElement(role.getAssociatedClass());
				}
				break;
			}
			case 27:
				diagram.addModelElement(((MIRSQLViewAssociation) modelElement).getSourceClassifier());
				diagram.addModelElement(((MIRSQLViewAssociation) modelElement).getDestinationSQLViewEntity());
				break;
			default:
				break;
		}
	}

	/**
	 * Reads one getTypeInfo row. A failure is logged with the type name read so far, and run
	 * continues with the next row.
	 */
	private void CreateType(final ResultSet typeResultSet) throws SQLException, MIRSQLException {
		String typeName = "";
		try {
			typeName = typeResultSet.getString(1);
			short dataType = typeResultSet.getShort(2);
			int precision = typeResultSet.getInt(3);
			boolean caseSensitive = typeResultSet.getBoolean(12);
			short precisionRadix = typeResultSet.getShort(15);

			boolean include = true;
			// The standard getTypeInfo result has 18 columns, so column 20 is read only from
			// drivers returning more than 20. A value of 100 or more excludes the type, and a
			// failure reading it keeps the type.
			if (typeResultSet.getMetaData().getColumnCount() > 20) {
				// drivers returning more columns may flag internal types in column 20
				try {
					if (typeResultSet.getShort(20) >= 100) {
						include = false;
					}
				} catch (SQLException e) {
					include = true;
				}
			}
			typeMapping.importType(dataType, typeName, precision, precisionRadix, caseSensitive, include);
		} catch (SQLException e) {
			MBI_JDBC.MSG_SQL_EXCEPTION_TYPE.log(logger, typeName, e.getLocalizedMessage() + " ErrorCode(" + e.getErrorCode() + ")");
		}
	}

	private MIRDatabaseCatalog getCatalog(String catName) {
		final MIRDatabaseCatalog datCat;
		MIRDatabaseCatalog foundCat = null;
		MIRIterator it;

		// Catalogs are matched by normalised name, so each gets one package. Null becomes "", and
		// for DB_TYPE_ACCESS a file path is cut to its last part, for example "/data/sales.mdb"
		// gives "sales.mdb".
		if (catName == null) {
			catName = "";
		} else if (databaseType == DB_TYPE_ACCESS) {
			catName = new File(catName).getName();
		}

		//search for catalog already
		it = model.getChildPackageIterator();
		while (it.hasNext()) {
			MIRPackage ccat = (MIRPackage)it.next();
			if (ccat.getElementType() == 74 && ccat.getName().equals(catName)) {
				foundCat = (MIRDatabaseCatalog)ccat;
				break;
			}
		}

		if (foundCat == null) {
			datCat = new MIRDatabaseCatalog();
			datCat.setName(catName);
			model.addChildPackage(datCat);
			getObjectUserData(datCat).catalogName = catName;
			// A database type without a case here gets no system type.
			switch (databaseType) {
				case DB_TYPE_ACCESS:
					datCat.setSystemType("Access 97");
					break;
				case DB_TYPE_ORACLE:
					datCat.setSystemType("ORACLE 8.x");
					break;
				case DB_TYPE_DB2:
					datCat.setSystemType("DB2/UDB 6");
					break;
				case DB_TYPE_TERADATA:
					datCat.setSystemType("Teradata 2.x");
					break;
				case DB_TYPE_MSSQL:
					datCat.setSystemType("SQL Server 2000");
					break;
			}
		} else {
			datCat = foundCat;
		}
		return datCat;
	}

	private MIRDatabaseSchema getSchema(final String schemaName, final MIRDatabaseCatalog mirdatabasecatalog) {
		final MIRDatabaseSchema dbschema;
		MIRDatabaseSchema foundSchema = null;
		MIRIterator it;
		String schName = schemaName;
		// The package name uses "" for a null schema, but ObjectUserData keeps the original value.
		// Later metadata calls therefore pass null, which JDBC treats as no schema filter.
		if (schName == null) schName = "";

		//search for schema
		it = mirdatabasecatalog.getChildPackageIterator();
		while (it.hasNext()) {
			MIRPackage sch = (MIRPackage)it.next();
			if (sch.getElementType() == 72 && sch.getName().equals(schName)) {
				foundSchema = (MIRDatabaseSchema)sch;
				break;
			}
		}

		if (foundSchema == null) {
			dbschema = new MIRDatabaseSchema();
			dbschema.setName(schName);
			mirdatabasecatalog.addChildPackage(dbschema);
			// Each schema enters schemas once, when created. The DB_TYPE_ORACLE procedure linking
			// walks this list.
			schemas.add(dbschema);
			getObjectUserData(dbschema).schemaName = schemaName;
		} else {
			dbschema = foundSchema;
		}
		return dbschema;
	}

	private MIRDesignPackage getPackage(final MIRDatabaseSchema schema) {
		MIRDesignPackage mirdesignpackage;
		// There is one design package per schema, cached in ObjectUserData and nested under the
		// catalog's design package. A null or empty schema name gives the package name "Schema".
		mirdesignpackage = getObjectUserData(schema).pack;
		if (mirdesignpackage == null) {
			mirdesignpackage = new MIRDesignPackage();
			String schName = getObjectUserData(schema).schemaName;
			if (schName == null || schName.length() == 0) schName = DEFAULT_SCHEMA_PACKAGE_NAME;
			mirdesignpackage.setName(schName);
			mirdesignpackage.setUserDefined(false);
			MIRDatabaseCatalog mirdatabasecatalog = (MIRDatabaseCatalog)schema.getParentPackage();

			MIRDesignPackage parentMirdp = getPackage(mirdatabasecatalog);
			parentMirdp.addChildPackage(mirdesignpackage);

			getObjectUserData(schema).pack = mirdesignpackage;
		}
		return mirdesignpackage;
	}

	private MIRDesignPackage getPackage(final MIRDatabaseCatalog catalog) {
		MIRDesignPackage mirdesignpackage;
		// There is one design package per catalog, added directly under the model. A null or empty
		// catalog name gives "Catalog".
		mirdesignpackage = getObjectUserData(catalog).pack;
		if (mirdesignpackage == null) {
			mirdesignpackage = new MIRDesignPackage();
			String catName = getObjectUserData(catalog).catalogName;
			if (catName == null || catName.length() == 0) catName = DEFAULT_CATALOG_PACKAGE_NAME;
			mirdesignpackage.setName(catName);
			mirdesignpackage.setUserDefined(false);
			model.addChildPackage(mirdesignpackage);
			getObjectUserData(catalog).pack = mirdesignpackage;
		}
		return mirdesignpackage;
	}

	/**
	 * @param table the ResultSet containing table information.
	 */
	private void importTable(final ResultSet table) throws SQLException, MIRSQLException {
		// These are getTables columns 1 to 5: TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE and
		// REMARKS.
		String tableCat = table.getString(1);
		String tableSchem = table.getString(2);
		String tableName = table.getString(3);
		String tableType = table.getString(4);
		String tableRemarks = table.getString(5);

		MIRClassifier modelElement = null;

		if (tableType.equals("TABLE") || tableType.equals("NICKNAME") || tableType.equals("SYSTEM TABLE")) {
			if (!importSystemClassifiers && tableType.equals("SYSTEM TABLE"))
				return;
			modelElement = new MIRClass();
		} else if (tableType.equals("VIEW") || tableType.equals("INOPERATIVE VIEW") || tableType.equals("MATERIALIZED QUERY TABLE") || tableType.equals("SYSTEM VIEW")) {
			if (!importSystemClassifiers && (tableType.equals("SYSTEM VIEW") || "INFORMATION_SCHEMA".equals(tableSchem) || "sys".equals(tableSchem))) {
				return;
			}
			// The option is compared with the enum ids, ignoring case. A value matching none
			// leaves modelElement null, and the view is dropped after its catalog, schema and
			// package have been created.
			if (importViews.compareToIgnoreCase(MBI_JDBC.BP_IMPORT_VIEWS_ENUM_DO_NOT_IMPORT_VIEWS.getId()) == 0) {
				return;
			} else if (importViews.compareToIgnoreCase(MBI_JDBC.BP_IMPORT_VIEWS_ENUM_AS_TABLES.getId()) == 0) {
				modelElement = new MIRClass();
				// The flag makes run skip key import for this class and makes importFeatures
				// connect its column types.
				getObjectUserData(modelElement).isView = true;
			} else if (importViews.compareToIgnoreCase(MBI_JDBC.BP_IMPORT_VIEWS_ENUM_AS_VIEWS.getId()) == 0) {
				modelElement = new MIRSQLViewEntity();
				String viewSql = extractViewSqlDefinition(tableSchem, tableName);
				if (viewSql != null) {
					((MIRSQLViewEntity) modelElement).setViewStatement(viewSql);
					((MIRSQLViewEntity) modelElement).setViewStatementType((byte) 0);
				}
			}
		} else if (tableType.equals("SYNONYM") || tableType.equals("ALIAS")) {
			if (!importSynonyms) {
				return;
			} else {
				modelElement = new MIRClass();
			}
		} else {
			// Type not supported
			MBI_JDBC.MSG_NOT_SUPPORTED.log(logger, tableType+" "+tableName);
			return;
		}

		//create the catalog and schemas when they enter the picture
		final MIRDatabaseCatalog datCat = getCatalog(tableCat);
		final MIRDatabaseSchema datSchem = getSchema(tableSchem, datCat);
		//create the package associated with the schema
		final MIRDesignPackage p = getPackage(datSchem);
		//create class or view
		if (modelElement != null) {
			modelElement.setName(tableName);
			modelElement.setPhysicalName(tableName);
			//Add a property with the original table type
			MIRPropertyType propType = MIRBridgeLib.fetchPropertyType(model, modelElement.getElementType(), "Table Type", (byte) 2, "USER", "", "SQL_VARCHAR", true);
			MIRBridgeLib.setPropertyValue(propType, tableType, modelElement);
			if (modelElement.getElementType() == 13) {
				((MIRClass) modelElement).setCppClassType((byte) 0);
				((MIRClass) modelElement).setCppPersistent(true);
			}
			// Table remarks go into the Comment property, only if not empty
			if (tableRemarks != null && tableRemarks.length() > 0) {
				modelElement.setComment(tableRemarks);
			}
			p.addModelElement(modelElement);
			if (datSchem != null)
				modelElement.addDataPackage(datSchem);
			// classes keeps import order. run reads columns and keys only after every table
			// exists, so foreign keys can find referencing tables in any schema package.
			classes.add(modelElement);
		}
	}

	/**
	 * Fetches the SQL Definition of a given SQL View.
	 *
	 * @param schemaName name of the schema to look in.
	 * @param viewName name of the view to extract definition from.
	 */
	private String extractViewSqlDefinition(final String schemaName, final String viewName) throws SQLException, MIRSQLException {
		// With no query configured, views get no statement.
		if (viewDefinitionTextSql == null || viewDefinitionTextSql.length() == 0) {
			return null;
		}
		java.sql.ResultSet result_set = null;
		String res = null;

		//the connection is already retrieved at this point
		final java.sql.PreparedStatement viewDefinitionStatement = getConnection().prepareStatement(viewDefinitionTextSql);
		// Parameter 1 is always the view name. Parameter 2, when the statement has one, is the
		// schema name.
		viewDefinitionStatement.setString(1, viewName);
		try {
			// pass the schema name if the statement takes it
			if (viewDefinitionStatement.getParameterMetaData().getParameterCount() > 1) {
				viewDefinitionStatement.setString(2, schemaName);
			}
		} catch (java.sql.SQLException e) {
			// if the driver does not return parameter metadata we cannot know whether the schema name is expected
			if (e.getMessage().indexOf("not supported") > 0) {
				// Without parameter metadata, the schema is bound anyway, and a failed bind is
				// ignored.
				try {
					viewDefinitionStatement.setString(2, schemaName);
				} catch (java.lang.Exception e1) {}
			} else {
				throw e;
			}
		}
		result_set = viewDefinitionStatement.executeQuery();
		// A definition stored over several rows is joined in row order, for example "select a" and
		// ", b from t" give "select a, b from t". No rows gives null.
		while (result_set.next()) {
			if (res == null) {
				res = result_set.getString(1);
			} else {
				res = res + result_set.getString(1);
			}
		}
		result_set.close();
		viewDefinitionStatement.close();
		return res;
	}

	/**
	 * Import a table column.
	 */
	private MIRFeature importColumn(final MIRClassifier classifier, final ResultSet colInfo, short columnPosition) throws SQLException, MIRException {
		// getColumns columns: 4 COLUMN_NAME, 5 DATA_TYPE, 6 TYPE_NAME, 7 COLUMN_SIZE, 8
		// BUFFER_LENGTH, 9 DECIMAL_DIGITS, 11 NULLABLE, 12 REMARKS. The optional columns 13
		// COLUMN_DEF, 17 ORDINAL_POSITION and 18 IS_NULLABLE are read below.
		String colName = colInfo.getString(4);
		short datatype = colInfo.getShort(5);
		String dataTypeName = colInfo.getString(6);
		int iColumnSize = colInfo.getInt(7); //precision
		int bufferLength = colInfo.getInt(8); //length in bytes
		int iDecimals = colInfo.getInt(9);
		int nullable = colInfo.getInt(11); //0 columnNoNulls 1 columnNullable

		String colRemarks = colInfo.getString(12);
		// some driver does not support these columns so get them in a safe way
		String defaultValue = null;
		String isNullable = null;
		int ordinalPosition = 0;

		if (databaseType != DB_TYPE_ACCESS) {
			try {
				// These reads run in order, so a failure keeps the defaults for that column and
				// every later one. ORDINAL_POSITION is 1-based, so 1 becomes 0.
				defaultValue = colInfo.getString(13);
				ordinalPosition = colInfo.getInt(17) - 1;
				isNullable = colInfo.getString(18);
			} catch (SQLException e) {
			}
		} else {
			// For DB_TYPE_ACCESS, column 13 is used as the position without subtracting 1.
			ordinalPosition = colInfo.getInt(13);
		}
		// A column name already present on the classifier reuses that feature rather than adding a
		// second one.
		MIRStructuralFeature feature = (MIRStructuralFeature) classifier.getFeature(colName);
		if (feature == null) {
			if (classifier.getElementType() == 13) {
				feature = new MIRAttribute();
			} else {
				feature = new MIRSQLViewAttribute();
			}
			feature.setName(colName);
			feature.setPhysicalName(colName);
			classifier.addFeature(feature);
		}

		// column remarks go into the Comment property, only if not empty
		if (colRemarks != null && colRemarks.length() > 0) {
			feature.setComment(colRemarks);
		}
		if (defaultValue != null) {
			// strip enclosing parentheses from the default value
			if (defaultValue.startsWith("(") && defaultValue.endsWith(")")) {
				// Only one pair is stripped: "(0)" gives "0", and "((0))" gives "(0)".
				defaultValue = defaultValue.substring(1, defaultValue.length() - 1);
			}
			feature.setInitialValue(defaultValue);
		}
		//TD only
		if ((databaseType == DB_TYPE_TERADATA) && bufferLength != 0) {
			// A nonzero BUFFER_LENGTH replaces COLUMN_SIZE as the size passed to the type mapping.
			iColumnSize = bufferLength;
		}

		//type
		try {
			MIRConcreteType typ = null;
			if (feature.getElementType() == 14) {
				typ = typeMapping.importType((MIRAttribute) feature, datatype, dataTypeName, iColumnSize, iDecimals);
			} else {
				typ = typeMapping.importType(null, datatype, dataTypeName, iColumnSize, iDecimals);
			}
			if (typ == null)
				throw new MIRException(MBI_JDBC.MSG_I_CREATE_TYPE.getMessage(dataTypeName));
			else
				feature.addType(typ);
		} catch (Throwable e) {
			// Any failure leaves the feature without a type. fixTypes later gives attributes the
			// root type, and a view attribute gets the expression "Expr" here.
			if (feature.getElementType() == 26) {
				((MIRSQLViewAttribute) feature).setExpression("Expr");
			}
		}

		//compute nullable
		if (nullable == DatabaseMetaData.columnNullableUnknown && isNullable != null) {
			// This applies only when NULLABLE is unknown. "NO" means no nulls, and any other
			// value, including "", is taken as nullable.
			if (isNullable.equals("NO")) {
				nullable = DatabaseMetaData.columnNoNulls;
			} else {
				nullable = DatabaseMetaData.columnNullable;
			}
		}
		feature.setOptional((nullable != DatabaseMetaData.columnNoNulls));
		feature.setPosition((short) ordinalPosition);
		classifier.addFeature(feature);
		// Unknown nullability counts as optional. The resolved value is kept for setAggregation
		// and importIndex, and columnPosition keeps read order for importFeatures.
		final ObjectUserData oud = getObjectUserData(feature);
		oud.nullable = nullable;
		oud.columnPosition = columnPosition;//used to sort the columns
		return feature;
	}

	//Attach Oracle procedures that depend on a table of the schema to that table
	private void linkOracleStoredProcedures(final MIRDatabaseSchema schema) throws SQLException, MIRException {
		// A procedure is moved onto the table it references, but only if it is not attached to a
		// class yet. Any failure is logged and the import continues, and the statement is always
		// closed.
		final java.sql.Statement procStatement = getConnection().createStatement();
		try {
			final MIRDesignPackage p = getObjectUserData(schema).pack;
			final String schemaName = getObjectUserData(schema).schemaName;

			ResultSet r = procStatement.executeQuery("select name, referenced_name from user_dependencies where type='PROCEDURE' and referenced_type='TABLE' and referenced_owner='" + sqlLiteral(schemaName) + "'");
			try {
				while (r.next()) {
					String procName = r.getString(1);
					MIRClass c = (MIRClass) getClass(p, r.getString(2));
					if (c != null) {
						MIRStoredProcedure proc = p.getStoredProcedure(procName);
						if (proc != null && proc.getAssociatedClass() == null) {
							proc.removeDesignPackage();
							proc.addAssociatedClass(c);
						}
					}
				}
			} finally {
				r.close();
			}
		} catch (Throwable e) {
			MBI_JDBC.MSG_NO_TABLE_PROC_ASSN.log(logger, e.getMessage());
		} finally {
			procStatement.close();
		}
	}

	//import Oracle specific information if present
	private void importOracleModelProperties() throws SQLException, MIRException {
		// Property types are registered even when a value is empty, but only non-empty values are
		// set. Failures are logged, not thrown.
		final java.sql.Statement procStatement = getConnection().createStatement();
		String domain = null;
		String host = null;
		String dbname = null;
		try {
			ResultSet propRes = procStatement.executeQuery("select sys_context('USERENV','DB_DOMAIN'), sys_context('USERENV','HOST'), sys_context('USERENV','DB_NAME') from dual");
			try {
				while (propRes.next()) {
					domain = propRes.getString(1);
					host = propRes.getString(2);
					dbname = propRes.getString(3);
					MIRPropertyType type;
					type = MIRBridgeLib.fetchPropertyType(model, (short) 2, "DB_DOMAIN", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (domain != null && domain.length() > 0) {
						MIRBridgeLib.setPropertyValue(type, domain, model);
					}
					type = MIRBridgeLib.fetchPropertyType(model, (short) 2, "HOST", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (host != null && host.length() > 0) {
						MIRBridgeLib.setPropertyValue(type, host, model);
					}
					type = MIRBridgeLib.fetchPropertyType(model, (short) 2, "DB_NAME", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (dbname != null && dbname.length() > 0) {
						MIRBridgeLib.setPropertyValue(type, dbname, model);
					}
				}
			} finally {
				propRes.close();
			}
		} catch (Throwable e) {
			MBI_JDBC.MSG_ORACLE_SPECIFIC.log(logger, e.getMessage());
		} finally {
			procStatement.close();
		}
	}

	/**
	 * Creates a stored procedure for each one found in the database.
	 */
	private MIRStoredProcedure importProcedure(final ResultSet procs) throws SQLException, MIRException {
		// getProcedures columns: 1 PROCEDURE_CAT, 2 PROCEDURE_SCHEM, 3 PROCEDURE_NAME, 7 REMARKS.
		String procCat = procs.getString(1);
		String procSchem = procs.getString(2);
		String procName = procs.getString(3);
		String procRemarks = procs.getString(7);

		//procedures of the sys schema are skipped on SQL Server 2005+ unless system classifiers are requested
		if (databaseType == DB_TYPE_MSSQL && dbVersion >= 9 && "sys".equals(procSchem) && !importSystemClassifiers) {
			// ignore them
			return null;
		}

		//create the catalog and schemas when they enter the picture
		final MIRDatabaseCatalog datCat = getCatalog(procCat);
		final MIRDatabaseSchema datSchem = getSchema(procSchem, datCat);
		//create the package associated with the schema
		final MIRDesignPackage p = getPackage(datSchem);

		MIRStoredProcedure mirstoredprocedure = null;

		mirstoredprocedure = new MIRStoredProcedure();
		mirstoredprocedure.setName(procName);
		//Only set remarks if not empty
		if (procRemarks != null && procRemarks.length() > 0) {
			mirstoredprocedure.setDescription(procRemarks);
		}

		//append a numeric suffix until the name is unique in the package
		int iSuffix=1;
		// While the add is refused, suffixes 1, 2 and so on are tried: with "p" taken, the
		// procedure becomes "p1", then "p2".
		while (!p.addStoredProcedure(mirstoredprocedure)) {
			mirstoredprocedure.setName(procName+(iSuffix++));
		}
		// iSuffix reaches 2 only after at least one rename. The physical name then keeps the
		// database name.
		if (iSuffix>=2){
			mirstoredprocedure.setPhysicalName(procName);
			MBI_JDBC.MSG_DUPLICATE_PROC_NAMES.log(logger, procName);
		}

		if (datSchem != null) {
			mirstoredprocedure.addDataPackage(datSchem);
		}
		return mirstoredprocedure;
	}

	/**
	 * Add a stored procedure column with its descriptor.
	 */
	private short importSPColumn(final MIRStoredProcedure procedure, final ResultSet colInfo, final short ordP) throws SQLException, MIRException {
		// getProcedureColumns columns: 4 COLUMN_NAME, 5 COLUMN_TYPE, 6 DATA_TYPE, 7 TYPE_NAME, 8
		// PRECISION, 10 SCALE, 13 REMARKS.
		String colName = colInfo.getString(4);
		short colType = colInfo.getShort(5);
		int datatype = colInfo.getInt(6);
		String dataTypeName = colInfo.getString(7);
		int iColumnSize = colInfo.getInt(8);
		short decimals = colInfo.getShort(10);
		String remarks = colInfo.getString(13);
		short ordinalPosition = ordP;
		MIRArgument mirargument = new MIRArgument();

		if (colName == null) colName = "";
		// A null name becomes "", and a leading "@" is dropped: "@id" becomes "id".
		if (colName.startsWith("@")) {
			colName = colName.substring(1);
		}
		mirargument.setName(colName);
		if (remarks != null && remarks.length() > 0) {
			mirargument.setDescription(remarks);
		}

		MIRConcreteType bpType = typeMapping.importType(null, datatype, dataTypeName, iColumnSize, decimals);
		if (bpType == null) {
			throw new MIRException("jdbc.internal_error name=Unable to retrieve the type of a procedure column");
		}

		//Return type?
		if (colType == DatabaseMetaData.procedureColumnReturn) {
			// Only the first return column becomes the return type. Any later one is turned into
			// an out argument.
			if (procedure.getReturnType() == null) {
				procedure.addReturnType(bpType);
			} else {
				colType = DatabaseMetaData.procedureColumnOut;
			}
		}

		if (colType != DatabaseMetaData.procedureColumnReturn) {
			int argkind = 0;
			// Argument kinds: unknown 0, in 1, out 2, in/out 3. A result column is logged and
			// keeps 0.
			switch (colType) {
				case DatabaseMetaData.procedureColumnUnknown:
					argkind = 0;
					break;
				case DatabaseMetaData.procedureColumnIn:
					argkind = 1;
					break;
				case DatabaseMetaData.procedureColumnInOut:
					argkind = 3;
					break;
				case DatabaseMetaData.procedureColumnResult:
					MBI_JDBC.MSG_NOT_SUPPORTED_PROCCOLUMNRESULT.log(logger);
					break;
				case DatabaseMetaData.procedureColumnOut:
					argkind = 2;
					break;
				default:
					break;
			}
			mirargument.setKind((byte) argkind);
			mirargument.setPosition(ordinalPosition);
			// Only arguments advance the position, so for (return, a, b), a gets 0 and b gets 1.
			// The returned value is the next free position.
			ordinalPosition++;
			// A repeated name is made unique against the arguments already added.
			mirargument.setName(MIRObject.getUniqueName(colName, procedure.getArgumentIterator(), "/", ""));
			procedure.addArgument(mirargument);
			mirargument.addType(bpType);
		}
		return ordinalPosition;
	}

	/**
	 * Import a single primary key and link it to the attributes.
	 */
	private void importPrimaryKey(final MIRClass klass, final MIRKey key, final ResultSet primaryKeys) throws SQLException {
		// getPrimaryKeys columns: 4 COLUMN_NAME, 5 KEY_SEQ, 6 PK_NAME.
		String colName = primaryKeys.getString(4);
		short keySeq = primaryKeys.getShort(5);
		String pkName = primaryKeys.getString(6);

		//search attribute
		MIRAttribute attr = (MIRAttribute) klass.getFeature(colName);
		if (attr == null) {
			MBI_JDBC.MSG_PRIMARY_KEY_COLUMN_ERROR.log(logger, colName);
		} else {
			//name the key and its index from the first column
			MIRIndex index = key.getIndex();
			// Only the first row names the key and its index, while the key is still unnamed and
			// empty. A null PK_NAME leaves both unnamed.
			if (pkName!= null && key.getName().length() == 0 && key.getAttributeCount() == 0) {
				key.setName(pkName);
				index.setName(pkName);
				key.setPhysicalName(pkName);
				index.setPhysicalName(pkName);
			}
			// A row whose PK_NAME disagrees with the name already set is logged, and its column is
			// not added.
			if ((pkName == null && key.getName().length() > 0) ||
					(pkName!=null && !key.getName().equals(pkName))){
				MBI_JDBC.MSG_INTERNAL_ERROR.log(logger, "primary key name");
			} else {
				key.addAttribute(attr);
				attr.setOptional(false); // The attribute is not null if referenced by a primary key
				// ObjectUserData is kept in step so setAggregation and importIndex see the column
				// as not-null.
				getObjectUserData(attr).nullable = DatabaseMetaData.columnNoNulls;
				MIRIndexMember indexMember = new MIRIndexMember();
				indexMember.addAttribute(attr);
				indexMember.addIndex(index);
				indexMember.setPosition(keySeq);
			}
		}
	}

	private static MIRIndex createOrFixMirIndex(final MIRClass mirc, final boolean generate, final String indexName, final boolean NonUnique, final boolean Clustered) {
			final MIRCandidateKey candkey = mirc.getPrimaryCandidateKey();
			MIRIndex index = null;
			// When the index name equals the primary key's name, the index built in importKeys
			// from getPrimaryKeys is reused, so the primary-key index is not created a second time
			// from getIndexInfo.
			if (candkey != null && indexName.equals(candkey.getName())) {
				index = candkey.getIndex();
			} else {
				index = new MIRIndex();
				mirc.addIndex(index);
			}
			index.setGenerate(generate);
			index.setName(indexName);
			index.setPhysicalName(indexName);
			index.setUnique(!NonUnique);
			index.setClustered(Clustered);
			return index;
	}

	private static void fixIndexMemberSortAndPosition(final MIRIndexMember indexmember, final String AscOrDesc, final short ordinalPosition){
					// "A" gives sort order 1 and "D" gives 2. Null or any other value leaves the
					// sort order as it was.
					if (AscOrDesc != null) {
						if (AscOrDesc.equals("A")) {
							indexmember.setSortOrder((byte) 1);
							} else if (AscOrDesc.equals("D")) {
								indexmember.setSortOrder((byte) 2);
								}
					}
					indexmember.setPosition(ordinalPosition);
	}

	private static void addOrFixIndexMember(final MIRIndex index, final MIRAttribute attr, final short ordinalPosition, final String AscOrDesc){
		final MIRClass associatedClass = index.getAssociatedClass();
		boolean candkeyisprimaryindex=false;
		if (associatedClass != null) {
            MIRCandidateKey mirpk = associatedClass.getPrimaryCandidateKey();
			// The index counts as the primary one when its name equals the primary key's name.
			if (mirpk != null && mirpk.getName().equals(index.getName()))
				candkeyisprimaryindex = true;
			}
		final MIRIterator indexMembers=index.getIndexMemberIterator();
		MIRIndexMember indexMemberfound=null;
		boolean attributepresent=false;
		while (indexMembers.hasNext()) {
			indexMemberfound= (MIRIndexMember) indexMembers.next();
			MIRAttribute indexMembersAttribute = indexMemberfound.getAttribute();
			if (attr!=null && attr==indexMembersAttribute) {
				attributepresent=true;
				break;
			}
		}

		if (attributepresent){
			// An attribute already in the index only gets its sort order and position refreshed
			// when this is the primary key's index. For any other index, a repeated column row
			// changes nothing.
			if (candkeyisprimaryindex) fixIndexMemberSortAndPosition(indexMemberfound,AscOrDesc, ordinalPosition);
			return;
					}
		MIRIndexMember indexMember = new MIRIndexMember();
		indexMember.addIndex(index);
		indexMember.addAttribute(attr);
		fixIndexMemberSortAndPosition(indexMember,AscOrDesc, ordinalPosition);
	}

	/**
	 * Creates an index.
	 */
	private MIRIndex importIndex(final MIRClass klass, MIRIndex index, final ResultSet indexRS) throws SQLException {
		// getIndexInfo columns: 4 NON_UNIQUE, 5 INDEX_QUALIFIER, 6 INDEX_NAME, 7 TYPE, 8
		// ORDINAL_POSITION, 9 COLUMN_NAME, 10 ASC_OR_DESC. ORDINAL_POSITION is 1-based, so 1
		// becomes 0.
		boolean nonUnique = indexRS.getBoolean(4);
		String qualifier = indexRS.getString(5);
		String indexName = indexRS.getString(6);
		short ordinalPosition = (short)(indexRS.getShort(8) - 1);
		String colName = indexRS.getString(9);
		String AscOrDesc = indexRS.getString(10);
		boolean Unique = !nonUnique;
		short typeIndex = DatabaseMetaData.tableIndexOther;
		// TYPE is not read for DB_TYPE_ACCESS, so those indexes are never clustered.
		if (databaseType != DB_TYPE_ACCESS) { //Access compatibility
			typeIndex = indexRS.getShort(7);
		}
		boolean Clustered = (typeIndex == DatabaseMetaData.tableIndexClustered);

		// A missing name falls back to the qualifier, then to "".
		if (indexName == null) indexName = qualifier;
		if (indexName == null) indexName= "";
		//search attribute
		final MIRAttribute attr = (MIRAttribute) klass.getFeature(colName);
		if (attr == null) {
			MBI_JDBC.MSG_INDEX_COLUMN_ERROR.log(logger, indexName, colName);
			// Returning the previous index keeps it running for the next row.
			return (index);
		}
		MIRCandidateKey mirpk = null;
		//find primary key
		mirpk = klass.getPrimaryCandidateKey();
		// getIndexInfo returns the rows of one index together, in ORDINAL_POSITION order. A row
		// naming the same index as the previous row adds a column to it, and a new name starts a
		// new index through createOrFixMirIndex.
		if (index != null && index.getName().equals(indexName)) {
			//attach the column to the index
		} else {
			//create the index
			index = createOrFixMirIndex(klass, true, indexName, nonUnique,Clustered);
			// When getPrimaryKeys gave no primary key, a unique index named "PrimaryKey" on
			// DB_TYPE_ACCESS becomes the primary key, starting with this row's column.
			if (databaseType == DB_TYPE_ACCESS && mirpk == null && !nonUnique && "PrimaryKey".equals(indexName)) {
				// build the primary key from the Access index named "PrimaryKey"
				mirpk = new MIRCandidateKey();
				mirpk.setName(indexName);
				mirpk.setPhysicalName(indexName);
				mirpk.setUniqueKey(!nonUnique);
				mirpk.addAssociatedClass(klass);
				mirpk.addPrimaryOfClass(klass);
				mirpk.addIndex(index);
				mirpk.addAttribute(attr);
			}
		}
		final ObjectUserData oud = getObjectUserData(attr);
		// && binds tighter than ||, so this reads (Unique and nullability still unknown) or
		// (DB_TYPE_ACCESS and a primary key exists). A unique index marks a column not-null only
		// when getColumns left its nullability unknown.
		if (Unique && oud.nullable == DatabaseMetaData.columnNullableUnknown || (databaseType == DB_TYPE_ACCESS && mirpk != null)) {
			attr.setOptional(false);
			oud.nullable = DatabaseMetaData.columnNoNulls;
		}
		addOrFixIndexMember(index,attr, ordinalPosition,AscOrDesc);
		return (index);
	}

	private void importStoredProcedures() throws MIRException, SQLException {
		//Impossible get meta informations
		if (databaseType == DB_TYPE_ACCESS) return;

		//Use a option
		if (!importStoredProcedures) return;

		try {
			//Import of the stored procedure definitions
			MBI_JDBC.MSG_PROCEDURES.log(logger);
			// All procedures are read, and procRS is closed, before any getProcedureColumns call.
			MIRArrayList vctStoredProcedures = new MIRArrayList();

			ResultSet procRS = getMetadata().getProcedures(catalog, schema, pattern);

			try {
				while (procRS.next()) {
					MIRStoredProcedure mirstoredprocedure = importProcedure(procRS);
					if (mirstoredprocedure != null) {
						vctStoredProcedures.add(mirstoredprocedure);
					}
				}
			} finally {
				procRS.close();
			}

			//Import of the arguments
			int iSP = vctStoredProcedures.size();
			MBI_JDBC.MSG_ARGUMENTS.log(logger);
			for (int ii = 0; ii < iSP; ii++) {
				MIRStoredProcedure mirstoredprocedure = (MIRStoredProcedure) vctStoredProcedures.get(ii);

				if (mirstoredprocedure.getDesignPackage() != null) {
					String procSchem = getObjectUserData(mirstoredprocedure.getDataPackage()).schemaName;
					String procName = mirstoredprocedure.getName();
					// A procedure renamed for a duplicate name keeps its database name as physical name.
					String dbProcName = mirstoredprocedure.getPhysicalName().length() > 0 ? mirstoredprocedure.getPhysicalName() : procName;
					ResultSet argsRS = getMetadata().getProcedureColumns(catalog, procSchem, dbProcName, pattern);
					short ordP = 0;
					try {
						while (argsRS.next()) {
							ordP = importSPColumn(mirstoredprocedure, argsRS, ordP);
						}
					} finally {
						argsRS.close();
					}

					if (mirstoredprocedure.getReturnType() == null) {
						//add an int return type
						mirstoredprocedure.addReturnType(typeMapping.importType(null, java.sql.Types.INTEGER, "int", 0, 0));
					}
					// strip the ";1" procedure number suffix from the name
					if (procName.endsWith(";1")) {
						// The suffix is stripped only after getProcedureColumns was called with
						// the full name: "proc;1" becomes "proc".
						mirstoredprocedure.setName(procName.substring(0, procName.length() - 2));
					}
				}
			}
			// attach Oracle procedures to the tables they depend on
			if (databaseType == DB_TYPE_ORACLE) {
				MIRIterator itRol = schemas.iteratorEx();
				while (itRol.hasNext()) {
					linkOracleStoredProcedures((MIRDatabaseSchema) itRol.next());
				}
			}
		} catch (SQLException e) {
			//Empty list:the action was not implemented
			if (!"IM001".equals(e.getSQLState())) {
				// SQLState IM001 means the driver does not implement the call, and the import
				// continues without procedures.
				throw e;
			}
		}
	}

	/**
	 * Creates the model.
	 * @return MIRModel the created model.
	 */
	public MIRModel run() throws MIRSQLException, MIRException {
		// everything is wrapped inside a try-catch section because exceptions can occur
		// at any point
		try {
			if (databaseType == DB_TYPE_ACCESS) { // ignore schema & catalog options
				if (catalog != null && catalog.length() > 0) {
					MBI_JDBC.MSG_ACCESS_CATALOG.log(logger);
				}
				catalog = null; // force null for get*() methods
				schema = null; // force null for get*() methods
			}
			// set up the model
			model = new MIRModel();
			typeMapping = new TypeMapping(this, logger);
			// The model is named after the catalog. When the catalog is null it is named after the
			// schema, and when both are empty it gets "Database".
			if (catalog == null) {
				if (schema == null || schema.length() == 0) {
					model.setName(DEFAULT_MODEL_NAME);
				} else {
					model.setName(schema);
				}
			} else {
				if (catalog.length() == 0) {
					model.setName(DEFAULT_MODEL_NAME);
				} else {
					// remove MDB path (if MDB file)
					int idx = -1;
					if (databaseType == DB_TYPE_ACCESS && (idx = catalog.lastIndexOf('\\')) > 0) {
						model.setName(catalog.substring(idx + 1));
					} else {
						model.setName(catalog);
					}
				}
			}

			// An empty schema becomes the pattern "%", which matches every schema. For
			// DB_TYPE_ACCESS it stays null.
			if (schema == null || schema.length() == 0) {
				if (databaseType != DB_TYPE_ACCESS)
					schema = pattern;
			}

			// Oracle specific model properties
			if (databaseType == DB_TYPE_ORACLE) {
				importOracleModelProperties();
			}

			// import a meta data object for the types
			MBI_JDBC.MSG_TYPES.log(logger);
			// Types are imported before tables because importColumn maps every column through
			// typeMapping.
			ResultSet typesRS = getMetadata().getTypeInfo();
			try {
				while (typesRS.next()) {
					CreateType(typesRS);
				}
			} finally {
				typesRS.close();
			}

			// import each table using their meta data
			final String[] supportedTypes = new String[] {
				"TABLE", "VIEW", "NICKNAME", "SYSTEM TABLE", "INOPERATIVE VIEW", "MATERIALIZED QUERY TABLE", "ALIAS", "SYNONYM",
				"SYSTEM VIEW"
			};

			MBI_JDBC.MSG_TABLES.log(logger);
			// This pass only logs table types that are missing from supportedTypes. getTables
			// below already filters on that list.
			ResultSet typeRS = getMetadata().getTableTypes();
			try {
				while (typeRS.next()) {
					String type = typeRS.getString(1);
					boolean found = false;
					for (int i = 0; i < supportedTypes.length; i++) {
						if (type.trim().equals(supportedTypes[i])) {
							found = true;
							break;
						}
					}
					if (!found) {
						MBI_JDBC.MSG_NOT_SUPPORTED_TABLE.log(logger, type);
					}
				}
			} finally {
				typeRS.close();
			}

			ResultSet tablesRS = getMetadata().getTables(catalog, schema, pattern, supportedTypes);
			boolean atLeastOne = false;
			try {
				while (tablesRS.next()) {
					importTable(tablesRS);
					// This is set for every row the driver returns, even rows importTable skips.
					atLeastOne = true;
				}
			} finally {
				tablesRS.close();
			}
			if (!atLeastOne) {
				throw new MIRException(MBI_JDBC.MSG_NO_TABLES.getMessage());
			}

			MBI_JDBC.MSG_COLUMNS.log(logger);
			//Enumerator on classe or on view
			final MIRIterator i1 = classes.iteratorEx();
			// Columns and keys are read only after every table exists, since foreign keys look up
			// the referencing class by name in its package.
			while (i1.hasNext()) {
				String qN = null;
				final MIRClassifier classifier = (MIRClassifier) i1.next();
				// The log name is "schema.table", or the bare table name when the schema package
				// name is empty.
				if (classifier.getDataPackage().getName().length() > 0) {
					qN = classifier.getDataPackage().getName() + "." + classifier.getName();
				} else {
					qN = classifier.getName();
				}
				if (classifier.getElementType() == 13) {
					MBI_JDBC.MSG_TABLE.log(logger, qN);
					importFeatures(classifier);
					if (!getObjectUserData(classifier).isView) {
						importKeys((MIRClass) classifier);
					}
				} else if (classifier.getElementType() == 25) {
					MBI_JDBC.MSG_SQLVIEW.log(logger, qN);
					importFeatures(classifier);
				}
			}
			importStoredProcedures();
			// create a meta data origin object in the model
			final MIRMetadataOrigin metadataOrigin = new MIRMetadataOrigin();
			model.addMetadataOrigin(metadataOrigin);
			metadataOrigin.setVendorName("Sun - JavaSoft");
			metadataOrigin.setToolName("JDBC Driver");
			metadataOrigin.setToolVersion("1.0/2.0");
			metadataOrigin.setFormatName("jdb");
			metadataOrigin.setFormatVersion("");
			metadataOrigin.setBridgeName("MIRJDBCImport");
			metadataOrigin.setBridgeVersion("");
			metadataOrigin.setSource("");
			metadataOrigin.setResourceType("REL");//relational database
			//validate model:
			validateModel();
			typeMapping.linkTypes();
			//Foreign key support
			if (errorForeignKeys != null) {
				// Reported once here, with the message of the first foreign-key failure kept by
				// importKeys.
				MBI_JDBC.MSG_CANNOT_GET_FOREIGN_KEY.log(logger, dbProductName);
				MBI_JDBC.MSG_FOREIGN_KEY_ERROR.log(logger, errorForeignKeys);
			}
		} catch (SQLException e) {
			throw new MIRSQLException(e, MBI_JDBC.MSG_SQL_EXCEPTION_CAUGHT.getMessage(dbProductName,e.getLocalizedMessage() + "ErrorCode(" + e.getErrorCode() + ") SQLState(" + e.getSQLState() + ")"));
		}
		return this.model;
	}

	/**
	 * firstTable turns false after the first importFeatures call. getForeignKeys turns false after
	 * the first foreign-key failure, so later tables skip foreign keys. lastIndexId holds the
	 * Teradata index id of the previous relationship row.
	 */
	private boolean firstTable = true;
	private boolean getForeignKeys = true;
	int lastIndexId;

	/**
	 * Import features of a class or view
	 *
	 */
	private void importFeatures(final MIRClassifier classifier) throws MIRException, SQLException {
		final String tableName = classifier.getName();
		//List columns according to their order of appearance of the table
		boolean needOrdinalPosition = true;
		{
			final String schem = getObjectUserData(classifier.getDataPackage()).schemaName;
			// A failing column query is swallowed, leaving the classifier without new columns.
			try {
				ResultSet colsRS = getColumns(schem, tableName);
				short ordP = 0;
				try {
					while (colsRS.next()) {
						MIRFeature f = importColumn(classifier, colsRS, ordP++);
						// needOrdinalPosition stays true only when every column got position 0 or
						// less.
						if (f.getPosition() > 0)
							needOrdinalPosition = false;
					}
				} finally {
					colsRS.close();
				}
			} catch (SQLException e) {
			}
		}

		//when the driver gives no ordinal positions, use the order in which the columns were read
		if (needOrdinalPosition) {
			final MIRIterator itFeat = classifier.getFeatureIterator();
			while (itFeat.hasNext()) {
				final MIRFeature feat = (MIRFeature) itFeat.next();
				feat.setPosition(getObjectUserData(feat).columnPosition);
			}
		} else {
			//Renumber by position
			MIRIterator it5 = classifier.getFeatureByPosition().iteratorEx();
			short ordP = 0;
			while (it5.hasNext()) {
				MIRFeature feature = (MIRFeature) it5.next();
				feature.setPosition(ordP++);
			}
		}

		if (getObjectUserData(classifier).isView) {
			firstTable = false;
			//Views imported as tables: connect the types not yet in the model
			final MIRIterator itAtt = classifier.getFeatureIterator();
			while (itAtt.hasNext()) {
				final MIRAttribute f = (MIRAttribute) itAtt.next();
				final MIRType t = f.getType();
				// Only types that no model owns yet are connected to the attribute. A column whose
				// type mapping failed has none here and gets the root type in fixTypes.
				if (t != null && t.getModel() == null) {
					typeMapping.connectType((MIRDerivedType) t, f, null);
				}
			}
		} else {
			firstTable = false;
		}
	}

	/**
	 * Gets all dependencies (keys) for a given class and populates the model
	 * accordingly.
	 *
	 * @param miriTable class to retrieve keys for.
	 */
	private void importKeys(final MIRClass miriTable) throws MIRException, SQLException {
		final String tableName = miriTable.getName();
		// The catalog name comes from the catalog package that holds the schema package.
		final String catName = getObjectUserData(miriTable.getDataPackage().getParentPackage()).catalogName;
		final String schemaName = getObjectUserData(miriTable.getDataPackage()).schemaName;

		//get primary keys
		try {
			ResultSet pkRS = getMetadata().getPrimaryKeys(catalog, schemaName, tableName);
			try {
				if (pkRS.next()) {
					// There is a primary key, create it and import key attributes
					MIRCandidateKey key = new MIRCandidateKey();
					key.addPrimaryOfClass(miriTable);
					key.setUniqueKey(true);

					MIRIndex idx = new MIRIndex();
					idx.setUnique(true);
					idx.addKey(key);
					idx.addAssociatedClass(miriTable);
					do {
						importPrimaryKey(miriTable, key, pkRS);
					} while (pkRS.next());
					key.addAssociatedClass(miriTable);
				}
			} finally {
				pkRS.close();
			}
		} catch (SQLException e) {
			// exception ignored if it is the "method not implemented" one
			final String sqlState = e.getSQLState();
			// Only IM001 or a null SQLState is tolerated. Any other state aborts the import.
			if (sqlState != null && !sqlState.equals("IM001")) {
				throw e;
			}
			//don't complain about primary keys once already complained about the first table
			if (firstTable && databaseType != DB_TYPE_ACCESS) {
				MBI_JDBC.MSG_CANNOT_GET_PRIMARY_KEY.log(logger, dbProductName);
			}
		}

		// import indexes
		try {
			// unique=false asks for all indexes, and approximate=true allows cached values.
			// Statistic rows are skipped below.
			ResultSet indexesRS = getMetadata().getIndexInfo(catalog, schemaName, tableName, false, true);
			try {
				MIRIndex idx = null;
				while (indexesRS.next()) {
					if (indexesRS.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic)
						continue; //ignore this
					// importIndex returns the index it filled, so consecutive rows of one index
					// extend it.
					idx = importIndex(miriTable, idx, indexesRS);
				}
			} catch (SQLException e) {
				// A failure part-way keeps the indexes read so far and skips the rest.
				e.printStackTrace();
			} finally {
				indexesRS.close();
			}
		} catch (SQLException e) {
			//ignore: index is optional
		}

		// This also finds a primary key built by importIndex from a DB_TYPE_ACCESS "PrimaryKey"
		// index.
		final MIRCandidateKey foundPk = miriTable.getPrimaryCandidateKey();
		//Teradata: delete the single other candidate key whose index duplicates the primary key index
		if (databaseType == DB_TYPE_TERADATA && foundPk != null && foundPk.getIndex() != null) {
			final MIRIndex pkIdx = foundPk.getIndex();
			MIRCandidateKey otherPK = null;
			MIRIndex otherInd = null;
			final MIRIterator itKeys = miriTable.getKeyIterator();
			while (itKeys.hasNext()) {
				final MIRKey eltt = (MIRKey) itKeys.next();
				if (eltt.getElementType() == 22) continue;
				if (eltt == foundPk) continue;
				final MIRCandidateKey pk2 = (MIRCandidateKey) eltt;
				final MIRIndex idx2 = pk2.getIndex();
				//check members
				MIRIterator itPKIndmemb = pkIdx.getIndexMemberByPosition().iteratorEx();
				MIRIterator itSecIndMemb = idx2.getIndexMemberByPosition().iteratorEx();
				boolean match = pkIdx.getIndexMemberCount() == idx2.getIndexMemberCount();
				while (match && itPKIndmemb.hasNext()) {
					final MIRIndexMember pkElt = (MIRIndexMember)itPKIndmemb.next();
					final MIRIndexMember otherElt = (MIRIndexMember)itSecIndMemb.next();
					// A primary-key member with sort order 0 matches any sort order on the other
					// index. Otherwise attributes and sort orders must agree position by position,
					// and the member counts must be equal.
					match = match && (pkElt.getAttribute() == otherElt.getAttribute()) && (pkElt.getSortOrder() == otherElt.getSortOrder() || pkElt.getSortOrder() == 0);
				}
				// A second match clears the first and ends the loop, so another key is deleted
				// only when exactly one key duplicates the primary-key index.
				if (match) {
					if (otherPK != null) {
						otherPK = null;
						break;
					}
					otherPK = pk2;
					otherInd = idx2;
				}
			}
			if (otherPK != null) {
				otherPK.delete(true);
				otherInd.delete(true);
			}
		}

		if (getForeignKeys) {
			// import foreign keys
			if (databaseType == DB_TYPE_ACCESS) {
				final java.sql.Statement fkStatement = getConnection().createStatement();

				try {
					// Rows are the relationships that reference this table. The table name is
					// embedded as a quoted literal.
					ResultSet fkRS = fkStatement.executeQuery("select szColumn, szReferencedColumn, szObject, szRelationship, icolumn from MSysRelationships where szReferencedObject='" + sqlLiteral(tableName) + "'");
					try {
						// Without a primary key there is nothing to reference, and the table is
						// logged if any relationship points to it.
						if (foundPk == null) {
							if (fkRS.next()) {
								MBI_JDBC.MSG_NO_PRIMARY_FOR_FOREIGN_KEY.log(logger, tableName);
							}
						} else {
							MIRForeignKey foreignKey = null;
							while (fkRS.next()) {
								foreignKey = ImportExportedKeyAccess(foundPk, foreignKey, fkRS, catName);
							}
						}
					} finally {
						fkRS.close();
					}
				} catch (SQLException e) {
					errorForeignKeys = e.getMessage();
					getForeignKeys = false;
				} finally {
					fkStatement.close();
				}
			} else if (databaseType == DB_TYPE_TERADATA) {
				final java.sql.Statement fkStatement = getConnection().createStatement();

				try {
					StringBuffer queryBuffer = new StringBuffer();
					queryBuffer.append("select ");
					queryBuffer.append("ChildDB, IndexID, IndexName, ");
					queryBuffer.append("ChildTable, ChildKeyColumn, ");
					queryBuffer.append("ParentTable, ParentKeyColumn ");
					queryBuffer.append("from DBC.All_RI_Parents ");
					queryBuffer.append("where ChildDB=ParentDB and ChildDB='");
					queryBuffer.append(sqlLiteral(schemaName));
					queryBuffer.append("' and ParentTable='");
					queryBuffer.append(sqlLiteral(tableName));
					queryBuffer.append("' ");
					queryBuffer.append("order by ParentTable, IndexName");
					ResultSet teradataRelationshipRS = fkStatement.executeQuery(queryBuffer.toString());
					try {
						if (foundPk == null) {
							if (teradataRelationshipRS.next()) {
								MBI_JDBC.MSG_NO_PRIMARY_FOR_FOREIGN_KEY.log(logger, tableName);
							}
						} else {
							MIRForeignKey foreignKey = null;
							// Reset for each table, so the first row always starts a new foreign
							// key.
							lastIndexId = -1;
							while (teradataRelationshipRS.next()) {
								foreignKey = ImportExportedKeyTeradata(foundPk, foreignKey, teradataRelationshipRS, schemaName);
							}
						}
					} finally {
						teradataRelationshipRS.close();
					}

				} catch (SQLException e) {
					errorForeignKeys = e.getMessage();
					this.getForeignKeys = false;
				} finally {
					fkStatement.close();
				}

			} else if (foundPk != null) {
				// Other databases use getExportedKeys, and only for tables that have a primary
				// key.
				ResultSet fkRS = null;
				try {
					fkRS = getMetadata().getExportedKeys(catalog, schemaName, tableName);
					try {
						MIRForeignKey foreignKey = null;
						while (fkRS.next()) {
							foreignKey = ImportExportedKey(foundPk, foreignKey, fkRS);
						}
					} finally {
						fkRS.close();
					}
				} catch (SQLException e) {
					// IM001 turns foreign keys off for the rest of the import. Any other state
					// aborts it.
					if (!"IM001".equals(e.getSQLState())) {
						throw e;
					}
					errorForeignKeys = e.getMessage();
					getForeignKeys = false;
				}
			}
		}
		// Runs for every table, whether or not any keys were found.
		typeMapping.setConstraints(catalog, schemaName, miriTable);
		firstTable = false;
	}

	private MIRForeignKey ImportExportedKey(final MIRCandidateKey pk, final MIRForeignKey fKey, final String colPK, final String catName, final String schemaName, final String tableName, final String colName, final String FK_NAME, final short cseq) throws SQLException {
		MIRAttribute prim = pk.getAttribute(colPK);
		// Every skip path returns fKey unchanged, so the caller's running foreign key survives a
		// skipped row.
		if (prim == null) {
			MBI_JDBC.MSG_INTERNAL_ERROR.log(logger, "attribute " + colPK + " is not in the primary key of class " + pk.getAssociatedClass().getName());
			return fKey;
		}

		// A referencing table in a catalog other than the imported one is logged and skipped. A
		// null catalog on either side disables this check.
		if (catalog != null && catName != null && !catName.equals(catalog)) {
			MBI_JDBC.MSG_REFERENCE_ACROSS_MODELS.log(logger, "<" + catalog + ">", "<" + catName + ">");
			return fKey;
		}

		final MIRDesignPackage iFpack = getPackage(getSchema(schemaName, getCatalog(catName)));
		if (iFpack == null) {
			MBI_JDBC.MSG_INTERNAL_ERROR.log(logger, "iFpack is invalid");
			return fKey;
		}
		final MIRClass fKInterface = (MIRClass) getClass(iFpack, tableName);
		if (fKInterface == null) {
			MBI_JDBC.MSG_INTERNAL_ERROR.log(logger, "Could not retrieve table " + tableName);
			return fKey;
		}

		MIRForeignKey foreignKey = fKey;
		// A running foreign key is only extended while rows stay on the same referencing table. A
		// row for another table starts a new key.
		if (foreignKey != null && fKInterface != foreignKey.getAssociatedClass()) {
			foreignKey = null;
		}

		MIRAttribute attr = (MIRAttribute) fKInterface.getFeature(colName);
		// When FK_NAME differs on the same table, an existing foreign key of that name on this
		// primary key is reused. This way, rows of two foreign keys that arrive interleaved still
		// group by name.
		if (foreignKey != null && FK_NAME != null && !FK_NAME.equals(foreignKey.getName())) { //to aggregate on rule name
			//look for an existing foreign key with that name on the same candidate key
			boolean found = false;
			final MIRIterator ppItr = fKInterface.getKeyIterator();
			while (ppItr.hasNext()) {
				final MIRKey pp = (MIRKey) ppItr.next();
				if (pp.getElementType() == 22 &&
						((MIRForeignKey) pp).getCandidateKey() == pk &&
						pp.getName().equals(FK_NAME)) {
					foreignKey = (MIRForeignKey) pp;
					found = true;
					break;
				}
			}
			if (!found) {
				foreignKey = null;
			}
		}

		if (foreignKey == null) {
			foreignKey = new MIRForeignKey();
			if (FK_NAME != null) {
				foreignKey.setName(FK_NAME);
				foreignKey.setPhysicalName(FK_NAME);
			}
			foreignKey.addCandidateKey(pk);
			foreignKey.addAssociatedClass(fKInterface);

			//add association, it's roles and roleattributes to class diagram
			MIRAssociationRole dstRole = new MIRAssociationRole();
			// The referencing side may hold any number of rows. The source role's multiplicity is
			// set later by setAggregation.
			dstRole.setMultiplicity("0..*");
			//add the dest role to the foreign key class
			fKInterface.addAssociationRole(dstRole);
			dstRole.addForeignKey(foreignKey);

			MIRAssociation association = new MIRAssociation();
			iFpack.addModelElement(association);
			association.addAssociationRole(dstRole);

			MIRAssociationRole srcRole = new MIRAssociationRole();
			srcRole.setSource(true);
			association.addAssociationRole(srcRole);
			//add the source role to the primary assoc class
			pk.getAssociatedClass().addAssociationRole(srcRole);
		}
		// A referencing column that is missing from the class is created here, for example when
		// its column query failed, so the foreign key still gets an attribute.
		if (attr == null) {
			attr = new MIRAttribute();
			attr.setName(colName);
			fKInterface.addFeature(attr);
		}
		foreignKey.addAttribute(attr);
		// A role name map is recorded only when the columns are named differently, for example
		// CUST_ID referencing ID.
		if (!colName.equals(colPK)) {
			//add a role name map between the two column names
			final MIRAssociationRoleNameMap mapping = new MIRAssociationRoleNameMap();
			foreignKey.addAssociationRoleNameMap(mapping);
			mapping.addDestinationAttribute(attr);
			mapping.addSourceAttribute(prim);
		}
		return foreignKey;
	}

	private MIRForeignKey ImportExportedKeyAccess(final MIRCandidateKey pk, final MIRForeignKey foreignKey, final ResultSet rs, final String catName) throws SQLException {
		final String fKColumnNameAar = rs.getString(1);		//szColumn
		final String pKColumnNameAar = rs.getString(2);		//szReferencedColumn
		final String fKTableNameAar = rs.getString(3);		//szObject
		final String fKNameAar = rs.getString(4);			//szRelationship

		// A null schema makes getSchema use the schema package named "", the same one tables get
		// when the driver reports no schema.
		final MIRForeignKey fkAAR = ImportExportedKey(pk, foreignKey, pKColumnNameAar, catName, null, fKTableNameAar, fKColumnNameAar, fKNameAar, rs.getShort(5));
		if (fkAAR == null)
			return fkAAR;

		fkAAR.getAssociationRole().getAssociation().setName(fKNameAar);

		//get the already existing key which has the same name and keep a single index
		final MIRIterator ppItr = fkAAR.getAssociatedClass().getKeyIterator();
		ppItr.setKey(fKNameAar, true);
		while (ppItr.hasNext()) {
			MIRKey pp = (MIRKey) ppItr.next();
			//is it a fkey
			if (pp.getElementType() != 22) {
				MIRIndex ind1 = pp.getIndex();
				MIRIndex ind2 = fkAAR.getIndex();
				if (ind1 != null) {
					if (ind2 != null) {
						//compare definitions & keep only one of the two indexes
						MIRIterator itPKIndmemb = ind1.getIndexMemberByPosition().iteratorEx();
						MIRIterator itSecIndMemb = ind2.getIndexMemberByPosition().iteratorEx();
						boolean match = ind1.getIndexMemberCount() == ind2.getIndexMemberCount();
						while (match && itPKIndmemb.hasNext()) {
							MIRIndexMember elt1 = (MIRIndexMember)itPKIndmemb.next();
							MIRIndexMember elt2 = (MIRIndexMember)itSecIndMemb.next();
							match = match && (elt1.getAttribute() == elt2.getAttribute());
						}
						// If both indexes have the same attributes in the same positions, the
						// foreign key's own index is deleted. Otherwise the other key's index is
						// deleted. Either way the foreign key ends with exactly one index, and
						// ind1 moves to it whenever ind2 is gone.
						if (match) {
							ind2.delete(false);
							ind2 = null;
						} else {
							ind1.delete(false);
							ind1 = null;
						}
					}
					if (ind2 == null) {
						pp.removeIndex();
						fkAAR.addIndex(ind1);
					}
				}
				pp.isolate();
				break;
			}
		}
		return fkAAR;
	}

	private MIRForeignKey ImportExportedKeyTeradata(final MIRCandidateKey pk, MIRForeignKey foreignKey, final ResultSet rs, final String schemaName)
			throws SQLException {
		final short indexID = rs.getShort(2);
		String colPK = rs.getString(7);				//ParentKeyColumn
		String fkTableName = rs.getString(4);		//ChildTable
		String colName = rs.getString(5);			//ChildKeyColumn
		String FK_NAME = rs.getString(3);			//IndexName
		short cseq = 0;

		// Names are trimmed because getFeature and getClass below compare names exactly.
		if (colPK!=null) colPK=colPK.trim();
		if (fkTableName!=null) fkTableName=fkTableName.trim();
		if (colName!=null) colName=colName.trim();
		if (FK_NAME!=null) FK_NAME=FK_NAME.trim();

		//a new index id starts a new foreign key
		if (lastIndexId != indexID) {
			foreignKey = null;
			lastIndexId = indexID;
		}

		MIRForeignKey zfKey = ImportExportedKey(pk, foreignKey, colPK, catalog, schemaName, fkTableName, colName, FK_NAME, cseq);

		if (zfKey == null)
			return zfKey;

		if (FK_NAME!=null)
			zfKey.getAssociationRole().getAssociation().setName(FK_NAME);

		return zfKey;
	}

	/**
	 * Import a foreign key
	 */
	private MIRForeignKey ImportExportedKey(final MIRCandidateKey pk, final MIRForeignKey fKey, final ResultSet rs) throws SQLException {
		// getExportedKeys columns: 4 PKCOLUMN_NAME, 5 FKTABLE_CAT, 6 FKTABLE_SCHEM, 7
		// FKTABLE_NAME, 8 FKCOLUMN_NAME, 9 KEY_SEQ, 10 UPDATE_RULE, 11 DELETE_RULE, 12 FK_NAME.
		final String colPK = rs.getString(4);		//Primary key
		final String fKCatName = rs.getString(5);
		final String fKSchemaName = rs.getString(6);
		final String fKTableName = rs.getString(7);	//Foreign key
		final String colName = rs.getString(8);		//Foreign key
		final short cseq = rs.getShort(9);
		final short updateRule = rs.getShort(10);
		final short deleteRule = rs.getShort(11);

		final MIRForeignKey zfKey = ImportExportedKey(pk, fKey, colPK, fKCatName, fKSchemaName, fKTableName, colName, rs.getString(12), cseq);
		if (zfKey == null)
			return zfKey;

		// Example: update rule importedKeyCascade and delete rule importedKeyNoAction give
		// "UPDATE_RULE=Cascade\nDELETE_RULE=None\n". An unrecognised rule adds nothing after "=",
		// not even the newline.
		String FK_text = "UPDATE_RULE=";
		switch (updateRule) {
			case DatabaseMetaData.importedKeyCascade:
				FK_text += "Cascade" + '\n';
				break;
			case DatabaseMetaData.importedKeyRestrict:
				FK_text += "Restrict" + '\n';
				break;
			case DatabaseMetaData.importedKeySetNull:
				FK_text += "Null" + '\n';
				break;
			case DatabaseMetaData.importedKeyNoAction:
				FK_text += "None" + '\n';
				break;
			case DatabaseMetaData.importedKeySetDefault:
				FK_text += "Default" + '\n';
				break;
			default:
				break;
		}

		FK_text += "DELETE_RULE=";
		switch (deleteRule) {
			case DatabaseMetaData.importedKeyCascade:
				FK_text += "Cascade" + '\n';
				break;
			case DatabaseMetaData.importedKeyRestrict:
				FK_text += "Restrict" + '\n';
				break;
			case DatabaseMetaData.importedKeySetNull:
				FK_text += "Null" + '\n';
				break;
			case DatabaseMetaData.importedKeyNoAction:
				FK_text += "None" + '\n';
				break;
			case DatabaseMetaData.importedKeySetDefault:
				FK_text += "Default" + '\n';
				break;
			default:
				break;
		}
		// This is rewritten for each column row of the same foreign key, so the text from the last
		// row stays.
		zfKey.getAssociationRole().setExtraConstraint(FK_text);
		return zfKey;
	}

	/**
	 * @return whether stored procedures are imported
	 */
	public boolean isImportStoredProcedures() {
		return this.importStoredProcedures;
	}

	/**
	 * @param importProcedures whether stored procedures are imported
	 */
	public void setImportStoredProcedures(final boolean importProcedures) {
		this.importStoredProcedures = importProcedures;
	}

	/**
	 * @return whether synonyms are imported
	 */
	public boolean isImportSynonyms() {
		return this.importSynonyms;
	}

	/**
	 * @param importSynonyms whether synonyms are imported
	 */
	public void setImportSynonyms(final boolean importSynonyms) {
		this.importSynonyms = importSynonyms;
	}

	/**
	 * @return whether system tables, views and procedures are imported
	 */
	public boolean isImportSystemClassifiers() {
		return this.importSystemClassifiers;
	}

	/**
	 * @param importSystemClassifiers whether system tables, views and procedures are imported
	 */
	public void setImportSystemClassifiers(final boolean importSystemClassifiers) {
		this.importSystemClassifiers = importSystemClassifiers;
	}

	/**
	 * @return the view import option
	 */
	public String getImportViews() {
		return this.importViews;
	}

	/**
	 * @param importViews the view import option
	 */
	public void setImportViews(final String importViews) {
		this.importViews = importViews;
	}

	/**
	 * @return the imported model
	 */
	public MIRModel getModel() {
		return this.model;
	}

	/**
	 * @param model the model
	 */
	public void setModel(final MIRModel model) {
		this.model = model;
	}

	/**
	 * @return the database type
	 */
	public int getDatabaseType() {
		return this.databaseType;
	}

	/**
	 * @param type the database type
	 */
	public void setDatabaseType(final int type) {
		this.databaseType = type;
	}
}
