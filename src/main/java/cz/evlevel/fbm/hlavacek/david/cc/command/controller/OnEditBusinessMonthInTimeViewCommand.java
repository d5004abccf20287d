/*
 * Applies an edit from the time view to one business month. The start and end dates are parsed as
 * locale medium-format dates and the exchange rate as a locale number, each only when its raw
 * value is non-null, using the locale returned by the injected locale command. A failed field
 * shows an error dialog over the main frame and rethrows, which stops the run before the month is
 * stored. When every given field parses, the update command stores the month and the model
 * announces a change.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadLocaleCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;

public class OnEditBusinessMonthInTimeViewCommand extends
        AbstractControllerCommand {

    /**
     * Edited in place and must be set before execute, since each field that parses is written
     * straight onto it.
     */
    private BusinessMonth businessMonth;

    /**
     * Raw text for the start date. Execute casts it to String, and null leaves the start
     * unchanged.
     */
    private Object from;

    private Object to;

    private ReadLocaleCommand readLocaleCommand;

    private UpdateBusinessMonthCommand updateBusinessMonthCommand;

    private Object exchangeRate;

    /**
     * Fields are handled in the order start, end, rate. A later failure therefore leaves the
     * earlier values already set on the month object, while the update command never runs.
     */
    public Object execute() throws Exception {

        Locale locale = (Locale) readLocaleCommand.execute();
        Calendar fromCalendar = Calendar.getInstance(locale);
        Calendar toCalendar = Calendar.getInstance(locale);
        DateFormat parser = DateFormat.getDateInstance(DateFormat.MEDIUM,
                locale);
        if (from != null)
            try {
                // DateFormat.parse(String) needs a parsable date at the start of the text;
                // otherwise it throws ParseException, which the catch turns into a dialog.
                Date dateFrom = parser.parse((String) from);
                fromCalendar.setTime(dateFrom);
                businessMonth.setStart(fromCalendar);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(),
                        "Invalid date: " + from, e.getMessage(),
                        JOptionPane.ERROR_MESSAGE);
                // Rethrowing after the dialog keeps the caller from treating the edit as done.
                throw e;
            }
        if (to != null)
            try {
                Date dateTo = parser.parse((String) to);
                toCalendar.setTime(dateTo);
                businessMonth.setEnd(toCalendar);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(), "Invalid date: " + to,
                        e.getMessage(), JOptionPane.ERROR_MESSAGE);
                throw e;
            }
        if (exchangeRate != null)
            try {
                // A fresh formatter is built on each run, and the pattern is applied over the
                // locale's symbols, so separators follow the locale.
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat
                        .getInstance(locale);
                numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
                Double exchangeRateDouble = null;
                Number number = numberFormat.parse((String) exchangeRate);
                // DecimalFormat returns a Long for whole values and a Double otherwise, so "25"
                // yields Long 25, stored as 25.0. A Number of any other type leaves the rate null.
                if (number instanceof Double) {
                    exchangeRateDouble = (Double) number;
                } else if (number instanceof Long) {
                    exchangeRateDouble = new Double(((Long) number)
                            .longValue());
                } else if (number instanceof Integer) {
                    exchangeRateDouble = new Double(((Integer) number)
                            .intValue());
                }
                businessMonth.setExchangeRateCZK2EUR(exchangeRateDouble);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(controller.getCcframe()
                                .getContentPane(),
                        "Invalid number: " + exchangeRate, e.getMessage(),
                        JOptionPane.ERROR_MESSAGE);
                throw e;
            }
        // The update and the change event run only when no parse threw.
        this.updateBusinessMonthCommand.setBusinessMonth(businessMonth);
        this.updateBusinessMonthCommand.execute();
        this.controller.getModel().fireOnModelChanged();

        return null;
    }

    public Object getFrom() {
        return from;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    public Object getTo() {
        return to;
    }

    public void setTo(Object to) {
        this.to = to;
    }

    public ReadLocaleCommand getReadLocaleCommand() {
        return readLocaleCommand;
    }

    public void setReadLocaleCommand(ReadLocaleCommand readLocaleCommand) {
        this.readLocaleCommand = readLocaleCommand;
    }

    public UpdateBusinessMonthCommand getUpdateBusinessMonthCommand() {
        return updateBusinessMonthCommand;
    }

    public void setUpdateBusinessMonthCommand(
            UpdateBusinessMonthCommand updateBusinessMonthCommand) {
        this.updateBusinessMonthCommand = updateBusinessMonthCommand;
    }

    public BusinessMonth getBusinessMonth() {
        return businessMonth;
    }

    public void setBusinessMonth(BusinessMonth businessMonth) {
        this.businessMonth = businessMonth;
    }

    public Object getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Object exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
