package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines a background colour for a client table cell.it checks the status received from server to
 * change the  background colour as expected.
 *
 */
public class CheckCellRendererClient extends JCheckBox implements TableCellRenderer
{
	/** type of colour */
	private Color bckGrd1 = null;
	private Color bckGrd2 = null;
	private Color bckGrd3 = null;

	/** an instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient;

	/**
	 * Per process name, true once its row has been painted as "Warning" or any type other than
	 * "Info".
	 */
	private Hashtable receivedFlag;

/**
 * this is the constructor.
 *
 * @param client                an instance of SystemMonitorClient
 * @param color1                background colour
 * @param color2                background colour
 * @param color3                background colour
 *
 */
	public CheckCellRendererClient (SystemMonitorClient client, Color color1, Color color2, Color color3) 
	{
		super();
		setOpaque(true);

		systemMonitorClient = client;
		setHorizontalAlignment(CENTER);

		receivedFlag = new Hashtable();

		// Without a client the colours stay null and this yellow is never replaced, because
		// rendering changes the background only when a client exists.
		if(systemMonitorClient!=null){
			bckGrd1 = color1;
			bckGrd2 = color2;
			bckGrd3 = color3;
		}else{
			setBackground(Color.yellow);
		}

	}
	/**
	 * it checks the status received from the server and change the  background colour.
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		if (obj instanceof Boolean)
			  setSelected (((Boolean)obj).booleanValue());

		if(systemMonitorClient!=null)
		{
			// Column 0 holds the message type and column 2 the process name; a null type throws
			// here.
			String infoWarning=(String)table.getValueAt(row,0);
			if(infoWarning.equals("Info"))
			{
				// here implementation receives status

				setBackground(bckGrd1);
				
				String procName=(String)table.getValueAt(row,2);

				// Only an "Info" row whose process was flagged clears the received status, both in
				// the client and in its client model row.
				if(receivedFlag.get(procName)!=null && ((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					Boolean res=systemMonitorClient.getReceivedStatusClient(procName);	
					if(res!=null)
					{
						if(res.booleanValue()==true){
							receivedFlag.put(procName,new Boolean(false));
							systemMonitorClient.setReceivedStatusClient(procName,new Boolean(false));
							table.setValueAt(new Boolean(false),row,column);
						}
					}
				}
			}
			else if(infoWarning.equals("Warning")){
				setBackground(bckGrd2);

				String procName=(String)table.getValueAt(row,2);

				if(receivedFlag.get(procName)==null || !((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					receivedFlag.put(procName,new Boolean(true));
				}
			}
			else
				{
				// Any type other than "Info" or "Warning" gets the third colour and sets the flag
				// just as a Warning does.
				setBackground(bckGrd3);

				String procName=(String)table.getValueAt(row,2);

				if(receivedFlag.get(procName)==null || !((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					receivedFlag.put(procName,new Boolean(true));
				}
			}
		}
		return this;

	}

}
