/*
 * Builds and localizes a Swing screen for planning by cost department: a table of cost departments
 * with New and Hide buttons, year and month combo boxes, a monthly planning table and a daily
 * planning table. The four models are injected through setters and must be in place before
 * initContent runs. initContent wires each table to its model and turns button clicks and row
 * selections into commands, fetched by bean name from the application context and passed to the
 * controller. Label texts start as fixed English strings, and onLocaleSelected replaces them from
 * the model's MessageSource; initContent calls it last with the locale read through the model.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view.planning;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectCurrentCostDepartmentCommand;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.AbstractView;
import cz.evlevel.fbm.hlavacek.david.cc.view.ISelectedRowTableModel;
import cz.evlevel.fbm.hlavacek.david.cc.view.JTableCC;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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

public class PlanningView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Both JTableCC fields are used inside their own model listeners, so each is assigned just
	 * before its listener is registered and before any model event can reach it.
	 */
	private JTableCC jTableCostDepartments;
	private JTableCC jTableDailyPlanning;
	private JPanel jPanelDailyPlanning;
	private JTable jTableMonthlyPlanning;
	private JPanel jPanelMonthlyPlanning;
	private JComboBox jComboBoxBusinessMonth;
	private JPanel jPanelBusinessMonth;
	private JComboBox jComboBoxBusinessYear;
	private JPanel jPanelBusinessYear;
	private JPanel jPanelPlanning;
	private JPanel jPanelPlanningControls;
	private JButton jButtonDeleteCostDepartment;
	private JButton jButtonNewCostDepartment;
	private JPanel jPanelCostDepartments;

	/**
	 * Each injected model is read once in initContent when its widget is built, so a setter called
	 * afterwards changes what the getter returns but not what the widgets show.
	 */
	private BusinessMonthsPlanningListModel businessMonthsPlanningListModel;
	private CostDepartmentPlanningTableModel costDepartmentPlanningTableModel;
	private MonthlyPlanningTableModel monthlyPlanningTableModel;
	private DailyPlanningTableModel dailyPlanningTableModel;
	
	/**
	 * Builds no widgets; initContent does that later, using model, controller and
	 * applicationContext inherited from AbstractView.
	 */
	public PlanningView() {
		super();
	}

	@Override
	public void initContent() throws Exception {
		// The locale is read first but only applied at the end, once every labelled component
		// exists.
		Locale locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
		{
			GridBagLayout thisLayout = new GridBagLayout();
			// Each nested GridBagLayout here declares four columns and four rows with a 7 pixel
			// minimum and weight 0.1; GridBagLayout treats these arrays as lower bounds, so a
			// component's larger weightx or weighty wins for its row or column.
			thisLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
			thisLayout.columnWidths = new int[] {7, 7, 7, 7};
			thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[] {7, 7, 7, 7};
			this.setLayout(thisLayout);
			{
				jPanelCostDepartments = new JPanel();
				GridBagLayout jPanelCostDepartmentsLayout = new GridBagLayout();
				// The department panel in row 0 has weighty 0.3, so that row's weight becomes
				// max(0.3, 0.1) = 0.3, well below the planning panel's 1.0.
				this.add(jPanelCostDepartments, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.3, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelCostDepartments.setBorder(BorderFactory.createTitledBorder("Cost Departmens"));
				jPanelCostDepartmentsLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				jPanelCostDepartmentsLayout.rowHeights = new int[] {7, 7, 7, 7};
				jPanelCostDepartmentsLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				jPanelCostDepartmentsLayout.columnWidths = new int[] {7, 7, 7, 7};
				jPanelCostDepartments.setLayout(jPanelCostDepartmentsLayout);
				{
					jButtonNewCostDepartment = new JButton();
					// The buttons sit in column 3, rows 0 and 1, while the table's scroll pane
					// fills columns 0 to 2 across all four rows.
					jPanelCostDepartments.add(jButtonNewCostDepartment, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					jButtonNewCostDepartment.setText("New");
					jButtonNewCostDepartment.setPreferredSize(new java.awt.Dimension(70, 20));
					jButtonNewCostDepartment.addActionListener(new ActionListener(){
						@Override
						public void actionPerformed(ActionEvent e) {
							// Only issues the command; the table changes when the model fires a
							// table event.
							controller.onAction((ICommand)applicationContext.getBean("onCreateCostDepartmentCommand"));
						}});
				}
				{
					jButtonDeleteCostDepartment = new JButton();
					jPanelCostDepartments.add(jButtonDeleteCostDepartment, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					// The button shown as Hide dispatches the delete-current command, which acts
					// on the department the selection listener below last made current.
					jButtonDeleteCostDepartment.setText("Hide");
					jButtonDeleteCostDepartment.setPreferredSize(new java.awt.Dimension(70, 20));
					jButtonDeleteCostDepartment.addActionListener(new ActionListener(){
						@Override
						public void actionPerformed(ActionEvent e) {
							controller.onAction((ICommand)applicationContext.getBean("onDeleteCurrentCostDepartmentCommand"));
						}});
				}
				{
					// Throws NullPointerException on the next line if
					// setCostDepartmentPlanningTableModel was not called before initContent.
					jTableCostDepartments = new JTableCC(costDepartmentPlanningTableModel);
					costDepartmentPlanningTableModel.addTableModelListener(new TableModelListener() {
						@Override
						public void tableChanged(TableModelEvent event) {
							AbstractTableModel tableModel = (AbstractTableModel)event.getSource();
						      TableColumnModel colModel = jTableCostDepartments.getColumnModel();
						      for (int i = 0; i < tableModel.getColumnCount(); i++)
						      {
						        TableColumn col = colModel.getColumn(i);
						        col.setHeaderValue(tableModel.getColumnName(col.getModelIndex()));
						      }
						      ISelectedRowTableModel source = (ISelectedRowTableModel)event.getSource();
						      jTableCostDepartments.setIndexOfSelectedRow(source.getIndexOfSelectedRow());
						      jTableCostDepartments.getTableHeader().repaint();
						      jTableCostDepartments.repaint();
						}});
					JTableHeader jTableCostDepartmentsHeader = jTableCostDepartments.getTableHeader();
					jTableCostDepartmentsHeader.setUpdateTableInRealTime(true);
					// Column reordering is allowed, which is why the header refresh above goes
					// through getModelIndex rather than the view position.
					jTableCostDepartmentsHeader.setReorderingAllowed(true);
					jTableCostDepartments.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);					
					jTableCostDepartments.setSize(new Dimension(100, 80));
					jTableCostDepartments.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
					jTableCostDepartments.setRowSelectionAllowed(true);
					jTableCostDepartments.setColumnSelectionAllowed(false);
					jTableCostDepartments.setAutoscrolls(false);				
					jTableCostDepartments.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
						public void valueChanged(ListSelectionEvent e) {
							// Skips intermediate events while a selection is still being dragged,
							// so the controller gets one command per completed selection.
							if (e.getValueIsAdjusting()) return;
							int selectedRow = jTableCostDepartments.getSelectedRow();
							// -1 means nothing is selected, for example after the selection is
							// cleared; no command is sent then.
							if (selectedRow!=-1) {
								jTableCostDepartments.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
								// The view row index is used directly as an index into
								// getCostDepartments(), so rows must stay in model order with no
								// sorting or filtering; selecting the third visible row picks
								// element 2.
								CostDepartment selectedCostDepartment = costDepartmentPlanningTableModel.getCostDepartments().get(selectedRow);
								// The command bean is fetched by name on every selection, and its
								// new current department is set before it goes to the controller.
								OnSelectCurrentCostDepartmentCommand onSelectCurrentCostDepartmentCommand = (OnSelectCurrentCostDepartmentCommand)applicationContext.getBean("onSelectCurrentCostDepartmentCommand");
								onSelectCurrentCostDepartmentCommand.setNewCurrentCostDepartment(selectedCostDepartment);
								controller.onAction(onSelectCurrentCostDepartmentCommand);
							}
						}});
					// The scroll pane also shows the table header, which JTable displays only
					// inside a JScrollPane.
					JScrollPane jTableCostDepartmentsScrollPane = new JScrollPane(jTableCostDepartments);
					jPanelCostDepartments.add(jTableCostDepartmentsScrollPane, new GridBagConstraints(0, 0, 3, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			{
				jPanelPlanning = new JPanel();
				GridBagLayout jPanelPlanningLayout = new GridBagLayout();
				// The planning panel starts at row 1 and spans four columns and four rows with
				// weighty 1.0, so it takes most of the view's extra height.
				this.add(jPanelPlanning, new GridBagConstraints(0, 1, 4, 4, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelPlanningLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				jPanelPlanningLayout.rowHeights = new int[] {7, 7, 7, 7};
				jPanelPlanningLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				jPanelPlanningLayout.columnWidths = new int[] {7, 7, 7, 7};
				jPanelPlanning.setLayout(jPanelPlanningLayout);
				{
					jPanelPlanningControls = new JPanel();
					GridBagLayout jPanelPlanningControlsLayout = new GridBagLayout();
					// The control column has ten rows, so the year and month selectors in rows 0
					// and 1 each get a small share of the height.
					jPanelPlanningControlsLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
					jPanelPlanningControlsLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
					jPanelPlanningControlsLayout.columnWeights = new double[] {0.1};
					jPanelPlanningControlsLayout.columnWidths = new int[] {7};
					jPanelPlanningControls.setLayout(jPanelPlanningControlsLayout);
					jPanelPlanning.add(jPanelPlanningControls, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					{
						jPanelBusinessYear = new JPanel();		
						FlowLayout jPanelBusinessYearLayout = new FlowLayout();					
						jPanelBusinessYearLayout.setAlignment(java.awt.FlowLayout.LEFT);
						jPanelPlanningControls.add(jPanelBusinessYear,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						jPanelBusinessYear.setBorder(BorderFactory.createTitledBorder("Business Year"));
						jPanelBusinessYear.setLayout(jPanelBusinessYearLayout);
						{
							jComboBoxBusinessYear = new JComboBox();
							jPanelBusinessYear.add(jComboBoxBusinessYear);		
							// The year combo box uses businessYearsComboBoxModel inherited from
							// AbstractView, not one of the models injected through this class.
							jComboBoxBusinessYear.setModel(businessYearsComboBoxModel);		
							jComboBoxBusinessYear.setPreferredSize(new java.awt.Dimension(100, 21));
						}
					}
					{
						jPanelBusinessMonth = new JPanel();	
						FlowLayout jPanelBusinessMonthLayout = new FlowLayout();
						jPanelBusinessMonthLayout.setAlignment(java.awt.FlowLayout.LEFT);
						jPanelBusinessMonth.setLayout(jPanelBusinessMonthLayout);
						jPanelPlanningControls.add(jPanelBusinessMonth, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						jPanelBusinessMonth.setBorder(BorderFactory.createTitledBorder("Business Month"));
						{
							jComboBoxBusinessMonth = new JComboBox();
							jPanelBusinessMonth.add(jComboBoxBusinessMonth);
							// Uses the injected month model; if setBusinessMonthsPlanningListModel
							// was not called first, the field is still null here.
							jComboBoxBusinessMonth.setModel(businessMonthsPlanningListModel);
							jComboBoxBusinessMonth.setPreferredSize(new java.awt.Dimension(100, 21));
						}
					}
				}
				{
					jPanelMonthlyPlanning = new JPanel();
					GridBagLayout jPanelMonthlyPlanningLayout = new GridBagLayout();
					// The monthly panel covers columns 0 to 2 and rows 0 and 1 beside the
					// controls, with weighty 0.1.
					jPanelPlanning.add(jPanelMonthlyPlanning, new GridBagConstraints(0, 0, 3, 2, 0.0, 0.1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					jPanelMonthlyPlanning.setBorder(BorderFactory.createTitledBorder("Department Monthly Planning"));
					jPanelMonthlyPlanningLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
					jPanelMonthlyPlanningLayout.rowHeights = new int[] {7, 7, 7, 7};
					jPanelMonthlyPlanningLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
					jPanelMonthlyPlanningLayout.columnWidths = new int[] {7, 7, 7, 7};
					jPanelMonthlyPlanning.setLayout(jPanelMonthlyPlanningLayout);
					{
						jTableMonthlyPlanning = new JTable(monthlyPlanningTableModel);
						// Needs the monthly model to expose at least two columns when the table is
						// built, or getColumn(1) throws. A preferred width of 1 lets that column
						// shrink and give its space to the others under the default resize mode.
						jTableMonthlyPlanning.getColumnModel().getColumn(1).setPreferredWidth(1);
						// Added without a JScrollPane, so this table shows no column header and
						// cannot scroll.
						jPanelMonthlyPlanning.add(jTableMonthlyPlanning, new GridBagConstraints(0, 0, 4, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					}
				}
				{
					jPanelDailyPlanning = new JPanel();
					GridBagLayout jPanelDailyPlanningLayout = new GridBagLayout();
					// The daily panel starts at row 2, below the monthly rows 0 and 1. Its weighty
					// of 1.5 against 0.1 for the monthly panel gives it most of the extra height.
					jPanelPlanning.add(jPanelDailyPlanning, new GridBagConstraints(0, 2, 5, 2, 0.0, 1.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					jPanelDailyPlanning.setBorder(BorderFactory.createTitledBorder("Department Daily Planning"));
					jPanelDailyPlanningLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
					jPanelDailyPlanningLayout.rowHeights = new int[] {7, 7, 7, 7};
					jPanelDailyPlanningLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
					jPanelDailyPlanningLayout.columnWidths = new int[] {7, 7, 7, 7};
					jPanelDailyPlanning.setLayout(jPanelDailyPlanningLayout);
					{
						// Same precondition as the department table: dailyPlanningTableModel must
						// be set before initContent, or the next line throws NullPointerException.
						jTableDailyPlanning = new JTableCC(dailyPlanningTableModel);
						dailyPlanningTableModel.addTableModelListener(new TableModelListener() {
							@Override
							public void tableChanged(TableModelEvent event) {
								AbstractTableModel tableModel = (AbstractTableModel)event.getSource();
							      TableColumnModel colModel = jTableDailyPlanning.getColumnModel();
							      for (int i = 0; i < tableModel.getColumnCount(); i++)
							      {
							        TableColumn col = colModel.getColumn(i);
							        col.setHeaderValue(tableModel.getColumnName(col.getModelIndex()));
							      }
							      jTableDailyPlanning.getTableHeader().repaint();
							      jTableDailyPlanning.repaint();
							}});
						JTableHeader jTableDailyPlanningHeader = jTableDailyPlanning.getTableHeader();
						jTableDailyPlanningHeader.setUpdateTableInRealTime(true);
						jTableDailyPlanningHeader.setReorderingAllowed(true);
						jTableDailyPlanning.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
						jTableDailyPlanning.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
						jTableDailyPlanning.setRowSelectionAllowed(true);
						jTableDailyPlanning.setColumnSelectionAllowed(false);
						jTableDailyPlanning.setAutoscrolls(false);	
						
						JScrollPane jTableDailyPlanningScrollPane = new JScrollPane(jTableDailyPlanning);
						jPanelDailyPlanning.add(jTableDailyPlanningScrollPane, new GridBagConstraints(0, 0, 4, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					}
				}
			}
		}
		// Replaces the English placeholder texts. It must stay after all components are built
		// because onLocaleSelected dereferences the buttons and panels.
		onLocaleSelected(locale);
	}
    
	/**
	 * Returns an instance from the Boolean constructor, which never runs initContent, so its
	 * widgets and models stay null.
	 */
	public static Object getGUIBuilderInstance() {
		return new PlanningView(Boolean.FALSE);
	}

	public PlanningView(Boolean initGUI) {
	}

	private void initGUI() {
		try {
			// Requests a 600 by 500 pixel preferred size for the whole view.
			setPreferredSize(new Dimension(600, 500));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
		
	}

	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
		
	}
	
	public void onLocaleSelected(Locale newLocale ) {
		// Each lookup calls Spring's MessageSource.getMessage with no arguments, which throws
		// NoSuchMessageException if a key resolves neither for the locale nor through a fallback.
		MessageSource ms = model.getResourceBundle();
		Settings settings = (Settings)controller.onAction((ICommand)applicationContext.getBean("readSettingsCommand"));
		// Calling this before initContent fails with NullPointerException, since the buttons and
		// panels are only created there.
		jButtonDeleteCostDepartment.setText(ms.getMessage("view.planning.cost_department_hide", null, newLocale));
    	jButtonNewCostDepartment.setText(ms.getMessage("view.planning.cost_department_new", null, newLocale));
    	((TitledBorder)(jPanelCostDepartments.getBorder())).setTitle(ms.getMessage("view.planning.cost_departments", null, newLocale));
    	((TitledBorder)(jPanelMonthlyPlanning.getBorder())).setTitle(ms.getMessage("view.planning.department_monthly_planning", null, newLocale));
    	((TitledBorder)(jPanelBusinessYear.getBorder())).setTitle(ms.getMessage("view.planning.business_year", null, newLocale));
    	((TitledBorder)(jPanelBusinessMonth.getBorder())).setTitle(ms.getMessage("view.planning.business_month", null, newLocale));
    	((TitledBorder)(jPanelDailyPlanning.getBorder())).setTitle(ms.getMessage("view.planning.department_daily_planning", null, newLocale));
	}
	
	public void onModelChanged() {
		
	}
	
	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {
		
	}

	/**
	 * Returns the month model injected through the setter, or null if none was set.
	 */
	public BusinessMonthsPlanningListModel getBusinessMonthsPlanningListModel() {
		return businessMonthsPlanningListModel;
	}

	/**
	 * Call before initContent; the month combo box reads this field only once, while it is being
	 * built.
	 */
	public void setBusinessMonthsPlanningListModel(
			BusinessMonthsPlanningListModel businessMonthsPlanningListModel) {
		this.businessMonthsPlanningListModel = businessMonthsPlanningListModel;
	}

	public CostDepartmentPlanningTableModel getCostDepartmentPlanningTableModel() {
		return costDepartmentPlanningTableModel;
	}

	public void setCostDepartmentPlanningTableModel(
			CostDepartmentPlanningTableModel costDepartmentPlanningTableModel) {
		// Must be set before initContent, which registers the header and selection listeners on
		// this exact instance; a later replacement has no listeners and no table.
		this.costDepartmentPlanningTableModel = costDepartmentPlanningTableModel;
	}

	public MonthlyPlanningTableModel getMonthlyPlanningTableModel() {
		return monthlyPlanningTableModel;
	}

	public void setMonthlyPlanningTableModel(
			MonthlyPlanningTableModel monthlyPlanningTableModel) {
		// Must be set before initContent and expose at least two columns at that point, since the
		// monthly table sizes column 1 when it is built.
		this.monthlyPlanningTableModel = monthlyPlanningTableModel;
	}

	public DailyPlanningTableModel getDailyPlanningTableModel() {
		return dailyPlanningTableModel;
	}

	public void setDailyPlanningTableModel(
			DailyPlanningTableModel dailyPlanningTableModel) {
		// Must be set before initContent, which attaches the daily table and its header listener
		// to this instance.
		this.dailyPlanningTableModel = dailyPlanningTableModel;
	}
	
}
