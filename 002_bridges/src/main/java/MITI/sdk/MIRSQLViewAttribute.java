/*
 * A view column feature that adds one expression string, empty by default and only settable.
 */
package MITI.sdk;

/**
 * A column of a view.
 */
public class MIRSQLViewAttribute extends MIRStructuralFeature
{
	private String expression = "";

	public short getElementType()
	{
		return 26;
	}

	public void setExpression(String expression)
	{
		this.expression = expression;
	}
}
