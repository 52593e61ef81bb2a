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
 * This class is used to used to renders the graphic table.
 *
 */
 public class CustomGraphicTableCellRenderer extends JLabel implements TableCellRenderer{

	/** array of icons */
	private Icon[] icons;
	private Icon temp_Icon;
	private String[] serverNames;

	/**
	 * this method set the background colour and differentiate them using icons.
	 *
	 */
	public CustomGraphicTableCellRenderer (SystemMonitorClient client, Icon[] icons, Icon temp_Icon, String[] serverNames) {
		super();
		setOpaque(true);

		this.icons = icons;
		this.temp_Icon = temp_Icon;

		this.serverNames = serverNames;
		if(client!=null){
			setBackground(Color.white);
		}else{
			setBackground(Color.yellow);
		}

	}
	/**
	 * this method differentiate the status OK or not OK
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {

		TableModel model = table.getModel();

		
		if(((String)model.getValueAt(row,4)).equals("OK"))
		{

			if (column == 0) {
				// icons[0] is not a server icon, server icons start at index 1
				if(icons!=null){
					// Server name i maps to icons[i+1], so icons needs at least serverNames.length
					// + 1 entries; with 3 servers the last one used is icons[3].
					for(int i=0; i<serverNames.length; i++){
						if (((String)model.getValueAt(row,0)).compareTo(serverNames[i])==0){
							// If no server name matches, the label keeps the icon of the cell
							// painted before.
							setIcon(icons[i+1]);
							break;
						}
					}
				}else
					setIcon(temp_Icon);


				} else {
					// Only column 0 carries an icon.
					setIcon(null);
				}
				setForeground(new Color(0,120,0));
				setFont(new Font("Verdana",Font.BOLD,12));

				setText(obj.toString());
		}
		else{

			if (column == 0) {
				if(icons!=null)
				{
					for(int i=0; i<serverNames.length; i++)
					{
						if (((String)model.getValueAt(row,0)).compareTo(serverNames[i])==0)
						{
							setIcon(icons[i+1]);
							break;
						}
					}
				}
				else{
					setIcon(temp_Icon);
				}
			} 
			else 
			{
				setIcon(null);
			}

			// Any status other than "OK" is drawn in red.
			setForeground(new Color(200,0,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());

		}

		return this;
		}
}
