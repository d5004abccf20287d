package cz.evlevel.fbm.hlavacek.david.cc;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.view.CCFrame;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.DataSource;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the program's real application context on a throw-away database for each test. Each test
 * runs on the event thread, as the program's actions do. Message dialogs are closed through the
 * event queue, so only once their modal loop runs, and their title and text kept in {@link #dialogs}.
 */
public abstract class ContextTestSupport {

	/** "title: message" of each message dialog closed since the test started. */
	protected static final List<String> dialogs = new CopyOnWriteArrayList<String>();

	private File databaseFolder;

	protected ClassPathXmlApplicationContext context;

	protected Controller controller;

	static {
		// The test itself runs on the event thread and is held up by a modal dialog, so the
		// dialogs are found by polling every 50 ms from this separate thread.
		Thread closer = new Thread() {
			public void run() {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							final Container content = ((JDialog) window).getContentPane();
							if (content.getComponentCount() > 0 && content.getComponent(0) instanceof JOptionPane) {
								// Queued on the event thread so it runs inside the dialog's modal
								// loop; the showing check skips a dialog that an earlier queued
								// run has already closed.
								EventQueue.invokeLater(new Runnable() {
									public void run() {
										if (window.isShowing()) {
											dialogs.add(((JDialog) window).getTitle() + ": " + ((JOptionPane) content.getComponent(0)).getMessage());
											window.dispose();
										}
									}
								});
							}
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// Daemon, so the endless loop does not keep the test JVM alive.
		closer.setDaemon(true);
		closer.start();
	}

	/** Runs the test with its @Before and @After on the event thread, and rethrows what it threw. */
	@Rule
	public final TestRule onEventThread = new TestRule() {
		public Statement apply(final Statement base, Description description) {
			return new Statement() {
				public void evaluate() throws Throwable {
					// The throwable is carried out and rethrown as is, so an assertion failure
					// keeps its own type.
					final Throwable[] thrown = new Throwable[1];
					EventQueue.invokeAndWait(new Runnable() {
						public void run() {
							try {
								base.evaluate();
							} catch (Throwable t) {
								thrown[0] = t;
							}
						}
					});
					if (thrown[0] != null) {
						throw thrown[0];
					}
				}
			};
		}
	};

	@Before
	public void start() throws Exception {
		// Made once per test instance, so restart() reopens the same data, while each new test
		// instance starts on an empty folder.
		if (databaseFolder == null) {
			databaseFolder = Files.createTempDirectory("cc-test").toFile();
		}
		// Set before the context is built, so the context started next sees it.
		System.setProperty("cc.db", new File(databaseFolder, "cc").getPath());
		context = new ClassPathXmlApplicationContext(IConstants.SPRING_CLASSPATH_CONTEXT);
		controller = bean("controller");
		// Cleared after startup, so only dialogs shown by the test itself are counted; restart()
		// clears it too.
		dialogs.clear();
	}

	@After
	public void stop() {
		// The database is shut down before the context closes, so a restart on the same folder
		// finds the stored data.
		new JdbcTemplate((DataSource) bean("dataSource")).execute("SHUTDOWN");
		((CCFrame) bean("ccframe")).dispose();
		context.close();
	}

	/** Ends the program with its database shut down and starts it again on the same data. */
	protected void restart() throws Exception {
		stop();
		start();
	}

	@SuppressWarnings("unchecked")
	protected <T> T bean(String name) {
		return (T) context.getBean(name);
	}

	/** Runs a command bean through the controller, as the views do. */
	protected Object run(ICommand command) {
		return controller.onAction(command);
	}

	protected Object run(String commandName) {
		return run((ICommand) bean(commandName));
	}

	protected Settings settings() {
		return (Settings) run("readSettingsCommand");
	}
}
