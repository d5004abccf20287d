package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.CreateCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.CreateCostDepartmentCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

import javax.swing.JPanel;

/**
 * Controller command. Makes action on controller. 
 * 
 * This command is invoked as reaction on some action in view.
 * Default action is to create a new {@link CostDepartment} object
 * and creates relevant {@link CostDepartmentBusinessMonth} for a 
 * current selected {@link BusinessMonth} in whole system.
 * Sets new {@link CostDepartment} as current selected in view (planning view). 
 * 
 * 
 */
public class OnCreateCostDepartmentCommand extends AbstractControllerCommand
{
    private String newCostDepartmentName;
    private JPanel topPanel;
    
    private ReadSettingsCommand readSettingsCommand;
    private CreateCostDepartmentCommand createCostDepartmentCommand;
    private UpdateSettingsCommand updateSettingsCommand;
    private CreateCostDepartmentBusinessMonthCommand createCostDepartmentBusinessMonthCommand;
    
    public Object execute()
    {
        CostDepartment newCostDepartment = new CostDepartment();
        
        // Null or empty name falls back to a default; whitespace-only names are kept.
        if (newCostDepartmentName == null || "".equals(newCostDepartmentName))
        {
            // Writes back into the field, so a reused command instance keeps this default for
            // later calls.
            newCostDepartmentName = "New Cost Department";
        }
        newCostDepartment.setName(newCostDepartmentName);
        createCostDepartmentCommand.setNewCostDepartment(newCostDepartment);
        
        //create cost department in database
        newCostDepartment = (CostDepartment) controller.onAction(createCostDepartmentCommand);
        
        //get settings bo
        Settings settings = (Settings) controller.onAction(readSettingsCommand);
       
        //set the created cost department as current
        settings.setCurrentCostDepartment(newCostDepartment);
        
        //update settings
        updateSettingsCommand.setSettings(settings);
        // Settings are stored before the department month is created so the current department is
        // persisted even if the next step fails.
        controller.onAction(updateSettingsCommand);

        // Only the currently selected business month gets a record for the new department; a null
        // current month is passed on as is.
        createCostDepartmentBusinessMonthCommand.setBusinessMonth(settings.getCurrentBusinessMonth());
        createCostDepartmentBusinessMonthCommand.setCostDepartment(newCostDepartment);
        // Called directly rather than through controller.onAction, so it skips the command
        // executor.
        createCostDepartmentBusinessMonthCommand.execute();
        
        //view components should react on changed model
        controller.getModel().fireOnModelChanged();

        //view components should react on this (the specified event)
        controller.getModel().fireOnCurrentCostDepartmentSelected(newCostDepartment);
        
        // Returned value is the persisted department; getReturnValue still yields null.
        return newCostDepartment;
    }

    public Object getReturnValue()
    {
        return null;
    }
    
    public void setReturnValue(Object value)
    {
        // not used - never needed
        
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
    public String getNewDepartmentName()
    {
        return newCostDepartmentName;
    }
    public void setNewDepartmentName(String newDepartmentName)
    {
        this.newCostDepartmentName = newDepartmentName;
    }

    /**
     * @return the topPanel
     */
    public JPanel getTopPanel()
    {
        return topPanel;
    }

    /**
     * @param topPanel the topPanel to set
     */
    public void setTopPanel(JPanel topPanel)
    {
        this.topPanel = topPanel;
    }

    /**
     * @return the createCostDepartmentCommand
     */
    public CreateCostDepartmentCommand getCreateCostDepartmentCommand()
    {
        return createCostDepartmentCommand;
    }

    /**
     * @param createCostDepartmentCommand the createCostDepartmentCommand to set
     */
    public void setCreateCostDepartmentCommand(
            CreateCostDepartmentCommand createCostDepartmentCommand)
    {
        this.createCostDepartmentCommand = createCostDepartmentCommand;
    }

    /**
     * @return the createCostDepartmentBusinessMonthCommand
     */
    public CreateCostDepartmentBusinessMonthCommand getCreateCostDepartmentBusinessMonthCommand()
    {
        return createCostDepartmentBusinessMonthCommand;
    }

    /**
     * @param createCostDepartmentBusinessMonthCommand the createCostDepartmentBusinessMonthCommand to set
     */
    public void setCreateCostDepartmentBusinessMonthCommand(
            CreateCostDepartmentBusinessMonthCommand createCostDepartmentBusinessMonthCommand)
    {
        this.createCostDepartmentBusinessMonthCommand = createCostDepartmentBusinessMonthCommand;
    }
}
