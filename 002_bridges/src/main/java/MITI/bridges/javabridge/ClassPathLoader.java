package MITI.bridges.javabridge;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * System class loader that holds the class path itself, as the system class loader of Java 8 did,
 * so that MITIClassLoader can add to it on later Java versions. Start the JVM with
 * -Djava.system.class.loader=MITI.bridges.javabridge.ClassPathLoader and
 * --add-opens java.base/java.net=ALL-UNNAMED.
 */
public class ClassPathLoader extends URLClassLoader
{
	/** Called by the JVM with the default system class loader, whose parent it takes */
	public ClassPathLoader(ClassLoader parent) throws MalformedURLException
	{
		super(classPath(), parent.getParent());
	}

	private static URL[] classPath() throws MalformedURLException
	{
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++)
			urls[i] = new File(entries[i]).toURI().toURL();
		return urls;
	}
}
