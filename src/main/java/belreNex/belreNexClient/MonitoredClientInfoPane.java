/*
 * Builds a panel showing a sortable table of monitored-client records and connects it to a
 * listener for the given host. The constructor wraps MonitoredClientInfoModel in an InfoSorter
 * that backs the JTable, sets the renderers, and creates a MonitoredClientListenerThread with this
 * pane as its MonitoredClientListener. Callers then run startMonitoredClientListenerThread and
 * startListening. Records handed to updateMonitoredClient are checked against a per-severity
 * filter table, which setFilterForSeverities also writes under the table's own lock. The record
 * then either updates its model row or has its row deleted.
 */
package belreNex.belreNexClient;

import belreNex.shared.MonitoredClientListener;
import belreNex.shared.MonitoredClientListenerThread;
import belreNex.shared.MonitoredClientRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

public class MonitoredClientInfoPane extends JPanel implements MonitoredClientListener
{
    private JScrollPane scrollPane = null;
    private JTable monitoredClientAndStatus = null;
    private MonitoredClientInfoModel model = null;
    private InfoSorter modelSorter = null;
    private MonitoredClientListenerThread monitoredClientListenerThread = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;
    /**
     * Maps a severity name to a Boolean: true hides records of that severity by deleting their
     * rows, false shows them. The map is also the lock shared by setFilterForSeverities and
     * updateMonitoredClient.
     */
    private Hashtable filterClientsBySeverities;
    /**
     * The index positions matter: the constructor and updateMonitoredClient address the names as
     * severities[0] to severities[4], so reordering this array changes which filter each record
     * uses.
     */
    public String[] severities = {"Fatal","Error","Warning","Info","Timeout"};

