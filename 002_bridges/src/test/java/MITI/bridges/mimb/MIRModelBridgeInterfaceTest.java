/*
 * Calls MIRModelBridgeInterface.execute with its home directory pointing at a fresh temp folder
 * whose bin holds a copy of the MIMB script from the stubs.bin directory. A MIMB.answer file next
 * to that script selects how it answers. The tests cover a written response file, the caller id
 * argument, printed XML taken as the response, printed text wrapped into an error response, an
 * interrupt that ends the wait, and output sent to a caller's stream.
 */
package MITI.bridges.mimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs execute against the MIMB stand-in of stubs/bin.
 */
public class MIRModelBridgeInterfaceTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private File bin;

	@Before
	public void installStandIn() throws Exception
	{
		File home = tmp.newFolder("home");
		bin = new File(home, "bin");
		bin.mkdir();
		File mimb = new File(bin, "MIMB");
		// The copy is followed by setExecutable, so the test does not depend on the copy keeping
		// the execute permission.
		Files.copy(new File(System.getProperty("stubs.bin"), "MIMB").toPath(), mimb.toPath(), StandardCopyOption.REPLACE_EXISTING);
		mimb.setExecutable(true);
		// Set before each test, so each execute finds the MIMB of that test's own temp folder.
		MIRModelBridgeInterface.setHomeDirectory(home.getPath());
	}

	/**
	 * Tests that never call this leave the script in the mode it uses without an answer file,
	 * which writes a response file.
	 */
	private void answer(String how) throws Exception
	{
		Files.write(new File(bin, "MIMB.answer").toPath(), how.getBytes());
	}

	@Test
	public void returnsTheResponseFile() throws Exception
	{
		String response = MIRModelBridgeInterface.execute("<Request a='1'/>", "fr", null, null);
		// The expected response echoes the language and the XML-escaped request, with an empty
		// callerId when null is passed.
		assertEquals("<MimbResponse language='fr' callerId=''><Request>&lt;Request a='1'/&gt;</Request></MimbResponse>", response.trim());
	}

	@Test
	public void passesTheEncryptedCallerId() throws Exception
	{
		// No language is given here, and the response is expected to carry 'en'.
		String response = MIRModelBridgeInterface.execute("<Request/>", null, null, "ACME");
		// 8 bytes of time and 4 of id give one 16 byte cipher block
		assertTrue(response, response.matches("(?s)<MimbResponse language='en' callerId='[0-9A-F]{32}'>.*"));
	}

	@Test
	public void takesPrintedXmlWhenNoResponseFileIsWritten() throws Exception
	{
		answer("stdout");
		String response = MIRModelBridgeInterface.execute("<Request/>", "en", null, null);
		assertTrue(response, response.startsWith("<MimbResponse language='en'"));
	}

	@Test
	public void turnsPrintedTextIntoAnErrorResponse() throws Exception
	{
		// The first line picks the mode and the rest is printed; the expected message shows <, >
		// and & escaped as &lt;, &gt; and &amp;.
		answer("text\nlicense <missing> & more");
		String response = MIRModelBridgeInterface.execute("<Request/>", "en", null, null);
		assertEquals("<MimbErrorResponse><Log><Message type='NONE'>[MBCM_5] MIMB returned no response. Its output was: "
			+ "license &lt;missing&gt; &amp; more</Message></Log></MimbErrorResponse>", response);
	}

	@Test(timeout = 20000)
	public void anInterruptEndsTheWaitForAnEngineThatDoesNotAnswer() throws Exception
	{
		// Replaces the script with one that sleeps 60 seconds without answering; the 20 second
		// timeout fails the test if the interrupt does not end the wait.
		Files.write(new File(bin, "MIMB").toPath(), "#!/bin/sh\nexec sleep 60\n".getBytes());
		final Thread caller = Thread.currentThread();
		// A daemon timer, so it cannot keep the JVM alive, interrupts the calling thread after
		// 1000 ms.
		new Timer(true).schedule(new TimerTask()
		{
			public void run()
			{
				caller.interrupt();
			}
		}, 1000);
		String response = MIRModelBridgeInterface.execute("<Request/>", "en", null, null);
		assertTrue(response, response.startsWith("<MimbErrorResponse><Log><Message type='NONE'>[MBCM_5] MIMB returned no response."));
	}

	@Test
	public void reportsAnEmptyResponseWhenOutputGoesToTheCallersStream() throws Exception
	{
		answer("text\nprinted");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// When a PrintStream is given, MIMB's printed text is expected on that stream, and the
		// error response uses MBCM_6 without the output text.
		String response = MIRModelBridgeInterface.execute("<Request/>", "en", new PrintStream(err), null);
		assertEquals("<MimbErrorResponse><Log><Message type='NONE'>[MBCM_6] MIMB returned no response.</Message></Log></MimbErrorResponse>", response);
		assertEquals("printed", err.toString().trim());
	}
}
