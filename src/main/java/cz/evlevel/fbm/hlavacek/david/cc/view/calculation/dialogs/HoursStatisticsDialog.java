/*
 * Builds a pie chart that splits the current cost department's staff hours in the current business
 * month into productive and non-productive hours. createJFreeChart reads the settings, the month's
 * days and the month's figures through commands run by the model. It sums hours over working days
 * only, keeps the sum in totalHours and draws two slices. createSubtitles prints that sum, so it
 * must run after the chart has been built.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;

import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.title.Title;
import org.jfree.data.general.DefaultPieDataset;

public class HoursStatisticsDialog extends AbstractStatisticsDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Productive plus non-productive hours from the last build; null before the first one.
	 */
	private Double totalHours;

	@Override
	public void initContent() throws Exception {
	}

	@Override
	public String createFrameTitle() {
		return this.ms.getMessage("view.calculation.statistics.hours.title",
				null, this.locale);
	}

	@Override
	protected List<Title> createSubtitles(JFreeChart freeChart)
			throws Exception {
		LegendTitle legend = freeChart.getLegend();

		List<Title> subtitles = new ArrayList<Title>();
		subtitles.add(legend);
		// totalHours is set only in createJFreeChart; called before it, it is null.
		subtitles.add(new TextTitle(new StringBuilder()
				.append(decimalFormat.format(totalHours)).append(" ")
				.append(this.ms.getMessage("view.calculation.statistics.hours.hrs",
						null, this.locale)).toString()));
		subtitles.add(new TextTitle(this.settings.getCurrentCostDepartment()
				.getName()));
		subtitles.add(new TextTitle(this.getNameOfCurrentBusinessMonth()));

		return subtitles;
	}

	/**
	 * Reads the month's data the same way as the EBIT dialog, then draws one slice for productive
	 * hours and one for non-productive hours.
	 */
	@Override
	protected JFreeChart createJFreeChart() throws Exception {
		DefaultPieDataset pieDataset = new DefaultPieDataset();
		// The localized labels serve as slice keys, so they also form the legend text.
		String KEY_PRODUCTIVE_HOURS = this.ms.getMessage(
				"view.calculation.statistics.hours.productive_hours", null,
				this.locale);
		String KEY_NON_PRODUCTIVE_HOURS = this.ms.getMessage(
				"view.calculation.statistics.hours.non_productive_hours",
				null, this.locale);

		Settings settings = (Settings) model
				.onAction((ICommand) applicationContext
						.getBean("readSettingsCommand"));
		ReadCostDepartmentBusinessDaysForMonthCommand readCostDepartmentBusinessDaysForMonthCommand = (ReadCostDepartmentBusinessDaysForMonthCommand) applicationContext
				.getBean("readCostDepartmentBusinessDaysForMonthCommand");
		readCostDepartmentBusinessDaysForMonthCommand.setBusinessMonth(settings
				.getCurrentBusinessMonth());
		readCostDepartmentBusinessDaysForMonthCommand
				.setCostDepartment(settings.getCurrentCostDepartment());
		@SuppressWarnings("unchecked")
		List<CostDepartmentDay> costDepartmentBusinessDays = (List<CostDepartmentDay>) model
				.onAction(readCostDepartmentBusinessDaysForMonthCommand);

		ReadCostDepartmentBusinessMonthCommand readCostDepartmentBusinessMonthCommand = (ReadCostDepartmentBusinessMonthCommand) applicationContext
				.getBean("readCostDepartmentBusinessMonthCommand");
		readCostDepartmentBusinessMonthCommand.setBusinessMonth(settings
				.getCurrentBusinessMonth());
		readCostDepartmentBusinessMonthCommand.setCostDepartment(settings.getCurrentCostDepartment());
		CostDepartmentBusinessMonth costDepartmentBusinessMonth = (CostDepartmentBusinessMonth) model
				.onAction(readCostDepartmentBusinessMonthCommand);

		Double productiveHours = new Double(0.0);
		Double nonProductiveHours = new Double(0.0);
		// Reset here so a repeated build never keeps an earlier total.
		totalHours = 0.0;

		// One per-person daily average from the month is applied to every day.
		Double averageNumberOfWorkingHours = costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay();
		for (CostDepartmentDay cdd : costDepartmentBusinessDays) {

			// Non-working days are skipped, unlike in the EBIT dialog. A working day with 5
			// productive and 2 non-productive staff at 8 h adds 40 and 16 hours.
			if(cdd.getDay().getType() == EDayType.WORKING_DAY){
				productiveHours += cdd.getProductiveEmployees()
						* averageNumberOfWorkingHours;
				nonProductiveHours += cdd.getNonProductiveEmployees()
						* averageNumberOfWorkingHours;
			}
			

		}
		
		totalHours = productiveHours + nonProductiveHours;

		// setValue on an existing key replaces its value, so each of the two slices is set once.
		pieDataset.setValue(KEY_PRODUCTIVE_HOURS, productiveHours);
		pieDataset.setValue(KEY_NON_PRODUCTIVE_HOURS, nonProductiveHours);

		String title = this.ms.getMessage(
				"view.calculation.statistics.hours.title", null, this.locale);

		this.chart = ChartFactory.createPieChart(title, pieDataset, true, true,
				false);
		chart.setAntiAlias(true);
		chart.setTextAntiAlias(true);
		PiePlot plot = (PiePlot) chart.getPlot();

		// Labels show key, hours and percentage: 40 and 16 hours give "productive label, 40 hrs,
		// 71%", with the unit word taken from messages.
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}, {1} "
				+ ms.getMessage("view.calculation.statistics.hours.hrs",
						null, this.locale) + ", {2}"));
		return this.chart;
	}

	@Override
	protected ChartPanel createJFreeChartPanel(JFreeChart freeChart)
			throws Exception {

		ChartPanel chartPanel = new ChartPanel(freeChart, false, true, true,
				true, true);

		// Zoom settings match the EBIT dialog: both axes, with a factor of 2 per step.
		chartPanel.setDomainZoomable(true);
		chartPanel.setFillZoomRectangle(true);
		chartPanel.setMouseZoomable(true, true);
		chartPanel.setRangeZoomable(true);
		chartPanel.setZoomAroundAnchor(true);

		chartPanel.setZoomInFactor(2.0);
		chartPanel.setZoomOutFactor(2.0);

		// The inherited size fields are set to 700 × 400, smaller than the EBIT bar chart.
		this.chartWidth = 700;
		this.chartHeight = 400;
		return chartPanel;
	}
}
