/*
 * Writes a bridge script through MIRScripting.writeScript for one import, a validation level and
 * one export, and checks both the Unix shell and the DOS batch text. It also runs the shell form
 * against an executable that echoes its arguments, showing that the quoting keeps each flag and
 * each value one argument even when it contains spaces.
 */
package MITI.bridges.mimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MIRScriptingTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Per the expected text, the import URL becomes -iu, the true flag becomes a bare -il, import
	 * parameters become -o pairs and export parameters -p pairs; the null URL and false flag add
	 * nothing for the export.
	 */
	private String write(boolean unix) throws Exception
	{
		ArrayList importParameters = new ArrayList();
		importParameters.add(new MIRScriptingKeyValuePair("Server URL", "http://host/server"));
		importParameters.add(new MIRScriptingKeyValuePair("User name", "bob"));
		ArrayList exportParameters = new ArrayList();
		exportParameters.add(new MIRScriptingKeyValuePair("Project", "SALES"));
		File script = tmp.newFile();
		assertTrue(MIRScripting.writeScript("3", "MIRSchemaLogicImport", importParameters, new URL("http://host/in"), true,
			"MIROracleWarehouseBuilderOmbExport", exportParameters, null, false, new FileOutputStream(script), unix));
		return new String(Files.readAllBytes(script.toPath()));
	}

	@Test
	public void writesShellScript() throws Exception
	{
		String s = write(true);
		assertTrue(s, s.startsWith("#!/bin/sh\n#This script"));
		// Each piece is appended in single quotes, with spaced values inside double quotes, so the
		// later eval re-parses them.
		assertTrue(s, s.contains("\nimport='-i MIRSchemaLogicImport'\nimport=${import}' -iu \"http://host/in\"'\nimport=${import}' -il '\n"
			+ "import=${import}' -o \"Server URL=http://host/server\"'\nimport=${import}' -o \"User name=bob\"'\n"));
		assertTrue(s, s.contains("\nvalidate='-v 3'\n"));
		assertTrue(s, s.contains("\nexport='-e MIROracleWarehouseBuilderOmbExport'\nexport=${export}' -p \"Project=SALES\"'\n"));
		assertTrue(s, s.endsWith("\neval MIMBr ${import} ${validate} ${export}\n\n"));
	}

	@Test
	public void shellScriptPassesEachFlagAndValueAsOneArgument() throws Exception
	{
		// an executable that prints its arguments, one a line, stands where the script looks for MIMBr
		File bin = tmp.newFolder("bin");
		File mimb = new File(bin, "MIMBr");
		Files.write(mimb.toPath(), "#!/bin/sh\nfor a in \"$@\"; do echo \"[$a]\"; done\n".getBytes());
		mimb.setExecutable(true);
		File script = tmp.newFile("bridge.sh");
		Files.write(script.toPath(), write(true).getBytes());
		File out = tmp.newFile();
		ProcessBuilder sh = new ProcessBuilder("sh", script.getPath()).redirectErrorStream(true).redirectOutput(out);
		// Putting bin first on PATH makes the script run the echoing MIMBr.
		sh.environment().put("PATH", bin.getPath() + File.pathSeparator + System.getenv("PATH"));
		int exit = sh.start().waitFor();
		String printed = new String(Files.readAllBytes(out.toPath()));
		assertEquals(printed, 0, exit);
		// With newlines removed, the brackets show the argument boundaries: "Server URL=..." and
		// "User name=bob" each stay one argument despite the space.
		assertEquals("[-i][MIRSchemaLogicImport][-iu][http://host/in][-il][-o][Server URL=http://host/server][-o][User name=bob]"
			+ "[-v][3][-e][MIROracleWarehouseBuilderOmbExport][-p][Project=SALES]", printed.replace("\n", ""));
	}

	@Test
	public void writesBatchScript() throws Exception
	{
		String s = write(false);
		// The batch form uses CRLF line ends and rem lines, and grows each variable with set
		// name=%name% appends.
		assertTrue(s, s.startsWith("rem DOS batch file\r\nrem This script"));
		assertTrue(s, s.contains("\r\nset import=-i MIRSchemaLogicImport\r\nset import=%import% -iu \"http://host/in\"\r\n"));
		assertTrue(s, s.contains("\r\nset export=%export% -p \"Project=SALES\"\r\n"));
		assertTrue(s, s.endsWith("\r\ncall MIMBr %import% %validate% %export%\r\n\r\n"));
	}
}
