package belreNex.belreNexClient;

import java.awt.AWTEvent;
import java.awt.EventQueue;

 /**
  * This class is used to create an private field systemMonitorClient of type
  * SystemMonitorClient, used to Dispatch the Events.
  *
  */

class ClientQueue extends EventQueue
{
	/** An instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient = null;

/**
 * constructor.
 *
 * @param client                An instance of SystemMonitorClient
 *
 */
    public ClientQueue(SystemMonitorClient client)
	{
        super();
        systemMonitorClient = client;
    }
	/**
	 * Dispatched  the events.
	 *
	 */
    protected void dispatchEvent(AWTEvent event)
	{
        // Every event goes to the client instead of EventQueue's own dispatch, so a null client
        // fails on the first event.
        systemMonitorClient.dispatchEvent(event);
    }
}
