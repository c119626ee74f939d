/*
 * Page component listing the participant's hotel bookings. It has no settings and extends
 * Component from the parent package. It is created by build(), which assigns a random UUID id, or
 * by build(htmlId), which also sets the HTML id.
 */
package de.brirotra.portal.component.hotel;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Table of the hotel bookings of the participant.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelBookingTableComponent extends Component {

	private static final long serialVersionUID = 1L;


	private HotelBookingTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static HotelBookingTableComponent build() {
		HotelBookingTableComponent component = new HotelBookingTableComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static HotelBookingTableComponent build(String htmlId) {
		// Calls build() so the id exists before the HTML id is set; a null htmlId is kept.
		HotelBookingTableComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.HotelBookingTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public HotelBookingTableComponent clone() {
		// The copy is made by Component.clone; this method only narrows the return type.
		return (HotelBookingTableComponent) super.clone();
	}


	@Override
	public String toString() {
		// Leaves out the id and shows only the class name and HTML id.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
