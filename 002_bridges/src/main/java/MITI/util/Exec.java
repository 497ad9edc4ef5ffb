package MITI.util;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Process helpers
 */
public class Exec
{
	/** Returns the environment of this process */
	public static Properties getEnv()
	{
		Properties env = new Properties();
		env.putAll(System.getenv());
		return env;
	}

	/**
	 * Starts a command with exactly the given environment in the given directory.
	 */
	public static Process exec(String[] cmd, Properties env, File dir) throws IOException
	{
		String[] envp = new String[env.size()];
		int i = 0;
		for (Iterator it = env.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			envp[i++] = e.getKey() + "=" + e.getValue();
		}
		return Runtime.getRuntime().exec(cmd, envp, dir);
	}
}
