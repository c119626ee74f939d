/*
 * Carries the content of an Apple Wallet pass and converts it to and from JSON and XML. That
 * content is texts, colours, three header slots, one primary slot, four secondary, four auxiliary
 * and four back slots, locations, a relevant date, a barcode, an event id, four participant
 * numbers and four notes. The class annotations switch off automatic discovery for Jackson and
 * JAXB, so only fields marked @JsonProperty or @XmlElement are read or written. The ApplePassField
 * getters create an empty slot on first read, so merely reading a slot changes what is written
 * afterwards.
 */
package de.brirotra.participant.wallet.apple;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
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

// Fields with null values are left out when converted to JSON.
@JsonInclude(value = Include.NON_NULL)

// no auto-discovery for getters/setters/fields taking place, as it will be controlled via annotations.
@JsonAutoDetect(
	creatorVisibility = Visibility.NONE,
	fieldVisibility = Visibility.NONE,
	getterVisibility = Visibility.NONE,
	isGetterVisibility = Visibility.NONE,
	setterVisibility = Visibility.NONE
)
@XmlRootElement(name = "ApplePassSettings")
@XmlAccessorType(XmlAccessType.NONE)
public class ApplePassSettings implements Serializable {

	/**
	 * Instances are Serializable, and changing this value makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty
	@XmlElement
	private String fileName;

	@JsonProperty
	@XmlElement
	private String organizationName;

	@JsonProperty
	@XmlElement
	private String description;
	
	@JsonProperty
	@XmlElement
	private String logoText;
	
	@JsonProperty
	@XmlElement
	private String backgroundColor;
	
	@JsonProperty
	@XmlElement
	private String foregroundColor;
	
	@JsonProperty
	@XmlElement
	private String labelColor;

	
	/**
	 * Header slots. Like every ApplePassField slot below, each stays null until its getter or
	 * setter fills it, and a null slot is left out of JSON.
	 */
	@JsonProperty
	@XmlElement
	private ApplePassField headerField1;
	
	@JsonProperty
	@XmlElement
	private ApplePassField headerField2;
	
	@JsonProperty
	@XmlElement
	private ApplePassField headerField3;
	
	
	@JsonProperty
	@XmlElement
	private ApplePassField primaryField;
	
	
	/**
	 * Secondary slots, numbered one to four and serialized under these field names.
	 */
	@JsonProperty
	@XmlElement
	private ApplePassField secondaryField1;

	@JsonProperty
	@XmlElement
	private ApplePassField secondaryField2;

	@JsonProperty
	@XmlElement
	private ApplePassField secondaryField3;
	
	@JsonProperty
	@XmlElement
	private ApplePassField secondaryField4;
	
	
	/**
	 * Auxiliary slots, one to four, with the same lazy creation as the other slots.
	 */
	@JsonProperty
	@XmlElement
	private ApplePassField auxiliaryField1;
	
	@JsonProperty
	@XmlElement
	private ApplePassField auxiliaryField2;
	
	@JsonProperty
	@XmlElement
	private ApplePassField auxiliaryField3;

	@JsonProperty
	@XmlElement
	private ApplePassField auxiliaryField4;
	
	
	/**
	 * Back slots, one to four, with the same lazy creation as the other slots.
	 */
	@JsonProperty
	@XmlElement
	private ApplePassField backField1;
	
	@JsonProperty
	@XmlElement
	private ApplePassField backField2;

	@JsonProperty
	@XmlElement
	private ApplePassField backField3;

	@JsonProperty
	@XmlElement
	private ApplePassField backField4;

	
	/**
	 * Serialized under the field name "locations", even though the accessors are called
	 * getLocationList and setLocationList. Renaming the field changes the JSON and XML names,
	 * while renaming the accessors does not.
	 */
	@JsonProperty
	@XmlElement
	private List<AppleLocation> locations;

	@JsonProperty
	@XmlElement
	private I18NDateMinute relevantDate;
	
	@JsonProperty
	@XmlElement
	private String barcode;
	
	
	@JsonProperty
	@XmlElement
	private Long eventId;


	/**
	 * Wrapper types let each participant number stay unset, and an unset number is omitted from
	 * JSON.
	 */
	@JsonProperty
	@XmlElement
	private Integer participantNo1;


	@JsonProperty
	@XmlElement
	private Integer participantNo2;


	@JsonProperty
	@XmlElement
	private Integer participantNo3;


	@JsonProperty
	@XmlElement
	private Integer participantNo4;
	
	// Notiz-Feld 1
	@JsonProperty
	@XmlElement
	private String note1;
	
	// Notiz-Feld 2
	@JsonProperty
	@XmlElement
	private String note2;
	
	// Notiz-Feld 3
	@JsonProperty
	@XmlElement
	private String note3;


	// Notiz-Feld 4
	@JsonProperty
	@XmlElement
	private String note4;


	/*------------------------------------------------------------------------
	 * C R E A T E   F R O M   J S O N
	 *------------------------------------------------------------------------*/

