/*
 * Checks message formatting and how a MIRLogger from MIRModelBridgeLogEventHandler passes events
 * into a Log, setting MIR_LOG_LEVEL as a system property. MIRLogger reads that property on every
 * log call, so changing it takes effect on an existing logger.
 */
package MITI.util;

import static org.junit.Assert.assertEquals;

import MITI.bridges.MIRModelBridgeLogEventHandler;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import org.junit.After;
import org.junit.Test;

public class LogTest
{
	@After
	public void resetLevel()
	{
		// Clearing the property after each test returns the level to the environment variable or,
		// without one, INFO.
		System.clearProperty("MIR_LOG_LEVEL");
	}

	@Test
	public void messagesFillPlaceholdersAndCarryTheirCode()
	{
		// The two values fill the {0} and {1} placeholders, and the code is prefixed in brackets.
		assertEquals("[MBCM_8] The option Port does not take the value x.", MBCM.WRONG_OPTION_VALUE.getMessage("Port", "x"));
	}

	@Test
	public void handlerMapsLevelsToMessageTypes()
	{
		// DEBUG, 6, is the highest level, so all six events pass the filter.
		System.setProperty("MIR_LOG_LEVEL", Integer.toString(MessageLiteral.DEBUG));
		Log log = new Log();
		MIRLogger logger = MIRModelBridgeLogEventHandler.getLogger(log, "test");
		int[] levels = {MessageLiteral.FATAL, MessageLiteral.ERROR, MessageLiteral.WARNING, MessageLiteral.STATUS, MessageLiteral.INFO, MessageLiteral.DEBUG};
		for (int i = 0; i < levels.length; i++)
			logger.log(new LogEvent("m" + i, levels[i], "C", null));
		String types = "";
		for (int i = 0; i < log.getMessages().size(); i++)
			types += ((Message) log.getMessages().get(i)).getType();
		// The levels FATAL to DEBUG (1 to 6) are expected to become message types 4, 3, 2, 1, 0
		// and 6.
		assertEquals("432106", types);
	}

	@Test
	public void eventsAboveTheGlobalLevelAreDropped()
	{
		Log log = new Log();
		MIRLogger logger = MIRModelBridgeLogEventHandler.getLogger(log, "test");
		// At the default INFO level only one message is kept, which requires MIMB_COMMAND's level
		// to lie above INFO and MISSING_OPTION's at or below it.
		MBCM.MIMB_COMMAND.log(logger, null, "MIMB -r STDIN");
		MBCM.MISSING_OPTION.log(logger, null, "User");
		assertEquals(1, log.getMessages().size());
		assertEquals("[MBCM_7] The required option User is missing.", log.getMessages().get(0).toString());

		System.setProperty("MIR_LOG_LEVEL", Integer.toString(MessageLiteral.DEBUG));
		MBCM.MIMB_COMMAND.log(logger, null, "MIMB -r STDIN");
		assertEquals(2, log.getMessages().size());
	}
}
