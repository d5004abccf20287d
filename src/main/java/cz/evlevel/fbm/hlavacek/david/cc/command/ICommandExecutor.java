package cz.evlevel.fbm.hlavacek.david.cc.command;

/**
 * This class should execute commands. 
 * 
 * This is a general interface for all types of commands.
 * 
 * Some common actions should be done for each activity. These actions may be
 * inserted into implementation of this interface (logging, security etc.).
 * 
 */
public interface ICommandExecutor
{
	/**
	 * Simply executes a command
	 * 
	 * @param command Command to execute.
	 */
    Object executeCommand(ICommand command) throws Exception;
}
