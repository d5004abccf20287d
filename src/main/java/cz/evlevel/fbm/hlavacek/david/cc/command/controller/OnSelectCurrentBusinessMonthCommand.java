/*
 * Makes a given business month the current one. The settings are read through the controller, the
 * month is stored in them, and they are written back through the update command. The model's
 * month-selected event then fires with the same month.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

public class OnSelectCurrentBusinessMonthCommand extends
		AbstractControllerCommand {

	private BusinessMonth newCurrentBusinessMonth;

	private ReadSettingsCommand readSettingsCommand;

	private UpdateSettingsCommand updateSettingsCommand;

	/**
	 * The month is stored as given, including null. The event fires only after the settings update
	 * has been dispatched.
	 */
	public Object execute() {
		// Both settings commands run through controller.onAction rather than being executed
		// directly.
		Settings settings = (Settings) this.controller.onAction(this.readSettingsCommand);
		settings.setCurrentBusinessMonth(this.newCurrentBusinessMonth);
		this.updateSettingsCommand.setSettings(settings);
		this.controller.onAction(this.updateSettingsCommand);
		this.controller.getModel().fireOnCurrentBusinessMonthSelected(this.newCurrentBusinessMonth);
		return null;
	}

	public ReadSettingsCommand getReadSettingsCommand() {
		return readSettingsCommand;
	}

	public void setReadSettingsCommand(
			ReadSettingsCommand readSettingsCommand) {
		this.readSettingsCommand = readSettingsCommand;
	}

	public UpdateSettingsCommand getUpdateSettingsCommand() {
		return updateSettingsCommand;
	}

	public void setUpdateSettingsCommand(
			UpdateSettingsCommand updateSettingsCommand) {
		this.updateSettingsCommand = updateSettingsCommand;
	}

	public BusinessMonth getNewCurrentBusinessMonth() {
		return newCurrentBusinessMonth;
	}

	public void setNewCurrentBusinessMonth(
			BusinessMonth newCurrentBusinessMonth) {
		this.newCurrentBusinessMonth = newCurrentBusinessMonth;
	}

}
