package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.AbstractCommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.IController;
import cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs.AbstractStatisticsDialog;

import javax.swing.JPanel;

/**
 * Extends AbstractCommand directly and keeps its own controller field, which execute does not use.
 */
public class OnShowStatisticsCommand extends AbstractCommand {

	private JPanel topPanel;

	private AbstractStatisticsDialog statisticsDialog;

	private IController controller;

	@Override
	public Object execute() throws Exception {
		// The parent view must be set before showChart so the dialog is placed relative to
		// topPanel.
		statisticsDialog.setTopView(topPanel);
		statisticsDialog.showChart();
		return null;
	}

	/**
	 * @return the statisticsDialog
	 */
	public AbstractStatisticsDialog getStatisticsDialog() {
		return statisticsDialog;
	}

	/**
	 * @param statisticsDialog
	 *            the statisticsDialog to set
	 */
	public void setStatisticsDialog(AbstractStatisticsDialog statisticsDialog) {
		this.statisticsDialog = statisticsDialog;
	}

	/**
	 * @return the topPanel
	 */
	public JPanel getTopPanel() {
		return topPanel;
	}

	/**
	 * @param topPanel
	 *            the topPanel to set
	 */
	public void setTopPanel(JPanel topPanel) {
		this.topPanel = topPanel;
	}

	/**
	 * @return the controller
	 */
	public IController getController() {
		return controller;
	}

	/**
	 * @param controller
	 *            the controller to set
	 */
	public void setController(IController controller) {
		this.controller = controller;
	}
}
