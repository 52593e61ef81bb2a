/*
 * Swing applet that shows server and client monitoring data from a remote Registrar reached over
 * RMI, with menus to switch views, filter client severities and control alarm sound and alarm
 * detection. init builds the menu bar once, seeding each item from an applet parameter or a
 * default. makeContentPane then reads the Registrar's settings and builds a CardLayout of table
 * and graphic panes, where the client panes exist only when client monitoring is "on". start
 * launches the listener threads and stop halts them and drops the Registrar reference. Refresh
 * runs stop, init and start again with startUp cleared, so init reapplies the choices saved in its
 * state fields to fresh panes.
 */
package belreNex.belreNexClient;

import belreNex.shared.BooleanClass;
import belreNex.shared.IntegerClass;
import belreNex.shared.ReceivedStatus;
import belreNex.shared.Registrar;
import belreNex.shared.ServerStatusLabel;

import java.applet.AudioClip;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.UnknownHostException;
import java.rmi.UnmarshalException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Fields hold both the Swing widgets and the menu choices that must survive a Refresh. The inner
 * listener classes write each choice back into these fields so the next non-startup init can
 * replay it.
 */
public class SystemMonitorClient extends JApplet
{
	/**
	 * Bottom status bar, recreated by every makeContentPane call; until the first call it is null,
	 * which is why showServerStatus and stopServerListenerThread check it.
	 */
	private ServerStatusLabel serverStatusLabel = null;
	private MonitoredServerInfoPane monitoredServerInfoPane = null;
	private MonitoredServerGraphicInfoPane monitoredServerGraphicInfoPane = null;
	/**
	 * The two client panes are created only when monitoredClientsActivation is "on"; any other
	 * value leaves them unbuilt, so client-pane calls are made only behind that flag.
	 */
	private MonitoredClientInfoPane monitoredClientInfoPane = null;
	private MonitoredClientGraphicInfoPane monitoredClientGraphicInfoPane = null;
	/**
	 * Threads are created anew on each start; stop asks whichever exist to stop listening, and the
	 * null checks cover threads that start never reached.
	 */
	private OnLineThread onLineThread = null;
	private MonitoredObjectListenerThread monitoredObjectListenerThread = null;
	private MonitoredObjectAlarmSoundListenerThread monitoredObjectAlarmSoundListenerThread = null;
	/**
	 * Remote stub cached by lookUpRegistrar; stop sets it back to null so the next init performs a
	 * fresh RMI lookup and rereads the Registrar's settings.
	 */
	private Registrar registrar = null;
	private ClientQueue clientQueue = null;
	/**
	 * Host the applet was loaded from, taken from the codebase in init; used for the RMI lookup
	 * and handed to every pane and listener thread.
	 */
	private String host = null;
	private JLabel titleLabel = null;
	private JLabel menuViewLabel = null;
	/**
	 * Created with the field rather than in makeContentPane, so startAlarm and stopAlarm work
	 * before the content pane exists, and the same label, with its visibility, is reused across a
	 * Refresh.
	 */
	private JLabel alarmLabel = new JLabel();
	private String wavFile = "SysMonAlarm.wav";
	private String [] imageIcons = null;
	/**
	 * Stays "off" until initImageIconsAndServerNames reads it from the Registrar; if the lookup
	 * fails it keeps that value and init disables the whole Sound menu.
	 */
	private String alarmSoundStatus = "off";
	/**
	 * Read from the Registrar; "on" builds the client panes, starts the client listener threads
	 * and shows the Monitor and Options menus.
	 */
	private String monitoredClientsActivation = "off";
	private String mailErrorReportingServiceActivation = "off";
	/**
	 * Static so the static main can log with them too; each log statement refreshes rightNow and
	 * dateTime first, so they only ever hold the latest log timestamp.
	 */
	private static Calendar rightNow = null;
	private static DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private static Date dateTime = null;
	/**
	 * Starts at 250 and is replaced, once the Registrar answers, by a value computed from the
	 * number of server names.
	 */
	private int numberOfLines = 250;
	private JMenu sound;
	private JMenu about;
	private JMenu filterClientsBySeverities;
	private JCheckBoxMenuItem alarmDetectionServers;
	private JCheckBoxMenuItem alarmDetectionClients;
	private JCheckBoxMenuItem fatal;
	private JCheckBoxMenuItem error;
	private JCheckBoxMenuItem warning;
	private JCheckBoxMenuItem info;
	private JCheckBoxMenuItem timeout;
	private JCheckBoxMenuItem enableAlarmSoundForServers;
	private JCheckBoxMenuItem enableAlarmSoundForClients;
	/**
	 * Per-name received flags, one store for servers and a separate one for clients, reached
	 * through the setReceivedStatus and getReceivedStatus method pairs.
	 */
	private ReceivedStatus receivedStatus = new ReceivedStatus();
	private ReceivedStatus receivedStatusClient = new ReceivedStatus();
	/**
	 * Last chosen Monitor and View radio commands, "Servers View" or "Clients View" and "Table
	 * View" or "Graphic View"; the menu listeners update them and a non-startup init replays them
	 * by clicking the matching item.
	 */
	private String monitorMenuActionCommand;
	private String viewMenuServersActionCommand1;
	private String viewMenuClientsActionCommand1;
	/**
	 * Source of the last item event each listener saw, compared by identity against the check
	 * items to tell which one changed.
	 */
	private Object optionsMenuSource;
	private Object filterClientsBySeveritiesMenuSource;
	private Object enableAlarmSoundMenuSource;
	/**
	 * Each of these ints holds ItemEvent.SELECTED or ItemEvent.DESELECTED for one check item,
	 * seeded from the applet parameter with the same name and updated by the item listeners; a
	 * Refresh reapplies them to the new panes.
	 */
	private int optionsMenuStateChangeADServers;
	private int optionsMenuStateChangeADClients;
	private int filterClientsBySeveritiesMenuStateChangeFatal;
	private int filterClientsBySeveritiesMenuStateChangeError;
	private int filterClientsBySeveritiesMenuStateChangeWarning;
	private int filterClientsBySeveritiesMenuStateChangeInfo;
	private int filterClientsBySeveritiesMenuStateChangeTimeout;
	private int enableAlarmSoundMenuStateChangeServers;
	private int enableAlarmSoundMenuStateChangeClients;
	private MonitorMenu monitorMenu;
	private ViewMenuServers viewMenuServers;
	private ViewMenuClients viewMenuClients;
	private AlarmMenu alarmMenu;
	private OptionsMenu optionsMenu;
	private AboutMenu aboutMenu;
	private FilterClientsBySeveritiesMenu filterClientsBySeveritiesMenu;
	private EnableAlarmSoundMenu enableAlarmSoundMenu;
	/**
	 * While true, init builds the menu bar and ClientQueue and sets default views. A non-empty
	 * monitorMenuActionCommand parameter or a Refresh sets it false, after which init skips menu
	 * building and restores the saved choices instead.
	 */
	private boolean startUp = true;
	/**
	 * Suffixes appended to the window title for the clients and servers views; both start empty
	 * and are changed only through their setters.
	 */
	private String alarmServerStatusString = "";
	private String omniNamesStatusString = "";
	private JMenuBar jmb;

	// icona dell'applet
	private Icon belreNexIcon;

	public JMenu monitor;
	public JMenu viewServers;
	public JMenu viewClients;
	public JMenu options;

	/**
	 * Single long-lived panel holding one card per pane, under the names used in makeContentPane;
	 * cardLayout1 switches which card is shown.
	 */
	public JPanel viewMode = new JPanel();

	public CardLayout cardLayout1 = new CardLayout();

	// inizialmente vuoto
	public String [] serverNames = null;
	/**
	 * Filled by initImageIconsAndServerNames: index 0 holds the error image and index i + 1 the
	 * image at the Registrar's path i.
	 */
	public Icon [] icons = null;
	public Icon temp_Icon = null;

	// audio clip per l'audio dell'allarme
	public AudioClip audioClip = null;

	// opzione grafica per lo stop dell'allarme
	public JMenuItem stopAlarmItem;

	// questo vettore contiene oggetti di tipo AudioClip che sono in fase di
	// riproduzione
	public Vector playingAudioClips = new Vector();

	/**
	 * Mutable boolean holders shared by reference; AlarmMenu clears allowPlayStatus at the same
	 * time as it disables stopAlarmItem, both under that item's lock.
	 */
	public BooleanClass allowStopStatus = new BooleanClass(true);
	public BooleanClass allowPlayStatus = new BooleanClass(true);

