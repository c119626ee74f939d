package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Input of the criteria of a hotel search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelSearchCriteriaComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");
	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");
	public static final FieldMetadata ROOM_COUNT_LABEL = new FieldMetadata(CLASS, "roomCountLabel");
	public static final FieldMetadata SEARCH_BUTTON_LABEL = new FieldMetadata(CLASS, "searchButtonLabel");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomCountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString searchButtonLabel;


	private HotelSearchCriteriaComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static HotelSearchCriteriaComponent build(Collection<String> languages) {
		HotelSearchCriteriaComponent component = new HotelSearchCriteriaComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.arrivalLabel = builder.build(ARRIVAL_LABEL.getDefault());
		component.departureLabel = builder.build(DEPARTURE_LABEL.getDefault());
		component.roomCountLabel = builder.build(ROOM_COUNT_LABEL.getDefault());
		component.searchButtonLabel = builder.build(SEARCH_BUTTON_LABEL.getDefault());
		return component;
	}


	public static HotelSearchCriteriaComponent build(Collection<String> languages, String htmlId) {
		HotelSearchCriteriaComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.HotelSearchCriteriaComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public HotelSearchCriteriaComponent clone() {
		HotelSearchCriteriaComponent clone = (HotelSearchCriteriaComponent) super.clone();
		clone.arrivalLabel = LanguageString.cloneIfNotNull(this.arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(this.departureLabel);
		clone.roomCountLabel = LanguageString.cloneIfNotNull(this.roomCountLabel);
		clone.searchButtonLabel = LanguageString.cloneIfNotNull(this.searchButtonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getArrivalLabel() {
		return arrivalLabel;
	}


	public void setArrivalLabel(LanguageString arrivalLabel) {
		this.arrivalLabel = arrivalLabel;
	}


	public LanguageString getDepartureLabel() {
		return departureLabel;
	}


	public void setDepartureLabel(LanguageString departureLabel) {
		this.departureLabel = departureLabel;
	}


	public LanguageString getRoomCountLabel() {
		return roomCountLabel;
	}


	public void setRoomCountLabel(LanguageString roomCountLabel) {
		this.roomCountLabel = roomCountLabel;
	}


	public LanguageString getSearchButtonLabel() {
		return searchButtonLabel;
	}


	public void setSearchButtonLabel(LanguageString searchButtonLabel) {
		this.searchButtonLabel = searchButtonLabel;
	}

}
