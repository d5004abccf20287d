/*
 * Tests the time view against a running context from ContextTestSupport, driving it through named
 * beans, commands, and buttons and text fields found by walking the Swing component tree. Each
 * test first creates a business year, usually with the "onCreateBusinessYearCommand" bean, and
 * then checks the month and day table models and the current year and month kept in settings().
 * Tests that call restart() before asserting check values read back after the restart rather than
 * values held in memory. Errors are checked through the dialogs list, which collects the shown
 * messages in order.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cz.evlevel.fbm.hlavacek.david.cc.ContextTestSupport;
import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnUpdateHourlyRateCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadBusinessDaysCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.Day;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;
import cz.evlevel.fbm.hlavacek.david.cc.view.JTableCC;

import java.awt.Component;
import java.awt.Container;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The time view's jobs: business years with their months and days, hourly rates, month and day
 * edits.
 */
public class TimeViewTest extends ContextTestSupport {

	/** Start and end of each business month as {year offset, month, day} pairs. */
	private static final int[][] MONTH_DATES = {
			{ 0, Calendar.OCTOBER, 21, 0, Calendar.NOVEMBER, 22 }, { 0, Calendar.NOVEMBER, 23, 0, Calendar.DECEMBER, 22 },
			{ 0, Calendar.DECEMBER, 23, 1, Calendar.JANUARY, 13 }, { 1, Calendar.JANUARY, 14, 1, Calendar.FEBRUARY, 23 },
			{ 1, Calendar.FEBRUARY, 24, 1, Calendar.MARCH, 21 }, { 1, Calendar.MARCH, 22, 1, Calendar.APRIL, 20 },
			{ 1, Calendar.APRIL, 21, 1, Calendar.MAY, 21 }, { 1, Calendar.MAY, 22, 1, Calendar.JUNE, 20 },
			{ 1, Calendar.JUNE, 21, 1, Calendar.JULY, 20 }, { 1, Calendar.JULY, 21, 1, Calendar.AUGUST, 23 },
			{ 1, Calendar.AUGUST, 24, 1, Calendar.SEPTEMBER, 21 }, { 1, Calendar.SEPTEMBER, 22, 1, Calendar.OCTOBER, 20 } };