	// TURN ON or TURN OFF alarm sound for monitored servers
	public BooleanClass enableAlarmSoundServer = new BooleanClass(true);
	/**
	 * Changed by EnableAlarmSoundMenu while holding this holder's monitor, and set directly when a
	 * non-startup init replays the saved sound choice.
	 */
	public BooleanClass enableAlarmSoundClient = new BooleanClass(true);

	// parametri di ordinamento
	public BooleanClass ascendingServer = new BooleanClass(false);
	/**
	 * Each pane has a direction flag and column index pair; all start at ascending false and
	 * column 0. Because they live on the applet, a Refresh that rebuilds the panes leaves their
	 * values untouched.
	 */
	public IntegerClass columnServer = new IntegerClass(0);
	public BooleanClass ascendingServerGraphic = new BooleanClass(false);
	public IntegerClass columnServerGraphic = new IntegerClass(0);
	public BooleanClass ascendingClient = new BooleanClass(false);
	public IntegerClass columnClient = new IntegerClass(0);
	public BooleanClass ascendingClientGraphic = new BooleanClass(false);
	public IntegerClass columnClientGraphic = new IntegerClass(0);

	/**
	 * Besides resizing, revalidates both server tables so they lay out again at the new size; it
	 * reads both server panes, so makeContentPane must have run first.
	 */
	public void setSize(int width, int height)
	{
        super.setSize(width, height);
        this.validate();
        getMonitoredServerAndStatus().revalidate();
		getGraphicMonitoredServerAndStatus().revalidate();
    }

	public void setNumberOfLinesInTable(int numberOfLines)
	{
		this.numberOfLines = numberOfLines;
	}

	public int getNumberOfLinesInTable()
	{
		return numberOfLines;
	}

	public String getMonitorMenuActionCommand()
	{
		return monitorMenuActionCommand;
	}

	public String getViewMenuServersActionCommand1()
	{
		return viewMenuServersActionCommand1;
	}

	public String getViewMenuClientsActionCommand1()
	{
		return viewMenuClientsActionCommand1;
	}

	/**
	 * Returns the stored ItemEvent constant as decimal text, e.g. SELECTED (1) becomes "1", the
	 * same form init parses back from the matching applet parameter.
	 */
	public String getEnableAlarmSoundMenuStateChangeServers()
	{
		return String.valueOf(enableAlarmSoundMenuStateChangeServers);
	}

	public String getEnableAlarmSoundMenuStateChangeClients()
	{
		return String.valueOf(enableAlarmSoundMenuStateChangeClients);
	}

	/**
	 * Same scheme as the sound getters: the detection state as decimal text, e.g. DESELECTED (2)
	 * becomes "2".
	 */
	public String getOptionsMenuStateChangeADServers()
	{
		return String.valueOf(optionsMenuStateChangeADServers);
	}

	public String getOptionsMenuStateChangeADClients()
	{
		return String.valueOf(optionsMenuStateChangeADClients);
	}

	/**
	 * Severity filter states as decimal text, one getter per check item, each matching the
	 * parameter name init reads for that item.
	 */
	public String getFilterClientsBySeveritiesMenuStateChangeFatal()
	{
		return String.valueOf(filterClientsBySeveritiesMenuStateChangeFatal);
	}

	public String getFilterClientsBySeveritiesMenuStateChangeError()
	{
		return String.valueOf(filterClientsBySeveritiesMenuStateChangeError);
	}

	public String getFilterClientsBySeveritiesMenuStateChangeWarning()
	{
		return String.valueOf(filterClientsBySeveritiesMenuStateChangeWarning);
	}

	public String getFilterClientsBySeveritiesMenuStateChangeInfo()
	{
		return String.valueOf(filterClientsBySeveritiesMenuStateChangeInfo);
	}

	public String getFilterClientsBySeveritiesMenuStateChangeTimeout()
	{
		return String.valueOf(filterClientsBySeveritiesMenuStateChangeTimeout);
	}

	/*
	 * Return URL of resource relative to the applet's document base.
	 * This method converts a relative path String to a URL
	 */
	private URL pathToURL(String path)
	{
		// Any failure building the URL, such as a malformed path, yields null instead of an
		// exception; a leading slash in path makes it resolve from the root of the document base's
		// host rather than the page's directory.
		try
		{
            return new URL(getDocumentBase(), path);
        }
        catch (Exception e)
		{
			return null;
        }
    }

	/**
	 * Order matters: menus first, then makeContentPane, which fetches monitoredClientsActivation
	 * and alarmSoundStatus, then the restore or startup branch and the menu visibility that both
	 * depend on those values.
	 */
	public void init()
	{
		// Becomes 1 only when the first pass reads a non-empty monitorMenuActionCommand parameter;
		// later it triggers a stopAlarm(null) that hides the alarm label.
		int serverMenuSelection = 0;

	  	// ================
	  	// LOOK AND FEEL
		try
		{
			// If the system look and feel can't be set, init logs the exception and carries on
			// with the default one.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			// Calendar e Date sono dichiarate STATICHE
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_init()] Exception type: " + e.toString());
		}
		// ==============

		// ======================
		// ICONA DI ICC SYSTEM_MONITOR
		belreNexIcon = new ImageIcon(pathToURL("/images" + "/BelreNex.gif"));
		// ======================

		// colleziono l'icona del monitored server fittizio
		temp_Icon = new ImageIcon(pathToURL("/images" + "/ActivityServer.gif"));

		// la stringa wavFile e' relativa al codebase dell'applet
		audioClip = getAudioClip(getCodeBase(), wavFile);

		// Taken before the content pane is built, because makeContentPane passes it to the
		// Registrar lookup and to every pane.
		host = getCodeBase().getHost();

