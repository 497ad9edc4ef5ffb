package MITI.util.text;

/**
 * A text known by an id, replaceable by its localization.
 */
public class TextLiteral
{
	private String keyHint;
	private String id;
	private String text;

	/**
	 * Constructor
	 * @param keyHint key text hint, for messages their code
	 * @param id literal id
	 * @param text literal text
	 */
	public TextLiteral(String keyHint, String id, String text)
	{
		this.keyHint = keyHint;
		this.id = id;
		this.text = text;
	}

	public String getKeyHint()
	{
		return keyHint;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	void setText(String text)
	{
		this.text = text;
	}
}
