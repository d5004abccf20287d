package cz.evlevel.fbm.hlavacek.david.cc.view;

/**
 * An implementation of this interface locates the currently selected row of a table model.
 * 
 */
public interface ISelectedRowTableModel {

	/**
	 * Returns index of the currently selected row
	 * in a table.
	 * 
	 * @return The index of the currently selected row in a table.
	 */
	public int getIndexOfSelectedRow();
}
