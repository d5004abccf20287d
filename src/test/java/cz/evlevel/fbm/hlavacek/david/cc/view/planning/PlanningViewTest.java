/*
 * Drives the planning table models and commands as the planning view does. Stored results are read
 * back through model commands, often after restarting the program on the same database.
 * storedMonth and storedDays look up the settings' current department and month at the time of the
 * call, so they follow whichever select or combo change ran last. Creating a department makes it
 * current and selects its row, which createYearAndDepartments relies on to rename it. Invalid
 * input is expected to surface as a message dialog that ContextTestSupport closes and records.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cz.evlevel.fbm.hlavacek.david.cc.ContextTestSupport;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentCostDepartmentCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.view.time.BusinessYearsComboBoxModel;

import java.util.Calendar;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The planning view's jobs: cost departments and their monthly and daily planning.
 */
public class PlanningViewTest extends ContextTestSupport {

	private CostDepartmentPlanningTableModel departments() {
		return bean("costDepartmentPlanningTableModel");
	}

	private MonthlyPlanningTableModel monthly() {
		return bean("monthlyPlanningTableModel");
	}

	private DailyPlanningTableModel daily() {
		return bean("dailyPlanningTableModel");
	}

	/**
	 * Reads the stored month record of the settings' current department and month, not the one
	 * held by the monthly table model.
	 */
	private CostDepartmentBusinessMonth storedMonth() {
		Settings settings = settings();
		ReadCostDepartmentBusinessMonthCommand read = bean("readCostDepartmentBusinessMonthCommand");
		read.setCostDepartment(settings.getCurrentCostDepartment());
		read.setBusinessMonth(settings.getCurrentBusinessMonth());
		return (CostDepartmentBusinessMonth) run(read);
	}

	@SuppressWarnings("unchecked")
	private List<CostDepartmentDay> storedDays() {
		Settings settings = settings();
		ReadCostDepartmentBusinessDaysForMonthCommand read = bean("readCostDepartmentBusinessDaysForMonthCommand");
		read.setCostDepartment(settings.getCurrentCostDepartment());
		read.setBusinessMonth(settings.getCurrentBusinessMonth());
		return (List<CostDepartmentDay>) run(read);
	}

	/** Creates a business year and a department named as given. */
	private void createYearAndDepartments(String... names) {
		run("onCreateBusinessYearCommand");
		for (String name : names) {
			run("onCreateCostDepartmentCommand");
			departments().setValueAt(name, departments().getIndexOfSelectedRow(), 0);
		}
	}

	private void select(CostDepartment department) {
		OnSelectCurrentCostDepartmentCommand select = bean("onSelectCurrentCostDepartmentCommand");
		select.setNewCurrentCostDepartment(department);
		run(select);
	}

	@Test
	public void newDepartmentBecomesCurrentWithDefaultMonthlyFigures() throws Exception {
		run("onCreateBusinessYearCommand");

		run("onCreateCostDepartmentCommand");

		assertEquals(1, departments().getRowCount());
		assertEquals("New Cost Department", departments().getValueAt(0, 0));
		assertEquals(0, departments().getIndexOfSelectedRow());
		// Eleven monthly rows, each with a non-empty label. Only row 8, hours per person-day,
		// defaults to 8; every other row shows 0 in Czech format.
		assertEquals(11, monthly().getRowCount());
		for (int row = 0; row < 11; row++) {
			assertFalse(((String) monthly().getValueAt(row, 0)).isEmpty());
			assertEquals(row == 8 ? "8,00" : "0,00", monthly().getValueAt(row, 1));
		}
		// After the restart, the current department comes from the stored settings, proving the
		// new department was saved as current.
		restart();
		assertEquals("New Cost Department", settings().getCurrentCostDepartment().getName());
	}

	@Test
	public void editedNameAndDescriptionAreStored() throws Exception {
		createYearAndDepartments("Assembly");

		// Column 1 is the description; the restart checks that both name and description reached
		// the database.
		departments().setValueAt("Welding", 0, 1);
		restart();

		assertEquals("Assembly", departments().getValueAt(0, 0));
		assertEquals("Welding", departments().getValueAt(0, 1));
	}

	@Test
	public void selectedDepartmentIsMarkedAndItsFiguresShown() {
		createYearAndDepartments("A", "B");
		CostDepartment a = departments().getCostDepartments().get(0);
		select(a);
		// Row 0, utilisation, is set for A only; B must then show 0, and switching back to A must
		// show 80 again.
		monthly().setValueAt("80", 0, 1);

		select(departments().getCostDepartments().get(1));
		assertEquals(1, departments().getIndexOfSelectedRow());
		assertEquals("0,00", monthly().getValueAt(0, 1));
		// Both the monthly and the daily table must now hold B's records, not only the selection
		// mark.
		assertEquals("B", monthly().getCostDepartmentBusinessMonth().getCostDepartment().getName());
		assertEquals("B", daily().getCostDepartmentBusinessDays().get(0).getCostDepartment().getName());

		select(a);
		assertEquals(0, departments().getIndexOfSelectedRow());
		assertEquals("80,00", monthly().getValueAt(0, 1));
	}

