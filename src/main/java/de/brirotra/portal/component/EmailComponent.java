/*
 * Page component for entering the participant's e-mail address, carrying only the id and HTML id
 * it inherits. build() draws a random UUID id, and build(htmlId) then sets the HTML id.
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
 * Input of the participant's e-mail address.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EmailComponent extends Component {

	private static final long serialVersionUID = 1L;


	private EmailComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static EmailComponent build() {
		EmailComponent component = new EmailComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static EmailComponent build(String htmlId) {
		EmailComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.EmailComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Delegates to ValidationHelper, which may throw InvalidValuesException; this class adds
		// no constraints of its own to check.
		ValidationHelper.validate(this);
	}


	@Override
	public EmailComponent clone() {
		return (EmailComponent) super.clone();
	}


	@Override
	public String toString() {
		// Only the class name and HTML id appear; the id is left out.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
