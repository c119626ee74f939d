package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.Membership;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.participant.data.BadgeCVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;
import com.gallabex.messeinfo.participant.data.IParticipant;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.interfaces.ParticipantSettings;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.Vigenere;

import de.brirotra.common.salutation.AddressLabelGenerator;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.vatidverification.VatIdVerificationStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Participant extends Person implements IParticipant {
	
	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	/**
	 * CLASS must stay declared above the FieldMetadata constants that use it, because static
	 * initialisers run in text order and a forward use would not compile.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static String TABLE_NAME = "PARTICIPANT";

	/**
	 * Each name string is the Java field name (for example "eventPK", not the column FK_EVENT), so
	 * renaming a field means changing its string here too.
	 */
	public static final FieldMetadata EVENT = new FieldMetadata(CLASS, "eventPK");
	public static final FieldMetadata NUMBER = new FieldMetadata(CLASS, "number");
	public static final FieldMetadata PARTICIPANT_STATE = new FieldMetadata(CLASS, "participantStatePK");
	public static final FieldMetadata PARTICIPANT_TYPE = new FieldMetadata(CLASS, "participantTypePK");
	public static final FieldMetadata VAT_ID_VERIFICATION_STATUS = new FieldMetadata(CLASS, "vatIdVerificationStatus");
	public static final FieldMetadata PROOF_PROVIDED = new FieldMetadata(CLASS, "proofProvided");
	public static final FieldMetadata VIP = new FieldMetadata(CLASS, "vip");
	public static final FieldMetadata WWW_REGISTRATION = new FieldMetadata(CLASS, "wwwRegistration");
	public static final FieldMetadata REGISTER_DATE = new FieldMetadata(CLASS, "registerDate");
	public static final FieldMetadata PROGRAMME_NOTE_TIME = new FieldMetadata(CLASS, "programmeNoteTime");
	public static final FieldMetadata HOTEL_NOTE_TIME = new FieldMetadata(CLASS, "hotelNoteTime");
	public static final FieldMetadata CERTIFICATE_PRINT = new FieldMetadata(CLASS, "certificatePrint");
	public static final FieldMetadata ANONYM = new FieldMetadata(CLASS, "anonym");
	public static final FieldMetadata COMPANION_OF = new FieldMetadata(CLASS, "companionOfPK");
	public static final FieldMetadata GROUP_MANAGER = new FieldMetadata(CLASS, "groupManagerPK");
	public static final FieldMetadata PERSON_2 = new FieldMetadata(CLASS, "secondPersonID");
	public static final FieldMetadata BUYER_REFERENCE = new FieldMetadata(CLASS, "buyerReference");

	public static final FieldMetadata MEMBERSHIP = new FieldMetadata(CLASS, "membership");
	public static final FieldMetadata HOTEL_COST_COVERAGE = new FieldMetadata(CLASS, "hotelCostCoverage");
	public static final FieldMetadata PREFERRED_PROGRAMME_PAYMENT_TYPE = new FieldMetadata(CLASS, "preferredProgrammePaymentType");
	public static final FieldMetadata PREFERRED_HOTEL_PAYMENT_TYPE = new FieldMetadata(CLASS, "preferredHotelPaymentType");

	public static final String BARCODE_PREFIX = "P";

	/**
	 * Custom fields are numbered from 1 up to this count, and setCustomField() and toString() both
	 * use that 1-based range.
	 */
	public static final int CUSTOM_FIELD_COUNT = 100;

	/**
	 * Role codes returned by getRole(). Callers compare only the numbers, so each must stay
	 * distinct.
	 */
	public static final int PARTICIPANT_ROLE_NOT_EXISTENT = 1;
	public static final int PARTICIPANT_ROLE_INDIVIDUAL = 2;
	public static final int PARTICIPANT_ROLE_GROUP_MEMBER = 3;
	public static final int PARTICIPANT_ROLE_GROUP_MANAGER = 4;
	public static final int PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL = 5;
	public static final int PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER = 6;


	/**
	 * Returns null for a null collection. Otherwise it returns one id per element in iteration
	 * order, keeping null ids and duplicates as they are.
	 */
	public static List<Long> getIParticipantPKs(Collection<? extends IParticipant> participants) {
		List<Long> pkList = null;
		if (participants != null) {
			pkList = new ArrayList<>(participants.size());
			for (IParticipant iParticipant : participants) {
				Long pk = iParticipant.getId();
				pkList.add(pk);
			}
			return pkList;
		}
		return pkList;
	}

	/**
	 * Set only by a successful validate() and cleared by the setters of persisted fields, so
	 * validate() can skip its own checks while nothing has changed.
	 */
	@Transient
	private boolean valid = false;

	@Column(name = "FK_EVENT")
	@NotNull
	protected Long eventPK;

	@Column(name= "NO")
	@NotNull
	protected Integer number;

	@Column(name = "FK_PARTICIPANT_STATE")
	@NotNull
	protected Long participantStatePK;

	@Column(name="FK_PARTICIPANT_TYPE")
	@NotNull
	protected Long participantTypePK;

	@Column(name="VAT_ID_STATUS")
	protected VatIdVerificationStatus vatIdVerificationStatus;

	@Column(name="PROOF_PROVIDED")
	protected boolean proofProvided = false;

	/**
	 *  Optional indicator for VIP status.
	 */
	@Column(name = "VIP")
	protected boolean vip = false;

	/**
	 * Bewerbung über WWW-Registratur.
	 */
	@Column(name = "WWW_REGISTRATION")
	protected boolean wwwRegistration = false;


	/**
	 * Stored as a date only, so the time of day is lost, unlike the TIMESTAMP note times below.
	 */
	@Column(name = "REGISTER_DATE")
	@Temporal(value = TemporalType.DATE)
	protected Date registerDate;

	/**
	 * Zeitpunkt, zu dem die Programmunterlagen ausgegeben wurden.
	 * Diese Programmunterlagen können z.B Seminarbewertungsbögen, Anwesenheitslisten und Zertifikate
	 * enthalten, wenn der Teilnehmer anwesend war.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="PROGRAMME_NOTE_TIME")
	protected Date programmeNoteTime;

	/**
	 * Zeitpunkt, zu dem die Unterkunfts-Bescheinigung ausgegeben wurde.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="HOTEL_NOTE_TIME")
	protected Date hotelNoteTime;

	/**
	 * Datum des Ausdrucks der Teilnahmebescheinigung.
	 */
	@Column(name = "CERTIFICATE_PRINT")
	@Temporal(value = TemporalType.DATE)
	protected Date certificatePrint;

	@Column(name = "ANONYM")
	protected boolean anonym = false;

	@Column(name = "FK_ACCOMPANIST_OF")
	protected Long companionOfPK;

	@Column(name = "FK_GROUP_MANAGER")
	protected Long groupManagerPK;

	/**
	 * This field is what writes FK_PERSON_2. The secondPerson relation maps the same column as not
	 * insertable and not updatable, so setting only secondPerson does not change what is stored.
	 */
	@Column(name = "FK_PERSON_2")
	protected Long secondPersonID;

	@Column(name = "BUYER_REFERENCE")
	@Size(max = 200)
	protected String buyerReference;

	@Embedded
	protected Membership membership;

	/**
	 * Information about how much of the hotel accommodation cost is already paid/covered.
	 */
	@Embedded
	protected HotelCostCoverage hotelCostCoverage;

	/**
	 * Zahlungsart laut Vorgabe des Teilnehmers für die
	 * Seminarrechnungen (z.B. Kreditkarte, Bankeinzug, Scheckzahlung).
	 * Die Zahlungsart stellt nur eine Vorgabe dar, muss also nicht immer
	 * eingehalten werden!
	 */
	@Column(name="PREFERRED_PROGRAMME_PAYMENT_TYPE")
	@Enumerated(value=EnumType.STRING)
	protected PreferredPaymentType preferredProgrammePaymentType;

	/**
	 * Zahlungsart für die Unterkunftsrechnungen (z.B. Kreditkarte,
	 * Bankeinzug, Scheckzahlung).
	 */
	@Column(name="PREFERRED_HOTEL_PAYMENT_TYPE")
	@Enumerated(value=EnumType.STRING)
	protected PreferredPaymentType preferredHotelPaymentType;

	@Embedded
	protected CustomFieldContainer customFieldContainer;

	// Relationship Externals

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PERSON_2", insertable = false, updatable = false)
	protected Participant secondPerson;


	// Transient
	/**
	 * Liste mit Teilnehmer-bezogenen Ausweisen
	 */
	@Transient
	protected List<BadgeCVO> badgeCVOs;

	/**
	 * Multilingual name of the participant state.
	 * Can be used to display {@link #participantStatePK}
	 */
	@Transient
	protected LanguageString participantStateName;

	/**
	 * Multilingual name of the participant type.
	 * Can be used to display {@link #participantTypePK}
	 */
	@Transient
	protected LanguageString participantTypeName;

	/**
	 * Value Object containing basic event data
	 */
	@Transient
	protected EventVO eventVO;

	@Transient
	protected Long profileID;

	/**
	 * Teilnehmerbezogene Buchhaltungs-Daten, die auch aktuellere berechnete Werte beinhalten.
	 */
	@Transient
	protected AccountancyCVO accountancyCVO;

	@Transient
	protected List<ParticipantCustomFieldValue> participantCustomFieldValues;

	/**
	 * Transient attribute to keep the list of ProgrammeBookingCVO
	 */
	@Transient
	protected List<ProgrammeBookingCVO> programmeBookingCVOs;

	/**
	 * Transient attribute to keep the list of HotelBookingCVO
	 */
	@Transient
	protected List<HotelBookingCVO> hotelBookingCVOs;

	@Transient
	protected Participant groupManager;

	@Transient
	protected Participant accompaniedParticipant;


	@Transient
	protected List<ParticipantCVO> participantHistoryCVOs;


	/**
	 * Provides event data when it is needed but not loaded, e.g. for generating address labels.
	 */
	private static transient IEventProvider eventProvider;


	// *********************
	// * Lifecycle Methods *
	// *********************

	/**
	 * Needed to inject {@link IEventProvider} into static field {@link #eventProvider}
	 */
	public static void setEventProvider(IEventProvider eventProvider) {
		// The field is static, so one provider serves every Participant in the JVM. While it is
		// null, generateAddressLabel() can use only an eventVO that was already loaded.
		Participant.eventProvider = eventProvider;
	}

	public Participant() {
	}

	public Participant(Profile profile) {
		super(profile);
	}

	/**
	 *  Create and initialize Participant using a given ParticipantVO
	 *  @param participantVO
	 */
	public Participant(ParticipantVO participantVO) {
		// Every setter below clears valid, so a participant built from a VO must pass validate()
		// before isValid() returns true.
		super(participantVO);

		setEventId( participantVO.getEventId() );
		setNumber( participantVO.getNumber() );
		setParticipantTypePK( participantVO.getParticipantTypeId() );
		setVatIdVerificationStatus( participantVO.getVatIdVerificationStatus() );
		setProofProvided( participantVO.isProofProvided() );
		setVIP( participantVO.isVIP() );
		setWwwRegistration( participantVO.isWwwRegistration() );
		setParticipantStatePK( participantVO.getParticipantStatePK() );
		setRegisterDate( participantVO.getRegisterDate() );
		setProgrammeNoteTime( participantVO.getProgrammeNoteTime() );
		setHotelNoteTime( participantVO.getHotelNoteTime() );
		setCertificatePrint( participantVO.getCertificatePrint() );
		setCompanionOfPK( participantVO.getCompanionOfId() );
		setGroupManagerPK( participantVO.getGroupManagerId() );
		this.setAnonym( participantVO.isAnonym() );
		setSecondPersonID( participantVO.getSecondPersonID() );
		setBuyerReference(participantVO.getBuyerReference());
		// A new Membership instance is built here, so this participant does not hold the VO's
		// Membership object itself.
		setMembership(new Membership(participantVO.getMembership()));
		setHotelCostCoverage(participantVO.getHotelCostCoverage());
		setPreferredProgrammePaymentType(participantVO.getPreferredProgrammePaymentType());
		setPreferredHotelPaymentType(participantVO.getPreferredHotelPaymentType());
		setCustomFields( participantVO.getCustomFields() );
		setCustomFieldValues( participantVO.getCustomFieldValues() );
	}


	/**
	 *  Copy attributes of Participant from an other Participant
	 *  @param sourceParticipant - The Participant to copy attributes from
	 */
	public void copyFrom(Participant sourceParticipant) {
		super.copyFrom(sourceParticipant);
		// valid is copied as well, so a copy of a validated participant counts as validated
		// without running validate().
		this.valid = sourceParticipant.valid;
		this.eventPK = sourceParticipant.eventPK;
		this.number = sourceParticipant.number;
		this.participantTypePK =  sourceParticipant.participantTypePK;
		this.vatIdVerificationStatus = sourceParticipant.vatIdVerificationStatus;
		this.proofProvided = sourceParticipant.proofProvided;
		this.vip = sourceParticipant.vip;
		this.wwwRegistration = sourceParticipant.wwwRegistration;
		this.participantStatePK = sourceParticipant.participantStatePK;
		this.registerDate = sourceParticipant.registerDate;
		this.programmeNoteTime = sourceParticipant.programmeNoteTime;
		this.hotelNoteTime = sourceParticipant.hotelNoteTime;
		this.certificatePrint = sourceParticipant.certificatePrint;
		this.companionOfPK = sourceParticipant.companionOfPK;
		this.groupManagerPK = sourceParticipant.groupManagerPK;
		this.anonym = sourceParticipant.anonym;
		this.secondPersonID = sourceParticipant.secondPersonID;
		this.secondPerson = sourceParticipant.secondPerson;
		this.buyerReference = sourceParticipant.buyerReference;
		// getMembership() never returns null on either side, so this copies into this
		// participant's own instance instead of sharing the source's.
		this.getMembership().copyFrom(sourceParticipant.getMembership());
		this.preferredProgrammePaymentType = sourceParticipant.preferredProgrammePaymentType;
		this.preferredHotelPaymentType = sourceParticipant.preferredHotelPaymentType;
		// The container is cloned rather than assigned, so both participants never hold the same
		// CustomFieldContainer instance.
		this.customFieldContainer = (sourceParticipant.customFieldContainer != null) ? sourceParticipant.customFieldContainer.clone() : null;
		this.participantCustomFieldValues = CloneHelper.deepCloneList( sourceParticipant.getCustomFieldValues() );
	}


	// *********************
	// * Property Accessors *
	// *********************

	@Override
	public Long getEventId() {
		return this.eventPK;
	}

	public void setEventId(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	/**
	 * Returns the number of the participant.
	 */
	@Override
	public Integer getNumber() {
		return this.number;
	}

	/**
	 * Sets the number of the participant.
	 */
	public void setNumber(Integer number) {
		this.valid = false;
		this.number = number;
	}

	/**
	 * Returns the foreignkey to the Participant state (e.g. Registried, Enabled, Rejected).
	 */
	public Long getParticipantStatePK() {
		return this.participantStatePK;
	}

	/**
	 * Sets the foreignkey to the Participant state (e.g. Registried, Enabled, Rejected).
	 */
	public void setParticipantStatePK(Long participantStatePK) {
		this.valid = false;
		this.participantStatePK = participantStatePK;
	}

	@Deprecated // use {@link #getParticipantTypeId}
	public Long getParticipantTypePK() {
		return this.participantTypePK;
	}

	@Override
	public Long getParticipantTypeId() {
		return participantTypePK;
	}

	/**
	 * Sets the foreignkey to the Participant type (e.g. Individual, Exhibitor, Guest).
	 */
	public void setParticipantTypePK(Long participantTypePK) {
		this.valid = false;
		this.participantTypePK = participantTypePK;
	}

	public VatIdVerificationStatus getVatIdVerificationStatus() {
		return vatIdVerificationStatus;
	}

	public void setVatIdVerificationStatus(VatIdVerificationStatus vatIdVerificationStatus) {
		this.valid = false;
		this.vatIdVerificationStatus = vatIdVerificationStatus;
	}

	public boolean isProofProvided() {
		return proofProvided;
	}

	public void setProofProvided(boolean proofProvided) {
		this.valid = false;
		this.proofProvided = proofProvided;
	}

	/**
	 * Returns if an optional VIP indicator is set.
	 */
	public boolean isVIP() {
		return vip;
	}

	/**
	 * Sets an optional VIP indicator.
	 */
	public void setVIP(boolean vip) {
		this.valid = false;
		this.vip = vip;
	}

	/**
	 * Returns true, if participant has registered via WWW.
	 */
	public boolean isWwwRegistration() {
		return wwwRegistration;
	}

	/**
	 * Sets, if participant has registered via WWW.
	 */
	public void setWwwRegistration(boolean wwwRegistration) {
		this.valid = false;
		this.wwwRegistration = wwwRegistration;
	}

	/**
	 * Returns the date this participant was registered at the organisation office.
	 */
	public Date getRegisterDate() {
		return this.registerDate;
	}

	/**
	 *  Sets the RegisterDate
	 */
	public void setRegisterDate( Date value) {
		this.valid = false;
		this.registerDate = value;
	}


	public Date getProgrammeNoteTime() {
		return programmeNoteTime;
	}

	/**
	 *  Setzt den Zeitpunkt der Ausgabe der Programmunterlagen.
	 */
	public void setProgrammeNoteTime( Date value) {
		this.valid = false;
		this.programmeNoteTime = value;
	}


	public Date getHotelNoteTime() {
		return hotelNoteTime;
	}

	/**
	 *  Setzt den Zeitpunkt der Ausgabe der Unterkunfts-Bescheinigung.
	 */
	public void setHotelNoteTime( Date value) {
		this.valid = false;
		this.hotelNoteTime = value;
	}

	/**
	 * Returns the date of the certificate print at the organisation office.
	 */
	public Date getCertificatePrint() {
		return this.certificatePrint;
	}

	/**
	 *  Sets the CertificatePrint
	 */
	public void setCertificatePrint( Date value) {
		this.valid = false;
		this.certificatePrint = value;
	}

	/**
	 * Returns if this participant is anonymous.
	 */
	public boolean isAnonym() {
		return this.anonym;
	}

	public void setAnonym( boolean anonym ) {
		this.valid = false;
		this.anonym = anonym;
	}

	/**
	 * Second person
	 */
	@Override
	public Long getSecondPersonID() {
		return this.secondPersonID;
	}

	/**
	 * Second person
	 */
	@Override
	public void setSecondPersonID( Long secondPersonID ) {
		this.valid = false;
		this.secondPersonID = secondPersonID;
	}

	/**
	 * Returns the Second Person.
	 */
	@Override
	public Participant getSecondPerson() {
		return this.secondPerson;
	}

	/**
	 * Sets the Second Person.
	 */
	public void setSecondPerson(Participant secondPerson) {
		this.valid = false;
		this.secondPerson = secondPerson;
	}

	public String getBuyerReference() {
		return this.buyerReference;
	}

	public void setBuyerReference( String buyerReference ) {
		this.valid = false;
		this.buyerReference = buyerReference;
	}

	/**
	 * Returns object containing Membership information of Participant
	 * Unlike other getter methods, this method never returns null, but object with all attributes set to null
	 */
	public Membership getMembership() {
		if (membership == null) {
			membership = new Membership();
		}
		return membership;
	}

	public void setMembership(Membership membership) {
		this.valid = false;
		this.membership = membership;
	}

	/**
	 * Returns object containing Hotel Cost Coverage information of Participant
	 * Unlike other getter methods, this method never returns null, but object with all attributes set to null
	 */
	public HotelCostCoverage getHotelCostCoverage() {
		if (hotelCostCoverage == null) {
			hotelCostCoverage = new HotelCostCoverage();
		}
		return hotelCostCoverage;
	}

	/**
	 * Set new object with hotel cost coverage information of the participant
	 * @param hotelCostCoverage new object that describes the hotel cost coverage
	 */
	public void setHotelCostCoverage(HotelCostCoverage hotelCostCoverage) {
		this.valid = false;
		this.hotelCostCoverage = hotelCostCoverage;
	}

	/**
	 * Returns the participant's preferred payment type for programme bookings.
	 */
	public PreferredPaymentType getPreferredProgrammePaymentType() {
		return preferredProgrammePaymentType;
	}

	/**
	 * Set participant's preferred payment type for programme bookings.
	 */
	public void setPreferredProgrammePaymentType(PreferredPaymentType preferredProgrammePaymentType) {
		this.preferredProgrammePaymentType = preferredProgrammePaymentType;
	}

	/**
	 * Returns the participant's preferred payment type for hotel bookings.
	 */
	public PreferredPaymentType getPreferredHotelPaymentType() {
		return preferredHotelPaymentType;
	}

	/**
	 * Set participant's preferred payment type for hotel bookings.
	 */
	public void setPreferredHotelPaymentType(PreferredPaymentType preferredHotelPaymentType) {
		this.preferredHotelPaymentType = preferredHotelPaymentType;
	}

	/**
	 * Returns the PK of the Participant, this person is companion of
	 */
	@Override
	public Long getCompanionOfId() {
		return companionOfPK;
	}

	public void setCompanionOfPK( Long value ) {
		this.valid = false;
		this.companionOfPK = value;
	}


	/**
	 *  Returns the PK of the group manager
	 */
	@Override
	public Long getGroupManagerId() {
		return this.groupManagerPK;
	}


	public void setGroupManagerPK( Long value ) {
		this.valid = false;
		this.groupManagerPK = value;
	}

	@Override
	public Long getRootPK() {
		// If both links are set, groupManagerPK takes precedence over companionOfPK. With neither
		// link set, the own id is returned, which is null until one is assigned.
		Long rootPK = null;
		if (this.groupManagerPK != null) {
			// A group manager or a companion of a group manager point to the group manager
			rootPK = this.groupManagerPK;
		}
        else if (this.companionOfPK != null) {
        	// A individual companion points to the individual participant
			rootPK = this.companionOfPK;
		}
        else {
        	// The individual participant does not point to anyone
			rootPK = this.id;
		}
		return rootPK;
	}

	public CustomFieldContainer getCustomFieldContainer() {
		if (customFieldContainer == null) {
			customFieldContainer = new CustomFieldContainer();
		}
		return customFieldContainer;
	}

	public void setCustomFieldContainer(CustomFieldContainer customFieldContainer) {
		this.valid = false;
		this.customFieldContainer = customFieldContainer;
	}

	public String[] getCustomFields() {
		return getCustomFieldContainer().getCustomFields();
	}

	public String getCustomField( int customFieldNumber ) {
		return getCustomFieldContainer().getCustomField(customFieldNumber);
	}

	public void setCustomFields( String[] values ) {
		this.valid = false;
		getCustomFieldContainer().setCustomFields( values );
	}

	public void setCustomField( int customFieldNumber, String value ) {
		this.valid = false;
		// Numbers outside 1..CUSTOM_FIELD_COUNT are ignored without error, though valid has
		// already been cleared.
		if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
			getCustomFieldContainer().setCustomField(customFieldNumber, value);
		}
	}

	/**
	 *  Returns the 1-Dimensional Vigenere Barcode of the id.
	 *  @return the 1-Dimensional Barcode of the id, or null if the id is null.
	 */
	public String getBarcode() {
		if (id == null){
			return null;
		}
		// The barcode is BARCODE_PREFIX followed by the Vigenere form of the id.
		// getPKFromBarcode() reverses this by stripping the prefix.
		String vigenere = Vigenere.toVigenereString(this.id);
		String barcode = BARCODE_PREFIX + vigenere;
		return barcode;
	}

	public String getBarcodeCode128BWill(){
		String barcode = this.getBarcode();

		if (barcode != null) {
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}

		return barcode;
	}


	/**
	 * checks if a barcode-string is a valid barcode for a participant
	 * @param barcode the string to check
	 * @return true if it is a valid barcode, false otherwise
	 */
	public static boolean isBarcode(String barcode){
		// Only the prefix and a length above the prefix length are checked. Whether the rest
		// decodes to an id is left to Vigenere.toLong(). For example, "P" alone is rejected, while
		// "P" followed by any characters is accepted.
		if (barcode == null || barcode.length() <= BARCODE_PREFIX.length() || !barcode.startsWith(BARCODE_PREFIX)){
			return false;
		}
		return true;
	}

	/**
	 * If you give this method a valid barcode, it returns the id of a participant
	 * @param barcode the barcode containing the the body id of a Participant
	 * @return the id of the participant, or null if the barcode is not valid
	 */
	public static Long getPKFromBarcode(String barcode){
		Long pk = null;
		if (isBarcode(barcode)){
			// Strips exactly BARCODE_PREFIX.length() characters, mirroring how getBarcode() builds
			// the string.
			String vigenereString = barcode.substring(BARCODE_PREFIX.length());
			Long pkValue = Vigenere.toLong(vigenereString);
			pk = pkValue;
		}

		return pk;
	}


	/**
	 * Fills in whichever of homeCountryPK and countryLanguage the caller left null, and does so
	 * only for addresses that carry a country. In all other cases the arguments pass through
	 * unchanged. Missing event data is logged rather than thrown, and the remaining nulls go on to
	 * the superclass.
	 */
	@Override
	protected String generateAddressLabel(Address address, String homeCountryPK, String countryLanguage, AddressLabelSettings settings) throws Exception {
		if (address.getCountryPK() != null) {
			if (homeCountryPK == null) {
				// Loads the event at most once through the static provider and keeps it in the
				// transient eventVO, so later calls reuse it.
				if (eventVO == null && eventProvider != null) {
					eventVO = eventProvider.getEventVO(eventPK);
				}

				if (eventVO != null) {
					homeCountryPK = eventVO.getOrganisationOfficeCountryPK();
				}
				else {
					log.error("The event specific country of the organisation office could not be determined, because event data is missing.");
				}
			}

			if (countryLanguage == null) {
				// Try to get the language of the address's nation from the AddressLabelGenerator first.
				countryLanguage = AddressLabelGenerator.getInstance().getLanguageByCountry(homeCountryPK);

				if (countryLanguage == null) {
					// If not successful, try to get the language from the Event.
					if (eventVO == null && eventProvider != null) {
						eventVO = eventProvider.getEventVO(eventPK);
					}

					if (eventVO != null) {
						countryLanguage = eventVO.getLanguage();
					}
					else {
						log.error("The language of the event specific country of the organisation office could not be determined, because event data is missing.");
					}
				}
			}

		}

		return super.generateAddressLabel(address, homeCountryPK, countryLanguage, settings);
	}


	/**
	 * Returns true, if participant is a companion.
	 */
	@Override
	public boolean isCompanion() {
		// Like the other role checks, this is derived from the current links each time it is
		// called.
		return ParticipantVO.isCompanion(this.getRole());
	}


	/**
	 * Returns true, if participant is a member or group manager of a group.
	 */
	@Override
	public boolean isInGroup() {
		return isInGroup(this.getRole());
	}


	/**
	 * Returns true, if participant is a member of a group.
	 */
	public boolean isSingleGroupMember() {
		// True only for plain group members. A group manager gets false here, although isInGroup()
		// is true for it.
		if (getRole() == PARTICIPANT_ROLE_GROUP_MEMBER) {
			return true;
		}
		return false;
	}


	/**
	 * Returns true, if participant is a group manager of a group.
	 */
	@Override
	public boolean isGroupManager() {
		if (getRole() == PARTICIPANT_ROLE_GROUP_MANAGER) {
			return true;
		}
		return false;
	}


	/**
	 * Returns a number indicating, what role the participant plays:<ul>
	 * <li><code>PARTICIPANT_ROLE_INDIVIDUAL</code> = the participant is an individual (no group member or guest)</li>
	 * <li><code>PARTICIPANT_ROLE_GROUP_MANAGER</code> = the participant manages a group of other participants</li>
	 * <li><code>PARTICIPANT_ROLE_GROUP_MEMBER</code> = the participant is a member of a group, not a group manager</li>
	 * <li><code>PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL</code> = the participant is a companion of another individual participant</li>
	 * <li><code>PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER</code> = the participant is a companion of another participant, who is a group member</li>
	 * </ul>.
	 */
	@Override
	public int getRole() {
		// The role is derived on every call from id, groupManagerPK and companionOfPK and is never
		// stored, so changing one of those links changes the role at once.
		return ParticipantVO.getRole(this.id, groupManagerPK, companionOfPK);
	}


	/**
	 * Returns true, if the participant role is a companion role.
	 */
	public static boolean isCompanion(int participantRole) {
		return ParticipantVO.isCompanion(participantRole);
	}


	/**
	 * Returns true, if the participant role is a member or group manager of a group.
	 */
	public static boolean isInGroup(int participantRole) {
		return ParticipantVO.isInGroup(participantRole);
	}


	/**
	 * Returns true if this participant is cancelled (registration rejected or withdrawn).
	 */
	public boolean isCancelled() {
		// The constants are the receivers of equals(), so a null state yields false rather than an
		// exception.
		boolean cancelled = ParticipantState.CANCEL_ORG.equals(getParticipantStatePK()) ||
			 				ParticipantState.CANCEL_PART.equals(getParticipantStatePK());
		return cancelled;
	}

	// *************************
	// * Validatable Interface *
	// *************************

	@Override
	public boolean isValid() {
		// Both the inherited Person check and this class's own flag must hold.
		if (super.isValid() && valid) {
			return true;
		}
		return false;
	}


	/**
	 * Collects the errors from Person, the participant fields, the Membership and the custom
	 * fields into a single InvalidValuesException instead of stopping at the first one. Each part
	 * runs only while its own flag marks it as unvalidated. On success valid is set, so repeated
	 * calls do nothing until a setter runs again.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if (!isValid()){
			InvalidValuesException ive = new InvalidValuesException();

			if (! super.isValid()) {
				try{
					super.validate();
				}
				catch(InvalidValuesException e){
					ive.add(e);
				}
			}
			if (!valid){
				// Custom fields are trimmed before they are checked, so validate() also changes
				// the stored values.
				getCustomFieldContainer().trimAll();

				// validate participant fields
				InvalidValue.checkNull(ive, eventPK, EVENT);
				InvalidValue.checkInteger(ive, number, NUMBER);
				InvalidValue.checkNull(ive, participantTypePK, PARTICIPANT_TYPE);
				InvalidValue.checkNull(ive, participantStatePK, PARTICIPANT_STATE);
				InvalidValue.checkNull(ive, registerDate, REGISTER_DATE);
				InvalidValue.checkNull(ive, programmeNoteTime, PROGRAMME_NOTE_TIME);
				InvalidValue.checkNull(ive, hotelNoteTime, HOTEL_NOTE_TIME);
				InvalidValue.checkNull(ive, certificatePrint, CERTIFICATE_PRINT);
				InvalidValue.checkNull(ive, companionOfPK, COMPANION_OF);
				InvalidValue.checkNull(ive, groupManagerPK, GROUP_MANAGER);
				InvalidValue.checkNull(ive, buyerReference, BUYER_REFERENCE);

				// validate membership
				Membership membership = getMembership();
				try {
					if (membership != null) {							
						membership.validate();
					}
				}
				catch(InvalidValuesException e) {
					ive.add(e);
				}

				// validate preferred payment types
				InvalidValue.checkNull(ive, preferredProgrammePaymentType, PREFERRED_PROGRAMME_PAYMENT_TYPE);
				InvalidValue.checkNull(ive, preferredHotelPaymentType, PREFERRED_HOTEL_PAYMENT_TYPE);
				
				// validate custom fields
				try{
					getCustomFieldContainer().validate();
				}
				catch(InvalidValuesException e){
					ive.add(e);
				}
			}

			// If anything was collected, valid stays false and the next call checks every part
			// again.
			if (ive.count() != 0){
				System.err.println("Participant throws InvalidValuesException (Long = " + this.id + ")");
				throw ive;
			}
			valid = true;
		}
	}

	// *****************
	// * Cloneable *
	// *****************

	/**
	 * Creates a clone of this object.
	 *
	 * @return Object - a clone of this instance.
	 */
	@Override
	public Participant clone() {
		// Dates and embedded objects are cloned because they are mutable. Transient lists such as
		// badgeCVOs keep whatever super.clone() gives them.
		Participant clone = (Participant) super.clone();
		clone.registerDate = (registerDate != null) ? (Date) registerDate.clone() : null;
		clone.programmeNoteTime = (programmeNoteTime != null) ? (Date) programmeNoteTime.clone() : null;
		clone.hotelNoteTime = (hotelNoteTime != null) ? (Date) hotelNoteTime.clone() : null;
		clone.certificatePrint = (certificatePrint != null) ? (Date) certificatePrint.clone() : null;
		clone.membership = (membership != null) ? membership.clone() : null;
		clone.hotelCostCoverage = (hotelCostCoverage != null) ? hotelCostCoverage.clone() : null;
		clone.customFieldContainer = (customFieldContainer != null) ? customFieldContainer.clone() : null;
		clone.participantCustomFieldValues = CloneHelper.deepCloneList(participantCustomFieldValues);
		return clone;
	}


	/**
	 *  return the most important parts as data to indentify the original when a problem occurs
	 */
	@Override
    public String getCopyInfo() {
		return new StringBuilder(128)
		.append("Participant [")
		.append("id=").append( this.getID() )
		.append(", number=").append( this.getNumber() )
		.append(", name=").append(this.getName())
		.append("]")
		.toString();
    }


	/**
	 * Erzeugt einen String, der den Inhalt dieses Objekts textuell darstellt.
	 */
	@Override
	public String toString() {
        final StringBuilder sb = new StringBuilder( super.toString() );
        sb.append("\neventPK: ").append( this.eventPK );
        sb.append("\nnumber: ").append( this.number );
        sb.append("\nparticipantTypePK: ").append( this.participantTypePK );
        sb.append("\nparticipantStatePK: ").append( this.participantStatePK );
        sb.append("\nregisterDate: ").append(this.registerDate);
        sb.append("\nprogrammeNoteTime: ").append(this.programmeNoteTime);
        sb.append("\nhotelNoteTime: ").append(this.hotelNoteTime);
        sb.append("\ncertificatePrint: ").append(this.certificatePrint);
        sb.append("\ncompanionOfPK: ").append(this.companionOfPK);
        sb.append("\ngroupManagerPK: ").append(this.groupManagerPK);
        sb.append("\nvip: ").append(this.isVIP()? "yes" : "no");
        sb.append("\nwwwRegistration: ").append(this.isWwwRegistration()? "yes" : "no");
        sb.append("\nanonym: ").append(this.anonym ? "Ja" : "Nein");
        sb.append("\nsecondPersonID: ").append(this.secondPersonID);
        if (customFieldContainer != null) {
	        for (int i = 1; i <= CUSTOM_FIELD_COUNT; i++){
	        	if(customFieldContainer.getCustomField(i) != null){
	        		sb.append("\nCustomField(").append(i).append("): ").append(customFieldContainer.getCustomField(i));
	        	}
	        }
        }
        return sb.toString();
    }

	public static void sortByNo( List< Participant > participants ) {
		// Sorts the given list in place, so the list must be modifiable.
		Collections.sort(participants, ParticipantNumberComparator.getInstance());
	}

	public ParticipantVO getParticipantVO() {
		ParticipantVO participantVO = new ParticipantVO(this);

		return participantVO;
	}


	// *********************
	// * Transient Methods *
	// *********************

	@Override
	public ParticipantSettings getSettings() {
		// settings is declared in the superclass and created lazily here. The cast relies on only
		// ParticipantSettings being stored, which setSettings() below guarantees for callers of
		// this class.
		if (settings == null) {
			settings = new ParticipantSettings();
		}
		return (ParticipantSettings) settings;
	}

	public void setSettings(ParticipantSettings settings) {
		this.settings = settings;
	}

	/**
	 *  Copy transient values (E.g. references to other objects) from an other Participant
	 *  @param sourceParticipant - The Participant to copy transient from
	 *  @param override - Flag whether the values will override already existing values
	 */
    public void copyTransientValuesFrom(Participant sourceParticipant, boolean override) {
		// Each block copies one kind of loaded data only when the source has it, and then only if
		// override is set or this participant lacks it. The matching flag or settings object is
		// also set on the target, so later copies treat that data as loaded. A null source does
		// nothing.
		if (sourceParticipant != null) {
			ParticipantSettings thisSettings = this.getSettings();
			ParticipantSettings sourceSettings = sourceParticipant.getSettings();

			super.copyTransientValuesFrom(sourceParticipant, override);

			// copy badgeCVOs
			if (sourceSettings.withBadges && (override || !thisSettings.withBadges)) {
				thisSettings.withBadges = true;
				this.setBadgeCVOs( sourceParticipant.getBadgeCVOs() );
			}

			if (sourceSettings.withParticipantTypeName && (override || !thisSettings.withParticipantTypeName)) {
				thisSettings.withParticipantTypeName = true;
				this.setParticipantType( sourceParticipant.getParticipantType() );
			}

			if (sourceSettings.withEvent && (override || !thisSettings.withEvent)) {
				thisSettings.withEvent = true;
				this.setEventVO( sourceParticipant.getEventVO() );
			}

			if (sourceSettings.withProfileID && (override || !thisSettings.withProfileID)) {
				thisSettings.withProfileID = true;
				this.setProfileID( sourceParticipant.getProfileID() );
			}

			if (sourceSettings.withAccountancy && (override || !thisSettings.withAccountancy)) {
				thisSettings.withAccountancy = true;
				this.setAccountancyCVO( sourceParticipant.getAccountancyCVO() );
			}

			if (sourceSettings.withParticipantCustomFields && (override || !thisSettings.withParticipantCustomFields)) {
				thisSettings.withParticipantCustomFields = true;
				this.setCustomFieldValues( sourceParticipant.getCustomFieldValues() );
			}

			if (sourceSettings.withSecondPerson && (override || !thisSettings.withSecondPerson)) {
				thisSettings.withSecondPerson = true;
				this.setSecondPerson( sourceParticipant.getSecondPerson() );
			}

			if (sourceSettings.programmeBookingCVOSettings != null && (override || thisSettings.programmeBookingCVOSettings == null)) {
				// The nested settings object is assigned, not copied, so both participants share
				// it from here on.
				thisSettings.programmeBookingCVOSettings = sourceSettings.programmeBookingCVOSettings;
				this.setProgrammeBookingCVOs( sourceParticipant.getProgrammeBookingCVOs() );
			}

			if (sourceSettings.hotelBookingCVOSettings != null && (override || thisSettings.hotelBookingCVOSettings == null)) {
				thisSettings.hotelBookingCVOSettings = sourceSettings.hotelBookingCVOSettings;
				this.setHotelBookingCVOs( sourceParticipant.getHotelBookingCVOs() );
			}

			if (sourceSettings.groupManagerSettings != null && (override || thisSettings.groupManagerSettings == null)) {
				thisSettings.groupManagerSettings = sourceSettings.groupManagerSettings;
				this.setGroupManager( sourceParticipant.getGroupManager() );
			}

			if (sourceSettings.accompaniedParticipantSettings != null && (override || thisSettings.accompaniedParticipantSettings == null)) {
				thisSettings.accompaniedParticipantSettings = sourceSettings.accompaniedParticipantSettings;
				this.setAccompaniedParticipant( sourceParticipant.getAccompaniedParticipant() );
			}

			if (sourceSettings.participantHistorySettings != null && (override || thisSettings.participantHistorySettings == null)) {
				thisSettings.participantHistorySettings = sourceSettings.participantHistorySettings;
				this.setParticipantHistoryCVOs( sourceParticipant.getParticipantHistoryCVOs() );
			}

		}
	}


	/**
	 * Liste mit Teilnehmer-bezogenen Ausweisen
	 */
	public List<BadgeCVO> getBadgeCVOs() {
		return badgeCVOs;
	}


	/**
	 *  Setzt die Liste mit Teilnehmer-bezogenen Ausweisen.
	 */
	public void setBadgeCVOs( List<BadgeCVO> value) {
		this.badgeCVOs = value;
	}


	/**
	 *  Hat der Teilnehmer einen Ausweis?
	 *
	 *  @return  true = hat mindestens einen Ausweis
	 *           false = hat keinen Ausweis
	 *           null = kann nicht entschieden werden (kann sein, da getBadges nur gesetzt wird, wenn gewollt,
	 *                                                 siehe copyTransientValuesFrom)
	 */
	public Boolean hasBadge() {
		if (badgeCVOs != null) {
			return !badgeCVOs.isEmpty();
		}
		return null;
	}


	/**
	 * Same three-way result as hasBadge(): null means the badges were not loaded, not that none
	 * exist.
	 */
	public Boolean hasEnabledBadge() {
		if (badgeCVOs != null) {
			for (BadgeCVO badgeCVO : badgeCVOs) {
				if (!badgeCVO.getBadgeVO().isDisabled()) {
					return true;
				}
			}
			return false;
		}
		return null;
	}


	/**
	 * Get the first badge that is not disabled.
	 *
	 * @return The first enabled BadgeCVO or null
	 */
	public BadgeCVO getEnabledBadgeCVO() {
		// Returns null both when badges were not loaded and when every badge is disabled. Use
		// hasEnabledBadge() to tell these cases apart.
		if (badgeCVOs != null) {
			for (BadgeCVO badgeCVO : badgeCVOs) {
				if (!badgeCVO.getBadgeVO().isDisabled()) {
					return badgeCVO;
				}
			}
			return null;
		}
		return null;
	}


	/**
	 * Multilingual name of the participant state.
	 * Can be used to display {@link #participantStatePK}
	 */
	public LanguageString getParticipantState() {
		return participantStateName;
	}

	/**
	 * Set multilingual name of the participant state.
	 * Can be used to display {@link #participantStatePK}
	 */
	public void setParticipantState(LanguageString name) {
		this.participantStateName = name;
	}


	/**
	 * Return name of participant state in given language.
	 */
	public String getParticipantState(String language) {
		String result = null;
		if (this.participantStateName != null) {
			result = participantStateName.getString(language);
		}
		return result;
	}


	/**
	 * Multilingual name of the participant type.
	 * Can be used to display {@link #participantTypePK}
	 */
	public LanguageString getParticipantType() {
		return participantTypeName;
	}

	/**
	 * Set multilingual name of the participant type.
	 * Can be used to display {@link #participantTypePK}
	 */
	public void setParticipantType(LanguageString name) {
		this.participantTypeName = name;
	}

	/**
	 * Return name of participant type in given language.
	 */
	public String getParticipantType(String language) {
		String result = null;
		if (this.participantTypeName != null) {
			result = participantTypeName.getString(language);
		}
		return result;
	}


	/**
	 * Value Object containing basic event data
	 */
	public EventVO getEventVO() {
		return eventVO;
	}

	/**
	 * Value Object containing basic event data
	 */
	public void setEventVO(EventVO eventVO) {
		this.eventVO = eventVO;
	}


	public Long getProfileID() {
		return profileID;
	}


	public void setProfileID(Long profileID) {
		this.profileID = profileID;
	}


	/**
	 *  Returns teilnehmerbezogene Buchhaltungs-Daten, die auch aktuellere berechnete Werte beinhalten.
	 */
	public AccountancyCVO getAccountancyCVO() {
		return accountancyCVO;
	}


	/**
	 *  Erwartet teilnehmerbezogene Buchhaltungs-Daten, die auch aktuellere berechnete Werte beinhalten.
	 */
	public void setAccountancyCVO(AccountancyCVO accountancyCVO) {
		this.accountancyCVO = accountancyCVO;
	}


	public List<ParticipantCustomFieldValue> getCustomFieldValues() {
		// Creates the list on first read, so this never returns null. getCustomFieldValue() reads
		// the field directly and does not create it.
		if (participantCustomFieldValues == null) {
			participantCustomFieldValues = new ArrayList<ParticipantCustomFieldValue>();
		}
		return participantCustomFieldValues;
	}


	public void setCustomFieldValues( List<ParticipantCustomFieldValue> values ) {
		this.valid = false;
		// The list is kept as given, so changes the caller makes to it afterwards show up here.
		participantCustomFieldValues = values;
	}


	/**
	 * Returns the first value whose custom field PK equals customFieldID, or null when none
	 * matches or no values are set.
	 */
	public ParticipantCustomFieldValue getCustomFieldValue( Long customFieldID ) {
		ParticipantCustomFieldValue participantCustomFieldValue = null;
		if (participantCustomFieldValues != null) {
			for (ParticipantCustomFieldValue value : participantCustomFieldValues) {
				if (value.getCustomFieldPK().equals(customFieldID)) {
					participantCustomFieldValue = value;
					break;
				}
			}
		}
		return participantCustomFieldValue;
	}

	/**
	 *  Ermittelt die Teilnehmerbezogenen Daten der Programmbuchungen, falls diese gesetzt wurden, sonst null.
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingCVOs() {
		return programmeBookingCVOs;
	}


	/**
	 *  Setzt die Teilnehmerbezogenen Daten der Programmbuchungen.
	 */
	public void setProgrammeBookingCVOs( List<ProgrammeBookingCVO> value) {
		this.programmeBookingCVOs = value;
	}


	/**
	 * Teilnehmerbezogenen Daten der Hotelbuchungen
	 */
	public List<HotelBookingCVO> getHotelBookingCVOs() {
		return hotelBookingCVOs;
	}


	/**
	 *  Setzt die Teilnehmerbezogenen Daten der Hotelbuchungen.
	 */
	public void setHotelBookingCVOs( List<HotelBookingCVO> value) {
		this.hotelBookingCVOs = value;
	}


	/**
	 * Get transient attribute groupManager
	 */
	public Participant getGroupManager() {
		return groupManager;
	}


	/**
	 * Set transient attribute groupManager
	 */
	public void setGroupManager(Participant groupManager) {
		this.groupManager = groupManager;
	}


	/**
	 * Get transient attribute accompaniedParticipant
	 */
	public Participant getAccompaniedParticipant() {
		return this.accompaniedParticipant;
	}


	/**
	 * Set transient attribute accompaniedParticipant
	 */
	public void setAccompaniedParticipant(Participant accompaniedParticipant) {
		this.accompaniedParticipant = accompaniedParticipant;
	}


	public List<ParticipantCVO> getParticipantHistoryCVOs() {
		return participantHistoryCVOs;
	}


	public void setParticipantHistoryCVOs(List<ParticipantCVO> participantHistoryCVOs) {
		this.participantHistoryCVOs = participantHistoryCVOs;
	}


	@Override
	public Long getParticipantStateId() {
		return this.getParticipantStatePK();
	}

}