	public static ApplePassSettings createFromJSON(InputStream inputStream) throws ErrorMessageException {
		// Parses the stream with JsonHelper's without-root-element variant into a new instance.
		// Parsing failures reach the caller as ErrorMessageException.
		return JsonHelper.createFromJSONWithoutRootElement(inputStream, ApplePassSettings.class);
	}


	public static ApplePassSettings createFromJSON(String json) throws ErrorMessageException {
		// Same mapping as the stream overload, applied to JSON text already in memory.
		return JsonHelper.createFromJSONWithoutRootElement(json, ApplePassSettings.class);
	}


	/*------------------------------------------------------------------------------------------------
	 * C R E A T E   F R O M   X M L
	 *-----------------------------------------------------------------------------------------------*/

	public static ApplePassSettings createFromXML(InputStream inputStream) throws ErrorMessageException {
		// Reads XML whose root element is "ApplePassSettings". Child elements are named after the
		// annotated fields.
		return XmlHelper.createFromXML(inputStream, ApplePassSettings.class);
	}


	public static ApplePassSettings createFromXML(String source) throws ErrorMessageException {
		return XmlHelper.createFromXML(source, ApplePassSettings.class);
	}


	/*------------------------------------------------------------------------
	 * PUBLIC METHODS
	 *------------------------------------------------------------------------*/
	public String toXML() {
		// Writes only @XmlElement fields, because access type NONE stops JAXB from picking up
		// getters or other fields.
		return XmlHelper.toXML(this);
	}

	
	public String getFileName() {
		return fileName;
	}


	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	public String getOrganizationName() {
		return organizationName;
	}


	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getLogoText() {
		return logoText;
	}


	public void setLogoText(String logoText) {
		this.logoText = logoText;
	}


