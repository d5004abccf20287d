package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.CreateBusinessYearCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Controller command. Makes action on controller. 
 * 
 * This command is invoked as reaction on some action in view.
 * Default action is to create a new {@link BusinessYear} object with
 * associated {@link BusinessMonth} objects with assigned {@link Day}
 * objects. All these objects are set as {@link Calendar} objects into
 * {@link Day} object.
 * Sets new {@link BusinessMonth} as current selected in view (time view). 
 * 
 * <p>Maybe the logic of this command is over confusing, 
 * because of hard-coded dates. It works in this way:<br>
 * It tries to get the last business month from Database and looks for 
 * {@link Calendar} object which represents start of time for which
 * has some business year created ({@link BusinessMonth#getStart()}).
 * Then it tries to find out in which year the calendar object is 
 * and count business year dividing according this calendar object.</p>
 * 
 * <p>Some beauty dates may break application regularity for this method 
 * and for some cases system may get in conflict.</p>
 * 
 * 
 */
public class OnCreateBusinessYearCommand extends AbstractControllerCommand
{
    private JPanel panel;
    private ReadSettingsCommand readSettingsCommand;
    private CreateBusinessYearCommand createBusinessYearCommand;
    private UpdateSettingsCommand updateSettingsCommand;
    

    
    /**
     * Builds one business month from two explicit dates; months are zero-based Calendar constants,
     * for example Calendar.OCTOBER is 9.
     */
    private BusinessMonth createBusinessMonth(BusinessYear businessYear,int order, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd)
    {
        BusinessMonth month = new BusinessMonth();
        month.setBusinessYear(businessYear);
        month.setOrderOfBusinessMonthPerYear(order);
        // Calendar.getInstance keeps the current time of day, so start and end carry the wall
        // clock time of creation, not midnight.
        Calendar from = Calendar.getInstance();
        from.set(Calendar.YEAR, yearStart);
        from.set(Calendar.MONTH, monthStart);
        from.set(Calendar.DAY_OF_MONTH, dayStart);
        
        Calendar to = Calendar.getInstance();
        to.set(Calendar.YEAR, yearEnd);
        to.set(Calendar.MONTH, monthEnd);
        to.set(Calendar.DAY_OF_MONTH, dayEnd);
        
        
        month.setStart(from);
        month.setEnd(to);
        month.setExchangeRateCZK2EUR(0d);
        
        Set<Day> days = new LinkedHashSet<Day>();
        month.setDays(days);
        Calendar daysIterator = (Calendar)from.clone();
        // Do-while always creates at least one day even when the start is not before the end.
        do{
            Day day = new Day();
            // Each day gets its own clone because the iterator keeps being advanced; sharing it
            // would move every stored date.
            Calendar daysIteratorForThisDay = (Calendar)daysIterator.clone();
            day.setDay(daysIteratorForThisDay);
            day.setBusinessMonth(month);
            // Only Saturday and Sunday default to WEEKEND; holidays start as WORKING_DAY and must
            // be changed afterwards.
            if (daysIterator.get(Calendar.DAY_OF_WEEK) ==  Calendar.SATURDAY 
                    || daysIterator.get(Calendar.DAY_OF_WEEK) ==  Calendar.SUNDAY)
            {
                day.setType(EDayType.WEEKEND);
            }
            else
            {
                day.setType(EDayType.WORKING_DAY);
            }
            days.add(day);
            // The end date gets its Day too, whatever the two times of day; October 21 to
            // November 22 yields 33 days.
            daysIterator.add(Calendar.DAY_OF_MONTH, 1);
        } while(!daysIterator.after(to));
        
        return month;
    }
    
    public Object execute()
    {
        //get latest business month if any exists
        Calendar latestMonth = (Calendar) getHibernateTemplate().find("select max(start) from BusinessMonth").get(0);
        Calendar newBusinessYearStart = null;
        /*
         * Determine current date. The business-year starts in some month.
         * The get the right year.
         */
        if (latestMonth == null)
        {
            newBusinessYearStart = Calendar.getInstance();
            // Business years begin in October; before October the current business year started
            // the previous calendar year.
            if (newBusinessYearStart.get(Calendar.MONTH) >= Calendar.OCTOBER)
            {
                //OK - right year,set month and day to 0
                newBusinessYearStart.set(Calendar.MONTH,Calendar.OCTOBER);
                // DAY_OF_MONTH 0 is resolved by the lenient Calendar to the last day of the
                // previous month, so the year start becomes September 30.
                newBusinessYearStart.set(Calendar.DAY_OF_MONTH, 0);
            }
            else
            {
                //not right year - take the year before
                newBusinessYearStart.add(Calendar.YEAR,-1);
                //set month and day to 0
                newBusinessYearStart.set(Calendar.MONTH,Calendar.OCTOBER);
                newBusinessYearStart.set(Calendar.DAY_OF_MONTH, 0);
            }
        }
        else
        {
            // Starts from the latest month start; for the final month, which starts in September
            // of the end year, this yields September 30 of that year, i.e. the next business year.
            newBusinessYearStart = (Calendar)latestMonth.clone();
            //take always the year after the year which we have started in set before.
            newBusinessYearStart.set(Calendar.MONTH,Calendar.OCTOBER);
            newBusinessYearStart.set(Calendar.DAY_OF_MONTH, 0);
        }
        
        Calendar newBusinessYearEnd = (Calendar) newBusinessYearStart.clone();
        // End is one year after the start year, on September 30.
        newBusinessYearEnd.add(Calendar.YEAR, 1);
        newBusinessYearEnd.set(Calendar.MONTH,Calendar.SEPTEMBER);
        newBusinessYearEnd.set(Calendar.DAY_OF_MONTH, 30);
        
        BusinessYear newBusinessYear = new BusinessYear();
        newBusinessYear.setStart(newBusinessYearStart);
        newBusinessYear.setEnd(newBusinessYearEnd);
        
        Set<BusinessMonth> businessMonths = new LinkedHashSet<BusinessMonth>();
        newBusinessYear.setMonths(businessMonths);
        int yearBusinessYearStart = newBusinessYearStart.get(Calendar.YEAR);
        int yearBusinessYearEnd = newBusinessYearEnd.get(Calendar.YEAR);
        // Month boundaries are fixed dates; consecutive months meet day to day so no date is
        // skipped or doubled, but they may not line up with the year start and end set above.
        businessMonths.add(createBusinessMonth(newBusinessYear, 0,yearBusinessYearStart, Calendar.OCTOBER,21, yearBusinessYearStart,Calendar.NOVEMBER,22));
        businessMonths.add(createBusinessMonth(newBusinessYear, 1,yearBusinessYearStart, Calendar.NOVEMBER,23, yearBusinessYearStart,Calendar.DECEMBER,22));
        // The only month that crosses the calendar year, hence the end year for its end date.
        businessMonths.add(createBusinessMonth(newBusinessYear, 2,yearBusinessYearStart, Calendar.DECEMBER,23, yearBusinessYearEnd,Calendar.JANUARY,13));
        businessMonths.add(createBusinessMonth(newBusinessYear, 3,yearBusinessYearEnd, Calendar.JANUARY,14, yearBusinessYearEnd,Calendar.FEBRUARY,23));
        businessMonths.add(createBusinessMonth(newBusinessYear, 4,yearBusinessYearEnd, Calendar.FEBRUARY,24, yearBusinessYearEnd,Calendar.MARCH,21));
        businessMonths.add(createBusinessMonth(newBusinessYear, 5,yearBusinessYearEnd, Calendar.MARCH,22, yearBusinessYearEnd,Calendar.APRIL,20));
        businessMonths.add(createBusinessMonth(newBusinessYear, 6,yearBusinessYearEnd, Calendar.APRIL,21, yearBusinessYearEnd,Calendar.MAY,21));
        businessMonths.add(createBusinessMonth(newBusinessYear, 7,yearBusinessYearEnd, Calendar.MAY,22, yearBusinessYearEnd,Calendar.JUNE,20));
        businessMonths.add(createBusinessMonth(newBusinessYear, 8,yearBusinessYearEnd, Calendar.JUNE,21, yearBusinessYearEnd,Calendar.JULY,20));
        businessMonths.add(createBusinessMonth(newBusinessYear, 9,yearBusinessYearEnd, Calendar.JULY,21, yearBusinessYearEnd,Calendar.AUGUST,23));
        businessMonths.add(createBusinessMonth(newBusinessYear, 10,yearBusinessYearEnd, Calendar.AUGUST,24, yearBusinessYearEnd,Calendar.SEPTEMBER,21));
        // The last month runs into October of the end year and ends the day before the first
        // month of the following business year, which begins on October 21.
        businessMonths.add(createBusinessMonth(newBusinessYear, 11,yearBusinessYearEnd, Calendar.SEPTEMBER,22, yearBusinessYearEnd,Calendar.OCTOBER,20));
        
        
        
        createBusinessYearCommand.setNewBusinessYear(newBusinessYear);
        
        //create business year with its months and days into database
        newBusinessYear = (BusinessYear) controller.onAction(createBusinessYearCommand);
        
        //get settings bo
        Settings settings = (Settings) controller.onAction(readSettingsCommand);
        
        //set the created year and its first month as current
        settings.setCurrentBusinessYear(newBusinessYear);
        // Relies on the persisted set keeping insertion order so the first element is month 0; a
        // set without order would pick any month.
        settings.setCurrentBusinessMonth(newBusinessYear.getMonths().iterator().next());
        
        //update settings
        updateSettingsCommand.setSettings(settings);
        // Settings are saved before the event so listeners reading settings see the new current
        // year.
        controller.onAction(updateSettingsCommand);
        
        //view components should react on this (the specified event)
        controller.getModel().fireOnCurrentBusinessYearSelected(newBusinessYear);
        
        // The persisted year is returned, not the one built here.
        return newBusinessYear;
    }
    
    public Object getReturnValue()
    {
        return null;//nothing is returned back
    }
    
    public void setReturnValue(Object value)
    {
        // do nothing
        
    }

    /**
     * @return the panel
     */
    public JPanel getPanel()
    {
        return panel;
    }
    /**
     * @param panel the panel to set
     */
    public void setPanel(JPanel panel)
    {
        this.panel = panel;
    }
    /**
     * @return the readSettingsCommand
     */
    public ReadSettingsCommand getReadSettingsCommand()
    {
        return readSettingsCommand;
    }
    /**
     * @param readSettingsCommand the readSettingsCommand to set
     */
    public void setReadSettingsCommand(ReadSettingsCommand readSettingsCommand)
    {
        this.readSettingsCommand = readSettingsCommand;
    }
    /**
     * @return the createBusinessYearCommand
     */
    public CreateBusinessYearCommand getCreateBusinessYearCommand()
    {
        return createBusinessYearCommand;
    }
    /**
     * @param createBusinessYearCommand the createBusinessYearCommand to set
     */
    public void setCreateBusinessYearCommand(
            CreateBusinessYearCommand createBusinessYearCommand)
    {
        this.createBusinessYearCommand = createBusinessYearCommand;
    }
    /**
     * @return the updateSettingsCommand
     */
    public UpdateSettingsCommand getUpdateSettingsCommand()
    {
        return updateSettingsCommand;
    }
    /**
     * @param updateSettingsCommand the updateSettingsCommand to set
     */
    public void setUpdateSettingsCommand(UpdateSettingsCommand updateSettingsCommand)
    {
        this.updateSettingsCommand = updateSettingsCommand;
    }
    

}
