/*
 * Ties one calendar date to its business month and gives it a day type; without its own equals,
 * days compare by identity.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model.bo.time;

import java.util.Calendar;

/**
 * One date of a business month with its type.
 */
public class Day {
	private Long id;
	private Calendar day;
	/**
	 * Back-reference to the owning month; the month's days set holds the other direction, and each
	 * side is set on its own.
	 */
	private BusinessMonth businessMonth;
	private EDayType type;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Calendar getDay() {
		return day;
	}
	public void setDay(Calendar day) {
		this.day = day;
	}
	public BusinessMonth getBusinessMonth() {
		return businessMonth;
	}
	public void setBusinessMonth(BusinessMonth businessMonth) {
		this.businessMonth = businessMonth;
	}
	public EDayType getType() {
		return type;
	}
	public void setType(EDayType type) {
		this.type = type;
	}
}
