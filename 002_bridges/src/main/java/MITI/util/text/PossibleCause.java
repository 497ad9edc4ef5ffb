package MITI.util.text;

/**
 * A possible cause of a message, shown with it.
 */
public class PossibleCause extends TextLiteral
{
	public PossibleCause(String keyHint, String id, String text)
	{
		super(keyHint, id, text);
	}
}