	/**
	 * Expected cell text is built with this Czech medium format, so assertions match the models'
	 * strings under the JVM's own Czech locale data.
	 */
	private static final DateFormat CZECH_DATE = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale("cs"));

	/** The year in which the business year holding today starts. */
	private static int startYearOfToday() {
		// A business year runs from October to September, so it starts in the current calendar
		// year only from October on.
		Calendar today = Calendar.getInstance();
		// Calendar months are zero-based constants in calendar order, so the comparison holds: in
		// March 2025 this gives 2024, in November 2025 it gives 2025.
		return today.get(Calendar.MONTH) >= Calendar.OCTOBER ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1;
	}

	private BusinessMonthsTimeTableModel months() {
		return bean("businessMonthsTimeTableModel");
	}

	private BusinessYearsComboBoxModel years() {
		return bean("businessYearsComboBoxModel");
	}

	@SuppressWarnings("unchecked")
	private List<Day> daysOf(BusinessMonth month) {
		// The command needs both the month and its owning year set before it runs; run returns an
		// untyped result, hence the unchecked cast.
		ReadBusinessDaysCommand read = bean("readBusinessDaysCommand");
		read.setBusinessMonth(month);
		read.setBusinessYear(month.getBusinessYear());
		return (List<Day>) run(read);
	}

	/**
	 * Depth-first search over the whole tree: a matching component is added before its own
	 * descendants, in getComponents order. Tests that take fields.get(0) and get(1) rely on this
	 * order.
	 */
	private static List<Component> components(Container container, Class<?> type) {
		List<Component> found = new ArrayList<Component>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(component);
			}
			// Swing components are themselves Containers, so the search also descends into matched
			// components.
			if (component instanceof Container) {
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}

	/**
	 * Returns the first button whose label equals the text exactly.
	 */
	private JButton button(String text) {
		for (Component button : components((TimeView) bean("timeView"), JButton.class)) {
			if (text.equals(((JButton) button).getText())) {
				return (JButton) button;
			}
		}
		// A missing button fails the test with its label instead of a later NullPointerException.
		throw new AssertionError("no button " + text);
	}

	/**
	 * month is a zero-based Calendar constant such as Calendar.OCTOBER, compared directly with the
	 * MONTH field.
	 */
	private static void assertDate(int year, int month, int day, Calendar actual) {
		assertEquals(year, actual.get(Calendar.YEAR));
		assertEquals(month, actual.get(Calendar.MONTH));
		assertEquals(day, actual.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void newBusinessYearHoldsTodayAndBecomesCurrentThenTheNextFollows() {
		int startYear = startYearOfToday();
		JButton newButton = button("Nový");

		// The first click creates the business year holding today and selects it, so the first
		// month becomes current.
		newButton.doClick();

		assertEquals(startYear + "/" + (startYear + 1), years().getSelectedItem());
		assertEquals(12, months().getRowCount());
		assertEquals("Říjen", months().getValueAt(0, 0));
		assertEquals("Září", months().getValueAt(11, 0));
		assertEquals(CZECH_DATE.format(months().getBusinessMonths().get(0).getStart().getTime()), months().getValueAt(0, 1));
		// A new month has an exchange rate of zero, shown with two decimals and a Czech decimal
		// comma.
		assertEquals("0,00", months().getValueAt(0, 3));
		assertEquals(months().getBusinessMonths().get(0), settings().getCurrentBusinessMonth());
		BusinessDaysTimeTableModel days = bean("businessDaysTimeTableModel");
		// The first month runs from 21 October to 22 November inclusive: 11 October days (21 to
		// 31) plus 22 November days give 33 rows.
		assertEquals(33, days.getRowCount());
		assertEquals(CZECH_DATE.format(months().getBusinessMonths().get(0).getStart().getTime()), days.getValueAt(0, 1));

		// A second click creates the year after the newest one and selects it, so two years are
		// listed.
		newButton.doClick();

		assertEquals((startYear + 1) + "/" + (startYear + 2), years().getSelectedItem());
		assertEquals(2, years().getSize());
		assertDate(startYear + 1, Calendar.OCTOBER, 21, months().getBusinessMonths().get(0).getStart());
	}

	@Test
	public void newBusinessYearHasTheFixedMonthDatesAndOneTypedDayPerDate() throws Exception {
		int startYear = startYearOfToday();
		run("onCreateBusinessYearCommand");
		// The restart makes the assertions check stored data, not the objects created in memory.
		restart();

		List<BusinessMonth> businessMonths = months().getBusinessMonths();
		BusinessYear year = settings().getCurrentBusinessYear();
		assertDate(startYear, Calendar.SEPTEMBER, 30, year.getStart());
		assertDate(startYear + 1, Calendar.SEPTEMBER, 30, year.getEnd());
		assertEquals(12, businessMonths.size());
		for (int i = 0; i < 12; i++) {
			int[] dates = MONTH_DATES[i];
			BusinessMonth month = businessMonths.get(i);
			assertEquals(i, month.getOrderOfBusinessMonthPerYear());
			assertDate(startYear + dates[0], dates[1], dates[2], month.getStart());
			assertDate(startYear + dates[3], dates[4], dates[5], month.getEnd());

			// Walks a clone day by day alongside the stored days, so each day must follow the
			// previous one with no gaps or duplicates.
			Calendar expected = (Calendar) month.getStart().clone();
			for (Day day : daysOf(month)) {
				assertDate(expected.get(Calendar.YEAR), expected.get(Calendar.MONTH), expected.get(Calendar.DAY_OF_MONTH), day.getDay());
				int weekday = expected.get(Calendar.DAY_OF_WEEK);
				boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
				// Only Saturday and Sunday count as weekend; every other new day is a working day.
				assertEquals(weekend ? EDayType.WEEKEND : EDayType.WORKING_DAY, day.getType());
				expected.add(Calendar.DAY_OF_MONTH, 1);
			}
			// Stepping back once gives the last date visited, which must equal the month end, so
			// the days cover exactly start to end.
			expected.add(Calendar.DAY_OF_MONTH, -1);
			assertDate(startYear + dates[3], dates[4], dates[5], expected);
		}
	}

	@Test
	public void selectingAYearShowsItsMonthsWithTheFirstCurrent() {
		int startYear = startYearOfToday();
		run("onCreateBusinessYearCommand");
		run("onCreateBusinessYearCommand");

		// Selecting the older of the two created years must reload its months and make its first
		// month current.
		years().setSelectedItem(startYear + "/" + (startYear + 1));

		assertEquals(startYear + "/" + (startYear + 1), years().getSelectedItem());
		assertDate(startYear, Calendar.OCTOBER, 21, months().getBusinessMonths().get(0).getStart());
		assertEquals(months().getBusinessMonths().get(0), settings().getCurrentBusinessMonth());
		assertEquals(settings().getCurrentBusinessYear().getId(), months().getBusinessMonths().get(0).getBusinessYear().getId());
	}

	@Test
	public void selectingAMonthMarksItsRowAndShowsItsDays() {
		run("onCreateBusinessYearCommand");
		BusinessMonth november = months().getBusinessMonths().get(1);
		OnSelectCurrentBusinessMonthCommand select = bean("onSelectCurrentBusinessMonthCommand");
		select.setNewCurrentBusinessMonth(november);

		// Selecting a month marks its row and reloads the day table for it.
		run(select);

		assertEquals(1, months().getIndexOfSelectedRow());
		JTableCC table = (JTableCC) components((TimeView) bean("timeView"), JTableCC.class).get(0);
		// prepareRenderer yields the colour actually painted: the selected row gets the selection
		// colour and the other rows keep the table background.
		assertEquals(IConstants.TABLE_ROW_SELECTION_COLOR, table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground());
		assertEquals(table.getBackground(), table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0).getBackground());
		assertEquals(november, settings().getCurrentBusinessMonth());
		BusinessDaysTimeTableModel days = bean("businessDaysTimeTableModel");
		// November's business month runs from 23 November to 22 December: 8 plus 22 gives 30 days.
		assertEquals(30, days.getRowCount());
		assertEquals(CZECH_DATE.format(november.getStart().getTime()), days.getValueAt(0, 1));
	}

	@Test
	public void hourlyRatesAreStoredAndShownInTheCurrentLanguage() throws Exception {
		run("onCreateBusinessYearCommand");
		List<Component> fields = components((TimeView) bean("timeView"), JTextField.class);
		JTextField hourlyRate = (JTextField) fields.get(0);
		JTextField increasedRate = (JTextField) fields.get(1);

		hourlyRate.setText("1234,5");
		// postActionEvent fires the field's action listeners as pressing Enter would, which stores
		// each rate on its own.
		hourlyRate.postActionEvent();
		increasedRate.setText("1500");
		increasedRate.postActionEvent();
		restart();

		BusinessYear year = settings().getCurrentBusinessYear();
		assertEquals(1234.5, year.getHourlyRate(), 0.0);
		assertEquals(1500.0, year.getIncreasedHourlyRate(), 0.0);
		fields = components((TimeView) bean("timeView"), JTextField.class);
		// Read back in Czech format with a no-break space as thousands separator and two decimals:
		// 1234.5 is shown as 1 234,50.
		assertEquals("1\u00a0234,50", ((JTextField) fields.get(0)).getText());
		assertEquals("1\u00a0500,00", ((JTextField) fields.get(1)).getText());

		((JTextField) fields.get(0)).setText("1,5");
		((JTextField) fields.get(1)).setText("2,5");
		// The Save button stores both fields at once, without action events on them.
		button("Uložit").doClick();
		assertEquals(1.5, settings().getCurrentBusinessYear().getHourlyRate(), 0.0);
		assertEquals(2.5, settings().getCurrentBusinessYear().getIncreasedHourlyRate(), 0.0);
	}

	@Test
	public void editedMonthDatesAndRateAreStored() throws Exception {
		run("onCreateBusinessYearCommand");
		Calendar newStart = (Calendar) months().getBusinessMonths().get(0).getStart().clone();
		newStart.add(Calendar.DAY_OF_MONTH, -1);

		// Column 1 holds the start date; moving 21 October one day back gives 20 October.
		months().setValueAt(CZECH_DATE.format(newStart.getTime()), 0, 1);
		// Column 3 holds the CZK to EUR rate, parsed with a decimal comma: 25,5 is stored as 25.5
		// and shown as 25,50.
		months().setValueAt("25,5", 0, 3);
		restart();

		BusinessMonth october = months().getBusinessMonths().get(0);
		assertDate(newStart.get(Calendar.YEAR), Calendar.OCTOBER, 20, october.getStart());
		assertEquals(25.5, october.getExchangeRateCZK2EUR(), 0.0);
		assertEquals("25,50", months().getValueAt(0, 3));
	}

	@Test
	public void invalidNumbersAndDatesShowAnErrorAndStoreNothing() throws Exception {
		run("onCreateBusinessYearCommand");
		OnUpdateHourlyRateCommand update = bean("onUpdateHourlyRateCommand");
		update.setValueHourlyRate("abc");

		// A rate that fails to parse makes the command return null after showing the first dialog.
		assertNull(run(update));
		// Column 2 holds the end date; both bad cells show a dialog with the parser message
		// followed by the rejected text.
		months().setValueAt("xx", 0, 2);
		months().setValueAt("abc", 0, 3);

		assertEquals(3, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).endsWith(": Exception"));
		assertEquals("Unparseable date: \"xx\": Invalid date: xx", dialogs.get(1));
		assertEquals("Unparseable number: \"abc\": Invalid number: abc", dialogs.get(2));
		restart();
		// After the restart nothing was stored: the rate stays null, October still ends on 22
		// November and its rate stays zero.
		assertNull(settings().getCurrentBusinessYear().getHourlyRate());
		BusinessMonth october = months().getBusinessMonths().get(0);
		assertDate(startYearOfToday(), Calendar.NOVEMBER, 22, october.getEnd());
		assertEquals(0.0, october.getExchangeRateCZK2EUR(), 0.0);
	}

	@Test
	public void editedDayTypeIsStoredAndShown() {
		run("onCreateBusinessYearCommand");
		BusinessDaysTimeTableModel days = bean("businessDaysTimeTableModel");

		// Column 2 of the day table holds the day type; the change is read back both from the
		// model and through a fresh read command.
		days.setValueAt(EDayType.HOLIDAY, 0, 2);

		assertEquals(EDayType.HOLIDAY, days.getValueAt(0, 2));
		assertEquals(EDayType.HOLIDAY, daysOf(months().getBusinessMonths().get(0)).get(0).getType());
	}
}
