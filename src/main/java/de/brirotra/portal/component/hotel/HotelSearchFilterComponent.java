/*
 * Page component filtering hotel search results. It declares no fields, so its XML element carries
 * only what Component maps, and instances come from build() with a random UUID id.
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
 * Filters the result of a hotel search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelSearchFilterComponent extends Component {

	private static final long serialVersionUID = 1L;


	private HotelSearchFilterComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static HotelSearchFilterComponent build() {
		HotelSearchFilterComponent component = new HotelSearchFilterComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static HotelSearchFilterComponent build(String htmlId) {
		// build() sets the id first; the HTML id is then stored without a check.
		HotelSearchFilterComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.HotelSearchFilterComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public HotelSearchFilterComponent clone() {
		// No deeper copy is needed, as the class declares no fields; Component.clone does the
		// work.
		return (HotelSearchFilterComponent) super.clone();
	}


	@Override
	public String toString() {
		// Shows the class name and HTML id, leaving out the id.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
