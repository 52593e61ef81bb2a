package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines a background colour for a graphic table cell.It checks the status received from a server 
 * and change the background colour as expected. 
 *
 */
public class CheckCellRendererGraphic extends JCheckBox implements TableCellRenderer
{

	/** an instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient;
	private Hashtable receivedFlag;

/**
 * this is the constructor.
 *
 * @param client                an instance of SystemMonitorClient
 *
 */
	public CheckCellRendererGraphic (SystemMonitorClient client) 
	{
		super();
		setOpaque(true);

		systemMonitorClient = client;
		setHorizontalAlignment(CENTER);

		receivedFlag = new Hashtable();

		// This class has no colours of its own: the background is white with a client and yellow
		// without one, and rendering never changes it.
		if(systemMonitorClient!=null){
			setBackground(Color.white);
		}else{
			setBackground(Color.yellow);
		}

	}
	/**
	 * it checks the status received from the server and resets the received flag of the row
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		// A non-Boolean value keeps the checked state of the cell painted before.
		if (obj instanceof Boolean)
			  setSelected (((Boolean)obj).booleanValue());

		if(systemMonitorClient!=null)
		{
			if(((String)table.getValueAt(row,4)).equals("OK"))
			{
				// here implementation receives status
				String procName=(String)table.getValueAt(row,0);
				
				// The flag marks a process seen not OK; the reset then also goes to the graphic
				// model row.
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
