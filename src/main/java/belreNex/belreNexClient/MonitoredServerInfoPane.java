package belreNex.belreNexClient;

import belreNex.shared.MonitoredServerListener;
import belreNex.shared.MonitoredServerListenerThread;
import belreNex.shared.MonitoredServerRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Class that implements the pane that shows the information of the monitored
 * servers and their status. . .
 */	

public class MonitoredServerInfoPane extends JPanel implements MonitoredServerListener {
   
	private JScrollPane scrollPane = null;
	private JTable monitoredServerAndStatus = null;
	private MonitoredServerInfoModel model = null;
	private InfoSorter modelSorter = null;    
	private MonitoredServerListenerThread monitoredServerListenerThread = null;
	private TableCellRenderer renderer1;
	private TableCellRenderer renderer2;
	private Calendar rightNow = null;
	private DateFormat dateFormatter = DateFormat.getDateTimeInstance();
	private Date dateTime = null;

	/**
	 * Constructor of class MonitoredServerInfoPane.
	 *
	 * @param serverAddress name or IP address of the SystemMonitorServerApplication.
	 * @param sysClient object of class SystemMonitorClient, of which it is part.
	 */
	public MonitoredServerInfoPane(String serverAddress, SystemMonitorClient sysClient) {
		super(false);		
		model = new MonitoredServerInfoModel(sysClient);
       	modelSorter = new InfoSorter(model, this, sysClient);   
       	monitoredServerAndStatus = new JTable(modelSorter);
       	modelSorter.addMouseListenerToHeaderInTable(monitoredServerAndStatus);
       	
       	monitoredServerAndStatus.setEnabled(true);        
        monitoredServerAndStatus.setCellSelectionEnabled(false); 
        monitoredServerAndStatus.setAutoCreateColumnsFromModel(false);
        
        //Prepare the header of the table.
        JTableHeader anHeader = monitoredServerAndStatus.getTableHeader();
        anHeader.setUpdateTableInRealTime(true);
        anHeader.setReorderingAllowed(false);           
        anHeader.setPreferredSize(new Dimension(20, 20));
        
        // Add a tooltip to the header of the table.
        TableCellRenderer renderer  = monitoredServerAndStatus.getTableHeader().getDefaultRenderer();
        if(renderer instanceof DefaultTableCellRenderer){
            ((DefaultTableCellRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);
            ((DefaultTableCellRenderer)renderer).setToolTipText("One click + Shift to sort by ascending (A->Z). One click to sort by descending (Z->A)");
        }         
        
        //Make the font of the table bold.
        
        monitoredServerAndStatus.setFont( new Font("Verdana", Font.BOLD, 12));
        renderer1 = new CheckCellRenderer(sysClient, Color.green, Color.red);
        renderer2 = new CustomTableCellRenderer(Color.green, Color.red, sysClient);
            
        JCheckBox checkBox = new JCheckBox();
        checkBox.setOpaque(true); 
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    
        // Set color to the compenents dependant of the status.
    
        for(int i = 0; i < model.getColumnCount(); i++){        	        	
        	if(i == 5){
        		monitoredServerAndStatus.getColumnModel().getColumn(i).setCellRenderer(renderer1);
                monitoredServerAndStatus.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(checkBox));				         		
        	}else{        		
        		monitoredServerAndStatus.getColumnModel().getColumn(i).setCellRenderer(renderer2); 
        	}
        }
                      
        scrollPane = new JScrollPane(monitoredServerAndStatus);
        setLayout(new GridLayout(1, 0));
        add(scrollPane);
        scrollPane.setPreferredSize(new Dimension(960, 475));     
		
	    try {
			monitoredServerListenerThread = new MonitoredServerListenerThread(this, serverAddress);	    	
	    } catch (IOException exception) {
	    	rightNow = Calendar.getInstance();
        	dateTime = rightNow.getTime();  
			System.err.println("[" + dateFormatter.format(dateTime) + "] [MonitoredServerInfoPane_MonitoredServerInfoPane()] Exception type: " + exception.toString());
		}
	}

	/**
	 * Sets to the model  the information of a monitored server.
	 *
	 * @param monitoredServerRecord object of class MonitoredServerRecord.
	 */
	public void updateMonitoredServer(MonitoredServerRecord monitoredServerRecord) {
		model.updateMonitoredServer(monitoredServerRecord);
	}

	/**
	 * Returns the table that contains the information of the monitored servers.
	 *
	 * @return This method returns a table that contains the information of the monitored servers.
	 */
	public JTable getMonitoredServerAndStatus() {
		return monitoredServerAndStatus;
	}
	
	/**
	 * Returns the model used.
	 *
	 * @return This method returns the model used.
	 */
	public MonitoredServerInfoModel getModel() {
		return model;
	}

	/**
	 * Calls a method of its member object monitoredServerListenerThread (MonitoredServerListenerThread) starting the thread.
	 * See method start of class MonitoredServerListenerThread.
	 */	  
	public void startMonitoredServerListenerThread() {
		monitoredServerListenerThread.start();	
	}
	
	/**
	 * Calls a method of its member object monitoredServerListenerThread (MonitoredServerListenerThread) to set the 
	 * Boolean variable stopListening to false.
	 */	
	public void startListening() {
		monitoredServerListenerThread.startListening();
	}

	/**
	 * Calls a method of its member object monitoredServerListenerThread (MonitoredServerListenerThread) to set the 
	 * Boolean variable stopListening to true.
	 */	
	public void stopListening() {
		if (monitoredServerListenerThread != null) {
			monitoredServerListenerThread.stopListening();
		}
	}

}  // End of class MonitoredServerInfoPane.
