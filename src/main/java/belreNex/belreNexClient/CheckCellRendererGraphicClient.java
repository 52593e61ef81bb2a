package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines a background colour for a graphic client table cell.it checks the status received from server to
 * change the  background colour as expected.
 *
 */
public class CheckCellRendererGraphicClient extends JCheckBox implements TableCellRenderer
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
	public CheckCellRendererGraphicClient (SystemMonitorClient client) 
	{
		super();
		setOpaque(true);

		systemMonitorClient = client;
		setHorizontalAlignment(CENTER);

		receivedFlag = new Hashtable();

		// The background is white with a client and yellow without one, and rendering never
		// changes it.
		if(systemMonitorClient!=null){
			setBackground(Color.white);
		}else{
			setBackground(Color.yellow);
		}

	}
	/**
	 *
	 * this check the status received from servers and resets the received flag of the row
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
				
				String procName=(String)table.getValueAt(row,2);

				// The reset happens only after a Warning or another type was seen for this
				// process, and it also goes to the graphic client model row.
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
				String procName=(String)table.getValueAt(row,2);

				if(receivedFlag.get(procName)==null || !((Boolean) receivedFlag.get(procName)).booleanValue())
				{
					receivedFlag.put(procName,new Boolean(true));
				}
			}
			else
				{
				// Types other than "Info" and "Warning" set the flag just as a Warning does.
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
