package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

/**
 * 
 * Command creating new cost department object and saving it to the database
 * 
 */
public class CreateCostDepartmentCommand extends AbstractModelCommand {

	/**
	 * New cost department to save to the database
	 */
	private CostDepartment newCostDepartment;

	/**
	 * A null department is skipped and returned as null; anything else is saved as a new object.
	 */
	public Object execute() {
		if (newCostDepartment != null) {
			getHibernateTemplate().save(newCostDepartment);
		}
		return newCostDepartment;
	}

	/**
	 * Getter method
	 * 
	 * @return New cost department to save to the database
	 */
	public CostDepartment getNewCostDepartment() {
		// After execute this is the instance passed to save.
		return newCostDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param newCostDepartment
	 *            New cost department to save to the database
	 */
	public void setNewCostDepartment(CostDepartment newCostDepartment) {
		this.newCostDepartment = newCostDepartment;
	}

}
