/*
 * Switches the main frame to its time view when executed and returns null.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

public class OnSelectTimeViewCommand extends AbstractControllerCommand {

	@Override
	public Object execute() {
		controller.getCcframe().setTimeView();
		return null;
	}
}
