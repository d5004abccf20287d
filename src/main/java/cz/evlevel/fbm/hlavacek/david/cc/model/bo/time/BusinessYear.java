/*
 * Holds one business year: its start and end, its set of months and two hourly rates. No equals or
 * hashCode is declared, so two instances are equal only when they are the same object.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo.time;

import java.util.Calendar;
import java.util.Set;

/**
 * A business year from October to September with its months, in insertion order, and the hourly
 * rates in EUR.
 */
public class BusinessYear {
	private Long id;
	private Calendar start;
	private Calendar end;
	/**
	 * The setter stores the given set itself and the getter hands back that same set, so changes
	 * through either reach this year.
	 */
	private Set<BusinessMonth> months;
	/**
	 * Both rates are boxed Doubles and may be null until they are set.
	 */
	private Double hourlyRate;
	private Double increasedHourlyRate;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	public Set<BusinessMonth> getMonths() {
		return months;
	}
	public void setMonths(Set<BusinessMonth> months) {
		this.months = months;
	}
	public Double getHourlyRate() {
		return hourlyRate;
	}
	public void setHourlyRate(Double hourlyRate) {
		this.hourlyRate = hourlyRate;
	}
	public Double getIncreasedHourlyRate() {
		return increasedHourlyRate;
	}
	public void setIncreasedHourlyRate(Double increasedHourlyRate) {
		this.increasedHourlyRate = increasedHourlyRate;
	}
}
