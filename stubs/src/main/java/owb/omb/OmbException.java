// Stand-in for the OWB repository and its OMB scripting client: see OmbSession.
package owb.omb;

/**
 * An OMB command failed: unknown command or object, or a repository that cannot be read.
 */
public class OmbException extends Exception
{
	public OmbException(String message)
	{
		super(message);
	}
}
