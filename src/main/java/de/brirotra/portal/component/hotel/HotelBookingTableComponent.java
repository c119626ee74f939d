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
 * Table of the hotel bookings of the participant.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelBookingTableComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");
	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");
	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");
	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");
	public static final FieldMetadata NO_BOOKINGS_MESSAGE = new FieldMetadata(CLASS, "noBookingsMessage");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString noBookingsMessage;


	private HotelBookingTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static HotelBookingTableComponent build(Collection<String> languages) {
		HotelBookingTableComponent component = new HotelBookingTableComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.hotelLabel = builder.build(HOTEL_LABEL.getDefault());
		component.arrivalLabel = builder.build(ARRIVAL_LABEL.getDefault());
		component.departureLabel = builder.build(DEPARTURE_LABEL.getDefault());
		component.roomTypeLabel = builder.build(ROOM_TYPE_LABEL.getDefault());
		component.noBookingsMessage = builder.build(NO_BOOKINGS_MESSAGE.getDefault());
		return component;
	}


	public static HotelBookingTableComponent build(Collection<String> languages, String htmlId) {
		HotelBookingTableComponent component = build(languages);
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
		HotelBookingTableComponent clone = (HotelBookingTableComponent) super.clone();
		clone.hotelLabel = LanguageString.cloneIfNotNull(this.hotelLabel);
		clone.arrivalLabel = LanguageString.cloneIfNotNull(this.arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(this.departureLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(this.roomTypeLabel);
		clone.noBookingsMessage = LanguageString.cloneIfNotNull(this.noBookingsMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getHotelLabel() {
		return hotelLabel;
	}


	public void setHotelLabel(LanguageString hotelLabel) {
		this.hotelLabel = hotelLabel;
	}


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


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}


	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}


	public LanguageString getNoBookingsMessage() {
		return noBookingsMessage;
	}


	public void setNoBookingsMessage(LanguageString noBookingsMessage) {
		this.noBookingsMessage = noBookingsMessage;
	}

}
