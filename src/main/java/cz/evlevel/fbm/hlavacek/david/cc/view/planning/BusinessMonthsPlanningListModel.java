/*
 * Backs a Swing combo box that lists the business months of the current business year as localized
 * month names, and keeps it in step with the model through listener callbacks. init registers the
 * object as a model listener, reads the locale and then loads the months. Each reload reads
 * settings for the current year and month and fires a contents-changed event. Items are display
 * strings, so a chosen string is mapped back to a month by comparing it with each month's
 * localized name, and the selection is sent through the controller as a command. The controller
 * and application context must be injected before init runs.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadBusinessMonthsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

public class BusinessMonthsPlanningListModel extends DefaultComboBoxModel implements ApplicationContextAware, IModelListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Container from which command beans are looked up by name before each model or controller
     * call.
     */
    private ApplicationContext applicationContext;

    private Controller controller;

    /**
     * Months of the current business year, replaced on each reload; getSize and getElementAt read
     * it directly, so it must be loaded before the combo box asks for its size.
     */
    private List<BusinessMonth> businessMonths;

    /**
     * Month currently chosen in settings; getSelectedItem renders it through toString, which gives
     * null when this is null.
     */
    private BusinessMonth currentBusinessMonth;
    
    /**
     * Locale for month names; read from the model in init and replaced by onLocaleSelected.
     */
    private Locale currentLocale;

    public void init() throws Exception
    {
        // Registering first means later model notifications reach this list as well.
        this.controller.getModel().addListener(this);

        Settings settings = (Settings) this.controller.getModel().onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"));
        
        // The locale must be set before the first reload so the rendered names use it.
        currentLocale = (Locale) this.controller.getModel().onAction((ICommand)this.applicationContext.getBean("readLocaleCommand"));
        
        // Loads the initial month list; the settings read above only supply the argument.
        onCurrentBusinessMonthSelected(settings.getCurrentBusinessMonth());
    }
    
    /**
     * Reloads the months for the business year held in settings, then the current month, and
     * notifies views. The argument is not read; the current month is taken from settings instead.
     * Failures are printed and not rethrown, so fields assigned before the failure keep their new
     * values and later ones keep their old values.
     */
    public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth)
    {        
        try
        {
            Settings settings = (Settings) this.controller.getModel().onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"));
            
            ReadBusinessMonthsCommand readBusinessMonthsCommand = (ReadBusinessMonthsCommand)this.applicationContext.getBean("readBusinessMonthsCommand");
            readBusinessMonthsCommand.setBusinessYear(settings.getCurrentBusinessYear());
            // The months are read through the controller, while the settings above came from the
            // model directly.
            businessMonths = (List<BusinessMonth>)this.controller.onAction(readBusinessMonthsCommand);
            
            this.currentBusinessMonth = ((Settings) this.controller.onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"))).getCurrentBusinessMonth();

            // The range end is the list size, one past the last index; for twelve months this
            // signals 0 to 12.
            fireContentsChanged(this, 0, businessMonths.size());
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
     * A new business year changes which months exist, so the list is reloaded with the month held
     * in settings.
     */
    public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear)
    {
        try
        {
            Settings settings = (Settings) this.controller.getModel().onAction((ICommand) this.applicationContext.getBean("readSettingsCommand"));
            onCurrentBusinessMonthSelected(settings.getCurrentBusinessMonth());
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
     * Only the rendering changes, so the stored months are kept and views are asked to redraw
     * every row.
     */
    public void onLocaleSelected(Locale newLocale)
    {
        this.currentLocale = newLocale;      
        
        fireContentsChanged(this, 0, businessMonths.size());
    }

    /**
     * General model changes do not reload the months; reloading happens only on month or year
     * selection.
     */
    public void onModelChanged()
    {
    }

    /**
     * Maps a month's position within the business year to a localized name, with position 0 as
     * October and 11 as September, so the business year runs from October to September. For
     * example, position 3 gives the text under time.month.january. A null month or a position
     * outside 0 to 11 gives null.
     */
    private String toString(BusinessMonth businessMonth)
    {
        String value = null;
        
        MessageSource ms = this.controller.getModel().getResourceBundle();

        if (businessMonth != null)
        {
            switch (businessMonth.getOrderOfBusinessMonthPerYear())
            {
                case 0:
                    value = ms.getMessage("time.month.october", null, currentLocale);
                    break;
                case 1:
                    value = ms.getMessage("time.month.november", null, currentLocale);
                    break;
                case 2:
                    value = ms.getMessage("time.month.december", null, currentLocale);
                    break;
                case 3:
                    value = ms.getMessage("time.month.january", null, currentLocale);
                    break;
                case 4:
                    value = ms.getMessage("time.month.february", null, currentLocale);
                    break;
                case 5:
                    value = ms.getMessage("time.month.march", null, currentLocale);
                    break;
                case 6:
                    value = ms.getMessage("time.month.april", null, currentLocale);
                    break;
                case 7:
                    value = ms.getMessage("time.month.may", null, currentLocale);
                    break;
                case 8:
                    value = ms.getMessage("time.month.june", null, currentLocale);
                    break;
                case 9:
                    value = ms.getMessage("time.month.july", null, currentLocale);
                    break;
                case 10:
                    value = ms.getMessage("time.month.august", null, currentLocale);
                    break;
                case 11:
                    value = ms.getMessage("time.month.september", null, currentLocale);
                    break;
                default:
                    break;
            }
        }

        return value;
    }
    
    /**
     * Cost department changes do not affect the month list.
     */
    public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment)
    {
    }

    public int getSize()
    {
        return businessMonths.size();
    }

    /**
     * Returns the display string, not the month object, matching what getElementAt supplies.
     */
    public Object getSelectedItem()
    {
        return toString(currentBusinessMonth);
    }

    /**
     * Expects a String as produced by getElementAt. A matching month is not stored here but sent
     * as a selection command, and the selected month field changes only when a later reload reads
     * it from settings.
     */
    public void setSelectedItem(Object anObject)
    {
        String selected = (String) anObject;

        for (BusinessMonth bm : businessMonths)
        {
            // The first month whose name equals the text wins; text that matches no name selects
            // nothing.
            if (selected.equals(toString(bm)))
            {
                OnSelectCurrentBusinessMonthCommand onSelectCurrentBusinessMonthCommand = (OnSelectCurrentBusinessMonthCommand) this.applicationContext
                        .getBean("onSelectCurrentBusinessMonthCommand");
                onSelectCurrentBusinessMonthCommand.setNewCurrentBusinessMonth(bm);

                this.controller.onAction(onSelectCurrentBusinessMonthCommand);

                break;
            }
        }
    }

    public Object getElementAt(int index)
    {
        return toString(this.businessMonths.get(index));
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        this.applicationContext = applicationContext;
    }

    public List<BusinessMonth> getBusinessMonths()
    {
        return businessMonths;
    }

    public Controller getController()
    {
        return controller;
    }

    public void setController(Controller controller)
    {
        this.controller = controller;
    }
}
