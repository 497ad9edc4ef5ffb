package MITI.bridges.javabridge;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * This class loads additional jar files dynamically at runtime
 */
public class MITIClassLoader
{
	/** Adds a file to the current class path */
    public static void addURL(URL url)
	{
		try
		{
			ClassLoader parent = ClassLoader.getSystemClassLoader();
			// Relies on the system loader's direct superclass declaring addURL(URL). Where it does
			// not, the exception is swallowed and the URL is not added.
			Method addURLMethod = parent.getClass().getSuperclass().getDeclaredMethod(
								"addURL", new Class[] {Class.forName("java.net.URL")});
			addURLMethod.setAccessible(true);
			Object[] args = new Object[] {url};
			addURLMethod.invoke(parent, args);
		}
		catch (Exception e)
		{
			// ignored: the url is not added
		}
	}

    /** Tries to set the current class path */
    public static void setClassPath(String path)
	{
        String pathSeperator = File.pathSeparator;
		path = path.replace('\\', '/');
        String[] classPathTokens  = path.split(pathSeperator);
        for (int i = 0; i < classPathTokens.length; i++)
		{
			// Empty entries from doubled or trailing separators are skipped.
			if (classPathTokens[i].length() == 0) continue;
        	try
			{
            	String s = "file:///" + classPathTokens[i];
            	if (s.indexOf('.') == -1) s += "/";
				URL url = new URL(s);
				addURL(url);
        	}
			catch (Exception e)
			{
				// ignored: the entry is skipped
        	}
        }
    }
}
