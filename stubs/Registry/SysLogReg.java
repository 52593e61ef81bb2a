package Registry;

/**
 * Stand-in for the Windows registry reader, which cannot be had here. A value is read from the
 * Java system property of the value's name (for example -DORBInitialHost=localhost), and is null
 * when none is set. The key path names the registry key that holds the value on Windows.
 */
public class SysLogReg
{
	public static String read(String keyPath, String valueName)
	{
		return System.getProperty(valueName);
	}
}
