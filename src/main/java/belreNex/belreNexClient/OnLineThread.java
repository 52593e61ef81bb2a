/*
 * Watches the connection to the server by reading objects from the inherited stream and discarding
 * them, so a read exception is taken as a lost server. Unless stopListening() of this class has
 * cleared its flags, a failure stops the other listener threads through SystemMonitorClient,
 * repaints every table with yellow renderers and redraws their rows, loops the alarm unless
 * allowPlayStatus is true, enables the stop-alarm menu item and shows a red status line. Call
 * stopListening() here for a planned shutdown so these reactions are skipped.
 */
package belreNex.belreNexClient;

import belreNex.shared.BooleanClass;
import belreNex.shared.ListenerThread;

import java.applet.AudioClip;
import java.awt.Color;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class OnLineThread extends ListenerThread {

	/**
	 * The audio clip, stop-alarm menu item and allowPlayStatus are taken from the client in the
	 * constructor, so this thread acts on the same objects the client uses.
	 */
	private SystemMonitorClient systemMonitorClient = null;	
	private AudioClip audioClip = null;
	private JMenuItem stopAlarmItem = null;	
	private BooleanClass allowPlayStatus;
	/**
	 * All three flags start true so a read failure triggers the full reaction; only
	 * stopListening() clears them.
	 */
	private boolean stopAllThreadsFlag = true;
	private boolean stopInfoPanesFlag = true;
	private boolean audioClipFlag = true;
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;	

	/**
	 * Constructor of class OnLineThread.
	 *
	 * @param sysClient object of class SystemMonitorClient.
	 * @param serverAddress name or IP address of the SystemMonitorServerApplication.
	 */	
	public  OnLineThread(SystemMonitorClient sysClient, String serverAddress) throws IOException {
		// The superclass constructor takes the server address and may throw IOException, which
		// passes straight to the caller.
		super(serverAddress);		
		systemMonitorClient = sysClient;		
		audioClip = sysClient.audioClip;
		stopAlarmItem = sysClient.stopAlarmItem;		
		allowPlayStatus = sysClient.allowPlayStatus;
	}
	
    /**
     * If an exception occurs (most probably the server closed) it stops all the threads, 
     * set information panes to its initial values, plays an alarm sound
     * and updates the red LED.
     */		    
	public void run() {		
		while (!stopListening) {
			try {
				// The object read is thrown away; the read only serves to detect a closed or
				// broken stream.
				is.readObject();							
			} catch (Exception exception) {							
				rightNow = Calendar.getInstance();
        		dateTime = rightNow.getTime();
				System.err.println("[" + dateFormatter.format(dateTime) + "] [OnLineThread_run()] Exception type: " + exception.toString());	
				if(stopAllThreadsFlag == true){
					stopAllThreads();
				}
				if(stopInfoPanesFlag == true){
					stopInfoPanes();
				}
				if(audioClipFlag == true){
					// The alarm loops only while allowPlayStatus is false.
					if(allowPlayStatus.getValue() == false){
						audioClip.loop();
					}
					// Locks on the menu item itself while enabling it.
					synchronized(stopAlarmItem){					
					  stopAlarmItem.setEnabled(true);
					}
					systemMonitorClient.showServerStatus(" ICC System Monitor Server is not running...", Color.black, Color.red);
				}
			}
		}		
	}

    /**
     * Stops all threads.
     */	
	public void stopAllThreads() {				
		// Stops this thread's own listening first, then asks the client to stop each of the other
		// five listener threads in turn.
		super.stopListening();
		systemMonitorClient.stopServerListenerThread();
		systemMonitorClient.stopMonitoredServerListenerThread();
		systemMonitorClient.stopMonitoredClientListenerThread();
		systemMonitorClient.stopMonitoredObjectListenerThread();
		systemMonitorClient.stopMonitoredObjectAlarmSoundListenerThread();			
	}
	
    /**
     * Sets information panes to its initial values.
     */	
	public void stopInfoPanes() {	
		
		// A null client and yellow for both colours make every cell paint yellow whatever the
		// status.
		CheckCellRenderer renderer1 = new CheckCellRenderer(null, Color.yellow, Color.yellow);
        CustomTableCellRenderer renderer2 = new CustomTableCellRenderer(Color.yellow, Color.yellow, null);            
		JCheckBox checkBox = new JCheckBox();
		checkBox.setOpaque(true); 
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		    
	    // Column 5 is the received checkbox, as in MonitoredServerInfoPane; every other column
	    // gets the plain renderer.
	    for(int i = 0; i < systemMonitorClient.getModel().getColumnCount(); i++){
        	if(i == 5){
        		systemMonitorClient.getMonitoredServerAndStatus().getColumnModel().getColumn(i).setCellRenderer(renderer1);
                systemMonitorClient.getMonitoredServerAndStatus().getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(checkBox));
			} else{
				systemMonitorClient.getMonitoredServerAndStatus().getColumnModel().getColumn(i).setCellRenderer(renderer2);
			}
		}
		// clear fires a delete event and updateMonitoredServers an insert event over the same
		// rows, so the table redraws them with the new renderers.
		systemMonitorClient.getModel().addTableModelListener(systemMonitorClient.getMonitoredServerAndStatus());
		systemMonitorClient.clear();
		systemMonitorClient.updateMonitoredServers();						
	 		
		CustomGraphicTableCellRenderer renderer3 = new CustomGraphicTableCellRenderer(null, systemMonitorClient.icons, systemMonitorClient.temp_Icon, systemMonitorClient.serverNames);
		CheckCellRendererGraphic renderer4 = new CheckCellRendererGraphic(null);
		JCheckBox checkBox2 = new JCheckBox();
		checkBox2.setOpaque(true); 
		checkBox2.setHorizontalAlignment(SwingConstants.CENTER);				 		
		// Columns are looked up by header name, which must match the model's names exactly;
		// JTable.getColumn throws IllegalArgumentException for a name it does not find.
		systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Status").setCellRenderer(renderer3);				
        systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Name of unit").setCellRenderer(renderer3);
        systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Last start").setCellRenderer(renderer3);
        systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Last stop").setCellRenderer(renderer3);
        systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Version").setCellRenderer(renderer3);
        
        // The Received column is set up only when activation is "on", matching when the models
        // offer it.
        if(systemMonitorClient.getMonitoredClientsActivation().equals("on")){
            systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Received").setCellRenderer(renderer4);			
            systemMonitorClient.getGraphicMonitoredServerAndStatus().getColumn("Received").setCellEditor(new DefaultCellEditor(checkBox2));
        }
        
		systemMonitorClient.getGraphicModel().addTableModelListener(systemMonitorClient.getGraphicMonitoredServerAndStatus());
		systemMonitorClient.clearGraphicModel();
		systemMonitorClient.updateGraphicMonitoredServers();
		
		// The client tables are reset only when activation is "on", using the same renderer, clear
		// and redraw steps as the server tables.
		if(systemMonitorClient.getMonitoredClientsActivation().equals("on")){
		    CheckCellRendererClient renderer11 = new CheckCellRendererClient(null, Color.yellow, Color.yellow, Color.yellow);
	        CustomTableCellRendererClient renderer22 = new CustomTableCellRendererClient(Color.yellow, Color.yellow, Color.yellow, null);            
		    JCheckBox checkBoxClient = new JCheckBox();
		    checkBoxClient.setOpaque(true); 
		    checkBoxClient.setHorizontalAlignment(SwingConstants.CENTER);
		    
	        for(int i = 0; i < systemMonitorClient.getModelClient().getColumnCount(); i++){
	        	// Index 10 is the client table's received checkbox column.
	        	if(i == 10){
	        		systemMonitorClient.getMonitoredClientAndStatus().getColumnModel().getColumn(i).setCellRenderer(renderer11);
	                systemMonitorClient.getMonitoredClientAndStatus().getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(checkBoxClient));
				} else{
					systemMonitorClient.getMonitoredClientAndStatus().getColumnModel().getColumn(i).setCellRenderer(renderer22);
				}
			}
			systemMonitorClient.getModelClient().addTableModelListener(systemMonitorClient.getMonitoredClientAndStatus());
			systemMonitorClient.clearClient();
			systemMonitorClient.updateMonitoredClients();
							   	   						 	 	    
			CustomGraphicTableCellRendererClient renderer33 = new CustomGraphicTableCellRendererClient(null, systemMonitorClient.icons, systemMonitorClient.temp_Icon, systemMonitorClient.serverNames);
			CheckCellRendererGraphicClient renderer44 = new CheckCellRendererGraphicClient(null);
			JCheckBox checkBoxClient2 = new JCheckBox();
			checkBoxClient2.setOpaque(true); 
			checkBoxClient2.setHorizontalAlignment(SwingConstants.CENTER);				 		
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Severity").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Type").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Id").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Status").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Timeout").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Version").setCellRenderer(renderer33);
			systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Action").setCellRenderer(renderer33);
	        systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Seq.no.").setCellRenderer(renderer33);
	        systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Last start").setCellRenderer(renderer33);
	        systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Last stop").setCellRenderer(renderer33);				
	        systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Received").setCellRenderer(renderer44);
	        systemMonitorClient.getGraphicMonitoredClientAndStatus().getColumn("Received").setCellEditor(new DefaultCellEditor(checkBoxClient2));
			systemMonitorClient.getGraphicModelClient().addTableModelListener(systemMonitorClient.getGraphicMonitoredClientAndStatus());
			systemMonitorClient.clearGraphicModelClient();
			systemMonitorClient.updateGraphicMonitoredClients();
		}
	}

    /**
     * Stops the threads, sets its attribute stopListening as true and sets
     * all its Boolean attributes to false.
     */	
	public void stopListening() {	
		// Clearing the flags before stopping means a read failure caused by this deliberate stop
		// sounds no alarm and resets nothing.
		stopAllThreadsFlag = false;
		stopInfoPanesFlag = false;
		audioClipFlag = false;
		super.stopListening();
	}
	
}  // End of class OnLineThread.
