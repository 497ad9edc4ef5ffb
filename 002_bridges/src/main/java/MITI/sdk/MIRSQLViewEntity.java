/*
 * A classifier for a view that holds its statement text, which can be read and written, and a
 * statement type byte that can only be set.
 */
package MITI.sdk;

/**
 * A database view.
 */
public class MIRSQLViewEntity extends MIRClassifier
{
	private String viewStatement = "";
	private byte viewStatementType = 0;

	public short getElementType()
	{
		return 25;
	}

	public String getViewStatement()
	{
		return viewStatement;
	}

	public void setViewStatement(String viewStatement)
	{
		this.viewStatement = viewStatement;
	}

	public void setViewStatementType(byte viewStatementType)
	{
		this.viewStatementType = viewStatementType;
	}
}
