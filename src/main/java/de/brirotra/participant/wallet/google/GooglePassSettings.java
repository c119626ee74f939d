package de.brirotra.participant.wallet.google;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.util.JsonHelper;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for a Google wallet pass object.
 *
 *         <p>
 *         Only the annotated fields are written, therefore XmlAccessType.NONE is set.
 *         </p>
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonAutoDetect(
	creatorVisibility = JsonAutoDetect.Visibility.NONE,
	fieldVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@XmlRootElement(name = "GooglePassSettings")
@XmlAccessorType(XmlAccessType.NONE)
public class GooglePassSettings implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	@XmlElement
	private String issuerName;
	@JsonProperty
	@XmlElement
	private GoogleVenue venue;
	/**
	 * Element names follow the field names, so this list appears as locationList in JSON and XML,
	 * not as locations as in GooglePass.
	 */
	@JsonProperty
	@XmlElement
	private List<GoogleLocation> locationList;
	@JsonProperty
	@XmlElement
	private com.gallabex.i18n.LanguageString eventName;
	@JsonProperty
	@XmlElement
	private String eventId;
	@JsonProperty
	@XmlElement
	private String logoUrl;
	@JsonProperty
	@XmlElement
	private com.gallabex.i18n.LanguageString logoDescription;
	@JsonProperty
	@XmlElement
	private String heroUrl;
	@JsonProperty
	@XmlElement
	private com.gallabex.i18n.LanguageString heroDescription;
	@JsonProperty
	@XmlElement
	private String backgroundColor;
	@JsonProperty
	@XmlElement
	private String ticketHolder;
	@JsonProperty
	@XmlElement
	private I18NDateMinute startTime;
	@JsonProperty
	@XmlElement
	private I18NDateMinute endTime;
	@JsonProperty
	@XmlElement
	private String barcode;
	@JsonProperty
	@XmlElement
	private String alternativBarcodeText;
	@JsonProperty
	@XmlElement
	private String passState;
	@JsonProperty
	@XmlElement
	private String reviewStatus;
	@JsonProperty
	@XmlElement
	private GoogleSeatInfo seatInfo;
	@JsonProperty
	@XmlElement
	private List<GoogleTextModuleData> textModuleDataList;
	@JsonProperty
	@XmlElement
	private String homepageUri;
	@JsonProperty
	@XmlElement
	private List<GoogleLinkModuleData> linkModuleDataList;
	@JsonProperty
	@XmlElement
	private List<GoogleImageModuleData> imageModuleDataList;
	/**
	 * Integer rather than int, so an unset number stays null and is left out of JSON.
	 */
	@JsonProperty
	@XmlElement
	private Integer participantNo;


	// ------------------------------ Methods ------------------------------


	public static GooglePassSettings createFromJSON(InputStream inputStream) throws ErrorMessageException {
		// The JSON has no wrapping GooglePassSettings element, whereas the XML form is rooted in
		// the @XmlRootElement name.
		return JsonHelper.createFromJSONWithoutRootElement(inputStream, GooglePassSettings.class);
	}


	public static GooglePassSettings createFromJSON(String json) throws ErrorMessageException {
		return JsonHelper.createFromJSONWithoutRootElement(json, GooglePassSettings.class);
	}


	public static GooglePassSettings createFromXML(InputStream inputStream) throws ErrorMessageException {
		return XmlHelper.createFromXML(inputStream, GooglePassSettings.class);
	}


	/**
	 * Create a {@link GooglePassSettings} object from an XML String
	 */
	public static GooglePassSettings createFromXML(String source) throws ErrorMessageException {
		return XmlHelper.createFromXML(source, GooglePassSettings.class);
	}


	/**
	 * Only the annotated fields are written, under a GooglePassSettings root element.
	 */
	public String toXML() {
		return XmlHelper.toXML(this);
	}


	/**
	 * eventVO must not be null. eventId, reviewStatus and passState are always overwritten, even
	 * when already set. eventName, background colour and ticket holder are only filled while still
	 * null, so values set earlier survive. The event receives these settings last, after all
	 * defaults are in place.
	 */
	public void initDefaultFields(EventVO eventVO) {
		// set eventId
		setEventId(eventVO.getId());

		// set eventName
		LanguageString name = getEventName();
		// An existing name is kept. If the event has no name either, eventName stays null.
		if (name == null && eventVO.getName() != null) {
			setEventName(eventVO.getName());
		}

		// reviewStatus has default value UNDER_REVIEW
		setReviewStatus("UNDER_REVIEW");

		// passState has default value ACTIVE
		setPassState("ACTIVE");

		// background colour has default value white
		if (getBackgroundColor() == null) {
			// Uses the same #RRGGBB form that GooglePass describes for hexBackgroundColor.
			setBackgroundColor("#FFFFFF");
		}

		// ticket holder has default value ${p.name}
		if (getTicketHolder() == null) {
			// This placeholder text is stored literally; this class performs no substitution on
			// it.
			setTicketHolder("${p.name}");
		}

		// to save event default values
		eventVO.setGooglePassSettings(this);
	}


	/**
	 * @return the issuerName
	 */
	public String getIssuerName() {
		return issuerName;
	}


	/**
	 * @param issuerName
	 *            the issuerName to set
	 */
	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}


	/**
	 * @return the venue
	 */
	public GoogleVenue getVenue() {
		return venue;
	}


	/**
	 * @param venue
	 *            the venue to set
	 */
	public void setVenue(GoogleVenue venue) {
		this.venue = venue;
	}


	/**
	 * @return the locationList
	 */
	public List<GoogleLocation> getLocationList() {
		return locationList;
	}


	/**
	 * @param locationList
	 *            the locationList to set
	 */
	public void setLocationList(List<GoogleLocation> locationList) {
		this.locationList = locationList;
	}


	/**
	 * @param location
	 *            Location to add to list of locations
	 */
	public void addLocation(GoogleLocation location) {
		if (locationList == null) {
			// GooglePass.LOCATION_COUNT only sizes the new list; it does not limit how many
			// locations can be added.
			locationList = new ArrayList<>(GooglePass.LOCATION_COUNT);
		}
		locationList.add(location);
	}


	/**
	 * @return the eventName
	 */
	public LanguageString getEventName() {
		return eventName;
	}


	/**
	 * @param eventName
	 *            the eventName to set
	 */
	public void setEventName(LanguageString eventName) {
		this.eventName = eventName;
	}


	/**
	 * @return the eventId
	 */
	public String getEventId() {
		return eventId;
	}


	/**
	 * @param eventId
	 *            the eventId to set
	 */
	public void setEventId(Long eventId) {
		// Through String.valueOf, 42L becomes "42", and a null Long becomes the string "null"
		// rather than a null eventId.
		this.eventId = String.valueOf(eventId);
	}


	/**
	 * Which overload initDefaultFields calls depends on the type that eventVO.getId() returns.
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}


	/**
	 * @return the logoUrl
	 */
	public String getLogoUrl() {
		return logoUrl;
	}


	/**
	 * @param logoUrl
	 *            the logoUrl to set
	 */
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}


	/**
	 * @return the logoDescription
	 */
	public LanguageString getLogoDescription() {
		return logoDescription;
	}


	/**
	 * @param logoDescription
	 *            the logoDescription to set
	 */
	public void setLogoDescription(LanguageString logoDescription) {
		this.logoDescription = logoDescription;
	}


	/**
	 * @return the heroUrl
	 */
	public String getHeroUrl() {
		return heroUrl;
	}


	/**
	 * @param heroUrl
	 *            the heroUrl to set
	 */
	public void setHeroUrl(String heroUrl) {
		this.heroUrl = heroUrl;
	}


	/**
	 * @return the heroDescription
	 */
	public LanguageString getHeroDescription() {
		return heroDescription;
	}


	/**
	 * @param heroDescription
	 *            the heroDescription to set
	 */
	public void setHeroDescription(LanguageString heroDescription) {
		this.heroDescription = heroDescription;
	}


	/**
	 * @return the backgroundColor
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}


	/**
	 * @param backgroundColor
	 *            the backgroundColor to set
	 */
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}


	/**
	 * @return the ticketHolder
	 */
	public String getTicketHolder() {
		return ticketHolder;
	}


	/**
	 * @param ticketHolder
	 *            the ticketHolder to set
	 */
	public void setTicketHolder(String ticketHolder) {
		this.ticketHolder = ticketHolder;
	}


	/**
	 * @return the startTime
	 */
	public I18NDateMinute getStartTime() {
		return startTime;
	}


	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(I18NDateMinute startTime) {
		this.startTime = startTime;
	}


	/**
	 * @return the endTime
	 */
	public I18NDateMinute getEndTime() {
		return endTime;
	}


	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(I18NDateMinute endTime) {
		this.endTime = endTime;
	}


	/**
	 * @return the barcode
	 */
	public String getBarcode() {
		return barcode;
	}


	/**
	 * @param barcode
	 *            the barcode to set
	 */
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}


	/**
	 * @return the alternativBarcodeText
	 */
	public String getAlternativBarcodeText() {
		return alternativBarcodeText;
	}


	/**
	 * @param alternativBarcodeText
	 *            the alternativBarcodeText to set
	 */
	public void setAlternativBarcodeText(String alternativBarcodeText) {
		this.alternativBarcodeText = alternativBarcodeText;
	}


	/**
	 * @return the passState
	 */
	public String getPassState() {
		return passState;
	}


	/**
	 * @param passState
	 *            the passState to set
	 */
	public void setPassState(String passState) {
		this.passState = passState;
	}


	/**
	 * @return the reviewStatus
	 */
	public String getReviewStatus() {
		return reviewStatus;
	}


	/**
	 * @param reviewStatus
	 *            the reviewStatus to set
	 */
	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}


	/**
	 * @return the seatInfo
	 */
	public GoogleSeatInfo getSeatInfo() {
		return seatInfo;
	}


	/**
	 * @param seatInfo
	 *            the seatInfo to set
	 */
	public void setSeatInfo(GoogleSeatInfo seatInfo) {
		this.seatInfo = seatInfo;
	}


	/**
	 * @return the textModuleDataList
	 */
	public List<GoogleTextModuleData> getTextModuleDataList() {
		return textModuleDataList;
	}


	/**
	 * @param textModuleDataList
	 *            the textModuleDataList to set
	 */
	public void setTextModuleDataList(List<GoogleTextModuleData> textModuleDataList) {
		// The list is stored as given; unlike in GooglePass, it is not cut to MODULE_TEXT_COUNT
		// here.
		this.textModuleDataList = textModuleDataList;
	}


	/**
	 * @return the homepageUri
	 */
	public String getHomepageUri() {
		return homepageUri;
	}


	/**
	 * @param homepageUri
	 *            the homepageUri to set
	 */
	public void setHomepageUri(String homepageUri) {
		this.homepageUri = homepageUri;
	}


	/**
	 * @return the linkModuleDataList
	 */
	public List<GoogleLinkModuleData> getLinkModuleDataList() {
		return linkModuleDataList;
	}


	/**
	 * @param linkModuleDataList
	 *            the linkModuleDataList to set
	 */
	public void setLinkModuleDataList(List<GoogleLinkModuleData> linkModuleDataList) {
		// The list is stored as given, without the MODULE_LINK_COUNT cut that GooglePass applies.
		this.linkModuleDataList = linkModuleDataList;
	}


	/**
	 * @return the imageModuleDataList
	 */
	public List<GoogleImageModuleData> getImageModuleDataList() {
		return imageModuleDataList;
	}


	/**
	 * @param imageModuleDataList
	 *            the imageModuleDataList to set
	 */
	public void setImageModuleDataList(List<GoogleImageModuleData> imageModuleDataList) {
		// The list is stored as given, without the MODULE_IMAGE_COUNT cut that GooglePass applies.
		this.imageModuleDataList = imageModuleDataList;
	}


	/**
	 * @return the participantNo
	 */
	public Integer getParticipantNo() {
		return participantNo;
	}


	/**
	 * @param participantNo
	 *            the participantNo to set
	 */
	public void setParticipantNo(Integer participantNo) {
		this.participantNo = participantNo;
	}
}
