/*
 * Tests the monitor client when no monitor server is reachable, and when a server it was watching
 * goes away. The loss tests run the server as a separate java process and wait for its first
 * output line before opening the client. They write an event document to the process's standard
 * input and then destroy the process. The tests then poll until the status label and table rows
 * show the loss.
 */
package belreNex.belreNexClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JTable;

import org.junit.Test;

public class WithoutServerTest extends ClientTestSupport
{
	@Test
	public void withoutAServerOnlyTheServersViewStarts() throws Exception
	{
		open();
		assertEquals(" ICC System Monitor server is not running...", status().getText());
		assertEquals(Color.red, status().getBackground());
		assertEquals("Monitored Servers", title().getText());
		assertFalse(applet.monitor.isVisible());
		assertTrue(applet.viewServers.isVisible());
		assertTrue(applet.getMonitoredServerAndStatus().isShowing());
	}

	@Test
	public void savedMenusWithoutAServerShowTheServersViewMenu() throws Exception
	{
		// Each argument is a key=value menu choice. With no server running, the servers view
		// should still come up, in its graphic table.
		open("monitorMenuActionCommand=Servers View", "viewMenuServersActionCommand1=Graphic View");
		assertTrue(applet.viewServers.isVisible());
		assertFalse(applet.viewClients.isVisible());
		assertTrue(applet.getGraphicMonitoredServerAndStatus().isShowing());
	}

	/**
	 * The server as its own start runs it, in a process of its own that a test can end.
	 */
	private static Process startServerProcess() throws Exception
	{
		// The java binary is taken from java.home so that the child runs on the same JVM with the
		// same class path. The hostname property keeps RMI addresses on localhost, and inherited
		// stderr lets server errors appear in the test output.
		return new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-Djava.rmi.server.hostname=localhost", "-cp", System.getProperty("java.class.path"),
			"belreNex.belreNexServer.SystemMonitorServerApplication", "SystemMonitor.xml").redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}

	private static void waitForTheServer(Process process) throws Exception
	{
		// This blocks until the server prints its first line, so the client is only opened once
		// the server says it is running.
		assertTrue(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine().endsWith("is running"));
	}

	@Test
	public void aLostServerTurnsThePanesYellowAndTheStatusRed() throws Exception
	{
		Process process = startServerProcess();

		try
		{
			waitForTheServer(process);
			open();
			click(applet.monitor.getItem(0));
			JTable table = applet.getMonitoredServerAndStatus();
			Writer events = new OutputStreamWriter(process.getOutputStream());
			// The trailing newline ends the document, and the flush is needed because the writer
			// buffers it; without the flush the server might never receive the event.
			events.write("<Events><Event><ServerName>Call Server</ServerName><ServerStatus>OK</ServerStatus></Event></Events>\n");
			events.flush();
			// A green row is awaited first, so the yellow row asserted later can only come from
			// the loss and not from the table's initial state.
			waitFor("a green row", () -> cell(table, 0, 0).getBackground().equals(Color.green));

			process.destroy();
			waitFor("the status label red", () -> status().getBackground().equals(Color.red) && status().getText().contains("not running"));
			waitFor("a yellow row", () -> cell(table, 0, 0).getBackground().equals(Color.yellow));
			assertTrue(applet.stopAlarmItem.isEnabled());
		}
		finally
		{
			// This runs even when an assertion fails, so no server process outlives the test.
			// Waiting for the process to exit ensures the next test does not start while this
			// server is still up.
			process.destroyForcibly().waitFor();
		}
	}

	@Test
	public void aServerLostBeforeAnyReportTurnsTheStatusRed() throws Exception
	{
		Process process = startServerProcess();

		try
		{
			waitForTheServer(process);
			open();
			process.destroy();
			// Here the server dies before any event is written, so the check is that the status
			// turns red even with no rows in the table.
			waitFor("the status label red", () -> status().getBackground().equals(Color.red) && status().getText().contains("not running"));
		}
		finally
		{
			process.destroyForcibly().waitFor();
		}
	}

	@Test
	public void mainOpensItsWindow() throws Exception
	{
		SystemMonitorClient.main(new String[0]);
		waitFor("the window", () -> window("ICC System monitor") != null);
		// The window is disposed so that it does not linger into other tests in the same JVM.
		window("ICC System monitor").dispose();
	}
}
