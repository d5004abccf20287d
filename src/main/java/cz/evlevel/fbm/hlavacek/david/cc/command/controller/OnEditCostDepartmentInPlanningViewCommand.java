/*
 * Applies a name or description edit from the planning view to a cost department, stores the
 * department through the update command and notifies the model.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateCostDepartmentCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

public class OnEditCostDepartmentInPlanningViewCommand extends
        AbstractControllerCommand {

    /**
     * Edited in place and must be set before execute.
     */
    private CostDepartment costDepartment;

    private Object newName;

    private Object newDescription;

    private UpdateCostDepartmentCommand updateCostDepartmentCommand;

    /**
     * A null new value leaves that attribute unchanged. The department is still stored and the
     * change event still fires, even when both values are null.
     */
    public Object execute() throws Exception {

        // The raw value is cast to String, so it must be text.
        if (newName != null)
            costDepartment.setName((String) newName);
        if (newDescription != null)
            costDepartment.setDescription((String) newDescription);
        this.updateCostDepartmentCommand.setCostDepartment(costDepartment);
        this.updateCostDepartmentCommand.execute();
        this.controller.getModel().fireOnModelChanged();

        return null;
    }

    public CostDepartment getCostDepartment() {
        return costDepartment;
    }

    public void setCostDepartment(CostDepartment costDepartment) {
        this.costDepartment = costDepartment;
    }

    public Object getNewName() {
        return newName;
    }

    /**
     * Expects String or null; any other type fails the cast in execute.
     */
    public void setNewName(Object newName) {
        this.newName = newName;
    }

    public Object getNewDescription() {
        return newDescription;
    }

    public void setNewDescription(Object newDescription) {
        this.newDescription = newDescription;
    }

    public UpdateCostDepartmentCommand getUpdateCostDepartmentCommand() {
        return updateCostDepartmentCommand;
    }

    public void setUpdateCostDepartmentCommand(
            UpdateCostDepartmentCommand updateCostDepartmentCommand) {
        this.updateCostDepartmentCommand = updateCostDepartmentCommand;
    }
}
