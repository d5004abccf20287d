package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

/**
 * 
 * Command creating cost department business month object and save it to
 * database
 * 
 */
public class CreateCostDepartmentBusinessMonthCommand extends
		AbstractModelCommand {

	/**
	 * Cost department for which new cost department month object should be
	 * created
	 */
	private CostDepartment costDepartment;

	/**
	 * Business month for which cost department business month should be created
	 */
	private BusinessMonth businessMonth;

	/**
	 * Always creates and saves a new record, even when a record for the same department and month
	 * already exists. Null department or month values are stored as set, without any check.
	 */
	public Object execute() {
		CostDepartmentBusinessMonth newCostDepartmentBusinessMonth = new CostDepartmentBusinessMonth();
		newCostDepartmentBusinessMonth.setCostDepartment(costDepartment);
		newCostDepartmentBusinessMonth.setBusinessMonth(businessMonth);
		// The object is saved before it is returned, so the caller receives the instance that was
		// handed to save.
		getHibernateTemplate().save(newCostDepartmentBusinessMonth);
		return newCostDepartmentBusinessMonth;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department for which new cost department month object should
	 *         be created
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department for which new cost department month object
	 *            should be created
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month for which cost department business month should be
	 *         created
	 */
	public BusinessMonth getBusinessMonth() {
		// Returns the month used for the next execute; changing it after execute does not alter an
		// already saved record.
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month for which cost department business month should
	 *            be created
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

}