        // Menu bar, listeners and ClientQueue are built only on this pass; a Refresh reuses them
        // along with their selected states.
        if (startUp)
        {
            // =====
            // MENU
            jmb = new JMenuBar();

			monitor = new JMenu("Monitor");
			monitorMenu = new MonitorMenu();
			monitor.setMnemonic(KeyEvent.VK_M);

			ButtonGroup group1 = new ButtonGroup();

			JRadioButtonMenuItem servers = new JRadioButtonMenuItem("Servers View");
			servers.setMnemonic(KeyEvent.VK_S);
			monitor.add(servers);
			group1.add(servers);
			servers.addActionListener(monitorMenu);

			JRadioButtonMenuItem clients = new JRadioButtonMenuItem("Clients View");
			clients.setMnemonic(KeyEvent.VK_C);
			monitor.add(clients);
			group1.add(clients);
			clients.addActionListener(monitorMenu);

			// An empty parameter means no saved state: Clients View is chosen and startUp stays
			// true. Any other value marks a restore, clearing startUp so the restore block later
			// in this same init runs.
			monitorMenuActionCommand = getParameter("monitorMenuActionCommand");

			if (monitorMenuActionCommand.equals(""))
			{
				monitorMenuActionCommand = "Clients View";
				clients.setSelected(true);
			}
			else
			{
				startUp = false;
				serverMenuSelection = 1;

				// A value matching neither command selects no radio item but still counts as a
				// restore.
				if (monitorMenuActionCommand.equals("Servers View"))
					servers.setSelected(true);
				else if (monitorMenuActionCommand.equals("Clients View"))
					clients.setSelected(true);
			}

			jmb.add(monitor);

			viewServers = new JMenu("View");
			// Only one View menu is shown at a time; this servers one starts hidden and is swapped
			// in by MonitorMenu or by init when client monitoring is off.
			viewServers.setVisible(false);
			viewMenuServers = new ViewMenuServers();
			viewServers.setMnemonic(KeyEvent.VK_V);

			ButtonGroup group2 = new ButtonGroup();

			JRadioButtonMenuItem tableViewServers = new JRadioButtonMenuItem("Table View");
			tableViewServers.setMnemonic(KeyEvent.VK_T);
			viewServers.add(tableViewServers);
			group2.add(tableViewServers);
			tableViewServers.addActionListener(viewMenuServers);

			JRadioButtonMenuItem graphicViewServers = new JRadioButtonMenuItem("Graphic View");
			graphicViewServers.setMnemonic(KeyEvent.VK_G);
			viewServers.add(graphicViewServers);
			group2.add(graphicViewServers);
			graphicViewServers.addActionListener(viewMenuServers);

			// Same rule as the Monitor parameter: empty picks Table View, and an unknown value
			// selects neither radio item.
			viewMenuServersActionCommand1 = getParameter("viewMenuServersActionCommand1");

			if (viewMenuServersActionCommand1.equals(""))
			{
				viewMenuServersActionCommand1 = "Table View";
				tableViewServers.setSelected(true);
			}
			else
			{
				if (viewMenuServersActionCommand1.equals("Table View"))
					tableViewServers.setSelected(true);
				else if (viewMenuServersActionCommand1.equals("Graphic View"))
					graphicViewServers.setSelected(true);
			}

			viewServers.addSeparator();

			// Refresh gets an explicit action command so ViewMenuServers can match it; the radio
			// items rely on the default command, which is their label text such as "Table View".
			JMenuItem refres = new JMenuItem("Refresh");
			viewServers.add(refres);
			refres.setMnemonic(KeyEvent.VK_R);
			refres.setActionCommand("Refresh");
			refres.addActionListener(viewMenuServers);

			jmb.add(viewServers);

			// The clients View menu starts visible, matching the Clients View default of a first
			// start.
			viewClients = new JMenu("View");
			viewMenuClients = new ViewMenuClients();
			viewClients.setMnemonic(KeyEvent.VK_V);

			ButtonGroup group3 = new ButtonGroup();

			JRadioButtonMenuItem tableViewClients = new JRadioButtonMenuItem("Table View");
			tableViewClients.setMnemonic(KeyEvent.VK_T);
			viewClients.add(tableViewClients);
			group3.add(tableViewClients);
			tableViewClients.addActionListener(viewMenuClients);

			JRadioButtonMenuItem graphicViewClients = new JRadioButtonMenuItem("Graphic View");
			graphicViewClients.setMnemonic(KeyEvent.VK_G);
			viewClients.add(graphicViewClients);
			group3.add(graphicViewClients);
			graphicViewClients.addActionListener(viewMenuClients);

			viewMenuClientsActionCommand1 = getParameter("viewMenuClientsActionCommand1");

			if (viewMenuClientsActionCommand1.equals(""))
			{
				viewMenuClientsActionCommand1 = "Table View";
				tableViewClients.setSelected(true);
			}
			else
			{
				if (viewMenuClientsActionCommand1.equals("Table View"))
					tableViewClients.setSelected(true);
				else if (viewMenuClientsActionCommand1.equals("Graphic View"))
					graphicViewClients.setSelected(true);
			}

			viewClients.addSeparator();

			JMenuItem refres2 = new JMenuItem("Refresh");
			viewClients.add(refres2);
			refres2.setMnemonic(KeyEvent.VK_R);
			refres2.setActionCommand("Refresh");
			refres2.addActionListener(viewMenuClients);

			jmb.add(viewClients);

			// fine menu
			// =========

			// ===============
	  		// SOUND SUB-MENU
			sound = new JMenu("Sound");
			alarmMenu = new AlarmMenu();
			sound.setMnemonic(KeyEvent.VK_S);
			// Starts disabled; AlarmMenu disables it again after stopping the clip.
			sound.add(stopAlarmItem = new JMenuItem("Stop Alarm Sound"));
			stopAlarmItem.setMnemonic(KeyEvent.VK_A);
			stopAlarmItem.setActionCommand("Stop Alarm Sound");
			stopAlarmItem.addActionListener(alarmMenu);
			stopAlarmItem.setEnabled(false);

			sound.addSeparator();

			enableAlarmSoundForServers = new JCheckBoxMenuItem("Enable Alarm Sound For Servers");
			enableAlarmSoundMenu = new EnableAlarmSoundMenu();
			enableAlarmSoundForServers.setMnemonic(KeyEvent.VK_N);

			// The parameter holds a decimal ItemEvent state, so "1" (SELECTED) checks the item and
			// any other number unchecks it, while an empty value defaults to checked.
			String soundServersParam = getParameter("enableAlarmSoundMenuStateChangeServers");

			if (soundServersParam.equals(""))
			{
				enableAlarmSoundMenuStateChangeServers = ItemEvent.SELECTED;
				enableAlarmSoundForServers.setSelected(true);
			}
			else
			{
				// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing
				// here catches it, so it leaves init.
				enableAlarmSoundMenuStateChangeServers = Integer.parseInt(soundServersParam);

				if (enableAlarmSoundMenuStateChangeServers == ItemEvent.SELECTED)
					enableAlarmSoundForServers.setSelected(true);
				else
					enableAlarmSoundForServers.setSelected(false);
			}

			// The listener is added only after setSelected, so seeding the initial state doesn't
			// fire EnableAlarmSoundMenu.
			enableAlarmSoundForServers.addItemListener(enableAlarmSoundMenu);

			sound.add(enableAlarmSoundForServers);

			enableAlarmSoundForClients = new JCheckBoxMenuItem("Enable Alarm Sound For Clients");
			enableAlarmSoundForClients.setMnemonic(KeyEvent.VK_C);

			String soundClientsParam = getParameter("enableAlarmSoundMenuStateChangeClients");

			if (soundClientsParam.equals(""))
			{
				enableAlarmSoundMenuStateChangeClients = ItemEvent.SELECTED;
				enableAlarmSoundForClients.setSelected(true);
			}
			else
			{
				enableAlarmSoundMenuStateChangeClients = Integer.parseInt(soundClientsParam);

				if (enableAlarmSoundMenuStateChangeClients == ItemEvent.SELECTED)
					enableAlarmSoundForClients.setSelected(true);
				else
					enableAlarmSoundForClients.setSelected(false);
			}

			enableAlarmSoundForClients.addItemListener(enableAlarmSoundMenu);

			sound.add(enableAlarmSoundForClients);

			jmb.add(sound);

			options = new JMenu("Options");
			optionsMenu = new OptionsMenu();
			options.setMnemonic(KeyEvent.VK_O);
			alarmDetectionServers = new JCheckBoxMenuItem("Enable Servers Alarm Detection");
			alarmDetectionServers.setMnemonic(KeyEvent.VK_S);

			// Same parameter scheme as the sound items; the stored state also decides what the
			// restore block passes to MonitoredObjectListenerThread.
			String detectionServersParam = getParameter("optionsMenuStateChangeADServers");

			if (detectionServersParam.equals(""))
			{
				optionsMenuStateChangeADServers = ItemEvent.SELECTED;
				alarmDetectionServers.setSelected(true);
			}
			else
			{
				optionsMenuStateChangeADServers = Integer.parseInt(detectionServersParam);

				if (optionsMenuStateChangeADServers == ItemEvent.SELECTED)
					alarmDetectionServers.setSelected(true);
				else
					alarmDetectionServers.setSelected(false);
			}

			// Registered after the initial setSelected so seeding doesn't reach OptionsMenu; the
			// same holds for each check item below.
			alarmDetectionServers.addItemListener(optionsMenu);

			options.add(alarmDetectionServers);

			alarmDetectionClients = new JCheckBoxMenuItem("Enable Clients Alarm Detection");
			alarmDetectionClients.setMnemonic(KeyEvent.VK_C);

			String detectionClientsParam = getParameter("optionsMenuStateChangeADClients");

			if (detectionClientsParam.equals(""))
			{
				optionsMenuStateChangeADClients = ItemEvent.SELECTED;
				alarmDetectionClients.setSelected(true);
			}
			else
			{
				optionsMenuStateChangeADClients = Integer.parseInt(detectionClientsParam);

				if (optionsMenuStateChangeADClients == ItemEvent.SELECTED)
					alarmDetectionClients.setSelected(true);
				else
					alarmDetectionClients.setSelected(false);
			}

			alarmDetectionClients.addItemListener(optionsMenu);

			options.add(alarmDetectionClients);

			options.addSeparator();

			// Five severity items whose order Fatal, Error, Warning, Info, Timeout matches indexes
			// 0 to 4 of the panes' severities arrays, as used by FilterClientsBySeveritiesMenu and
			// the restore block.
			filterClientsBySeverities = new JMenu("Filter Clients By Severities");
			filterClientsBySeveritiesMenu = new FilterClientsBySeveritiesMenu();
			filterClientsBySeverities.setMnemonic(KeyEvent.VK_F);
			fatal = new JCheckBoxMenuItem("Fatal");
			fatal.setMnemonic(KeyEvent.VK_F);

			String fatalParam = getParameter("filterClientsBySeveritiesMenuStateChangeFatal");

			if (fatalParam.equals(""))
			{
				filterClientsBySeveritiesMenuStateChangeFatal = ItemEvent.SELECTED;
				fatal.setSelected(true);
			}
			else
			{
				filterClientsBySeveritiesMenuStateChangeFatal = Integer.parseInt(fatalParam);

				if (filterClientsBySeveritiesMenuStateChangeFatal == ItemEvent.SELECTED)
					fatal.setSelected(true);
				else
					fatal.setSelected(false);
			}

			fatal.addItemListener(filterClientsBySeveritiesMenu);

			filterClientsBySeverities.add(fatal);

			error = new JCheckBoxMenuItem("Error");
			error.setMnemonic(KeyEvent.VK_E);

			String errorParam = getParameter("filterClientsBySeveritiesMenuStateChangeError");

			if (errorParam.equals(""))
			{
				filterClientsBySeveritiesMenuStateChangeError = ItemEvent.SELECTED;
				error.setSelected(true);
			}
			else
			{
				filterClientsBySeveritiesMenuStateChangeError = Integer.parseInt(errorParam);

				if (filterClientsBySeveritiesMenuStateChangeError == ItemEvent.SELECTED)
					error.setSelected(true);
				else
					error.setSelected(false);
			}

			error.addItemListener(filterClientsBySeveritiesMenu);

			filterClientsBySeverities.add(error);

			warning = new JCheckBoxMenuItem("Warning");
			warning.setMnemonic(KeyEvent.VK_W);

			String warningParam = getParameter("filterClientsBySeveritiesMenuStateChangeWarning");

			if (warningParam.equals(""))
			{
				filterClientsBySeveritiesMenuStateChangeWarning = ItemEvent.SELECTED;
				warning.setSelected(true);
			}
			else
			{
				filterClientsBySeveritiesMenuStateChangeWarning = Integer.parseInt(warningParam);

				if (filterClientsBySeveritiesMenuStateChangeWarning == ItemEvent.SELECTED)
					warning.setSelected(true);
				else
					warning.setSelected(false);
			}

			warning.addItemListener(filterClientsBySeveritiesMenu);

			filterClientsBySeverities.add(warning);

			info = new JCheckBoxMenuItem("Info");
			info.setMnemonic(KeyEvent.VK_I);

			String infoParam = getParameter("filterClientsBySeveritiesMenuStateChangeInfo");

			if (infoParam.equals(""))
			{
				filterClientsBySeveritiesMenuStateChangeInfo = ItemEvent.SELECTED;
				info.setSelected(true);
			}
			else
			{
				filterClientsBySeveritiesMenuStateChangeInfo = Integer.parseInt(infoParam);

				if (filterClientsBySeveritiesMenuStateChangeInfo == ItemEvent.SELECTED)
					info.setSelected(true);
				else
					info.setSelected(false);
			}

			info.addItemListener(filterClientsBySeveritiesMenu);

			filterClientsBySeverities.add(info);

			timeout = new JCheckBoxMenuItem("Timeout");
			timeout.setMnemonic(KeyEvent.VK_T);

			String timeoutParam = getParameter("filterClientsBySeveritiesMenuStateChangeTimeout");

			if (timeoutParam.equals(""))
			{
				filterClientsBySeveritiesMenuStateChangeTimeout = ItemEvent.SELECTED;
				timeout.setSelected(true);
			}
			else
			{
				filterClientsBySeveritiesMenuStateChangeTimeout = Integer.parseInt(timeoutParam);

				if (filterClientsBySeveritiesMenuStateChangeTimeout == ItemEvent.SELECTED)
					timeout.setSelected(true);
				else
					timeout.setSelected(false);
			}

			timeout.addItemListener(filterClientsBySeveritiesMenu);

			filterClientsBySeverities.add(timeout);

			options.add(filterClientsBySeverities);

			jmb.add(options);

			about = new JMenu("Help");
			aboutMenu = new AboutMenu();
			about.setMnemonic(KeyEvent.VK_H);
			JMenuItem about2 = new JMenuItem("About");
			about.add(about2);
			about2.setMnemonic(KeyEvent.VK_A);
			about2.setActionCommand("About");
			about2.addActionListener(aboutMenu);

			jmb.add(about);

			setJMenuBar(jmb);
			// Matte border widths are top 1, left 1, bottom 2 and right 3 pixels, the same widths
			// makeContentPane gives the main pane.
			getJMenuBar().setBorder(BorderFactory.createMatteBorder(1,1,2,3,Color.black));

			// ==========
			// inizializzo la coda del client
			clientQueue = new ClientQueue(this);
		}

