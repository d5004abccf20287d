package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

import java.util.List;

/**
 * 
 * Command reading cost department business month for cost department and
 * business month specified
 * 
 */
public class ReadCostDepartmentBusinessMonthCommand extends
		AbstractModelCommand {

	/**
	 * Cost department for which cost department business month object should be
	 * found
	 */
	private CostDepartment costDepartment;

	/**
	 * Business month for which cost department business month object should be
	 * found
	 */
	private BusinessMonth businessMonth;

	@SuppressWarnings("unchecked")
	public Object execute() {
		// The department and the month are bound in that order to the two placeholders.
		List<CostDepartmentBusinessMonth> ret = getHibernateTemplate().find(
				"from CostDepartmentBusinessMonth cdbm "
						+ "where cdbm.costDepartment=? and cdbm.businessMonth=?",
				new Object[] { costDepartment, businessMonth });
		// Treats the pair as unique: when several rows match, only the first returned is used, and
		// there is no ordering to decide which one.
		if (ret != null && !ret.isEmpty()) {
			return ret.get(0);
		}
		// Returns null when no record exists, and callers must handle that case.
		return null;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department for which cost department business month object
	 *         should be found
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department for which cost department business month
	 *            object should be found
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month for which cost department business month object
	 *         should be found
	 */
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month for which cost department business month object
	 *            should be found
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

}
