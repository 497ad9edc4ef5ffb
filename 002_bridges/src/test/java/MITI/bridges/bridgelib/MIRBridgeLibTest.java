/*
 * Checks MIRBridgeLib's option readers against option literals built here, and the sharing of
 * property types per element type. Each test builds its option list with options(), one name and
 * value at a time, or passes an empty list so that defaults apply. CHOICE has a two-value
 * enumeration and defaults to its second value, FLAG uses the shared boolean enumeration with
 * false as default, HOST defaults to "localhost" and USER has no default.
 */
package MITI.bridges.bridgelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyType;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.TextLiteral;

import java.util.ArrayList;

import org.junit.Test;

public class MIRBridgeLibTest
{
	static final TextLiteral A = new TextLiteral("A", "ENUM_A", "Alpha");
	static final TextLiteral B = new TextLiteral("B", "ENUM_B", "Beta");
	/**
	 * The default B sits at index 1 of the enumeration {A, B}, which is why an empty option list
	 * yields 1 for CHOICE.
	 */
	static final BridgeOptionLiteral CHOICE = new BridgeOptionLiteral("Choice", "BP_CHOICE", "Choice", "Choice", "Enumerated", "",
		new BridgeOptionEnumerationLiteral("E", "E", "", new TextLiteral[]{A, B}), B);
	static final BridgeOptionLiteral HOST = new BridgeOptionLiteral("Host", "BP_HOST", "Host", "Host", "String", "", null,
		new TextLiteral("H", "H", "localhost"));
	/**
	 * With a null default, an absent USER can only come back as null when not required, or fail
	 * when required.
	 */
	static final BridgeOptionLiteral USER = new BridgeOptionLiteral("User", "BP_USER", "User", "User", "String", "", null, null);
	static final BridgeOptionLiteral FLAG = new BridgeOptionLiteral("Flag", "BP_FLAG", "Flag", "Flag", "Boolean", "",
		MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * Builds a one-element option list holding a single name and value pair.
	 */
	private static ArrayList options(String name, String value)
	{
		ArrayList options = new ArrayList();
		options.add(new OptionInfo(name, value));
		return options;
	}

	@Test
	public void optionsFallBackToTheirDefault() throws Exception
	{
		assertEquals("db1", MIRBridgeLib.getOptionValue(options("Host", "db1"), HOST, true));
		// The list names only User, so Host is absent and the text of HOST's default literal,
		// "localhost", is expected.
		assertEquals("localhost", MIRBridgeLib.getOptionValue(options("User", "x"), HOST, true));
		// Not required and without a default, the option is expected to give null rather than
		// throw.
		assertNull(MIRBridgeLib.getOptionValue(new ArrayList(), USER, false));
		assertEquals(1, MIRBridgeLib.getEnumOptionValue(new ArrayList(), CHOICE));
		assertFalse(MIRBridgeLib.getBooleanOptionValue(new ArrayList(), FLAG));
	}

	@Test
	public void enumerationValuesAreFoundByTextOrId() throws Exception
	{
		// "alpha" is expected to match the text "Alpha" without regard to case, and "ENUM_A" to
		// match A's id; both give index 0.
		assertEquals(0, MIRBridgeLib.getEnumOptionValue(options("Choice", "alpha"), CHOICE));
		assertEquals(0, MIRBridgeLib.getEnumOptionValue(options("Choice", "ENUM_A"), CHOICE));
		assertTrue(MIRBridgeLib.getBooleanOptionValue(options("Flag", "true"), FLAG));
		try
		{
			MIRBridgeLib.getEnumOptionValue(options("Choice", "Gamma"), CHOICE);
			fail();
		}
		catch (MIRException e)
		{
			// The expected text is the MBCM_8 message with the option name and the rejected value
			// filled into its placeholders, behind its code in brackets.
			assertEquals("[MBCM_8] The option Choice does not take the value Gamma.", e.getMessage());
		}
	}

	@Test
	public void aMissingRequiredOptionIsNamed()
	{
		try
		{
			// An empty value is expected to count as missing for a required option.
			MIRBridgeLib.getOptionValue(options("User", ""), USER, true);
			fail();
		}
		catch (MIRException e)
		{
			assertEquals("[MBCM_7] The required option User is missing.", e.getMessage());
		}
	}

	@Test
	public void propertyTypesAreSharedPerElementType()
	{
		MIRModel model = new MIRModel();
		MIRClass c = new MIRClass();
		// The assertSame below holds only if element type 13 is the one MIRClass reports, and the
		// false call is expected to find the existing type rather than make one.
		MIRPropertyType type = MIRBridgeLib.fetchPropertyType(model, c.getElementType(), "Owner", (byte) 0, "USER", "", "SQL_VARCHAR", true);
		assertSame(type, MIRBridgeLib.fetchPropertyType(model, (short) 13, "Owner", (byte) 0, "USER", "", "SQL_VARCHAR", false));
		assertNull(MIRBridgeLib.fetchPropertyType(model, (short) 2, "Owner", (byte) 0, "USER", "", "SQL_VARCHAR", false));
		// The value set for c is read back through the same property type.
		MIRBridgeLib.setPropertyValue(type, "bob", c);
		assertEquals("bob", type.getValue(c));
	}
}
