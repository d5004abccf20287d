/*
 * Makes a given business year the current one and moves the current month to that year's first
 * month. The settings are read through the controller, updated with the year and its first month,
 * and written back. The year-selected event then fires, followed by the month-selected event when
 * a first month exists.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadBusinessMonthsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.List;

public class OnSelectCurrentBusinessYearCommand extends
		AbstractControllerCommand {

	private BusinessYear newCurrentBusinessYear;

	private ReadSettingsCommand readSettingsCommand;

	private UpdateSettingsCommand updateSettingsCommand;

	private ReadBusinessMonthsCommand readBusinessMonthsCommand;

	public Object execute() {
		// The settings object returned by the read command is changed in place and then passed to
		// the update command.
		Settings settings = (Settings) this.controller.onAction(this.readSettingsCommand);
		settings.setCurrentBusinessYear(this.newCurrentBusinessYear);

		// the first month of the newly selected year becomes the current month
		this.readBusinessMonthsCommand.setBusinessYear(this.newCurrentBusinessYear);
		// An empty or null list leaves no current month, so none from another year stays stored.
		List<BusinessMonth> businessMonths = (List) this.readBusinessMonthsCommand.execute();
		// Position 0 is taken as the first month, so the read command's ordering decides which
		// month becomes current. That command is executed directly, not through
		// controller.onAction as the settings commands are.
		if (businessMonths != null && !businessMonths.isEmpty())
			settings.setCurrentBusinessMonth(businessMonths.get(0));
		else
			settings.setCurrentBusinessMonth(null);

		// The settings are written before either event fires.
		this.updateSettingsCommand.setSettings(settings);
		this.controller.onAction(this.updateSettingsCommand);

		// The year event always fires. The month event follows only when a month was found, so a
		// year without months produces no month event.
		this.controller.getModel().fireOnCurrentBusinessYearSelected(this.newCurrentBusinessYear);
		if (businessMonths != null && !businessMonths.isEmpty())
			this.controller.getModel().fireOnCurrentBusinessMonthSelected(businessMonths.get(0));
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

	public BusinessYear getNewCurrentBusinessYear() {
		return newCurrentBusinessYear;
	}

	public void setNewCurrentBusinessYear(BusinessYear newCurrentBusinessYear) {
		this.newCurrentBusinessYear = newCurrentBusinessYear;
	}

	public ReadBusinessMonthsCommand getReadBusinessMonthsCommand() {
		return readBusinessMonthsCommand;
	}

	public void setReadBusinessMonthsCommand(
			ReadBusinessMonthsCommand readBusinessMonthsCommand) {
		this.readBusinessMonthsCommand = readBusinessMonthsCommand;
	}

}
