/*
 * Builds a vertical column of three icon buttons that switch the main window between the time,
 * planning and calculation views. After Spring injects the model, controller and application
 * context, initContent reads the current locale through a model command. It then labels the
 * buttons from the model's message source and wires each one to look up a view-selection command
 * bean and pass it to the controller. Among the model callbacks, only a locale change has an
 * effect: it relabels the buttons.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

/**
 * Toolbar of the {@link CCFrame}. Currently on the left of the GUI.
 * 
 */
public class ToolBar extends AbstractView implements ApplicationContextAware{
	
	/**
	 * Used because of the fact that serializable objects should have serialVersionUID. We do not need to serialize this, the value is only arbitrary.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reference to the Spring's application context.
	 */
	private ApplicationContext applicationContext;

	/**
	 * Built in initContent. CCFrame reads them through the getters to mark the current view, and
	 * onLocaleSelected relabels them, so both of those need initContent to have run first.
	 */
	private JButton timeButton;
	private JButton planningButton;
	private JButton calculationButton;

	/**
	 * Only the locale matters to the toolbar; the other model callbacks are empty.
	 */
	@Override
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {}

	@Override
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {}

	@Override
	public void onLocaleSelected(Locale newLocale) {
		MessageSource resourceBundle = model.getResourceBundle();
		
		// The empty default message gives a blank label when a key is missing.
		timeButton.setText(resourceBundle.getMessage("toolbar.time", null, "", newLocale));
		planningButton.setText(resourceBundle.getMessage("toolbar.planning", null, "", newLocale));
		calculationButton.setText(resourceBundle.getMessage("toolbar.calculation", null, "", newLocale));
	}

	@Override
	public void onModelChanged() {}

	@Override
	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {}

	/**
	 * Needs model, controller and applicationContext to be set already; it reads the locale
	 * through the readLocaleCommand bean.
	 */
	@Override
	public void initContent() throws Exception{
		Locale locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
		MessageSource resourceBundle = model.getResourceBundle();
		
		// BoxLayout along Y_AXIS stacks the buttons from top to bottom in the order they are
		// added: time, planning, calculation.
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		setLayout(boxLayout);
		
		// getImageIcon returns null when the resource is missing, and the button then shows its
		// text alone.
		ImageIcon timeIcon = getImageIcon("/img/time.jpg");
		timeButton = new JButton(resourceBundle.getMessage("toolbar.time", null, "", locale), timeIcon);
		// Puts the text under the icon, centred horizontally; the other two buttons use the same
		// layout.
		timeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		timeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		timeButton.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				// The command bean is looked up on each click, not when the button is built. The
				// bean names match the View menu items in CCFrame.
				controller.onAction((ICommand)applicationContext.getBean("onSelectTimeViewCommand"));
			}
		});
		add(timeButton);
		
		ImageIcon peopleIcon = getImageIcon("/img/people.jpg");
		planningButton = new JButton(resourceBundle.getMessage("toolbar.planning", null, "", locale), peopleIcon);
		planningButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		planningButton.setHorizontalTextPosition(SwingConstants.CENTER);
		planningButton.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onSelectPlanningViewCommand"));
			}
		});
		add(planningButton);
		
		ImageIcon calculationIcon = getImageIcon("/img/ebit.jpg");
		calculationButton = new JButton(resourceBundle.getMessage("toolbar.calculation", null, "", locale), calculationIcon);
		calculationButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		calculationButton.setHorizontalTextPosition(SwingConstants.CENTER);
		calculationButton.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onSelectCalculationViewCommand"));
			}
		});
		
		add(calculationButton);
	}
	
	/**
	 * Sets this class's own applicationContext field, which hides the inherited one of the same
	 * name; initContent and the click handlers read this field.
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public Model getModel() {
		return model;
	}

	@Override
	public void setModel(Model model) {
		this.model = model;
	}

	public JButton getTimeButton() {
		return timeButton;
	}

	public void setTimeButton(JButton timeButton) {
		this.timeButton = timeButton;
	}

	public JButton getPlanningButton() {
		return planningButton;
	}

	public void setPlanningButton(JButton planningButton) {
		this.planningButton = planningButton;
	}

	public JButton getCalculationButton() {
		return calculationButton;
	}

	public void setCalculationButton(JButton calculationButton) {
		this.calculationButton = calculationButton;
	}
}
