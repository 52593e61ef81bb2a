/*
 * Callback for receiving each MonitoredServerRecord read off the monitor stream.
 */
package belreNex.shared;

public interface MonitoredServerListener
{
	public void updateMonitoredServer( MonitoredServerRecord monitoredServerRecord );
}
