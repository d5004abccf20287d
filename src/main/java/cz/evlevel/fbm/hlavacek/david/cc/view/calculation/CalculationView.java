/*
 * Builds a left-aligned row of three buttons, one for each injected statistics dialog (days, hours
 * and EBIT), and labels them from the model's message source. The dialog setters must run before
 * initContent, because each button's listener keeps the dialog it was given at creation. Pressing
 * a button fills that dialog with statistics and asks the controller to show it through an
 * onShowStatisticsCommand that carries this view. Model and selection events need no work here,
 * because a dialog reads its data only when its button is pressed.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.calculation;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnShowStatisticsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.AbstractView;
import cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs.AbstractStatisticsDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;

import org.springframework.context.MessageSource;

/**
 * View offering the statistics charts of the current cost department and business month, one
 * button for each statistics dialog.
 */
public class CalculationView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private AbstractStatisticsDialog daysStatisticsDialog;
	private AbstractStatisticsDialog hoursStatisticsDialog;
	private AbstractStatisticsDialog ebitStatisticsDialog;

	private JButton daysButton;
	private JButton hoursButton;
	private JButton ebitButton;

	@Override
	public void initContent() throws Exception {
		// The locale is read first but applied last, because onLocaleSelected sets text on all
		// three buttons and needs them to exist.
		Locale locale = (Locale) model.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));
		setLayout(new FlowLayout(FlowLayout.LEFT));
		// The buttons are added in this order, so component indices 0, 1 and 2 are days, hours and
		// EBIT; StatisticsDialogTest presses them by these indices.
		daysButton = createStatisticsButton(daysStatisticsDialog);
		hoursButton = createStatisticsButton(hoursStatisticsDialog);
		ebitButton = createStatisticsButton(ebitStatisticsDialog);
		onLocaleSelected(locale);
	}

	/**
	 * The dialog reads the current settings when its button is pressed, so it charts the department
	 * and month that are current then.
	 */
	private JButton createStatisticsButton(final AbstractStatisticsDialog statisticsDialog) {
		JButton button = new JButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// If filling the statistics throws, the stack trace is printed and the return
					// skips the show command, so no half-filled dialog opens.
					statisticsDialog.initStatistics();
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
				// The command is fetched from the context on each press and given this dialog and
				// this view before the controller runs it.
				OnShowStatisticsCommand onShowStatisticsCommand = (OnShowStatisticsCommand) applicationContext.getBean("onShowStatisticsCommand");
				onShowStatisticsCommand.setStatisticsDialog(statisticsDialog);
				onShowStatisticsCommand.setTopPanel(CalculationView.this);
				controller.onAction(onShowStatisticsCommand);
			}
		});
		add(button);
		return button;
	}

	/**
	 * Sets the three button texts from message keys in the given locale; a button that is still
	 * null makes this throw, so it works only after initContent has created them.
	 */
	public void onLocaleSelected(Locale newLocale) {
		MessageSource ms = model.getResourceBundle();
		daysButton.setText(ms.getMessage("view.calculation.statistics.days.title", null, newLocale));
		hoursButton.setText(ms.getMessage("view.calculation.statistics.hours.title", null, newLocale));
		ebitButton.setText(ms.getMessage("view.calculation.statistics.ebit.title", null, newLocale));
	}

	/**
	 * Empty on purpose: a dialog reads the current department and month when its button is
	 * pressed, so changes in the model or the selection need nothing here.
	 */
	public void onModelChanged() {
	}

	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
	}

	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
	}

	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {
	}

	public void setDaysStatisticsDialog(AbstractStatisticsDialog daysStatisticsDialog) {
		this.daysStatisticsDialog = daysStatisticsDialog;
	}

	public void setHoursStatisticsDialog(AbstractStatisticsDialog hoursStatisticsDialog) {
		this.hoursStatisticsDialog = hoursStatisticsDialog;
	}

	public void setEbitStatisticsDialog(AbstractStatisticsDialog ebitStatisticsDialog) {
		this.ebitStatisticsDialog = ebitStatisticsDialog;
	}
}
