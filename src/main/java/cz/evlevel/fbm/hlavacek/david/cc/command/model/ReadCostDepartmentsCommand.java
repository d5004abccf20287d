/*
 * Lists cost departments sorted by name, leaving out those hidden by the soft delete command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;

import java.util.List;

/**
 * 
 * Command returning all visible cost departments
 * 
 */
public class ReadCostDepartmentsCommand extends AbstractModelCommand {

	@SuppressWarnings("unchecked")
	public Object execute() {
		// The visible check is what excludes soft-deleted departments; no other filter applies.
		List<CostDepartment> departments = getHibernateTemplate().find(
				"from CostDepartment dep where dep.visible = true "
						+ "order by dep.name asc");
		return departments;
	}
}
