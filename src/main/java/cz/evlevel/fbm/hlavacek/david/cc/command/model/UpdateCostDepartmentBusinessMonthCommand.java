package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;

/**
 * 
 * Command updating cost department business month object and saving it to the
 * database
 * 
 */
public class UpdateCostDepartmentBusinessMonthCommand extends
		AbstractModelCommand {

	/**
	 * Cost department business month to update
	 */
	CostDepartmentBusinessMonth costDepartmentBusinessMonth;

	/**
	 * The record is saved or updated, but execute always returns null rather than the object, so
	 * callers must keep their own reference.
	 */
	public Object execute() {
		getHibernateTemplate().saveOrUpdate(costDepartmentBusinessMonth);
		return null;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department business month to update
	 */
	public CostDepartmentBusinessMonth getCostDepartmentBusinessMonth() {
		return costDepartmentBusinessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartmentBusinessMonth
	 *            Cost department business month to update
	 */
	public void setCostDepartmentBusinessMonth(
			CostDepartmentBusinessMonth costDepartmentBusinessMonth) {
		this.costDepartmentBusinessMonth = costDepartmentBusinessMonth;
	}

}
