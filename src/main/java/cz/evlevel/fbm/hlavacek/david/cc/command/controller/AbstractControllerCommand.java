package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.AbstractCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;

/**
 * Base of the controller commands: they act on the {@link Controller}, which
 * runs further commands, reaches the frame and fires model events.
 * 
 */
public abstract class AbstractControllerCommand extends AbstractCommand
{
    /**
     * Null until setController is called; this class supplies no default.
     */
    protected Controller controller;

    public Controller getController()
    {
        return controller;
    }

    public void setController(Controller controller)
    {
        this.controller = controller;
    }
}
