/*
 * Holds the listener list and message source shared across the application, and runs commands
 * through the "commandExecutor" bean from the Spring context. Each fire method walks the listeners
 * in registration order and calls the one matching IModelListener callback. Spring supplies the
 * context and message source through the Aware interfaces. setApplicationContext must have run
 * before onAction, which looks the executor up again on every call.
 */
package cz.evlevel.fbm.hlavacek.david.cc.model;

import cz.evlevel.fbm.hlavacek.david.cc.command.ICommand;
import cz.evlevel.fbm.hlavacek.david.cc.command.ICommandExecutor;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.org.CostDepartment;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessMonth;
import cz.evlevel.fbm.hlavacek.david.cc.model.bo.time.BusinessYear;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;

public class Model implements MessageSourceAware, ApplicationContextAware {
	private ApplicationContext applicationContext;
	private List<IModelListener> modelListeners = new ArrayList<IModelListener>();
   private MessageSource resourceBundle;
	
   /**
    * Synchronized on the model, so two threads cannot run commands through it at once; unlike
    * Controller.onAction, exceptions from the executor reach the caller.
    */
   public synchronized Object onAction(ICommand action) throws Exception {
		ICommandExecutor commandExecutor = (ICommandExecutor)applicationContext.getBean("commandExecutor");
	   return commandExecutor.executeCommand(action);
   }

   /* -------------------------------------------------------------- */
   /* ----        ROZRHANI (FIRE) ZMENY PRO VSECHNY LISTENERY        */
   /* -------------------------------------------------------------- */
   
   public void fireOnModelChanged() {
   	// A for-each over an ArrayList throws ConcurrentModificationException if a listener adds or
   	// removes listeners from inside its callback; the same holds for every fire method.
   	for(IModelListener modelListener : modelListeners) {
   		modelListener.onModelChanged();
   	}
   }
   public void fireOnLocaleSelected(Locale newLocale) {
   	for(IModelListener modelListener : modelListeners) {
   		modelListener.onLocaleSelected(newLocale);
   	}
   }
   public void fireOnCurrentBusinessYearSelected(BusinessYear currentBusinessYear) {
   	for(IModelListener modelListener : modelListeners) {
   		modelListener.onCurrentBusinessYearSelected(currentBusinessYear);
   	}
   }
   public void fireOnCurrentBusinessMonthSelected(BusinessMonth currentBusinessMonth) {
   	for(IModelListener modelListener : modelListeners) {
   		modelListener.onCurrentBusinessMonthSelected(currentBusinessMonth);
   	}
   }
	
	public void fireOnCurrentCostDepartmentSelected(CostDepartment currentCostDepartment) {
   	for(IModelListener modelListener : modelListeners) {
   		modelListener.onCurrentCostDepartmentSelected(currentCostDepartment);
   	}
   }
   
   /**
    * Duplicates are not rejected, so a listener added twice is notified twice, while remove takes
    * out only its first occurrence.
    */
   public void addListener(IModelListener modelListener) {
   	modelListeners.add(modelListener);
   }
   public void removeListener(IModelListener modelListener) {
   	modelListeners.remove(modelListener);
   }
   
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	public void setMessageSource(MessageSource messageSource) {
      this.resourceBundle = messageSource;
	}

	public MessageSource getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns the list itself rather than a copy, so changes made through it alter who gets
	 * notified.
	 */
	public List<IModelListener> getModelListeners() {
		return modelListeners;
	}

	public void setModelListeners(List<IModelListener> modelListeners) {
		this.modelListeners = modelListeners;
	}
}
