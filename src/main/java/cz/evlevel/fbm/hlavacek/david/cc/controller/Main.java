/*
 * Starts the application by loading the Spring context from a classpath XML file, taking the
 * "controller" bean and passing it the "onStartApplicationCommand" bean as its first command.
 */
package cz.evlevel.fbm.hlavacek.david.cc.controller;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Main {
	public static void main(String[] args) {
		ApplicationContext applicationContext = new ClassPathXmlApplicationContext("/cz/evlevel/fbm/hlavacek/david/cc/applicationContext.xml");
		Controller controller = (Controller)applicationContext.getBean("controller");
		controller.onAction((ICommand)applicationContext.getBean("onStartApplicationCommand"));
	}
}
