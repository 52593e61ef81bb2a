/*
 * Serves the rows of the monitored-server table, one MonitoredServerRecord per row, kept in a
 * Vector ordered by server ID. updateMonitoredServer replaces the row whose ID matches or appends
 * and re-sorts, reapplies any received flag stored in SystemMonitorClient, then fires an update or
 * insert event. Only the received column can be edited, and an edit is written both to the record
 * and to the client. The column count, and so whether that received column shows at all, depends
 * on the client's activation setting.
 */
package belreNex.belreNexClient;

import belreNex.shared.MonitoredServerRecord;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MonitoredServerInfoModel extends AbstractTableModel {

    private static final String unitName = "Name of unit";
    private static final String serverVersion = "Version";
    private static final String lastStart = "Last start";
    private static final String lastStop = "Last stop";
    private static final String statusOfUnit = "Status";
    private static final String received = "Received";
    
    /**
     * Holds MonitoredServerRecord objects only; numRows rises only when a record is appended, so
     * it follows data.size() while records are only added here.
     */
    private Vector data = null;
    private static final int NUM_COLUMNS = 6;
    private int numRows = 0;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;

    private SystemMonitorClient systemMonitorClient;
	
    public MonitoredServerInfoModel(SystemMonitorClient systemMonitorClient_) {	    		
        super();
	data = new Vector();
	this.systemMonitorClient = systemMonitorClient_;
    }

    /**
     * Takes the class of row 0's value, so on an empty model getValueAt returns "" and every
     * column reports String.
     */
    public Class getColumnClass(int column) {
	return getValueAt(0, column).getClass();
    }

    public String getColumnName(int column) {
	switch (column) {
	    case 0:
	        return unitName;
	    case 1:
		return serverVersion;
	    case 2:
		return lastStart;
	    case 3:
		return lastStop;
	    case 4:
		return statusOfUnit;
	    case 5:
		return received;
	    default:
		return "";		
	}
    }

    /**
     * Any setting other than "on" reports 5 columns, so the table never asks for index 5, the
     * received column.
     */
    public int getColumnCount() {
	if(systemMonitorClient.getMonitoredClientsActivation().equals("on")){
	    return NUM_COLUMNS;
	} else{
	    return NUM_COLUMNS - 1;
        }
    }

    public int getRowCount() {
	return data.size();	
    }

    /**
     * A row at or past data.size(), or an unknown column, yields ""; an exception is logged with a
     * timestamp and "" is returned.
     */
    public Object getValueAt(int row, int column) {
        Object value = "";
		
	if (row < data.size()) {
	    try {
	        MonitoredServerRecord record = (MonitoredServerRecord)data.elementAt(row);
				
	        switch (column) {
		    case 0:
			value = record.getServerName();
                        break;
		    case 1:
                        value = record.getServerVersion();
                        break;
		    case 2:
                        value = record.getLastStart();
                        break;
		    case 3:
                        value = record.getLastStop();
                        break;
		    case 4:
                        value = record.getServerStatus();
                        break;
		    case 5:				
                        value = record.getReceivedStatus();
                        break;
		    default:
		        value = "";
		}
	    } 
	    catch (Exception exception) {
	        rightNow = Calendar.getInstance();
	        dateTime = rightNow.getTime();
	        System.err.println("[" + dateFormatter.format(dateTime) + "] [MonitoredServerInfoModel_getValueAt()] Exception type: " + exception.toString());
	    }			
	}	
	return value;
    }

    /**
     * value must be a Boolean; the flag is also stored in the client by server name, so it
     * survives updateMonitoredServer replacing the record later.
     */
    public void setValueAt(Object value, int row, int column) {
	MonitoredServerRecord record = (MonitoredServerRecord)data.elementAt(row);
	record.setReceivedStatus((Boolean)value);				
	systemMonitorClient.setReceivedStatus(record.getServerName(), (Boolean)value);
	fireTableCellUpdated(row, column);
    }	
	
    public boolean isCellEditable(int row, int column) {
	if (column == 5) {
	    return true;
	} else {
	    return false;
	}   
    }

    public void updateMonitoredServer(MonitoredServerRecord record) {
	int ID = record.getServerID();		
	int row = -1;
	boolean found = false;
	boolean inserted = false;
	// Linear search on server ID over the first numRows entries, stopping at the first match.
	for (int i = 0; !found && i < numRows; i++) {
	    if (ID == ((MonitoredServerRecord)data.elementAt(i)).getServerID()) {
	        row = i;
		found = true;
	    }
	}
	if (found) {
	    data.setElementAt(record, row);
	}
	else {
	    inserted = true;
	    numRows++;
	    data.addElement(record);				
	    // Re-sorting after the append moves the new record to its ID slot, and indexOf finds that
	    // row for the insert event: IDs 3, 7 plus a new 5 give 3, 5, 7 and row 1.
	    bubbleSort(data);
	    row = data.indexOf(record);
	}
	
	// A flag held by the client for this server name overrides the one the incoming record
	// carries.
	if(systemMonitorClient.getReceivedStatus(record.getServerName()) != null){ 
	    record.setReceivedStatus(systemMonitorClient.getReceivedStatus(record.getServerName()));		    
	}
	
	if (inserted) {
	    fireTableRowsInserted(row, row);
	}
	else {
	    fireTableRowsUpdated(row, row);
	}
    }	
	
    /**
     * Sorts the elements in ascending order.
     *
     * @param data vector with the information about the monitored servers.
     */

    private void bubbleSort (Vector data){
	int length = data.size();
        // Each pass bubbles the largest remaining ID up to index length, then shortens the range:
        // for 7, 3, 5 the first pass gives 3, 5, 7.
        while (--length >=0){
            for (int index = 0; index < length; index++){
                MonitoredServerRecord curRec = (MonitoredServerRecord)data.elementAt(index);
                MonitoredServerRecord nextRec = (MonitoredServerRecord)data.elementAt(index + 1);                
                if (curRec.getServerID() > nextRec.getServerID()){
                    MonitoredServerRecord temRec = curRec;
                    data.setElementAt(nextRec, index);
                    data.setElementAt(temRec, index +1);
                }
            }
        }
    }
	
    public void updateMonitoredServers() {
	// Fires an insert over every row so the table redraws them all; on an empty Vector the range
	// is 0 to -1.
	fireTableRowsInserted(0, data.size() - 1);
    }	

    /**
     * Only fires a deletion event for all rows; the records stay in the Vector.
     */
    public void clear() {
	if (data.size() > 0) {
	    fireTableRowsDeleted(0, data.size() - 1);
	}
    }

} // End of class MonitoredServerInfoModel.
