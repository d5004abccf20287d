/*
 * Base class for non-modal chart dialogs. `initStatistics` loads the locale, settings, message
 * source and number format from the model. `showChart` then calls the subclass hooks in a fixed
 * order (chart, subtitles, panel), adds a clipboard copy item to the panel's popup menu, and sizes
 * the dialog from the width and height the subclass recorded. Closing the window unregisters the
 * dialog from the model's listeners. Model and selection events are ignored, so a chart that is
 * already shown keeps the data it was built from.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnCopyChartToClipboardCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.AbstractView;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.Title;
import org.springframework.context.MessageSource;

public abstract class AbstractStatisticsDialog extends AbstractView {
	private static final long serialVersionUID = 1L;
	protected String title;
	private JPanel topView;
	JOptionPane optionPane;
	JDialog dialogFrame;
	/**
	 * Assigned by the subclass while building the chart. The clipboard action renders this field,
	 * not the local chart in `showChart`, so a subclass that returns a chart without storing it
	 * here leaves the copy action with `null`.
	 */
	protected JFreeChart chart;

	/**
	 * Set by the subclass in `createJFreeChartPanel`. `showChart` reads them right after that call
	 * to size the dialog, and the clipboard copy reuses them for the image.
	 */
	protected int chartWidth = 0;
	protected int chartHeight = 0;
	
	protected MessageSource ms;
	
	protected DecimalFormat decimalFormat;
	protected Settings settings;
	protected Locale locale;

	/**
	 * Left empty, so the dialog does not react to model or selection changes and its chart
	 * reflects the state at the moment `showChart` ran.
	 */
	public void onModelChanged() {		
	}
	
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
	}

	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {		
	}

	public void onCurrentCostDepartmentSelected(
			CostDepartment currentCostDepartment) {
	}
	
	/**
	 * Extends the panel's own popup menu rather than replacing it. On each click the copy command
	 * bean is looked up anew, filled with this view, the current size and a freshly rendered
	 * image, and then handed to the controller.
	 */
	private void addCopyToClipboardMenuItem(ChartPanel chartPanel) {
		JPopupMenu chartPopupMenu = chartPanel.getPopupMenu();
		chartPopupMenu.add(new JPopupMenu.Separator());
		// Add menu item for copy current chart to clipboard 
		JMenuItem copyToClipboard = new JMenuItem("Copy to clipboard");
		copyToClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				OnCopyChartToClipboardCommand onCopyChartToClipboardCommand 
					= (OnCopyChartToClipboardCommand)applicationContext.getBean("onCopyChartToClipboardCommand");
				onCopyChartToClipboardCommand.setView(AbstractStatisticsDialog.this);
				onCopyChartToClipboardCommand.setHeight(chartHeight);
				onCopyChartToClipboardCommand.setWidth(chartWidth);
				
				// The image is rendered at the size recorded by the subclass, so it is 0x0 until
				// createJFreeChartPanel has set chartWidth and chartHeight.
				Image image = chart.createBufferedImage(chartWidth, chartHeight);
				onCopyChartToClipboardCommand.setImage(image);
				
                controller.onAction(onCopyChartToClipboardCommand);
			}
		});
		chartPopupMenu.add(copyToClipboard);
	}

	/**
	 * Only the locale and number format are replaced. The message source and a chart already on
	 * screen are left as they were, so the new formatting appears only in charts built afterwards.
	 */
	public void onLocaleSelected(Locale newLocale) {
		this.locale = newLocale;
		this.decimalFormat = (DecimalFormat) DecimalFormat.getInstance(newLocale);
		this.decimalFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
	}

	/**
	 * Fills the locale, settings, message source and decimal format that the subclass hooks and
	 * `getNameOfCurrentBusinessMonth` read. If `showChart` runs before this, those fields are
	 * still `null`.
	 */
	public void initStatistics() throws Exception {

		this.locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));	
		this.settings = (Settings)model.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
		this.ms = model.getResourceBundle();		
		this.decimalFormat = (DecimalFormat) DecimalFormat.getInstance(locale);
		this.decimalFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
	}

	/**
	 * Builds the month name followed by ": " and the month's start and end dates in the locale's
	 * medium date style. Order 0 maps to October, so business months run October to September; for
	 * example, order 3 gives the January key. An order outside 0 to 11 leaves the name empty, and
	 * the text then starts with ": ".
	 */
	protected String getNameOfCurrentBusinessMonth() {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,
				locale);
		// Shadows the `ms` field with a fresh lookup from the model.
		MessageSource ms = model.getResourceBundle();
		String value = "";
		BusinessMonth currentBusinessMonth = settings.getCurrentBusinessMonth();
		switch (settings.getCurrentBusinessMonth().getOrderOfBusinessMonthPerYear()) {
		case 0: {	
			value = ms.getMessage("time.month.october", null, locale);
			break;
		}
		case 1: {
			value = ms.getMessage("time.month.november", null, locale);
			break;
		}
		case 2: {
			value = ms.getMessage("time.month.december", null, locale);
			break;
		}
		case 3: {
			value = ms.getMessage("time.month.january", null, locale);
			break;
		}
		case 4: {
			value = ms.getMessage("time.month.february", null, locale);
			break;
		}
		case 5: {
			value = ms.getMessage("time.month.march", null, locale);
			break;
		}
		case 6: {
			value = ms.getMessage("time.month.april", null, locale);
			break;
		}
		case 7: {
			value = ms.getMessage("time.month.may", null, locale);
			break;
		}
		case 8: {
			value = ms.getMessage("time.month.june", null, locale);
			break;
		}
		case 9: {
			value = ms.getMessage("time.month.july", null, locale);
			break;
		}
		case 10: {
			value = ms.getMessage("time.month.august", null, locale);
			break;
		}
		case 11: {
			value = ms.getMessage("time.month.september", null, locale);
			break;
		}
		default: {
			break;
		}
		}
		return (value + ": " + dateFormat.format(currentBusinessMonth
				.getStart().getTime())
				+ " - " + dateFormat.format(currentBusinessMonth.getEnd()
				.getTime()));
	}

	/**
	 * Subtitles are created after the chart because a subclass may compute their values while
	 * building it. The size is read only after `createJFreeChartPanel` has set it.
	 */
	public void showChart() {
		try {
			optionPane = new JOptionPane();
			dialogFrame = optionPane.createDialog(topView, "Cost Controller - "
					+ createFrameTitle());
			dialogFrame.setResizable(true);

			// Unregisters from the model when the user closes the window, so a closed dialog is no
			// longer notified.
			dialogFrame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					model.removeListener(AbstractStatisticsDialog.this);
				}
			});

			JFreeChart jFreeChart = createJFreeChart();
			List<Title> subTitles = createSubtitles(jFreeChart);

			// A `null` or empty list keeps the subtitles the chart factory already set.
			if (subTitles != null && !subTitles.isEmpty()) {
				jFreeChart.setSubtitles(subTitles);
			}

			ChartPanel chartPanel = createJFreeChartPanel(jFreeChart);
			addCopyToClipboardMenuItem(chartPanel);
			
			// Non-modal, so `setVisible` returns at once and the rest of the application stays
			// usable while the chart is open.
			dialogFrame.setModal(false);
			dialogFrame.setSize(new Dimension(chartWidth, chartHeight));
			dialogFrame.setContentPane(chartPanel);
			dialogFrame.setVisible(true);

		} catch (HeadlessException e) {
			// Without a display the error is only printed and no dialog appears.
			e.printStackTrace();
		} catch (Exception e) {
			// Handed on, so the controller that runs the show command tells the user.
			throw new RuntimeException(e);
		}
	}

	protected abstract JFreeChart createJFreeChart() throws Exception;

	protected abstract ChartPanel createJFreeChartPanel(JFreeChart freeChart)
			throws Exception;

	protected abstract List<Title> createSubtitles(JFreeChart freeChart)
			throws Exception;

	public abstract String createFrameTitle();
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public JPanel getTopView() {
		return topView;
	}

	public void setTopView(JPanel topView) {
		this.topView = topView;
	}
}
