package MITI.sdk;

/**
 * A type that features and arguments can have.
 */
public abstract class MIRConcreteType extends MIRType
{
}
