package MITI.bridges.mimb;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.Encryption;
import MITI.util.Exec;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UTFDataFormatException;
import java.util.Iterator;
import java.util.Properties;

/**
 * Java Client Interface for the MIR Model Bridge (MIMB)
 */
public class MIRModelBridgeInterface
{
	/**
	 * Must be set through setHomeDirectory before execute. Otherwise the bin and lib paths start
	 * with "null".
	 */
	private static String mimbHomePath;

	/**
	 * Sets the MITI home directory so we know where to find Configuration, Lib, and Bin.
	 * @param MITIHome Meta Integration install directory
	 */
	public static void setHomeDirectory(String MITIHome)
	{
		mimbHomePath = MITIHome;
	}

	/**
	 * Execute a single request in the current thread and return the result (or an error response).
	 * @param serializedRequest The request to run
	 * @param language 2 letter iso language code (ex en for english)
	 * @param errorStream the error stream used for stderr messages from MIMB
	 * @param OEMID optional parameter, passes to MIMB to be put back in responses
	 *
	 * @return Returns the entire MIMB response as a String
	 */
	public static String execute(String serializedRequest,
		String language, PrintStream errorStream, String OEMID) throws IOException
	{
		String mitiBinPath = mimbHomePath + File.separator + "bin";
		String mitiLibPath = mimbHomePath + File.separator + "lib";
		// Passed to MIMB as an empty value when no OEMID is given.
		String mitiOemCallerId = "";
		if (OEMID != null && OEMID.length() > 0)
		{
			// prefix the caller id with the current time stamp, then encrypt it
			byte[] oemCallerIdBytes = OEMID.getBytes("utf-8");
			// The first 8 bytes hold the current time, followed by the UTF-8 bytes of OEMID. A
			// 3-byte OEMID gives an 11-byte buffer.
			byte[] theCallerID = new byte[oemCallerIdBytes.length + 8];
			Encryption.convertLongToBytes(System.currentTimeMillis(), theCallerID, 0);
			for (int i = 0; i < oemCallerIdBytes.length; ++i)
				theCallerID[i + 8] = oemCallerIdBytes[i];
			mitiOemCallerId = Encryption.bytesToHex(Encryption.encrypt(theCallerID));
		}
		if (language == null || language.length() == 0)
			language = "en";

		// Set up the environment
		Properties environment = new Properties();
		// The bin directory goes first, so its executables are found before any others on the
		// inherited PATH.
		environment.setProperty("PATH", mitiBinPath + File.pathSeparator + Exec.getEnv().getProperty("PATH"));
		environment.setProperty("MIR_I18N_LANG", language);
		environment.setProperty("MITI_OEM_CALLER_ID", mitiOemCallerId);
		// The child process logs at the same global level as this JVM.
		environment.setProperty("MIR_LOG_LEVEL", Integer.toString(MIRLogger.getGlobalLevel()));

		// Shared library path
		environment.setProperty("LD_LIBRARY_PATH", mitiLibPath + File.pathSeparator + Exec.getEnv().getProperty("LD_LIBRARY_PATH"));

		// Build the response file path
		File responseFile = File.createTempFile("mimbResponse", ".xml");
		// A fallback in case the explicit delete below is not reached, for example when an
		// exception is thrown first.
		responseFile.deleteOnExit();

		// Build the mimb command with arguments
		String[] mimbCommand = new String[] {
			mitiBinPath + File.separator + "MIMB",
			"-r",
			"STDIN",
			"-y",
			responseFile.getAbsolutePath()
		};

		// The environment and command are logged only at DEBUG level or above.
		if (MIRLogger.getGlobalLevel() >= MessageLiteral.DEBUG)
		{
			for (Iterator eVars = environment.keySet().iterator(); eVars.hasNext();)
			{
				String name = (String)eVars.next();
				String value = (String)environment.get(name);
				MBCM.ENVIRONMENT_VARIABLE.log(name, value);
			}
			MBCM.MIMB_COMMAND.log("\"" + mimbCommand[0] + "\" " + mimbCommand[1] + " " + mimbCommand[2] + " " + mimbCommand[3] + " \"" + mimbCommand[4] + "\"");
		}

		// Execute the command
		Process mimb = Exec.exec(mimbCommand, environment, new File(mitiBinPath));

		// Write the request to mimb standard in
		PrintStream stdin = new PrintStream(mimb.getOutputStream(), false, "utf-8");
		stdin.print(serializedRequest);
		stdin.flush();
		// Closing stdin marks the end of the request, which MIMB reads from STDIN as given by "-r
		// STDIN".
		stdin.close();

		// Read mimb standard out and standard error
		InputStreamReader stdout = new InputStreamReader(mimb.getInputStream(), "utf-8");
		InputStreamReader stderr = new InputStreamReader(mimb.getErrorStream(), "utf-8");

		// If we have been provided an error stream, then stdout and stderr will redirect there otherwise they will remain in an in-memory buffer.
		PrintStream errStream = errorStream;
		ByteArrayOutputStream errBuffer = null;
		if (errStream == null)
		{
			errBuffer = new ByteArrayOutputStream();
			errStream = new PrintStream(errBuffer);
		}

		// Wait for the process to complete another thread may have desire to interrupt
		boolean waiting = true;
		// Thread.interrupted() clears the interrupt flag. If it ends the loop, the process is
		// still running and is destroyed below. An interrupt during the sleep sets the flag again,
		// so it ends the loop the same way.
		while (waiting && !Thread.interrupted())
		{
			try
			{
				// pull the exit value in a non-blocking way
				mimb.exitValue();
				// The drain below still runs once after exit, so output written just before exit
				// is not lost.
				waiting = false;
			}
			catch (IllegalThreadStateException et)
			{
				// No exit code, still running
			}

			// Draining on every pass keeps the child from blocking on a full pipe. Both streams go
			// to errStream, so stdout and stderr interleave.
			redirectStream(stdout, errStream);
			redirectStream(stderr, errStream);
			errStream.flush();

			if (waiting)
			{
				try
				{
					// Poll interval between exit checks.
					Thread.sleep(200);
				}
				catch (InterruptedException eT)
				{
					Thread.currentThread().interrupt();
				}
			}
		}

		if (waiting)
		{
			mimb.destroy();
		}
		stdout.close();
		stderr.close();

		// Copy the response out of the filestream and insert into the string buffer
		StringBuffer response = new StringBuffer();
		InputStreamReader responseReader = new InputStreamReader(new FileInputStream(responseFile), "utf-8");
		char[] buffer = new char[1024 * 10];
		while (responseReader.ready())
		{
			int read = responseReader.read(buffer);
			if (read < 1) break; // EOF
			response.append(buffer, 0, read);
		}
		responseReader.close();
		responseFile.delete();

		if (response == null || response.length() == 0)
		{
			// MIMB provided no response to the request
			// If the output is piped to a buffer, then report the buffer contents.
			// Otherwise, the output was piped to a different client and is already sent
			response = new StringBuffer();
			if (errBuffer != null)
			{
				// With no caller stream, errBuffer holds everything the process printed. If it
				// starts with '<', it is used as the response itself.
				String detail = errBuffer.toString("utf-8").trim();

				// Make sure this thing looks like an xml response (skip all whitespace) else make it an error response
				int i;
				for (i = 0; i < detail.length() && Character.isWhitespace(detail.charAt(i)); ++i);
				if (i < detail.length() && detail.charAt(i) == '<')
					response.append(detail);
				else
					response.append(generateMimbErrorResponse(MBCM.EMPTY_MIMB_RESPONSE_WITH_STDOUT.getMessage(detail)));
			}
			else
				response.append(generateMimbErrorResponse(MBCM.EMPTY_MIMB_RESPONSE.getMessage()));
		}
		else
		{
			// Find the first meaningful character in the output stream
			int i;
			// Leading whitespace is skipped before checking for '<'. Anything else, including
			// all-whitespace output, becomes an error response.
			for (i = 0; i < response.length() && Character.isWhitespace(response.charAt(i)); ++i);

			// Verify that this looks like an xml response
			if (i >= response.length() || response.charAt(i) != '<')
			{
				// This appears to be an invalid response, turn it into an error
				String details = response.toString();
				response = new StringBuffer();
				response.append(generateMimbErrorResponse(details));
			}
		}

		// Response string has filled the string buffer
		return response.toString();
	}

