package MITI.sdk;

/**
 * The data types of the model's base types.
 */
public class MIRBaseTypeList
{
	private static final String[] DATA_TYPES = {
		"SQL_UNDEFINED", "SQL_CHAR", "SQL_VARCHAR", "SQL_LONGVARCHAR", "SQL_CLOB", "SQL_NCHAR", "SQL_NVARCHAR",
		"SQL_NCLOB", "SQL_BINARY", "SQL_VARBINARY", "SQL_LONGVARBINARY", "SQL_BLOB", "SQL_BOOLEAN", "SQL_BIT",
		"SQL_TINYINT", "SQL_SMALLINT", "SQL_INTEGER", "SQL_BIGINT", "SQL_DECIMAL", "SQL_NUMERIC", "SQL_REAL",
		"SQL_FLOAT", "SQL_DOUBLE", "SQL_DATE", "SQL_TIME", "SQL_TIMESTAMP"
	};

	/**
	 * Returns the data type of that name, with or without its "SQL_" prefix and in any case:
	 * "SQL_VARCHAR" and "varchar" give "SQL_VARCHAR". "undefined", and any name that is not a data
	 * type, give "SQL_UNDEFINED".
	 */
	public static String getDataTypeName(String name)
	{
		String upper = name.toUpperCase();
		for (int i = 0; i < DATA_TYPES.length; i++)
			if (DATA_TYPES[i].equals(upper) || DATA_TYPES[i].equals("SQL_" + upper))
				return DATA_TYPES[i];
		return DATA_TYPES[0];
	}
}
