/*
 * Version string and name-service host and port, the last two read from the registry once when the
 * class is initialized.
 */
package belreNex.shared;

import Registry.SysLogReg;

public class GlobalConsts
{
	public static final String SystemMonitorServerVersion = "2.01";
	
	public static final String nameServiceKeyStr = "SOFTWARE\\ORL\\omniORB\\2.0";
	/**
	 * Both reads run during static initialization, so a failure inside SysLogReg.read surfaces as
	 * a class initialization error on first use of GlobalConsts.
	 */
	public static final String nameServiceHost = SysLogReg.read(nameServiceKeyStr,"ORBInitialHost");
	public static final String nameServicePort = SysLogReg.read(nameServiceKeyStr,"ORBInitialPort");
}
