/*
 * Starts the real program through ContextTestSupport for each test and drives the main frame
 * through its menus and tool bar, as a user would. Menus are reached by index: 0 File, 1 View, 2
 * Language. In File, item 1 is About and item 2 Exit. In View, item 0 shows the time view and item
 * 1 the planning view. In Language, item 1 gives English and item 2 German. The exit test installs
 * a security manager that records each exit status and refuses the exit, so the test JVM keeps
 * running.
 */
package cz.evlevel.fbm.hlavacek.david.cc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cz.evlevel.fbm.hlavacek.david.cc.ContextTestSupport;

import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Test;

/**
 * The main frame's jobs: start, About, language, switching views and ending the program.
 */
public class CCFrameTest extends ContextTestSupport {

	/**
	 * Status of each System.exit attempt, in order, filled only by the security manager of the
	 * exit test.
	 */
	private final List<Integer> exitStatuses = new ArrayList<Integer>();

	private CCFrame frame() {
		return bean("ccframe");
	}

	private JMenu menu(int index) {
		return frame().getJMenuBar().getMenu(index);
	}

	private List<String> menuTexts() {
		JMenuBar bar = frame().getJMenuBar();
		// Reads only the first three menus, which is all the expected lists cover.
		return Arrays.asList(bar.getMenu(0).getText(), bar.getMenu(1).getText(), bar.getMenu(2).getText());
	}

	@Test
	public void startShowsTheTitledFrameWithTheTimeViewInCzech() {
		run("onStartApplicationCommand");

		assertTrue(frame().isVisible());
		assertEquals("Cost Controller", frame().getTitle());
		// Czech labels appear without any language being chosen, so a fresh database starts in
		// Czech.
		assertEquals(Arrays.asList("Soubor", "Zobrazení", "Jazyk"), menuTexts());
		assertEquals("Čas", frame().getToolBar().getTimeButton().getText());
		assertTrue(frame().getTimeView().isVisible());
		assertFalse(frame().getPlanningView().isVisible());
	}

	@Test
	public void aboutShowsTheTextAndTitleOfTheCurrentLanguage() {
		// About, then German from the Language menu, then About again; the support thread closes
		// each dialog and keeps its "title: message", so two entries must show the language
		// switch.
		menu(0).getItem(1).doClick();
		menu(2).getItem(2).doClick();
		menu(0).getItem(1).doClick();

		assertEquals(2, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).startsWith("O programu: Cost Controller plánuje"));
		assertTrue(dialogs.get(1), dialogs.get(1).startsWith("Über: Cost Controller plant"));
	}

	@Test
	public void languageRelabelsTheFrameAndStaysAfterARestart() throws Exception {
		// After English is picked, the restart checks that the choice was stored and not only
		// applied to the labels.
		menu(2).getItem(1).doClick();

		assertEquals(Arrays.asList("File", "View", "Language"), menuTexts());
		assertTrue(menu(2).getItem(1).isSelected());
		assertFalse(menu(2).getItem(0).isSelected());
		assertEquals("Planning", frame().getToolBar().getPlanningButton().getText());

		restart();
		assertEquals(Arrays.asList("File", "View", "Language"), menuTexts());
		assertEquals("Calculation", frame().getToolBar().getCalculationButton().getText());
	}

	@Test
	public void viewMenuAndToolBarSwitchTheViews() {
		menu(1).getItem(1).doClick();
		assertTrue(frame().getPlanningView().isVisible());
		assertFalse(frame().getTimeView().isVisible());

		frame().getToolBar().getCalculationButton().doClick();
		assertTrue(frame().getCalculationView().isVisible());
		assertFalse(frame().getPlanningView().isVisible());

		menu(1).getItem(0).doClick();
		assertTrue(frame().getTimeView().isVisible());
		assertFalse(frame().getCalculationView().isVisible());
	}

	@Test
	public void exitAndClosingTheWindowEndTheProgram() {
		// Every permission is allowed except exit, which is recorded and turned into a
		// SecurityException, so a call to exit returns control to the test.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatuses.add(status);
				throw new SecurityException("exit stopped by the test");
			}
		});
		run("onStartApplicationCommand");

		// Exit in the File menu must hide the frame and try to exit with status 0; the
		// window-closing event tries again, hence two zeros.
		menu(0).getItem(2).doClick();
		assertFalse(frame().isVisible());
		frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING));

		assertEquals(Arrays.asList(0, 0), exitStatuses);
	}

	@After
	public void allowExit() {
		// Runs after every test, so the manager from the exit test does not stay installed for
		// later tests in the same JVM.
		System.setSecurityManager(null);
	}
}
