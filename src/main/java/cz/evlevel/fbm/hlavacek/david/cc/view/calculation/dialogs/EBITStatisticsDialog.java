/*
 * Builds a bar chart of one month's EBIT for the current cost department, with three revenue bars
 * and five cost bars in CZK. createJFreeChart reads the settings, the department's days in the
 * current business month and that month's figures through commands run by the model. It fills the
 * amount fields, sums them into totalEBIT and draws one bar per amount. createSubtitles prints
 * totalEBIT, so it relies on the chart having been built first. Costs are held as negative
 * numbers, so the total is a plain sum and cost bars hang below the zero base.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessDaysForMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.title.Title;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class EBITStatisticsDialog extends AbstractStatisticsDialog {

	private static final long serialVersionUID = 1L;
	

	/**
	 * Revenue amounts in CZK, overwritten on each createJFreeChart call; the zero start values
	 * only matter before the first build.
	 */
	private Double standardRevenuesCZK = new Double(0.0);
	private Double travellingAustriaRevenuesCZK = new Double(0.0);
	private Double otherRevenuesCZK = new Double(0.0);
	
	/**
	 * Cost amounts in CZK; createJFreeChart stores them as negative numbers so they subtract when
	 * everything is summed.
	 */
	private Double salaryCostsCZK = new Double(0.0);
	private Double socialHealthInsuranceCostsCZK = new Double(0.0);
	private Double travellingOutOfAustriaCostsCZK = new Double(0.0);
	private Double depreciationsCostsCZK = new Double(0.0);
	private Double otherCostsCZK = new Double(0.0);
	
	/**
	 * Sum of all eight amounts; it stays null until createJFreeChart has run.
	 */
	private Double totalEBIT;
	

	/**
	 * Nothing to prepare here, because all data is read while the chart is built.
	 */
	@Override
	public void initContent() throws Exception {
	}

	@Override
	public String createFrameTitle() {
		return this.ms.getMessage("view.calculation.statistics.ebit.title",
				null, this.locale);
	}

	@Override
	protected List<Title> createSubtitles(JFreeChart freeChart)
			throws Exception {
		LegendTitle legend = freeChart.getLegend();

		List<Title> subtitles = new ArrayList<Title>();
		subtitles.add(legend);
		// totalEBIT is set only in createJFreeChart, so the chart must be built before the
		// subtitles.
		subtitles.add(new TextTitle(new StringBuilder()
				.append(decimalFormat.format(totalEBIT)).append(" ")
				.append(this.ms.getMessage("view.calculation.statistics.ebit.czk",
						null, this.locale)).toString()));
		subtitles.add(new TextTitle(this.settings.getCurrentCostDepartment()
				.getName()));
		subtitles.add(new TextTitle(this.getNameOfCurrentBusinessMonth()));

		return subtitles;
	}

	/**
	 * Reads the data, computes every amount and totalEBIT, then builds the bar chart and stores it
	 * in the chart field as well as returning it.
	 */
	@Override
	protected JFreeChart createJFreeChart() throws Exception {
		// get data
		Settings settings = (Settings) model
				.onAction((ICommand) applicationContext
						.getBean("readSettingsCommand"));
		// Each read command is fetched from the application context and given the current month
		// and department before the model executes it.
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



		BusinessYear businessYear = settings.getCurrentBusinessYear();

		// Umlage costs are added into the same bar as other costs, and the sum is negated.
		this.otherRevenuesCZK = costDepartmentBusinessMonth.getOtherRevenuesCZK();
		this.otherCostsCZK = -1.0 * (costDepartmentBusinessMonth
				.getOtherCostsCZK() + costDepartmentBusinessMonth
				.getUmlageCostsCZK());
		this.depreciationsCostsCZK = -1.0 * costDepartmentBusinessMonth
				.getDepreciationsCZK();
		this.travellingOutOfAustriaCostsCZK = -1.0 * costDepartmentBusinessMonth
				.getTravellingOutOfAustriaCZK();

		// These four are accumulated in the loops below, so they are reset here; otherwise a
		// second build would add onto the previous totals.
		this.standardRevenuesCZK = 0.0;
		this.travellingAustriaRevenuesCZK = 0.0;
		this.salaryCostsCZK = 0.0;
		this.socialHealthInsuranceCostsCZK = 0.0;
		
		Double totalNumberOfProductiveHours = 0.0;
		Double totalNumberOfNonProductiveHours = 0.0;
		int countWorkingDays = 0;
		int countNonWorkingDays = 0;
		
		// The first pass only counts day types, because the hourly salary below needs the number
		// of working days before any day is costed.
		for(CostDepartmentDay cdd : costDepartmentBusinessDays) {
			if(cdd.getDay().getType() == EDayType.WORKING_DAY) {
				countWorkingDays++;
			}else{
				countNonWorkingDays++;
			}
				
		}
		// Spreads the monthly salary over working hours: 40000 CZK over 20 working days of 8 hours
		// gives 250 CZK per hour. With no working days or zero hours per day the Double division
		// gives Infinity or NaN rather than throwing.
		Double averageHourlySalary =  costDepartmentBusinessMonth.getAverageMonthlySalaryPerPersonCZK() / (countWorkingDays*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay());
		
		// Hours are totalled over all days, working or not, and feed the Austria travel figure
		// below.
		for(CostDepartmentDay cdd : costDepartmentBusinessDays) {
			
			totalNumberOfProductiveHours+=cdd.getProductiveEmployees()*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay();
			totalNumberOfNonProductiveHours+=cdd.getNonProductiveEmployees()*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay();
			if(cdd.getDay().getType() == EDayType.WORKING_DAY) {
				
				// Revenue per day is productive staff × hours × hourly rate × exchange rate: 10 ×
				// 8 × 30 × 25 gives 60000 CZK.
				this.standardRevenuesCZK += cdd.getProductiveEmployees()*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay() * businessYear.getHourlyRate() * costDepartmentBusinessMonth
						.getBusinessMonth().getExchangeRateCZK2EUR();
				
				// Salary counts productive and non-productive staff alike: 12 people × 8 h × 250
				// CZK gives −24000 CZK.
				this.salaryCostsCZK += -1.0*(cdd.getProductiveEmployees()+cdd.getNonProductiveEmployees())*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay() * averageHourlySalary;
				
			} else {
				this.standardRevenuesCZK += cdd.getProductiveEmployees()*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay() * businessYear.getHourlyRate() * costDepartmentBusinessMonth
						.getBusinessMonth().getExchangeRateCZK2EUR();
				// On a non-working day the same salary is also multiplied by
				// IConstants.BONUS_NON_WORKING_DAY.
				this.salaryCostsCZK += -1.0*(cdd.getProductiveEmployees()+cdd.getNonProductiveEmployees())*costDepartmentBusinessMonth.getAverageNumberOfWorkingHoursPerPersonDay() * averageHourlySalary * IConstants.BONUS_NON_WORKING_DAY;
			}
		}
		
		// Revenue is scaled by utilisation after the loop, so 60000 CZK at 80 % becomes 48000 CZK.
		this.standardRevenuesCZK *= (costDepartmentBusinessMonth.getUtilisationOfProductiveHoursPercentage()/100.0);
		
		// The extra income from the higher Austrian rate on the share of productive hours worked
		// there: 1000 h at 20 % with a 5 EUR rate difference and rate 25 gives 25000 CZK. Per-hour
		// trip costs are then subtracted, dividing the per-day cost by the IConstants hours per
		// day rather than the month's own figure.
		this.travellingAustriaRevenuesCZK = totalNumberOfProductiveHours *( costDepartmentBusinessMonth.getProductiveHoursInAustriaPercentage()/100.0) * (settings.getCurrentBusinessYear().getIncreasedHourlyRate() - settings.getCurrentBusinessYear().getHourlyRate()) * costDepartmentBusinessMonth.getBusinessMonth().getExchangeRateCZK2EUR();
		this.travellingAustriaRevenuesCZK -= totalNumberOfProductiveHours * ( costDepartmentBusinessMonth.getProductiveHoursInAustriaPercentage()/100.0) * (costDepartmentBusinessMonth.getAverageCostsPerDayBusinessTripsAustriaEUR() / IConstants.AVERAGE_NUMBER_OF_WORKING_HOURS_PER_PERSON_DAY) * costDepartmentBusinessMonth
				.getBusinessMonth().getExchangeRateCZK2EUR();
		
		// The net Austria amount is scaled by the same utilisation as the standard revenue.
		this.travellingAustriaRevenuesCZK *= (costDepartmentBusinessMonth.getUtilisationOfProductiveHoursPercentage()/100.0);
		
		
		
		// The insurance amount is derived from salary, so it is negative as well.
		this.socialHealthInsuranceCostsCZK = this.salaryCostsCZK * IConstants.HEALTH_SOCIAL_INSURANCE_COSTS;
		
		// Revenues are positive and costs negative, so this plain sum is the EBIT.
		this.totalEBIT = this.standardRevenuesCZK + this.travellingAustriaRevenuesCZK + this.otherRevenuesCZK +
				this.salaryCostsCZK + this.socialHealthInsuranceCostsCZK + this.travellingOutOfAustriaCostsCZK + this.depreciationsCostsCZK + this.otherCostsCZK;
		
		// form data
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		// Each amount is its own row keyed by a localized label, all in one empty-named column, so
		// each becomes a differently coloured bar with its own legend entry.
		dataset.addValue(this.standardRevenuesCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.revenues_labour",
				null, this.locale), "");

		
		dataset.addValue(this.travellingAustriaRevenuesCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.revenues_travelling_in_austria",
				null, this.locale), "");

		dataset.addValue(this.otherRevenuesCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.revenues_other",
				null, this.locale), "");

		dataset.addValue(this.salaryCostsCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.costs_labour",
				null, this.locale), "");

		dataset.addValue(this.socialHealthInsuranceCostsCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.costs_insurance",
				null, this.locale), "");

		dataset.addValue(this.travellingOutOfAustriaCostsCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.costs_travelling_out_austria",
				null, this.locale), "");

		dataset.addValue(this.depreciationsCostsCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.costs_depreciations",
				null, this.locale), "");

		dataset.addValue(this.otherCostsCZK, this.ms.getMessage(
				"view.calculation.statistics.ebit.costs_other",
				null, this.locale), "");
		// creating chart
		this.chart = ChartFactory.createBarChart(
				this.ms.getMessage("view.calculation.statistics.ebit.title",
						null, this.locale),
				this.ms.getMessage(
						"view.calculation.statistics.ebit.category",
						null, this.locale),
				this.ms.getMessage(
						"view.calculation.statistics.ebit.range",
						null, this.locale), dataset, PlotOrientation.VERTICAL,
				true, true, false);

		CategoryPlot categoryPlot = (CategoryPlot) this.chart.getPlot();
		// This local format, built for the dialog's locale, is used only for the bar labels.
		DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(locale);
		decimalFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
		BarRenderer renderer =  (BarRenderer) categoryPlot.getRenderer();

		renderer.setDrawBarOutline(false);
		// A zero base lets the negative cost bars extend downward from the same axis line as the
		// revenues.
		renderer.setBase(0.0);
		// The {2} pattern shows each bar's value through the format above.
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator("{2}",decimalFormat));
		renderer.setBaseItemLabelsVisible(true);
		renderer.setBaseItemLabelFont(new Font("SansSerif", Font.BOLD, 10));
		ItemLabelPosition position = new ItemLabelPosition(
				ItemLabelAnchor.INSIDE12, TextAnchor.BOTTOM_CENTER);
		renderer.setBasePositiveItemLabelPosition(position);
		renderer.setBaseNegativeItemLabelPosition(position);
		// Fallback positions are used when a label does not fit inside its bar.
		renderer.setPositiveItemLabelPositionFallback(new ItemLabelPosition());
		renderer.setNegativeItemLabelPositionFallback(new ItemLabelPosition());

		return chart;
	}

	@Override
	protected ChartPanel createJFreeChartPanel(JFreeChart freeChart)
			throws Exception {

		// Zooming is enabled on both axes, and each zoom step doubles or halves the view.
		ChartPanel chartPanel = new ChartPanel(freeChart, false, true, true,
				true, true);

		chartPanel.setDomainZoomable(true);
		chartPanel.setFillZoomRectangle(true);
		chartPanel.setMouseZoomable(true, true);
		chartPanel.setRangeZoomable(true);
		chartPanel.setZoomAroundAnchor(true);

		chartPanel.setZoomInFactor(2.0);
		chartPanel.setZoomOutFactor(2.0);

		// The inherited size fields are set to 800 × 600 for this chart.
		this.chartWidth = 800;
		this.chartHeight = 600;
		return chartPanel;
	}

	/**
	 * Returns null until the chart has been built.
	 */
	public Double getTotalEBIT() {
		return totalEBIT;
	}

	public void setTotalEBIT(Double totalEBIT) {
		this.totalEBIT = totalEBIT;
	}
}
