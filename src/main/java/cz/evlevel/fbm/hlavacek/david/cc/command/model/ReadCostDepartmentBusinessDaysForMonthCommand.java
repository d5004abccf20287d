package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

import java.util.List;

/**
 * 
 * Command for reading business days for some business month and cost department
 * 
 */
public class ReadCostDepartmentBusinessDaysForMonthCommand extends
		AbstractModelCommand {

	/**
	 * Business month to read
	 */
	private BusinessMonth businessMonth;

	/**
	 * Cost department for which this business days should be fetched
	 */
	private CostDepartment costDepartment;

	/**
	 * The month and the department are bound in that order. Results are sorted by the day of the
	 * linked day record, ascending.
	 */
	@SuppressWarnings("unchecked")
	public Object execute() {
		List<CostDepartmentDay> costDepartmentBusinessDays = getHibernateTemplate()
				.find(
						"from CostDepartmentDay cdd "
								+ "where cdd.day.businessMonth=? and cdd.costDepartment=? "
								+ "order by cdd.day.day asc",
						new Object[] { businessMonth, costDepartment });
		// The list can be empty when no days were created for this department and month.
		return costDepartmentBusinessDays;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month to read
	 */
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month to read
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department for which this business days should be fetched
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department for which this business days should be fetched
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

}
