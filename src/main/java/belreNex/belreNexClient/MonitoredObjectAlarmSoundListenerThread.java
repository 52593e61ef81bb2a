/*
 * Reads records in a loop from the inherited stream is and drives one shared alarm sound from
 * them. The server names and client IDs currently alarming are kept in playingAudioClips. That
 * Vector is shared with SystemMonitorClient, along with the clip, the stop-alarm menu item and the
 * BooleanClass flags. A server record alarms unless its status is "OK". Client records are
 * considered only while client monitoring is "on", and any severity other than exact "Info"
 * alarms. The sound starts when a first entry is added and stops when the list becomes empty. Any
 * exception is logged and followed by stopListening().
 */
package belreNex.belreNexClient;

import belreNex.shared.BooleanClass;
import belreNex.shared.ListenerThread;
import belreNex.shared.MonitoredClientRecord;
import belreNex.shared.MonitoredServerRecord;

import java.applet.AudioClip;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JMenuItem;

public class MonitoredObjectAlarmSoundListenerThread extends ListenerThread
{
    private SystemMonitorClient systemMonitorClient = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;
    /**
     * These fields refer to the same objects SystemMonitorClient holds at construction. Changes
     * made to those objects are seen on both sides, but later reassigning the client's own fields
     * is not seen here.
     */
    private AudioClip audioClip;
    private JMenuItem stopAlarmItem;
    /**
     * Holds plain Strings. Server names and client IDs share this one list, so a server name equal
     * to a client ID counts as the same entry.
     */
    private Vector playingAudioClips;
    private BooleanClass allowStopStatus;
    /**
     * Set true whenever this thread starts or keeps the alarm going, and false when it stops it.
     * When an entry is added to a non-empty list, this flag decides whether startAlarm must be
     * called again.
     */
    private BooleanClass allowPlayStatus;
    private BooleanClass enableAlarmSoundServer;
    private BooleanClass enableAlarmSoundClient;

    /**
     * Only super(host) can throw the declared IOException; the assignments that follow just
     * capture shared state.
     */
    public MonitoredObjectAlarmSoundListenerThread(SystemMonitorClient systemMonitorClient,String host) throws IOException
    {
        super(host);
        this.audioClip = systemMonitorClient.audioClip;
        this.stopAlarmItem = systemMonitorClient.stopAlarmItem;
        this.playingAudioClips = systemMonitorClient.playingAudioClips;
        this.allowStopStatus = systemMonitorClient.allowStopStatus;
        this.allowPlayStatus = systemMonitorClient.allowPlayStatus;
        this.enableAlarmSoundServer = systemMonitorClient.enableAlarmSoundServer;
        this.enableAlarmSoundClient = systemMonitorClient.enableAlarmSoundClient;
        this.systemMonitorClient = systemMonitorClient;
    }

