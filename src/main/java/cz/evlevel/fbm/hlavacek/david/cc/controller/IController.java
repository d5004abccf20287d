/*
 * A single entry point through which a command is handed over for execution, returning whatever
 * the command produces.
 */
package cz.evlevel.fbm.hlavacek.david.cc.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;

public interface IController {
	public Object onAction(ICommand action);
}
