/*
 * Checks the clients table's severity colours, the graphic view's type icons, the model's change
 * events and the severity filter. Rows are found by the client ID in column 2. Colours and icons
 * are read from the component that each cell's renderer prepares.
 */
package belreNex.belreNexClient;

import static org.junit.Assert.assertEquals;

import belreNex.shared.MonitoredClientRecord;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientsViewTest extends ClientTestSupport
{
	@BeforeClass
	public static void startTheServer() throws Exception
	{
		startServer();
	}

	/**
	 * Reads column 0 of the row whose column 2 holds the ID.
	 */
	private static Color background(JTable table, String clientID)
	{
		return cell(table, row(table, 2, clientID), 0).getBackground();
	}

	@Test
	public void theTableColoursEachClientBySeverity() throws Exception
	{
		open();
		JTable table = applet.getMonitoredClientAndStatus();

		reportClient("PC-41", "Softphone", "Info");
		reportClient("PC-42", "Softphone", "Warning");
		reportClient("PC-43", "Softphone", "Error");
		waitFor("green, orange and red rows", () -> background(table, "PC-41").equals(Color.green)
			&& background(table, "PC-42").equals(Color.orange) && background(table, "PC-43").equals(Color.red));
	}

	@Test
	public void theGraphicViewShowsTheClientTypeIcons() throws Exception
	{
		open();
		click(applet.viewClients.getItem(1));
		JTable table = applet.getGraphicMonitoredClientAndStatus();
		String types[] = { "Softphone", "HotTaf", "WallDisplay", "Email Integrator" };

		for(int i = 0; i < types.length; i++)
			reportClient("T-" + i, types[i], "Info");

		for(int i = 0; i < types.length; i++)
		{
			// A final copy of i for the lambda.
			int type = i;
			// The client's icons hold one entry before the server icons, since the servers test
			// finds Data Server, the third name, at icons[3]. With three servers, Softphone's icon
			// is then at 4 and Email Integrator's at 7.
			waitFor(types[i] + "'s icon", () -> ((JLabel) cell(table, row(table, 2, "T-" + type), 1)).getIcon() == applet.icons[applet.serverNames.length + 1 + type]);
		}
	}

	@Test
	public void anAddedClientIsAnnouncedAtTheRowItIsSortedTo() throws Exception
	{
		MonitoredClientInfoModel model = new MonitoredClientInfoModel(new SystemMonitorClient());
		List announced = new ArrayList();
		// Each event's first row is read at once, so that row must already hold the record just
		// added, wherever sorting put it. IDs 3 then 1 add the second record out of ID order.
		model.addTableModelListener(e -> announced.add(model.getValueAt(e.getFirstRow(), 2)));

		for(int id = 3; id >= 1; id -= 2)
		{
			MonitoredClientRecord record = new MonitoredClientRecord();
			record.setClientID(id);
			record.setXMLClientID("PC-" + id);
			model.updateMonitoredClient(record);
		}
		assertEquals(Arrays.asList("PC-3", "PC-1"), announced);
	}

	@Test
	public void anUntickedSeverityFiltersItsClientsOut() throws Exception
	{
		open();
		JTable table = applet.getMonitoredClientAndStatus();
		reportClient("PC-10", "HotTaf", "Warning");
		waitFor("the client shown", () -> row(table, 2, "PC-10") >= 0);

		// Unticks item 2 of the severity submenu, which is Options item 3. The same client is then
		// reported again so that a record arrives under the filter.
		click(((JMenu) applet.options.getItem(3)).getItem(2));
		reportClient("PC-10", "HotTaf", "Warning");
		waitFor("the client filtered out", () -> row(table, 2, "PC-10") == -1);
	}
}
