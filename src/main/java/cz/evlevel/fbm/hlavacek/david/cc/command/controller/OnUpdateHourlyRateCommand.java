/*
 * Updates the current business year's hourly rate and increased hourly rate from text the user
 * typed. It runs the injected read-settings and read-locale commands directly rather than through
 * the controller, then parses each non-null text with a number format for that locale. The parsed
 * values are set on the current business year from the settings, that year is handed to the update
 * command, and a model-changed event is fired. A text left null keeps the year's existing value
 * for that rate.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadLocaleCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.ReadSettingsCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.model.UpdateBusinessYearCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;

public class OnUpdateHourlyRateCommand extends AbstractControllerCommand {

	private JPanel panel;

	private String valueHourlyRate;

	private String valueIncreasedHourlyRate;

	private ReadLocaleCommand readLocaleCommand;

	private ReadSettingsCommand readSettingsCommand;

	private UpdateBusinessYearCommand updateBusinessYearCommand;

	@Override
	public Object execute() throws Exception {
		Settings settings = (Settings) readSettingsCommand.execute();
		Locale locale = (Locale) readLocaleCommand.execute();
		BusinessYear businessYear = settings.getCurrentBusinessYear();
		// The cast relies on NumberFormat.getInstance returning a DecimalFormat. Applying the
		// shared pattern keeps the locale's symbols, so in a Czech locale the text "12,5" parses
		// to 12.5.
		DecimalFormat numberFormat = (DecimalFormat) NumberFormat
				.getInstance(locale);
		numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);

		if (this.valueHourlyRate != null) {
			Double newHourlyRate = null;
			// parse throws ParseException when the text does not begin with a number, and ignores
			// any trailing characters. It returns a Long for whole values such as "40" and a
			// Double for values with a fraction, so both cases below end up as a Double.
			Number number = numberFormat.parse(this.valueHourlyRate);
			if (number instanceof Double) {
				newHourlyRate = (Double) number;
			} else if (number instanceof Long) {
				newHourlyRate = new Double(((Long) number).longValue());
			} else if (number instanceof Integer) {
				newHourlyRate = new Double(((Integer) number).intValue());
			}
			businessYear.setHourlyRate(newHourlyRate);
		}
		if (this.valueIncreasedHourlyRate != null) {
			Double newIncreasedHourlyRate = null;
			Number number = numberFormat.parse(this.valueIncreasedHourlyRate);
			if (number instanceof Double) {
				newIncreasedHourlyRate = (Double) number;
			} else if (number instanceof Long) {
				newIncreasedHourlyRate = new Double(((Long) number)
						.longValue());
			} else if (number instanceof Integer) {
				newIncreasedHourlyRate = new Double(((Integer) number)
						.intValue());
			}
			businessYear.setIncreasedHourlyRate(newIncreasedHourlyRate);
		}
		// The business year read from the settings is changed in place and then handed to the
		// update command, which runs before listeners are told that the model changed.
		updateBusinessYearCommand.setNewBusinessYear(businessYear);
		updateBusinessYearCommand.execute();
		controller.getModel().fireOnModelChanged();
		// Returns the business year even when neither text was set and no rate was changed.
		return businessYear;
	}

	public ReadSettingsCommand getReadSettingsCommand() {
		return readSettingsCommand;
	}

	public void setReadSettingsCommand(ReadSettingsCommand readSettingsCommand) {
		this.readSettingsCommand = readSettingsCommand;
	}

	public UpdateBusinessYearCommand getUpdateBusinessYearCommand() {
		return updateBusinessYearCommand;
	}

	public void setUpdateBusinessYearCommand(
			UpdateBusinessYearCommand updateBusinessYearCommand) {
		this.updateBusinessYearCommand = updateBusinessYearCommand;
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	public ReadLocaleCommand getReadLocaleCommand() {
		return readLocaleCommand;
	}

	public void setReadLocaleCommand(ReadLocaleCommand readLocaleCommand) {
		this.readLocaleCommand = readLocaleCommand;
	}

	/**
	 * @return the valueHourlyRate
	 */
	public String getValueHourlyRate() {
		return valueHourlyRate;
	}

	/**
	 * @param valueHourlyRate
	 *            the valueHourlyRate to set
	 */
	public void setValueHourlyRate(String valueHourlyRate) {
		this.valueHourlyRate = valueHourlyRate;
	}

	/**
	 * @return the valueIncreasedHourlyRate
	 */
	public String getValueIncreasedHourlyRate() {
		return valueIncreasedHourlyRate;
	}

	/**
	 * @param valueIncreasedHourlyRate
	 *            the valueIncreasedHourlyRate to set
	 */
	public void setValueIncreasedHourlyRate(String valueIncreasedHourlyRate) {
		this.valueIncreasedHourlyRate = valueIncreasedHourlyRate;
	}

}
