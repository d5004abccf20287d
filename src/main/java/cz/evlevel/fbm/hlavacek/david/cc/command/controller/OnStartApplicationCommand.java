/*
 * Sets the main frame's title and makes the frame visible when the application starts.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;

public class OnStartApplicationCommand extends AbstractControllerCommand {

	private ReadSettingsCommand readSettingsCommand;

	@Override
	public Object execute() {
		// The title is fixed text and is not looked up in the message source, so it does not
		// change with the selected language.
		controller.getCcframe().setTitle("Cost Controller");
		controller.getCcframe().setVisible(true);
		return null;
	}

	public ReadSettingsCommand getReadSettingsCommand() {
		return readSettingsCommand;
	}

	public void setReadSettingsCommand(ReadSettingsCommand readSettingsCommand) {
		this.readSettingsCommand = readSettingsCommand;
	}
}
