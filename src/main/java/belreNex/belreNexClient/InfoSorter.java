/*
 * Reorders the rows of a wrapped TableModel for display through an array of row indexes, leaving
 * the model's own order untouched. Every model change runs sortByColumn, which rebuilds the
 * identity mapping, sorts it on the single shared column and passes a whole-table event upward. A
 * header click sets the shared direction and column and then takes the same path. The direction
 * and column holders belong to SystemMonitorClient, so every sorter built for the same pane type
 * reads and writes the same values.
 */
package belreNex.belreNexClient;

import belreNex.shared.BooleanClass;
import belreNex.shared.IntegerClass;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class InfoSorter extends InfoMap {
	/**
	 * Maps each displayed row to a model row. Only reallocateIndexes rebuilds it, so rows the
	 * model gained since the last sort fall past its end.
	 */
	private int indexes[];
	private Vector sortingColumns = new Vector();
	BooleanClass ascending;
	IntegerClass column;

	/**
	 * Sort direction and column live in the SystemMonitorClient fields chosen by pane type, so
	 * they persist in systemMonitorClient. If pane is none of the four pane types, both stay
	 * null.
	 */
	public InfoSorter(TableModel newModel, JPanel pane, SystemMonitorClient systemMonitorClient) {
		if (pane instanceof MonitoredServerInfoPane) {
			ascending = systemMonitorClient.ascendingServer;
			column = systemMonitorClient.columnServer;
		}
		else if (pane instanceof MonitoredServerGraphicInfoPane) {
			ascending = systemMonitorClient.ascendingServerGraphic;
			column = systemMonitorClient.columnServerGraphic;
		}

		else if (pane instanceof MonitoredClientInfoPane) {
			ascending = systemMonitorClient.ascendingClient;
			column = systemMonitorClient.columnClient;
		}

		else if (pane instanceof MonitoredClientGraphicInfoPane) {
			ascending = systemMonitorClient.ascendingClientGraphic;
			column = systemMonitorClient.columnClientGraphic;
		}
		setModel(newModel);
	}

	public void setModel(TableModel newModel) {
		super.setModel(newModel);
		reallocateIndexes();
	}

	/**
	 * Returns -1, 0 or 1. A null sorts before any value, Boolean false sorts before true, and
	 * strings use the sign of String.compareTo. Any other column class compares equal, so sorting
	 * on such a column leaves the rows in model order.
	 */
	public int compareRowsByColumn(int row1, int row2, int column) {
		Class type = getModel().getColumnClass(column);
		TableModel data = getModel();

		Object o1 = data.getValueAt(row1, column);
		Object o2 = data.getValueAt(row2, column);

		if (o1 == null && o2 == null) {
			return 0;
		}
		else if (o1 == null) {
			return -1;
		}
		else if (o2 == null) {
			return 1;

		}

		if (type == Boolean.class) {
			Boolean b1 = (Boolean) data.getValueAt(row1, column);
			Boolean b2 = (Boolean) data.getValueAt(row2, column);
			if (b1.booleanValue() == b2.booleanValue()) {
				return 0;
			}
			if (b1.booleanValue()) {
				return 1;
			}
			else {
				return -1;
			}
		}

		else if (type == String.class) {
			String a1 = (String) data.getValueAt(row1, column);
			String a2 = (String) data.getValueAt(row2, column);
			int result = a1.compareTo(a2);
			if (result < 0) {
				return -1;

			}
			if (result > 0) {
				return 1;
			}
			else {
				return 0;
			}
		}
		else {
			return 0;
		}

	}

	/**
	 * Walks sortingColumns until a column tells the rows apart, then flips the sign when ascending
	 * is false. Rows that are equal on every column return 0.
	 */
	public int compare(int row1, int row2) {
		for (int level = 0; level < sortingColumns.size(); level++) {
			Integer column = (Integer) sortingColumns.elementAt(level);
			int result = compareRowsByColumn(row1, row2, column.intValue());
			if (result != 0) {
				return ascending.getValue() ? result : -result;
			}
		}
		return 0;
	}

	public void reallocateIndexes() {
		int rowCount = getModel().getRowCount();
		indexes = new int[rowCount];
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = row;
		}
	}

	public void tableChanged(TableModelEvent e) {
		sortByColumn();

	}

	public void sort() {
		n2sort();
	}

	/**
	 * For each position i, every later row j for which compare returns -1 is swapped forward, so
	 * the larger value ends up first when ascending is true. With strings "b", "a", "c" at rows 0
	 * to 2, i=0 swaps with row 2 to give [2,1,0], and i=1 swaps again to give [2,0,1], which reads
	 * c, b, a.
	 */
	public void n2sort() {
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = i + 1; j < getRowCount(); j++) {
				if (compare(indexes[i], indexes[j]) == -1) {
					swap(i, j);
				}
			}
		}
	}

	public void swap(int i, int j) {
		int tmp = indexes[i];
		indexes[i] = indexes[j];
		indexes[j] = tmp;
	}

	public Object getValueAt(int rowIn, int column) {
		// A row past the index array, such as one added since the last sort, shows as an empty
		// string instead of throwing.
		if (rowIn < indexes.length) {
			int row = indexes[rowIn];
			return super.getValueAt(row, column);
		}
		else {
			return "";
		}
	}

	public void setValueAt(Object aValue, int rowIn, int column) {
		int row = indexes[rowIn];
		super.setValueAt(aValue, row, column);
	}

	public void sortByColumn() {
		reallocateIndexes();
		sortingColumns.removeAllElements();
		sortingColumns.addElement(new Integer(column.getValue()));
		sort();
		// The event covers rows 0 to Integer.MAX_VALUE and has this sorter as its source, so every
		// row is redrawn under the new mapping.
		super.tableChanged(new TableModelEvent(this));
	}

	public void addMouseListenerToHeaderInTable(JTable table) {
		final InfoSorter sorterThis = this;
		final JTable tableView = table;
		tableView.setColumnSelectionAllowed(false);
		MouseAdapter listMouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TableColumnModel columnModel = tableView.getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				int column = tableView.convertColumnIndexToModel(viewColumn);
				// getColumnIndexAtX gives -1 for a click past the last column, and
				// convertColumnIndexToModel keeps that -1. Double clicks are ignored.
				if (e.getClickCount() == 1 && column != -1) {
					int shiftPressed = e.getModifiers() & InputEvent.SHIFT_MASK;
					boolean ascendingOrder = (shiftPressed == 0);
					ascending.setValue(ascendingOrder);
					// The field is qualified because the local variable column hides it. The value
					// goes into the shared holder, so the choice outlives this sorter.
					InfoSorter.this.column.setValue(column);
					sorterThis.sortByColumn();
				}
			}
		};
		JTableHeader th = tableView.getTableHeader();
		th.addMouseListener(listMouseListener);
	}

}
