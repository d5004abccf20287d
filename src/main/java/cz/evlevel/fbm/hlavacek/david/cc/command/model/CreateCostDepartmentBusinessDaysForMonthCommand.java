package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Command creating new cost department business days and saving them to
 * database For month specified
 * 
 */
public class CreateCostDepartmentBusinessDaysForMonthCommand extends
		AbstractModelCommand {

	/**
	 * Business month for which cost department business days should be created
	 */
	private BusinessMonth businessMonth;

	/**
	 * Cost department for which cost department business days should be created
	 */
	private CostDepartment costDepartment;

	/**
	 * Read business days command, that is used to find the business days of
	 * the business month
	 */
	private ReadBusinessDaysCommand readBusinessDaysCommand;

	@SuppressWarnings("unchecked")
	public Object execute() {
		// The nested read command is reconfigured on every run, and the business year is taken
		// from the month. The business month must be set before execute or this line throws a
		// NullPointerException.
		readBusinessDaysCommand.setBusinessMonth(businessMonth);
		readBusinessDaysCommand.setBusinessYear(businessMonth.getBusinessYear());
		// The days come back in ascending day order, so the returned list keeps that order.
		List<Day> businessDays = (List<Day>) readBusinessDaysCommand.execute();
		List<CostDepartmentDay> cdds = new ArrayList<CostDepartmentDay>();
		// One cost department day is created and saved per business day. A month with no business
		// days saves nothing and returns an empty list. Nothing here checks for existing rows, so
		// running twice for the same month and department saves a second set.
		for (Day businessDay : businessDays) {
			CostDepartmentDay cdd = new CostDepartmentDay();
			cdd.setCostDepartment(costDepartment);
			cdd.setDay(businessDay);
			// Each record is saved on its own inside the loop. A failure partway leaves the
			// earlier records saved unless an outer transaction rolls them back.
			getHibernateTemplate().save(cdd);
			cdds.add(cdd);
		}
		// The list holds the same instances that were saved, in business day order.
		return cdds;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month for which cost department business days should be
	 *         created
	 */
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month for which cost department business days should
	 *            be created
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

	/**
	 * Getter method
	 * 
	 * @return Cost department for which cost department business days should be
	 *         created
	 */
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}

	/**
	 * Setter method
	 * 
	 * @param costDepartment
	 *            Cost department for which cost department business days should
	 *            be created
	 */
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}

	/**
	 * Getter method
	 * 
	 * @return Read business days command
	 */
	public ReadBusinessDaysCommand getReadBusinessDaysCommand() {
		return readBusinessDaysCommand;
	}

	/**
	 * Setter method
	 * 
	 * @param readBusinessDaysCommand
	 *            Read business days command
	 */
	public void setReadBusinessDaysCommand(
			ReadBusinessDaysCommand readBusinessDaysCommand) {
		this.readBusinessDaysCommand = readBusinessDaysCommand;
	}

}
