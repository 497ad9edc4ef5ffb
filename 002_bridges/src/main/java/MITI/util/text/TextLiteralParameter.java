package MITI.util.text;

/**
 * Describes one {n} placeholder of a literal text: its index, type and default value.
 */
public class TextLiteralParameter
{
	private int index;
	private String defaultValue;

	public TextLiteralParameter(String index, String type, String defaultValue)
	{
		this.index = Integer.parseInt(index);
		this.defaultValue = defaultValue;
	}

	public int getIndex()
	{
		return index;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}
}
