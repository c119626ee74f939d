/*
 * Page component for a button that resends the registration confirmation. It holds no fields of
 * its own, and new instances come from build(), which sets a random UUID id, or from
 * build(htmlId).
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
 * Button to send the registration confirmation to the participant again.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SendRegistrationConfirmationComponent extends Component {

	private static final long serialVersionUID = 1L;


	private SendRegistrationConfirmationComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static SendRegistrationConfirmationComponent build() {
		SendRegistrationConfirmationComponent component = new SendRegistrationConfirmationComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static SendRegistrationConfirmationComponent build(String htmlId) {
		// Goes through build() so the id is always present, then stores the HTML id unchanged.
		SendRegistrationConfirmationComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SendRegistrationConfirmationComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper decides validity on the whole object; a failure surfaces as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public SendRegistrationConfirmationComponent clone() {
		return (SendRegistrationConfirmationComponent) super.clone();
	}


	@Override
	public String toString() {
		// Prints the class name and HTML id, not the id.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
