package belreNex.belreNexServer;

import belreNex.shared.Config;
import belreNex.shared.Constants;
import belreNex.shared.GlobalConsts;
import belreNex.shared.MonitoredClientRecord;
import belreNex.shared.MonitoredServerRecord;
import belreNex.shared.StringRecord;
import belreNex.shared.TimeRecord;
import belreNex.shared.XMLHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * The System Monitor Server. It binds a RegistrarImpl as SystemMonitor in an RMI registry on port
 * 52597 and sends status objects to every connection on portNumber. The monitored servers, the
 * name service and the clients report as XML event documents, one per line on standard input.
 */
public class SystemMonitorServerApplication
	implements Constants
{
	private RegistrarImpl registrar = null;
	private Vector connections = new Vector();
	private String statusText = null;
	/**
	 * The latest record of each monitored server, at its place in the settings file.
	 */
	private MonitoredServerRecord servers[] = null;
	/**
	 * The latest record of each client, at its clientID - 1; clientIDs counts from 1.
	 */
	private Vector clients = new Vector();
	private Hashtable clientTimes = new Hashtable();
	private StringRecord nameServiceNotice = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();

	public static void main(String args[])
	{
		if(args.length != 1)
		{
			System.err.println("Usage: java belreNex.belreNexServer.SystemMonitorServerApplication <settings file>");
			System.exit(2);
		}

		if(!Config.loadXMLConfig(args[0]))
		{
			System.err.println("[SystemMonitorServerApplication_main()] Cannot load the settings file " + args[0]);
			System.exit(1);
		}

		SystemMonitorServerApplication server = new SystemMonitorServerApplication();

		try
		{
			server.start();
		}
		catch(Exception e)
		{
			System.err.println("[SystemMonitorServerApplication_main()] Exception type: " + e.toString());
			System.exit(1);
		}
		System.out.println("System Monitor Server " + GlobalConsts.SystemMonitorServerVersion + " is running");

		// The registry and the connection thread keep the server running after the input ends.
		try
		{
			BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
			String line;

			while((line = input.readLine()) != null)
			{
				if(line.trim().length() > 0)
					server.report(line);
			}
		}
		catch(IOException e)
		{
			server.logError("main", e);
		}
	}

	/**
	 * Needs the settings to be loaded.
	 */
	public void start() throws IOException
	{
		servers = new MonitoredServerRecord[Config.getMonitoredServers().size()];
		registrar = new RegistrarImpl();
		LocateRegistry.createRegistry(52597).rebind("SystemMonitor", registrar);

		final ServerSocket serverSocket = new ServerSocket(portNumber);

		new Thread("SystemMonitorConnections")
		{
			public void run()
			{
				while(true)
				{
					try
					{
						connect(serverSocket.accept());
					}
					catch(IOException e)
					{
						logError("start", e);
					}
				}
			}
		}.start();
	}

	/**
	 * The header is flushed at once, since the client's ObjectInputStream waits for it. The
	 * connection then gets the current state before any new object.
	 */
	private synchronized void connect(Socket socket) throws IOException
	{
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();

			if(statusText != null)
				write(out, statusText);

			for(int i = 0; i < servers.length; i++)
			{
				if(servers[i] != null)
					write(out, servers[i]);
			}

			for(int i = 0; i < clients.size(); i++)
				write(out, clients.elementAt(i));

			if(nameServiceNotice != null)
				write(out, nameServiceNotice);

			connections.addElement(out);
		}
		catch(IOException e)
		{
			logError("connect", e);
			socket.close();
		}
	}

	/**
	 * The stream is reset after each object, so a record written again arrives as it is now.
	 */
	private void write(ObjectOutputStream out, Object object) throws IOException
	{
		out.writeObject(object);
		out.reset();
		out.flush();
	}

	/**
	 * A connection that fails is dropped, and the others go on.
	 */
	private synchronized void send(Object object)
	{
		for(int i = connections.size() - 1; i >= 0; i--)
		{
			ObjectOutputStream out = (ObjectOutputStream) connections.elementAt(i);

			try
			{
				write(out, object);
			}
			catch(IOException e)
			{
				connections.removeElementAt(i);

				try
				{
					out.close();
				}
				catch(IOException ex){ }
			}
		}
	}

	/**
	 * Takes one XML event document. Each event is sent on as a record, followed by a status text
	 * that describes it; an event that cannot be read is reported and skipped.
	 */
	public synchronized void report(String xml)
	{
		Vector events = null;

		try
		{
			XMLHelper xmlHelper = new XMLHelper();
			xmlHelper.putXML(xml);
			events = xmlHelper.getParsedXML();
		}
		catch(Exception e)
		{
			logError("report", e);
			System.err.println("Skipped, not an XML event document: " + xml);
			return;
		}

		for(int i = 0; i < events.size(); i++)
		{
			Hashtable event = (Hashtable) events.elementAt(i);
			String text = null;

			if(event.get("ServerName") != null)
				text = reportServer(event);
			else if(event.get("ClientID") != null)
				text = reportClient(event);
			else if(event.get("OmniNames") != null)
				text = reportNameService((String) event.get("OmniNames"));
			else
				System.err.println("Skipped, an event needs ServerName, ClientID or OmniNames: " + event);

			if(text != null)
			{
				statusText = text;
				registrar.setWhatsHappening(text);
				send(text);
			}
		}
	}

	private String reportServer(Hashtable event)
	{
		String serverName = (String) event.get("ServerName");
		String serverStatus = (String) event.get("ServerStatus");
		List settings = Config.getMonitoredServers();
		int place = 0;

		while(place < settings.size() && !serverName.equals(((Element) settings.get(place)).getAttributeValue("name")))
			place++;

		if(place == settings.size() || serverStatus == null)
		{
			System.err.println("Skipped, an unknown server or no ServerStatus: " + event);
			return null;
		}

		if(servers[place] == null)
		{
			Element server = (Element) settings.get(place);
			servers[place] = new MonitoredServerRecord();
			servers[place].setServerID(place);
			servers[place].setServerName(serverName);
			servers[place].setType(server.getAttributeValue("type"));
			servers[place].setObjectName(server.getAttributeValue("objectName"));
			servers[place].setSqlDSN(server.getAttributeValue("sqlDSN"));
			servers[place].setSqlUsername(server.getAttributeValue("sqlUsername"));
			servers[place].setSqlPassword(server.getAttributeValue("sqlPassword"));

			if(server.getAttributeValue("pollInterval") != null)
				servers[place].setPollInterval(Integer.parseInt(server.getAttributeValue("pollInterval")));
		}

		MonitoredServerRecord record = servers[place];
		boolean wasOK = "OK".equals(record.getServerStatus());

		if(serverStatus.equals("OK") && !wasOK)
			record.setLastStart(now());
		else if(!serverStatus.equals("OK") && wasOK)
			record.setLastStop(now());

		record.setServerStatus(serverStatus);

		if(event.get("ServerVersion") != null)
			record.setServerVersion((String) event.get("ServerVersion"));

		send(record);
		return " " + serverName + ": " + serverStatus;
	}

	private String reportClient(Hashtable event)
	{
		String clientID = (String) event.get("ClientID");

		if(event.get("Severity") == null || event.get("ClientType") == null)
		{
			System.err.println("Skipped, a client event needs Severity and ClientType: " + event);
			return null;
		}

		TimeRecord timeRecord = (TimeRecord) clientTimes.get(clientID);

		if(timeRecord == null)
		{
			timeRecord = new TimeRecord();
			timeRecord.setClientID(clientTimes.size() + 1);
			clientTimes.put(clientID, timeRecord);
			clients.addElement(null);
		}

		if("Start".equals(event.get("Action")))
			timeRecord.setLastStart(now());
		else if("Stop".equals(event.get("Action")))
			timeRecord.setLastStop(now());

		timeRecord.setStatus((String) event.get("Severity"));

		// The client's tables show every field, so an element that is not given is empty.
		MonitoredClientRecord record = new MonitoredClientRecord();
		record.setClientID(timeRecord.getClientID());
		record.setLastStart(timeRecord.getLastStart());
		record.setLastStop(timeRecord.getLastStop());
		record.setXMLAction(text(event, "Action"));
		record.setXMLClientType(text(event, "ClientType"));
		record.setXMLEventNumber(text(event, "EventNumber"));
		record.setXMLDetailedStatus(text(event, "DetailedStatus"));
		record.setXMLSeverity(text(event, "Severity"));
		record.setXMLNextEventSeconds(text(event, "NextEventSeconds"));
		record.setXMLClientID(clientID);
		record.setXMLStatusText(text(event, "StatusText"));
		record.setXMLClientVersion(text(event, "ClientVersion"));
		clients.setElementAt(record, timeRecord.getClientID() - 1);

		send(record);
		return " Client " + clientID + " (" + record.getXMLClientType() + "): " + record.getXMLSeverity();
	}

	private String reportNameService(String state)
	{
		if(!state.equals("down") && !state.equals("running"))
		{
			System.err.println("Skipped, OmniNames is either down or running: " + state);
			return null;
		}

		nameServiceNotice = new StringRecord(" OmniNames is " + state);
		send(nameServiceNotice);
		return nameServiceNotice.getStringContent();
	}

	private String text(Hashtable event, String name)
	{
		return (event.get(name) == null) ? "" : (String) event.get(name);
	}

	private String now()
	{
		return dateFormatter.format(new Date());
	}

	private void logError(String method, Exception e)
	{
		System.err.println("[" + now() + "] [SystemMonitorServerApplication_" + method + "()] Exception type: " + e.toString());
	}
}
