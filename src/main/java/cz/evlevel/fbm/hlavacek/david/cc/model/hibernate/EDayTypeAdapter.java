package cz.evlevel.fbm.hlavacek.david.cc.model.hibernate;

import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;

/**
 * Informs Hibernate how {@link EDayType} should be stored in the DB and loaded from the DB.
 * 
 */
public class EDayTypeAdapter extends StringEnumUserType<EDayType> {

	/**
	 * Constructor.
	 */
	public EDayTypeAdapter() {
		// Passes the enum class together with every constant, so each EDayType value has a string
		// form to be stored and read back.
		super(EDayType.class, EDayType.values());
	}
}
