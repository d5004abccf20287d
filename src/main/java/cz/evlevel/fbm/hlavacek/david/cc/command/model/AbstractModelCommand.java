package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.command.AbstractCommand;

/**
 * Base of the model commands, which read and write business objects through
 * the inherited Hibernate template.
 * 
 */
public abstract class AbstractModelCommand extends AbstractCommand
{

}
