package cz.evlevel.fbm.hlavacek.david.cc.model.bo.time;

/**
 * Type of a business day. New days are WORKING_DAY or WEEKEND; holidays are set by the user.
 */
public enum EDayType {
	/**
	 * Where one is stored through StringEnumUserType, renaming a constant makes older rows fail to
	 * load.
	 */
	WORKING_DAY, WEEKEND, HOLIDAY
}
