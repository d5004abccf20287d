/*
 * Builds the main application window once Spring has injected the model, controller, application
 * context, toolbar and the three content views, and then keeps it in step with the model.
 * afterPropertiesSet sizes the frame, switches to the system look and feel and calls initContent.
 * initContent reads the current locale through a model command, builds the File, View and Language
 * menus from the model's message source, puts the toolbar on the west edge and shows the time
 * view. Every menu item and the window-closing event look up a command bean by name and hand it to
 * the controller. Of the model callbacks, only a locale change has an effect: it relabels the
 * menus and re-ticks the language items.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view;

import cz.evlevel.fbm.hlavacek.david.cc.IConstants;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnSelectLanguageCommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.controller.OnShowAboutCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.IController;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;
import cz.evlevel.fbm.hlavacek.david.cc.view.calculation.CalculationView;
import cz.evlevel.fbm.hlavacek.david.cc.view.planning.PlanningView;
import cz.evlevel.fbm.hlavacek.david.cc.view.time.TimeView;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

/**
 * Represents the main frame of the software. Controlled by the Spring Framework.
 * 
 */
public class CCFrame extends JFrame implements IModelListener, InitializingBean, ApplicationContextAware{
	
	/**
	 * Used because of the fact that serializable objects should have serialVersionUID. We do not need to serialize this, the value is only arbitrary.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reference to the controller (Spring bean). Back reference from the view to the controller is needed to pass the actions
	 * performed on the user interface to the controller.
	 */
	private IController controller;
	
	/**
	 * Reference to the Spring's application context, used to look up the command beans.
	 */
	private ApplicationContext applicationContext;
	
	/**
	 * Reference to the data model (Spring bean).
	 */
	private Model model;

	
	/**
	 * Injected toolbar that initContent wraps in a scroll pane on the west edge. The view-switch
	 * methods mark its matching button as selected, so its buttons must already have been built by
	 * then.
	 */
	private ToolBar toolBar;
	private JPanel mainPanel = new JPanel();
	
	/**
	 * The menus and items below are created in initContent and kept as fields so that
	 * onLocaleSelected can relabel them later; they stay null until initContent has run.
	 */
	private JMenu fileMenu;
	private JMenuItem exitMenuItem;
	private JMenuItem aboutMenuItem;
	
	private JMenuItem timeMenuItem;
	private JMenuItem planningMenuItem;
	private JMenuItem calculationMenuItem;
	
	private JMenu languageMenu;
	/**
	 * The language items are check-box items so that the current language can be shown ticked.
	 */
	private JCheckBoxMenuItem czechMenuItem;
	private JCheckBoxMenuItem englishMenuItem;
	private JCheckBoxMenuItem germanMenuItem;
	
	private JMenu viewMenu;
	
	/**
	 * The time view.
	 */
	private TimeView timeView;
	
	/**
	 * The planning view.
	 */
	private PlanningView planningView;
	
	/**
	 * The calculation view.
	 */
	private CalculationView calculationView;
	