	public String getBackgroundColor() {
		return backgroundColor;
	}


	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}


	public String getForegroundColor() {
		return foregroundColor;
	}


	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}


	public String getLabelColor() {
		return labelColor;
	}


	public void setLabelColor(String labelColor) {
		this.labelColor = labelColor;
	}


	/**
	 * Never returns null. An empty ApplePassField is created and stored on first call, so later
	 * changes to it are kept, and the slot then appears in serialized output.
	 */
	public ApplePassField getHeaderField1() {
		if ( headerField1 == null ) {
			headerField1 = new ApplePassField();
		}
		return headerField1;
	}


	/**
	 * Passing null clears the slot, and the next get creates a fresh empty one.
	 */
	public void setHeaderField1(ApplePassField headerField1) {
		this.headerField1 = headerField1;
	}


	public ApplePassField getHeaderField2() {
		if ( headerField2 == null ) {
			headerField2 = new ApplePassField();
		}
		return headerField2;
	}


	public void setHeaderField2(ApplePassField headerField2) {
		this.headerField2 = headerField2;
	}


	public ApplePassField getHeaderField3() {
		if ( headerField3 == null ) {
			headerField3 = new ApplePassField();
		}
		return headerField3;
	}


	public void setHeaderField3(ApplePassField headerField3) {
		this.headerField3 = headerField3;
	}


	/**
	 * The single primary slot, created on demand like the header slots.
	 */
	public ApplePassField getPrimaryField() {
		if ( primaryField == null ) {
			primaryField = new ApplePassField();
		}
		return primaryField;
	}


	public void setPrimaryField(ApplePassField primaryField) {
		this.primaryField = primaryField;
	}


	/**
	 * The same create-on-read pattern holds for all four secondary getters.
	 */
	public ApplePassField getSecondaryField1() {
		if ( secondaryField1 == null ) {
			secondaryField1 = new ApplePassField();
		}
		return secondaryField1;
	}


	public void setSecondaryField1(ApplePassField secondaryField1) {
		this.secondaryField1 = secondaryField1;
	}


	public ApplePassField getSecondaryField2() {
		if ( secondaryField2 == null ) {
			secondaryField2 = new ApplePassField();
		}
		return secondaryField2;
	}


	public void setSecondaryField2(ApplePassField secondaryField2) {
		this.secondaryField2 = secondaryField2;
	}


	public ApplePassField getSecondaryField3() {
		if ( secondaryField3 == null ) {
			secondaryField3 = new ApplePassField();
		}
		return secondaryField3;
	}


	public void setSecondaryField3(ApplePassField secondaryField3) {
		this.secondaryField3 = secondaryField3;
	}


	public ApplePassField getSecondaryField4() {
		if ( secondaryField4 == null ) {
			secondaryField4 = new ApplePassField();
		}
		return secondaryField4;
	}


	public void setSecondaryField4(ApplePassField secondaryField4) {
		this.secondaryField4 = secondaryField4;
	}


	/**
	 * The same create-on-read pattern holds for all four auxiliary getters.
	 */
	public ApplePassField getAuxiliaryField1() {
		if ( auxiliaryField1 == null ) {
			auxiliaryField1 = new ApplePassField();
		}
		return auxiliaryField1;
	}


	public void setAuxiliaryField1(ApplePassField auxiliaryField1) {
		this.auxiliaryField1 = auxiliaryField1;
	}


	public ApplePassField getAuxiliaryField2() {
		if ( auxiliaryField2 == null ) {
			auxiliaryField2 = new ApplePassField();
		}
		return auxiliaryField2;
	}


	public void setAuxiliaryField2(ApplePassField auxiliaryField2) {
		this.auxiliaryField2 = auxiliaryField2;
	}


	public ApplePassField getAuxiliaryField3() {
		if ( auxiliaryField3 == null ) {
			auxiliaryField3 = new ApplePassField();
		}
		return auxiliaryField3;
	}


	public void setAuxiliaryField3(ApplePassField auxiliaryField3) {
		this.auxiliaryField3 = auxiliaryField3;
	}


	public ApplePassField getAuxiliaryField4() {
		if ( auxiliaryField4 == null ) {
			auxiliaryField4 = new ApplePassField();
		}
		return auxiliaryField4;
	}


	public void setAuxiliaryField4(ApplePassField auxiliaryField4) {
		this.auxiliaryField4 = auxiliaryField4;
	}


	/**
	 * The same create-on-read pattern holds for all four back getters.
	 */
	public ApplePassField getBackField1() {
		if ( backField1 == null ) {
			backField1 = new ApplePassField();
		}
		return backField1;
	}


	public void setBackField1(ApplePassField backField1) {
		this.backField1 = backField1;
	}


	public ApplePassField getBackField2() {
		if ( backField2 == null ) {
			backField2 = new ApplePassField();
		}
		return backField2;
	}


	public void setBackField2(ApplePassField backField2) {
		this.backField2 = backField2;
	}


	public ApplePassField getBackField3() {
		if ( backField3 == null ) {
			backField3 = new ApplePassField();
		}
		return backField3;
	}


	public void setBackField3(ApplePassField backField3) {
		this.backField3 = backField3;
	}


	public ApplePassField getBackField4() {
		if ( backField4 == null ) {
			backField4 = new ApplePassField();
		}
		return backField4;
	}

	
	public void setBackField4(ApplePassField backField4) {
		this.backField4 = backField4;
	}


	/**
	 * Returns the stored list itself, creating an empty ArrayList on first use. Adding to or
	 * removing from the returned list changes these settings directly, and the initial capacity of
	 * 10 is not a limit.
	 */
	public List<AppleLocation> getLocationList() {
		if ( locations == null ) {
			locations = new ArrayList<>(10);
		}
		return locations;
	}

	
	/**
	 * Keeps the caller's list instance, so the caller's later changes show here. A null list is
	 * replaced on the next get or add.
	 */
	public void setLocationList(List<AppleLocation> locations) {
		this.locations = locations;
	}
	
	
	/**
	 * Appends without checks: duplicates and null entries are kept, and the order of calls is the
	 * order in the list.
	 */
	public void addLocation(AppleLocation location) {
		if ( locations == null ) {
			locations = new ArrayList<>(10);
		}
		locations.add(location);
	}


	/**
	 * Unlike the slot getters, this creates nothing and returns null when no date was set.
	 */
	public I18NDateMinute getRelevantDate() {
		return relevantDate;
	}


	public void setRelevantDate(I18NDateMinute relevantDate) {
		this.relevantDate = relevantDate;
	}


	/**
	 * Held as plain text, and null when unset.
	 */
	public String getBarcode() {
		return barcode;
	}


	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}


	/**
	 * Null until set. A null id is left out of JSON.
	 */
	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	/**
	 * May return null, because participant numbers are never defaulted.
	 */
	public Integer getParticipantNo1() {
		return participantNo1;
	}


	public void setParticipantNo1(Integer participantNo1) {
		this.participantNo1 = participantNo1;
	}
	
	
	public Integer getParticipantNo2() {
		return participantNo2;
	}


	public void setParticipantNo2(Integer participantNo2) {
		this.participantNo2 = participantNo2;
	}


	public Integer getParticipantNo3() {
		return participantNo3;
	}


	public void setParticipantNo3(Integer participantNo3) {
		this.participantNo3 = participantNo3;
	}


	public Integer getParticipantNo4() {
		return participantNo4;
	}


	public void setParticipantNo4(Integer participantNo4) {
		this.participantNo4 = participantNo4;
	}


	/**
	 * The note getters return the stored text unchanged, null when unset.
	 */
	public String getNote1() {
		return note1;
	}


	public void setNote1(String note1) {
		this.note1 = note1;
	}


	public String getNote2() {
		return note2;
	}


	public void setNote2(String note2) {
		this.note2 = note2;
	}


	public String getNote3() {
		return note3;
	}


	public void setNote3(String note3) {
		this.note3 = note3;
	}


	public String getNote4() {
		return note4;
	}


	/**
	 * Accepts null, which removes the note from JSON output.
	 */
	public void setNote4(String note4) {
		this.note4 = note4;
	}

}
