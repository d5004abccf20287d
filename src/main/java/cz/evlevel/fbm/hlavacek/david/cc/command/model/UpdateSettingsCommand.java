package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 
 * Command updating settings properties
 * 
 */
public class UpdateSettingsCommand extends AbstractModelCommand {

	/**
	 * Settings to save
	 */
	private Settings settings;

	@SuppressWarnings("unchecked")
	public Object execute() {
		getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				// Runs inside a callback on the session itself, so the flush applies to the same
				// session.
				session.saveOrUpdate(settings);
				// The flush writes the change to the database immediately instead of waiting for
				// the session to end.
				session.flush();

				return null;
			}
		});

		return settings;
	}

	/**
	 * Getter method
	 * 
	 * @return Settings to save
	 */
	public Settings getSettings() {
		return settings;
	}

	/**
	 * Setter method
	 * 
	 * @param settings
	 *            Settings to save
	 */
	public void setSettings(Settings settings) {
		this.settings = settings;
	}

}
