package MITI.bridges.mimb;

/**
 * This class is a holder for a single
 * key and value.
 */
public class MIRScriptingKeyValuePair
{
	private String key;
	private String value;

	/**
	 * Constructor
	 * @param k the key
	 * @param v the value
	 */
	public MIRScriptingKeyValuePair(String k, String v)
	{
		key = k;
		value = v;
	}

	/**
	 * @return string representation in the quoted form "key=value"
	 */
	public final String toString()
	{
		StringBuffer out = new StringBuffer(128);
		// For key "a" and value "1" this gives "a=1" including the quotes. A null key or value
		// appears as "null".
		out.append('\"').append(key).append('=').append(value).append('\"');
		return out.toString();
	}
}
