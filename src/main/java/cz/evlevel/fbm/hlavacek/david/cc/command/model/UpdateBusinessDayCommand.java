package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;

/**
 * 
 * Command update business day entity
 * 
 */
public class UpdateBusinessDayCommand extends AbstractModelCommand {

	/**
	 * Business day to update
	 */
	private Day businessDay;

	/**
	 * No null check here, unlike the create commands. The day is returned after saveOrUpdate.
	 */
	public Object execute() {
		getHibernateTemplate().saveOrUpdate(businessDay);
		return businessDay;
	}

	/**
	 * Getter method
	 * 
	 * @return Business day to update
	 */
	public Day getBusinessDay() {
		return businessDay;
	}

	/**
	 * Setter method
	 * 
	 * @param businessDay
	 *            Business day to update
	 */
	public void setBusinessDay(Day businessDay) {
		this.businessDay = businessDay;
	}

}
