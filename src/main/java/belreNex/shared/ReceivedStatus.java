/*
 * Thread-safe map from object name to its received flag; a lookup of a name never set returns
 * null, and Hashtable rejects a null name or flag with NullPointerException.
 */
package belreNex.shared;

import java.util.Hashtable;

public class ReceivedStatus
{
    private Hashtable receivedStatus;


    public ReceivedStatus()
    {
        receivedStatus = new Hashtable();
    }

    public synchronized void setReceivedStatus( String objectName, Boolean received )
    {
        receivedStatus.put( objectName, received );
    }

    public synchronized Boolean getReceivedStatus( String objectName )
    {
        return (Boolean) receivedStatus.get( objectName );
    }
}
