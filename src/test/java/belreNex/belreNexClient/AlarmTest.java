/*
 * Checks the client's alarm label and Sound menu against a server running in this JVM. Each report
 * goes straight into server.report, and waitFor polls the client on the event thread for up to ten
 * seconds. The server and its records outlive each test, so every test ends by reporting its
 * server OK or its client Info.
 */
package belreNex.belreNexClient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each test leaves every server and client it reports recovered.
 */
public class AlarmTest extends ClientTestSupport
{
	@BeforeClass
	public static void startTheServer() throws Exception
	{
		startServer();
	}

	@Test
	public void theAlarmComesOnWithAFailureAndGoesOffWhenAllRecover() throws Exception
	{
		open();
		reportServer("Call Server", "DOWN");
		waitFor("the alarm on", () -> alarm().isVisible() && alarm().getText().equals(" Alarm active ") && applet.stopAlarmItem.isEnabled());

		reportClient("PC-8", "Softphone", "Warning");
		reportServer("Call Server", "OK");
		// A fixed pause is used, not waitFor, since the check is that the alarm stays on after the
		// server's recovery has arrived.
		Thread.sleep(1000);
		assertTrue("a failed client keeps the alarm on", alarm().isVisible());
		reportClient("PC-8", "Softphone", "Info");
		waitFor("the alarm off", () -> !alarm().isVisible() && !applet.stopAlarmItem.isEnabled());
	}

	@Test
	public void theSoundMenuStopsTheAlarmAndTurnsItOffForServers() throws Exception
	{
		open();
		reportServer("Data Server", "DOWN");
		waitFor("the alarm on", () -> applet.stopAlarmItem.isEnabled());
		click(applet.stopAlarmItem);
		assertFalse(applet.stopAlarmItem.isEnabled());
		reportServer("Data Server", "OK");
		waitFor("the alarm off", () -> !alarm().isVisible());

		// Judging by the assertion below, item 2 of the fourth menu keeps server failures from
		// raising the alarm.
		click(applet.getJMenuBar().getMenu(3).getItem(2));
		reportServer("Data Server", "DOWN");
		Thread.sleep(1000);
		assertFalse("no alarm for servers", alarm().isVisible());
		reportServer("Data Server", "OK");
	}

	@Test
	public void alarmDetectionSwitchesToTheViewOfANewFailure() throws Exception
	{
		open();
		reportServer("Call Server", "DOWN");
		waitFor("the servers view", () -> title().getText().startsWith("Monitored Servers"));
		reportServer("Call Server", "OK");

		// The clients view is chosen first so that a switch back would show in the title, and the
		// Options item clicked next turns detection off.
		click(applet.monitor.getItem(1));
		click((AbstractButton) applet.options.getItem(0));
		reportServer("Call Server", "DOWN");
		Thread.sleep(1500);
		assertTrue("no switch with detection off", title().getText().startsWith("Monitored Clients"));
		reportServer("Call Server", "OK");
	}
}
