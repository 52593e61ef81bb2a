/*
 * Holds one MonitoredClientRecord per client ID in a Vector kept in ascending getClientID order
 * and presents it as an 11-column table, each column read from a record getter. An incoming record
 * replaces the row with the same ID, is inserted at its sorted place, or removes that row. Each
 * change to data fires the matching row event so a wrapping sorter or table can follow. Only the
 * Received column is editable, and its value is also kept in systemMonitorClient under the XML
 * client ID and copied onto each replacement record.
 */
package belreNex.belreNexClient;

import belreNex.shared.MonitoredClientRecord;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MonitoredClientInfoModel extends AbstractTableModel {

	private static final String lastStart = "Last start";
	private static final String lastStop = "Last stop";
	private static final String received = "Received";

	private static final String xmlAction = "Action";
	private static final String xmlClientType = "Type";
	private static final String xmlEventNumber = "Seq.no.";
	private static final String xmlSeverity = "Severity";
	private static final String xmlNextEventSeconds = "Timeout";
	private static final String xmlClientID = "Id";
	private static final String xmlStatusText = "Status";
	private static final String xmlClientVersion = "Version";

	private SystemMonitorClient systemMonitorClient;

	private Vector data = null;
	private static final int NUM_COLUMNS = 11;
	/**
	 * Row count used by the search loops. updateMonitoredClient and activateFireTableRowsDeleted
	 * are the only methods that change the size of data, and each moves numRows with it.
	 */
	private int numRows = 0;

	// Current date/time for error logging
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;

	public MonitoredClientInfoModel(SystemMonitorClient systemMonitorClient) {
		data = new Vector();
		this.systemMonitorClient = systemMonitorClient;
	}

	/**
	 * Derived from row 0, so an empty model reports String.class, because getValueAt returns "". A
	 * column whose values differ in class across rows reports only the first row's class.
	 * InfoSorter chooses its comparison from this result.
	 */
	public Class getColumnClass(int column) {
		return (getValueAt(0, column).getClass());
	}

	public String getColumnName(int column) {
		switch (column) {
			case 0 :
				return xmlSeverity;
			case 1 :
				return xmlClientType;
			case 2 :
				return xmlClientID;
			case 3 :
				return xmlStatusText;
			case 4 :
				return xmlNextEventSeconds;
			case 5 :
				return xmlClientVersion;
			case 6 :
				return xmlAction;
			case 7 :
				return xmlEventNumber;
			case 8 :
				return lastStart;
			case 9 :
				return lastStop;
			case 10 :
				return received;

		}

		// Any index outside 0 to 10 gets an empty header name.
		return "";
	}

	public int getColumnCount() {
		return NUM_COLUMNS;
	}

	public int getRowCount() {
		return data.size();
	}

	public Object getValueAt(int row, int column) {
		// Out-of-range rows, unknown columns and any exception from a getter all yield an empty
		// string rather than null.
		if (row < data.size()) {
			try {
				MonitoredClientRecord monitoredClientRecord = (MonitoredClientRecord) data.elementAt(row);
				switch (column) {
					case 0 :
						return monitoredClientRecord.getXMLSeverity();
					case 1 :
						return monitoredClientRecord.getXMLClientType();
					case 2 :
						return monitoredClientRecord.getXMLClientID();
					case 3 :
						return monitoredClientRecord.getXMLStatusText();
					case 4 :
						return monitoredClientRecord.getXMLNextEventSeconds();
					case 5 :
						return monitoredClientRecord.getXMLClientVersion();
					case 6 :
						return monitoredClientRecord.getXMLAction();
					case 7 :
						return monitoredClientRecord.getXMLEventNumber();
					case 8 :
						return monitoredClientRecord.getLastStart();
					case 9 :
						return monitoredClientRecord.getLastStop();
					case 10 :
						return monitoredClientRecord.getReceivedStatus();
				}
			}
			catch (Exception e) {
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] " + "[MonitoredClientInfoModel_getValueAt()] " + "Exception type: " + e.toString());
			}

		}

		return "";
	}

	/**
	 * Only column 10 is editable, so aValue is taken as the Received Boolean. It is also stored in
	 * systemMonitorClient by client ID so it survives record replacement.
	 */
	public void setValueAt(Object aValue, int row, int column) {
		MonitoredClientRecord cliRec = (MonitoredClientRecord) data.elementAt(row);
		cliRec.setReceivedStatus((Boolean) aValue);
		// Stored under getXMLClientID, while the rest of this class matches rows by getClientID.
		systemMonitorClient.setReceivedStatusClient(cliRec.getXMLClientID(), (Boolean) aValue);
		fireTableCellUpdated(row, column);
	}

	public boolean isCellEditable(int row, int col) {
		if (col == 10) {
			return true;
		}
		else {
			return false;
		}
	}

	public void activateFireTableRowsDeleted(MonitoredClientRecord newClientRecord) {
		// Get ClientID from the new record
		int newClientID = newClientRecord.getClientID();
		MonitoredClientRecord monitoredClientRecord = null;

		// Traverse all known rows looking for a ClientID match.
		// If found, remove the data record and notify any listeners
		boolean rowExists = false;
		int rowIndex = -1;
		// Stops at the first match; with one row per client ID there is at most one.
		for (int row = 0; !rowExists && row < numRows; row++) {
			monitoredClientRecord = (MonitoredClientRecord) data.elementAt(row);

			if (monitoredClientRecord.getClientID() == newClientID) {
				rowExists = true;
				rowIndex = row;
			}
		}

		// With no match, data and listeners are left untouched.
		if (rowExists) {
			data.remove(rowIndex);
			numRows--;
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
	}

	public void updateMonitoredClient(
		MonitoredClientRecord newClientRecord) {
		// Get ClientID from the new record
		int newClientID = newClientRecord.getClientID();
		MonitoredClientRecord monitoredClientRecord = null;

		// Traverse all known rows looking for a ClientID match.
		// If found, replace the data record and notify any listeners
		boolean rowExists = false;
		int rowIndex = -1;
		boolean inserted = false;
		for (int row = 0; !rowExists && row < numRows; row++) {
			monitoredClientRecord = (MonitoredClientRecord) data.elementAt(row);

			if (monitoredClientRecord.getClientID() == newClientID) {
				rowExists = true;
				rowIndex = row;
			}
		}

		// Replacing in place keeps the row at the same index, since its client ID, and so its
		// sorted position, is unchanged.
		if (rowExists) {
			data.setElementAt(newClientRecord, rowIndex);
		}
		else {
			inserted = true;
			numRows++;
			data.addElement(newClientRecord);
			// Only the appended record can be out of place, so it bubbles down into its sorted
			// slot.
			bubbleSort(data);
			// Looked up again with equals because the sort may have moved it away from the end.
			rowIndex = data.indexOf(newClientRecord);
		}

		// A fresh record from the listener replaces the old one, so the Received state kept in
		// systemMonitorClient is reapplied to it.
		if (systemMonitorClient.getReceivedStatusClient(newClientRecord.getXMLClientID()) != null)
			newClientRecord.setReceivedStatus(systemMonitorClient.getReceivedStatusClient(newClientRecord.getXMLClientID()));

		// Fired after the Received state is restored, so listeners read the final record.
		if (inserted) {
			fireTableRowsInserted(rowIndex, rowIndex);
		}
		else {
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

	/**
	 * Ascending bubble sort on getClientID that swaps adjacent records. For IDs [3, 7, 5], out=2
	 * compares 3 with 7 and then swaps 7 and 5 to give [3, 5, 7]; out=1 and out=0 find nothing to
	 * swap.
	 */
	private void bubbleSort(Vector data) {
		int out, in;
		for (out = data.size(); --out >= 0;) {
			for (in = 0; in < out; in++) {
				MonitoredClientRecord aMonitoredClientRecord = (MonitoredClientRecord) data.elementAt(in);
				MonitoredClientRecord anotherMonitoredClientRecord = (MonitoredClientRecord) data.elementAt(in +
				1);
				if ((aMonitoredClientRecord.getClientID() > anotherMonitoredClientRecord.getClientID())) {
					MonitoredClientRecord temp = aMonitoredClientRecord;
					data.setElementAt(anotherMonitoredClientRecord, in);
					data.setElementAt(temp, in + 1);
				}
			}
		}
	}

	/**
	 * Announces every current row as inserted. On an empty model it still fires a one-row insert
	 * at index 0.
	 */
	public void updateMonitoredClients() {
		if (data.size() == 0) {
			fireTableRowsInserted(0, 0);
		}
		else {
			fireTableRowsInserted(0, data.size() - 1);
		}
	}

	/**
	 * Only notifies listeners that every row was deleted; data and numRows are left as they are.
	 */
	public void clear() {
		if (data.size() == 0) {
			fireTableRowsDeleted(0, 0);
		}
		else {
			fireTableRowsDeleted(0, data.size() - 1);
		}
	}

}
