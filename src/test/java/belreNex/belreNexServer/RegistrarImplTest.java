/*
 * Writes a small settings file, loads it into the shared Config, and then checks that a
 * RegistrarImpl answers from those settings. The registrar is queried once through direct calls
 * and once through its RMI skeleton. For the skeleton calls, an in-memory RemoteCall captures the
 * serialized result so that the test can read it back.
 */
package belreNex.belreNexServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import belreNex.shared.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegistrarImplTest
{
	private static RegistrarImpl registrar;

	@BeforeClass
	public static void loadSettings() throws Exception
	{
		File settings = File.createTempFile("settings", ".xml");
		settings.deleteOnExit();
		// Two monitored servers, four client icons and an alarm sound of "off" give each answer a
		// value distinct from the shipped settings.
		Files.writeString(settings.toPath(), "<SystemMonitor>"
			+ "<monitoringServerService alarmSound=\"off\">"
			+ "<monitoredServer name=\"One\" objectName=\"One.CEL\" icon=\"/images/one.gif\"/>"
			+ "<monitoredServer name=\"Two\" objectName=\"Two.CEL\" icon=\"/images/two.gif\"/>"
			+ "</monitoringServerService>"
			+ "<monitoredClients activation=\"on\" softphoneIcon=\"/s.gif\" hotTafIcon=\"/h.gif\" wallDisplayIcon=\"/w.gif\" emailIntegratorIcon=\"/e.gif\"/>"
			+ "<mailErrorReportingService activation=\"on\"/>"
			+ "</SystemMonitor>");
		// The registrar is built only after this load succeeds, so it cannot see whatever Config
		// held before.
		assertTrue(Config.loadXMLConfig(settings.getPath()));
		registrar = new RegistrarImpl();
	}

	@Test
	public void answersFromTheSettingsFile() throws Exception
	{
		assertArrayEquals(new String[] { "One", "Two" }, registrar.getServerNames());
		// The expected order is the server icons in file order, "One" then "Two", followed by the
		// client icons in attribute order: softphone, hotTaf, wallDisplay and emailIntegrator.
		assertArrayEquals(new String[] { "/images/one.gif", "/images/two.gif", "/s.gif", "/h.gif", "/w.gif", "/e.gif" }, registrar.getImageIcons());
		assertEquals("off", registrar.getAlarmSoundStatus());
		assertEquals("on", registrar.getMonitoredClientsActivation());
		assertEquals("on", registrar.getMailErrorReportingServiceActivation());
		registrar.setWhatsHappening(" One: OK");
		assertEquals(" One: OK", registrar.whatsHappening());
	}

	@Test
	public void theSkeletonAnswersAnOperationAndRefusesAnotherInterface() throws Exception
	{
		Call call = new Call();
		// dispatch takes an operation number and a long. According to the assertion, this pair
		// selects getServerNames.
		new RegistrarImpl_Skel().dispatch(registrar, call, 4, -8471489342481556076L);
		assertArrayEquals(new String[] { "One", "Two" }, (String[]) call.result());

		call = new Call();
		// With -1 as the operation number, the long alone picks the operation, here the one that
		// returns the alarm sound status.
		new RegistrarImpl_Skel().dispatch(registrar, call, -1, 249684554018707818L);
		assertEquals("off", call.result());

		try
		{
			// Operation 4 is valid, but paired with 1L the skeleton must throw
			// SkeletonMismatchException rather than run anything.
			new RegistrarImpl_Skel().dispatch(registrar, new Call(), 4, 1L);
			fail("a wrong interface hash was taken");
		}
		catch(SkeletonMismatchException e) { }
	}

	/**
	 * A remote call that keeps the result that the skeleton writes.
	 */
	private static class Call implements RemoteCall
	{
		private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private ObjectOutputStream out;

		public ObjectOutput getResultStream(boolean success) throws java.io.IOException
		{
			assertTrue(success);
			// A new ObjectOutputStream writes its stream header into bytes, so result can read the
			// stream back from the start.
			return out = new ObjectOutputStream(bytes);
		}

		Object result() throws Exception
		{
			// out is null until the skeleton asks for a result stream, so result may only be
			// called after a dispatch that wrote one. The flush pushes buffered data into bytes
			// before they are read.
			out.flush();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		}

		public ObjectOutput getOutputStream() { return null; }
		public void releaseOutputStream() { }
		public ObjectInput getInputStream() { return null; }
		public void releaseInputStream() { }
		public void executeCall() { }
		public void done() { }
	}
}
