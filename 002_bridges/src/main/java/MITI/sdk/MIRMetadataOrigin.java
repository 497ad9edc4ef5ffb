/*
 * Records where imported metadata came from as nine strings that can only be written; each stays
 * null until its setter runs, unlike the empty-string defaults used elsewhere in the model.
 */
package MITI.sdk;

/**
 * Where the model's metadata comes from: the tool, its format and the bridge that read it.
 */
public class MIRMetadataOrigin extends MIRModelObject
{
	/**
	 * Several fields share one declaration; each setter stores its argument as given, null
	 * included, with no trimming or checks.
	 */
	private String vendorName, toolName, toolVersion, formatName, formatVersion, bridgeName, bridgeVersion, source, resourceType;

	public short getElementType()
	{
		return 41;
	}

	public void setVendorName(String vendorName)
	{
		this.vendorName = vendorName;
	}

	public void setToolName(String toolName)
	{
		this.toolName = toolName;
	}

	public void setToolVersion(String toolVersion)
	{
		this.toolVersion = toolVersion;
	}

	public void setFormatName(String formatName)
	{
		this.formatName = formatName;
	}

	public void setFormatVersion(String formatVersion)
	{
		this.formatVersion = formatVersion;
	}

	public void setBridgeName(String bridgeName)
	{
		this.bridgeName = bridgeName;
	}

	public void setBridgeVersion(String bridgeVersion)
	{
		this.bridgeVersion = bridgeVersion;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setResourceType(String resourceType)
	{
		this.resourceType = resourceType;
	}
}
