/*
 * Applies one edited cell from a planning table to a cost department's monthly record. The cell
 * text is parsed as a locale number, using the locale from the injected locale command and the
 * shared real-number pattern. The row index then picks which of eleven monthly attributes receives
 * the result. A parse failure shows an error dialog over the main frame and rethrows before
 * anything is stored; otherwise the record goes to the update command and the model announces a
 * change.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadLocaleCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateCostDepartmentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.CostDepartmentBusinessMonth;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JOptionPane;

public class OnEditCostDepartmentBusinessMonthInPlanningViewCommand extends
        AbstractControllerCommand {

    /**
     * Edited in place and must be set before execute, together with value and row.
     */
    private CostDepartmentBusinessMonth costDepartmentBusinessMonth;

    /**
     * Raw cell text. Execute casts it to String, so a value of any other type ends in a
     * ClassCastException, which is reported through the error dialog.
     */
    private Object value;

    /**
     * Table row of the edited cell. Rows 0 through 10 each select one attribute; any other value
     * writes nothing, but the record is still stored and the event still fires.
     */
    private int row;

    /**
     * This is a field rather than a local, so when value is null the chosen attribute receives
     * whatever the previous execute left here, or null on the first run.
     */
    private Double parsedValue;

    /**
     * Execute works from value and row alone, so this field and the Double fields after it do not
     * affect what it writes.
     */
    private Double percentageUtilisationOfProductiveHours;

    private Double percentageProductiveHoursInAustria;

    private Double amountTravellingOutOfAustriaEUR;

    private Double amountTravellingOutOfAustriaCZK;

    private Double totalKnownCosts;

    private Double totalDepreciations;

    private Double totalUmlageCosts;

    private Double averageMonthlySalaryPerPerson;

    private Double averageNumberOfWorkingHoursPerPerson;

    private ReadLocaleCommand readLocaleCommand;

    private UpdateCostDepartmentBusinessMonthCommand updateCostDepartmentBusinessMonthCommand;

    /**
     * Parsing finishes before any attribute is touched, so a failed parse leaves the record
     * unchanged.
     */
    public Object execute() throws Exception {

        Locale locale = (Locale) readLocaleCommand.execute();
        if (value != null)
            try {
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat
                        .getInstance(locale);
                numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
                // Cleared before parsing, so a Number of a type not handled below yields null
                // rather than the last parsed value.
                parsedValue = null;
                Number number = numberFormat.parse((String) value);
                // DecimalFormat returns whole numbers as a Long, so "12" becomes 12.0; text with a
                // fractional part comes back as a Double.
                if (number instanceof Double) {
                    parsedValue = (Double) number;
                } else if (number instanceof Long) {
                    parsedValue = new Double(((Long) number).longValue());
                } else if (number instanceof Integer) {
                    parsedValue = new Double(((Integer) number).intValue());
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(),
                        "Invalid number: " + value, e.getMessage(),
                        JOptionPane.ERROR_MESSAGE);
                throw e;
            }
        // the edited table row decides which month attribute receives the value
        if (row == 0)
            costDepartmentBusinessMonth
                    .setUtilisationOfProductiveHoursPercentage(parsedValue);
        // For example, a value of "80" in row 1 stores 80.0 as the productive hours in Austria
        // percentage.
        if (row == 1)
            costDepartmentBusinessMonth
                    .setProductiveHoursInAustriaPercentage(parsedValue);
        if (row == 2)
            costDepartmentBusinessMonth
                    .setTravellingOutOfAustriaEUR(parsedValue);
        if (row == 3)
            costDepartmentBusinessMonth
                    .setTravellingOutOfAustriaCZK(parsedValue);
        if (row == 4)
            costDepartmentBusinessMonth.setOtherCostsCZK(parsedValue);
        if (row == 5)
            costDepartmentBusinessMonth.setDepreciationsCZK(parsedValue);
        if (row == 6)
            costDepartmentBusinessMonth.setUmlageCostsCZK(parsedValue);
        if (row == 7)
            costDepartmentBusinessMonth
                    .setAverageMonthlySalaryPerPersonCZK(parsedValue);
        if (row == 8)
            costDepartmentBusinessMonth
                    .setAverageNumberOfWorkingHoursPerPersonDay(parsedValue);
        if (row == 9)
            costDepartmentBusinessMonth.setOtherRevenuesCZK(parsedValue);
        if (row == 10)
            costDepartmentBusinessMonth
                    .setAverageCostsPerDayBusinessTripsAustriaEUR(parsedValue);
        // Runs for every row, including rows outside 0 to 10, because the row checks guard only
        // the setter calls.
        this.updateCostDepartmentBusinessMonthCommand
                .setCostDepartmentBusinessMonth(costDepartmentBusinessMonth);
        this.updateCostDepartmentBusinessMonthCommand.execute();
        this.controller.getModel().fireOnModelChanged();

        return null;
    }

    public ReadLocaleCommand getReadLocaleCommand() {
        return readLocaleCommand;
    }

    public void setReadLocaleCommand(ReadLocaleCommand readLocaleCommand) {
        this.readLocaleCommand = readLocaleCommand;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Expects String text or null.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public CostDepartmentBusinessMonth getCostDepartmentBusinessMonth() {
        return costDepartmentBusinessMonth;
    }

    public void setCostDepartmentBusinessMonth(
            CostDepartmentBusinessMonth costDepartmentBusinessMonth) {
        this.costDepartmentBusinessMonth = costDepartmentBusinessMonth;
    }

    public Double getPercentageUtilisationOfProductiveHours() {
        return percentageUtilisationOfProductiveHours;
    }

    public void setPercentageUtilisationOfProductiveHours(
            Double percentageUtilisationOfProductiveHours) {
        this.percentageUtilisationOfProductiveHours = percentageUtilisationOfProductiveHours;
    }

    public Double getPercentageProductiveHoursInAustria() {
        return percentageProductiveHoursInAustria;
    }

    public void setPercentageProductiveHoursInAustria(
            Double percentageProductiveHoursInAustria) {
        this.percentageProductiveHoursInAustria = percentageProductiveHoursInAustria;
    }

    public Double getAmountTravellingOutOfAustriaEUR() {
        return amountTravellingOutOfAustriaEUR;
    }

    public void setAmountTravellingOutOfAustriaEUR(
            Double amountTravellingOutOfAustriaEUR) {
        this.amountTravellingOutOfAustriaEUR = amountTravellingOutOfAustriaEUR;
    }

    public Double getAmountTravellingOutOfAustriaCZK() {
        return amountTravellingOutOfAustriaCZK;
    }

    public void setAmountTravellingOutOfAustriaCZK(
            Double amountTravellingOutOfAustriaCZK) {
        this.amountTravellingOutOfAustriaCZK = amountTravellingOutOfAustriaCZK;
    }

    public Double getTotalKnownCosts() {
        return totalKnownCosts;
    }

    public void setTotalKnownCosts(Double totalKnownCosts) {
        this.totalKnownCosts = totalKnownCosts;
    }

    public Double getTotalDepreciations() {
        return totalDepreciations;
    }

    public void setTotalDepreciations(Double totalDepreciations) {
        this.totalDepreciations = totalDepreciations;
    }

    public Double getTotalUmlageCosts() {
        return totalUmlageCosts;
    }

    public void setTotalUmlageCosts(Double totalUmlageCosts) {
        this.totalUmlageCosts = totalUmlageCosts;
    }

    public Double getAverageMonthlySalaryPerPerson() {
        return averageMonthlySalaryPerPerson;
    }

    public void setAverageMonthlySalaryPerPerson(
            Double averageMonthlySalaryPerPerson) {
        this.averageMonthlySalaryPerPerson = averageMonthlySalaryPerPerson;
    }

    public UpdateCostDepartmentBusinessMonthCommand getUpdateCostDepartmentBusinessMonthCommand() {
        return updateCostDepartmentBusinessMonthCommand;
    }

    public void setUpdateCostDepartmentBusinessMonthCommand(
            UpdateCostDepartmentBusinessMonthCommand updateCostDepartmentBusinessMonthCommand) {
        this.updateCostDepartmentBusinessMonthCommand = updateCostDepartmentBusinessMonthCommand;
    }

    public int getRow() {
        return row;
    }

    /**
     * Read only by the row checks in execute. Set it for every call, since it keeps its last value
     * between runs.
     */
    public void setRow(int row) {
        this.row = row;
    }

    public Double getAverageNumberOfWorkingHoursPerPerson() {
        return averageNumberOfWorkingHoursPerPerson;
    }

    public void setAverageNumberOfWorkingHoursPerPerson(
            Double averageNumberOfWorkingHoursPerPerson) {
        this.averageNumberOfWorkingHoursPerPerson = averageNumberOfWorkingHoursPerPerson;
    }

}
