/*
 * Checks the client's starting state, its menus, the page parameters that restore them and its
 * calls to the registrar. Each test opens a fresh client in a frame through ClientPage, so
 * parameters are given as name=value strings and any not given read as empty. The shared server
 * keeps its records and registrar text from test to test.
 */
package belreNex.belreNexClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest extends ClientTestSupport
{
	@BeforeClass
	public static void startTheServer() throws Exception
	{
		startServer();
	}

	@Test
	public void startsWithTheRegistrarsSettings() throws Exception
	{
		open();
		// The registrar lists server names in settings-file order, so this pins the three servers
		// of SystemMonitor.xml.
		assertArrayEquals(new String[] { "Alarm Server", "Call Server", "Data Server" }, applet.serverNames);
		assertEquals("on", applet.getMonitoredClientsActivation());
		assertEquals("Monitored Clients", title().getText());
		// Clients are the starting view, so their view menu shows and the servers' view menu is
		// hidden.
		assertTrue(applet.monitor.isVisible() && applet.options.isVisible() && applet.viewClients.isVisible());
		assertFalse(applet.viewServers.isVisible());
		assertTrue("the alarm sound is on", applet.getJMenuBar().getMenu(3).isEnabled());
		assertNotEquals(Color.red, status().getBackground());
	}

	@Test
	public void refreshKeepsTheChosenView() throws Exception
	{
		open();
		click(applet.viewClients.getItem(1));
		click(applet.viewClients.getItem(3));
		waitFor("the graphic view again", () -> applet.getGraphicMonitoredClientAndStatus().isShowing());
		assertEquals(" Graphic View ", label(BorderLayout.SOUTH, BorderLayout.WEST).getText());
		assertEquals("Graphic View", applet.getViewMenuClientsActionCommand1());
	}

	@Test
	public void pageParametersRestoreTheMenus() throws Exception
	{
		// As the assertions below show, a value of 2 leaves the named item unticked. The getters
		// hand the same values back, and an item not given reports 1, as Fatal does.
		open("monitorMenuActionCommand=Servers View", "viewMenuServersActionCommand1=Graphic View",
			"optionsMenuStateChangeADClients=2", "filterClientsBySeveritiesMenuStateChangeInfo=2", "enableAlarmSoundMenuStateChangeServers=2");
		waitFor("the servers' graphic view", () -> applet.getGraphicMonitoredServerAndStatus().isShowing());
		assertEquals("Monitored Servers", title().getText());
		assertFalse(((AbstractButton) applet.options.getItem(1)).isSelected());
		assertFalse(((JMenu) applet.options.getItem(3)).getItem(3).isSelected());
		assertFalse(applet.enableAlarmSoundServer.getValue());

		assertEquals("Servers View", applet.getMonitorMenuActionCommand());
		assertEquals("Graphic View", applet.getViewMenuServersActionCommand1());
		assertEquals("2", applet.getOptionsMenuStateChangeADClients());
		assertEquals("2", applet.getFilterClientsBySeveritiesMenuStateChangeInfo());
		assertEquals("2", applet.getEnableAlarmSoundMenuStateChangeServers());
		assertEquals("1", applet.getFilterClientsBySeveritiesMenuStateChangeFatal());
	}

	@Test
	public void aboutShowsTheAboutBox() throws Exception
	{
		open();
		// Posted with invokeLater because showing the About box may not return until the box
		// closes, which would hold click's invokeAndWait. The test disposes of the box itself at
		// the end.
		SwingUtilities.invokeLater(applet.getJMenuBar().getMenu(5).getItem(0)::doClick);
		waitFor("the about box", () -> window("About ICC System Monitor Client") != null);

		JDialog box = (JDialog) window("About ICC System Monitor Client");
		// A JOptionPane dialog carries the pane as the first component of its content pane.
		JOptionPane pane = (JOptionPane) box.getContentPane().getComponent(0);
		assertTrue(((String) pane.getMessage()).contains("ICC System Monitor Client ver. 2.00"));
		assertNotNull(pane.getIcon());
		SwingUtilities.invokeAndWait(box::dispose);
	}

	@Test
	public void theNameServiceAndTheAlarmServerReachTheTitlesAndOptions() throws Exception
	{
		open();
		// With the name service down, the clients' title names Alarm Server and Options is
		// disabled, while the servers' title names OmniNames.
		server.report("<Events><Event><OmniNames>down</OmniNames></Event></Events>");
		waitFor("the clients' title", () -> title().getText().equals("Monitored Clients (Alarm Server is down)"));
		assertFalse(applet.options.isEnabled());
		Thread.sleep(600);
		click(applet.monitor.getItem(0));
		assertEquals("Monitored Servers (OmniNames is down)", title().getText());

		server.report("<Events><Event><OmniNames>running</OmniNames></Event></Events>");
		// Both reports come before the wait, so Options is checked with the name service running
		// and Alarm Server OK.
		reportServer("Alarm Server", "OK");
		waitFor("Options enabled", () -> applet.options.isEnabled());
		click(applet.monitor.getItem(1));
		waitFor("the clients' title", () -> title().getText().equals("Monitored Clients"));
	}

	@Test
	public void statusAndImageIconsRequestsReachTheRegistrar() throws Exception
	{
		open();
		reportServer("Data Server", "OK");
		waitFor("the server's text", () -> status().getText().equals(" Data Server: OK"));
		// Overwrites the status so that the text waited for below can only come back through the
		// registrar's whatsHappening, which the Data Server report set.
		applet.showServerStatus(" asked", Color.black, null);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new StatusRequestEvent(applet));
		long posted = System.currentTimeMillis();
		// invokeAndWait returns only once the event thread reaches this empty task, which comes
		// after the posted request. Taking under two seconds shows that the request did not hold
		// the thread.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue("the event thread is not held", System.currentTimeMillis() - posted < 2000);
		waitFor("what is happening", () -> status().getText().equals(" Data Server: OK"));

		// After stop, the private registrar field is polled through reflection for up to five
		// seconds (50 × 100 ms) until the icons request sets it again.
		applet.stop();
		Field registrar = SystemMonitorClient.class.getDeclaredField("registrar");
		registrar.setAccessible(true);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new GetImageIconsEvent(applet));
		for(int i = 0; i < 50 && registrar.get(applet) == null; i++)
			Thread.sleep(100);
		assertNotNull(registrar.get(applet));
	}
}
