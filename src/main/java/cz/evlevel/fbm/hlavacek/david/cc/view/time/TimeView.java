/*
 * Builds and drives a Swing panel for time data: a years section with a year selector, a button
 * that creates a year and two rate fields, then a months table and a days table. Each user action
 * becomes a command bean fetched from the inherited applicationContext and passed to the inherited
 * controller, and the view reads the locale and settings back the same way. Both table models must
 * be injected through their setters before initContent runs, because initGUI wires the tables and
 * their listeners to them. After building, onLocaleSelected and onModelChanged fill the labels and
 * rate fields, and both remain public so they can be run again later.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.time;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentBusinessMonthCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnUpdateHourlyRateCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.EDayType;
import cz.evlevel.fbm.hlavacek.david.cc.view.AbstractView;
import cz.evlevel.fbm.hlavacek.david.cc.view.ISelectedRowTableModel;
import cz.evlevel.fbm.hlavacek.david.cc.view.JTableCC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.springframework.context.MessageSource;

/**
 * Uses the inherited controller, applicationContext, model and businessYearsComboBoxModel fields,
 * so none of the building or refresh code works until those are set.
 */
public class TimeView extends AbstractView {
	private static final long serialVersionUID = 1L;

	/**
	 * Backs the months table and is also read by the selection listener to map a selected row to
	 * its BusinessMonth, so its list order must match the table rows.
	 */
	private BusinessMonthsTimeTableModel businessMonthsTimeTableModel;

    /**
     * Backs the days table, whose third column gets a day-type combo editor; if it is null when
     * initGUI runs, registering the listener throws and the catch there stops the build.
     */
    private BusinessDaysTimeTableModel businessDaysTimeTableModel;

    private JPanel jPanelYears;

    private JPanel jPanelMonths;

    private JPanel jPanelDays;

    private JComboBox jComboBoxYears;

    private JPanel jPanelYearOverview;

    private JTextField jTextFieldHourlyRate;

    private JLabel jLabelHourlyRate;

    private JTextField jTextFieldIncreasedHourlyRate;

    private JLabel jLabelIncreasedHourlyRate;

    private JPanel jPanelIncreasedHourlyRate;

    private JButton jButtonUpdateYear;

    private JLabel jLabelSelectYear;

    private JPanel jPanelHourlyRate;

    private JTable jTableDays;

    private JTableCC jTableBusinessMonths;

    private JButton jButtonAddYear;

    /**
     * Switches to the platform look and feel, a global UIManager setting that applies to
     * components created afterwards; a failure is only printed and the current look and feel
     * stays.
     */
    public TimeView() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the three stacked sections top to bottom and then fills texts and values; all of it
     * sits in one try, so any exception is printed and leaves the panel partly built.
     */
    private void initGUI() {
        try {
            // Read once here for the initial labels; onModelChanged reads the locale again on its
            // own.
            Locale locale = (Locale) controller.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));

