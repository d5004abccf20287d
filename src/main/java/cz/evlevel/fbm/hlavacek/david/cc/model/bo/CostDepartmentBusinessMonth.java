/*
 * Monthly cost and planning figures of one cost department in one business month, holding the
 * department and the month as references. Amounts are kept in CZK or EUR and shares as
 * percentages. Every figure starts at 0.0, except working hours per person and day, which starts
 * from a shared constant. The getters return the stored values unchanged, except for other costs
 * and depreciations, which turn null into 0.0.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

public class CostDepartmentBusinessMonth {
	/**
	 * A boxed Long, so a record not yet given an id reads as null.
	 */
	private Long id;
	private Double utilisationOfProductiveHoursPercentage = 0.0; //Unit: percentage
	private Double productiveHoursInAustriaPercentage = 0.0; //Unit: percentage
	/**
	 * Out-of-Austria travel is kept in separate EUR and CZK fields; nothing here converts one into
	 * the other, so each must be set on its own.
	 */
	private Double travellingOutOfAustriaEUR = 0.0; //Unit: euro
	private Double travellingOutOfAustriaCZK = 0.0; //Unit: czk
	private Double otherCostsCZK = 0.0;
	private Double depreciationsCZK = 0.0;
	private Double umlageCostsCZK = 0.0;
	private Double averageCostsPerDayBusinessTripsAustriaEUR = 0.0;
	private Double averageMonthlySalaryPerPersonCZK = 0.0;
	/**
	 * Taken from a shared constant so a new record already carries an hours figure, while all
	 * other figures begin at zero.
	 */
	private Double averageNumberOfWorkingHoursPerPersonDay = IConstants.AVERAGE_NUMBER_OF_WORKING_HOURS_PER_PERSON_DAY;
	private Double otherRevenuesCZK = 0.0;
	private CostDepartment costDepartment;
	private BusinessMonth businessMonth;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Double getUtilisationOfProductiveHoursPercentage() {
		return utilisationOfProductiveHoursPercentage;
	}
	/**
	 * Setters accept null, and for every field except other costs and depreciations the getter
	 * then returns null, so unboxing that value into a double throws NullPointerException.
	 */
	public void setUtilisationOfProductiveHoursPercentage(
			Double utilisationOfProductiveHoursPercentage) {
		this.utilisationOfProductiveHoursPercentage = utilisationOfProductiveHoursPercentage;
	}
	public Double getProductiveHoursInAustriaPercentage() {
		return productiveHoursInAustriaPercentage;
	}
	public void setProductiveHoursInAustriaPercentage(
			Double productiveHoursInAustriaPercentage) {
		this.productiveHoursInAustriaPercentage = productiveHoursInAustriaPercentage;
	}
	public Double getTravellingOutOfAustriaEUR() {
		return travellingOutOfAustriaEUR;
	}
	public void setTravellingOutOfAustriaEUR(Double travellingOutOfAustriaEUR) {
		this.travellingOutOfAustriaEUR = travellingOutOfAustriaEUR;
	}
	public Double getTravellingOutOfAustriaCZK() {
		return travellingOutOfAustriaCZK;
	}
	public void setTravellingOutOfAustriaCZK(Double travellingOutOfAustriaCZK) {
		this.travellingOutOfAustriaCZK = travellingOutOfAustriaCZK;
	}
	public Double getOtherCostsCZK() {
		// Example: after setOtherCostsCZK(null) this returns 0.0, so a cost sum can add it without
		// a null check, whereas setUmlageCostsCZK(null) gets no such protection.
		return otherCostsCZK == null?0.0:otherCostsCZK;
	}
	public void setOtherCostsCZK(Double otherCostsCZK) {
		this.otherCostsCZK = otherCostsCZK;
	}
	public Double getDepreciationsCZK() {
		return depreciationsCZK == null?0.0:depreciationsCZK;
	}
	public void setDepreciationsCZK(Double depreciationsCZK) {
		this.depreciationsCZK = depreciationsCZK;
	}
	public Double getUmlageCostsCZK() {
		return umlageCostsCZK;
	}
	public void setUmlageCostsCZK(Double umlageCostsCZK) {
		this.umlageCostsCZK = umlageCostsCZK;
	}
	public Double getAverageMonthlySalaryPerPersonCZK() {
		return averageMonthlySalaryPerPersonCZK;
	}
	public void setAverageMonthlySalaryPerPersonCZK(
			Double averageMonthlySalaryPerPersonCZK) {
		this.averageMonthlySalaryPerPersonCZK = averageMonthlySalaryPerPersonCZK;
	}
	public Double getOtherRevenuesCZK() {
		return otherRevenuesCZK;
	}
	public void setOtherRevenuesCZK(Double otherRevenuesCZK) {
		this.otherRevenuesCZK = otherRevenuesCZK;
	}
	public CostDepartment getCostDepartment() {
		return costDepartment;
	}
	public void setCostDepartment(CostDepartment costDepartment) {
		this.costDepartment = costDepartment;
	}
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}
	public Double getAverageNumberOfWorkingHoursPerPersonDay() {
		return averageNumberOfWorkingHoursPerPersonDay;
	}
	public void setAverageNumberOfWorkingHoursPerPersonDay(
			Double averageNumberOfWorkingHoursPerPersonDay) {
		this.averageNumberOfWorkingHoursPerPersonDay = averageNumberOfWorkingHoursPerPersonDay;
	}
	public Double getAverageCostsPerDayBusinessTripsAustriaEUR() {
		return averageCostsPerDayBusinessTripsAustriaEUR;
	}
	public void setAverageCostsPerDayBusinessTripsAustriaEUR(
			Double averageCostsPerDayBusinessTripsAustriaEUR) {
		this.averageCostsPerDayBusinessTripsAustriaEUR = averageCostsPerDayBusinessTripsAustriaEUR;
	}
}
