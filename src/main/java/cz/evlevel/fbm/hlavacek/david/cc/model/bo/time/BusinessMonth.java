/*
 * Holds one month of a business year: its order within the year, its start and end, a CZK-to-EUR
 * exchange rate and its set of days. Once the database id is set, equality and hash code depend
 * only on that id. Two separately loaded objects for the same stored month therefore compare
 * equal, and sets and map keys treat them as one.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo.time;

import java.util.Calendar;
import java.util.Set;

/**
 * A month of a business year; order 0 is October and 11 September. Months are equal by id, and
 * unsaved ones only to themselves.
 */
public class BusinessMonth {
	private Long id;
	private BusinessYear businessYear;
	private int orderOfBusinessMonthPerYear;
	private Calendar start;
	private Calendar end;
	/**
	 * A boxed Double, so it can be null; any caller that unboxes it needs a rate set first.
	 */
	private Double exchangeRateCZK2EUR;
	private Set<Day> days;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public BusinessYear getBusinessYear() {
		return businessYear;
	}
	public void setBusinessYear(BusinessYear businessYear) {
		this.businessYear = businessYear;
	}
	public int getOrderOfBusinessMonthPerYear() {
		return orderOfBusinessMonthPerYear;
	}
	public void setOrderOfBusinessMonthPerYear(int orderOfBusinessMonthPerYear) {
		this.orderOfBusinessMonthPerYear = orderOfBusinessMonthPerYear;
	}
	public Calendar getStart() {
		return start;
	}
	public void setStart(Calendar start) {
		this.start = start;
	}
	public Calendar getEnd() {
		return end;
	}
	public void setEnd(Calendar end) {
		this.end = end;
	}
	public Double getExchangeRateCZK2EUR() {
		return exchangeRateCZK2EUR;
	}
	public void setExchangeRateCZK2EUR(Double exchangeRateCZK2EUR) {
		this.exchangeRateCZK2EUR = exchangeRateCZK2EUR;
	}
	public Set<Day> getDays() {
		return days;
	}
	public void setDays(Set<Day> days) {
		this.days = days;
	}
	@Override
	public boolean equals(Object other) {
		// A month without an id, or any object that is not a month, falls back to identity; two
		// new months with null ids and the same order are still unequal.
		if (id == null || !(other instanceof BusinessMonth)) {
			return this == other;
		}
		return id.equals(((BusinessMonth) other).getId());
	}
	@Override
	public int hashCode() {
		// Follows equals: a month with id 5 hashes as the Long 5, and an unsaved one by identity,
		// so any two equal months share a hash.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
}
