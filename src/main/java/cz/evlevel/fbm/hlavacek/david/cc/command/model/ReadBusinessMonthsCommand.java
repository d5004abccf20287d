package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.List;

/**
 * 
 * Command for reading business months for some business year
 * 
 */
public class ReadBusinessMonthsCommand extends AbstractModelCommand {

	/**
	 * Business year for which business months should be read
	 */
	private BusinessYear businessYear;

	/**
	 * The single business year is bound to the one positional parameter. Months come back ordered
	 * by their start, earliest first.
	 */
	@SuppressWarnings("unchecked")
	public Object execute() {
		List<BusinessMonth> businessMonths = getHibernateTemplate().find(
				"from BusinessMonth month "
						+ "where month.businessYear=? order by month.start asc",
				businessYear);
		// The list is empty when the year has no months.
		return businessMonths;
	}

	/**
	 * Getter method
	 * 
	 * @return Business year for which business months should be read
	 */
	public BusinessYear getBusinessYear() {
		return businessYear;
	}

	/**
	 * Setter method
	 * 
	 * @param businessYear
	 *            Business year for which business months should be read
	 */
	public void setBusinessYear(BusinessYear businessYear) {
		this.businessYear = businessYear;
	}

}
