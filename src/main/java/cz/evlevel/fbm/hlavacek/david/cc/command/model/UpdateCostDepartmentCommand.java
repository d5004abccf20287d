package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

/**
 * 
 * Command updating cost department object and saving it to database
 * 
 */
public class UpdateCostDepartmentCommand extends AbstractModelCommand {

	/**
	 * Cost department to update
	 */
	private CostDepartment costDepartment;

	/**
	 * The department is stored as given, including its visible flag, and the same instance is
	 * returned.
	 */
	public Object execute() {
		getHibernateTemplate().saveOrUpdate(costDepartment);
		return costDepartment;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department to update
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department to update
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

}
