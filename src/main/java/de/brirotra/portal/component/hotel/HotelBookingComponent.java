/*
 * Defines a hotel component that holds the localized labels for a booking form: hotel, arrival,
 * departure, room type, special request, late arrival, arrival note, twin room, comment and
 * additional guests. build gives the instance a random id and fills all ten labels from their
 * FieldMetadata defaults through one LanguageStringBuilder, and its two-argument form also sets
 * htmlId. None of the label fields carries @NotNull, unlike in EditBookingComponent, so any of
 * them may be null without a field constraint flagging it. JAXB binds only the annotated label
 * fields, and clone reassigns each of them through LanguageString.cloneIfNotNull.
 */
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
import java.util.Locale;
import java.util.UUID;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.NONE)
public class HotelBookingComponent extends Component {
	
	private static final long serialVersionUID = 1L;
	/**
	 * lookupClass yields HotelBookingComponent.class; the FieldMetadata constants are created with
	 * it.
	 */
	private static final Class<?> CLASS =  MethodHandles.lookup().lookupClass();

	/**
	 * Links this class to the hotelLabel field by name; build passes its getDefault() value to the
	 * builder. Each constant below does the same for its matching field.
	 */
	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");

	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");

	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");

	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");

	public static final FieldMetadata SPECIAL_REQUEST_LABEL = new FieldMetadata(CLASS, "specialRequestLabel");

	public static final FieldMetadata LATE_ARRIVAL_LABEL = new FieldMetadata(CLASS, "lateArrivalLabel");
	
	public static final FieldMetadata ARRIVAL_NOTE_LABEL = new FieldMetadata(CLASS, "arrivalNoteLabel");
	
	public static final FieldMetadata TWIN_ROOM_LABEL = new FieldMetadata(CLASS, "twinRoomLabel");
	
	public static final FieldMetadata COMMENT_LABEL = new FieldMetadata(CLASS, "commentLabel");

	public static final FieldMetadata ADDITIONAL_GUESTS_LABEL = new FieldMetadata(CLASS, "additionalGuestsLabel");

	
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString specialRequestLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lateArrivalLabel;
	
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalNoteLabel;
	
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString twinRoomLabel;
	
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString commentLabel;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString additionalGuestsLabel;
	
	
	
	/**
	 * Private, leaving the build methods as the way to create instances from outside the class.
	 */
	private HotelBookingComponent() {}
	
	
	/**
	 * One builder, seeded with the English language code and the given languages, produces all ten
	 * labels; a new label needs a constant, field, setter call here and a line in clone.
	 */
	public static HotelBookingComponent build(Collection<String> languages) {
		HotelBookingComponent component = new HotelBookingComponent();
		// A fresh random UUID string per call, so repeated builds never share an id.
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder(Locale.ENGLISH.getLanguage(), languages);
		component.setHotelLabel(builder.build(HOTEL_LABEL.getDefault()));
		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));
		component.setSpecialRequestLabel(builder.build(SPECIAL_REQUEST_LABEL.getDefault()));
		component.setLateArrivalLabel(builder.build(LATE_ARRIVAL_LABEL.getDefault()));
		component.setArrivalNoteLabel(builder.build(ARRIVAL_NOTE_LABEL.getDefault()));
		component.setTwinRoomLabel(builder.build(TWIN_ROOM_LABEL.getDefault()));
		component.setCommentLabel(builder.build(COMMENT_LABEL.getDefault()));
		component.setAdditionalGuestsLabel(builder.build(ADDITIONAL_GUESTS_LABEL.getDefault()));
		return component;
	}
	
	
	/**
	 * Delegates to build(languages) so id and default labels exist before htmlId is stored exactly
	 * as passed, null included.
	 */
	public static HotelBookingComponent build(Collection<String> languages, String htmlId) {
		HotelBookingComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}
	

	@Override
	public String getDisplayLabel() {
		// Returns the PortalI18N text for this component type, not one of the label fields.
		return PortalI18N.HotelBookingComponent.getString();
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Throws InvalidValuesException when ValidationHelper finds constraint violations on this
		// instance.
		ValidationHelper.validate(this);
	}

	
	@Override
	public HotelBookingComponent clone() {
		// Any label may be null here, since none is required, so each goes through cloneIfNotNull;
		// a field left out would keep what super.clone set.
		HotelBookingComponent clone = (HotelBookingComponent) super.clone();
		clone.hotelLabel = LanguageString.cloneIfNotNull(hotelLabel);
		clone.arrivalLabel = LanguageString.cloneIfNotNull(arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(departureLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(roomTypeLabel);
		clone.specialRequestLabel = LanguageString.cloneIfNotNull(specialRequestLabel);
		clone.lateArrivalLabel = LanguageString.cloneIfNotNull(lateArrivalLabel);
		clone.arrivalNoteLabel = LanguageString.cloneIfNotNull(arrivalNoteLabel);
		clone.twinRoomLabel = LanguageString.cloneIfNotNull(twinRoomLabel);
		clone.commentLabel = LanguageString.cloneIfNotNull(commentLabel);
		clone.additionalGuestsLabel = LanguageString.cloneIfNotNull(additionalGuestsLabel);
		return clone;
	}

	
	@Override
	public String toString() {
        // Only class name and htmlId are printed, e.g. HotelBookingComponent [htmlId=book] for
        // htmlId "book".
        StringBuilder sb = new StringBuilder()
        		.append(getClass().getSimpleName())
        		.append(" [")
        		.append("htmlId=").append(getHtmlId())
        		.append("]");
        return sb.toString();
	}


	public LanguageString getHotelLabel() {
		return hotelLabel;
	}


	/**
	 * Stores the value as given, null included; this class declares no field constraint to reject
	 * null later.
	 */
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


	public LanguageString getSpecialRequestLabel() {
		return specialRequestLabel;
	}


	public void setSpecialRequestLabel(LanguageString specialRequestLabel) {
		this.specialRequestLabel = specialRequestLabel;
	}


	public LanguageString getLateArrivalLabel() {
		return lateArrivalLabel;
	}


	public void setLateArrivalLabel(LanguageString lateArrivalLabel) {
		this.lateArrivalLabel = lateArrivalLabel;
	}


	public LanguageString getArrivalNoteLabel() {
		return arrivalNoteLabel;
	}


	public void setArrivalNoteLabel(LanguageString arrivalNoteLabel) {
		this.arrivalNoteLabel = arrivalNoteLabel;
	}


	public LanguageString getTwinRoomLabel() {
		return twinRoomLabel;
	}


	public void setTwinRoomLabel(LanguageString twinRoomLabel) {
		this.twinRoomLabel = twinRoomLabel;
	}


	public LanguageString getCommentLabel() {
		return commentLabel;
	}


	public void setCommentLabel(LanguageString commentLabel) {
		this.commentLabel = commentLabel;
	}


	public LanguageString getAdditionalGuestsLabel() {
		return additionalGuestsLabel;
	}


	public void setAdditionalGuestsLabel(LanguageString additionalGuestsLabel) {
		this.additionalGuestsLabel = additionalGuestsLabel;
	}

	
}
