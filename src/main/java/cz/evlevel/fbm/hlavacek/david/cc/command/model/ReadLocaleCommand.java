package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;

import java.util.Locale;

/**
 * 
 * Command reading default application locale from Settings object using
 * ReadSettingsCommand
 * 
 */
public class ReadLocaleCommand extends AbstractModelCommand {

	/**
	 * Default application locale, used if no other locale is set in settings
	 */
	private static final Locale DEFAULT_LOCALE = new Locale(IConstants.LANGUAGE_CODE_CZECH);

	/**
	 * Read settings command, that is used to find Settings object
	 */
	private ReadSettingsCommand readSettingsCommand;

	/**
	 * Requires readSettingsCommand to be set. The settings command never returns null, so
	 * settings can be read directly.
	 */
	public Object execute() {
		Locale locale = null;

		Settings settings = (Settings) readSettingsCommand.execute();
		String localeLanguage = settings.getLocaleLanguage();
		// A null or empty language falls back to the Czech default. Any other string is passed to
		// Locale as is, without validation.
		if (localeLanguage == null || "".equals(localeLanguage)) {
			locale = DEFAULT_LOCALE;
		} else {
			locale = new Locale(localeLanguage);
		}

		return locale;
	}

	/**
	 * Getter method
	 * 
	 * @return Read settings command, that is used to find Settings object
	 */
	public ReadSettingsCommand getReadSettingsCommand() {
		return readSettingsCommand;
	}

	/**
	 * Setter method
	 * 
	 * @param readSettingsCommand
	 *            Read settings command, that is used to find Settings object
	 */
	public void setReadSettingsCommand(ReadSettingsCommand readSettingsCommand) {
		this.readSettingsCommand = readSettingsCommand;
	}

}