	/**
	 * Copy the content of any buffered output streams to the
	 * output stream provided.
	 * @param input the reader to interrogate for available data
	 * @param output copy available data from the reader to this out stream
	 */
	private static void redirectStream(Reader input, PrintStream output) throws IOException
	{
		// Reads only while ready() reports data, so this never blocks waiting for more output.
		while (input.ready())
		{
			char readBuffer = '?';
			try
			{
				readBuffer = (char)input.read();
			}
			catch (UTFDataFormatException et)
			{
				// unreadable character, written as '?'
			}
			catch (CharConversionException eConv)
			{
				// unreadable character, written as '?'
			}
			// With a null output, the available characters are read and discarded.
			if (output != null)
				output.print(readBuffer);
		}
	}

	/**
	 * Generate an MimbErrorResponse
	 * @param detail detail for the error
	 * @return mimb error response
	 */
	private static String generateMimbErrorResponse(String detail)
	{
		// detail is escaped so any markup in it stays text inside the Message element.
		StringBuffer error = new StringBuffer();
		error.append("<MimbErrorResponse>").
			append("<Log>").
			   append("<Message type='NONE'>").
				  append(XmlUtil.escapeXml(detail)).
			   append("</Message>").
			append("</Log>").
		  append("</MimbErrorResponse>");
		return error.toString();
	}
}
