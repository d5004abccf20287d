/*
 * Switches the main frame to its planning view when executed and returns null.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

public class OnSelectPlanningViewCommand extends AbstractControllerCommand {

	@Override
	public Object execute() {
		controller.getCcframe().setPlanningView();
		return null;
	}
}
