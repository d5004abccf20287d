package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.DeleteCostDepartmentCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

import java.util.List;

import javax.swing.JPanel;

/**
 * Controller command. Makes action on controller. 
 * 
 * This command is invoked as reaction on some action in view.
 * Default action is to delete a object specified by {@link Settings#getCurrentCostDepartment()}.
 * Sets first cost department in row as current (if any exists) if not, it sets current 
 * cost department to null.
 * 
 * 
 */
public class OnDeleteCurrentCostDepartmentCommand extends AbstractControllerCommand
{
    private JPanel topPanel;
    
    private ReadCostDepartmentsCommand readCostDepartmentsCommand;
    private ReadSettingsCommand readSettingsCommand;
    private DeleteCostDepartmentCommand deleteCostDepartmentCommand;
    private UpdateSettingsCommand updateSettingsCommand;
    

    /**
     * Deletes whatever the settings mark as current; a null current department is passed on to the
     * delete command unchanged.
     */
    public Object execute()
    {
        //get settings object with current department
        Settings settings = (Settings) controller.onAction(readSettingsCommand);
        
        //delete selected department and all costs associated with it
        deleteCostDepartmentCommand.setCostDepartment(settings.getCurrentCostDepartment());
        // Deletion runs before the list is read so the deleted department cannot be chosen as the
        // new current one.
        controller.onAction(deleteCostDepartmentCommand);
        //after deletion - try to get first cost department in a list and set it as current
        List<CostDepartment> costDepartments = (List<CostDepartment>) readCostDepartmentsCommand.execute();
        
        CostDepartment newCurrentCostDepartment = null;
        // With departments left, the first is selected and a selection event fires; with none, no
        // selection event is fired and only the model change is signalled.
        if (!costDepartments.isEmpty())
        {
            newCurrentCostDepartment = costDepartments.get(0);
            settings.setCurrentCostDepartment(newCurrentCostDepartment);
            updateSettingsCommand.setSettings(settings);
            controller.onAction(updateSettingsCommand);
            //components listeners should react on this
            controller.getModel().fireOnCurrentCostDepartmentSelected(newCurrentCostDepartment); 
        }
        else
        {
            //no departments exist - set selected department to null and update settings
            settings.setCurrentCostDepartment(null);
            updateSettingsCommand.setSettings(settings);
            controller.onAction(updateSettingsCommand);
        }
        
        //view components should react on changed model
        controller.getModel().fireOnModelChanged();
        
        // Null when no department remains.
        return newCurrentCostDepartment;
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
     * @return the deleteCostDepartmentCommand
     */
    public DeleteCostDepartmentCommand getDeleteCostDepartmentCommand()
    {
        return deleteCostDepartmentCommand;
    }

    /**
     * @param deleteCostDepartmentCommand the deleteCostDepartmentCommand to set
     */
    public void setDeleteCostDepartmentCommand(DeleteCostDepartmentCommand deleteCostDepartmentCommand)
    {
        this.deleteCostDepartmentCommand = deleteCostDepartmentCommand;
    }

    /**
     * @return the readCostDepartmentsCommand
     */
    public ReadCostDepartmentsCommand getReadCostDepartmentsCommand()
    {
        return readCostDepartmentsCommand;
    }

    /**
     * @param readCostDepartmentsCommand the readCostDepartmentsCommand to set
     */
    public void setReadCostDepartmentsCommand(
            ReadCostDepartmentsCommand readCostDepartmentsCommand)
    {
        this.readCostDepartmentsCommand = readCostDepartmentsCommand;
    }
    

}
