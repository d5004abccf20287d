package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;

import java.util.List;

/**
 * 
 * Command reading settings for application
 * 
 */
public class ReadSettingsCommand extends AbstractModelCommand {

	/**
	 * Settings behave as a single record; only the first loaded row is used.
	 */
	public Object execute() {

		List<Settings> allFoundSettings = getHibernateTemplate().loadAll(
				Settings.class);
		if (allFoundSettings != null && allFoundSettings.size() > 0) {
			// With several stored rows, which one is first depends on the order loadAll returns.
			return allFoundSettings.get(0);
		} else {
			// no settings stored in the database -> default settings
			return new Settings();
		}

	}

}
