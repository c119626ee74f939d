/*
 * Page component for entering hotel search criteria. It stores only the id and HTML id inherited
 * from Component, gets a random UUID id from build(), and gets the HTML id from build(htmlId).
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
 * Input of the criteria of a hotel search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelSearchCriteriaComponent extends Component {

	private static final long serialVersionUID = 1L;


	private HotelSearchCriteriaComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static HotelSearchCriteriaComponent build() {
		HotelSearchCriteriaComponent component = new HotelSearchCriteriaComponent();
		// Each call draws a new random UUID, so components built one after another get different
		// ids.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static HotelSearchCriteriaComponent build(String htmlId) {
		HotelSearchCriteriaComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The localized label comes from the PortalI18N entry that shares this class's name.
		return PortalI18N.HotelSearchCriteriaComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Delegates the checks to ValidationHelper; an InvalidValuesException reports a failure.
		ValidationHelper.validate(this);
	}


	@Override
	public HotelSearchCriteriaComponent clone() {
		return (HotelSearchCriteriaComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}
