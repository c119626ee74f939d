/*
 * Holds the localized labels and texts of a hotel details component in a portal page, plus a flag
 * that hides the travel type choice. The two build factories create instances: each gives the
 * component a random id and fills all eighteen LanguageString fields from their FieldMetadata
 * defaults through one shared LanguageStringBuilder, and the second one also sets htmlId. JAXB
 * reads and writes only the fields marked @XmlElement, since the access type is NONE. validate
 * hands the whole object to ValidationHelper, and clone deep-copies every text so that a copy can
 * be edited on its own.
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
import java.util.UUID;

/**
 * Component for displaying details about a hotel.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelDetailsComponent extends Component {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Resolves to HotelDetailsComponent itself, so every FieldMetadata below is tied to this class
	 * without repeating the class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Each constant pairs this class with a field name given as a string, so the string must match
	 * the field exactly; build reads getDefault() from these to seed the texts.
	 */
	public static final FieldMetadata HIDE_TRAVEL_TYPE = new FieldMetadata(CLASS, "hideTravelType");
	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");
	public static final FieldMetadata MAP_LABEL = new FieldMetadata(CLASS, "mapLabel");
	public static final FieldMetadata SATELLITE_LABEL = new FieldMetadata(CLASS, "satelliteLabel");
	public static final FieldMetadata TRAVEL_TYPE_LABEL = new FieldMetadata(CLASS, "travelTypeLabel");
	public static final FieldMetadata TRAVEL_TYPE_DRIVING_LABEL = new FieldMetadata(CLASS, "travelTypeDrivingLabel");
	public static final FieldMetadata TRAVEL_TYPE_TRANSIT_LABEL = new FieldMetadata(CLASS, "travelTypeTransitLabel");
	public static final FieldMetadata TRAVEL_TYPE_WALKING_LABEL = new FieldMetadata(CLASS, "travelTypeWalkingLabel");
	public static final FieldMetadata TRAVEL_TYPE_BICYCLING_LABEL = new FieldMetadata(CLASS, "travelTypeBicyclingLabel");
	/**
	 * Points at the field hotelDescription, which is the exact field name, even though the
	 * constant ends in LABEL.
	 */
	public static final FieldMetadata HOTEL_DESCRIPTION_LABEL = new FieldMetadata(CLASS, "hotelDescription");
	public static final FieldMetadata HOTEL_FACILITIES_LABEL = new FieldMetadata(CLASS, "hotelFacilitiesLabel");
	public static final FieldMetadata ROOM_FACILITIES_LABEL = new FieldMetadata(CLASS, "roomFacilitiesLabel");
	public static final FieldMetadata PAYMENT_CONDITION_DEPOSIT_TEXT = new FieldMetadata(CLASS, "paymentConditionDepositText");
	public static final FieldMetadata PAYMENT_CONDITION_BOOKING_AMOUNT_TEXT = new FieldMetadata(CLASS, "paymentConditionBookingAmountText");
	public static final FieldMetadata PAYMENT_CONDITION_SELF_PAY_TEXT = new FieldMetadata(CLASS, "paymentConditionSelfPayText");
	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");
	public static final FieldMetadata RATE_PER_NIGHT_LABEL = new FieldMetadata(CLASS, "ratePerNightLabel");
	public static final FieldMetadata ACTION_LABEL = new FieldMetadata(CLASS, "actionLabel");
	public static final FieldMetadata PROCEED_TO_BOOKING_LABEL = new FieldMetadata(CLASS, "proceedToBookingLabel");
	
	@XmlElement
	protected boolean hideTravelType;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString satelliteLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeLabel;	
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeDrivingLabel;	
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeTransitLabel;	
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeWalkingLabel;	
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeBicyclingLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelDescription;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelFacilitiesLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomFacilitiesLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString ratePerNightLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString actionLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString proceedToBookingLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionDepositText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionBookingAmountText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionSelfPayText;
	
	
	/**
	 * Private so that code elsewhere must go through build; JAXB can still use it, because it
	 * needs a no-arg constructor and allows a private one.
	 */
	private HotelDetailsComponent() {
	}
	
	/**
	 * Creates the builder once with "en" as its base language and the given languages, then reuses
	 * it for all eighteen LanguageString fields, each built from its FieldMetadata default. For
	 * languages {"en","de"}, each label becomes one LanguageString built from that default for
	 * those languages.
	 */
	public static HotelDetailsComponent build(Collection<String> languages) {
		HotelDetailsComponent component = new HotelDetailsComponent();
		// A fresh random UUID on every call, so two components built from the same languages still
		// get different ids.
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		
		component.setHotelLabel(builder.build(HOTEL_LABEL.getDefault()));
		component.setMapLabel(builder.build(MAP_LABEL.getDefault()));
		component.setSatelliteLabel(builder.build(SATELLITE_LABEL.getDefault()));
		component.setTravelTypeLabel(builder.build(TRAVEL_TYPE_LABEL.getDefault()));
		component.setTravelTypeDrivingLabel(builder.build(TRAVEL_TYPE_DRIVING_LABEL.getDefault()));
		component.setTravelTypeTransitLabel(builder.build(TRAVEL_TYPE_TRANSIT_LABEL.getDefault()));
		component.setTravelTypeWalkingLabel(builder.build(TRAVEL_TYPE_WALKING_LABEL.getDefault()));
		component.setTravelTypeBicyclingLabel(builder.build(TRAVEL_TYPE_BICYCLING_LABEL.getDefault()));
		component.setHotelDescription(builder.build(HOTEL_DESCRIPTION_LABEL.getDefault()));
		component.setHotelFacilitiesLabel(builder.build(HOTEL_FACILITIES_LABEL.getDefault()));
		component.setRoomFacilitiesLabel(builder.build(ROOM_FACILITIES_LABEL.getDefault()));
		component.setPaymentConditionBookingAmountText(builder.build(PAYMENT_CONDITION_BOOKING_AMOUNT_TEXT.getDefault()));
		component.setPaymentConditionDepositText(builder.build(PAYMENT_CONDITION_DEPOSIT_TEXT.getDefault()));
		component.setPaymentConditionSelfPayText(builder.build(PAYMENT_CONDITION_SELF_PAY_TEXT.getDefault()));
		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));
		component.setRatePerNightLabel(builder.build(RATE_PER_NIGHT_LABEL.getDefault()));
		component.setActionLabel(builder.build(ACTION_LABEL.getDefault()));
		component.setProceedToBookingLabel(builder.build(PROCEED_TO_BOOKING_LABEL.getDefault()));
		
		return component;
	}
	

	/**
	 * Runs the full one-argument build first, so the id and all texts are already set; htmlId is
	 * then stored as given, with no check for null.
	 */
	public static HotelDetailsComponent build(Collection<String> languages, String htmlId) {
		HotelDetailsComponent component =  build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Comes from PortalI18N, not from this instance's labels, so editing hotelLabel does not
		// change the name shown for the component type.
		return PortalI18N.HotelDetailsComponent.getString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		// Hands the whole object to ValidationHelper and passes on its InvalidValuesException,
		// which is where the @NotNull marks on the label fields come into play.
		ValidationHelper.validate(this);
	}
	
	
	public HotelDetailsComponent clone() {
		// Copies the inherited state first; the lines below then replace every LanguageString with
		// a copy, so editing a text in the clone does not change the original.
		HotelDetailsComponent clone = (HotelDetailsComponent) super.clone();
		
		// cloneIfNotNull keeps a null field null in the copy instead of failing, which matters for
		// the optional payment texts.
		clone.setHotelLabel( LanguageString.cloneIfNotNull(this.hotelLabel) );
		clone.setMapLabel( LanguageString.cloneIfNotNull(this.mapLabel) );
		clone.setSatelliteLabel( LanguageString.cloneIfNotNull(this.satelliteLabel) );
		clone.setTravelTypeLabel( LanguageString.cloneIfNotNull(this.travelTypeLabel) );
		clone.setTravelTypeDrivingLabel( LanguageString.cloneIfNotNull(this.travelTypeDrivingLabel) );
		clone.setTravelTypeTransitLabel( LanguageString.cloneIfNotNull(this.travelTypeTransitLabel) );
		clone.setTravelTypeWalkingLabel( LanguageString.cloneIfNotNull(this.travelTypeWalkingLabel) );
		clone.setTravelTypeBicyclingLabel( LanguageString.cloneIfNotNull(this.travelTypeBicyclingLabel) );
		clone.setHotelDescription( LanguageString.cloneIfNotNull(this.hotelDescription) );
		// Assigns the field directly; this does the same as the setters used above, because each
		// setter is a plain assignment.
		clone.hotelFacilitiesLabel = LanguageString.cloneIfNotNull(hotelFacilitiesLabel);
		clone.roomFacilitiesLabel = LanguageString.cloneIfNotNull(roomFacilitiesLabel);
		clone.paymentConditionBookingAmountText = LanguageString.cloneIfNotNull(paymentConditionBookingAmountText);
		clone.paymentConditionDepositText = LanguageString.cloneIfNotNull(paymentConditionDepositText);
		clone.paymentConditionSelfPayText = LanguageString.cloneIfNotNull(paymentConditionSelfPayText);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(roomTypeLabel);
		clone.ratePerNightLabel = LanguageString.cloneIfNotNull(ratePerNightLabel);
		clone.actionLabel = LanguageString.cloneIfNotNull(actionLabel);
		clone.proceedToBookingLabel = LanguageString.cloneIfNotNull(proceedToBookingLabel);
		
		return clone;
	}

	
	/* ####################################################################################
	 * ## Attributes
	 * ####################################################################################
	 */
	
	public String toString() {
		// Shows only the runtime simple class name and htmlId, for example "HotelDetailsComponent
		// [htmlId=hotel1]"; no labels appear, so the output stays short.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}

	
	/**
	 * Reports the hide flag, which stays false unless set here or read from XML.
	 */
	public boolean isHideTravelType() {
		return hideTravelType;
	}

	public void setHideTravelType(boolean hideTravelType) {
		this.hideTravelType = hideTravelType;
	}

	/**
	 * Returns the stored reference itself, so changes the caller makes to it affect this
	 * component.
	 */
	public LanguageString getHotelLabel() {
		return hotelLabel;
	}

	/**
	 * Stores the reference as given, without copying and without rejecting null; only validate
	 * would report a missing label.
	 */
	public void setHotelLabel(LanguageString hotelLabel) {
		this.hotelLabel = hotelLabel;
	}

	public LanguageString getMapLabel() {
		return mapLabel;
	}

	public void setMapLabel(LanguageString mapLabel) {
		this.mapLabel = mapLabel;
	}

	public LanguageString getSatelliteLabel() {
		return satelliteLabel;
	}

	public void setSatelliteLabel(LanguageString satelliteLabel) {
		this.satelliteLabel = satelliteLabel;
	}

	public LanguageString getTravelTypeLabel() {
		return travelTypeLabel;
	}

	public void setTravelTypeLabel(LanguageString travelTypeLabel) {
		this.travelTypeLabel = travelTypeLabel;
	}

	public LanguageString getTravelTypeDrivingLabel() {
		return travelTypeDrivingLabel;
	}

	public void setTravelTypeDrivingLabel(LanguageString travelTypeDrivingLabel) {
		this.travelTypeDrivingLabel = travelTypeDrivingLabel;
	}

	public LanguageString getTravelTypeTransitLabel() {
		return travelTypeTransitLabel;
	}

	public void setTravelTypeTransitLabel(LanguageString travelTypeTransitLabel) {
		this.travelTypeTransitLabel = travelTypeTransitLabel;
	}

	public LanguageString getTravelTypeWalkingLabel() {
		return travelTypeWalkingLabel;
	}

	public void setTravelTypeWalkingLabel(LanguageString travelTypeWalkingLabel) {
		this.travelTypeWalkingLabel = travelTypeWalkingLabel;
	}

	public LanguageString getTravelTypeBicyclingLabel() {
		return travelTypeBicyclingLabel;
	}

	public void setTravelTypeBicyclingLabel(LanguageString travelTypeBicyclingLabel) {
		this.travelTypeBicyclingLabel = travelTypeBicyclingLabel;
	}

	/**
	 * The description is built from the default behind HOTEL_DESCRIPTION_LABEL, like the other
	 * texts.
	 */
	public LanguageString getHotelDescription() {
		return hotelDescription;
	}

	public void setHotelDescription(LanguageString hotelDescription) {
		this.hotelDescription = hotelDescription;
	}


	public LanguageString getHotelFacilitiesLabel() {
		return hotelFacilitiesLabel;
	}


	public void setHotelFacilitiesLabel(LanguageString hotelFacilitiesLabel) {
		this.hotelFacilitiesLabel = hotelFacilitiesLabel;
	}


	public LanguageString getRoomFacilitiesLabel() {
		return roomFacilitiesLabel;
	}


	public void setRoomFacilitiesLabel(LanguageString roomFacilitiesLabel) {
		this.roomFacilitiesLabel = roomFacilitiesLabel;
	}


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}


	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}


	public LanguageString getRatePerNightLabel() {
		return ratePerNightLabel;
	}


	public void setRatePerNightLabel(LanguageString ratePerNightLabel) {
		this.ratePerNightLabel = ratePerNightLabel;
	}


	public LanguageString getActionLabel() {
		return actionLabel;
	}


	public void setActionLabel(LanguageString actionLabel) {
		this.actionLabel = actionLabel;
	}


	/**
	 * Returns the label for the booking step, set by build from PROCEED_TO_BOOKING_LABEL.
	 */
	public LanguageString getProceedToBookingLabel() {
		return proceedToBookingLabel;
	}


	public void setProceedToBookingLabel(LanguageString proceedToBookingLabel) {
		this.proceedToBookingLabel = proceedToBookingLabel;
	}


	/**
	 * May return null after unmarshalling, since this text is optional; callers should check for
	 * null before rendering it.
	 */
	public LanguageString getPaymentConditionDepositText() {
		return paymentConditionDepositText;
	}


	public void setPaymentConditionDepositText(LanguageString paymentConditionDepositText) {
		this.paymentConditionDepositText = paymentConditionDepositText;
	}


	public LanguageString getPaymentConditionBookingAmountText() {
		return paymentConditionBookingAmountText;
	}


	public void setPaymentConditionBookingAmountText(LanguageString paymentConditionBookingAmountText) {
		this.paymentConditionBookingAmountText = paymentConditionBookingAmountText;
	}


	/**
	 * Like the other payment texts, it is set by build but may be null on an unmarshalled
	 * instance.
	 */
	public LanguageString getPaymentConditionSelfPayText() {
		return paymentConditionSelfPayText;
	}


	/**
	 * Stores the reference as given; clone later copies it, so clones do not share it with the
	 * original.
	 */
	public void setPaymentConditionSelfPayText(LanguageString paymentConditionSelfPayText) {
		this.paymentConditionSelfPayText = paymentConditionSelfPayText;
	}


}
