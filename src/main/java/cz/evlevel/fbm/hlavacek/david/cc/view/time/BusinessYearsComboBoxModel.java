/*
 * Feeds a business-year combo box from a list read through the controller, showing each year as a
 * "startYear/endYear" label. Both the list and the selected label come from this class's own
 * fields, not from the list stored by DefaultComboBoxModel. After injection, init registers as a
 * listener and loads the list once. Choosing an entry does not change the selection directly: it
 * sends a select command to the controller and waits for the year-selected callback, which
 * re-reads the list and the current year from settings.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.time;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentBusinessYearCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/** <b>BusinessYearsComboBoxModel<b><br>
* <hr>
* Model for Business Year combo box.
* 
*/
public class BusinessYearsComboBoxModel
	extends DefaultComboBoxModel
	implements ApplicationContextAware, IModelListener {
	
	/** <b>Serial UID<b><br> */ 
	private static final long serialVersionUID = 1L;
	
	/** <b>Application context<b><br> */ 
	private ApplicationContext applicationContext;
	
	/** <b>Controller<b><br> */ 
	private Controller controller;
	
	/** <b>List of business years<b><br> */ 
	private List<BusinessYear> businessYears;
	
	/** <b>Current business year<b><br> */ 
	private BusinessYear currentBusinessYear;
	
	/** <b>init<b><br>
	 * @throws Exception
	 */
	public void init()
		throws Exception {
		// controller and applicationContext must be set first; until this runs, businessYears is
		// null and getSize would fail.
		controller.getModel().addListener(this);
		Settings settings = (Settings)controller.getModel().onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
		// The passed year is only a trigger; the callback reads the current year from settings
		// itself.
		onCurrentBusinessYearSelected(settings.getCurrentBusinessYear());
	}
	
	/** <b>onCurrentBusinessMonthSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessMonthSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth)
	 */
	@Override
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
	}
	
	/** <b>onCurrentBusinessYearSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentBusinessYearSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear)
	 */
	@Override
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
		// The year list is re-read on every year selection, so newly created years appear in the
		// box.
		businessYears = (List<BusinessYear>)controller.onAction((ICommand)applicationContext.getBean("readBusinessYearsCommand"));
		// The argument is ignored; the selection always mirrors the year stored in settings after
		// the command has run.
		this.currentBusinessYear = ((Settings)controller.onAction((ICommand)applicationContext.getBean("readSettingsCommand"))).getCurrentBusinessYear();
		fireContentsChanged(this, 0, businessYears.size());
	}
	
	/** <b>onLocaleSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onLocaleSelected(java.util.Locale)
	 */
	@Override
	public void onLocaleSelected(Locale newLocale) {
	}
	
	/** <b>onModelChanged<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onModelChanged()
	 */
	@Override
	public void onModelChanged() {
	}
	
	/** <b>onCurrentCostDepartmentSelected<b><br>
	 * @see cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener#onCurrentCostDepartmentSelected(cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment)
	 */
	@Override
	public void onCurrentCostDepartmentSelected(
			CostDepartment currentCostDepartment) {

		
	}
	
	/** <b>toString<b><br>
	 * @param businessYear
	 * @return
	 */
	private String toString(BusinessYear businessYear) {
		String ret = "";
		// Example: a year starting in 2010 and ending in 2011 is labelled "2010/2011"; a null year
		// gives an empty label.
		if (businessYear != null) ret = businessYear.getStart().get(GregorianCalendar.YEAR)+"/"+businessYear.getEnd().get(GregorianCalendar.YEAR);
		return ret;
	}
	
	/** <b>getSize<b><br>
	 * @see javax.swing.DefaultComboBoxModel#getSize()
	 */
	@Override
	public int getSize() {
		return businessYears.size();
	}
	
	/** <b>getSelectedItem<b><br>
	 * @see javax.swing.DefaultComboBoxModel#getSelectedItem()
	 */
	@Override
	public Object getSelectedItem() {
		return toString(currentBusinessYear);
	}
	
	/** <b>setSelectedItem<b><br>
	 * @see javax.swing.DefaultComboBoxModel#setSelectedItem(java.lang.Object)
	 */
	@Override
	public void setSelectedItem(Object anObject) {
		// The combo box is expected to pass label strings; any other type throws a
		// ClassCastException here.
		String selected = (String)anObject;
		for (BusinessYear by : businessYears) {
			// Years are matched by label, so if two years share a label the first in the list
			// wins; an unknown label does nothing.
			if (selected.equals(toString(by))) {
				OnSelectCurrentBusinessYearCommand onSelectCurrentBusinessYearCommand = (OnSelectCurrentBusinessYearCommand)applicationContext.getBean("onSelectCurrentBusinessYearCommand");
				onSelectCurrentBusinessYearCommand.setNewCurrentBusinessYear(by);
				// The selection changes only when the controller's command leads to
				// onCurrentBusinessYearSelected, which updates currentBusinessYear.
				controller.onAction(onSelectCurrentBusinessYearCommand);
				break;
			}
		}
	}
	
	/** <b>getElementAt<b><br>
	 * @see javax.swing.DefaultComboBoxModel#getElementAt(int)
	 */
	@Override
	public Object getElementAt(int index) {
		// Elements are labels, not BusinessYear objects, which is why setSelectedItem has to map a
		// label back to its year.
		return toString(businessYears.get(index));
	}
	
	/** <b>setApplicationContext<b><br>
	 * @param applicationContext
	 * @throws BeansException
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	/** <b>getBusinessYears<b><br>
	 * @return
	 */
	public List<BusinessYear> getBusinessYears() {
		return businessYears;
	}
	
	/** <b>getController<b><br>
	 * @return
	 */
	public Controller getController() {
		return controller;
	}
	
	/** <b>setController<b><br>
	 * @param controller
	 */
	public void setController(Controller controller) {
		this.controller = controller;
	}
	
}
