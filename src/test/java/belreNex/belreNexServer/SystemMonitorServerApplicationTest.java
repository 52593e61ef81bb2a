/*
 * Starts one real monitor server inside the test JVM from the shipped SystemMonitor.xml and checks
 * what reaches clients connected to it. The checks cover an RMI lookup, server and client records
 * through the listener threads, a StringRecord over a raw socket, and plain status text. The
 * server is static and shared, so state such as the Call Server status carries over between tests.
 * The listener threads are started and never stopped.
 */
package belreNex.belreNexServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import belreNex.shared.Config;
import belreNex.shared.Constants;
import belreNex.shared.MonitoredClientListenerThread;
import belreNex.shared.MonitoredClientRecord;
import belreNex.shared.MonitoredServerListenerThread;
import belreNex.shared.MonitoredServerRecord;
import belreNex.shared.Registrar;
import belreNex.shared.ServerListenerThread;
import belreNex.shared.StringRecord;

import java.io.ObjectInputStream;
import java.net.Socket;
import java.rmi.Naming;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class SystemMonitorServerApplicationTest
{
	private static SystemMonitorServerApplication server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		assertTrue(Config.loadXMLConfig("SystemMonitor.xml"));
		server = new SystemMonitorServerApplication();
		server.start();
	}

	/**
	 * The wait is bounded at 10 seconds, so a missing record fails with "nothing arrived" instead
	 * of hanging the test.
	 */
	private static Object next(LinkedBlockingQueue queue) throws Exception
	{
		Object object = queue.poll(10, TimeUnit.SECONDS);
		assertTrue("nothing arrived", object != null);
		return object;
	}

	private static String serverEvent(String name, String status)
	{
		return "<Events><Event><ServerName>" + name + "</ServerName><ServerStatus>" + status + "</ServerStatus></Event></Events>";
	}

	@Test
	public void aLookedUpRegistrarAnswersTheServerNames() throws Exception
	{
		Registrar registrar = (Registrar) Naming.lookup("rmi://localhost:52597/SystemMonitor");
		// Both the port in the URL and the names, in file order, come from the shipped settings.
		assertArrayEquals(new String[] { "Alarm Server", "Call Server", "Data Server" }, registrar.getServerNames());
	}

	@Test
	public void serverRecordsAreStampedAndALatecomerGetsTheCurrentState() throws Exception
	{
		LinkedBlockingQueue records = new LinkedBlockingQueue();
		new MonitoredServerListenerThread(record -> records.add(record), "localhost").start();
		// The pause lets the listener connect and receive whatever state the server sends on
		// connection. That state is then cleared so it is not taken for the answer to the next
		// report.
		Thread.sleep(500);
		records.clear();

		server.report(serverEvent("Call Server", "OK"));
		MonitoredServerRecord record = (MonitoredServerRecord) next(records);
		assertEquals("OK", record.getServerStatus());
		assertEquals("ICCCallServer.CEL", record.getObjectName());
		// Call Server is the second of the three shipped servers and carries ID 1. Its start time
		// is stamped by the OK report, and the stop time stays "N/A" until a DOWN report arrives.
		assertEquals(1, record.getServerID());
		assertNotEquals("N/A", record.getLastStart());
		assertEquals("N/A", record.getLastStop());

		server.report(serverEvent("Call Server", "DOWN"));
		record = (MonitoredServerRecord) next(records);
		assertEquals("DOWN", record.getServerStatus());
		assertNotEquals("N/A", record.getLastStop());

		LinkedBlockingQueue latecomer = new LinkedBlockingQueue();
		new MonitoredServerListenerThread(late -> latecomer.add(late), "localhost").start();
		// The latecomer sends no report; it receives the current state on connecting. The loop
		// skips the other servers' records until it finds Call Server, which must still be DOWN.
		do
			record = (MonitoredServerRecord) next(latecomer);
		while(!record.getServerName().equals("Call Server"));
		assertEquals("DOWN", record.getServerStatus());
	}

	@Test
	public void aClientEventArrivesAsAClientRecord() throws Exception
	{
		LinkedBlockingQueue records = new LinkedBlockingQueue();
		new MonitoredClientListenerThread(record -> records.add(record), "localhost").start();
		Thread.sleep(500);
		records.clear();

		server.report("<Events><Event><ClientID>PC-7</ClientID><ClientType>Softphone</ClientType><Severity>Warning</Severity>"
			+ "<Action>Start</Action><StatusText>No line</StatusText></Event></Events>");
		MonitoredClientRecord record = (MonitoredClientRecord) next(records);
		assertEquals("PC-7", record.getXMLClientID());
		assertEquals("Softphone", record.getXMLClientType());
		assertEquals("Warning", record.getXMLSeverity());
		assertEquals("No line", record.getXMLStatusText());
		// The event carries no ClientVersion element, which comes through as an empty string.
		assertEquals("", record.getXMLClientVersion());
		assertNotEquals("N/A", record.getLastStart());

		server.report("<Events><Event><ClientID>PC-7</ClientID><ClientType>Softphone</ClientType><Severity>Info</Severity></Event></Events>");
		// A second event for the same ClientID and ClientType must map to the same record ID.
		assertEquals(record.getClientID(), ((MonitoredClientRecord) next(records)).getClientID());
	}

	@Test
	public void aNameServiceEventArrivesAsAStringRecord() throws Exception
	{
		try (Socket socket = new Socket("localhost", Constants.portNumber))
		{
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			server.report("<Events><Event><OmniNames>down</OmniNames></Event></Events>");
			Object object;

			// The raw stream also carries other record types, so objects are read until the first
			// StringRecord. The expected text keeps its leading space.
			do
				object = in.readObject();
			while(!(object instanceof StringRecord));

			assertEquals(" OmniNames is down", ((StringRecord) object).getStringContent());
		}
	}

	@Test
	public void anUnknownServerIsSkipped() throws Exception
	{
		LinkedBlockingQueue texts = new LinkedBlockingQueue();
		new ServerListenerThread(text -> texts.add(text), "localhost").start();
		Thread.sleep(500);
		texts.clear();

		server.report(serverEvent("No Such Server", "OK"));
		// Neither an unknown server name nor a non-XML string may stop the server. The next text
		// to arrive must therefore be the one for the valid Alarm Server report.
		server.report("not a document");
		server.report(serverEvent("Alarm Server", "OK"));
		assertEquals(" Alarm Server: OK", next(texts));
	}
}
