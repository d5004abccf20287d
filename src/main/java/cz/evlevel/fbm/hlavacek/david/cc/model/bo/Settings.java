/*
 * Holds the current selections: the locale language plus the current business year, business month
 * and cost department, which are the same choices that IModelListener reports as selected.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

public class Settings {
	private Long id;
	private String localeLanguage;
	private BusinessYear currentBusinessYear;
	private BusinessMonth currentBusinessMonth;
	private CostDepartment currentCostDepartment;
	/**
	 * getLocaleString/setLocaleString and getLocaleLanguage/setLocaleLanguage read and write the
	 * same localeLanguage field, so a value set through one pair shows through the other: for
	 * example, setLocaleString("en") makes getLocaleLanguage() return "en".
	 */
	public String getLocaleString() {
		return localeLanguage;
	}
	public void setLocaleString(String localeString) {
		this.localeLanguage = localeString;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getLocaleLanguage() {
		return localeLanguage;
	}
	public void setLocaleLanguage(String localeLanguage) {
		this.localeLanguage = localeLanguage;
	}
	public BusinessYear getCurrentBusinessYear() {
		return currentBusinessYear;
	}
	public void setCurrentBusinessYear(BusinessYear currentBusinessYear) {
		this.currentBusinessYear = currentBusinessYear;
	}
	public BusinessMonth getCurrentBusinessMonth() {
		return currentBusinessMonth;
	}
	public void setCurrentBusinessMonth(BusinessMonth currentBusinessMonth) {
		this.currentBusinessMonth = currentBusinessMonth;
	}
	public CostDepartment getCurrentCostDepartment() {
		return currentCostDepartment;
	}
	public void setCurrentCostDepartment(CostDepartment currentCostDepartment) {
		this.currentCostDepartment = currentCostDepartment;
	}
}
