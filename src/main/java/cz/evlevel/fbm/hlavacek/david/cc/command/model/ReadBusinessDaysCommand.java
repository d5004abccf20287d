package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;

import java.util.List;

/**
 * 
 * Command for reading business days for some business month and business year
 * 
 */
public class ReadBusinessDaysCommand extends AbstractModelCommand {

	/**
	 * Business year for which business days should be read
	 */
	private BusinessYear businessYear;

	/**
	 * Business month for which business days should be read
	 */
	private BusinessMonth businessMonth;

	@SuppressWarnings("unchecked")
	public Object execute() {
		// Both the month and the year are bound, in that order, to the two positional parameters.
		// Results are sorted by day ascending.
		List<Day> businessDays = getHibernateTemplate().find(
				"from Day d "
						+ "where day.businessMonth=? and day.businessMonth.businessYear=? order by d.day asc",
				new Object[] { businessMonth, businessYear });
		// The list can be empty when the month has no days.
		return businessDays;
	}

	/**
	 * Getter method
	 * 
	 * @return Business year for which business days should be read
	 */
	public BusinessYear getBusinessYear() {
		// This value is bound as the second query parameter, after the month.
		return businessYear;
	}

	/**
	 * Setter method
	 * 
	 * @param businessYear
	 *            Business year for which business days should be read
	 */
	public void setBusinessYear(BusinessYear businessYear) {
		this.businessYear = businessYear;
	}

	/**
	 * Getter method
	 * 
	 * @return Business month for which business days should be read
	 */
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}

	/**
	 * Setter method
	 * 
	 * @param businessMonth
	 *            Business month for which business days should be read
	 */
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}

}
