package cz.evlevel.fbm.hlavacek.david.cc.view;

import cz.evlevel.fbm.hlavacek.david.cc.controller.IController;
import cz.evlevel.fbm.hlavacek.david.cc.model.IModelListener;
import cz.evlevel.fbm.hlavacek.david.cc.model.Model;
import cz.evlevel.fbm.hlavacek.david.cc.view.time.BusinessYearsComboBoxModel;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Abstract superclass of all View (Spring) beans that control what is drawn onto the screen.
 * This class implements {@link IModelListener} because these GUI components should reflect the current
 * state of the data model.
 * In addition, this class also implements the interfaces {@link InitializingBean} and {@link ApplicationContextAware}
 * needed by the Spring framework.
 * 
 */
public abstract class AbstractView extends JPanel implements IModelListener, InitializingBean, ApplicationContextAware {

	/**
	 *  Used because of the fact that serializable objects should have serialVersionUID. We do not need to serialize this, the value is only arbitrary.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reference to the data model (Spring bean).
	 */
	protected Model model;
	
	/**
	 * Reference to the combo box model of the business years (Spring bean). Swing components like JComboBox
	 * cannot display java.util.List themselves, they need javax.swing.ComboBoxModel instead.
	 * 
	 */
	protected BusinessYearsComboBoxModel businessYearsComboBoxModel;
	
	/**
	 * Reference to the controller (Spring bean). Back reference from the view to the controller is needed to pass the actions
	 * performed on the user interface to the controller.
	 */
	protected IController controller;
	
	/**
	 * Spring's application context. This is needed for implementation of the {@link ApplicationContextAware} interface.
	 */
	protected ApplicationContext applicationContext;
	
	/**
	 * Registers this view as a listener of the data model.
	 */
	public void init() throws Exception{
		// Called separately from afterPropertiesSet, so a view only hears model events once this
		// runs; without it the view never reflects model changes.
		model.addListener(this);
	}
	
	public void afterPropertiesSet() throws Exception{
		// Runs after Spring has injected every property, so initContent may rely on model,
		// controller and the combo box model being set.
		initContent();
	}
	
	/**
	 * This method is a good place to do all object's necessary initialization stuff. All object's references must be set up by the Spring Framework.
	 */
	public abstract void initContent() throws Exception;
	
	
	/**
	 * 
	 * Returns {@link ImageIcon} for the specified resource.
	 * 
	 * @param filename the resource name
	 * @return the icon, or null if the resource was not found
	 */
	protected ImageIcon getImageIcon(String filename){
		ImageIcon ret = null;
		
		// Resolved relative to the runtime subclass; a name starting with "/" is looked up from
		// the classpath root instead.
		URL imageURL = this.getClass().getResource(filename);
		// A missing resource yields null rather than an exception, so callers must accept a null
		// icon.
		if(imageURL != null){
			ret = new ImageIcon(imageURL);
		}
		
		return ret;
	}
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;

	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public IController getController() {
		return controller;
	}

	public void setController(IController controller) {
		this.controller = controller;
	}

	public BusinessYearsComboBoxModel getBusinessYearsComboBoxModel() {
		return businessYearsComboBoxModel;
	}

	public void setBusinessYearsComboBoxModel(BusinessYearsComboBoxModel businessYearsComboBoxModel) {
		this.businessYearsComboBoxModel = businessYearsComboBoxModel;
	}
}
