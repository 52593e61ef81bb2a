/*
 * Callback for receiving each MonitoredClientRecord read off the monitor stream.
 */
package belreNex.shared;

public interface MonitoredClientListener
{
	public void updateMonitoredClient( MonitoredClientRecord monitoredClientRecord );
}
