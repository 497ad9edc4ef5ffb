package MITI.sdk;

/**
 * An object owned by the model.
 */
public abstract class MIRModelObject extends MIRElement
{
}
