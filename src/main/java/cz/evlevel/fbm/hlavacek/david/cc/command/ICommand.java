package cz.evlevel.fbm.hlavacek.david.cc.command;

/**
 * A command interface is designed for MVC framework with CommandPattern.
 * 
 * Use {@link AbstractCommand} for model commands and {@link 
 * AbstractControllerCommand} for controller commands. Its {@link
 * ICommand#execute()} method does the command.
 * 
 * 
 */
public interface ICommand
{
    /**
     * Executes a command
     * 
     * @throws Exception Error has occured,
     * @return You should strictly describe the returning value in
     *         each specific command.
     */
    Object execute() throws Exception;

}