	/**
	 * Only registers the close handler. The listener reads controller and applicationContext when
	 * the window is closing, not when it is built, so it still works even though Spring injects
	 * those fields after construction.
	 */
	public CCFrame() throws Exception{	
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window sends the same command bean as the Exit menu item, so both
				// paths share one route.
				controller.onAction((ICommand)applicationContext.getBean("onStopApplicationCommand"));
		    }
		});
	}
	
	/**
	 * Month, year, cost-department and general model changes do not touch the menus, so these
	 * callbacks are left empty.
	 */
	@Override
	public void onCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {}

	@Override
	public void onCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {}

	/**
	 * Relabels every menu and item from the model's message source. The fields it uses exist only
	 * after initContent, so a locale event before then would throw a NullPointerException.
	 */
	@Override
	public void onLocaleSelected(Locale newLocale) {
		MessageSource resourceBundle = model.getResourceBundle();
		
		// The empty default passed to getMessage makes a missing key give a blank label instead of
		// an exception.
		fileMenu.setText(resourceBundle.getMessage("menu.file", null, "", newLocale));
		exitMenuItem.setText(resourceBundle.getMessage("menu.exit", null, "", newLocale));
		aboutMenuItem.setText(resourceBundle.getMessage("menu.file.about", null, "", newLocale));
		
		viewMenu.setText(resourceBundle.getMessage("menu.view", null, "", newLocale));
		timeMenuItem.setText(resourceBundle.getMessage("menu.time", null, "", newLocale));
		planningMenuItem.setText(resourceBundle.getMessage("menu.planning", null, "", newLocale));
		calculationMenuItem.setText(resourceBundle.getMessage("menu.calculation", null, "", newLocale));
		
		languageMenu.setText(resourceBundle.getMessage("menu.language", null, "", newLocale));
		czechMenuItem.setText(resourceBundle.getMessage("menu.language.czech", null, "", newLocale));
		// The locale's language is lower-cased before it is compared with the constant. A language
		// that matches none of the three constants leaves all three items unticked.
		if (IConstants.LANGUAGE_CODE_CZECH.equals(newLocale.getLanguage().toLowerCase())) {
			czechMenuItem.setSelected(true);
		} else {
			czechMenuItem.setSelected(false);
		}
		
		englishMenuItem.setText(resourceBundle.getMessage("menu.language.english", null, "", newLocale));
		if (IConstants.LANGUAGE_CODE_ENGLISH.equals(newLocale.getLanguage().toLowerCase())) {
			englishMenuItem.setSelected(true);
		} else {
			englishMenuItem.setSelected(false);
		}
		
		germanMenuItem.setText(resourceBundle.getMessage("menu.language.german", null, "", newLocale));
		if (IConstants.LANGUAGE_CODE_GERMAN.equals(newLocale.getLanguage().toLowerCase())) {
			germanMenuItem.setSelected(true);
		} else {
			germanMenuItem.setSelected(false);
		}
	}

	@Override
	public void onModelChanged() {}

	@Override
	public void onCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {}
	
	/**
	 * Runs after Spring has set all properties. The look and feel is switched before initContent,
	 * so the menus created there are built under the system look and feel.
	 */
	@Override
	public void afterPropertiesSet() throws Exception{
		setSize(1000, 600);
		setLookAndFeel();
		initContent();
	}
	
	/**
	 * Registers the frame as a model listener. afterPropertiesSet does not call this, so it has to
	 * be invoked separately for the frame to receive onLocaleSelected.
	 */
	public void init(){
		model.addListener(this);
	}
	
	/**
	 * Needs model, applicationContext, controller, toolBar and all three views to be set already.
	 */
	public void initContent() throws Exception{		
		JMenuBar menuBar = new JMenuBar();
		
		// The model returns the locale as a plain Object from the readLocaleCommand bean. It is
		// cast here and used to label every menu built below.
		Locale locale = (Locale)model.onAction((ICommand)applicationContext.getBean("readLocaleCommand"));
		MessageSource resourceBundle = model.getResourceBundle();
		
		// file menu
		fileMenu = new JMenu(resourceBundle.getMessage("menu.file", null, "", locale));
		
		
		fileMenu.add(new JSeparator());
		
		// about
		aboutMenuItem = new JMenuItem(resourceBundle.getMessage("menu.file.about", null, "", locale));
		fileMenu.add(aboutMenuItem);
		// The About command bean is fetched at click time and given the frame's content pane
		// through setTopPanel before the controller runs it.
		aboutMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OnShowAboutCommand onShowAboutCommand = (OnShowAboutCommand)applicationContext.getBean("onShowAboutCommand");
				onShowAboutCommand.setTopPanel(getContentPane());
				controller.onAction(onShowAboutCommand);
			}
		});

		// exit
		exitMenuItem = new JMenuItem(resourceBundle.getMessage("menu.exit", null, "", locale));
		fileMenu.add(exitMenuItem);
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onStopApplicationCommand"));
			}
		});
		
		menuBar.add(fileMenu);
		
		viewMenu = new JMenu(resourceBundle.getMessage("menu.view", null, "", locale));
		
		// time
		timeMenuItem = new JMenuItem(resourceBundle.getMessage("menu.time", null, "", locale));
		viewMenu.add(timeMenuItem);
		// Each View item fetches its command bean when clicked and passes it to the controller.
		// The toolbar buttons use the same bean names, so the menu and the toolbar switch views
		// the same way.
		timeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onSelectTimeViewCommand"));
			}
		});
		viewMenu.add(timeMenuItem);
		
		// planning
		planningMenuItem = new JMenuItem(resourceBundle.getMessage("menu.planning", null, "", locale));
		viewMenu.add(planningMenuItem);
		planningMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onSelectPlanningViewCommand"));
			}
		});
		viewMenu.add(planningMenuItem);
		
		// calculation
		calculationMenuItem = new JMenuItem(resourceBundle.getMessage("menu.calculation", null, "", locale));
		viewMenu.add(calculationMenuItem);
		calculationMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.onAction((ICommand)applicationContext.getBean("onSelectCalculationViewCommand"));
			}
		});
		viewMenu.add(calculationMenuItem);
		
		menuBar.add(viewMenu);
		
		languageMenu = new JMenu(resourceBundle.getMessage("menu.language", null, "", locale));
		
		czechMenuItem = new JCheckBoxMenuItem(resourceBundle.getMessage("menu.language.czech", null, "", locale));
		languageMenu.add(czechMenuItem);
		czechMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The command bean is fetched at click time and given the language code before it
				// runs. Clicking a check-box item toggles its own tick at once; the three ticks
				// are brought back into agreement only when onLocaleSelected runs.
				OnSelectLanguageCommand onSelectLanguageCommand = (OnSelectLanguageCommand)applicationContext.getBean("onSelectLanguageCommand");
				onSelectLanguageCommand.setNewLanguage(IConstants.LANGUAGE_CODE_CZECH);
				controller.onAction(onSelectLanguageCommand);
			}
		});
		languageMenu.add(czechMenuItem);
		
		englishMenuItem = new JCheckBoxMenuItem(resourceBundle.getMessage("menu.language.english", null, "", locale));
		languageMenu.add(englishMenuItem);
		englishMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OnSelectLanguageCommand onSelectLanguageCommand = (OnSelectLanguageCommand)applicationContext.getBean("onSelectLanguageCommand");
				onSelectLanguageCommand.setNewLanguage(IConstants.LANGUAGE_CODE_ENGLISH);
				controller.onAction(onSelectLanguageCommand);
			}
		});
		languageMenu.add(englishMenuItem);
		
		germanMenuItem = new JCheckBoxMenuItem(resourceBundle.getMessage("menu.language.german", null, "", locale));
		languageMenu.add(germanMenuItem);
		germanMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OnSelectLanguageCommand onSelectLanguageCommand = (OnSelectLanguageCommand)applicationContext.getBean("onSelectLanguageCommand");
				onSelectLanguageCommand.setNewLanguage(IConstants.LANGUAGE_CODE_GERMAN);
				controller.onAction(onSelectLanguageCommand);
			}
		});
		languageMenu.add(germanMenuItem);
		
		menuBar.add(languageMenu);
		
		
		setJMenuBar(menuBar);	
		
		// Placing the toolbar in a scroll pane lets its column of buttons scroll when the window
		// is too short.
		add(new JScrollPane(toolBar), BorderLayout.WEST);
		
		// The time view is the one shown at start-up.
		setTimeView();
	}

	/**
	 * Switches to the time view; this no-argument method is separate from the
	 * setTimeView(TimeView) bean setter. Each switch method adds its view to BorderLayout.CENTER
	 * and sets the visibility of all three views, so that only the chosen one is visible.
	 */
	public void setTimeView(){
		add(timeView, BorderLayout.CENTER);
		timeView.setVisible(true);	
		planningView.setVisible(false);
		calculationView.setVisible(false);
		
		// Shows the choice on the toolbar; this needs the toolbar's initContent to have built its
		// buttons.
		toolBar.getTimeButton().setSelected(true);
		
		repaint();
	}
	
	public void setPlanningView(){
		add(planningView, BorderLayout.CENTER);
		timeView.setVisible(false);	
		planningView.setVisible(true);
		calculationView.setVisible(false);
		
		toolBar.getPlanningButton().setSelected(true);
		
		repaint();
	}
	
	public void setCalculationView(){
		add(calculationView, BorderLayout.CENTER);
		timeView.setVisible(false);	
		planningView.setVisible(false);
		calculationView.setVisible(true);
		
		toolBar.getCalculationButton().setSelected(true);
		
		repaint();
	}
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	public void setController(IController controller) {
		this.controller = controller;
	}
	
	/**
	 * Sets the system look and feel.
	 * 
	 * @throws UnsupportedLookAndFeelException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 */
	protected void setLookAndFeel() throws UnsupportedLookAndFeelException, IllegalAccessException, ClassNotFoundException, InstantiationException {
		// Any failure here propagates out of afterPropertiesSet, which makes Spring fail to create
		// the bean.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}

	public IController getController() {
		return controller;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setMainPanel(JPanel mainPanel) {
		this.mainPanel = mainPanel;
	}

	public ToolBar getToolBar() {
		return toolBar;
	}

	public void setToolBar(ToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public TimeView getTimeView() {
		return timeView;
	}

	public void setTimeView(TimeView timeView) {
		this.timeView = timeView;
	}

	public PlanningView getPlanningView() {
		return planningView;
	}

	public void setPlanningView(PlanningView planningView) {
		this.planningView = planningView;
	}

	public CalculationView getCalculationView() {
		return calculationView;
	}

	public void setCalculationView(CalculationView calculationView) {
		this.calculationView = calculationView;
	}
}
