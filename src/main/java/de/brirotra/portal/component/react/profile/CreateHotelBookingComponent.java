/*
 * Defines a component type with no fields of its own, so it is described entirely by what
 * Component holds. build() gives a new instance a random UUID string as its id, and build(htmlId)
 * adds the HTML id. validate passes the whole object to ValidationHelper. toString reports only
 * the class name and HTML id.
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
 * Leads the user of the profile portal to the booking of a hotel room.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CreateHotelBookingComponent extends Component {

	/**
	 * Fixed serialization version; it must stay the same for previously serialized instances to be
	 * read back.
	 */
	private static final long serialVersionUID = 1L;


	private CreateHotelBookingComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static CreateHotelBookingComponent build() {
		CreateHotelBookingComponent component = new CreateHotelBookingComponent();
		// UUID.randomUUID gives a random 36-character string, so two built instances practically
		// never share an id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static CreateHotelBookingComponent build(String htmlId) {
		// Calls build() first so the new instance already has its random id when htmlId is set.
		CreateHotelBookingComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.CreateHotelBookingComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The component declares no own fields, so validation covers only what ValidationHelper
		// checks on the inherited state; any InvalidValuesException propagates to the caller.
		ValidationHelper.validate(this);
	}


	@Override
	public CreateHotelBookingComponent clone() {
		return (CreateHotelBookingComponent) super.clone();
	}


	@Override
	public String toString() {
		// The id is left out. For example, build("book") yields "CreateHotelBookingComponent
		// [htmlId=book]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
