/*
 * Holds, as string constants, the names that identify the command executor and each command, split
 * into controller commands and model commands. Where the command class is shown, the value is its
 * simple class name with the first letter lowercased; for example, OnCreateBusinessYearCommand
 * gives "onCreateBusinessYearCommand". Each value has to be distinct so that one name points to
 * one command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command;

/**
 * All command names should be here. This helps you to create only one instance
 * and than injects this singleton into your AbstractControllerCommand sub-class
 * via Springs IoC.
 * 
 * Don't forget to define a singleton command in applicationContext.xml!
 * 
 * 
 */
public interface ICommandConstants
{
    //command executor
    public static final String COMMAND_EXECUTOR = "commandExecutor";
    
    //controller commands - actions on Controller
    public static final String COMMAND_CONTROLLER_ON_START_APPLICATION = "onStartApplicationCommand";
    public static final String COMMAND_CONTROLLER_ON_STOP_APPLICATION = "onStopApplicationCommand";
    /**
     * The value identifies the command, not the constant's name: here it is
     * "onSelectLanguageCommand", although the constant speaks of changing the language.
     */
    public static final String COMMAND_CONTROLLER_ON_CHANGE_LANGUAGE = "onSelectLanguageCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_TIME_VIEW = "onSelectTimeViewCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_PLANNING_VIEW = "onSelectPlanningViewCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_CALCULATION_VIEW = "onSelectCalculationViewCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_CURRENT_BUSINESS_YEAR = "onSelectCurrentBusinessYearCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_CURRENT_BUSINESS_MONTH = "onSelectCurrentBusinessMonthCommand";
    public static final String COMMAND_CONTROLLER_ON_SELECT_CURRENT_COST_DEPARTMENT = "onSelectCurrentCostDepartmentCommand";
    public static final String COMMAND_CONTROLLER_ON_EDIT_BUSINESS_MONTH_IN_TIME_VIEW = "onEditBusinessMonthInTimeViewCommand";
    public static final String COMMAND_CONTROLLER_ON_EDIT_BUSINESS_DAY_IN_TIME_VIEW = "onEditBusinessDayInTimeViewCommand";
    public static final String COMMAND_CONTROLLER_ON_EDIT_COST_DEPARTMENT_IN_PLANNING_VIEW = "onEditCostDepartmentInPlanningViewCommand";
    public static final String COMMAND_CONTROLLER_ON_EDIT_COST_DEPARTMENT_BUSINESS_MONTH_IN_PLANNING_VIEW = "onEditCostDepartmentBusinessMonthInPlanningViewCommand";
    public static final String COMMAND_CONTROLLER_ON_EDIT_COST_DEPARTMENT_BUSINESS_DAY_IN_PLANNING_VIEW = "onEditCostDepartmentBusinessDayInPlanningViewCommand";
    public static final String COMMAND_CONTROLLER_ON_CREATE_NEW_BUSINESS_YEAR = "onCreateBusinessYearCommand";
    public static final String COMMAND_CONTROLLER_ON_CREATE_NEW_COST_DEPARTMENT = "onCreateCostDepartmentCommand";
    /**
     * This value matches OnDeleteCurrentCostDepartmentCommand. That command deletes the current
     * cost department from the settings, then makes the first remaining department current, or
     * sets none when the list is empty.
     */
    public static final String COMMAND_CONTROLLER_ON_DELETE_CURRENT_COST_DEPARTMENT = "onDeleteCurrentCostDepartmentCommand";
    public static final String COMMAND_CONTROLLER_ON_UPDATE_HOURLY_RATE = "onUpdateHourlyRateCommand";
    public static final String COMMAND_CONTROLLER_ON_SHOW_STATISTICS = "onShowStatisticsCommand";
    /**
     * As with the language entry, the value "onShowAboutCommand" is worded differently from the
     * constant's name.
     */
    public static final String COMMAND_CONTROLLER_ON_ABOUT = "onShowAboutCommand";
    public static final String COMMAND_CONTROLLER_ON_COPY_CHART_TO_CLIPBOARD = "onCopyChartToClipboardCommand";
    
    // model commands - actions on Model
    public static final String COMMAND_MODEL_READ_SETTINGS = "readSettingsCommand";
    /**
     * Model command names begin with read, update or create, and controller command names begin
     * with "on".
     */
    public static final String COMMAND_MODEL_READ_LOCALE = "readLocaleCommand";
    public static final String COMMAND_MODEL_READ_BUSINESS_YEARS = "readBusinessYearsCommand";
    public static final String COMMAND_MODEL_READ_BUSINESS_MONTHS = "readBusinessMonthsCommand";
    public static final String COMMAND_MODEL_READ_BUSINESS_DAYS = "readBusinessDaysCommand";
    public static final String COMMAND_MODEL_READ_COST_DEPARTMENTS = "readCostDepartmentsCommand";
    public static final String COMMAND_MODEL_READ_COST_DEPARTMENT_BUSINESS_MONTH = "readCostDepartmentBusinessMonthCommand";
    /**
     * The value uses "Days" in the plural where the constant's name says DAY.
     */
    public static final String COMMAND_MODEL_READ_COST_DEPARTMENT_BUSINESS_DAY_FOR_MONTH = "readCostDepartmentBusinessDaysForMonthCommand";
    public static final String COMMAND_MODEL_UPDATE_BUSINESS_MONTH  = "updateBusinessMonthCommand";
    /**
     * This value matches UpdateBusinessDayCommand, which stores a Day whose type was changed in
     * the time view.
     */
    public static final String COMMAND_MODEL_UPDATE_BUSINESS_DAY  = "updateBusinessDayCommand";
    public static final String COMMAND_MODEL_UPDATE_COST_DEPARTMENT  = "updateCostDepartmentCommand";
    public static final String COMMAND_MODEL_UPDATE_COST_DEPARTMENT_BUSINESS_MONTH  = "updateCostDepartmentBusinessMonthCommand";
    /**
     * This value matches CreateCostDepartmentBusinessMonthCommand. The create-cost-department
     * controller command fills it with the current business month and the new department and runs
     * it directly, not through the controller.
     */
    public static final String COMMAND_MODEL_CREATE_COST_DEPARTMENT_BUSINESS_MONTH  = "createCostDepartmentBusinessMonthCommand";
    public static final String COMMAND_MODEL_CREATE_COST_DEPARTMENT_BUSINESS_DAY_FOR_MONTH  = "createCostDepartmentBusinessDaysForMonthCommand";
    
    
}
