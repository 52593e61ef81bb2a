package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class define a background colour for a table cell.It checks the status Received from a server to change the colour
 * as expected .
 *
 */
public class CheckCellRenderer extends JCheckBox implements TableCellRenderer
{
	/** colour */
	private Color bckGrd1 = null;
	private Color bckGrd2 = null;

	/** instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient;
	/**
	 * Per process name, true once its row has been painted with a status other than "OK"; set back
	 * to false when the received status is reset.
	 */
	private Hashtable receivedFlag;

/**
 *
 * this is the constructor
 *
 * @param client                an instance of SystemMonitorClient
 * @param color1                background colour for rows with status OK
 * @param color2                background colour for rows with another status
 *
 */
	public CheckCellRenderer (SystemMonitorClient client, Color color1, Color color2) 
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
		}else{
			setBackground(Color.yellow);
		}

	}
	/**
	 *
	 * it check the status received from a particular server . 
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		// One checkbox paints every cell, so a non-Boolean value keeps the checked state of the
		// cell painted before it.
		if (obj instanceof Boolean)
			  setSelected (((Boolean)obj).booleanValue());

		if(systemMonitorClient!=null)
		{
			// Column 4 holds the status text and column 0 the process name; a null or non-String
			// value there throws.
			if(((String)table.getValueAt(row,4)).equals("OK"))
			{
				// here implementation receives status

				setBackground(bckGrd1);
				
				String procName=(String)table.getValueAt(row,0);

				// The received status is reset only for a process seen not OK since the last
				// reset.
				if(receivedFlag.get(procName)!=null && ((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					Boolean res=systemMonitorClient.getReceivedStatus(procName);	
					if(res!=null)
					{
						if(res.booleanValue()==true)
						{
							receivedFlag.put(procName,new Boolean(false));
							systemMonitorClient.setReceivedStatus(procName,new Boolean(false));
							table.setValueAt(new Boolean(false),row,column);
						}
					}
				}
			}
			else
			{
				setBackground(bckGrd2);

				String procName=(String)table.getValueAt(row,0);

				if(receivedFlag.get(procName)==null || !((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					receivedFlag.put(procName,new Boolean(true));
				}
			}
		}
		
		return this;

		}
	}
