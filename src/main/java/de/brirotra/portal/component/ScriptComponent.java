/*
 * Page component that adds a script to the page. Like the other plain components, it stores only
 * the inherited id and HTML id and is created through the static build methods.
 */
package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * A script added to the page, e.g. for tracking.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ScriptComponent extends Component {

	private static final long serialVersionUID = 1L;


	private ScriptComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static ScriptComponent build() {
		ScriptComponent component = new ScriptComponent();
		// A fresh random UUID on each call keeps the ids of built components apart.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static ScriptComponent build(String htmlId) {
		ScriptComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.ScriptComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Whatever ValidationHelper checks on this object decides validity; this class declares no
		// constraints of its own.
		ValidationHelper.validate(this);
	}


	@Override
	public ScriptComponent clone() {
		return (ScriptComponent) super.clone();
	}


	@Override
	public String toString() {
		// Shows the class name and HTML id only.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
