package MITI.util.text;

/**
 * A bridge option: its parameter id (the name an option is passed under), type, description,
 * enumeration of values and default value.
 */
public class BridgeOptionLiteral extends TextLiteral
{
	private String parameterId;
	private String type;
	private String description;
	private BridgeOptionEnumerationLiteral enumeration;
	private TextLiteral defaultValue;

	public BridgeOptionLiteral(String keyHint, String id, String text, String parameterId, String type, String description,
		BridgeOptionEnumerationLiteral enumeration, TextLiteral defaultValue)
	{
		super(keyHint, id, text);
		this.parameterId = parameterId;
		this.type = type;
		this.description = description;
		this.enumeration = enumeration;
		this.defaultValue = defaultValue;
	}

	public String getParameterId()
	{
		return parameterId;
	}

	public BridgeOptionEnumerationLiteral getEnumeration()
	{
		return enumeration;
	}

	/** Returns the default value, null when the option has none */
	public TextLiteral getDefaultValue()
	{
		return defaultValue;
	}
}
