/*
 * Routes commands to an injected command executor and turns any failure into an error dialog on
 * the main frame, so callers never see an exception. The executor, model and frame arrive through
 * setters. Spring passes in the application context because the class is ApplicationContextAware.
 * Main fetches the "controller" bean and sends it the start-up command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommandExecutor;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.view.CCFrame;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class Controller implements IController, ApplicationContextAware {
   private ICommandExecutor commandExecutor;
   private ApplicationContext applicationContext;
   private Model model;
   private CCFrame ccframe;
   private JDialog progressDialog;
   
   private AtomicBoolean progressShown = new AtomicBoolean(false);

	/**
	 * Returns the executor's result, or null when execution threw, so a null return does not tell
	 * a failed command from one whose result is null.
	 */
	public Object onAction(ICommand action) {
   	Object ret = null;
		try {
			ret = commandExecutor.executeCommand(action);
		} catch (Exception e) {
			e.printStackTrace();
			// The handler reads ccframe, so a frame must be set before any command fails, or the
			// handler itself throws.
			JOptionPane.showMessageDialog(ccframe.getContentPane(), "Exception", e.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
		return ret;
	}
   
	public void onInit() throws Exception {
   }

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public CCFrame getCcframe() {
		return ccframe;
	}

	public void setCcframe(CCFrame ccframe) {
		this.ccframe = ccframe;
	}

	public ICommandExecutor getCommandExecutor() {
		return commandExecutor;
	}

	public void setCommandExecutor(ICommandExecutor commandExecutor) {
		this.commandExecutor = commandExecutor;
	}
}
