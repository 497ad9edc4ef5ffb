package MITI.util.text;

/**
 * The values an enumerated bridge option can take.
 */
public class BridgeOptionEnumerationLiteral extends TextLiteral
{
	private TextLiteral[] values;

	public BridgeOptionEnumerationLiteral(String keyHint, String id, String text, TextLiteral[] values)
	{
		super(keyHint, id, text);
		this.values = values;
	}

	public TextLiteral[] getValues()
	{
		return values;
	}
}
