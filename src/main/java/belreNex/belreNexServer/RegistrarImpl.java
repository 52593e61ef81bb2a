package belreNex.belreNexServer;

import belreNex.shared.Config;
import belreNex.shared.Registrar;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.jdom.Element;

/**
 * The server's Registrar. Every answer but whatsHappening comes from the settings that Config has
 * loaded.
 */
public class RegistrarImpl extends UnicastRemoteObject
	implements Registrar
{
	/**
	 * The client types in the order of their icons, as CustomGraphicTableCellRendererClient reads
	 * them after the server icons.
	 */
	private static final String clientIconKeys[] = {
		"monitoredClients#softphoneIcon",
		"monitoredClients#hotTafIcon",
		"monitoredClients#wallDisplayIcon",
		"monitoredClients#emailIntegratorIcon"
	};

	private String whatsHappening = " No event has been reported yet";

	public RegistrarImpl() throws RemoteException
	{
		super();
	}

	public void setWhatsHappening(String whatsHappening)
	{
		this.whatsHappening = whatsHappening;
	}

	public String whatsHappening()
	{
		return whatsHappening;
	}

	/**
	 * The icon path of every monitored server in file order, then the four client type icons.
	 */
	public String[] getImageIcons()
	{
		List servers = Config.getMonitoredServers();
		String icons[] = new String[servers.size() + clientIconKeys.length];

		for(int i = 0; i < servers.size(); i++)
			icons[i] = ((Element) servers.get(i)).getAttributeValue("icon");

		for(int i = 0; i < clientIconKeys.length; i++)
			icons[servers.size() + i] = Config.getStringValue(clientIconKeys[i]);

		return icons;
	}

	public String[] getServerNames()
	{
		List servers = Config.getMonitoredServers();
		String names[] = new String[servers.size()];

		for(int i = 0; i < servers.size(); i++)
			names[i] = ((Element) servers.get(i)).getAttributeValue("name");

		return names;
	}

	public String getAlarmSoundStatus()
	{
		return Config.getStringValue("monitoringServerService#alarmSound");
	}

	public String getMonitoredClientsActivation()
	{
		return Config.getStringValue("monitoredClients#activation");
	}

	public String getMailErrorReportingServiceActivation()
	{
		return Config.getStringValue("mailErrorReportingService#activation");
	}
}