		// Rebuilds all panes and rereads the Registrar; everything below depends on the values it
		// fetches.
		setContentPane (makeContentPane());

        // NON ESEGUIBILE NELLO STARTUP
        if (!startUp)
        {
        	if (monitoredClientsActivation.equals("on"))
        	{
	            // Each state is SELECTED or DESELECTED, so exactly one of the four branches
	            // applies; e.g. servers SELECTED and clients DESELECTED enables server detection
	            // only. The settings go through static methods, so they hold before start creates
	            // the new listener thread.
	            if (optionsMenuStateChangeADServers == ItemEvent.SELECTED && optionsMenuStateChangeADClients == ItemEvent.SELECTED)
				{
					MonitoredObjectListenerThread.enableServers(true);
					MonitoredObjectListenerThread.enableClients(true);
				}
				else if (optionsMenuStateChangeADServers == ItemEvent.SELECTED && optionsMenuStateChangeADClients == ItemEvent.DESELECTED)
				{
					MonitoredObjectListenerThread.enableServers(true);
					MonitoredObjectListenerThread.enableClients(false);
				}
				else if (optionsMenuStateChangeADServers == ItemEvent.DESELECTED && optionsMenuStateChangeADClients == ItemEvent.SELECTED)
				{
					MonitoredObjectListenerThread.enableServers(false);
					MonitoredObjectListenerThread.enableClients(true);
				}
				else if (optionsMenuStateChangeADServers == ItemEvent.DESELECTED && optionsMenuStateChangeADClients == ItemEvent.DESELECTED)
				{
					MonitoredObjectListenerThread.enableServers(false);
					MonitoredObjectListenerThread.enableClients(false);
				}

				// A checked severity passes false and an unchecked one true to both client panes,
				// mirroring FilterClientsBySeveritiesMenu, so the freshly built panes start with
				// the saved filter.
				if (filterClientsBySeveritiesMenuStateChangeFatal == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[0], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[0], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeFatal == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[0], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[0], new Boolean(true));
				}

				if (filterClientsBySeveritiesMenuStateChangeError == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[1], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[1], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeError == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[1], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[1], new Boolean(true));
				}

