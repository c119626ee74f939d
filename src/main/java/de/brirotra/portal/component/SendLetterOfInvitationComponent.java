/*
 * Page component for a button that sends the letter of invitation. It has no settings, so build()
 * only assigns a random UUID id, and build(htmlId) then adds the HTML id.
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
 * Button to send the letter of invitation to the participant.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SendLetterOfInvitationComponent extends Component {

	private static final long serialVersionUID = 1L;


	private SendLetterOfInvitationComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static SendLetterOfInvitationComponent build() {
		SendLetterOfInvitationComponent component = new SendLetterOfInvitationComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static SendLetterOfInvitationComponent build(String htmlId) {
		// Builds with the random id first, so every instance from this overload also has an id;
		// htmlId is not checked.
		SendLetterOfInvitationComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label is the localized text of the PortalI18N constant named like this class.
		return PortalI18N.SendLetterOfInvitationComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SendLetterOfInvitationComponent clone() {
		// Component.clone makes the copy; the cast only narrows the type, as there are no fields
		// here to copy deeper.
		return (SendLetterOfInvitationComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