            GridBagLayout thisLayout = new GridBagLayout();
            this.setPreferredSize(new Dimension(600, 500));
            // GridBagLayout takes the larger of this array and each constraint's weighty, so the
            // rows end with weights 0.1, 0.1 and 1.5, and the days row gets 1.5/1.7, about 88
            // percent, of any extra height.
            thisLayout.rowWeights = new double[] { 0.1, 0.1, 0.1 };
            // Floors for each row's height in pixels; a larger minimum size from the row's
            // components wins.
            thisLayout.rowHeights = new int[] { 7, 2, 7 };
            thisLayout.columnWeights = new double[] { 0.1 };
            thisLayout.columnWidths = new int[] { 10 };
            this.setLayout(thisLayout);
            {
                jPanelYears = new JPanel();
                BoxLayout jPanelYearsLayout = new BoxLayout(jPanelYears, javax.swing.BoxLayout.Y_AXIS);
                jPanelYears.setLayout(jPanelYearsLayout);
                // There is a single column, so it takes all extra width whatever weightx says;
                // 0.15 here is the largest of the three constraints.
                this.add(jPanelYears, new GridBagConstraints(0, 0, 1, 1, 0.15, 0.1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelYears.setBorder(BorderFactory.createTitledBorder("Years"));
                jPanelYears.setSize(50, 80);
                jPanelYears.setPreferredSize(new java.awt.Dimension(50, 110));

                {
                    jPanelYearOverview = new JPanel();
                    FlowLayout jPanelYearOverviewLayout = new FlowLayout();
                    jPanelYearOverviewLayout.setAlignment(FlowLayout.LEFT);
                    jPanelYearOverview.setLayout(jPanelYearOverviewLayout);
                    jPanelYears.add(jPanelYearOverview);

                    {
                        jLabelSelectYear = new JLabel();
                        jPanelYearOverview.add(jLabelSelectYear);
                        jLabelSelectYear.setText("Select Year:");
                        jLabelSelectYear.setSize(180, 20);
                        jLabelSelectYear.setPreferredSize(new java.awt.Dimension(180, 20));
                    }
                    {
                        jComboBoxYears = new JComboBox();
                        jPanelYearOverview.add(jComboBoxYears);
                        // Shares the inherited combo model, so the list of years and the chosen
                        // one live in that model and not in this view.
                        jComboBoxYears.setModel(businessYearsComboBoxModel);
                        jComboBoxYears.setSize(100, 20);
                        jComboBoxYears.setPreferredSize(new java.awt.Dimension(100, 20));
                    }
                    {
                        jButtonAddYear = new JButton();
                        jPanelYearOverview.add(jButtonAddYear);
                        jButtonAddYear.setPreferredSize(new java.awt.Dimension(100, 20));
                        jButtonAddYear.setText("New");
                        jButtonAddYear.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                // Creating the year is left to the command; this listener does not
                                // touch the combo itself.
                                controller.onAction((ICommand) applicationContext.getBean("onCreateBusinessYearCommand"));
                            }
                        });
                    }
                }
                {
                    jPanelHourlyRate = new JPanel();
                    FlowLayout jPanelHourlyRateLayout = new FlowLayout();
                    jPanelHourlyRateLayout.setAlignment(FlowLayout.LEFT);
                    jPanelHourlyRate.setLayout(jPanelHourlyRateLayout);
                    jPanelYears.add(jPanelHourlyRate);
                    {
                        jLabelHourlyRate = new JLabel();
                        jPanelHourlyRate.add(jLabelHourlyRate);
                        jLabelHourlyRate.setText("Hourly Rate: ");
                        jLabelHourlyRate.setPreferredSize(new java.awt.Dimension(180, 20));
                        jLabelHourlyRate.setSize(180, 20);
                        jLabelHourlyRate.setOpaque(true);
                    }
                    {
                        jTextFieldHourlyRate = new JTextField();
                        jPanelHourlyRate.add(jTextFieldHourlyRate);
                        jTextFieldHourlyRate.setSize(100, 20);
                        jTextFieldHourlyRate.setPreferredSize(new java.awt.Dimension(100, 20));
                        // Fires on Enter in the field and passes the raw, unparsed text in the
                        // locale's number format, setting only the hourly rate on the command
                        // together with this view.
                        jTextFieldHourlyRate.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                OnUpdateHourlyRateCommand onUpdateHourlyRateCommand = (OnUpdateHourlyRateCommand) applicationContext.getBean("onUpdateHourlyRateCommand");
                                onUpdateHourlyRateCommand.setPanel(TimeView.this);
                                onUpdateHourlyRateCommand.setValueHourlyRate(jTextFieldHourlyRate.getText());
                                controller.onAction(onUpdateHourlyRateCommand);
                            }
                        });
                    }
                }
                {
                    jPanelIncreasedHourlyRate = new JPanel();
                    FlowLayout jPanelIncreasedHourlyRateLayout = new FlowLayout();
                    jPanelIncreasedHourlyRateLayout.setAlignment(FlowLayout.LEFT);
                    jPanelIncreasedHourlyRate.setLayout(jPanelIncreasedHourlyRateLayout);
                    jPanelYears.add(jPanelIncreasedHourlyRate);
                    {
                        jLabelIncreasedHourlyRate = new JLabel();
                        jPanelIncreasedHourlyRate.add(jLabelIncreasedHourlyRate);
                        jLabelIncreasedHourlyRate.setText("Increased Horly Rate [EUR/hour]:");
                        jLabelIncreasedHourlyRate.setPreferredSize(new java.awt.Dimension(180, 20));
                    }
                    {
                        jTextFieldIncreasedHourlyRate = new JTextField();
                        jPanelIncreasedHourlyRate.add(jTextFieldIncreasedHourlyRate);
                        jTextFieldIncreasedHourlyRate.setPreferredSize(new java.awt.Dimension(100, 20));
                        // Works like the hourly field but sets only the increased rate on the
                        // command.
                        jTextFieldIncreasedHourlyRate.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                OnUpdateHourlyRateCommand onUpdateHourlyRateCommand = (OnUpdateHourlyRateCommand) applicationContext.getBean("onUpdateHourlyRateCommand");
                                onUpdateHourlyRateCommand.setPanel(TimeView.this);
                                onUpdateHourlyRateCommand.setValueIncreasedHourlyRate(jTextFieldIncreasedHourlyRate.getText());
                                controller.onAction(onUpdateHourlyRateCommand);
                            }
                        });
                    }
                    {
                        jButtonUpdateYear = new JButton();
                        jPanelIncreasedHourlyRate.add(jButtonUpdateYear);
                        jButtonUpdateYear.setText("Update");
                        jButtonUpdateYear.setPreferredSize(new java.awt.Dimension(100, 20));
                        // Sends both texts in one command, so values typed without pressing Enter
                        // are still submitted.
                        jButtonUpdateYear.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                OnUpdateHourlyRateCommand onUpdateHourlyRateCommand = (OnUpdateHourlyRateCommand) applicationContext.getBean("onUpdateHourlyRateCommand");
                                onUpdateHourlyRateCommand.setPanel(TimeView.this);
                                onUpdateHourlyRateCommand.setValueHourlyRate(jTextFieldHourlyRate.getText());
                                onUpdateHourlyRateCommand.setValueIncreasedHourlyRate(jTextFieldIncreasedHourlyRate.getText());
                                controller.onAction(onUpdateHourlyRateCommand);
                            }
                        });
                    }
                }
            }
            {
                jPanelMonths = new JPanel();
                BorderLayout jPanelMonthsLayout = new BorderLayout();
                jPanelMonths.setLayout(jPanelMonthsLayout);
                this.add(jPanelMonths, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelMonths.setBorder(BorderFactory.createTitledBorder(null, "Months", TitledBorder.LEADING,
                        TitledBorder.TOP));
                jPanelMonths.setSize(150, 200);
                jPanelMonths.setPreferredSize(new java.awt.Dimension(150, 150));
                final JScrollPane jTableBusinessMonthsScrollPane;
                {
                    jTableBusinessMonths = new JTableCC(businessMonthsTimeTableModel);
                    // Header text is copied into each TableColumn when the column is created, so
                    // when a model event changes column names this loop pushes them to the header
                    // again.
                    businessMonthsTimeTableModel.addTableModelListener(new javax.swing.event.TableModelListener() {
                        public void tableChanged(TableModelEvent event) {
                            // notify the table header
                            AbstractTableModel tableModel = (AbstractTableModel) event.getSource();
                            TableColumnModel colModel = jTableBusinessMonths.getColumnModel();
                            TableColumn column;

                            // Loops over model column counts but looks each name up through the
                            // column's model index, so headers stay right after the user drags
                            // columns; the column model must hold at least as many columns as the
                            // model reports.
                            for (int i = 0; i < tableModel.getColumnCount(); i++) {
                                column = colModel.getColumn(i);
                                column.setHeaderValue(tableModel.getColumnName(column.getModelIndex()));
                            }
                            // set index of selected row
                            ISelectedRowTableModel source = (ISelectedRowTableModel) event.getSource();
                            // Copies the row the model holds as selected into the table, so the
                            // highlighted month follows the model and not only clicks.
                            jTableBusinessMonths.setIndexOfSelectedRow(source.getIndexOfSelectedRow());
                            jTableBusinessMonths.getTableHeader().repaint();
                            jTableBusinessMonths.repaint();
                        }
                    });
                    JTableHeader jTableBusinessMonthsHeader = jTableBusinessMonths.getTableHeader();
                    jTableBusinessMonthsHeader.setUpdateTableInRealTime(true);
                    jTableBusinessMonthsHeader.setReorderingAllowed(true);
                    jTableBusinessMonths.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                    jTableBusinessMonths.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    jTableBusinessMonths.setRowSelectionAllowed(true);
                    jTableBusinessMonths.setColumnSelectionAllowed(false);
                    jTableBusinessMonths.setAutoscrolls(false);
                    jTableBusinessMonths.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                        public void valueChanged(ListSelectionEvent e) {
                            // Skips the intermediate events sent while the user drags, so the
                            // command fires once for the final selection.
                            if (e.getValueIsAdjusting()) {
                                return;
                            }
                            int selectedRow = jTableBusinessMonths.getSelectedRow();
                            // A value of -1 means the selection was cleared; then no command is
                            // sent and the current month stays as it was.
                            if (selectedRow != -1) {
                                // Re-applies the same one-row selection; because it matches the
                                // current one, the selection model reports no change and no second
                                // event follows.
                                jTableBusinessMonths.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                                // The view row is used directly as a list index, so this relies on
                                // rows being shown in list order; selecting the third row picks
                                // getBusinessMonths().get(2).
                                BusinessMonth selectedBusinessMonth = businessMonthsTimeTableModel.getBusinessMonths().get(selectedRow);
                                OnSelectCurrentBusinessMonthCommand onSelectCurrentBusinessMonthCommand = (OnSelectCurrentBusinessMonthCommand) applicationContext
                                        .getBean("onSelectCurrentBusinessMonthCommand");
                                onSelectCurrentBusinessMonthCommand.setNewCurrentBusinessMonth(selectedBusinessMonth);
                                controller.onAction(onSelectCurrentBusinessMonthCommand);
                            }
                        }

                    });
                    jTableBusinessMonthsScrollPane = new JScrollPane(jTableBusinessMonths);
                    jPanelMonths.add(jTableBusinessMonthsScrollPane);
                }
            }
            {
                jPanelDays = new JPanel();

                BorderLayout jPanelDaysLayout = new BorderLayout();
                jPanelDays.setLayout(jPanelDaysLayout);
                this.add(jPanelDays, new GridBagConstraints(0, 2, 1, 1, 0.1, 1.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelDays.setBorder(BorderFactory.createTitledBorder("Days"));

                jPanelDays.setPreferredSize(new java.awt.Dimension(200, 150));
                jPanelDays.setSize(200, 100);
                // Must come before the editor setup below, because the table creates its column
                // model from the table model's columns at construction.
                jTableDays = new JTableCC(businessDaysTimeTableModel);

                BorderLayout jTableDaysLayout = new BorderLayout();
                jTableDays.setLayout(jTableDaysLayout);

                // View column 2, the third, equals model column 2 here because no reordering has
                // happened yet; the editor stays attached to this TableColumn even if the user
                // later drags it elsewhere.
                TableColumn dayTypeColumn = jTableDays.getColumnModel().getColumn(2);

                JComboBox comboBoxDayType = new JComboBox();

                // Offers every EDayType constant in declaration order, and DefaultCellEditor hands
                // the selected enum value itself back to the model.
                for (int i = 0; i < EDayType.values().length; i++) {
                    comboBoxDayType.addItem(EDayType.values()[i]);
                }

                dayTypeColumn.setCellEditor(new DefaultCellEditor(comboBoxDayType));
                
                // Same header refresh as the months table, without the selected-row step, so this
                // model is only cast to AbstractTableModel.
                businessDaysTimeTableModel.addTableModelListener(new javax.swing.event.TableModelListener() {
                    public void tableChanged(TableModelEvent event) {
                        // notify the table header
                        AbstractTableModel tableModel = (AbstractTableModel) event.getSource();
                        TableColumnModel colModel = jTableDays.getColumnModel();
                        TableColumn column;
                        for (int i = 0; i < tableModel.getColumnCount(); i++) {
                            column = colModel.getColumn(i);
                            column.setHeaderValue(tableModel.getColumnName(column.getModelIndex()));

                        }
                        jTableDays.getTableHeader().repaint();
                        jTableDays.repaint();
                    }
                });

                JTableHeader jTableDaysHeader = jTableDays.getTableHeader();
                jTableDaysHeader.setUpdateTableInRealTime(true);
                jTableDaysHeader.setReorderingAllowed(true);
                jTableDays.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                jTableDays.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                jTableDays.setSize(100,200);
                jTableDays.setAutoscrolls(false);

                final JScrollPane jTableDaysScrollPane = new JScrollPane(jTableDays);
                jPanelDays.add(jTableDaysScrollPane);

            }
            // Runs only after every component exists, because it sets texts on them;
            // onModelChanged then fills the rate fields again with a freshly read locale.
            onLocaleSelected(locale);
            onModelChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats with the locale's symbols and the shared REAL_NUMBER_PATTERN, so the decimal
     * separator follows the locale, for example a comma under Locale.GERMANY; a null rate is shown
     * as 0 in the same format.
     */
    private void setHourlyRate(Double hourlyRate, Locale locale) {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
        if (hourlyRate != null) {
            jTextFieldHourlyRate.setText(numberFormat.format(hourlyRate));
        } else {
            jTextFieldHourlyRate.setText(numberFormat.format(0.00));
        }
    }

    /**
     * Builds a new formatter on each call like setHourlyRate, so a different locale takes effect
     * on the next refresh.
     */
    private void setIncreasedHourlyRate(Double increasedHourlyRate, Locale locale) {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        numberFormat.applyPattern(IConstants.REAL_NUMBER_PATTERN);
        if (increasedHourlyRate != null) {
            jTextFieldIncreasedHourlyRate.setText(numberFormat.format(increasedHourlyRate));
        } else {
            jTextFieldIncreasedHourlyRate.setText(numberFormat.format(0.00));
        }
    }

    /**
     * returns the main Panel
     */
    public static Object getGUIBuilderInstance() {
        // The Boolean constructor here only sets the look and feel, so the returned panel has no
        // child components until initContent is called.
        return new TimeView(Boolean.FALSE);
    }

    public TimeView(Boolean initGUI) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point that builds the panel; initGUI already ends with onModelChanged and it runs once
     * more here, so the rate fields are filled twice from the same settings.
     */
    @Override
    public void initContent() {
        initGUI();
        onModelChanged();
    }

    public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {

    }

    /**
     * Refreshes the rate fields, reading the current year through readSettingsCommand.
     */
    public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
        onModelChanged();
    }

    public void onLocaleSelected(Locale newLocale) {
        // Relabels every text through the model's MessageSource, then refills the rate fields in
        // newLocale; it expects initGUI to have created the components and given the three panels
        // titled borders, which the casts below rely on.
        MessageSource ms = model.getResourceBundle();
        Settings settings = (Settings) controller.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
        jButtonAddYear.setText(ms.getMessage("view.time.add_year", null, newLocale));
        ((TitledBorder) jPanelYears.getBorder()).setTitle(ms.getMessage("view.time.years", null, newLocale));
        ((TitledBorder) jPanelMonths.getBorder()).setTitle(ms.getMessage("view.time.months", null, newLocale));
        ((TitledBorder) jPanelDays.getBorder()).setTitle(ms.getMessage("view.time.days", null, newLocale));
        jLabelSelectYear.setText(ms.getMessage("view.time.select_year", null, newLocale));
        jLabelHourlyRate.setText(ms.getMessage("view.time.hourly_rate", null, newLocale));
        jLabelIncreasedHourlyRate.setText(ms.getMessage("view.time.hourly_rate_increased", null, newLocale));
        jButtonAddYear.setText(ms.getMessage("view.time.add_year", null, newLocale));
        jButtonUpdateYear.setText(ms.getMessage("view.time.update_year", null, newLocale));

        // Both fields take the year's values only when it has an hourly rate; a year with an
        // increased rate but no hourly rate shows 0 in both, while a missing increased rate alone
        // is shown as 0 by setIncreasedHourlyRate.
        if (settings.getCurrentBusinessYear() != null && settings.getCurrentBusinessYear().getHourlyRate() != null) {
            setHourlyRate(settings.getCurrentBusinessYear().getHourlyRate(), newLocale);
            setIncreasedHourlyRate(settings.getCurrentBusinessYear().getIncreasedHourlyRate(), newLocale);
        } else {
            setHourlyRate(0.00, newLocale);
            setIncreasedHourlyRate(0.00, newLocale);
        }
    }

    /**
     * Re-reads locale and settings through commands on each call, so the fields show what the
     * controller holds now; the zero rule matches onLocaleSelected.
     */
    public void onModelChanged() {
        Locale locale = (Locale) controller.onAction((ICommand) applicationContext.getBean("readLocaleCommand"));
        Settings settings = (Settings) controller.onAction((ICommand) applicationContext.getBean("readSettingsCommand"));
        if (settings.getCurrentBusinessYear() != null && settings.getCurrentBusinessYear().getHourlyRate() != null) {
            setHourlyRate(settings.getCurrentBusinessYear().getHourlyRate(), locale);
            setIncreasedHourlyRate(settings.getCurrentBusinessYear().getIncreasedHourlyRate(), locale);
        } else {
            setHourlyRate(0.00, locale);
            setIncreasedHourlyRate(0.00, locale);
        }
    }

    public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {
    }

    public BusinessMonthsTimeTableModel getBusinessMonthsTimeTableModel() {
        return businessMonthsTimeTableModel;
    }

    /**
     * Must be called before initContent; replacing the model later does not rebind the table or
     * listener that were already built.
     */
    public void setBusinessMonthsTimeTableModel(BusinessMonthsTimeTableModel businessMonthsTimeTableModel) {
        this.businessMonthsTimeTableModel = businessMonthsTimeTableModel;
    }

    /**
     * Must be called before initContent for the same reason; the days table and its listener keep
     * the model they were built with.
     */
    public void setBusinessDaysTimeTableModel(BusinessDaysTimeTableModel businessDaysTimeTableModel) {
        this.businessDaysTimeTableModel = businessDaysTimeTableModel;
    }

    public BusinessDaysTimeTableModel getBusinessDaysTimeTableModel() {
        return businessDaysTimeTableModel;
    }
}
