/*
 * Listener thread that forwards every String read from the server to one ServerListener. Other
 * accepted object types are read and ignored. The first exception is logged and ends the loop
 * through stopListening().
 */
package belreNex.shared;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServerListenerThread extends ListenerThread
{
	private ServerListener notifyee = null;
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;

	public ServerListenerThread( ServerListener notifyee, String host  )
		throws java.io.IOException
	{
		super( host );
		this.notifyee = notifyee;
	}

	public void run()
	{
		String updateText = null;
		Object object = null;

		while( !stopListening )
		{
			try
			{
				object = is.readObject();

				if( object instanceof String )
				{
					updateText = (String) object;
					// The callback runs on this listener thread, not on the caller's.
					notifyee.updateStatus( updateText );
				}
			}
			catch( java.lang.Exception e )
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();  
				System.err.println("[" + dateFormatter.format(dateTime) + "] [ServerListenerThread_run()] Exception type: " + e.toString());

				// Calling stopListening() sets the loop flag and closes the socket, so no further
				// reads are attempted.
				stopListening();
			}  
		}
	}	
}
