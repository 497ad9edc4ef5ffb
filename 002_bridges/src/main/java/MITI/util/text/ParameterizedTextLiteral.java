package MITI.util.text;

/**
 * A text literal with {0}, {1} ... placeholders.
 */
public class ParameterizedTextLiteral extends TextLiteral
{
	private TextLiteralParameter[] parameters;

	public ParameterizedTextLiteral(String keyHint, String id, String text, TextLiteralParameter[] parameters)
	{
		super(keyHint, id, text);
		this.parameters = parameters == null ? new TextLiteralParameter[0] : parameters;
	}

	/** Returns a new holder for the values of up to ten parameters, filled with their defaults */
	protected Object prapareForParameters()
	{
		String[] values = new String[Math.max(parameters.length, 10)];
		for (int i = 0; i < parameters.length; i++)
			if (parameters[i].getIndex() < values.length)
				values[parameters[i].getIndex()] = parameters[i].getDefaultValue();
		return values;
	}

	/** Sets the value of the placeholder {index} in the holder */
	public void setParameterValue(Object holder, int index, String value)
	{
		((String[]) holder)[index] = value;
	}

	/** Returns the text with each {n} replaced by the value of the holder */
	public String createParametrizedText(Object holder)
	{
		String[] values = (String[]) holder;
		String text = getText();
		StringBuffer out = new StringBuffer(text.length() + 32);
		int from = 0;
		for (int open = text.indexOf('{'); open >= 0; open = text.indexOf('{', from))
		{
			int close = text.indexOf('}', open);
			int index = -1;
			if (close > open)
			{
				try
				{
					index = Integer.parseInt(text.substring(open + 1, close));
				}
				catch (NumberFormatException e)
				{
					// not a placeholder
				}
			}
			if (index < 0 || index >= values.length)
			{
				out.append(text, from, open + 1);
				from = open + 1;
				continue;
			}
			out.append(text, from, open).append(values[index]);
			from = close + 1;
		}
		out.append(text.substring(from));
		return out.toString();
	}
}
