/*
 * Listener thread that hands each MonitoredClientRecord read from the server to one
 * MonitoredClientListener. Objects of other allowed types are read and silently dropped. Any
 * exception, including a rejected class, a closed socket or end of stream, is logged and ends the
 * loop through stopListening().
 */
package belreNex.shared;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonitoredClientListenerThread extends ListenerThread
{
	private MonitoredClientListener notifyee = null;
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;

	public MonitoredClientListenerThread( MonitoredClientListener notifyee, String host )
		throws java.io.IOException
	{
		super( host );
		this.notifyee = notifyee;
	}

	public void run()
	{
		MonitoredClientRecord monitoredClientRecord = null;
		Object object = null;

		while( !stopListening )
		{
			try
			{
				object = is.readObject();

				if( object instanceof MonitoredClientRecord )
				{
					monitoredClientRecord = (MonitoredClientRecord) object;
					// The callback runs on this listener thread, so the notifyee must not block or
					// the next record waits.
					notifyee.updateMonitoredClient( monitoredClientRecord );
				}
			}
			catch( java.lang.Exception e )
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();  
				System.err.println("[" + dateFormatter.format(dateTime) + "] [MonitoredClientListenerThread_run()] Exception type: " + e.toString());

				// Calling stopListening() sets the flag checked by the while condition and closes
				// the socket, so one failure ends the thread rather than retrying.
				stopListening();
			}  
		}
	}
}
