// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic.schemaobjects;

/**
 * A term found by a vocabulary query, at its level in the answer.
 */
public class TermRelationship
{
	private final int level;
	private final Term term;

	public TermRelationship(int level, Term term)
	{
		this.level = level;
		this.term = term;
	}

	public int getLevel()
	{
		return level;
	}

	public Term getTerm()
	{
		return term;
	}
}
