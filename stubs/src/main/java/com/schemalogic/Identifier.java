// Stand-in for the SchemaLogic client library (not served by any registry): see SchemaObjectsDAO.
package com.schemalogic;

/**
 * Identifier of a repository object, written in the repository document as hexadecimal digits.
 */
public class Identifier
{
	private final byte[] bytes;

	public Identifier(String hex)
	{
		if (hex.length() % 2 != 0)
			hex = "0" + hex;
		bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
	}

	/** Returns the identifier as lower case hexadecimal digits, two per byte */
	public String toHexString()
	{
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
			out.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
		return out.toString();
	}
}
