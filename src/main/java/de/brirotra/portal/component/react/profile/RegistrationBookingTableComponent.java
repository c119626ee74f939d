/*
 * Defines a component type holding nothing beyond Component. build() sets a random UUID string as
 * id, and build(htmlId) then adds the HTML id. getDisplayLabel takes this type's PortalI18N
 * constant. validate defers to ValidationHelper, and toString reports only class name and HTML id.
 */
package de.brirotra.portal.component.react.profile;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Table of the bookings of the registration.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationBookingTableComponent extends Component {

	/**
	 * Fixed serialization version; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;


	private RegistrationBookingTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static RegistrationBookingTableComponent build() {
		RegistrationBookingTableComponent component = new RegistrationBookingTableComponent();
		// A random 36-character UUID string, so separately built instances practically never share
		// an id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static RegistrationBookingTableComponent build(String htmlId) {
		// build() runs first, so the id exists before htmlId is assigned.
		RegistrationBookingTableComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from this type's PortalI18N constant.
		return PortalI18N.RegistrationBookingTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Validation is left to ValidationHelper, and InvalidValuesException propagates unchanged
		// to the caller.
		ValidationHelper.validate(this);
	}


	@Override
	public RegistrationBookingTableComponent clone() {
		// The covariant override lets callers skip a cast.
		return (RegistrationBookingTableComponent) super.clone();
	}


	@Override
	public String toString() {
		// The id is omitted. For example, build("bk") prints "RegistrationBookingTableComponent
		// [htmlId=bk]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
