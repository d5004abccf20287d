/*
 * Backs a Swing table with an 11-row, 2-column planning sheet for the cost department and business
 * month currently selected in the model's settings. Column 0 holds localized row labels and column
 * 1 the matching figure of a CostDepartmentBusinessMonth, formatted for the current locale. Once
 * init registers it as a model listener, selection and model-change callbacks re-read the
 * settings, fetch the record through a read command from the Spring context, create it when it is
 * missing, and fire a data change so the table repaints. Edits are not written here; setValueAt
 * hands the record, row and raw value to a controller command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnEditCostDepartmentBusinessMonthInPlanningViewCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.CreateCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

public class MonthlyPlanningTableModel extends AbstractTableModel implements ApplicationContextAware, IModelListener {
	private static final long serialVersionUID = 1L;

	private Model model;
	private String[] columnNames;
	private ApplicationContext applicationContext;
	/**
	 * Record for the current selection. It stays null when the read finds none and the month or
	 * department is missing; column 1 then shows empty strings and no cell is editable.
	 */
	private CostDepartmentBusinessMonth costDepartmentBusinessMonth;
	private Settings settings;
	/**
	 * Used both for message lookups of the row labels and for number formatting in column 1.
	 */
	private Locale locale;

	private Controller controller;

	/**
	 * Needs the model and application context already injected, since both are used at once; the
	 * controller is needed only once an edit arrives.
	 */
	public void init() throws Exception {
		// Registering before the first load means any later selection or model change triggers a
		// reload through updateValue.
		model.addListener(this);
		settings = (Settings) model.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
		locale = (Locale) model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));
		updateValue();
	}

	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
		updateValue();
	}

	/**
	 * Year selection is ignored; a reload happens only on a month, department or model change.
	 */
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
	}

	/**
	 * A locale change only repaints with new labels and number format; the record itself is not
	 * re-read.
	 */
	public void onLocaleSelected(Locale newLocale) {
		locale = newLocale;
		fireTableDataChanged();
	}

	public void onModelChanged() {
		updateValue();
	}

	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {
		updateValue();
	}

	/**
	 * The callbacks ignore their arguments; the current month and department are always taken from
	 * freshly read settings, so their order does not matter.
	 */
	private void updateValue() {
		try {
			settings = (Settings) model.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
			BusinessMonth currentBusinessMonth = settings.getCurrentBusinessMonth();
			CostDepartment currentCostDepartment = settings.getCurrentCostDepartment();
			ReadCostDepartmentBusinessMonthCommand readCostDepartmentBusinessMonthCommand = (ReadCostDepartmentBusinessMonthCommand) applicationContext
					.getBean("readCostDepartmentBusinessMonthCommand");
			readCostDepartmentBusinessMonthCommand.setBusinessMonth(currentBusinessMonth);
			readCostDepartmentBusinessMonthCommand.setCostDepartment(currentCostDepartment);
			costDepartmentBusinessMonth = (CostDepartmentBusinessMonth) model.onAction(readCostDepartmentBusinessMonthCommand);
			// A record is created only when both selections exist. For example, with a month
			// chosen but no department, the field stays null and the value column shows blanks.
			if (costDepartmentBusinessMonth == null && currentBusinessMonth != null && currentCostDepartment != null) {
				CreateCostDepartmentBusinessMonthCommand createCostDepartmentBusinessMonthCommand = (CreateCostDepartmentBusinessMonthCommand) applicationContext
						.getBean("createCostDepartmentBusinessMonthCommand");
				createCostDepartmentBusinessMonthCommand.setBusinessMonth(currentBusinessMonth);
				createCostDepartmentBusinessMonthCommand.setCostDepartment(currentCostDepartment);
				costDepartmentBusinessMonth = (CostDepartmentBusinessMonth) model.onAction(createCostDepartmentBusinessMonthCommand);
			}
			// Fired even when the record is null, so the table clears the old figures.
			fireTableDataChanged();
		} catch (BeansException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The 2 columns and 11 rows must match the switch cases in getValueAt. The row index is also
	 * what the edit command receives to pick the field.
	 */
	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int col) {
		return "";
	}

	public int getRowCount() {
		return 11;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		MessageSource ms = model.getResourceBundle();
		Object value = null;
		DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(locale);
		numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);

		// Labels come from the model's message source in the current locale; a row outside 0 to 10
		// yields null.
		if (columnIndex == 0) {// row label
			switch (rowIndex) {
			case 0:
				value = ms.getMessage("view.planning.department_monthly_planning.percentage_utilisation_of_productive_hours", null, locale);
				break;
			case 1:
				value = ms.getMessage("view.planning.department_monthly_planning.percentage_productive_hours_in_austria", null, locale);
				break;
			case 2:
				value = ms.getMessage("view.planning.department_monthly_planning.amount_travelling_out_of_austria_eur", null, locale);
				break;
			case 3:
				value = ms.getMessage("view.planning.department_monthly_planning.amount_travelling_out_of_austria_czk", null,
						locale);
				break;
			case 4:
				value = ms.getMessage("view.planning.department_monthly_planning.total_known_costs", null, locale);
				break;
			case 5:
				value = ms.getMessage("view.planning.department_monthly_planning.total_depreciations", null, locale);
				break;
			case 6:
				value = ms.getMessage("view.planning.department_monthly_planning.total_umlage_costs", null, locale);
				break;
			case 7:
				value = ms.getMessage("view.planning.department_monthly_planning.average_salary", null, locale);
				break;
			case 8:
				value = ms.getMessage("view.planning.department_monthly_planning.average_number_of_hours_per_day", null, locale);
				break;
			case 9:
				value = ms.getMessage("view.planning.department_monthly_planning.other_revenues", null, locale);
				break;
			case 10:
				value = ms.getMessage(
						"view.planning.department_monthly_planning.average_cost_business_trips_austria_day_eur", null, locale);
				break;
			default:
				value = null;
				break;
			}
		} else if (columnIndex == 1 ) {// value
			// Without a record every value cell is an empty string rather than a formatted zero.
			if(costDepartmentBusinessMonth  == null){
				return "";
			}
			switch (rowIndex) {
			case 0:
				value = costDepartmentBusinessMonth.getUtilisationOfProductiveHoursPercentage();
				break;
			case 1:
				value = costDepartmentBusinessMonth.getProductiveHoursInAustriaPercentage();
				break;
			case 2:
				value = costDepartmentBusinessMonth.getTravellingOutOfAustriaEUR();
				break;
			case 3:
				value = costDepartmentBusinessMonth.getTravellingOutOfAustriaCZK();
				break;
			case 4:
				value = costDepartmentBusinessMonth.getOtherCostsCZK();
				break;
			case 5:
				value = costDepartmentBusinessMonth.getDepreciationsCZK();
				break;
			case 6:
				value = costDepartmentBusinessMonth.getUmlageCostsCZK();
				break;
			case 7:
				value = costDepartmentBusinessMonth.getAverageMonthlySalaryPerPersonCZK();
				break;
			case 8:
				value = costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay();
	
				break;
			case 9:
				value = costDepartmentBusinessMonth.getOtherRevenuesCZK();
				break;
			case 10:
				value = costDepartmentBusinessMonth.getAverageCostsPerDayBusinessTripsAustriaEUR();
				break;
			default:
				value = null;
				break;
			}
			// A missing figure is shown as a formatted 0.0. Any other value is cast to Number, so
			// every getter above must return a numeric type.
			if (value == null) {
				value = numberFormat.format(0.0);
			} else {
				value = numberFormat.format((Number) value);
			}			
		}
		return value;
	}

	public boolean isCellEditable(int row, int col) {
		// Only value cells of a record whose cost department is visible can be edited; labels
		// never can.
		if (col == 1 && costDepartmentBusinessMonth != null && costDepartmentBusinessMonth.getCostDepartment().isVisible()) {
			return true;
		}
		return false;
	}

	/**
	 * The record is not changed here. The command gets the current record, the row index that
	 * selects the field and the value as the editor supplied it. Any refresh comes through
	 * onModelChanged if the controller changes the model.
	 */
	public void setValueAt(Object value, int row, int col) {
		OnEditCostDepartmentBusinessMonthInPlanningViewCommand onEditCostDepartmentBusinessMonthInPlanningViewCommand = (OnEditCostDepartmentBusinessMonthInPlanningViewCommand) applicationContext
				.getBean("onEditCostDepartmentBusinessMonthInPlanningViewCommand");
		onEditCostDepartmentBusinessMonthInPlanningViewCommand.setCostDepartmentBusinessMonth(costDepartmentBusinessMonth);
		onEditCostDepartmentBusinessMonthInPlanningViewCommand.setRow(row);
		onEditCostDepartmentBusinessMonthInPlanningViewCommand.setValue(value);
		controller.onAction(onEditCostDepartmentBusinessMonthInPlanningViewCommand);
	}

	/*************************************************************************************************************************************************************
	 * Getters / Setters
	 ************************************************************************************************************************************************************/
	public Model getModel() {
		return model;
	}

	/**
	 * Swapping the model fires a full table change but does not register this object as its
	 * listener; only init does that.
	 */
	public void setModel(Model model) {
		this.model = model;
		// informuj JTable, ze data se mohla zmenit
		fireTableChanged(new TableModelEvent(this));
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public Settings getSettings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	public CostDepartmentBusinessMonth getCostDepartmentBusinessMonth() {
		return costDepartmentBusinessMonth;
	}

	/**
	 * Setting the record directly bypasses the read-or-create path and fires no table event, so
	 * the view repaints only on the next change notification.
	 */
	public void setCostDepartmentBusinessMonth(CostDepartmentBusinessMonth costDepartmentBusinessMonth) {
		this.costDepartmentBusinessMonth = costDepartmentBusinessMonth;
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

}
