/*
 * Shows the business months of one business year as a table with month name, start date, end date
 * and a CZK/EUR rate. It also keeps the row index of the current month for views that highlight
 * it. Once Spring has injected the model and context, init registers as a listener, builds
 * localized column titles and loads the months of the year held in settings. A year selection
 * reloads the list for the given year. A month selection only moves the selected index, and a
 * model change reloads the list and recomputes the index from settings. Edits to any column but
 * the month name become one controller command per edit.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.time;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnEditBusinessMonthInTimeViewCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadBusinessMonthsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.ISelectedRowTableModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

/** <b>BusinessMonthsTimeTableModel<b><br>
 * <hr>
 * Table model for business months.
 *
 */
public class BusinessMonthsTimeTableModel
	extends AbstractTableModel
	implements ApplicationContextAware, IModelListener, ISelectedRowTableModel {
	
	/** <b>Serial UID<b><br> */ 
	private static final long serialVersionUID = 1L;

	/** <b>Model<b><br> */ 
	private Model model;

	/** <b>Column names<b><br> */ 
	private String[] columnNames;
	
	/** <b>Application context<b><br> */ 
	private ApplicationContext applicationContext;
	
	/** <b>List of business months<b><br> */ 
	private List<BusinessMonth> businessMonths;
	
	/** <b>Settings<b><br> */ 
	private Settings settings;

	/** <b>Locale<b><br> */ 
	private Locale locale;
	
	/** <b>Index of selected row<b><br> */ 
	private int indexOfSelectedRow = -1;
	
	/** <b>init<b><br> */ 
	public void init()
		throws Exception {
		
		// model and applicationContext must be injected before init, and init must run before the
		// table asks for column count or names.
		model.addListener(this);
		MessageSource ms = model.getResourceBundle();
		settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
		locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
		// Only the last title is a fixed literal; the other three come from the message source in
		// the stored locale.
		columnNames = new String [] {ms.getMessage("view.month", null, locale), ms.getMessage("view.start", null, locale), ms.getMessage("view.end", null, locale), "CZK/EUR"};
		// Loads the months of the settings year but leaves indexOfSelectedRow at -1 until a month
		// event or model change computes it.
		onCurrentBusinessYearSelected(settings.getCurrentBusinessYear());
	}
	
	/** <b>getIndexOfSelectedRow<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.view.ISelectedRowTableModel#getIndexOfSelectedRow()
	 */
	@Override
	public int getIndexOfSelectedRow() {
		return indexOfSelectedRow;
	}


	/** <b>onCurrentBusinessMonthSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessMonthSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth)
	 */
	@Override
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
		// indexOf uses the months' equals; a month from another year or a null argument gives -1,
		// so no row is marked.
		indexOfSelectedRow = businessMonths.indexOf(currentBusinessMonth);
		fireTableDataChanged();
	}
	
	/** <b>onCurrentBusinessYearSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessYearSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear)
	 */
	@Override
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
		try {
			// Settings and locale are re-read, but the list is loaded for the year passed in
			// rather than the one in settings.
			settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
			locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
			ReadBusinessMonthsCommand readBusinessMonthsCommand = (ReadBusinessMonthsCommand)applicationContext.getBean("readBusinessMonthsCommand");
			readBusinessMonthsCommand.setBusinessYear(currentBusinessYear);
			businessMonths = (List<BusinessMonth>)model.onAction(readBusinessMonthsCommand);
			// The selected index is not recomputed here, so after a year switch it can still point
			// at a row of the previous year's list.
			fireTableDataChanged();
		} catch (BeansException e) {
			// A failure is only printed; the old list and index stay in place.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** <b>onLocaleSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onLocaleSelected(java.util.Locale)
	 */
	@Override
	public void onLocaleSelected(Locale newLocale) {
		locale =  newLocale;
		MessageSource ms = model.getResourceBundle();
		// Rebuilding the array keeps four columns, so getColumnCount is unchanged by a locale
		// switch.
		columnNames = new String [] {ms.getMessage("view.month", null, locale), ms.getMessage("view.start", null, locale), ms.getMessage("view.end", null, locale), "CZK/EUR"};
		fireTableDataChanged();
	}
	
	/** <b>onModelChanged<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onModelChanged()
	 */
	@Override
	public void onModelChanged() {
		try {
			settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
			locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
			ReadBusinessMonthsCommand readBusinessMonthsCommand = (ReadBusinessMonthsCommand)applicationContext.getBean("readBusinessMonthsCommand");
			// Unlike the year callback, this reads the year from settings and also recomputes the
			// selected row from the settings month.
			readBusinessMonthsCommand.setBusinessYear(settings.getCurrentBusinessYear());
			businessMonths = (List<BusinessMonth>)model.onAction(readBusinessMonthsCommand);
			// Example: if the settings month is the third element of the reloaded list, the index
			// becomes 2; if it is absent, -1.
			indexOfSelectedRow = businessMonths.indexOf(settings.getCurrentBusinessMonth());
			fireTableDataChanged();
		} catch (BeansException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** <b>onCurrentCostDepartmentSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentCostDepartmentSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment)
	 */
	@Override
	public void onCurrentCostDepartmentSelected(
			CostDepartment currentCostDepartment) {
		
		
	}
	
	/** <b>getColumnCount<b><br>
	 * @see javax.swing.table.AbstractTableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	/** <b>getColumnName<b><br>
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int col) {
        return columnNames[col];
    }
	
	/** <b>getRowCount<b><br>
	 * @see javax.swing.table.AbstractTableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		// A null list, before the first load, gives zero rows rather than an exception.
		if (businessMonths != null) return businessMonths.size();
		else return 0;
	}
	
	/** <b>getValueAt<b><br>
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
		// The locale's number format is forced onto a shared pattern, so separators follow the
		// locale while digit layout follows IConstants.REAL_NUMBER_PATTERN.
		DecimalFormat numberFormat = (DecimalFormat)NumberFormat.getInstance(locale);
		numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
		Object value = "";
		if (businessMonths != null) {
			BusinessMonth businessMonth = businessMonths.get(rowIndex);
			MessageSource ms = model.getResourceBundle();
			if (columnIndex == 0) {
				// The order index counts from the start of the business year: 0 maps to the
				// October text and 11 to September, so index 3 shows January.
				switch (businessMonth.getOrderOfBusinessMonthPerYear()) {
					case 0: value = ms.getMessage("time.month.october", null, locale); break;
					case 1: value = ms.getMessage("time.month.november", null, locale); break;
					case 2: value = ms.getMessage("time.month.december", null, locale); break;
					case 3: value = ms.getMessage("time.month.january", null, locale); break;
					case 4: value = ms.getMessage("time.month.february", null, locale); break;
					case 5: value = ms.getMessage("time.month.march", null, locale); break;
					case 6: value = ms.getMessage("time.month.april", null, locale); break;
					case 7: value = ms.getMessage("time.month.may", null, locale); break;
					case 8: value = ms.getMessage("time.month.june", null, locale); break;
					case 9: value = ms.getMessage("time.month.july", null, locale); break;
					case 10: value = ms.getMessage("time.month.august", null, locale); break;
					case 11: value = ms.getMessage("time.month.september", null, locale); break;
				}
			} else if (columnIndex == 1) {
				// Start and end are shown with the locale's MEDIUM date style, not the calendar's
				// own toString.
				value = dateFormat.format(businessMonth.getStart().getTime()); 
			} else if (columnIndex == 2) {
				value = dateFormat.format(businessMonth.getEnd().getTime());
			} else if (columnIndex == 3) {
				// The rate passes through numberFormat, so the cell holds a formatted string, not
				// a number.
				value = numberFormat.format(businessMonth.getExchangeRateCZK2EUR()); 
			}
		}
		return value;
	}
	
	/** <b>isCellEditable<b><br>
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		// Every column except the month name is editable, matching the three setters chosen in
		// setValueAt.
		if (col == 0) return false;
		else return true;
	}

	/** <b>setValueAt<b><br>
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
    public void setValueAt(Object value, int row, int col) {
		// The month is taken from the current list by row, so the list must not have been swapped
		// since the editor opened.
		BusinessMonth businessMonth = businessMonths.get(row);
		OnEditBusinessMonthInTimeViewCommand onEditBusinessMonthInTimeViewCommand = (OnEditBusinessMonthInTimeViewCommand)applicationContext.getBean("onEditBusinessMonthInTimeViewCommand");
		onEditBusinessMonthInTimeViewCommand.setBusinessMonth(businessMonth);
		// Only one field is set per edit, keyed by column; the other fields of the command keep
		// their defaults.
		if (col == 1) onEditBusinessMonthInTimeViewCommand.setFrom(value);
		else if (col == 2) onEditBusinessMonthInTimeViewCommand.setTo(value);
		else if (col == 3) onEditBusinessMonthInTimeViewCommand.setExchangeRate(value);
		try {
			// The command runs directly rather than through the model; errors are printed and the
			// table is not reloaded here.
			onEditBusinessMonthInTimeViewCommand.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/** <b>getModel<b><br>
	 * @return
	 */
	public Model getModel() {
		return model;
	}
	
	/** <b>setModel<b><br>
	 * @param model
	 */
	public void setModel(Model model) {
		this.model = model;
		// Signals that the whole table may have changed, structure included, once a model is set.
		fireTableChanged(new TableModelEvent(this));
	}
	
	/** <b>setApplicationContext<b><br>
	 * @param applicationContext
	 * @throws BeansException
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	/** <b>getBusinessMonths<b><br>
	 * @return
	 */
	public List<BusinessMonth> getBusinessMonths() {
		return businessMonths;
	}
	
	/** <b>setBusinessMonths<b><br>
	 * @param businessMonths
	 */
	public void setBusinessMonths(List<BusinessMonth> businessMonths) {
		// Stores the list without firing an event and without resetting indexOfSelectedRow.
		this.businessMonths = businessMonths;
	}
	
	/** <b>getSettings<b><br>
	 * @return
	 */
	public Settings getSettings() {
		return settings;
	}

	/** <b>setSettings<b><br>
	 * @param settings
	 */
	public void setSettings(Settings settings) {
		// Replaces the cached settings only; reload callbacks overwrite it with a fresh read.
		this.settings = settings;
	}
	
}
