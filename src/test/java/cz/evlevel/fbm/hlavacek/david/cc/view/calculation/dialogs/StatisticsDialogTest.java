/*
 * Before each test, a business year, rates, an exchange rate, one department and a daily and
 * monthly plan are entered through the same table models and commands the views use. Each test
 * then presses one calculation-view button and reads the chart's dataset and subtitles. Expected
 * figures are worked out by hand from that plan. Labels are in Czech, the default language, and
 * numbers use Czech format with comma decimals and no-break-space grouping. The last test copies
 * the EBIT chart through its popup menu and reads the image back from the system clipboard.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.evlevel.fbm.hlavacek.david.cc.ContextTestSupport;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnUpdateHourlyRateCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;
import cz.evlevel.fbm.hlavacek.david.cc.view.calculation.CalculationView;
import cz.evlevel.fbm.hlavacek.david.cc.view.planning.DailyPlanningTableModel;
import cz.evlevel.fbm.hlavacek.david.cc.view.planning.MonthlyPlanningTableModel;
import cz.evlevel.fbm.hlavacek.david.cc.view.time.BusinessMonthsTimeTableModel;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.Before;
import org.junit.Test;

/**
 * The calculation view's charts of the current department and month, from a known set of planning
 * data, and copying a chart to the clipboard.
 */
public class StatisticsDialogTest extends ContextTestSupport {

	/** Working days of the current month. */
	private int workingDays;

	/**
	 * Rates 100 and 120 EUR/hour at 25 CZK/EUR; 80 % utilisation, 50 % of it in Austria; trips cost
	 * 80 EUR a day; the month's salary is 1,000 CZK per working day. The first working day has two
	 * productive and one non-productive employee, the first other day one of each.
	 */
	@Before
	public void enterPlanningData() {
		run("onCreateBusinessYearCommand");
		OnUpdateHourlyRateCommand rates = bean("onUpdateHourlyRateCommand");
		// Rates are passed as text, as a user types them into the view.
		rates.setValueHourlyRate("100");
		rates.setValueIncreasedHourlyRate("120");
		run(rates);
		((BusinessMonthsTimeTableModel) bean("businessMonthsTimeTableModel")).setValueAt("25", 0, 3);
		run("onCreateCostDepartmentCommand");

		DailyPlanningTableModel daily = bean("dailyPlanningTableModel");
		// -1 means not found yet; the loop counts working days from the day-type column 1 and
		// notes the first row of each kind.
		int firstWorkingDay = -1;
		int firstOtherDay = -1;
		for (int row = 0; row < daily.getRowCount(); row++) {
			if (daily.getValueAt(row, 1) == EDayType.WORKING_DAY) {
				workingDays++;
				firstWorkingDay = firstWorkingDay < 0 ? row : firstWorkingDay;
			} else if (firstOtherDay < 0) {
				firstOtherDay = row;
			}
		}
		// Column 2 holds productive and column 3 non-productive employees: two and one on the
		// first working day, one and one on the first other day.
		daily.setValueAt("2", firstWorkingDay, 2);
		daily.setValueAt("1", firstWorkingDay, 3);
		daily.setValueAt("1", firstOtherDay, 2);
		daily.setValueAt("1", firstOtherDay, 3);

		MonthlyPlanningTableModel monthly = bean("monthlyPlanningTableModel");
		// Fills monthly rows 0 to 10 in order. Row 0 is utilisation (80), row 1 the Austria share
		// (50), row 8 hours per person-day (8) and row 10 daily trip cost (80). Row 7, the monthly
		// salary, is 1000 times the working days, so it comes to 1000 CZK per working day.
		String[] values = { "80", "50", "0", "1000", "2000", "3000", "500", String.valueOf(1000 * workingDays), "8", "4000", "80" };
		for (int row = 0; row < values.length; row++) {
			monthly.setValueAt(values[row], row, 1);
		}
	}

	/** Presses the calculation view's button of the given statistics. */
	private void show(int button) {
		// The button index is its component index in the view: 0 days, 1 hours, 2 EBIT.
		CalculationView view = bean("calculationView");
		((JButton) view.getComponent(button)).doClick();
	}

