/*
 * Hides the main frame, then ends the JVM with exit status zero.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

public class OnStopApplicationCommand extends AbstractControllerCommand {

	@Override
	public Object execute() {
		controller.getCcframe().setVisible(false);
		System.exit(0);
		return null;
	}
}
