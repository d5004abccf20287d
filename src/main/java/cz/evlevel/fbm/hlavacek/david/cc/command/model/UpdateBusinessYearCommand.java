package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

/**
 * 
 * Command updating business year in the database
 * 
 */
public class UpdateBusinessYearCommand extends AbstractModelCommand {

	/**
	 * Business year to update
	 */
	private BusinessYear newBusinessYear;

	/**
	 * A null year is skipped and returned as null. Otherwise the entity is inserted or updated,
	 * depending on whether it is already persisted.
	 */
	public Object execute() {
		if (newBusinessYear != null) {
			getHibernateTemplate().saveOrUpdate(newBusinessYear);
		}
		return newBusinessYear;
	}

	/**
	 * Getter method
	 * 
	 * @return Business year to update
	 */
	public BusinessYear getNewBusinessYear() {
		return newBusinessYear;
	}

	/**
	 * Setter method
	 * 
	 * @param newBusinessYear
	 *            Business year to update
	 */
	public void setNewBusinessYear(BusinessYear newBusinessYear) {
		this.newBusinessYear = newBusinessYear;
	}

}
