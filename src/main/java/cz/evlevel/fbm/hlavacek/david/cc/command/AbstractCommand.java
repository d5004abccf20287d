package cz.evlevel.fbm.hlavacek.david.cc.command;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * An abstract command implements DAO access routines.
 * 
 * 
 */
public abstract class AbstractCommand extends HibernateDaoSupport implements
		ICommand
{

}
