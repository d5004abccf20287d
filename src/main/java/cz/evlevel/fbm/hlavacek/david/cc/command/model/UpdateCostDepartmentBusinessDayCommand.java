package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;

/**
 * 
 * Command updating cost department business day object and saving it to the
 * database
 * 
 */
public class UpdateCostDepartmentBusinessDayCommand extends
		AbstractModelCommand {

	/**
	 * Cost department business day to update
	 */
	private CostDepartmentDay costDepartmentDay;

	/**
	 * The object is passed to saveOrUpdate without a null check, and the same instance is
	 * returned.
	 */
	public Object execute() {
		getHibernateTemplate().saveOrUpdate(costDepartmentDay);
		return costDepartmentDay;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department business day to update
	 */
	public CostDepartmentDay getCostDepartmentDay() {
		return costDepartmentDay;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartmentDay
	 *            Cost department business day to update
	 */
	public void setCostDepartmentDay(CostDepartmentDay costDepartmentDay) {
		this.costDepartmentDay = costDepartmentDay;
	}

}
