/*
 * Applies an edit from the planning view to one cost department's day record, setting the
 * productive and non-productive employee counts from locale-formatted text. Each count is parsed
 * only when its raw value is non-null. The formatter is built from the locale returned by the
 * injected locale command and the shared real-number pattern. A parse failure shows an error
 * dialog over the main frame and rethrows, so the update command and the change event are skipped;
 * otherwise the record is stored and the model notifies its listeners.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadLocaleCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateCostDepartmentBusinessDayCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentDay;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JOptionPane;

public class OnEditCostDepartmentBusinessDayInPlanningViewCommand extends
        AbstractControllerCommand {

    /**
     * Edited in place and must be set before execute. Parsed counts are written onto it before it
     * is passed to the update command.
     */
    private CostDepartmentDay costDepartmentDay;

    /**
     * Raw text for the productive count. Execute casts it to String, and null leaves the current
     * count as it is.
     */
    private Object productiveEmployees;

    private Object nonProductiveEmployees;

    private ReadLocaleCommand readLocaleCommand;

    private UpdateCostDepartmentBusinessDayCommand updateCostDepartmentBusinessDayCommand;

    /**
     * The productive count is handled before the non-productive one, so a failure in the second
     * leaves the first already set on the record but not stored.
     */
    public Object execute() throws Exception {

        Locale locale = (Locale) readLocaleCommand.execute();
        if (productiveEmployees != null)
            try {
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat
                        .getInstance(locale);
                // Counts are parsed as real numbers, so text with a fractional part is accepted
                // and kept as a Double.
                numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
                Double productiveEmployeesParsed = null;
                Number number = numberFormat.parse((String) productiveEmployees);
                // DecimalFormat returns whole text as a Long, so "3" becomes 3.0. A Number of any
                // other type leaves the parsed value null, and that null is written to the record.
                if (number instanceof Double) {
                    productiveEmployeesParsed = (Double) number;
                } else if (number instanceof Long) {
                    productiveEmployeesParsed = new Double(((Long) number)
                            .longValue());
                } else if (number instanceof Integer) {
                    productiveEmployeesParsed = new Double(((Integer) number)
                            .intValue());
                }
                costDepartmentDay.setProductiveEmployees(productiveEmployeesParsed);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(),
                        "Invalid number: " + productiveEmployees, e.getMessage(),
                        JOptionPane.ERROR_MESSAGE);
                // The exception reaches the caller only after the user has seen the dialog.
                throw e;
            }
        if (nonProductiveEmployees != null)
            try {
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat
                        .getInstance(locale);
                numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
                Double nonProductiveEmployeesParsed = null;
                Number number = numberFormat.parse((String) nonProductiveEmployees);
                if (number instanceof Double) {
                    nonProductiveEmployeesParsed = (Double) number;
                } else if (number instanceof Long) {
                    nonProductiveEmployeesParsed = new Double(((Long) number)
                            .longValue());
                } else if (number instanceof Integer) {
                    nonProductiveEmployeesParsed = new Double(((Integer) number)
                            .intValue());
                }
                costDepartmentDay.setNonProductiveEmployees(nonProductiveEmployeesParsed);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(),
                        "Invalid number: " + nonProductiveEmployees, e.getMessage(),
                        JOptionPane.ERROR_MESSAGE);
                throw e;
            }
        // Reached only when neither parse threw; the record then carries every count that was
        // given.
        this.updateCostDepartmentBusinessDayCommand.setCostDepartmentDay(costDepartmentDay);
        this.updateCostDepartmentBusinessDayCommand.execute();
        this.controller.getModel().fireOnModelChanged();

        return null;
    }

    public ReadLocaleCommand getReadLocaleCommand() {
        return readLocaleCommand;
    }

    public void setReadLocaleCommand(ReadLocaleCommand readLocaleCommand) {
        this.readLocaleCommand = readLocaleCommand;
    }

    public CostDepartmentDay getCostDepartmentDay() {
        return costDepartmentDay;
    }

    public void setCostDepartmentDay(CostDepartmentDay costDepartmentDay) {
        this.costDepartmentDay = costDepartmentDay;
    }

    public Object getNonProductiveEmployees() {
        return nonProductiveEmployees;
    }

    /**
     * Expects String text or null, since execute casts it before parsing.
     */
    public void setNonProductiveEmployees(Object nonProductiveEmployees) {
        this.nonProductiveEmployees = nonProductiveEmployees;
    }

    public Object getProductiveEmployees() {
        return productiveEmployees;
    }

    public void setProductiveEmployees(Object productiveEmployees) {
        this.productiveEmployees = productiveEmployees;
    }


    public UpdateCostDepartmentBusinessDayCommand getUpdateCostDepartmentBusinessDayCommand() {
        return updateCostDepartmentBusinessDayCommand;
    }

    public void setUpdateCostDepartmentBusinessDayCommand(UpdateCostDepartmentBusinessDayCommand updateCostDepartmentBusinessDayCommand) {
        this.updateCostDepartmentBusinessDayCommand = updateCostDepartmentBusinessDayCommand;
    }
}
