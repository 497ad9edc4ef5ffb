/*
 * Compiles a one-class jar at run time, then starts a child JVM with ClassPathLoader as its system
 * class loader. In that JVM MITIClassLoader.setClassPath adds the jar, Class.forName loads the
 * class from it, and the child prints the jar as the class's code source location. Output and
 * errors are merged, so a failure in the child shows up in the assertion messages.
 */
package MITI.bridges.javabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts a JVM the way the README does and loads a jar that was not on its class path.
 */
public class MITIClassLoaderTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/** Main of the started JVM: adds the jar named by args[0], then loads the class args[1] from it */
	public static class LoadFromJar
	{
		public static void main(String[] args) throws Exception
		{
			// The jar is not on the child's -cp, so this call must come before the lookup or
			// Class.forName finds no Plugin class.
			MITIClassLoader.setClassPath(args[0]);
			System.out.print(Class.forName(args[1]).getProtectionDomain().getCodeSource().getLocation());
		}
	}

	@Test
	public void loadsAJarAddedAtRunTime() throws Exception
	{
		File src = tmp.newFolder("src");
		File java = new File(src, "Plugin.java");
		Files.write(java.toPath(), "public class Plugin {}".getBytes());
		// Targeting release 8 keeps the class file loadable in the child; run returns 0 when
		// compilation succeeds.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", java.getPath()));
		File jar = new File(tmp.getRoot(), "plugin.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("Plugin.class"));
		out.write(Files.readAllBytes(new File(src, "Plugin.class").toPath()));
		out.close();

		// The class path entries are relative, so they resolve against the working directory the
		// test runs in; --add-opens grants unnamed modules deep reflective access to java.net.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xshare:off",
			"-Djava.system.class.loader=" + ClassPathLoader.class.getName(), "--add-opens", "java.base/java.net=ALL-UNNAMED",
			"-cp", "target/classes" + File.pathSeparator + "target/test-classes",
			LoadFromJar.class.getName(), jar.getPath(), "Plugin").redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot stall writing into a
		// full pipe.
		String output = new String(readAll(p));
		assertEquals(output, 0, p.waitFor());
		assertTrue(output, output.endsWith(jar.getPath()));
	}

	private static byte[] readAll(Process p) throws Exception
	{
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = p.getInputStream().read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