    public void run()
    {
        MonitoredServerRecord monitoredServerRecord = null;
        MonitoredClientRecord monitoredClientRecord = null;
        Object objectRead = null;
        int i;
        // found is 1 once the record's name is already in playingAudioClips. It and i are reset at
        // the top of every pass, so one record's search cannot affect the next.
        int found;
            while(stopListening != true)
            {
                i = 0;
                found = 0;

                try
                {
                    // Blocks until the next object arrives. A read failure goes to the catch
                    // below.
                    objectRead = is.readObject();
                    if(objectRead instanceof MonitoredServerRecord)
                    {
                        monitoredServerRecord = (MonitoredServerRecord)objectRead;
                        // The whole server-side update of the shared list and menu item runs under
                        // the enableAlarmSoundServer lock. Other code locking the same object
                        // cannot interleave with it.
                        synchronized(enableAlarmSoundServer)
                        {
                            // Recovery path: only the first matching entry is removed. The alarm
                            // stops only if nothing else is alarming. Example: ["srvA","client7"]
                            // with srvA reporting OK becomes ["client7"], and the sound keeps
                            // playing.
                            if(monitoredServerRecord.getServerStatus().equals("OK"))
                            {
                                for(i = 0;i < playingAudioClips.size();i++)
                                {
                                    if(monitoredServerRecord.getServerName().compareTo(((String)playingAudioClips.elementAt(i))) == 0)
                                    {
                                        playingAudioClips.removeElementAt(i);
                                        break;
                                    }
                                }
                                // If server sound is disabled, an empty list does not stop the
                                // clip and the menu item keeps its state.
                                if((playingAudioClips.size() == 0) && (enableAlarmSoundServer.getValue() == true))
                                {
                                    this.systemMonitorClient.stopAlarm(audioClip);
                                    synchronized(stopAlarmItem)
                                    {
                                        stopAlarmItem.setEnabled(false);
                                        allowPlayStatus.setFalse();
                                    }
                                }
                            }
                            else
                            {
                                // Failure path: a name already listed is not added again, so
                                // repeated failure reports for one server leave the list and the
                                // sound unchanged.
                                for(i = 0;i < playingAudioClips.size();i++)
                                {
                                    if(monitoredServerRecord.getServerName().compareTo(((String)playingAudioClips.elementAt(i))) == 0)
                                    {
                                        found = 1;
                                        break;
                                    }
                                }
                                if(found == 0)
                                {
                                    playingAudioClips.addElement(monitoredServerRecord.getServerName());
                                    // A size of one means this is the only alarming entry, so the
                                    // alarm is started outright when sound is enabled.
                                    if(playingAudioClips.size() == 1)
                                    {
                                        if(enableAlarmSoundServer.getValue() == true)
                                        {
                                            this.systemMonitorClient.startAlarm(audioClip);
                                            synchronized(stopAlarmItem)
                                            {
                                                stopAlarmItem.setEnabled(true);
                                                allowPlayStatus.setTrue();
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if(enableAlarmSoundServer.getValue() == true)
                                        {
                                            // With other entries already listed, startAlarm runs
                                            // only if allowPlayStatus is false. Example: srvA was
                                            // added while server sound was disabled, so the flag
                                            // was never set. After sound is enabled, srvB fails,
                                            // the list grows to two, and the alarm starts.
                                            if(allowPlayStatus.getValue() == false)
                                            {
                                                this.systemMonitorClient.startAlarm(audioClip);
                                            }
                                            // The menu-item enable state and allowPlayStatus
                                            // change together under the stopAlarmItem lock, so
                                            // readers holding that lock see them consistent.
                                            synchronized(stopAlarmItem)
                                            {
                                                stopAlarmItem.setEnabled(true);
                                                allowPlayStatus.setTrue();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is not an else branch, so a server record also reaches this check, but
                    // only a MonitoredClientRecord is acted on. Client records are ignored
                    // entirely unless activation is exactly "on".
                    if(systemMonitorClient.getMonitoredClientsActivation().equals("on"))
                    {
                        if(objectRead instanceof MonitoredClientRecord)
                        {
                            monitoredClientRecord = (MonitoredClientRecord)objectRead;
                            // Client handling uses the enableAlarmSoundClient lock, a different
                            // lock from the server path.
                            synchronized(enableAlarmSoundClient)
                            {
                                // Only the exact, case-sensitive severity "Info" clears the
                                // client's entry. It uses the same stop rule as the server OK
                                // path, but is gated by the client sound flag.
                                if(monitoredClientRecord.getXMLSeverity().equals("Info"))
                                {
                                    for(i = 0;i < playingAudioClips.size();i++)
                                    {
                                        if(monitoredClientRecord.getXMLClientID().compareTo(((String)playingAudioClips.elementAt(i))) == 0)
                                        {
                                            playingAudioClips.removeElementAt(i);
                                            break;
                                        }
                                    }
                                    if((playingAudioClips.size() == 0) && (enableAlarmSoundClient.getValue() == true) )
                                    {
                                        this.systemMonitorClient.stopAlarm(audioClip);
                                        synchronized(stopAlarmItem)
                                        {
                                            stopAlarmItem.setEnabled(false);
                                            allowPlayStatus.setFalse();
                                        }
                                    }
                                }
                                else
                                {
                                    // "Warning" and every other non-Info severity (for example
                                    // Error, Fatal or a Timeout value) run identical logic: add
                                    // the client ID if it is absent, then start or keep the alarm
                                    // as on the server failure path.
                                    if(monitoredClientRecord.getXMLSeverity().equals("Warning"))
                                    {
                                        for(i = 0;i < playingAudioClips.size();i++)
                                        {
                                            if(monitoredClientRecord.getXMLClientID().compareTo(((String)playingAudioClips.elementAt(i))) == 0)
                                            {
                                                found = 1;
                                                break;
                                            }
                                        }
                                        if(found == 0)
                                        {
                                            playingAudioClips.addElement(monitoredClientRecord.getXMLClientID());
                                            if(playingAudioClips.size() == 1)
                                            {
                                                if(enableAlarmSoundClient.getValue() == true)
                                                {
                                                    this.systemMonitorClient.startAlarm(audioClip);
                                                    synchronized(stopAlarmItem)
                                                    {
                                                        stopAlarmItem.setEnabled(true);
                                                        allowPlayStatus.setTrue();
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                if(enableAlarmSoundClient.getValue() == true)
                                                {
                                                    if(allowPlayStatus.getValue() == false)
                                                    {
                                                        this.systemMonitorClient.startAlarm(audioClip);
                                                    }
                                                    synchronized(stopAlarmItem)
                                                    {
                                                        stopAlarmItem.setEnabled(true);
                                                        allowPlayStatus.setTrue();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Same steps as the Warning branch, applied to any
                                        // remaining severity.
                                        for(i = 0;i < playingAudioClips.size();i++)
                                        {
                                            if(monitoredClientRecord.getXMLClientID().compareTo(((String)playingAudioClips.elementAt(i))) == 0)
                                            {
                                                found = 1;
                                                break;
                                            }
                                        }
                                        if(found == 0)
                                        {
                                            playingAudioClips.addElement(monitoredClientRecord.getXMLClientID());
                                            if(playingAudioClips.size() == 1)
                                            {
                                                if(enableAlarmSoundClient.getValue() == true)
                                                {
                                                    this.systemMonitorClient.startAlarm(audioClip);
                                                    synchronized(stopAlarmItem)
                                                    {
                                                        stopAlarmItem.setEnabled(true);
                                                        allowPlayStatus.setTrue();
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                if(enableAlarmSoundClient.getValue() == true)
                                                {
                                                    if(allowPlayStatus.getValue() == false)
                                                    {
                                                        this.systemMonitorClient.startAlarm(audioClip);
                                                    }
                                                    synchronized(stopAlarmItem)
                                                    {
                                                        stopAlarmItem.setEnabled(true);
                                                        allowPlayStatus.setTrue();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Exception ex)
                {
                    // The error is printed with a timestamp and the method name, then
                    // stopListening() is called.
                    rightNow = Calendar.getInstance();
                    dateTime = rightNow.getTime();
                    System.err.println("[" + dateFormatter.format(dateTime) + "]" + " [MonitoredObjectAlarmSoundListenerThread_run()]" + " Exception type: " + ex.toString());
                    stopListening();
                }
            }
    }
}
