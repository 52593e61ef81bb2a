package belreNex.belreNexClient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class allows to set a background colour to a table cell of a client.
 *
 */
 public class CustomTableCellRendererClient extends JLabel implements TableCellRenderer
 {

	/** colour */
	private Color bckGrd1 = null;
	private Color bckGrd2 = null;
	private Color bckGrd3 = null;

	/** an instance of SystemMonitorClient */
	private SystemMonitorClient systemMonitorClient;

	/**
	 * this is the constructor
	 *
	 * @param color1                background colour to set to the table cell
	 * @param color2                background colour to set to the table cell
	 * @param color3                background colour to set to the table cell
	 * @param client                an instance of SystemMonitorClient
	 *
	 */
	public CustomTableCellRendererClient (Color color1, Color color2, Color color3,SystemMonitorClient client) 
	{
		super();
		setOpaque(true);

		bckGrd1 = color1;
		bckGrd2 = color2;
		bckGrd3 = color3;
		systemMonitorClient=client;
		// This yellow lasts only until the first cell is painted, because rendering always sets
		// one of the three colours.
		if(systemMonitorClient==null)
			setBackground(Color.yellow);		
	}
	/**
	 *
	 * change the colour of table cell with respect to the message type of the row
	 *
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		TableModel model = table.getModel();

		// Column 0 holds the message type: "Info" uses the first colour, "Warning" the second and
		// anything else the third. A null type throws.
		String type=(String)model.getValueAt(row,0);

		if(type.equals("Info"))
		{
			setBackground(bckGrd1);
			// The text colour is set only without a client; Warning and every other type are red.
			if(systemMonitorClient==null)
				setForeground(new Color(0,120,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());
		}
		else if (type.equals("Warning")){
			setBackground(bckGrd2);
			if(systemMonitorClient==null)
				setForeground(new Color(200,0,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());
		}
		else
			{
			setBackground(bckGrd3);
			if(systemMonitorClient==null)
				setForeground(new Color(200,0,0));
			setFont(new Font("Verdana",Font.BOLD,12));
			setText(obj.toString());
		}

		return this;
		}
}
