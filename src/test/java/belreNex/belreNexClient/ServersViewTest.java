/*
 * Checks the servers table's colours, the graphic view's icons and text colours, header sorting,
 * the received box, the model's change events and the status label. Rows are found by server name
 * in column 0. The shared server keeps each server's latest record and sends those first to a new
 * connection, so tests that need all three servers report them before open.
 */
package belreNex.belreNexClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belreNex.shared.MonitoredServerRecord;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServersViewTest extends ClientTestSupport
{
	@BeforeClass
	public static void startTheServer() throws Exception
	{
		startServer();
	}

	/**
	 * Delivers a click at (5, 5) of the header, inside the first column, on the event thread.
	 * SHIFT_DOWN_MASK in modifiers asks for the reverse order.
	 */
	private static void clickHeader(JTable table, int modifiers) throws Exception
	{
		JTableHeader header = table.getTableHeader();
		SwingUtilities.invokeAndWait(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers, 5, 5, 1, false)));
	}

	@Test
	public void theTableShowsAServerGreenAndRedWhenItGoesDown() throws Exception
	{
		open();
		// Monitor item 0 is the servers view.
		click(applet.monitor.getItem(0));
		JTable table = applet.getMonitoredServerAndStatus();

		reportServer("Call Server", "OK");
		waitFor("a green row", () -> cell(table, row(table, 0, "Call Server"), 0).getBackground().equals(Color.green));
		reportServer("Call Server", "DOWN");
		waitFor("a red row", () -> cell(table, row(table, 0, "Call Server"), 0).getBackground().equals(Color.red));
	}

	@Test
	public void theGraphicViewShowsEachServersIconAndStatus() throws Exception
	{
		open();
		click(applet.monitor.getItem(0));
		click(applet.viewServers.getItem(1));
		JTable table = applet.getGraphicMonitoredServerAndStatus();
		assertTrue(table.isShowing());

		reportServer("Data Server", "OK");
		waitFor("the server's icon, in green", () -> {
			JLabel name = (JLabel) cell(table, row(table, 0, "Data Server"), 0);
			// Data Server is the registrar's third name, at index 2, and its icon sits at
			// icons[3]. OK text is dark green (0, 120, 0), and DOWN text is (200, 0, 0).
			return name.getIcon() == applet.icons[3] && name.getForeground().equals(new Color(0, 120, 0));
		});
		reportServer("Data Server", "DOWN");
		waitFor("red text", () -> cell(table, row(table, 0, "Data Server"), 0).getForeground().equals(new Color(200, 0, 0)));
	}

	@Test
	public void aHeaderClickSortsAndAShiftClickSortsTheOtherWay() throws Exception
	{
		reportServer("Alarm Server", "OK");
		reportServer("Call Server", "OK");
		reportServer("Data Server", "OK");
		open();
		click(applet.monitor.getItem(0));
		JTable table = applet.getMonitoredServerAndStatus();
		waitFor("three servers", () -> table.getRowCount() == 3);

		// A plain first click sorts Z to A, so Data Server leads and Alarm Server ends the table.
		clickHeader(table, 0);
		waitFor("Z to A", () -> "Data Server".equals(table.getValueAt(0, 0)) && "Alarm Server".equals(table.getValueAt(2, 0)));
		clickHeader(table, InputEvent.SHIFT_DOWN_MASK);
		waitFor("A to Z", () -> "Alarm Server".equals(table.getValueAt(0, 0)) && "Data Server".equals(table.getValueAt(2, 0)));
	}

	@Test
	public void aTickedReceivedBoxStaysUntilTheServerRecovers() throws Exception
	{
		reportServer("Alarm Server", "OK");
		reportServer("Call Server", "OK");
		reportServer("Data Server", "DOWN");
		open();
		click(applet.monitor.getItem(0));
		JTable table = applet.getMonitoredServerAndStatus();
		waitFor("three servers", () -> table.getRowCount() == 3);

		// Sorted Z to A, the failed server's row is not its row in the model.
		clickHeader(table, 0);
		waitFor("the failed server first", () -> cell(table, 0, 5).getBackground().equals(Color.red));
		// Ticks the box at view row 0. Under this sort that row is Data Server, whose model row
		// differs, so the tick must reach the right record.
		SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.TRUE, 0, 5));
		// A further DOWN report must keep the tick; only a recovery clears it and turns the row
		// green.
		reportServer("Data Server", "DOWN");
		Thread.sleep(500);
		assertEquals(Boolean.TRUE, table.getValueAt(row(table, 0, "Data Server"), 5));

		reportServer("Data Server", "OK");
		waitFor("the box cleared", () -> {
			int row = row(table, 0, "Data Server");
			return cell(table, row, 5).getBackground().equals(Color.green) && Boolean.FALSE.equals(table.getValueAt(row, 5));
		});
	}

	@Test
	public void anAddedServerIsAnnouncedAtTheRowItIsSortedTo() throws Exception
	{
		MonitoredServerInfoModel model = new MonitoredServerInfoModel(new SystemMonitorClient());
		List announced = new ArrayList();
		model.addTableModelListener(e -> announced.add(model.getValueAt(e.getFirstRow(), 0)));

		// IDs 2 then 0 add the second record out of ID order. Each event's first row is read at
		// once, so it must name the row the new record is sorted to.
		for(int id = 2; id >= 0; id -= 2)
		{
			MonitoredServerRecord record = new MonitoredServerRecord();
			record.setServerID(id);
			record.setServerName("Server " + id);
			model.updateMonitoredServer(record);
		}
		assertEquals(Arrays.asList("Server 2", "Server 0"), announced);
	}

	@Test
	public void theStatusLabelShowsEachStatusText() throws Exception
	{
		open();
		reportServer("Call Server", "OK");
		// The label shows each status text as the server builds it: " name: status" for a server
		// and " Client id (type): severity" for a client.
		waitFor("the server's text", () -> status().getText().equals(" Call Server: OK"));
		reportClient("PC-15", "HotTaf", "Info");
		waitFor("the client's text", () -> status().getText().equals(" Client PC-15 (HotTaf): Info"));
	}
}