	private static List<String> subtitles(AbstractStatisticsDialog dialog) {
		List<String> texts = new ArrayList<String>();
		// Only TextTitle subtitles are collected, so other kinds, such as a legend, do not shift
		// the indices the tests read.
		for (Object title : dialog.chart.getSubtitles()) {
			if (title instanceof TextTitle) {
				texts.add(((TextTitle) title).getText());
			}
		}
		return texts;
	}

	@Test
	public void daysStatisticsCountWorkingAgainstOtherDays() {
		show(0);

		DaysStatisticsDialog dialog = bean("daysStatisticsDialog");
		assertTrue(dialog.dialogFrame.isVisible());
		PieDataset pie = ((PiePlot) dialog.chart.getPlot()).getDataset();
		// The first month lists 33 days, starting on 21 October by the third subtitle, so the
		// other days number 33 minus the working days.
		assertEquals(workingDays, pie.getValue("Pracovní dny").doubleValue(), 0.0);
		assertEquals(33 - workingDays, pie.getValue("Ostatní dny").doubleValue(), 0.0);
		assertEquals(33.0, dialog.getTotalDays(), 0.0);
		List<String> subtitles = subtitles(dialog);
		assertEquals("33,00 dnů", subtitles.get(0));
		assertEquals("New Cost Department", subtitles.get(1));
		assertTrue(subtitles.get(2), subtitles.get(2).startsWith("Říjen: 21. 10. "));
	}

	@Test
	public void hoursStatisticsCountWorkingDaysOnly() {
		show(1);

		HoursStatisticsDialog dialog = bean("hoursStatisticsDialog");
		PieDataset pie = ((PiePlot) dialog.chart.getPlot()).getDataset();
		// Only the first working day counts: 2 productive people times 8 hours is 16 and 1
		// non-productive person is 8, a total of 24. The other day's people add nothing.
		assertEquals(16.0, pie.getValue("Produktivní hodiny").doubleValue(), 0.0);
		assertEquals(8.0, pie.getValue("Neproduktivní hodiny").doubleValue(), 0.0);
		assertEquals("24,00 hod", subtitles(dialog).get(0));
	}

	@Test
	public void ebitStatisticsChartTheRevenueAndCostItems() {
		show(2);

		EBITStatisticsDialog dialog = bean("ebitStatisticsDialog");
		CategoryDataset bars = ((CategoryPlot) dialog.chart.getPlot()).getDataset();
		// labour: (2 + 1) people * 8 h * 100 EUR * 25 CZK/EUR * 80 %
		// Austria: 24 h * 50 % * ((120 - 100) - 80 / 8) EUR * 25 CZK/EUR * 80 %
		// salaries: 1000 CZK a working day per person, 1.25 times on other days: -(3 + 2 * 1.25) * 1000
		double[] expected = { 48000, 2400, 4000, -5500, -1925, -1000, -3000, -2500 };
		// The eight items sum to 48000 + 2400 + 4000 - 5500 - 1925 - 1000 - 3000 - 2500 = 40475,
		// the total asserted below.
		assertEquals(expected.length, bars.getRowCount());
		for (int item = 0; item < expected.length; item++) {
			assertEquals(String.valueOf(bars.getRowKey(item)), expected[item], bars.getValue(item, 0).doubleValue(), 1e-6);
		}
		assertEquals(40475.0, dialog.getTotalEBIT(), 1e-6);
		// The total shows with a no-break space as the thousands separator and a comma before the
		// two decimals.
		assertEquals("40\u00a0475,00 CZK EBIT", subtitles(dialog).get(0));
	}

	@Test
	public void copyToClipboardPutsTheChartImageOnTheClipboard() throws Exception {
		show(2);
		EBITStatisticsDialog dialog = bean("ebitStatisticsDialog");
		// The dialog's content pane is the chart panel, and its popup menu's last item is the copy
		// to the clipboard.
		JPopupMenu popup = ((ChartPanel) dialog.dialogFrame.getContentPane()).getPopupMenu();

		((JMenuItem) popup.getComponent(popup.getComponentCount() - 1)).doClick();

		Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		// The image on the clipboard must measure 800 by 600 pixels.
		assertEquals(800, image.getWidth(null));
		assertEquals(600, image.getHeight(null));
	}
}
