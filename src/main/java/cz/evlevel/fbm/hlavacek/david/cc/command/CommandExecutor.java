package cz.evlevel.fbm.hlavacek.david.cc.command;

/**
 * Simply executes commands.
 * 
 * Some common actions should be done for each activity. These actions may be
 * inserted into this class (logging, security etc.).
 * 
 * 
 */
public class CommandExecutor implements ICommandExecutor
{
    /**
     * Single entry point for every command, so cross-cutting work added here applies to all of
     * them; exceptions from the command propagate unchanged.
     */
    public Object executeCommand(ICommand command) throws Exception
    {
        return command.execute();
    }
}
