/*
 * Defines a hotel component that carries the localized labels for a booking edit form:
 * participant, hotel, room type, change hotel, arrival, departure, special request, late arrival,
 * arrival note, twin room, comment and additional guests. build creates the instance with a random
 * id and fills all twelve labels from their FieldMetadata defaults through one
 * LanguageStringBuilder; a second build overload then sets htmlId. validate passes the instance to
 * ValidationHelper, where eleven labels carry @NotNull and changeHotelLabel does not. JAXB binds
 * only the annotated label fields, and clone reassigns all twelve through
 * LanguageString.cloneIfNotNull.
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

import jakarta.validation.constraints.NotNull;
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
public class EditBookingComponent extends Component {
	
	private static final long serialVersionUID = 1L;
	/**
	 * lookupClass yields EditBookingComponent.class, which every FieldMetadata constant below is
	 * created with.
	 */
	private static final Class<?> CLASS =  MethodHandles.lookup().lookupClass();

	/**
	 * Links this class to the participantLabel field by name; build turns its getDefault() value
	 * into the starting label. The other constants follow the same pattern, one for each label
	 * field.
	 */
	public static final FieldMetadata PARTICIPANT_LABEL = new FieldMetadata(CLASS, "participantLabel");

	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");

	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");

	public static final FieldMetadata CHANGE_HOTEL_LABEL = new FieldMetadata(CLASS, "changeHotelLabel");

	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");
	
	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");
	
	public static final FieldMetadata SPECIAL_REQUEST_LABEL = new FieldMetadata(CLASS, "specialRequestLabel");

	public static final FieldMetadata LATE_ARRIVAL_LABEL = new FieldMetadata(CLASS, "lateArrivalLabel");

	public static final FieldMetadata ARRIVAL_NOTE_LABEL = new FieldMetadata(CLASS, "arrivalNoteLabel");

	public static final FieldMetadata TWIN_ROOM_LABEL = new FieldMetadata(CLASS, "twinRoomLabel");

	public static final FieldMetadata COMMENT_LABEL = new FieldMetadata(CLASS, "commentLabel");

	public static final FieldMetadata ADDITIONAL_GUESTS_LABEL = new FieldMetadata(CLASS, "additionalGuestsLabel");

	
	/**
	 * The setter still accepts null; only validation through this constraint flags a missing
	 * label.
	 */
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;
	
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString changeHotelLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString specialRequestLabel;

	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lateArrivalLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalNoteLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString twinRoomLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString commentLabel;

	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString additionalGuestsLabel;
	
	
	
	
	/**
	 * Private so instances are created through build.
	 */
	private EditBookingComponent() {}
	
	
	/**
	 * A single builder, made from the English language code and the languages collection, produces
	 * all twelve labels, so adding a label means a new constant, field, setter call here and a
	 * clone line.
	 */
	public static EditBookingComponent build(Collection<String> languages) {	
		EditBookingComponent component = new EditBookingComponent();
		// A new random UUID string on every call, so components built with identical languages
		// still get different ids.
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder(Locale.ENGLISH.getLanguage(), languages);
		component.setParticipantLabel(builder.build(PARTICIPANT_LABEL.getDefault()));
		component.setHotelLabel(builder.build(HOTEL_LABEL.getDefault()));
		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));
		component.setChangeHotelLabel(builder.build(CHANGE_HOTEL_LABEL.getDefault()));
		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setSpecialRequestLabel(builder.build(SPECIAL_REQUEST_LABEL.getDefault()));
		component.setLateArrivalLabel(builder.build(LATE_ARRIVAL_LABEL.getDefault()));
		component.setArrivalNoteLabel(builder.build(ARRIVAL_NOTE_LABEL.getDefault()));
		component.setTwinRoomLabel(builder.build(TWIN_ROOM_LABEL.getDefault()));
		component.setCommentLabel(builder.build(COMMENT_LABEL.getDefault()));
		component.setAdditionalGuestsLabel(builder.build(ADDITIONAL_GUESTS_LABEL.getDefault()));
		return component;
	}
	
	
	/**
	 * Runs the one-argument build first, then stores htmlId as given; a null htmlId is kept as
	 * null.
	 */
	public static EditBookingComponent build(Collection<String> languages, String htmlId) {
		EditBookingComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}
	
	
	@Override
	public String getDisplayLabel() {
		// Returns the PortalI18N text for this component type, not any of the label fields.
		return PortalI18N.EditBookingComponent.getString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		// Reports any constraint violations by throwing InvalidValuesException.
		ValidationHelper.validate(this);
	}

	
	@Override
	public EditBookingComponent clone() {
		// Unlike the dashboard component, this override returns EditBookingComponent, so callers
		// need no cast.
		EditBookingComponent clone = (EditBookingComponent) super.clone();
		clone.participantLabel = LanguageString.cloneIfNotNull(participantLabel);
		clone.hotelLabel = LanguageString.cloneIfNotNull(hotelLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(roomTypeLabel);
		// changeHotelLabel may be null after a setter call, which is why every line goes through
		// cloneIfNotNull rather than cloning directly.
		clone.changeHotelLabel = LanguageString.cloneIfNotNull(changeHotelLabel);
		clone.arrivalLabel = LanguageString.cloneIfNotNull(arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(departureLabel);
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
        // Shows only class name and htmlId, e.g. EditBookingComponent [htmlId=edit] for htmlId
        // "edit"; labels and id are omitted.
        StringBuilder sb = new StringBuilder()
        		.append(getClass().getSimpleName())
        		.append(" [")
        		.append("htmlId=").append(getHtmlId())
        		.append("]");
        return sb.toString();
	}


	public LanguageString getParticipantLabel() {
		return participantLabel;
	}


	public void setParticipantLabel(LanguageString participantLabel) {
		this.participantLabel = participantLabel;
	}


	public LanguageString getHotelLabel() {
		return hotelLabel;
	}


	public void setHotelLabel(LanguageString hotelLabel) {
		this.hotelLabel = hotelLabel;
	}


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}


	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}


	public LanguageString getChangeHotelLabel() {
		return changeHotelLabel;
	}


	public void setChangeHotelLabel(LanguageString changeHotelLabel) {
		this.changeHotelLabel = changeHotelLabel;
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
