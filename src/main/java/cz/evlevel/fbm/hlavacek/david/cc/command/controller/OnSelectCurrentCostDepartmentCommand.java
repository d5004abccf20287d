/*
 * Switches the application's current cost department. It reads the stored settings through the
 * controller, puts the new department on them and saves them with the update command. It then
 * tells the model's listeners which department was chosen. Both settings commands and the new
 * department must be injected through the setters before execute runs.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

public class OnSelectCurrentCostDepartmentCommand extends
		AbstractControllerCommand {

	private CostDepartment newCurrentCostDepartment;

	private ReadSettingsCommand readSettingsCommand;

	private UpdateSettingsCommand updateSettingsCommand;

	@Override
	public Object execute() {

		Settings appSettings = (Settings) controller
				.onAction(readSettingsCommand);
		// The department is stored exactly as given; there is no null check, so a null department
		// is saved and announced as well.
		appSettings.setCurrentCostDepartment(newCurrentCostDepartment);
		updateSettingsCommand.setSettings(appSettings);
		controller.onAction(updateSettingsCommand);
		// Listeners are notified only after the update command has been passed to the controller.
		controller.getModel().fireOnCurrentCostDepartmentSelected(newCurrentCostDepartment);
		return null;
	}

	public ReadSettingsCommand getReadSettingsCommand() {
		return readSettingsCommand;
	}

	public void setReadSettingsCommand(ReadSettingsCommand readSettingsCommand) {
		this.readSettingsCommand = readSettingsCommand;
	}

	public UpdateSettingsCommand getUpdateSettingsCommand() {
		return updateSettingsCommand;
	}

	public void setUpdateSettingsCommand(
			UpdateSettingsCommand updateSettingsCommand) {
		this.updateSettingsCommand = updateSettingsCommand;
	}

	/**
	 * @return the newCurrentCostDepartment
	 */
	public CostDepartment getNewCurrentCostDepartment() {
		return newCurrentCostDepartment;
	}

	/**
	 * @param newCurrentCostDepartment
	 *            the newCurrentCostDepartment to set
	 */
	public void setNewCurrentCostDepartment(
			CostDepartment newCurrentCostDepartment) {
		this.newCurrentCostDepartment = newCurrentCostDepartment;
	}

}
