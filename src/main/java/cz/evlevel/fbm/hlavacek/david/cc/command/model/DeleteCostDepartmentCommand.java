package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

/**
 * 
 * Command deleting cost department by hiding it (soft delete)
 * 
 */
public class DeleteCostDepartmentCommand extends AbstractModelCommand {

	/**
	 * Cost department to delete
	 */
	private CostDepartment costDepartment;

	/**
	 * Does nothing when no department is set. It always returns null, so a caller cannot tell
	 * whether a row was hidden.
	 */
	public Object execute() {
		if (costDepartment != null) {
			// soft delete only - the record stays in the database, hidden
			costDepartment.setVisible(false);
			// saveOrUpdate is used because the department may be either detached or already
			// persistent.
			getHibernateTemplate().saveOrUpdate(costDepartment);
		}
		return null;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department to delete
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department to delete
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

}
