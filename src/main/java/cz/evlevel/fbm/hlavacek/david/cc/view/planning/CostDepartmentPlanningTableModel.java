/*
 * Supplies a two-column Swing table of cost departments that shows name and description under
 * localized headers, and passes edits on as commands. init registers as a model listener, reads
 * settings and locale, builds the headers and loads the departments. Any later model change
 * reloads the departments and redraws the table, while a locale change rebuilds only the headers.
 * A selection callback records the row index of the chosen department for the table to query. The
 * model and application context must be set before init.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnEditCostDepartmentInPlanningViewCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.ISelectedRowTableModel;

import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

public class CostDepartmentPlanningTableModel extends AbstractTableModel implements ApplicationContextAware, IModelListener, ISelectedRowTableModel
{
    private static final long serialVersionUID = 1L;

    private Model model;

    /**
     * Header texts; their length fixes the column count, so they must be built before the table
     * asks for columns.
     */
    private String[] columnNames;

    private ApplicationContext applicationContext;

    /**
     * Rows of the table, null until the first load; getRowCount treats null as zero rows.
     */
    private List<CostDepartment> costDepartments;
    
    /**
     * Settings last read from the model, refreshed on each reload.
     */
    private Settings settings;
    
    private Locale locale;

    /**
     * Row of the current cost department, or -1 when none has been selected or it is not in the
     * list, since indexOf returns -1.
     */
    private int indexOfSelectedRow = -1;

    public void init() throws Exception
    {
        this.model.addListener(this);

        MessageSource ms = model.getResourceBundle();
        
        this.settings = (Settings) this.model.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
        this.locale = (Locale) this.model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));

        columnNames = new String[] { ms.getMessage("view.planning.cost_department_name", null, locale),
                ms.getMessage("view.planning.cost_department_description", null, locale)};

        // Rows are loaded only after the headers exist, so the first redraw has its columns.
        onModelChanged();
    }

    /**
     * Month selection does not change the list of departments.
     */
    public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth)
    {
    }

    /**
     * Year selection does not change the list of departments.
     */
    public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear)
    {
    }

    /**
     * Rebuilds the headers for the new locale; rows hold plain names and descriptions, so they are
     * not reread.
     */
    public void onLocaleSelected(Locale newLocale)
    {
        this.locale = newLocale;
        MessageSource ms = model.getResourceBundle();
        columnNames = new String[] { ms.getMessage("view.planning.cost_department_name", null, newLocale),
                ms.getMessage("view.planning.cost_department_description", null, newLocale)};
        
        fireTableDataChanged();
    }

    /**
     * Reloads settings, locale and every department on any model change; errors are printed and
     * the previous rows stay.
     */
    public void onModelChanged()
    {
        try
        {
            this.settings = (Settings) this.model.onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"));
            this.locale = (Locale) this.model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));
            
            ReadCostDepartmentsCommand readCostDepartmentsCommand = (ReadCostDepartmentsCommand)this.applicationContext.getBean("readCostDepartmentsCommand");
           
            this.costDepartments = (List<CostDepartment>)this.model.onAction(readCostDepartmentsCommand);
            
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
    
    /**
     * Finds the department by equality in the loaded list; if it is the third entry, for example,
     * index 2 is stored. The rows must already be loaded.
     */
    public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment)
    {
        this.indexOfSelectedRow = costDepartments.indexOf(currentCostDepartment);
        
        this.fireTableDataChanged();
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
        if (costDepartments != null)
        {
            return this.costDepartments.size();
        }
        return 0;
    }

    /**
     * Column 0 gives the name, column 1 the description, and any other column null.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value = null;

        CostDepartment costDepartment = costDepartments.get(rowIndex);
        
        if (columnIndex == 0)
        {
            value = costDepartment.getName();
        }
        else if (columnIndex == 1)
        {
            value = costDepartment.getDescription();
        }

        return value;
    }

    /**
     * Both columns accept edits.
     */
    public boolean isCellEditable(int row, int col)
    {
        return true;
    }

    /**
     * Builds an edit command for the row's department that carries the raw cell value for the
     * edited column only, leaving conversion to the command. The command is executed directly
     * rather than passed through the model, and errors are printed.
     */
    public void setValueAt(Object value, int row, int col)
    {
        CostDepartment costDepartment = costDepartments.get(row);
        
        OnEditCostDepartmentInPlanningViewCommand onEditCostDepartmentInPlanningViewCommand = (OnEditCostDepartmentInPlanningViewCommand)applicationContext.getBean("onEditCostDepartmentInPlanningViewCommand");
        onEditCostDepartmentInPlanningViewCommand.setCostDepartment(costDepartment);
        
        if (col == 0)
        {
            onEditCostDepartmentInPlanningViewCommand.setNewName(value);
        }
        else if (col == 1)
        {
            onEditCostDepartmentInPlanningViewCommand.setNewDescription(value);
        }
        
        try
        {
            onEditCostDepartmentInPlanningViewCommand.execute();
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

    /**
     * Fires a full table change so views reread the table; listener registration still happens
     * only in init.
     */
    public void setModel(Model model)
    {
        this.model = model;
        fireTableChanged(new TableModelEvent(this));
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        this.applicationContext = applicationContext;
    }

    public Settings getSettings()
    {
        return settings;
    }

    public void setSettings(Settings settings)
    {
        this.settings = settings;
    }

    public List<CostDepartment> getCostDepartments()
    {
        return costDepartments;
    }

    /**
     * Replaces the rows without notifying views.
     */
    public void setCostDepartments(List<CostDepartment> costDepartments)
    {
        this.costDepartments = costDepartments;
    }

    public int getIndexOfSelectedRow()
    {
        return indexOfSelectedRow;
    }

    public void setIndexOfSelectedRow(int indexOfSelectedRow)
    {
        this.indexOfSelectedRow = indexOfSelectedRow;
    }
}