    public MonitoredClientInfoPane(String host,SystemMonitorClient systemMonitorClient)
    {
        // JPanel(false) makes the panel not double-buffered.
        super(false);

        model = new MonitoredClientInfoModel(systemMonitorClient);
        modelSorter = new InfoSorter(model,this,systemMonitorClient);
        // The table reads from the sorter rather than the raw model, so sorting by header click
        // changes the displayed row order.
        monitoredClientAndStatus = new JTable(modelSorter);
        modelSorter.addMouseListenerToHeaderInTable(monitoredClientAndStatus);
        monitoredClientAndStatus.setEnabled(true);
        monitoredClientAndStatus.setCellSelectionEnabled(false);
        // Prevents a model structure change from rebuilding the columns, which would drop the
        // renderers and editor assigned below.
        monitoredClientAndStatus.setAutoCreateColumnsFromModel(false);
        JTableHeader clientHeader = monitoredClientAndStatus.getTableHeader();
        clientHeader.setUpdateTableInRealTime(true);
        clientHeader.setReorderingAllowed(false);
        clientHeader.setPreferredSize(new Dimension(20,20));
        // The header is centered and given a tooltip only when its default renderer is a
        // DefaultTableCellRenderer; otherwise it is left unchanged.
        TableCellRenderer clientRenderer = monitoredClientAndStatus.getTableHeader().getDefaultRenderer();
        if(clientRenderer instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)clientRenderer).setHorizontalAlignment(SwingConstants.CENTER);
            ((DefaultTableCellRenderer)clientRenderer).setToolTipText("One click + Shift to sort by ascending (A->Z). One click to sort by descending (Z->A)");
        }
        monitoredClientAndStatus.setFont(new Font("Verdana", Font.BOLD, 12));
        CheckCellRendererClient checkCellRenderer = new CheckCellRendererClient(systemMonitorClient,Color.green,Color.orange,Color.red);
        CustomTableCellRendererClient tableCellRenderer = new CustomTableCellRendererClient(Color.green,Color.orange,Color.red,systemMonitorClient);
        JCheckBox checkBox = new JCheckBox();
        checkBox.setOpaque(true);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // Column 10 gets the check-box renderer and editor, and every other column gets the
        // colored renderer. If the model has 10 or fewer columns, no check-box column is set up.
        for(int i=0; i<model.getColumnCount() ;i++)
        {
            if(10 == i)
            {
                monitoredClientAndStatus.getColumnModel().getColumn(i).setCellRenderer(checkCellRenderer);
                monitoredClientAndStatus.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(checkBox));
            }
            else
            {
                monitoredClientAndStatus.getColumnModel().getColumn(i).setCellRenderer(tableCellRenderer);
            }
        }

        scrollPane = new JScrollPane(monitoredClientAndStatus);
        this.setLayout(new GridLayout(1,0));
        add(scrollPane);
        scrollPane.setPreferredSize(new Dimension(960,475));
        filterClientsBySeverities = new Hashtable();
        // All five severities start unfiltered, so every record is shown until
        // setFilterForSeverities stores true for a name.
        filterClientsBySeverities.put(severities[0],new Boolean(false));
        filterClientsBySeverities.put(severities[1],new Boolean(false));
        filterClientsBySeverities.put(severities[2],new Boolean(false));
        filterClientsBySeverities.put(severities[3],new Boolean(false));
        filterClientsBySeverities.put(severities[4],new Boolean(false));

        // If creating the listener fails, the error is logged with a timestamp and the field stays
        // null. stopListening tolerates that null.
        try
        {
            monitoredClientListenerThread = new MonitoredClientListenerThread(this,host);
        }
        catch(IOException ioEx)
        {
            rightNow = Calendar.getInstance();
            dateTime = rightNow.getTime();
            System.err.println("[" + dateFormatter.format(dateTime) + "]" + " [MonitoredClientInfoPane_MonitoredClientInfoPane()]" + " Exception type: " + ioEx.toString());
        }
    }

    /**
     * Affects only records that arrive later and leaves existing rows as they are. Any string is
     * accepted as a key, but updateMonitoredClient looks up only the five names in severities.
     */
    public void setFilterForSeverities(String severitieName,Boolean flag)
    {
        synchronized(filterClientsBySeverities)
        {
            filterClientsBySeverities.put(severitieName,flag);
        }
    }

    public void updateMonitoredClient(MonitoredClientRecord monitoredClientRecord)
    {
        // If no severity matches, the name stays empty. The lookup then returns null unless a flag
        // was stored under that name, so neither branch runs and the record is ignored.
        String severitieName = "";

        synchronized(filterClientsBySeverities)
        {
            // The first four severities compare the whole string case-insensitively. Timeout is
            // matched as a case-sensitive substring: "ServerTimeout" maps to Timeout, but
            // "timeout" matches nothing.
            if(monitoredClientRecord.getXMLSeverity().equalsIgnoreCase("Fatal"))
            {
                severitieName = severities[0];
            }
            else if(monitoredClientRecord.getXMLSeverity().equalsIgnoreCase("Error"))
            {
                 severitieName = severities[1];
            }
            else if(monitoredClientRecord.getXMLSeverity().equalsIgnoreCase("Warning"))
            {
                 severitieName = severities[2];
            }
            else if(monitoredClientRecord.getXMLSeverity().equalsIgnoreCase("Info"))
            {
                 severitieName = severities[3];
            }
            else if(monitoredClientRecord.getXMLSeverity().indexOf("Timeout") != -1)
            {
                 severitieName = severities[4];
            }

            // Example: after setFilterForSeverities("Warning", TRUE), a record with severity
            // "warning" takes the second branch, and the model is asked to delete its row instead
            // of updating it.
            if(((filterClientsBySeverities.get(severitieName)) != null) && !((Boolean)filterClientsBySeverities.get(severitieName)).booleanValue())
            {
                model.updateMonitoredClient(monitoredClientRecord);
            }
            else if(((filterClientsBySeverities.get(severitieName)) != null) && ((Boolean)filterClientsBySeverities.get(severitieName)).booleanValue())
            {
                model.activateFireTableRowsDeleted(monitoredClientRecord);
            }
        }
    }

    public JTable getMonitoredClientAndStatus()
    {
        return monitoredClientAndStatus;
    }

    public MonitoredClientInfoModel getModel()
    {
        return model;
    }

    /**
     * Must follow successful construction, because the thread field is used without a null check.
     */
    public void startMonitoredClientListenerThread()
    {
        monitoredClientListenerThread.start();
    }

    public void startListening()
    {
        monitoredClientListenerThread.startListening();
    }

    /**
     * Safe to call even when the listener could not be created in the constructor.
     */
    public void stopListening()
    {
        if(monitoredClientListenerThread != null)
        {
            monitoredClientListenerThread.stopListening();
        }
    }
}
