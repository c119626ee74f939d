/*
 * Defines a page component with no settings of its own. build() gives it a random UUID as id, and
 * build(htmlId) adds the HTML id; validation, cloning and XML mapping rest on Component.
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
 * Button leading the participant to the digital event.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DigitalEventComponent extends Component {

	private static final long serialVersionUID = 1L;


	private DigitalEventComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static DigitalEventComponent build() {
		DigitalEventComponent component = new DigitalEventComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static DigitalEventComponent build(String htmlId) {
		// Calls build() first, so the id is set before the HTML id; a null htmlId is stored as
		// given.
		DigitalEventComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.DigitalEventComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public DigitalEventComponent clone() {
		// The class adds no fields, so copying is left wholly to Component.clone; only the return
		// type narrows.
		return (DigitalEventComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
