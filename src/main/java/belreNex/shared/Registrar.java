/*
 * Remote interface clients call through RMI; its six methods match the skeleton's operations, and
 * any of them can fail with RemoteException.
 */
package belreNex.shared;

public interface Registrar extends java.rmi.Remote
{   
	public String whatsHappening() throws java.rmi.RemoteException;
	public String[] getImageIcons() throws java.rmi.RemoteException;
	public String[] getServerNames() throws java.rmi.RemoteException;
	public String getAlarmSoundStatus() throws java.rmi.RemoteException;
	public String getMonitoredClientsActivation() throws java.rmi.RemoteException;
	public String getMailErrorReportingServiceActivation() throws java.rmi.RemoteException;
}
