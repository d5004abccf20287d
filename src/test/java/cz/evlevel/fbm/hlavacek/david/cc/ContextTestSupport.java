package cz.evlevel.fbm.hlavacek.david.cc;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.controller.Controller;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.Settings;
import cz.evlevel.fbm.hlavacek.david.cc.view.CCFrame;

import java.awt.Container;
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
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the program's real application context on a throw-away database for each test. Message
 * dialogs are closed as they open, and their title and text kept in {@link #dialogs}.
 */
public abstract class ContextTestSupport {

	/** "title: message" of each message dialog closed since the test started. */
	protected static final List<String> dialogs = new CopyOnWriteArrayList<String>();

	private File databaseFolder;

	protected ClassPathXmlApplicationContext context;

	protected Controller controller;

	static {
		Thread closer = new Thread() {
			public void run() {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							Container content = ((JDialog) window).getContentPane();
							if (content.getComponentCount() > 0 && content.getComponent(0) instanceof JOptionPane) {
								dialogs.add(((JDialog) window).getTitle() + ": " + ((JOptionPane) content.getComponent(0)).getMessage());
								window.dispose();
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
		closer.setDaemon(true);
		closer.start();
	}

	@Before
	public void start() throws Exception {
		if (databaseFolder == null) {
			databaseFolder = Files.createTempDirectory("cc-test").toFile();
		}
		System.setProperty("cc.db", new File(databaseFolder, "cc").getPath());
		context = new ClassPathXmlApplicationContext(IConstants.SPRING_CLASSPATH_CONTEXT);
		controller = bean("controller");
		dialogs.clear();
	}

	@After
	public void stop() {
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
