package MITI.sdk;

import java.util.IdentityHashMap;

/**
 * A user property that the model's objects of one element type can carry, with the value each of
 * them has.
 */
public class MIRPropertyType extends MIRModelObject
{
	private short targetElementType;
	private byte kind;
	private String scope;
	private String defaultValue;
	private String dataType;
	private IdentityHashMap values = new IdentityHashMap();

	/**
	 * Constructor
	 * @param targetElementType element type of the objects that carry the property
	 * @param kind kind of property
	 * @param scope scope, such as "USER"
	 * @param defaultValue default value
	 * @param dataType data type of the values, such as "SQL_VARCHAR"
	 */
	public MIRPropertyType(String name, short targetElementType, byte kind, String scope, String defaultValue, String dataType)
	{
		setName(name);
		this.targetElementType = targetElementType;
		this.kind = kind;
		this.scope = scope;
		this.defaultValue = defaultValue;
		this.dataType = dataType;
	}

	public short getElementType()
	{
		return 40;
	}

	public short getTargetElementType()
	{
		return targetElementType;
	}

	public void setValue(MIRObject element, String value)
	{
		values.put(element, value);
	}

	/** Returns the element's value, the default when it has none */
	public String getValue(MIRObject element)
	{
		return values.containsKey(element) ? (String) values.get(element) : defaultValue;
	}
}
