package MITI.bridges.jdbc.Import;

import MITI.MIRException;

import java.sql.SQLException;

/**
 * A database failure, with the bridge's message and the driver's exception as cause.
 */
public class MIRSQLException extends MIRException
{
	public MIRSQLException(SQLException cause, String message)
	{
		super(message, cause);
	}
}
