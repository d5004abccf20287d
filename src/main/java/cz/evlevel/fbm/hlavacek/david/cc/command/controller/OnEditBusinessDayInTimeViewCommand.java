package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateBusinessDayCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;

/**
 * Controller command. Makes action on Controller. 
 * 
 * This command is invoked as reaction on some action in view.
 * Default action is to change type of {@link Day} object  
 * in Database and fires {@link ModelEvent} - which causes
 * view updating. <br>
 * The name of this class does not fit the content of this class - 
 * cause the original idea of editing was to allow user to edit 
 * empty cells in time view table, but later it is more clearer
 * to edit the {@link EDayType} per business days.
 * 
 */
public class OnEditBusinessDayInTimeViewCommand extends AbstractControllerCommand
{
    private Day businessDay;
    private Object newValue;
    private UpdateBusinessDayCommand updateBusinessDayCommand;

    /**
     * newValue must be an EDayType; any other type throws ClassCastException before anything is
     * saved.
     */
    public Object execute() throws Exception
    {
        //set type of business day to be same as in parameter
        EDayType newValueEnum = (EDayType) newValue;
        // Type is changed on the passed object itself, so the caller's instance reflects the
        // change even if saving fails.
        businessDay.setType(newValueEnum);
        
        //update business day in model
        updateBusinessDayCommand.setBusinessDay(businessDay);
        // Runs the update directly, not through controller.onAction, then fires a generic model
        // change so every view reloads.
        updateBusinessDayCommand.execute();
        
        //view components should react on changed model
        controller.getModel().fireOnModelChanged();
        
        return null;
    }
    /**
     * @return the businessDay
     */
    public Day getBusinessDay()
    {
        return businessDay;
    }
    /**
     * @param businessDay the businessDay to set
     */
    public void setBusinessDay(Day businessDay)
    {
        this.businessDay = businessDay;
    }
    /**
     * @return the newValue
     */
    public Object getNewValue()
    {
        return newValue;
    }
    /**
     * @param newValue the newValue to set
     */
    public void setNewValue(Object newValue)
    {
        this.newValue = newValue;
    }
    /**
     * @return the updateBusinessDayCommand
     */
    public UpdateBusinessDayCommand getUpdateBusinessDayCommand()
    {
        return updateBusinessDayCommand;
    }
    /**
     * @param updateBusinessDayCommand the updateBusinessDayCommand to set
     */
    public void setUpdateBusinessDayCommand(
            UpdateBusinessDayCommand updateBusinessDayCommand)
    {
        this.updateBusinessDayCommand = updateBusinessDayCommand;
    }

}
