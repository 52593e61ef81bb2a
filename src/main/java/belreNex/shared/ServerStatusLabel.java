/*
 * Swing label that displays the latest status text sent by the server on host. The constructor
 * only connects and builds a ServerListenerThread; startServerListenerThread must be called before
 * any text arrives. If the connection fails, the error is logged and the thread field stays null.
 * After that, stopListening is a no-op, while startServerListenerThread and startListening throw
 * NullPointerException.
 */
package belreNex.shared;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServerStatusLabel extends javax.swing.JLabel
    implements ServerListener
{
    private ServerListenerThread serverListenerThread = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;

    public ServerStatusLabel( String host )
    {
        try
        {
            serverListenerThread = new ServerListenerThread( this, host );
        }
        catch( java.io.IOException e )
        {
            rightNow = Calendar.getInstance();
            dateTime = rightNow.getTime();  
            System.err.println("[" + dateFormatter.format(dateTime) + "] [ServerStatusLabel_ServerStatusLabel()] Exception type: " + e.toString());
        }
    }

    public void updateStatus( String updateText )
    {
        // Called from the listener thread for each String received, so the label always shows the
        // most recent message.
        super.setText( updateText );
    }

    public void startServerListenerThread()
    {
        serverListenerThread.start();
    }

    public void startListening()
    {
        serverListenerThread.startListening();
    }

    public void stopListening()
    {
        // Null check covers the case where the constructor could not connect.
        if( serverListenerThread != null )
            serverListenerThread.stopListening();
    }
}
