/*
 * Shows monitored client records in a table that an InfoSorter orders over a
 * MonitoredClientInfoModel, with custom renderers and a check-box editor on the Received column.
 * The constructor also creates a MonitoredClientListenerThread with this pane as its listener,
 * controlled through startMonitoredClientListenerThread, startListening and stopListening. Each
 * record passed to updateMonitoredClient is routed by its severity through a filter map. An
 * unfiltered severity updates or inserts the row, and a filtered one removes it. Filter changes
 * and record updates hold the same lock, so the two lookups in updateMonitoredClient see the same
 * value.
 */
package belreNex.belreNexClient;

import belreNex.shared.MonitoredClientListener;
import belreNex.shared.MonitoredClientListenerThread;
import belreNex.shared.MonitoredClientRecord;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class MonitoredClientGraphicInfoPane extends JPanel implements MonitoredClientListener {

	private JScrollPane scrollPane = null;
	private JTable monitoredClientAndStatus = null;
	private MonitoredClientInfoModel model = null;
	private InfoSorter modelSorter = null;
	/**
	 * Stays null if its constructor throws IOException, and only stopListening checks for that.
	 */
	private MonitoredClientListenerThread monitoredClientListenerThread = null;

	// Current date/time for error logging
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;

	/**
	 * Maps each name in severities to a Boolean. False means rows of that severity are shown; true
	 * means they are removed from the model as their records arrive.
	 */
	private Hashtable filterClientsBySeverities;
	public String severities[] =
		{ "Fatal", "Error", "Warning", "Info", "Timeout" };

	public MonitoredClientGraphicInfoPane(String host, SystemMonitorClient systemMonitorClient) {
		super(false);
		// Create a model of the data
		model = new MonitoredClientInfoModel(systemMonitorClient);
		// Passing this pane selects the client-graphic sort direction and column held in
		// systemMonitorClient.
		modelSorter = new InfoSorter(model, this, systemMonitorClient);
		// Create a table with the model
		monitoredClientAndStatus = new JTable(modelSorter);
		modelSorter.addMouseListenerToHeaderInTable(monitoredClientAndStatus);
		monitoredClientAndStatus.setEnabled(true);
		monitoredClientAndStatus.setCellSelectionEnabled(false);
		// This is set after the table has already built its columns, so a later structure-change
		// event will not rebuild them and drop the renderers installed below.
		monitoredClientAndStatus.setAutoCreateColumnsFromModel(false);

		JTableHeader th = monitoredClientAndStatus.getTableHeader();
		th.setUpdateTableInRealTime(true);
		//moving columns  forbidden
		th.setReorderingAllowed(false);
		th.setPreferredSize(new Dimension(20, 20));
		TableCellRenderer headerRenderer = monitoredClientAndStatus.getTableHeader().getDefaultRenderer();
		// Alignment and tooltip apply only when the look and feel supplies a
		// DefaultTableCellRenderer; any other header renderer is left as it is.
		if (headerRenderer instanceof DefaultTableCellRenderer) {
			((DefaultTableCellRenderer) headerRenderer).setHorizontalAlignment(SwingConstants.CENTER);
			((DefaultTableCellRenderer) headerRenderer).setToolTipText("One click + Shift to sort by ascending (A->Z). One click to sort by descending (Z->A)");
		}
		CustomGraphicTableCellRendererClient graphicCellRenderer = new CustomGraphicTableCellRendererClient(systemMonitorClient, systemMonitorClient.icons, systemMonitorClient.temp_Icon, systemMonitorClient.serverNames);
		CheckCellRendererGraphicClient checkCellRendererForClients = new CheckCellRendererGraphicClient(systemMonitorClient);
		JCheckBox checkBox = new JCheckBox();
		checkBox.setOpaque(true);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);


		// getColumn finds a column by its header value, so these names must match
		// MonitoredClientInfoModel.getColumnName exactly, or JTable throws
		// IllegalArgumentException.
		monitoredClientAndStatus.getColumn("Severity").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Type").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Id").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Status").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Timeout").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Version").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Action").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Seq.no.").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Last start").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Last stop").setCellRenderer(graphicCellRenderer);
		monitoredClientAndStatus.getColumn("Received").setCellRenderer(checkCellRendererForClients);
		// The check-box editor returns a Boolean, which reaches
		// MonitoredClientInfoModel.setValueAt through InfoSorter's row mapping. Column 10 is the
		// only editable column.
		monitoredClientAndStatus.getColumn("Received").setCellEditor(new DefaultCellEditor(checkBox));

		// Make it scrollable
		scrollPane = new JScrollPane(monitoredClientAndStatus);
		setLayout(new GridLayout(1, 0));
		add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(960, 475));

		// To filter by severities
		filterClientsBySeverities = new Hashtable();
		// Every severity starts unfiltered, so all incoming records are shown until
		// setFilterForSeverities sets one to true.
		filterClientsBySeverities.put(severities[0], new Boolean(false));
		filterClientsBySeverities.put(severities[1], new Boolean(false));
		filterClientsBySeverities.put(severities[2], new Boolean(false));
		filterClientsBySeverities.put(severities[3], new Boolean(false));
		filterClientsBySeverities.put(severities[4], new Boolean(false));

		try {
			monitoredClientListenerThread = new MonitoredClientListenerThread(this, host);
		}
		catch (IOException exception) {
			// The exception is logged, not rethrown. The pane is still built, but
			// monitoredClientListenerThread stays null.
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" +
				dateFormatter.format(dateTime) +
				"] " +
				"[MonitoredClientGraphicInfoPane_MonitoredClientGraphicInfoPane()] " +
				"Exception type: " +
				exception.toString());
		}
	}

	/**
	 * Hashtable rejects a null key or value with a NullPointerException.
	 */
	public void setFilterForSeverities(String key, Boolean value) {
		synchronized (filterClientsBySeverities) {
			filterClientsBySeverities.put(key, value);
		}
	}

	public void updateMonitoredClient(final MonitoredClientRecord clientStatus) {
		// Stays empty when the severity matches none of the five names. The map has no such key,
		// so neither branch below runs and the record is dropped without touching the model.
		String key = "";

		synchronized (filterClientsBySeverities) {
			if (clientStatus.getXMLSeverity().equalsIgnoreCase("Fatal")) {
				key = severities[0];
			}
			else if (clientStatus.getXMLSeverity().equalsIgnoreCase("Error")) {
				key = severities[1];
			}
			else if (clientStatus.getXMLSeverity().equalsIgnoreCase("Warning")) {
				key = severities[2];
			}
			else if (clientStatus.getXMLSeverity().equalsIgnoreCase("Info")) {
				key = severities[3];
			}
			else if (clientStatus.getXMLSeverity().indexOf("Timeout") != -1) {
				key = severities[4];
			}

			// False updates the existing row or inserts a new one. True removes any row with this
			// client ID, so a newly filtered client disappears on its next update.
			if (filterClientsBySeverities.get(key) != null && ((Boolean) filterClientsBySeverities.get(key)).booleanValue() == false) {
				model.updateMonitoredClient(clientStatus);
			}
			else if (filterClientsBySeverities.get(key) != null && ((Boolean) filterClientsBySeverities.get(key)).booleanValue() == true) {
				model.activateFireTableRowsDeleted(clientStatus);
			}
		}
	}

	public JTable getMonitoredClientAndStatus() {
		return monitoredClientAndStatus;
	}

	public MonitoredClientInfoModel getModel() {
		return model;
	}

	public void startMonitoredClientListenerThread() {
		monitoredClientListenerThread.start();
	}

	public void startListening() {
		monitoredClientListenerThread.startListening();
	}

	public void stopListening() {
		if (monitoredClientListenerThread != null)
			monitoredClientListenerThread.stopListening();
	}

}