				if (filterClientsBySeveritiesMenuStateChangeWarning == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[2], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[2], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeWarning == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[2], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[2], new Boolean(true));
				}

				if (filterClientsBySeveritiesMenuStateChangeInfo == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[3], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[3], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeInfo == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[3], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[3], new Boolean(true));
				}

				if (filterClientsBySeveritiesMenuStateChangeTimeout == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[4], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[4], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeTimeout == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[4], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[4], new Boolean(true));
				}
			}

			// TURN ON or TURN OFF alarm sound for monitored servers
			if (enableAlarmSoundMenuStateChangeServers == ItemEvent.SELECTED)
				enableAlarmSoundServer.setTrue();
			else if (enableAlarmSoundMenuStateChangeServers == ItemEvent.DESELECTED)
				enableAlarmSoundServer.setFalse();

			if (monitoredClientsActivation.equals("on"))
			{
				// TURN ON or TURN OFF alarm sound for monitored clients
				if (enableAlarmSoundMenuStateChangeClients == ItemEvent.SELECTED)
					enableAlarmSoundClient.setTrue();
				else if (enableAlarmSoundMenuStateChangeClients == ItemEvent.DESELECTED)
					enableAlarmSoundClient.setFalse();

				// doClick fires MonitorMenu as if the user picked the item, which sets the title,
				// swaps the View menus and shows the card for the view radio item already
				// selected.
				if (monitorMenuActionCommand.equals("Servers View"))
				{
					monitor.getItem(0).doClick();
				}
				else if (monitorMenuActionCommand.equals("Clients View"))
				{
					monitor.getItem(1).doClick();
				}
			}
			else
			{
				// Without client monitoring there are no client panes, so only the servers view and
				// its View menu are restored.
				viewClients.setVisible(false);
				// Title is set here without the status suffix used elsewhere for the servers view.
				viewServers.setVisible(true);

				changeTitle("Monitored Servers");

				// getItem(0) is Table View and getItem(1) Graphic View; clicking fires
				// ViewMenuServers, which shows the card and records the choice again.
				if (viewMenuServersActionCommand1.equals("Table View"))
				{
					viewServers.getItem(0).doClick();
				}
				else if (viewMenuServersActionCommand1.equals("Graphic View"))
				{
					viewServers.getItem(1).doClick();
				}
			}

			// serverMenuSelection e' diverso da 0 solo quando il parametro
			// monitorMenuActionCommand e' stato passato all'applet

			if (serverMenuSelection != 0)
				stopAlarm(null); // "spegne" il labelAlarm

			// alarmLabel is the same component across inits, so an alarm showing before a Refresh
			// is shown again; passing null only restores the label and plays no sound.
			if (alarmLabel.isVisible())
				startAlarm(null); // "accende" il labelAlarm
		}
		else if (startUp)
        {
			if (monitoredClientsActivation.equals("on"))
			{
				// li attivo entrambi i listener SOLO in modalita' startUP;
				// un click sulla rispettiva voce del menu di view attivera' il
				// rispettivo listener
				MonitoredObjectListenerThread.enableServers(true);
				// The clients table card is shown directly below, without clicking a menu item,
				// and the saved commands are set to match so a later Refresh restores this view.
				MonitoredObjectListenerThread.enableClients(true);

				// initialize CardLayout
				cardLayout1.show(this.viewMode, "monitoredClientInfoPane");

				changeTitle("Monitored Clients" + getAlarmServerStatus());

				changeView(" Table View ", Color.black);

				monitorMenuActionCommand = "Clients View";
				viewMenuClientsActionCommand1 = "Table View";
			}
			else
			{
				// Servers-only startup: hides the clients View menu and clicks the saved servers
				// view item, which selects the card and the view label.
				viewClients.setVisible(false);
				viewServers.setVisible(true);

				changeTitle("Monitored Servers" + getOmniNamesStatus());

				if (viewMenuServersActionCommand1.equals("Table View"))
				{
					viewServers.getItem(0).doClick();
				}
				else if (viewMenuServersActionCommand1.equals("Graphic View"))
				{
					viewServers.getItem(1).doClick();
				}
			}

			// Every startup init ends with the alarm label hidden.
			stopAlarm(null);
		}

		// Hiding Monitor and Options leaves only the servers views reachable, and the client sound
		// item is hidden too, when client monitoring is off.
		if (monitoredClientsActivation.equals("off"))
		{
			monitor.setVisible(false);
			options.setVisible(false);
			// il client |NON| puo' attivare i controlli per i devices
			enableAlarmSoundForClients.setVisible(false);
			// in modalita' off-line i client non vengono monitorati
		}
		else
		{
			monitor.setVisible(true);
			options.setVisible(true);
			// il client |PUO'| attivare i controlli per i devices
			enableAlarmSoundForClients.setVisible(true);
			// in modalita' on-line anche i clients vengono monitorati
		}

		// ===================================
		// ALARM SOUND STATUS
		// alarmSoundStatus viene fornito dal Registrar (SystemMonitor)
		if (alarmSoundStatus.equals("off"))
		{
			// The Sound menu is greyed out as a whole, including Stop Alarm Sound, while the
			// Registrar reports alarm sound "off".
			sound.setEnabled(false);
		}
		else
		{
			sound.setEnabled(true);
		}
		// ===================================
	}

	/**
	 * Creates and starts the listener threads one after another; an exception at any step skips
	 * the rest, so threads already started keep running and the status bar reports the server as
	 * not running.
	 */
	public void start()
	{
		rightNow = Calendar.getInstance();
		dateTime = rightNow.getTime();
		System.out.println("[" + dateFormatter.format(dateTime) + "] " +
				"[SystemMonitorClient_start()] Start");
		// OnLineThread starts first and the alarm sound thread last; client threads start only
		// when client monitoring is "on", since their panes don't exist otherwise.
		try
		{
			onLineThread = new OnLineThread(this, host);
			onLineThread.start();

			serverStatusLabel.startServerListenerThread();
            monitoredServerInfoPane.startMonitoredServerListenerThread();
            monitoredServerGraphicInfoPane.startMonitoredServerListenerThread();

            // se non aggiungo tale controllo, in modalita' off-line otterrei
            // una NullPointerException in quanto
			// i client NON vengono monitorati in modalita' off-line !
            if (monitoredClientsActivation.equals("on"))
            {
            	monitoredClientInfoPane.startMonitoredClientListenerThread();
            	monitoredClientGraphicInfoPane.startMonitoredClientListenerThread();

            	monitoredObjectListenerThread = new MonitoredObjectListenerThread(this, host);
				monitoredObjectListenerThread.start();
            }

			monitoredObjectAlarmSoundListenerThread = new MonitoredObjectAlarmSoundListenerThread(this, host);
			monitoredObjectAlarmSoundListenerThread.start();

			// A null background leaves the label's current background colour unchanged.
			showServerStatus(" ICC System Monitor Server is running...", Color.black, null);
		}
		catch (Exception e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_start()] Exception type: " + e.toString());
			// Red background marks the failure; a later successful start passes null and so does
			// not reset it.
			showServerStatus(" ICC System Monitor server is not running...", Color.black, Color.red);
		}
		rightNow = Calendar.getInstance();
		dateTime = rightNow.getTime();
		System.out.println("[" + dateFormatter.format(dateTime) + "] " +
				"[SystemMonitorClient_start()] Applet has started");
    }

	/**
	 * Asks each listener to stop through the null-guarded helpers, then drops the Registrar stub
	 * so the next init does a fresh lookup.
	 */
	public void stop()
	{
		rightNow = Calendar.getInstance();
		dateTime = rightNow.getTime();
		System.out.println("[" + dateFormatter.format(dateTime) + "] " +
				"[SystemMonitorClient_stop()] Start");
		if (onLineThread != null)
			onLineThread.stopListening();
		stopServerListenerThread();
        stopMonitoredServerListenerThread();
        stopMonitoredClientListenerThread();
        stopMonitoredObjectListenerThread();
        stopMonitoredObjectAlarmSoundListenerThread();
		// Clearing this is what makes lookUpRegistrar contact the registry again instead of
		// reusing the cached stub.
		registrar = null;
		rightNow = Calendar.getInstance();
		dateTime = rightNow.getTime();
		System.out.println("[" + dateFormatter.format(dateTime) + "] " +
				"[SystemMonitorClient_stop()] Applet has stopped");
	}

	/**
	 * Hides the alarm label and stops the audio clip init loaded from the codebase.
	 */
	public void destroy()
	{
		// stop the audioClip
		stopAlarm(audioClip);
    }

	/**
	 * Reads the Registrar first, because monitoredClientsActivation decides which panes are built;
	 * creates fresh labels and panes on each call, resets the card panel and returns a new root
	 * panel for the caller to install.
	 */
	public Container makeContentPane()
	{
		JPanel mainPane = null;
		JPanel titlePanel = null;
		JPanel viewPanel = null;

		// Must run first: it sets monitoredClientsActivation, serverNames, icons and
		// numberOfLines, which the panes and the checks below use.
		initImageIconsAndServerNames();

		// viewMode outlives each call, so its layout is set again here and its old cards are
		// cleared below before new ones are added.
		viewMode.setLayout(cardLayout1);

		titleLabel = new JLabel();
		titleLabel.setFont(new Font("Verdana", Font.BOLD, 14));
		titleLabel.setForeground(Color.blue);
		titleLabel.setHorizontalAlignment(JLabel.CENTER);

		// crea il label con la view
		menuViewLabel = new JLabel();

		// A new status label per call; the previous one's listener is expected to have been
		// stopped by stop before a Refresh reaches here.
		serverStatusLabel = new ServerStatusLabel(host);
		serverStatusLabel.setOpaque(true); // per permettere il cambio colore di sfondo
		serverStatusLabel.setFont(new Font("Verdana", Font.BOLD, 13));

		// sono sempre create entrambe le monitoredServerInfoPane e
		// monitoredServerGraphicInfoPane
		monitoredServerInfoPane = new MonitoredServerInfoPane(host, this);
		// Both server panes are always built, whether or not client monitoring is on.
		monitoredServerGraphicInfoPane = new MonitoredServerGraphicInfoPane(host, this);

		if (monitoredClientsActivation.equals("on"))
		{
			// create soltanto se i client vanno monitorati
			monitoredClientInfoPane = new MonitoredClientInfoPane(host, this);
			monitoredClientGraphicInfoPane = new MonitoredClientGraphicInfoPane(host, this);
		}

		// Card names here must match the strings passed to cardLayout1.show elsewhere. A Refresh
		// drops the old panes first.
		viewMode.removeAll();
		// The first card added is the one CardLayout shows until a show call picks another.
		viewMode.add(monitoredServerInfoPane, "monitoredServerInfoPane");
		viewMode.add(monitoredServerGraphicInfoPane, "monitoredServerGraphicInfoPane");

		if (monitoredClientsActivation.equals("on"))
		{
			viewMode.add(monitoredClientInfoPane, "monitoredClientInfoPane");
			viewMode.add(monitoredClientGraphicInfoPane, "monitoredClientGraphicInfoPane");
		}

		mainPane = new JPanel(new BorderLayout());
		titlePanel = new JPanel(new BorderLayout());
		viewPanel = new JPanel(new BorderLayout());

		// Title sits at the top, the card panel in the centre, and a status row at the bottom with
		// the view label left, the alarm label right and the server status in the middle.
		titlePanel.add(titleLabel, "Center");
		mainPane.add(titlePanel, BorderLayout.NORTH);

		mainPane.add(viewMode, BorderLayout.CENTER);

		viewPanel.add(menuViewLabel, BorderLayout.WEST);
		viewPanel.add(alarmLabel, BorderLayout.EAST);
		viewPanel.add(serverStatusLabel, BorderLayout.CENTER);

		mainPane.add(viewPanel, BorderLayout.SOUTH);
		this.menuViewLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		this.alarmLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		this.serverStatusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		// Short.MAX_VALUE is the conventional "no limit" size in Swing.
		monitoredServerInfoPane.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		monitoredServerGraphicInfoPane.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

		if (monitoredClientsActivation.equals("on"))
		{
			monitoredClientInfoPane.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
			monitoredClientGraphicInfoPane.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		}

		// Same 1, 1, 2, 3 pixel matte border as the menu bar.
		mainPane.setBorder(BorderFactory.createMatteBorder(1,1,2,3,Color.black));

		addContainerListener(new ContainerAdapter()
		{
		});

		return mainPane;
    }

	/**
	 * Fetches a status string from the Registrar and shows it in the status bar through a one-shot
	 * 5000 ms Swing Timer. A ConnectException leaves status empty and still schedules the update,
	 * so the label is blanked; any other exception returns without scheduling. Nothing happens if
	 * no Registrar is found.
	 */
	void handleStatusRequestEvent(StatusRequestEvent event)
	{
		lookUpRegistrar(host);
		if (registrar != null)
		{
			String status = "";
			try
			{
				status = registrar.whatsHappening();
			}
			catch (ConnectException ce)
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] " +
						"[SystemMonitorClient_handleStatusRequestEvent()] Exception type: " + ce.toString());
				System.err.println("Not connected to server.");
				System.err.println("registrar = " + registrar);
			}
			catch (Exception e)
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] " +
						"[SystemMonitorClient_handleStatusRequestEvent()] Exception type: " + e.toString());
				System.err.println("Unexpected exception on status request.");
				return;
			}
			// The label is updated 5 seconds later by a timer, so the event thread is not blocked.
			final String delayedStatus = status;
			Timer timer = new Timer(5000, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showServerStatus(delayedStatus, Color.black, null);
				}
			});
			// Without this the timer would fire again every 5000 ms.
			timer.setRepeats(false);
			timer.start();
		}
    }

	/**
	 * Only makes sure a Registrar stub is cached; the icons are not reloaded here.
	 */
	void handleGetImageIconsEvent(GetImageIconsEvent event)
	{
		lookUpRegistrar(host);
    }

	/**
	 * Reads five settings from the Registrar in order; an exception partway leaves the earlier
	 * fields updated and the later ones at their previous values. With no Registrar nothing
	 * changes, so defaults such as monitoredClientsActivation "off" remain.
	 */
	void initImageIconsAndServerNames()
	{
		lookUpRegistrar(host);

		if (registrar != null)
		{
			try
            {
            	imageIcons = registrar.getImageIcons();

                serverNames = registrar.getServerNames();

                alarmSoundStatus = registrar.getAlarmSoundStatus();

                monitoredClientsActivation = registrar.getMonitoredClientsActivation();

                mailErrorReportingServiceActivation = registrar.getMailErrorReportingServiceActivation();

                // One extra slot for the error icon; e.g. 4 image paths give an array of 5 with
                // the paths at indexes 1 to 4.
                icons = new Icon [imageIcons.length + 1];

                // l'icona di errore e' la primissima del vettore
				icons[0] = new ImageIcon(pathToURL("/images" + "/ERROR.gif"));

				for (int i = 0; i < imageIcons.length; i++)
				{
					// Each Registrar path is resolved against the document base in the same way as
					// the built-in images.
					icons[i + 1] = new ImageIcon(pathToURL(imageIcons[i]));
    			}

				// Grows with the number of servers: e.g. 3 servers give 90 + 16 * 3 = 138.
				setNumberOfLinesInTable((90 + (16 * serverNames.length)));
			}
			catch (ConnectException ce)
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] " +
						"[SystemMonitorClient_initImageIconsAndServerNames()] Exception type: " + ce.toString());
                System.err.println("Not connected to server.");
                System.err.println("SystemMonitor= " + registrar);
			}
			catch (Exception e)
			{
				rightNow = Calendar.getInstance();
				dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] " +
						"[SystemMonitorClient_initImageIconsAndServerNames()] Exception type: " + e.toString());
                System.err.println("Unexpected exception on get_image_icons attempt.");
				return;
            }
        }
	}

	/**
	 * Returns immediately while a stub is cached, so repeated calls are cheap until stop clears
	 * it. Each failure is logged by type and leaves registrar null, which every caller checks
	 * before use; nothing is rethrown.
	 */
	private void lookUpRegistrar(String name)
	{
		if (registrar != null)
		{
			return;
		}
		try
		{
			// The URL is built from the name argument, port 52597 and the binding name
			// SystemMonitor; a binding of another type fails the cast and ends in the general
			// catch as a ClassCastException.
			registrar = (Registrar) Naming.lookup("rmi://" + name + ":52597/SystemMonitor");
		}
		catch (NotBoundException e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
            System.err.println("Couldn't find Server running on host " + name);
            System.err.println("RMI seems to be running fine");
		}
		catch (UnmarshalException e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
            System.err.println("Unmarshal exception on host " + name);
            System.err.println("Try recompiling everything and starting over?");
            System.err.println("registrar = " + registrar);
		}
    	catch (ConnectException e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
			System.err.println("RMI isn't running on " + name);
       	    System.err.println("Or maybe it is, but it started after this program");
		}
		catch (UnknownHostException e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
            System.err.println("Unknown host: " + name);
		}
        catch (ConnectIOException e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
			System.err.println("Couldn't get to host " + name);
        }
        catch (Exception e)
		{
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_lookUpRegistrar()] Exception type: " + e.toString());
            System.err.println("Unexpected exception when trying to find registrar");
        }
	}

	// il colore di sfondo viene cambiato solo se specificato
	public void showServerStatus(String s, Color foreground, Color background)
	{
		// Does nothing until makeContentPane has created the label.
		if (serverStatusLabel != null) {
            serverStatusLabel.setForeground(foreground);

            if (background != null)
            	serverStatusLabel.setBackground(background);

            serverStatusLabel.setText(s);
        }
    }

	/**
	 * Left-hand status text naming the current view, e.g. " Table View "; it does nothing until
	 * makeContentPane creates the label.
	 */
	public void changeView(String s, Color foreground)
	{
		if (menuViewLabel != null)
		{
            menuViewLabel.setForeground(foreground);
            menuViewLabel.setText(s);
        }
    }

	/**
	 * Does nothing until makeContentPane creates the title label.
	 */
	public void changeTitle(String title)
	{
		if (titleLabel != null)
            titleLabel.setText(title);
    }

	/**
	 * Shows the red alarm text and, given a clip, loops it until stopped; with a null clip only
	 * the label changes, which init uses to restore the label without sound.
	 */
	public void startAlarm(AudioClip clip)
	{
		// ================
		// ALARM LABEL ON
		if (alarmLabel != null)
		{
			alarmLabel.setFont(new Font("Verdana", Font.PLAIN, 12));
            alarmLabel.setVisible(true);
            alarmLabel.setForeground(Color.red);
            alarmLabel.setText(" Alarm active ");
			// =================
			if (clip != null)
				clip.loop();
        }
    }

	/**
	 * Hides the label and stops the clip if one is given; init passes null to clear the label
	 * alone.
	 */
	public void stopAlarm(AudioClip clip)
	{
		// =================
		// ALARM LABEL OFF
		if (alarmLabel != null)
		{
			alarmLabel.setVisible(false);
			// =================
			if ( clip != null )
				clip.stop();
		}
	}

	/**
	 * Sends the three custom event classes to their handlers on whatever thread delivers the
	 * event; every other event goes to the superclass so ordinary AWT handling is kept.
	 */
	protected void processEvent(AWTEvent event)
	{
		if (event instanceof StatusRequestEvent)
		{
			handleStatusRequestEvent((StatusRequestEvent)event);
		}
		else if (event instanceof RegisterEvent)
		{
			// RegisterEvent viene ignorato
			return;
		}
		else if (event instanceof GetImageIconsEvent)
		{
			handleGetImageIconsEvent((GetImageIconsEvent)event);
		}
		else
		{
			super.processEvent(event);
		}
    }

	/**
	 * Null guards let stop run before the first makeContentPane or after start failed partway.
	 */
	public void stopServerListenerThread()
	{
		if (serverStatusLabel != null)
            serverStatusLabel.stopListening();
	}

	public void stopMonitoredServerListenerThread()
	{
		if (monitoredServerInfoPane != null)
            monitoredServerInfoPane.stopListening();

		if (monitoredServerGraphicInfoPane != null)
            monitoredServerGraphicInfoPane.stopListening();
    }

	/**
	 * Client panes are null whenever client monitoring was off in every init so far.
	 */
	public void stopMonitoredClientListenerThread()
	{
		if (monitoredClientInfoPane != null)
            monitoredClientInfoPane.stopListening();

		if (monitoredClientGraphicInfoPane != null)
            monitoredClientGraphicInfoPane.stopListening();
    }

	public void stopMonitoredObjectListenerThread()
	{
		if (monitoredObjectListenerThread != null)
            monitoredObjectListenerThread.stopListening();
    }

	public void stopMonitoredObjectAlarmSoundListenerThread()
	{
		if (monitoredObjectAlarmSoundListenerThread != null)
            monitoredObjectAlarmSoundListenerThread.stopListening();
    }

	/**
	 * Server-pane accessors delegate to the current panes, so after a Refresh they reach the new
	 * ones; they need makeContentPane to have run.
	 */
	public JTable getMonitoredServerAndStatus()
	{
		return monitoredServerInfoPane.getMonitoredServerAndStatus();
    }

	public MonitoredServerInfoModel getModel()
	{
		return monitoredServerInfoPane.getModel();
    }

	public void updateMonitoredServers()
	{
		monitoredServerInfoPane.getModel().updateMonitoredServers();
    }

	public void clear()
	{
		monitoredServerInfoPane.getModel().clear();
    }

	public JTable getGraphicMonitoredServerAndStatus()
	{
		return monitoredServerGraphicInfoPane.getMonitoredServerAndStatus();
    }

	public MonitoredServerInfoModel getGraphicModel()
	{
		return monitoredServerGraphicInfoPane.getModel();
    }

	public void updateGraphicMonitoredServers()
	{
		monitoredServerGraphicInfoPane.getModel().updateMonitoredServers();
    }

	public void clearGraphicModel()
	{
		monitoredServerGraphicInfoPane.getModel().clear();
    }

	/**
	 * Client-pane accessors need client monitoring "on", since only then are these panes built.
	 */
	public JTable getMonitoredClientAndStatus()
	{
		return monitoredClientInfoPane.getMonitoredClientAndStatus();
    }

	public MonitoredClientInfoModel getModelClient()
	{
		return monitoredClientInfoPane.getModel();
    }

	public void updateMonitoredClients()
	{
		monitoredClientInfoPane.getModel().updateMonitoredClients();
    }

	public void clearClient()
	{
		monitoredClientInfoPane.getModel().clear();
    }

	public JTable getGraphicMonitoredClientAndStatus()
	{
		return monitoredClientGraphicInfoPane.getMonitoredClientAndStatus();
    }

	public MonitoredClientInfoModel getGraphicModelClient()
	{
		return monitoredClientGraphicInfoPane.getModel();
    }

	public void updateGraphicMonitoredClients()
	{
		monitoredClientGraphicInfoPane.getModel().updateMonitoredClients();
    }

	public void clearGraphicModelClient()
	{
		monitoredClientGraphicInfoPane.getModel().clear();
    }

	/**
	 * Keyed by server name; the client methods use a separate store, so one name can hold
	 * different flags in each.
	 */
	public void setReceivedStatus(String serverName, Boolean value)
	{
		receivedStatus.setReceivedStatus(serverName, value);
	}

	public Boolean getReceivedStatus(String serverName)
	{
		return receivedStatus.getReceivedStatus(serverName);
	}

	public void setReceivedStatusClient(String clientName, Boolean value)
	{
		receivedStatusClient.setReceivedStatus(clientName, value);
	}

	public Boolean getReceivedStatusClient(String clientName)
	{
		return receivedStatusClient.getReceivedStatus(clientName);
	}

	public String getMonitoredClientsActivation()
	{
		return monitoredClientsActivation;
	}

	public String getMailErrorReportingServiceActivation()
	{
		return mailErrorReportingServiceActivation;
	}

	/**
	 * Enables or greys out both detection items together; their checked state and the stored
	 * detection state are not changed.
	 */
	public void enableAlarmDetectionServersAndClients(boolean status)
	{
		alarmDetectionServers.setEnabled(status);
		alarmDetectionClients.setEnabled(status);
	}

	/**
	 * Text appended to the Clients View title the next time MonitorMenu or a startup init sets it;
	 * a title already shown is not updated.
	 */
	public void setAlarmServerStatus(String status)
	{
		alarmServerStatusString = status;
	}

	public String getAlarmServerStatus()
	{
		return alarmServerStatusString;
	}

	/**
	 * Suffix for the Servers View title, read by MonitorMenu and by a servers-only startup init.
	 */
	public void setOmniNamesStatus(String status)
	{
		omniNamesStatusString = status;
	}

	public String getOmniNamesStatus()
	{
		return omniNamesStatusString;
	}

	/**
	 * Runs the client in a plain window: only makeContentPane is called, so there is no menu bar,
	 * init and start never run and no listener threads start.
	 */
	public static void main (String[] args)
	{
		//Set the look and feel.
    	try
    	{
    		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	}
    	catch (Exception e)
		{
			// Calendar e Date sono dichiarate STATICHE
			rightNow = Calendar.getInstance();
			dateTime = rightNow.getTime();
			System.err.println("[" + dateFormatter.format(dateTime) + "] " +
					"[SystemMonitorClient_main()] Exception type: " + e.toString());
    	}
    	// =========
		JFrame frame = new JFrame("ICC System monitor");
		// Closing the window ends the whole JVM.
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		SystemMonitorClient appletFrame = new SystemMonitorClient();

		frame.setContentPane (appletFrame.makeContentPane());
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Handles the two Monitor radio items: records the command, shows that side's View menu and
	 * the card for its selected view item; if neither view item is selected the card is left as it
	 * was.
	 */
	public class MonitorMenu implements ActionListener
	{
		public void actionPerformed( ActionEvent event )
		{
			monitorMenuActionCommand = event.getActionCommand();

			if (monitorMenuActionCommand.equals("Servers View"))
			{
				changeTitle("Monitored Servers" + getOmniNamesStatus());

    			viewServers.setVisible(true);
				viewClients.setVisible(false);

				// The View radio selection, not a stored command, decides the card, so switching
				// sides returns to the view last chosen on that side.
				if (viewServers.getItem(0).isSelected())
				{
					// tabella per i valori
					cardLayout1.show(viewMode, "monitoredServerInfoPane");
					changeView(" Table View ", Color.black);
				}
				else if (viewServers.getItem(1).isSelected())
				{
					// tachimetro per i valori
					cardLayout1.show(viewMode, "monitoredServerGraphicInfoPane");
					changeView(" Graphic View ", Color.black);
				}
            }
			else if (monitorMenuActionCommand.equals("Clients View"))
			{
				changeTitle("Monitored Clients" + getAlarmServerStatus());

    			viewServers.setVisible(false);
				viewClients.setVisible(true);

				if (viewClients.getItem(0).isSelected())
				{
					// table for values
					cardLayout1.show(viewMode, "monitoredClientInfoPane");
					changeView(" Table View ", Color.black);
				}
				else if (viewClients.getItem(1).isSelected())
				{
					// tachimetro per i valori
					cardLayout1.show(viewMode, "monitoredClientGraphicInfoPane");
					changeView(" Graphic View ", Color.black);
				}
			}
		}
	}

	/**
	 * Table and Graphic View switch the servers card and save the choice for a later restore;
	 * Refresh reruns the applet life cycle on the event dispatch thread.
	 */
	public class ViewMenuServers implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			String command = event.getActionCommand();
			
			if (command.equals("Table View"))
			{
				// tabella per i valori
				cardLayout1.show(viewMode, "monitoredServerInfoPane");
				viewMenuServersActionCommand1 = command;
				changeView(" Table View ", Color.black);
			}
			else if (command.equals("Graphic View"))
			{
				// tachimetro per i valori
				cardLayout1.show(viewMode, "monitoredServerGraphicInfoPane");
				viewMenuServersActionCommand1 = command;
				changeView(" Graphic View ", Color.black);
			}
			else if (command.equals("Refresh"))
			{
				// usciamo dalla modalita' startUp e reinizializziamo l'applet
				startUp = false;

				// startUp is cleared first so init takes the restore path and keeps the menus;
				// stop then runs before init so the old threads are told to stop and the Registrar
				// stub is dropped before the panes are rebuilt and start launches new threads.
				stop();
				init();
				start();
			}
		}
	}

	/**
	 * Same as ViewMenuServers but for the two client cards; its Refresh is identical.
	 */
	public class ViewMenuClients implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
    		String command = event.getActionCommand();

			if (command.equals("Table View"))
			{
				// table for values
				cardLayout1.show(viewMode, "monitoredClientInfoPane");
				viewMenuClientsActionCommand1 = command;
				changeView(" Table View ", Color.black);
			}
			else if (command.equals("Graphic View"))
			{
				// tachimetro per i valori
				cardLayout1.show(viewMode, "monitoredClientGraphicInfoPane");
				viewMenuClientsActionCommand1 = command;
				changeView(" Graphic View ", Color.black);
			}
			else if (command.equals("Refresh"))
			{
				// usciamo dalla modalita' startUp e reinizializziamo l'applet
				startUp = false;

				stop();
				init();
				start();
			}
		}
	}

	/**
	 * Stops audioClip, then disables the menu item and clears allowPlayStatus.
	 */
	public class AlarmMenu implements ActionListener
	{
    	public void actionPerformed(ActionEvent event)
    	{
    		if (event.getActionCommand().equals("Stop Alarm Sound"))
    		{
    			// stop sound
    			audioClip.stop();

				// Both updates happen under the lock of stopAlarmItem, so any code synchronizing
				// on the same item sees them change together.
				synchronized (stopAlarmItem)
				{
					stopAlarmItem.setEnabled(false);
					allowPlayStatus.setFalse();
				}
    		}
    	}
    }

	/**
	 * Shows a plain message dialog with the icon loaded in init; the null parent gives it no owner
	 * frame.
	 */
	public class AboutMenu implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			String action = event.getActionCommand();

    		if (action.equals("About"))
			{
				JOptionPane.showMessageDialog(null,
					"Acme Monitoring Ltd \n ICC System Monitor Client ver. 2.00",
					"About ICC System Monitor Client",
					JOptionPane.PLAIN_MESSAGE,
					belreNexIcon);
    		}
    	}
    }

	/**
	 * Stores the new state of whichever detection item fired and applies it to
	 * MonitoredObjectListenerThread at once; a Refresh reapplies the stored state.
	 */
	public class OptionsMenu implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			optionsMenuSource = event.getItemSelectable();
			int state = event.getStateChange();

			if (optionsMenuSource == alarmDetectionServers)
			{
				optionsMenuStateChangeADServers = state;

				if (optionsMenuStateChangeADServers == ItemEvent.SELECTED)
				{
					// turn on
					MonitoredObjectListenerThread.enableServers(true);
				}
				else if (optionsMenuStateChangeADServers == ItemEvent.DESELECTED)
				{
					// turn off
					MonitoredObjectListenerThread.enableServers(false);
				}
			}
			else if (optionsMenuSource == alarmDetectionClients)
			{
				optionsMenuStateChangeADClients = state;

				if (optionsMenuStateChangeADClients == ItemEvent.SELECTED)
				{
					// turn on
					MonitoredObjectListenerThread.enableClients(true);
				}
				else if (optionsMenuStateChangeADClients == ItemEvent.DESELECTED)
				{
					// turn off
					MonitoredObjectListenerThread.enableClients(false);
				}
			}
		}
	}

	/**
	 * Copies each sound check item into its holder, setting it while holding that holder's
	 * monitor, and keeps the state for the next init.
	 */
	public class EnableAlarmSoundMenu implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			enableAlarmSoundMenuSource = event.getItemSelectable();
			int state = event.getStateChange();

			if (enableAlarmSoundMenuSource == enableAlarmSoundForServers)
			{
				enableAlarmSoundMenuStateChangeServers = state;

				if (enableAlarmSoundMenuStateChangeServers == ItemEvent.SELECTED)
				{
					// turn on alarm sound for SERVERS
					synchronized(enableAlarmSoundServer)
					{
						enableAlarmSoundServer.setTrue();
					}
				}
				else if (enableAlarmSoundMenuStateChangeServers == ItemEvent.DESELECTED)
				{
					// turn off alarm sound for SERVERS
					synchronized(enableAlarmSoundServer)
					{
						enableAlarmSoundServer.setFalse();
					}
				}
			}
			else if (enableAlarmSoundMenuSource == enableAlarmSoundForClients)
			{
				enableAlarmSoundMenuStateChangeClients = state;

				if (enableAlarmSoundMenuStateChangeClients == ItemEvent.SELECTED)
				{
					// turn on alarm sound for CLIENTS
					synchronized(enableAlarmSoundClient)
					{
						enableAlarmSoundClient.setTrue();
					}
				}
				else if (enableAlarmSoundMenuStateChangeClients == ItemEvent.DESELECTED)
				{
					// turn off alarm sound for CLIENTS
					synchronized(enableAlarmSoundClient)
					{
						enableAlarmSoundClient.setFalse();
					}
				}
			}
		}
	}

	/**
	 * Maps each severity item to its index in the panes' severities arrays and sets that filter on
	 * both client panes, passing false when checked and true when unchecked. The Options menu is
	 * shown only when client monitoring is on, which is also when those panes exist.
	 */
	public class FilterClientsBySeveritiesMenu implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			filterClientsBySeveritiesMenuSource = event.getItemSelectable();
			int state = event.getStateChange();

			// Sources are compared by identity, so the item fields must still refer to the items
			// this listener was added to.
			if (filterClientsBySeveritiesMenuSource == fatal)
			{
				filterClientsBySeveritiesMenuStateChangeFatal = state;

				if (filterClientsBySeveritiesMenuStateChangeFatal == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[0], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[0], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeFatal == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[0], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[0], new Boolean(true));
				}
			}
			else if (filterClientsBySeveritiesMenuSource == error)
			{
				filterClientsBySeveritiesMenuStateChangeError = state;

				if (filterClientsBySeveritiesMenuStateChangeError == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[1], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[1], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeError == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[1], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[1], new Boolean(true));
				}
			}
			else if (filterClientsBySeveritiesMenuSource == warning)
			{
				filterClientsBySeveritiesMenuStateChangeWarning = state;

				if (filterClientsBySeveritiesMenuStateChangeWarning == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[2], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[2], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeWarning == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[2], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[2], new Boolean(true));
				}
			}
			else if (filterClientsBySeveritiesMenuSource == info)
			{
				filterClientsBySeveritiesMenuStateChangeInfo = state;

				if (filterClientsBySeveritiesMenuStateChangeInfo == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[3], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[3], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeInfo == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[3], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[3], new Boolean(true));
				}
			}
			else if (filterClientsBySeveritiesMenuSource == timeout)
			{
				filterClientsBySeveritiesMenuStateChangeTimeout = state;

				if (filterClientsBySeveritiesMenuStateChangeTimeout == ItemEvent.SELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[4], new Boolean(false));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[4], new Boolean(false));
				}
				else if (filterClientsBySeveritiesMenuStateChangeTimeout == ItemEvent.DESELECTED)
				{
					monitoredClientInfoPane.setFilterForSeverities(monitoredClientInfoPane.severities[4], new Boolean(true));
					monitoredClientGraphicInfoPane.setFilterForSeverities(monitoredClientGraphicInfoPane.severities[4], new Boolean(true));
				}
			}
		}
	}
}
