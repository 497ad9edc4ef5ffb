package MITI.bridges;

import java.io.Serializable;

/**
 * Specifications of a bridge.
 */
public class BridgeSpecifications implements Serializable
{
	/** Methodologies of the bridge's product, such as "Multi-Model" */
	public String productMethodology = "";
}
