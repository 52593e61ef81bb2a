/*
 * Base class for threads that read serialized objects from a monitoring server over TCP. The
 * constructor connects to hostName on the shared portNumber and wraps the socket in an
 * ObjectInputStream that refuses any class outside a fixed list. Subclasses supply run(), looping
 * on the protected is stream while stopListening is false. stopListening() sets that flag and
 * closes the socket, which breaks a blocked read so the loop sees the flag and ends.
 */
package belreNex.shared;

import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class ListenerThread extends java.lang.Thread
    implements Constants
{
    private Socket socket = null;
    private Calendar rightNow = null;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
    private Date dateTime = null;

    protected ObjectInputStream is = null;
    protected boolean stopListening = false;


    public ListenerThread( String hostName )
        throws java.net.UnknownHostException, java.io.IOException
    {
        if( socket == null )
            socket = new java.net.Socket( hostName, portNumber );

        try
        {
            is = new ObjectInputStream( socket.getInputStream() )
            {
                // The check runs as each class descriptor is resolved, before any instance of it
                // is built; a name not in isExpectedClass aborts the read with
                // InvalidClassException, which the subclass loops catch and treat as a stop.
                protected Class<?> resolveClass( ObjectStreamClass desc )
                    throws java.io.IOException, java.lang.ClassNotFoundException
                {
                    if( !isExpectedClass( desc.getName() ) )
                        throw new InvalidClassException( desc.getName(), "Unexpected class in monitor stream" );
                    return super.resolveClass( desc );
                }
            };
        }
        catch( java.net.SocketException e )
        {
            // SocketException has to be caught before its parent IOException. On this path the
            // constructor still returns normally with is left null, so the subclass's first
            // readObject throws and its loop stops.
            rightNow = Calendar.getInstance();
            dateTime = rightNow.getTime();  
            System.err.println("[" + dateFormatter.format(dateTime) + "] [ListenerThread_ListenerThread()] Exception type: " + e.toString());
        }
        catch( java.io.IOException e )
        {
            // A bad stream header fails the constructor, so the socket is closed first.
            socket.close();
            // The socket is closed before rethrowing, because the caller never gets an object
            // through which it could close it.
            throw e;
        }
    }

    private static boolean isExpectedClass( String className )
    {
        return className.equals( String.class.getName() )
            || className.equals( Boolean.class.getName() )
            || className.equals( MonitoredClientRecord.class.getName() )
            || className.equals( MonitoredServerRecord.class.getName() )
            || className.equals( StringRecord.class.getName() );
    }

    /**
     * Only clears the flag; the thread itself is started separately with Thread.start.
     */
    public void startListening()
    {
        stopListening = false;
    }

    public void stopListening()
    {
        stopListening = true;

        try
        {
            // Closing the socket makes a read blocked in run() throw, which is how a waiting loop
            // notices the stop request.
            socket.close();
        }
        catch( java.lang.Exception e )
        {
            rightNow = Calendar.getInstance();
            dateTime = rightNow.getTime();  
            System.err.println("[" + dateFormatter.format(dateTime) + "] [ListenerThread_stopListening()] Exception type: " + e.toString());
        }
    }
}
