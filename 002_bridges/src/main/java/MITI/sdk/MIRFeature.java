package MITI.sdk;

/**
 * A feature of a classifier, at a position and of a type.
 */
public abstract class MIRFeature extends MIRModelElement implements MIRObject.Positioned
{
	private short position = 0;

	public short getPosition()
	{
		return position;
	}

	public void setPosition(short position)
	{
		this.position = position;
	}

	public void addType(MIRType type)
	{
		setLink("Type", type, "Feature");
	}

	public MIRType getType()
	{
		return (MIRType) single("Type");
	}

	public MIRClassifier getClassifier()
	{
		return (MIRClassifier) single("Classifier");
	}
}
