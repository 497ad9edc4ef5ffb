package MITI.sdk;

/**
 * Ties a view to a classifier it reads.
 */
public class MIRSQLViewAssociation extends MIRModelElement
{
	public short getElementType()
	{
		return 27;
	}

	public MIRClassifier getSourceClassifier()
	{
		return (MIRClassifier) single("SourceClassifier");
	}

	public MIRSQLViewEntity getDestinationSQLViewEntity()
	{
		return (MIRSQLViewEntity) single("DestinationSQLViewEntity");
	}
}
