package MITI.sdk;

/**
 * An element of the model.
 */
public abstract class MIRElement extends MIRObject
{
}
