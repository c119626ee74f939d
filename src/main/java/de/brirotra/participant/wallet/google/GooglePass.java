package de.brirotra.participant.wallet.google;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDateMinute;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of a Google wallet pass.
 *
 */
public class GooglePass implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Number of Google Locations
	 */
	public final static int LOCATION_COUNT = 2;

	/**
	 * Number of Modul Text Data
	 */
	public final static int MODULE_TEXT_COUNT = 2;

	/**
	 * Number of Modul Image Data
	 */
	public final static int MODULE_IMAGE_COUNT = 2;

	/**
	 * Number of Modul Link Data
	 */
	public final static int MODULE_LINK_COUNT = 4;

	// ------------------------------ Field Metadata ------------------------------

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * These names are plain strings, not tied to the Java fields. Several, such as barcodeAlter,
	 * logoDesc, heroDesc, moduleText and location, match no field of this class, so renaming a
	 * field leaves these constants unchanged.
	 */
	public final static FieldMetadata ISSUER_NAME = new FieldMetadata(CLASS, "issuerName");

	public final static FieldMetadata BARCODE = new FieldMetadata(CLASS, "barcode");

	public final static FieldMetadata BARCODE_ALTERNATIV = new FieldMetadata(CLASS, "barcodeAlter");

	public final static FieldMetadata HOMEPAGE_URI = new FieldMetadata(CLASS, "homepageUri");

	public final static FieldMetadata PASS_STATE = new FieldMetadata(CLASS, "passState");

	public final static FieldMetadata HEX_BACKGROUND_COLOR = new FieldMetadata(CLASS, "hexBackgroundColor");

	public final static FieldMetadata TICKET_HOLDER = new FieldMetadata(CLASS, "ticketHolder");

	public final static FieldMetadata SEAT_INFO = new FieldMetadata(CLASS, "seatInfo");

	public final static FieldMetadata SEAT_NUMBER = new FieldMetadata(CLASS, "seatNumber");

	public final static FieldMetadata SEAT_ROW = new FieldMetadata(CLASS, "seatRow");

	public final static FieldMetadata SEAT_SECTION = new FieldMetadata(CLASS, "seatSection");

	public final static FieldMetadata SEAT_GATE = new FieldMetadata(CLASS, "seatGate");

	public final static FieldMetadata MODULE_TEXT = new FieldMetadata(CLASS, "moduleText");

	public final static FieldMetadata MODULE_LINK = new FieldMetadata(CLASS, "moduleLink");

	public final static FieldMetadata MODULE_IMAGE = new FieldMetadata(CLASS, "moduleImage");

	public final static FieldMetadata EVENT_NAME = new FieldMetadata(CLASS, "eventName");

	public final static FieldMetadata EVENT_ID = new FieldMetadata(CLASS, "eventId");

	public final static FieldMetadata VENUE = new FieldMetadata(CLASS, "venue");

	public final static FieldMetadata START_TIME = new FieldMetadata(CLASS, "startTime");

	public final static FieldMetadata END_TIME = new FieldMetadata(CLASS, "endTime");

	public final static FieldMetadata LOCATION = new FieldMetadata(CLASS, "location");

	public final static FieldMetadata LONGITUDE = new FieldMetadata(CLASS, "longitude");

	public final static FieldMetadata LATITUDE = new FieldMetadata(CLASS, "latitude");

	public final static FieldMetadata LOGO = new FieldMetadata(CLASS, "logo");

	public final static FieldMetadata LOGO_DESC = new FieldMetadata(CLASS, "logoDesc");

	public final static FieldMetadata HERO = new FieldMetadata(CLASS, "hero");

	public final static FieldMetadata HERO_DESC = new FieldMetadata(CLASS, "heroDesc");

	public final static FieldMetadata DESC = new FieldMetadata(CLASS, "desc");

	public final static FieldMetadata HEADER = new FieldMetadata(CLASS, "header");

	public final static FieldMetadata BODY = new FieldMetadata(CLASS, "body");

	public final static FieldMetadata URL = new FieldMetadata(CLASS, "url");

	// ------------------------------ Field ------------------------------

	private String serialNumber;

	private String walletClassName;

	private String walletObjectName;

	/**
	 * Google id of the issuer
	 */
	private String issuerID;

	private String classId;

	private String objectId;

	/**
	 * Localised name of the issuer for a pass
	 */
	private com.gallabex.i18n.LanguageString localizedIssuerName;

	/**
	 * Name of the issuer
	 */
	@NotNull
	private String issuerName;

	/**
	 * Venue for the pass
	 */
	@NotNull
	@Valid
	private GoogleVenue venue;

	/**
	 * Locations for the Pass
	 */
	private List<GoogleLocation> locations = new ArrayList<GoogleLocation>(LOCATION_COUNT);

	/**
	 * event name
	 */
	@NotNull
	private com.gallabex.i18n.LanguageString eventName;

	/**
	 * eventId
	 */
	private String eventId;

	/**
	 * Logo of presented event
	 */
	private String logo;

	/**
	 * Description of the logo.
	 */
	private com.gallabex.i18n.LanguageString logoDescription;

	private String hero;

	private com.gallabex.i18n.LanguageString heroDescription;

	/**
	 * String of a hexadecimal 3-byte color. e.g. #ffffff
	 * The red, green and blue numeric byte value are concatenated.
	 */
	@NotNull
	private String hexBackgroundColor;

	private String ticketHolder;

	private I18NDateMinute startTime;

	private I18NDateMinute endTime;

	@NotNull
	private String barcode;

	private String alternativBarcodeText;

	/**
	 * Required by validation. No allowed values are checked here, so any non-null string passes.
	 */
	@NotNull
	private String passState;

	/**
	 * Wallet Object Pass Information
	 */
	private String reviewStatus;
	private GoogleSeatInfo seatInfo;

	/**
	 * List of modules containing texts
	 */
	@XmlElement
	@JsonProperty
	private List<GoogleTextModuleData> listTextModuleData = new ArrayList<>(MODULE_TEXT_COUNT);

	@XmlElement
	@JsonProperty
	@NotNull
	private String homepageUri;

	/**
	 * List of modules containing links
	 */
	@XmlElement
	@JsonProperty
	private List<GoogleLinkModuleData> listLinkModuleData = new ArrayList<>(MODULE_LINK_COUNT);

	/**
	 * List of modules containing images
	 */
	@XmlElement
	@JsonProperty
	private List<GoogleImageModuleData> listImageModuleData = new ArrayList<>(MODULE_IMAGE_COUNT);


	// ------------------------------ Methods ------------------------------

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}


	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}


	/**
	 * @return the walletClassName
	 */
	public String getWalletClassName() {
		return walletClassName;
	}


	/**
	 * @param walletClassName
	 *            the walletClassName to set
	 */
	public void setWalletClassName(String walletClassName) {
		this.walletClassName = walletClassName;
	}


	/**
	 * @return the walletObjectName
	 */
	public String getWalletObjectName() {
		return walletObjectName;
	}


	/**
	 * @param walletObjectName
	 *            the walletObjectName to set
	 */
	public void setWalletObjectName(String walletObjectName) {
		this.walletObjectName = walletObjectName;
	}


	/**
	 * @return the issuerId
	 */
	public String getIssuerId() {
		return issuerID;
	}


	/**
	 * @param issuerID
	 *            the issuerId to set
	 */
	public void setIssuerId(String issuerID) {
		this.issuerID = issuerID;
	}


	/**
	 * @return the classId
	 */
	public String getClassId() {
		return classId;
	}


	/**
	 * @param classId
	 *            the classId to set
	 */
	public void setClassId(String classId) {
		this.classId = classId;
	}


	/**
	 * @return the objectId
	 */
	public String getObjectId() {
		return objectId;
	}


	/**
	 * @param objectId
	 *            the objectId to set
	 */
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}


	/**
	 * @return the localizedIssuerName
	 */
	public LanguageString getLocalizedIssuerName() {
		return localizedIssuerName;
	}


	/**
	 * @param localizedIssuerName
	 *            the localizedIssuerName to set
	 */
	public void setLocalizedIssuerName(com.gallabex.i18n.LanguageString localizedIssuerName) {
		this.localizedIssuerName = localizedIssuerName;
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
	 * @return the locations
	 */
	public List<GoogleLocation> getLocations() {
		// This getter never returns null: after setLocations(null), a new empty list is created
		// here. LOCATION_COUNT is only the initial capacity, so more than two locations can be
		// held.
		if (locations == null) {
			locations = new ArrayList<>(LOCATION_COUNT);
		}
		return locations;
	}


	/**
	 * @param locations
	 *            the locations to set
	 */
	public void setLocations(List<GoogleLocation> locations) {
		// The caller's list is stored as given. It is not cut to LOCATION_COUNT, unlike the module
		// list setters.
		this.locations = locations;
	}


	/**
	 * @param location
	 *            Location to add to list of locations
	 */
	public void addLocation(GoogleLocation location) {
		// The list is re-created if setLocations(null) was called, so adding never fails on a null
		// list.
		if (locations == null) {
			locations = new ArrayList<>(LOCATION_COUNT);
		}
		locations.add(location);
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
	public void setEventName(com.gallabex.i18n.LanguageString eventName) {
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
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}


	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}


	/**
	 * @param logo
	 *            the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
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
	public void setLogoDescription(com.gallabex.i18n.LanguageString logoDescription) {
		this.logoDescription = logoDescription;
	}


	/**
	 * @return the hero
	 */
	public String getHero() {
		return hero;
	}


	/**
	 * @param hero
	 *            the hero to set
	 */
	public void setHero(String hero) {
		this.hero = hero;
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
	public void setHeroDescription(com.gallabex.i18n.LanguageString heroDescription) {
		this.heroDescription = heroDescription;
	}


	/**
	 * @return the hexBackgroundColor
	 */
	public String getHexBackgroundColor() {
		return hexBackgroundColor;
	}


	/**
	 * @param backgroundColor
	 *            the hexBackgroundColor to set
	 */
	public void setHexBackgroundColor(String backgroundColor) {
		// There is no format check; a value outside the #RRGGBB form described on the field is
		// stored unchanged.
		this.hexBackgroundColor = backgroundColor;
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


	public String getBarcode() {
		return barcode;
	}


	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}


	public String getAlternativBarcodeText() {
		return alternativBarcodeText;
	}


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
	 * Set the state of a pass object.
	 *
	 * @param passState
	 *            the passState to set
	 */
	public void setPassState(String passState) {
		// Any string, including null, is stored; @NotNull is only enforced when the object is
		// validated.
		this.passState = passState;
	}


	public String getReviewStatus() {
		return reviewStatus;
	}


	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}


	/**
	 * Class consists of Seat Number, Seat Section, Seat Row, Gate
	 *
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
	 * @return the listTextModuleData
	 */
	public List<GoogleTextModuleData> getListTextModuleData() {
		// Returns the stored list itself. This is null after setListTextModuleData(null), unlike
		// getLocations, which never returns null.
		return listTextModuleData;
	}


	/**
	 * @param textModuleData
	 *            the listTextModuleData to set
	 */
	public void setListTextModuleData(List<GoogleTextModuleData> textModuleData) {
		// Null is stored as null, not as an empty list. A list of at most MODULE_TEXT_COUNT
		// entries is kept as given.
		if (textModuleData != null) {
			if (textModuleData.size() <= MODULE_TEXT_COUNT) {
				listTextModuleData = textModuleData;
			}
			else {
				// Longer lists are cut to their first entries; for example, 5 entries keep indices
				// 0 and 1. The kept entries are copied into a new list, not a view of the caller's list.
				listTextModuleData = new ArrayList<>(textModuleData.subList(0, MODULE_TEXT_COUNT));
			}
		}
		else {
			listTextModuleData = null;
		}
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
	 * @return the listLinkModuleData
	 */
	public List<GoogleLinkModuleData> getListLinkModuleData() {
		return listLinkModuleData;
	}


	/**
	 * @param listLinkModuleData
	 *            the listLinkModuleData to set
	 */
	public void setListLinkModuleData(List<GoogleLinkModuleData> listLinkModuleData) {
		// Same rule as for text modules, with a cap of MODULE_LINK_COUNT (4).
		if (listLinkModuleData != null) {
			if (listLinkModuleData.size() <= MODULE_LINK_COUNT) {
				this.listLinkModuleData = listLinkModuleData;
			}
			else {
				// For example, 6 links keep indices 0 to 3, as a copy of the caller's list.
				this.listLinkModuleData = new ArrayList<>(listLinkModuleData.subList(0, MODULE_LINK_COUNT));
			}
		}
		else {
			this.listLinkModuleData = null;
		}
	}


	/**
	 * @return the listImageModuleData
	 */
	public List<GoogleImageModuleData> getListImageModuleData() {
		return listImageModuleData;
	}


	/**
	 * @param listImageModuleData
	 *            the listImageModuleData to set
	 */
	public void setListImageModuleData(List<GoogleImageModuleData> listImageModuleData) {
		// Same rule as for text modules, with a cap of MODULE_IMAGE_COUNT (2).
		if (listImageModuleData != null) {
			if (listImageModuleData.size() <= MODULE_IMAGE_COUNT) {
				this.listImageModuleData = listImageModuleData;
			}
			else {
				// For example, 3 images keep indices 0 and 1, as a copy of the caller's list.
				this.listImageModuleData = new ArrayList<>(listImageModuleData.subList(0, MODULE_IMAGE_COUNT));
			}
		}
		else {
			this.listImageModuleData = null;
		}
	}

}
