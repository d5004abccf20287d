/*
 * Supplies a four-column Swing table with one row per day of the current business month for the
 * current cost department: date, day type, and counts of productive and non-productive employees.
 * init registers as a model listener, reads settings and locale, builds localized headers and
 * loads the rows. Month selection, cost department selection and general model changes each reload
 * through updateValue. When the model holds no days for that month and department, they are
 * created by a command and shown at once. Only the two employee columns are editable, and edits
 * reach the model as a command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnEditCostDepartmentBusinessDayInPlanningViewCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.CreateCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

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

public class DailyPlanningTableModel extends AbstractTableModel implements ApplicationContextAware, IModelListener
{
    private static final long serialVersionUID = 1L;

    private Model model;

    private String[] columnNames;

    private ApplicationContext applicationContext;

    /**
     * Rows for the current month and department, null until the first load.
     */
    private List<CostDepartmentDay> costDepartmentBusinessDays;

    private Settings settings;

    private Locale locale;

    public void init() throws Exception
    {
        this.model.addListener(this);

        MessageSource ms = model.getResourceBundle();

        this.settings = (Settings) this.model.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
        this.locale = (Locale) this.model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));

        columnNames = new String[] {ms.getMessage("view.planning.department_daily_planning.date", null, locale),
                                    ms.getMessage("view.planning.department_daily_planning.type", null, locale),
                                    ms.getMessage("view.planning.department_daily_planning.nbr_productive", null, locale),
                ms.getMessage("view.planning.department_daily_planning.nbr_non_productive", null, locale) };

        // Headers are built first, so the first redraw has its columns.
        updateValue();
    }

    public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth)
    {
        updateValue();
    }

    /**
     * Year selection alone does not reload rows; only month, department and general model changes
     * do.
     */
    public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear)
    {
    }

    /**
     * Replaces the headers for the new locale. Cells are formatted on every read with the stored
     * locale, so dates and numbers follow it after the redraw.
     */
    public void onLocaleSelected(Locale newLocale)
    {
        this.locale = newLocale;
        MessageSource ms = this.model.getResourceBundle();
        columnNames = new String[] {ms.getMessage("view.planning.department_daily_planning.date", null, locale),
                                    ms.getMessage("view.planning.department_daily_planning.type", null, locale),
                                    ms.getMessage("view.planning.department_daily_planning.nbr_productive", null, locale),
                ms.getMessage("view.planning.department_daily_planning.nbr_non_productive", null, locale) };
        fireTableDataChanged();
    }

    public void onModelChanged()
    {
        updateValue();
    }

    /**
     * Reloads the rows for the month and cost department held in settings, creating them on first
     * use, then redraws. Failures are printed and not rethrown, so the rows keep the value last
     * assigned.
     */
    private void updateValue()
    {
        try
        {
            this.settings = (Settings) this.model.onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"));
            BusinessMonth currentBusinessMonth = this.settings.getCurrentBusinessMonth();
            CostDepartment currentCostDepartment = this.settings.getCurrentCostDepartment();

            this.locale = (Locale) this.model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));

            ReadCostDepartmentBusinessDaysForMonthCommand readCostDepartmentBusinessDaysForMonthCommand = (ReadCostDepartmentBusinessDaysForMonthCommand) this.applicationContext.getBean("readCostDepartmentBusinessDaysForMonthCommand");
            readCostDepartmentBusinessDaysForMonthCommand.setBusinessMonth(currentBusinessMonth);
            readCostDepartmentBusinessDaysForMonthCommand.setCostDepartment(currentCostDepartment);

            this.costDepartmentBusinessDays = (List<CostDepartmentDay>) this.model.onAction(readCostDepartmentBusinessDaysForMonthCommand);
            
            // Days are created only when the read found none and both month and department are
            // set. If either is missing, the empty list stays and the table shows no rows, and a
            // non-empty result is not recreated.
            if(costDepartmentBusinessDays.isEmpty() && currentBusinessMonth != null && currentCostDepartment != null)
            {
                // We create days for cost department and for business month              
                CreateCostDepartmentBusinessDaysForMonthCommand createCostDepartmentBusinessDaysForMonthCommand = (CreateCostDepartmentBusinessDaysForMonthCommand)this.applicationContext.getBean("createCostDepartmentBusinessDaysForMonthCommand");
                createCostDepartmentBusinessDaysForMonthCommand.setBusinessMonth(currentBusinessMonth);
                createCostDepartmentBusinessDaysForMonthCommand.setCostDepartment(currentCostDepartment);
                
                // The creating command's result replaces the empty list, so the new days appear
                // without a second read.
                this.costDepartmentBusinessDays = (List<CostDepartmentDay>) this.model.onAction(createCostDepartmentBusinessDaysForMonthCommand);
            }

            this.fireTableDataChanged();
        }
        catch (BeansException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment)
    {
        updateValue();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public int getRowCount()
    {
        if (costDepartmentBusinessDays != null)
        {
            return this.costDepartmentBusinessDays.size();
        }
        return 0;
    }

    /**
     * Formats on every call with the current locale. Column 0 is a medium-length date and column 1
     * the day type as stored. Columns 2 and 3 are numbers in the shared real-number pattern, with
     * a missing count shown as 0. Other columns and a null row list give an empty string.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale);
        
        // The locale's format is cast to DecimalFormat so the shared pattern can replace its
        // default; the locale's symbols, such as the decimal separator, remain.
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(this.locale);
        numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);

        Object value = "";

        if (costDepartmentBusinessDays != null)
        {
            CostDepartmentDay costDepartmentBusinessDay = costDepartmentBusinessDays.get(rowIndex);

            if (columnIndex == 0)
            {
                value = dateFormat.format(costDepartmentBusinessDay.getDay().getDay().getTime());
            }
            else if (columnIndex == 1)
            {
                value = costDepartmentBusinessDay.getDay().getType();
            }
            else if (columnIndex == 2)
            {
                value = numberFormat.format(costDepartmentBusinessDay.getProductiveEmployees() == null ? 0d : costDepartmentBusinessDay.getProductiveEmployees()
                        .doubleValue());
            }
            else if (columnIndex == 3)
            {
                value = numberFormat.format(costDepartmentBusinessDay.getNonProductiveEmployees() == null ? 0d : costDepartmentBusinessDay.getNonProductiveEmployees()
                        .doubleValue());
            }
        }

        return value;
    }

    /**
     * Only columns 2 and 3, the employee counts, accept edits.
     */
    public boolean isCellEditable(int row, int col)
    {
        if (col == 2 || col == 3)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Passes the row's day and the raw cell value for the edited count to an edit command and runs
     * it through the model, leaving conversion to the command. Errors are printed. The stored rows
     * are not changed here.
     */
    public void setValueAt(Object value, int row, int col)
    {
        OnEditCostDepartmentBusinessDayInPlanningViewCommand onEditCostDepartmentBusinessDayInPlanningViewCommand = (OnEditCostDepartmentBusinessDayInPlanningViewCommand) applicationContext
                .getBean("onEditCostDepartmentBusinessDayInPlanningViewCommand");

        onEditCostDepartmentBusinessDayInPlanningViewCommand.setCostDepartmentDay(costDepartmentBusinessDays.get(row));

        if (col == 2)
        {
            onEditCostDepartmentBusinessDayInPlanningViewCommand.setProductiveEmployees(value);
        }
        else if (col == 3)
        {
            onEditCostDepartmentBusinessDayInPlanningViewCommand.setNonProductiveEmployees(value);
        }

        try
        {
            this.model.onAction(onEditCostDepartmentBusinessDayInPlanningViewCommand);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Model getModel()
    {
        return model;
    }

    public void setModel(Model model)
    {
        this.model = model;
        // Fires a full table change so views reread the table; listener registration still happens
        // only in init.
        fireTableChanged(new TableModelEvent(this));
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        this.applicationContext = applicationContext;
    }

    public List<CostDepartmentDay> getCostDepartmentBusinessDays()
    {
        return costDepartmentBusinessDays;
    }

    /**
     * Replaces the rows without notifying views.
     */
    public void setCostDepartmentBusinessDays(List<CostDepartmentDay> costDepartmentBusinessDays)
    {
        this.costDepartmentBusinessDays = costDepartmentBusinessDays;
    }
}
