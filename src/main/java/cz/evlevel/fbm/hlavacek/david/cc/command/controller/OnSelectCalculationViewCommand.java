/*
 * Switches the main frame to its calculation view and returns null.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

public class OnSelectCalculationViewCommand extends AbstractControllerCommand {
	public Object execute() {
		this.controller.getCcframe().setCalculationView();
		return null;
	}
}
