package examples;

import belreNex.belreNexClient.SystemMonitorClient;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * Does a browser page's part for the monitor client:
 *   java -cp target/belreNex.jar examples/ClientPage.java [name=value ...]
 * The document base and the code base are the root of the jar that holds the client, so its
 * images and alarm sound load from there and the server is looked for on this machine. A
 * parameter is the value of its name=value argument, or "" as on a page that lists it empty.
 */
@SuppressWarnings({ "removal", "unchecked" })
public class ClientPage implements AppletStub, AppletContext
{
	private Hashtable parameters = new Hashtable();
	private URL base;

	public ClientPage(String args[]) throws Exception
	{
		for (int i = 0; i < args.length; i++)
			parameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));

		base = new URL(SystemMonitorClient.class.getResource("/SysMonAlarm.wav"), ".");
	}

	public static void main(String args[]) throws Exception
	{
		show(new SystemMonitorClient(), args);
	}

	/**
	 * Puts the applet in a frame and starts it; closing the frame stops it and exits.
	 */
	public static JFrame show(final SystemMonitorClient applet, String args[]) throws Exception
	{
		JFrame frame = new JFrame("System Monitor Client");
		applet.setStub(new ClientPage(args));
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
		return frame;
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return parameters.containsKey(name) ? (String) parameters.get(name) : ""; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return Collections.emptyIterator(); }
}
