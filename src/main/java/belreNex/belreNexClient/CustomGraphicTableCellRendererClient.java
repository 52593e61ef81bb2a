package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class is used to used to renders the graphic table for a client.
 *
 */
 public class CustomGraphicTableCellRendererClient extends JLabel implements TableCellRenderer
 {

	/** array of icons */
	private Icon[] icons;
	private Icon temp_Icon;
	private String[] serverNames;

/**
 *
 * this method set the background colour and differentiate them using icons.
 *
 * @param client                        an instance of SystemMonitorClient
 * @param icons                         array of icons
 * @param imageForTable                 image
 * @param serverNames                   servers name
 *
 */
	public CustomGraphicTableCellRendererClient (SystemMonitorClient client, Icon[] icons, Icon imageForTable,String[] serverNames) 
	{
		super();
		setOpaque(true);

		this.icons = icons;
		this.temp_Icon = imageForTable;

		this.serverNames = serverNames;
		// The background is white with a client and yellow without one, and rendering never
		// changes it.
		if(client!=null)
		{
			setBackground(Color.white);
		}
		else
			{
			setBackground(Color.yellow);
		}

		}
		/**
		 * this method sets the text colour by message type and the icon of the client process.
		 *
		 */
		public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
		{

		TableModel model = table.getModel();

		
       // Column 0 holds the message type and column 1 the process name; a null type throws.
       String type=(String)model.getValueAt(row,0);
       if(type.equals("Info"))
		{

			// Only column 1 gets an icon; a process name not listed here keeps the icon of the
			// cell painted before.
			if (column == 1) 
			{
				// client icons follow the server icons
				if(icons!=null)
				{
					String procName=(String)model.getValueAt(row,1);
					// With 3 server names, Softphone uses icons[4] and Email Integrator icons[7],
					// so icons needs at least serverNames.length + 5 entries.
					if (procName.equals("Softphone"))
						setIcon(icons[serverNames.length+1]);
					else if (procName.equals("HotTaf"))
						setIcon(icons[serverNames.length+2]);
					else if (procName.equals("WallDisplay"))
						setIcon(icons[serverNames.length+3]);
					else if (procName.equals("Email Integrator"))
						setIcon(icons[serverNames.length+4]);

				}
				else{
					setIcon(temp_Icon);
				}
			} 
			else 
			{
				setIcon(null);
			}
				setForeground(new Color(0,120,0));
				setFont(new Font("Verdana",Font.BOLD,12));

				setText(obj.toString());
		}
		else if(type.equals("Warning"))
		{

			if (column == 1) 
			{
				if(icons!=null)
				{
					String procName=(String)model.getValueAt(row,1);
					if (procName.equals("Softphone"))
						setIcon(icons[serverNames.length+1]);
					else if (procName.equals("HotTaf"))
						setIcon(icons[serverNames.length+2]);
					else if (procName.equals("WallDisplay"))
						setIcon(icons[serverNames.length+3]);
					else if (procName.equals("Email Integrator"))
						setIcon(icons[serverNames.length+4]);

				}
				else{
					setIcon(temp_Icon);
				}
			} 
			else 
			{
				setIcon(null);
			}
				// Warning and every other type are drawn in red; only "Info" is green.
				setForeground(new Color(200,0,0));
				setFont(new Font("Verdana",Font.BOLD,12));

				setText(obj.toString());
		}
		else
		{
			if (column == 1) 
			{
				if(icons!=null)
				{
					String procName=(String)model.getValueAt(row,1);
					if (procName.equals("Softphone"))
						setIcon(icons[serverNames.length+1]);
					else if (procName.equals("HotTaf"))
						setIcon(icons[serverNames.length+2]);
					else if (procName.equals("WallDisplay"))
						setIcon(icons[serverNames.length+3]);
					else if (procName.equals("Email Integrator"))
						setIcon(icons[serverNames.length+4]);

				}
				else{
					setIcon(temp_Icon);
				}
			} 
			else 
			{
				setIcon(null);
			}
				setForeground(new Color(200,0,0));
				setFont(new Font("Verdana",Font.BOLD,12));

				setText(obj.toString());

		}

		return this;
		}
}
