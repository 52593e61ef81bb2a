package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class is used to renders the table of a server. This class allows to set a background to a table
 * depends upon the status of a server. 
 *
 */
 public class CustomTableCellRenderer extends JLabel implements TableCellRenderer
 {

	/** colour */
	private Color bckGrd1 = null;
	private Color bckGrd2 = null;

	/** instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient;

	/**
	 *
	 * this is th constructor. Set a colour to a table cell .
	 *
	 * @param color1                background colour to set to a table cell.
	 * @param color2                background colour to set to a table cell
	 * @param client                an instance of SystemMonitorClient
	 *
	 */

	public CustomTableCellRenderer (Color color1, Color color2,SystemMonitorClient client) 
	{
		super();
		setOpaque(true);

		bckGrd1 = color1;
		bckGrd2 = color2;
		systemMonitorClient=client;
		// This yellow lasts only until the first cell is painted, because rendering always sets
		// bckGrd1 or bckGrd2.
		if(systemMonitorClient==null)
			setBackground(Color.yellow);		
	}
	/**
	 * This method get a component for a table cell by analysing a received status. Set a colour accordingly
	 *
	 * @param table             an instance of JTable
	 * @param obj               an object
	 * @param isSelected        for selection
	 * @param hasFocus          for focus
	 * @param row               rows of a table
	 * @param column            columns of table
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		TableModel model = table.getModel();

		// Column 4 holds the status; a null status or a null cell value throws.
		if(((String)model.getValueAt(row,4)).equals("OK"))
		{
			setBackground(bckGrd1);
			// The text colour is set only without a client; with a client it stays at the label's
			// default.
			if(systemMonitorClient==null)
				setForeground(new Color(0,120,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());
		}
		else{
			setBackground(bckGrd2);
			if(systemMonitorClient==null)
				setForeground(new Color(200,0,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());

		}

		return this;
		}
}
