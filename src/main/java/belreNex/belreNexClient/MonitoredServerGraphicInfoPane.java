/*
 * Builds a panel with a sortable, graphically rendered table of monitored-server records. It
 * connects a MonitoredServerListenerThread to the given host with this pane as its
 * MonitoredServerListener. updateMonitoredServer passes each record straight to
 * MonitoredServerInfoModel with no filtering. Callers then run startMonitoredServerListenerThread
 * and startListening. stopListening tolerates a listener that could not be created.
 */
package belreNex.belreNexClient;

import belreNex.shared.MonitoredServerListener;
import belreNex.shared.MonitoredServerListenerThread;
import belreNex.shared.MonitoredServerRecord;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class MonitoredServerGraphicInfoPane extends JPanel implements MonitoredServerListener
{
    private JScrollPane scrollPane = null;
    private JTable monitoredServerAndStatus = null;
    private MonitoredServerInfoModel model = null;
    private InfoSorter modelSorter = null;
    private MonitoredServerListenerThread monitoredServerListenerThread = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;

    public MonitoredServerGraphicInfoPane(String host,SystemMonitorClient systemMonitorClient)
    {
        // JPanel(false) makes the panel not double-buffered.
        super(false);

        model = new MonitoredServerInfoModel(systemMonitorClient);
        modelSorter = new InfoSorter(model,this,systemMonitorClient);
        monitoredServerAndStatus = new JTable(modelSorter);
        modelSorter.addMouseListenerToHeaderInTable(monitoredServerAndStatus);
        monitoredServerAndStatus.setEnabled(true);
        monitoredServerAndStatus.setCellSelectionEnabled(false);
        // Keeps the renderers assigned below from being discarded if the model's structure
        // changes.
        monitoredServerAndStatus.setAutoCreateColumnsFromModel(false);
        JTableHeader serverHeader = monitoredServerAndStatus.getTableHeader();
        serverHeader.setUpdateTableInRealTime(true);
        serverHeader.setReorderingAllowed(false);
        serverHeader.setPreferredSize(new Dimension(20,20));
        TableCellRenderer serverRenderer = monitoredServerAndStatus.getTableHeader().getDefaultRenderer();
        if(serverRenderer instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)serverRenderer).setHorizontalAlignment(SwingConstants.CENTER);
            ((DefaultTableCellRenderer)serverRenderer).setToolTipText("One click + Shift to sort by ascending (A->Z). One click to sort by descending (Z->A)");
        }
       
        // One graphic renderer instance serves all five named columns. It is built from the
        // client's icons, temp_Icon and serverNames.
        CustomGraphicTableCellRenderer graphicCellRenderer = new CustomGraphicTableCellRenderer(systemMonitorClient,systemMonitorClient.icons,systemMonitorClient.temp_Icon,systemMonitorClient.serverNames);
        CheckCellRendererGraphic checkCellRendererForServers = new CheckCellRendererGraphic(systemMonitorClient);
        
        JCheckBox checkBox = new JCheckBox();
        checkBox.setOpaque(true);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // JTable.getColumn throws IllegalArgumentException when no column has the given
        // identifier, so these names must match the model's column headers exactly.
        monitoredServerAndStatus.getColumn("Status").setCellRenderer(graphicCellRenderer);
        monitoredServerAndStatus.getColumn("Name of unit").setCellRenderer(graphicCellRenderer);
        monitoredServerAndStatus.getColumn("Last start").setCellRenderer(graphicCellRenderer);
        monitoredServerAndStatus.getColumn("Last stop").setCellRenderer(graphicCellRenderer);
        monitoredServerAndStatus.getColumn("Version").setCellRenderer(graphicCellRenderer);
        // "Received" gets the check-box renderer and editor only when client monitoring is "on".
        // Otherwise the column keeps the table's default rendering and editing.
        if((systemMonitorClient.getMonitoredClientsActivation()).equals("on"))
        {
            monitoredServerAndStatus.getColumn("Received").setCellRenderer(checkCellRendererForServers);
            monitoredServerAndStatus.getColumn("Received").setCellEditor(new DefaultCellEditor(checkBox));
        }
        
        scrollPane = new JScrollPane(monitoredServerAndStatus);
        this.setLayout(new GridLayout(1,0));
        add(scrollPane);
        scrollPane.setPreferredSize(new Dimension(960,475));

        // On failure the error is logged with a timestamp, and monitoredServerListenerThread stays
        // null.
        try
        {
            monitoredServerListenerThread = new MonitoredServerListenerThread(this,host);
        }
        catch(IOException ioEx)
        {
            rightNow = Calendar.getInstance();
            dateTime = rightNow.getTime();
            System.err.println("[" + dateFormatter.format(dateTime) + "]" + " [MonitoredServerGraphicInfoPane_MonitoredServerGraphicInfoPane()]" + " Exception type: " + ioEx.toString());
        }
    }

    /**
     * There is no severity filter here, unlike the client pane; every record reaches the model.
     */
    public void updateMonitoredServer(MonitoredServerRecord monitoredServerRecord)
    {
        model.updateMonitoredServer(monitoredServerRecord);
    }

    public JTable getMonitoredServerAndStatus()
    {
        return monitoredServerAndStatus;
    }

    public MonitoredServerInfoModel getModel()
    {
        return model;
    }

    /**
     * Relies on the listener having been created in the constructor.
     */
    public void startMonitoredServerListenerThread()
    {
        monitoredServerListenerThread.start();
    }

    public void startListening()
    {
        monitoredServerListenerThread.startListening();
    }

    public void stopListening()
    {
        if(monitoredServerListenerThread != null)
        {
            monitoredServerListenerThread.stopListening();
        }
    }
}
