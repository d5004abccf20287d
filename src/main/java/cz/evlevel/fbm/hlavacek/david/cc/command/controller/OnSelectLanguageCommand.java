/*
 * Changes the interface language. When a non-empty language code is set, it reads the settings
 * through the controller, stores the code on them and saves them with the update command. It then
 * announces a Locale built from that code to the model's listeners.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;

import java.util.Locale;

public class OnSelectLanguageCommand extends AbstractControllerCommand {

	private String newLanguage;

	private ReadSettingsCommand readSettingsCommand;

	private UpdateSettingsCommand updateSettingsCommand;

	@Override
	public Object execute() {
		Settings appSettings = null;
		// A null or empty code skips every step, so nothing is saved or fired and execute returns
		// null.
		if (newLanguage != null && !"".equals(newLanguage)) {
			appSettings = (Settings) controller.onAction(readSettingsCommand);
			appSettings.setLocaleLanguage(newLanguage);
			updateSettingsCommand.setSettings(appSettings);
			controller.onAction(updateSettingsCommand);
			// new Locale takes the code as the language part only, so "cs" gives a locale with no
			// country.
			controller.getModel().fireOnLocaleSelected(
					new Locale(newLanguage));
		}
		return appSettings;
	}

	public String getNewLanguage() {
		return newLanguage;
	}

	public void setNewLanguage(String newLanguage) {
		this.newLanguage = newLanguage;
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
}
