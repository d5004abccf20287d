/*
 * Headcount of one cost department on one day, split into productive and non-productive employees.
 * The counts are Double, so fractional values such as 2.5 are accepted, and both stay 0.0 until
 * set.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;

public class CostDepartmentDay {
	/**
	 * Stays null until set, because nothing in this class assigns it.
	 */
	private Long id;
	private Double productiveEmployees = 0.0; //Unit: employee
	private Double nonProductiveEmployees = 0.0; //Unit: employee
	private Day day;
	private CostDepartment costDepartment;
	
	public Double getProductiveEmployees() {
		return productiveEmployees;
	}
	public void setProductiveEmployees(Double productiveEmployees) {
		this.productiveEmployees = productiveEmployees;
	}
	public Double getNonProductiveEmployees() {
		return nonProductiveEmployees;
	}
	public void setNonProductiveEmployees(Double nonProductiveEmployees) {
		this.nonProductiveEmployees = nonProductiveEmployees;
	}
	public Day getDay() {
		return day;
	}
	public void setDay(Day day) {
		this.day = day;
	}
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
