package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

/**
 *
 * Command creating new business year object, that is saved to database
 * 
 */
public class CreateBusinessYearCommand extends AbstractModelCommand {
	
	/**
	 * Business year to create
	 */
	private BusinessYear newBusinessYear;

	/**
	 * Saves only when a business year has been set. The same reference is returned either way, so
	 * a caller gets null back when nothing was set and nothing was saved.
	 */
	public Object execute() {
		if (newBusinessYear != null) {
			getHibernateTemplate().save(newBusinessYear);
		}
		return newBusinessYear;
	}

	/**
	 * Getter method
	 * 
	 * @return Business year to create
	 */
	public BusinessYear getNewBusinessYear() {
		// Returns the object passed to the setter; after execute it is the instance handed to
		// save.
		return newBusinessYear;
	}

	/**
	 * Setter method
	 * 
	 * @param newBusinessYear
	 *            Business year to create
	 */
	public void setNewBusinessYear(BusinessYear newBusinessYear) {
		this.newBusinessYear = newBusinessYear;
	}

}
