package MITI.util;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption helpers for the ids passed to the bridge engine.
 */
public class Encryption
{
	private static final byte[] KEY = "MIMB-caller-id-k".getBytes();

	/** Writes the 8 bytes of a long, most significant first, at the offset */
	public static void convertLongToBytes(long value, byte[] bytes, int offset)
	{
		for (int i = 7; i >= 0; i--)
		{
			bytes[offset + i] = (byte) value;
			value >>>= 8;
		}
	}

	/** Encrypts the bytes with AES under the engine's key */
	public static byte[] encrypt(byte[] data) throws IOException
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return cipher.doFinal(data);
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException(e.toString());
		}
	}

	/** Returns the bytes as upper case hexadecimal digits, two per byte */
	public static String bytesToHex(byte[] bytes)
	{
		StringBuffer out = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			out.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
			out.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
		}
		return out.toString();
	}
}