	@Test
	public void yearAndMonthCombosMakeTheTablesFollowTheMonth() {
		createYearAndDepartments("A");
		// A second year makes the year combo a real choice; element 0 is selected before a month
		// is picked.
		run("onCreateBusinessYearCommand");
		BusinessYearsComboBoxModel years = bean("businessYearsComboBoxModel");
		years.setSelectedItem(years.getElementAt(0));
		BusinessMonthsPlanningListModel months = bean("businessMonthsPlanningListModel");

		// Months are chosen by their Czech names; Listopad, November, has order 1, the month after
		// October.
		months.setSelectedItem("Listopad");

		assertEquals("Listopad", months.getSelectedItem());
		assertEquals(1, settings().getCurrentBusinessMonth().getOrderOfBusinessMonthPerYear());
		// This business month lists 30 days, starting on 23 November.
		assertEquals(30, daily().getRowCount());
		Calendar first = daily().getCostDepartmentBusinessDays().get(0).getDay().getDay();
		assertEquals(Calendar.NOVEMBER, first.get(Calendar.MONTH));
		assertEquals(23, first.get(Calendar.DAY_OF_MONTH));
		// Months compare by id, so the settings' month and the table's month match as the same
		// stored month.
		assertEquals(settings().getCurrentBusinessMonth(), monthly().getCostDepartmentBusinessMonth().getBusinessMonth());
	}

	@Test
	public void monthlyValueIsStoredFormatted() throws Exception {
		createYearAndDepartments("A");

		// Row 7 is the average monthly salary, typed with a Czech decimal comma; it must be stored
		// as 1234.5 and shown again with no-break-space grouping and two decimals.
		monthly().setValueAt("1234,5", 7, 1);
		restart();

		assertEquals(1234.5, storedMonth().getAverageMonthlySalaryPerPersonCZK(), 0.0);
		assertEquals("1\u00a0234,50", monthly().getValueAt(7, 1));
	}

	@Test
	public void eachMonthlyRowSetsItsOwnAttribute() {
		createYearAndDepartments("A");

		// Each row gets row + 1, so a row mapped to the wrong attribute shows up as a wrong number
		// at that row.
		for (int row = 0; row < 11; row++) {
			monthly().setValueAt(String.valueOf(row + 1), row, 1);
		}

		CostDepartmentBusinessMonth month = storedMonth();
		// The array lists the attributes in the monthly table's row order, 0 to 10.
		Double[] values = { month.getUtilisationOfProductiveHoursPercentage(), month.getProductiveHoursInAustriaPercentage(),
				month.getTravellingOutOfAustriaEUR(), month.getTravellingOutOfAustriaCZK(), month.getOtherCostsCZK(),
				month.getDepreciationsCZK(), month.getUmlageCostsCZK(), month.getAverageMonthlySalaryPerPersonCZK(),
				month.getAverageNumberOfWorkingHoursPerPersonDay(), month.getOtherRevenuesCZK(),
				month.getAverageCostsPerDayBusinessTripsAustriaEUR() };
		for (int row = 0; row < 11; row++) {
			assertEquals("row " + row, row + 1, values[row], 0.0);
		}
	}

	@Test
	public void dailyPlanningListsTheMonthsDaysOnceAndStoresCounts() throws Exception {
		createYearAndDepartments("A");
		// The first business month has 33 days; after the restart both the stored list and the
		// table must still hold 33, so no day is listed twice.
		assertEquals(33, daily().getRowCount());

		daily().setValueAt("3", 0, 2);
		// Fractional employee counts are accepted with a comma, stored as 1.5 and shown as 1,50.
		daily().setValueAt("1,5", 0, 3);
		restart();

		List<CostDepartmentDay> days = storedDays();
		assertEquals(33, days.size());
		assertEquals(33, daily().getRowCount());
		assertEquals(3.0, days.get(0).getProductiveEmployees(), 0.0);
		assertEquals(1.5, days.get(0).getNonProductiveEmployees(), 0.0);
		assertEquals("1,50", daily().getValueAt(0, 3));
	}

	@Test
	public void invalidPlanningNumbersShowAnErrorAndStoreNothing() {
		createYearAndDepartments("A");

		// Each bad entry opens a message dialog that the support thread closes and keeps as
		// "title: message". The first and last kept entries are checked because the daily error
		// comes last.
		monthly().setValueAt("abc", 0, 1);
		daily().setValueAt("xyz", 0, 2);

		assertEquals("Unparseable number: \"abc\": Invalid number: abc", dialogs.get(0));
		assertEquals("Unparseable number: \"xyz\": Invalid number: xyz", dialogs.get(dialogs.size() - 1));
		// Both values stay at their default 0 in the database.
		assertEquals(0.0, storedMonth().getUtilisationOfProductiveHoursPercentage(), 0.0);
		assertEquals(0.0, storedDays().get(0).getProductiveEmployees(), 0.0);
	}

	@Test
	public void hidingTheCurrentDepartmentMakesTheFirstRemainingOneCurrent() throws Exception {
		createYearAndDepartments("A", "B");
		// B, created last, is the current department.
		CostDepartment b = settings().getCurrentCostDepartment();

		// Hiding the current department B must make A, the first remaining one, current and select
		// row 0.
		run("onDeleteCurrentCostDepartmentCommand");

		assertEquals(1, departments().getRowCount());
		assertEquals("A", departments().getValueAt(0, 0));
		assertEquals("A", settings().getCurrentCostDepartment().getName());
		assertEquals(0, departments().getIndexOfSelectedRow());

		// Hiding A leaves no visible department, so after the restart the list is empty and the
		// settings hold no current department.
		run("onDeleteCurrentCostDepartmentCommand");
		restart();

		assertEquals(0, departments().getRowCount());
		assertNull(settings().getCurrentCostDepartment());
		// B is read directly through a HibernateTemplate, because the department table no longer
		// lists it; the record must still exist with visible false.
		HibernateTemplate template = new HibernateTemplate((SessionFactory) bean("sessionFactory"));
		assertFalse(template.get(CostDepartment.class, b.getId()).isVisible());
	}
}
