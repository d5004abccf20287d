/*
 * Shows the about box. It gets the current locale by passing the injected read-locale command to
 * the model. It then looks up the about text and title in the model's message source for that
 * locale and shows them in an information dialog over the injected top panel.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadLocaleCommand;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.springframework.context.MessageSource;

public class OnShowAboutCommand extends AbstractControllerCommand {

	private Component topPanel;

	private ReadLocaleCommand readLocaleCommand;

	@Override
	public Object execute() throws Exception {
		MessageSource ms = controller.getModel().getResourceBundle();
		Locale locale = (Locale) controller.getModel().onAction(
				readLocaleCommand);

		// showMessageDialog is modal, so execute returns only once the user closes the dialog; the
		// messages take no arguments, hence the null array.
		JOptionPane.showMessageDialog(topPanel, ms.getMessage(
				"menu.file.abouttext", null, locale), ms.getMessage(
				"menu.file.about", null, locale),
				JOptionPane.INFORMATION_MESSAGE);
		return null;
	}

	public Component getTopPanel() {
		return topPanel;
	}

	public void setTopPanel(Component topPanel) {
		this.topPanel = topPanel;
	}

	public ReadLocaleCommand getReadLocaleCommand() {
		return readLocaleCommand;
	}

	public void setReadLocaleCommand(ReadLocaleCommand readLocaleCommand) {
		this.readLocaleCommand = readLocaleCommand;
	}
}
