/*
 * Reads every stored business year with one HQL query, sorted by start ascending, and returns the
 * list typed as Object.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.List;

/**
 * 
 * Command for reading all business years from the database
 * 
 */
public class ReadBusinessYearsCommand extends AbstractModelCommand {

	/**
	 * Needed because find returns a raw List.
	 */
	@SuppressWarnings("unchecked")
	public Object execute() {
		List<BusinessYear> businessYears = getHibernateTemplate().find(
				"from BusinessYear year order by year.start asc");
		return businessYears;
	}
}
