package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.util.MIRIterator;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.TextLiteral;

import java.util.ArrayList;

/**
 * Helpers of the bridges: reading their options and setting property values on the model.
 */
public class MIRBridgeLib
{
	/**
	 * Returns the value of the option whose name is the literal's parameter id, the literal's
	 * default text when the option is absent or empty.
	 * @param required when true, a missing or empty value throws
	 */
	public static String getOptionValue(ArrayList options, BridgeOptionLiteral literal, boolean required) throws MIRException
	{
		String value = null;
		for (int i = 0; i < options.size(); i++)
		{
			OptionInfo option = (OptionInfo) options.get(i);
			if (option.getName().equals(literal.getParameterId()))
				value = option.getValue();
		}
		if ((value == null || value.length() == 0) && literal.getDefaultValue() != null)
			value = literal.getDefaultValue().getText();
		if (required && (value == null || value.length() == 0))
			throw new MIRException(MBCM.MISSING_OPTION.getMessage(literal.getParameterId()));
		return value;
	}

	/** Returns true when the option's value is the enumeration value True */
	public static boolean getBooleanOptionValue(ArrayList options, BridgeOptionLiteral literal) throws MIRException
	{
		return getEnumOptionValue(options, literal) == 1;
	}

	/**
	 * Returns the index, in the option's enumeration, of the value named by the option's value
	 * (by text or id, in any case), or of the default value when the option is absent.
	 */
	public static int getEnumOptionValue(ArrayList options, BridgeOptionLiteral literal) throws MIRException
	{
		String value = getOptionValue(options, literal, false);
		TextLiteral[] values = literal.getEnumeration().getValues();
		for (int i = 0; value != null && i < values.length; i++)
			if (values[i].getText().equalsIgnoreCase(value.trim()) || values[i].getId().equalsIgnoreCase(value.trim()))
				return i;
		throw new MIRException(MBCM.WRONG_OPTION_VALUE.getMessage(literal.getParameterId(), value));
	}

	/**
	 * Returns the model's property type of that name for that element type.
	 * @param create when true, a property type not found is created and added to the model;
	 * otherwise null is returned
	 */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte kind,
		String scope, String defaultValue, String dataType, boolean create)
	{
		MIRIterator it = model.getPropertyTypeIterator();
		it.setKey(name, true);
		while (it.hasNext())
		{
			MIRPropertyType type = (MIRPropertyType) it.next();
			if (type.getTargetElementType() == elementType)
				return type;
		}
		if (!create)
			return null;
		MIRPropertyType type = new MIRPropertyType(name, elementType, kind, scope, defaultValue, dataType);
		model.addPropertyType(type);
		return type;
	}

	/** Sets the element's value of the property */
	public static void setPropertyValue(MIRPropertyType type, String value, MIRObject element)
	{
		type.setValue(element, value);
	}
}
