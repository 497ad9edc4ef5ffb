package MITI;

/**
 * Checked exception of the bridges and of the model.
 */
public class MIRException extends Exception
{
	public MIRException(String message)
	{
		super(message);
	}

	public MIRException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
