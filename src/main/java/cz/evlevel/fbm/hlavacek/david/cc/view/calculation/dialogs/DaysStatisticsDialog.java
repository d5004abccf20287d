/*
 * Shows a pie chart that splits the current cost department's days in the current business month
 * into working days and all other days. `createJFreeChart` reads the days through a model command,
 * counts them and stores the sum in `totalDays`. `createSubtitles` formats that sum, so it depends
 * on running after the chart is built, as `showChart` does. The panel fixes the dialog at 700 by
 * 400 pixels, which also sizes the clipboard image.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessMonthCommand;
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

public class DaysStatisticsDialog extends AbstractStatisticsDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * `null` until `createJFreeChart` runs; afterwards it holds the sum of both slices.
	 */
	private Double totalDays;

	/**
	 * Nothing to set up here, because the chart is built only when `showChart` calls the hooks.
	 */
	@Override
	public void initContent() throws Exception {
	}

	@Override
	public String createFrameTitle() {
		return ms.getMessage("view.calculation.statistics.days.title", null, locale);
	}

	@Override
	protected List<Title> createSubtitles(JFreeChart freeChart) throws Exception {
		LegendTitle legend = freeChart.getLegend();
		List<Title> subtitles = new ArrayList<Title>();
		subtitles.add(legend);
		// totalDays is filled by createJFreeChart, so this must run after the chart is created, as
		// showChart does.
		TextTitle textTitle = new TextTitle(decimalFormat.format(totalDays) + " " + ms.getMessage("view.calculation.statistics.days.days", null, locale));
		subtitles.add(textTitle);

		textTitle = new TextTitle(settings.getCurrentCostDepartment().getName());
		subtitles.add(textTitle);
		
		textTitle = new TextTitle(getNameOfCurrentBusinessMonth());
		subtitles.add(textTitle);
		return subtitles;
	}

	@Override
	protected JFreeChart createJFreeChart() throws Exception {
		// create dataset
		DefaultPieDataset pieDataset = new DefaultPieDataset();

		final String KEY_PRODUCTIVE_DAYS = ms.getMessage("view.calculation.statistics.days.productive_days", null, locale);
		final String KEY_NON_PRODUCTIVE_DAYS = ms.getMessage("view.calculation.statistics.days.non_productive_days", null, locale);

		// Settings are read again from the model here, while the subtitles use the settings field
		// loaded by `initStatistics`.
		Settings settings = (Settings) model
				.onAction((ICommand) applicationContext
						.getBean("readSettingsCommand"));

		ReadCostDepartmentBusinessDaysForMonthCommand readCostDepartmentBusinessDaysForMonthCommand = (ReadCostDepartmentBusinessDaysForMonthCommand) applicationContext
				.getBean("readCostDepartmentBusinessDaysForMonthCommand");
		readCostDepartmentBusinessDaysForMonthCommand
				.setBusinessMonth(settings.getCurrentBusinessMonth());
		readCostDepartmentBusinessDaysForMonthCommand
				.setCostDepartment(settings.getCurrentCostDepartment());

		List<CostDepartmentDay> costDepartmentBusinessDays = (List<CostDepartmentDay>) model
				.onAction(readCostDepartmentBusinessDaysForMonthCommand);

		ReadCostDepartmentBusinessMonthCommand readCostDepartmentBusinessMonthCommand 
			= (ReadCostDepartmentBusinessMonthCommand) applicationContext
				.getBean("readCostDepartmentBusinessMonthCommand");
	
		readCostDepartmentBusinessMonthCommand.setBusinessMonth(settings.getCurrentBusinessMonth());
		readCostDepartmentBusinessMonthCommand.setCostDepartment(settings.getCurrentCostDepartment());
		
		
		Double productiveDays = 0D;
		Double unproductiveDays = 0D;
		this.totalDays = 0D;
		
		// Every day whose type is not `WORKING_DAY` counts as non-productive. Example: 22 working
		// and 8 other entries give slices of 22 and 8 and a `totalDays` of 30. An empty list gives
		// two zero slices and a `totalDays` of 0.
		for (CostDepartmentDay cdd : costDepartmentBusinessDays) {
			if (cdd.getDay().getType() == EDayType.WORKING_DAY) {
				productiveDays += 1;
			} else {
				unproductiveDays += 1;
			}
		}
		
		this.totalDays = productiveDays + unproductiveDays;

		pieDataset.setValue(KEY_PRODUCTIVE_DAYS, productiveDays);
		pieDataset.setValue(KEY_NON_PRODUCTIVE_DAYS, unproductiveDays);

		String title = ms.getMessage("view.calculation.statistics.days.title", null, locale);
		this.chart = ChartFactory.createPieChart(title, pieDataset, true, true, false);
		this.chart.setAntiAlias(true);
		this.chart.setTextAntiAlias(true);

		PiePlot plot = (PiePlot) chart.getPlot();
		// Each label shows the slice name, its day count followed by the localized word for days,
		// and its share in percent; for example, 22 of 30 days shows about 73%.
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator(
				"{0}, {1} "+ ms.getMessage("view.calculation.statistics.days.days", null, locale) + ", {2}"));

		return this.chart;
	}

	@Override
	protected ChartPanel createJFreeChartPanel(JFreeChart freeChart)
			throws Exception {
		// These arguments leave the properties item out of the popup menu and keep save, print,
		// zoom and tooltips enabled.
		ChartPanel chartPanel = new ChartPanel(freeChart, false, true, true,
				true, true);

		chartPanel.setDomainZoomable(true);
		chartPanel.setFillZoomRectangle(true);
		chartPanel.setMouseZoomable(true, true);
		chartPanel.setRangeZoomable(true);
		chartPanel.setZoomAroundAnchor(true);
		chartPanel.setZoomInFactor(2D);
		chartPanel.setZoomOutFactor(2D);
		// `showChart` reads these sizes for the dialog, and the copy action uses them for the
		// image.
		this.chartWidth = 700;
		this.chartHeight = 400;
		return chartPanel;
	}

	/**
	 * Returns `null` before `createJFreeChart` has run.
	 */
	public Double getTotalDays() {
		return totalDays;
	}

	public void setTotalDays(Double totalDays) {
		this.totalDays = totalDays;
	}
}
