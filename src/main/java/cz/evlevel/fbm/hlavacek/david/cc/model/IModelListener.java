/*
 * Callbacks that Model fires on each registered listener: one for a general change, and one each
 * for a newly selected locale, business year, business month and cost department.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.Locale;

public interface IModelListener {
	public void onModelChanged();

	public void onLocaleSelected(Locale newLocale);
	
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear);
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth);

	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment);
}
