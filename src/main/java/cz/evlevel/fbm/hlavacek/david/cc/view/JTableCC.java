package cz.evlevel.fbm.hlavacek.david.cc.view;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table that marks the row its model calls current in {@link IConstants#TABLE_ROW_SELECTION_COLOR},
 * apart from the Swing selection, which a reload of the model clears.
 * 
 */
public class JTableCC extends JTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Index of the marked row; -1 marks none.
	 */
	private int indexOfSelectedRow = -1;

	public JTableCC(TableModel tableModel) {
		super(tableModel);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// The marked row gets the mark colour even when it is also selected in Swing.
		if (row == indexOfSelectedRow) {
			component.setBackground(IConstants.TABLE_ROW_SELECTION_COLOR);
		} else if (!isRowSelected(row)) {
			// A default renderer keeps the colour last set as its own, so every other row sets it back.
			component.setBackground(getBackground());
		}
		return component;
	}

	/**
	 * Does not repaint; the new mark shows on the next paint of the table.
	 */
	public void setIndexOfSelectedRow(int indexOfSelectedRow) {
		this.indexOfSelectedRow = indexOfSelectedRow;
	}
}
