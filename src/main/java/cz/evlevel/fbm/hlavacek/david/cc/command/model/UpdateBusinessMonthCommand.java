package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

/**
 * 
 * Command updating business month object and saves it in database
 * 
 */
public class UpdateBusinessMonthCommand extends AbstractModelCommand {

	/**
	 * Business month to update
	 */
	private BusinessMonth businessMonth;

	/**
	 * The month is passed to saveOrUpdate as set and then returned, with no null check.
	 */
	public Object execute() {
		getHibernateTemplate().saveOrUpdate(businessMonth);
		return businessMonth;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month to update
	 */
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month to update
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

}
