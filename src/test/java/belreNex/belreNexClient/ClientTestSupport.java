package belreNex.belreNexClient;

import static org.junit.Assert.assertTrue;

import belreNex.belreNexServer.SystemMonitorServerApplication;
import belreNex.shared.Config;

import examples.ClientPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Starts the client as the page example does, and reads what it shows.
 */
public abstract class ClientTestSupport
{
	protected static SystemMonitorServerApplication server;
	protected SystemMonitorClient applet;
	private JFrame frame;

	/**
	 * Starts the server in this JVM on the shipped settings, as its own start does.
	 */
	protected static void startServer() throws Exception
	{
		assertTrue(Config.loadXMLConfig("SystemMonitor.xml"));
		server = new SystemMonitorServerApplication();
		server.start();
	}

	protected SystemMonitorClient open(String... parameters) throws Exception
	{
		applet = new SystemMonitorClient();
		frame = ClientPage.show(applet, parameters);
		return applet;
	}

	@After
	public void close()
	{
		if(applet != null)
		{
			applet.stop();
			frame.dispose();
		}
	}

	protected static void reportServer(String name, String status)
	{
		server.report("<Events><Event><ServerName>" + name + "</ServerName><ServerStatus>" + status + "</ServerStatus></Event></Events>");
	}

	protected static void reportClient(String id, String type, String severity)
	{
		server.report("<Events><Event><ClientID>" + id + "</ClientID><ClientType>" + type + "</ClientType><Severity>" + severity + "</Severity></Event></Events>");
	}

	protected static void waitFor(String what, BooleanSupplier condition) throws Exception
	{
		for(int i = 0; i < 100 && !holds(condition); i++)
			Thread.sleep(100);
		assertTrue(what, holds(condition));
	}

	/**
	 * Read on the event thread: a table's renderer is one component for all its cells, and a paint
	 * in between would change what the condition reads.
	 */
	private static boolean holds(BooleanSupplier condition)
	{
		boolean held[] = new boolean[1];

		try
		{
			SwingUtilities.invokeAndWait(() -> held[0] = condition.getAsBoolean());
		}
		catch(Exception e)
		{
			return false;
		}
		return held[0];
	}

	protected static void click(AbstractButton button) throws Exception
	{
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/**
	 * The title is the label at the top; the view, status and alarm labels are at the bottom, west,
	 * centre and east.
	 */
	protected JLabel label(String panel, String area)
	{
		Container main = applet.getContentPane();
		Container labels = (Container) ((BorderLayout) main.getLayout()).getLayoutComponent(panel);
		return (JLabel) ((BorderLayout) labels.getLayout()).getLayoutComponent(area);
	}

	protected JLabel title()
	{
		return label(BorderLayout.NORTH, BorderLayout.CENTER);
	}

	protected JLabel status()
	{
		return label(BorderLayout.SOUTH, BorderLayout.CENTER);
	}

	protected JLabel alarm()
	{
		return label(BorderLayout.SOUTH, BorderLayout.EAST);
	}

	protected static int row(JTable table, int column, String value)
	{
		for(int row = 0; row < table.getRowCount(); row++)
		{
			if(value.equals(table.getValueAt(row, column)))
				return row;
		}
		return -1;
	}

	/**
	 * The cell as the table paints it; waitFor's conditions run on the event thread.
	 */
	protected static Component cell(JTable table, int row, int column)
	{
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	protected static Window window(String title)
	{
		for(Window window : Window.getWindows())
		{
			if(window.isShowing() && ((window instanceof Frame && title.equals(((Frame) window).getTitle()))
				|| (window instanceof Dialog && title.equals(((Dialog) window).getTitle()))))
				return window;
		}
		return null;
	}
}
