package cz.evlevel.fbm.hlavacek.david.cc;

import java.awt.Color;
import java.text.DateFormat;

/**
 * Global application constants
 * 
 */
public interface IConstants
{
    /**
     * Path of context file with bean declared in it
     */
    public static final String SPRING_CLASSPATH_CONTEXT = "/cz/evlevel/fbm/hlavacek/david/cc/applicationContext.xml";
    /**
     * Name of application's main controller bean (describing MVC)
     */
    public static final String SPRING_BEAN_CONTROLLER = "controller";
    
    //I18N
    public static final String LANGUAGE_CODE_CZECH = "cs";
    /**
     * Two-letter ISO 639 codes, suitable for building a java.util.Locale; cs, en and de are the
     * languages offered.
     */
    public static final String LANGUAGE_CODE_ENGLISH = "en";
    public static final String LANGUAGE_CODE_GERMAN = "de";
    
    /**
     * DecimalFormat pattern: grouping every three digits and always two decimals, so 1234567.5
     * renders as 1,234,567.50 in an English locale.
     */
    public static final String REAL_NUMBER_PATTERN = "###,###,##0.00";
    
    /**
     * Background used to highlight the selected table row.
     */
    public static final Color TABLE_ROW_SELECTION_COLOR = Color.ORANGE;
    
    /**
     * Date formatting style
     */
    public static final int FORMAT_DATE = DateFormat.MEDIUM;
    	
	/**
	 * Health and social insurance costs constant
	 */
    public static final Double HEALTH_SOCIAL_INSURANCE_COSTS = 0.35; 
    
	/**
	 * Average number of working hours per person/day
	 */
    public static final Double AVERAGE_NUMBER_OF_WORKING_HOURS_PER_PERSON_DAY = 8d; 
    
    
    /**
     * Bonus of hourly rate for non-working days
     */
    public static final Double BONUS_NON_WORKING_DAY = 1.25; 
    
	/**
	 * Cost of 1 day on business trips in Austria in EURO
	 * It is used for counting of business trips costs.
	 * This constant should be part of "Cost Department" Business Object
	 * for future modifications.
	 */
    public static final Double COST_OF_ONE_DAY_ON_BUSINESS_TRIPS_IN_AUSTRIA_EUR = 100d;
}
