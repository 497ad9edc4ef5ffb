package MITI.sdk;

/**
 * A class diagram of a design package, showing model elements.
 */
public class MIRClassDiagram extends MIRModelElement
{
	public short getElementType()
	{
		return 10;
	}

	public void addModelElement(MIRModelElement element)
	{
		link("ModelElement", element, "ClassDiagram");
	}
}
