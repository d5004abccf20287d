/*
 * Shows the business days of the current business month as a three-column Swing table: weekday,
 * date and day type. After Spring injects the model and application context, init registers the
 * table as a model listener and builds column titles in the stored locale. Month, year and
 * model-change events all reload the day list. Each reload reads the current year and month from
 * settings and runs a read command through the model. Only the type column can be edited; an edit
 * is handed to a controller command, and the day list itself is only replaced by later listener
 * callbacks.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.time;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnEditBusinessDayInTimeViewCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadBusinessDaysCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

/** <b>BusinessDaysTimeTableModel<b><br>
 * <hr>
 * Table model for business days.
 *
 */
public class BusinessDaysTimeTableModel
	extends AbstractTableModel
	implements ApplicationContextAware, IModelListener {
	
	/** <b>Serial UID<b><br> */ 
	private static final long serialVersionUID = 1L;

	/** <b>Model<b><br> */ 
	private Model model;
	
	/** <b>Column names<b><br> */ 
	private String[] columnNames;
	
	/** <b>Application context<b><br>
	 * - see {@link ApplicationContext} 
	 * */
	private ApplicationContext applicationContext;
	
	/** <b>List of business days<b><br> */ 
	private List<Day> businessDays;
	
	/** <b>Settings<b><br> */ 
	private Settings settings;
	
	/** <b>Locale<b><br> */ 
	private Locale locale;
	
	/** <b>init<b><br>
	 * Performs some basic initializations:
	 * <ul>
	 * <li>Register as model's listener.</li> 
	 *<li>Read settings.</li>
	 * <li>Read locale.</li>
	 * <li>Initialize columns' names.</li>
	 * </ul>
	 * @throws Exception
	 */
	public void init()
		throws Exception {
		
		// Registers before the first read, so any model notification from here on reaches this
		// table; model and applicationContext must already be injected or this throws.
		model.addListener(this);
		MessageSource ms = model.getResourceBundle();
		// Settings and locale are obtained by running prototype-style command beans through the
		// model rather than by direct getters.
		settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
		locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
		// Column titles are looked up once in the stored locale; until init runs, columnNames is
		// null, so init must precede any call to getColumnCount or getColumnName.
		columnNames = new String[] {ms.getMessage("view.day_of_week", null, locale), ms.getMessage("view.date", null, locale), ms.getMessage("view.type", null, locale)};
	}
	
	/** <b>onCurrentBusinessMonthSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessMonthSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth)
	 */
	@Override
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
		// The passed month is ignored: onModelChanged re-reads the current year and month from
		// settings, so it must already hold the new selection when this fires.
		onModelChanged();
		
	}
	
	/** <b>onCurrentBusinessYearSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessYearSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear)
	 */
	@Override
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
		onModelChanged();
	}
	
	/** <b>onLocaleSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onLocaleSelected(java.util.Locale)
	 */
	@Override
	public void onLocaleSelected(Locale newLocale) {
		// The new locale is stored before the titles are rebuilt, so getValueAt's day names and
		// date format follow it on the next repaint.
		locale =  newLocale;
		MessageSource ms = model.getResourceBundle();
		columnNames = new String[] {ms.getMessage("view.day_of_week", null, locale), ms.getMessage("view.date", null, locale), ms.getMessage("view.type", null, locale)};
		// A data-changed event repaints the cell values but does not make JTable re-read the
		// header titles.
		fireTableDataChanged();
	}
	
	/** <b>onModelChanged<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onModelChanged()
	 */
	@Override
	public void onModelChanged() {
		try {
			// Settings and locale are re-read on every reload, so the table always follows the
			// model's stored year, month and locale.
			settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
			locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
			ReadBusinessDaysCommand readBusinessDaysCommand = (ReadBusinessDaysCommand)applicationContext.getBean("readBusinessDaysCommand");
			readBusinessDaysCommand.setBusinessYear(settings.getCurrentBusinessYear());
			readBusinessDaysCommand.setBusinessMonth(settings.getCurrentBusinessMonth());
			// The whole list is replaced with the command's result, not merged; the cast to
			// List<Day> is unchecked.
			businessDays = (List<Day>)model.onAction(readBusinessDaysCommand);
			fireTableDataChanged();
		} catch (BeansException e) {
			// A failure is only printed; the previous businessDays list and table content remain
			// as they were.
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
		// Before the first successful load the list is null, so the table shows zero rows instead
		// of failing.
		if (businessDays != null) return businessDays.size();
		else return 0;
	}
	
	/** <b>getValueAt<b><br>
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MessageSource ms = model.getResourceBundle();
		
		// A formatter is built on every cell read, so a locale change needs no cached state to be
		// cleared.
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
		Object value = "";
		if (businessDays != null) {
			Day businessDay = businessDays.get(rowIndex);
			if (columnIndex == 0) {
				// Calendar numbers weekdays from 1 for Sunday to 7 for Saturday; a Wednesday
				// returns 4 and gets the "time.day.wednesday" text.
				switch (businessDay.getDay().get(Calendar.DAY_OF_WEEK)) {
					case 1: value = ms.getMessage("time.day.sunday", null, locale); break;
					case 2: value = ms.getMessage("time.day.monday", null, locale); break;
					case 3: value = ms.getMessage("time.day.tuesday", null, locale); break;
					case 4: value = ms.getMessage("time.day.wednesday", null, locale); break;
					case 5: value = ms.getMessage("time.day.thursday", null, locale); break;
					case 6: value = ms.getMessage("time.day.friday", null, locale); break;
					case 7: value = ms.getMessage("time.day.saturday", null, locale); break;
				}
				
			} else if (columnIndex == 1) {
				value = dateFormat.format(businessDay.getDay().getTime()); 
			} else if (columnIndex == 2) {
				// The type is returned as the raw object, so the renderer or editor decides how it
				// is shown.
				value = businessDay.getType();
			}
		}
		return value;
	}
	
	/** <b>isCellEditable<b><br>
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		// Only column 2, the day type, accepts edits; weekday and date are derived and read-only.
		if (col == 2) return true;
		else return false;
	}
	
	/** <b>setValueAt<b><br>
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
    public void setValueAt(Object value, int row, int col) {
		if (col == 2) {
			// A fresh command is fetched from the context on every edit, so its value and day are
			// not shared between edits.
			OnEditBusinessDayInTimeViewCommand onEditBusinessDayInTimeViewCommand = (OnEditBusinessDayInTimeViewCommand)applicationContext.getBean("onEditBusinessDayInTimeViewCommand");
			onEditBusinessDayInTimeViewCommand.setNewValue(value);
			onEditBusinessDayInTimeViewCommand.setBusinessDay(businessDays.get(row));
			try {
				// The command runs directly instead of through model.onAction; failures are
				// printed and the edit is dropped.
				onEditBusinessDayInTimeViewCommand.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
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
		// A plain TableModelEvent tells listeners the whole table, structure included, may have
		// changed.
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
	
	/** <b>getBusinessDays<b><br>
	 * @return
	 */
	public List<Day> getBusinessDays() {
		return businessDays;
	}
	
	/** <b>setBusinessDays<b><br>
	 * @param businessDays
	 */
	public void setBusinessDays(List<Day> businessDays) {
		// Unlike setModel, this fires no event, so a caller that swaps the list must refresh the
		// table itself.
		this.businessDays = businessDays;
	}

}
