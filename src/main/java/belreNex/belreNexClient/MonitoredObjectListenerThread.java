/*
 * Reads objects in a loop from the inherited stream is and reacts by setting status texts and
 * clicking items of SystemMonitorClient's monitor menu, pausing 500 ms after each object. Server
 * records for "ICCAlarmServer.CEL" set or clear the alarm-server status. StringRecords reporting
 * OmniNames down or running disable or enable the options menu. The static flags set by
 * enableServers and enableClients, shared by all instances, decide whether a failed server or a
 * non-Info client that is not yet marked received clicks monitor item 0 or item 1. Exceptions are
 * logged and followed by stopListening().
 */
package belreNex.belreNexClient;

import belreNex.shared.ListenerThread;
import belreNex.shared.MonitoredClientRecord;
import belreNex.shared.MonitoredServerRecord;
import belreNex.shared.StringRecord;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonitoredObjectListenerThread extends ListenerThread
{
    private SystemMonitorClient systemMonitorClient = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;
    /**
     * Static and default false, so view switching stays off for every instance until enableServers
     * or enableClients is called.
     */
    private static boolean serversState;
    private static boolean clientsState;

    public MonitoredObjectListenerThread(SystemMonitorClient systemMonitorClient,String host) throws IOException
    {
        super(host);
        this.systemMonitorClient = systemMonitorClient;
    }

    public void run()
    {
        MonitoredServerRecord monitoredServerRecord = null;
        MonitoredClientRecord monitoredClientRecord = null;
        StringRecord strRecord = null;
        Object objectRead = null;

        while(stopListening != true)
        {
            try
            {
                objectRead = is.readObject();

                if(objectRead instanceof MonitoredServerRecord)
                {
                    monitoredServerRecord = (MonitoredServerRecord)objectRead;
                    
                    // Only this exact object name affects the alarm-server status. Other server
                    // records pass on to the later checks.
                    if(monitoredServerRecord.getObjectName().equals("ICCAlarmServer.CEL"))
                    {
                        if(!monitoredServerRecord.getServerStatus().equals("OK") )
                        {
                            this.systemMonitorClient.setAlarmServerStatus(" (Alarm Server is down)");
                            // In both the down and the OK case, item 1 is clicked only when it is
                            // currently selected.
                            if(systemMonitorClient.monitor.getItem(1).isSelected())
                            {
                                systemMonitorClient.monitor.getItem(1).doClick();   
                            }   
                        }
                        else
                        {  
                            this.systemMonitorClient.setAlarmServerStatus("");
                            if(systemMonitorClient.monitor.getItem(1).isSelected())
                            {
                                systemMonitorClient.monitor.getItem(1).doClick();   
                            }  
                        }
                    }
                }

                if(objectRead instanceof StringRecord)
                {
                    strRecord = (StringRecord)objectRead;

                    // Matched exactly, including the leading space. Any other text in a
                    // StringRecord is ignored.
                    if(strRecord.getStringContent().equals(" OmniNames is down"))
                    {
                        if(systemMonitorClient.options.isEnabled())
                        {
                            systemMonitorClient.options.setPopupMenuVisible(false);
                            systemMonitorClient.options.setEnabled(false);
                        }
                        this.systemMonitorClient.setOmniNamesStatus(" (OmniNames is down)");
                        this.systemMonitorClient.setAlarmServerStatus(" (Alarm Server is down)");
                        // The clicks on item 0 and item 1 are separated by ONE_SECOND and followed
                        // by 500 ms, both slept on this thread. An interruption during these
                        // sleeps reaches the outer catch and calls stopListening().
                        systemMonitorClient.monitor.getItem(0).doClick();   
                        Thread.sleep(ONE_SECOND);
                        systemMonitorClient.monitor.getItem(1).doClick();
                        Thread.sleep(500);   
                    }
                    else if(strRecord.getStringContent().equals(" OmniNames is running"))
                    {
                        this.systemMonitorClient.setOmniNamesStatus("");
                        // The options menu is re-enabled only when it is currently disabled, so
                        // repeated "running" messages change nothing but the status text.
                        if(!systemMonitorClient.options.isEnabled())
                        {
                            systemMonitorClient.options.setPopupMenuVisible(true);
                            systemMonitorClient.options.setEnabled(true);
                        }

                    }

                }

                // A record is either a server or a client record, so the else-if never skips a
                // branch that could also apply.
                if((objectRead instanceof MonitoredServerRecord) && (serversState == true))
                {
                    monitoredServerRecord = (MonitoredServerRecord)objectRead;
                    // switch to the servers view for a failed server not yet marked as received
                    Boolean value = systemMonitorClient.getReceivedStatus(monitoredServerRecord.getServerName());
                    // A missing received entry counts as not received. Example: status "DOWN" with
                    // a null entry clicks item 0.
                    boolean received = ((value == null) ? false : value.booleanValue());

                     if(!monitoredServerRecord.getServerStatus().equals("OK") && !received)
                    {
                        systemMonitorClient.monitor.getItem(0).doClick();
                    }
                }
                else if((objectRead instanceof MonitoredClientRecord) && (clientsState == true))
                {
                    monitoredClientRecord = (MonitoredClientRecord)objectRead;
                    // switch to the clients view for a non-info client not yet marked as received
                    Boolean value = systemMonitorClient.getReceivedStatusClient(monitoredClientRecord.getXMLClientID());
                    boolean received = ((value == null) ? false : value.booleanValue());
                    if(!monitoredClientRecord.getXMLSeverity().equals("Info") && !received)
                    {
                        systemMonitorClient.monitor.getItem(1).doClick();
                    }
                }

                // Only this pause swallows an interruption, so the loop goes on to the next read.
                try
                {
                    Thread.sleep(500);
                }
                catch(Exception ex){}
            }
            catch(Exception ex)
            {
                rightNow = Calendar.getInstance();
                dateTime = rightNow.getTime();
                System.err.println("[" + dateFormatter.format(dateTime) + "]" + " [MonitoredObjectListenerThread_run()]" + " Exception type: " + ex.toString());
                stopListening();
            }
        }
    }

    /**
     * Static, so the value applies to every instance of this thread at once.
     */
    public static void enableServers(boolean flagServers)
    {
        serversState = flagServers;
    }

    public static void enableClients(boolean flagClients)
    {
        clientsState = flagClients;
    }
}
