package MITI.bridges;

import java.io.Serializable;

/**
 * A bridge option as passed to a bridge: its name (the option literal's parameter id) and value.
 */
public class OptionInfo implements Serializable
{
	private String name;
	private String value;

	public OptionInfo(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
