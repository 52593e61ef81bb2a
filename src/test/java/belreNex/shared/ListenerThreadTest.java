/*
 * Plays the server side on Constants.portNumber. It writes a record, then a Date, then the record
 * again. The listener must pass on the first record and take nothing after the Date, so only one
 * record reaches the queue.
 */
package belreNex.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ListenerThreadTest
{
	@Test
	public void readsOnlyTheListedClasses() throws Exception
	{
		final LinkedBlockingQueue received = new LinkedBlockingQueue();

		final ServerSocket serverSocket = new ServerSocket(Constants.portNumber);
		new Thread(() -> {
			try (Socket socket = serverSocket.accept(); ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream()))
			{
				MonitoredServerRecord record = new MonitoredServerRecord();
				record.setServerName("Call Server");
				out.writeObject(record);
				out.writeObject(new Date());
				out.writeObject(record);
			}
			catch(Exception e) { }
		}).start();

		MonitoredServerListenerThread listener = new MonitoredServerListenerThread(record -> received.add(record), "localhost");
		listener.start();
		// The listener is expected to end by itself, and the join is capped at 10 seconds.
		listener.join(10000);
		// Closing the server socket frees the port for later tests.
		serverSocket.close();

		assertEquals("Call Server", ((MonitoredServerRecord) received.poll()).getServerName());
		// The second record, which was sent after the Date, must not have been delivered.
		assertNull(received.poll());
	}
}
