/*
 * Produces ParticipantVO test data in two ways. The static methods derive most values from an
 * index i. buildSmallParticipant fills only gender, login, event, type, state and main address.
 * buildBigParticipant fills nearly every field: it cycles enums and seven flags by i modulo their
 * count, and draws unique strings and longs from TestHelper where values must not repeat between
 * calls. The instance part is a fluent builder: chained calls store values in fields,
 * customFieldValue appends to a list, and buildParticipantVO copies them into a new ParticipantVO,
 * which buildParticipant turns into a Participant.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.MembershipVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.finance.CreditCardType;
import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParticipantBuilder {

	/**
	 * buildBigParticipant reads positions 0 to 6 of a row, so this count must grow if another flag
	 * is taken from the table.
	 */
	public static final int BOOLEAN_COUNT = 7;
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);


	/**
	 * Fills a {@link ParticipantVO} with as little data as possible but with valid values.<br/>
	 * The PK is not set.<br/>
	 * So this {@link ParticipantVO} still can be saved in DB.<br/>
	 * @param i Number of the current object. This is needed to keep the generated values unique.
	 * @param eventPK
	 * @param participantTypePK
	 * @return
	 */
	public static ParticipantVO buildSmallParticipant(int i, Long eventPK, Long participantTypePK) {

		ParticipantVO participantVO = new ParticipantVO();

		// necessary data
		participantVO.setGender(Gender.values()[i % Gender.values().length]);

		// Not necessary data
		participantVO.setUserName( TestHelper.getUniqueString() );
		// Username and password each call getUniqueString separately, so the two values differ
		// from each other as well as between participants.
		participantVO.setPassword( TestHelper.getUniqueString() );

		// not necessary but wanted, since we have no null constraint in DB
		participantVO.setEventPK( eventPK );
		participantVO.setParticipantTypePK( participantTypePK );
		participantVO.setLastName( "Little" + i );

		// participant state
		participantVO.setParticipantStatePK( ParticipantVO.STATE_REGISTRATION );

		// Main Address
		AddressVO mainAddress = participantVO.getMainAddress();
		// The main address is filled in place through the object returned by getMainAddress; no
		// setter is called afterwards.
		mainAddress.setStreet( "Small Str. " + i );
		mainAddress.setZip( StringHelper.padLeft(String.valueOf(i), '0', 5) );
		mainAddress.setCity( "Small-Town-" + i );
		mainAddress.setCountryPK( TestHelper.getCountryCode(i) );

		return participantVO;
	}



	/**
	 * Fills a {@link ParticipantVO} with as much data as possible but with valid values.<br/>
	 * The PK is not set.<br/>
	 * So this {@link ParticipantVO} still can be saved in DB.<br/>
	 * @param i Number of the current object. This is needed to keep the generated values unique.
	 * @param eventPK
	 * @param participantTypePK
	 * @param portalPK
	 * @return
	 */
	public static ParticipantVO buildBigParticipant(int i, Long eventPK, Long participantTypePK, Long portalPK) {

		// The row is chosen by i modulo the number of rows. Its seven positions feed, in order:
		// privacy, programme conditions, programme cancel conditions, hotel conditions, hotel
		// cancel conditions, VIP and web registration.
		boolean[] booleanCombination = booleanCombinations[i % booleanCombinations.length];

		Date now = new Date();
		// Only today is used below. The register date and the programme, hotel and certificate
		// times are today shifted by 0, -1, -2 and -3 days.
		Date today = DateHelper.firstMilli(now);


		ParticipantVO participantVO = new ParticipantVO();

		participantVO.setPersonLink( TestHelper.getUniqueLong() );

		participantVO.setSyncId(TestHelper.getUniqueString());

		participantVO.setNote("This a participant note" + '\n' + "with two lines - " + i);
		participantVO.setLanguageCode( TestHelper.getLanguageCode(i) );

		// Limits the account number to at most five digits. For example, i=123456 gives "23456".
		participantVO.setCustomerAccountNumber(String.valueOf(i % 100000));

		participantVO.setTaxId("Tax-ID-" + i);

		participantVO.setVatRegisteredCompany(false);

		// The modulo terms bound how much of i is appended. For example, i=37 gives bank code "100
		// 200 37", an IBAN ending in "7" and a BIC ending in "7".
		participantVO.setBankVO(
			new BankVO(
				"Paul Panther" + i,
				"Berliner Bank Verein" + i,
				"100 200 " + i % 100, // bankCode
				"0123" + i % 1000000, // accountNumber
				"NL18ABNA048486986" + i % 10, // iban
				"ABNANL2" + i % 10 // bic
			)
		);

		// The card number is a unique string of the maximum length allowed for CreditCard.NUMBER.
		// For the other values, i=23 gives CVC "23", month 12 and year 2023; i=123 gives month 4
		// and year 2023.
		participantVO.setCreditCardVO(
			new CreditCardVO(
				// credit card number
				TestHelper.getUniqueString( CreditCard.NUMBER.getMaxLength().intValue() ),

				// credit card CVC
				String.valueOf(i % 1000),

				// credit card holder
				"Paul von Panther" + i,

				// credit card valid month
				i % 12 + 1, // valid months are 1..12

				// credit card valid year
				2000 + i % 100, // valid years are 2000..2099

				// credit card type
				CreditCardType.values()[ i % CreditCardType.values().length ]
			)
		);

		// The alias card takes the card type at index i+1, so it differs from the credit card's
		// type whenever more than one type exists.
		participantVO.setCreditCardAliasVO(
			new CreditCardAliasVO(
				// credit card alias
				(TestHelper.getUniqueLong() % 10000) + "xxxxxxxx" + i,

				// credit card alias last four digits
				"9876543219876542",

				// credit card valid month
				i % 12 + 1, // valid months are 1..12

				// credit card valid year
				2000 + i % 100, // valid years are 2000..2099

				// credit card type
				CreditCardType.values()[ (i + 1) % CreditCardType.values().length ],

				// credit card holder
				String.valueOf(i % 100)
			)
		);


		// Only email1 draws a unique string; the other contact values repeat for equal i.
		participantVO.setCommunicationVO(
				new CommunicationVO(
						"29 39 49 59 - " + i, // phone1
						"29 39 49 60 - " + i,
						"29 39 49 61 - " + i,
						"29 39 49 62 - " + i,
						"29 39 49 63 - " + i,
						"29 39 49 64 - " + i, // fax4
						"29 39 49 99 - " + i, // mobile1
						"29 39 49 100 - " + i,
						"29 39 49 101 - " + i,
						TestHelper.getUniqueString() + "@profile.de", // email1
						"mail" + i + "@test.de", // email2
						"info" + i + "@sample.example", // email3
						"www" + i + ".sample.example" // homepage
				)
		);

		// Both numbers lie in 1..4 and point into the four addresses built below. For non-negative
		// i they always differ, because i and i+1 never share a remainder mod 4. For example, i=3
		// gives main 4 and invoice 1.
		participantVO.setMainAddressNumber( (i % 4) + 1 );
		participantVO.setInvoiceAddressNumber( ((i + 1) % 4) + 1 );

		ArrayList<AddressVO> addressVOs = new ArrayList<>(4);
		// Builds exactly four addresses numbered 1 to 4. All of them share the address type chosen
		// by i, while the country shifts with adrNo.
		for (int adrNo = 1; adrNo <= 4; adrNo++) {
			AddressVO addressVO = new AddressVO(
				AddressType.values()[i % AddressType.values().length], // addressType

				// organisation
				"Participant-Organisation " + adrNo + "-" + i + '\n' + "2nd line",

				// department
				"Participant-Department " + adrNo + "-" + i,

				// addressee
				"Participant-Addressee " + adrNo + "-" + i,

				// function
				"Participant-Function " + adrNo + i,

				// street
				"Participant-Street " + adrNo + "-" + i,

				// zip
				"ZIP " + adrNo + "-" + i,

				// city
				"Participant-City " + adrNo + "-" + i,

				// state
				"Participant-State " + adrNo + "-" + i,

				// country
				TestHelper.getCountryCode(i + adrNo),

				// label
				"Participant-Label -" + adrNo + i + '\n' + "2nd line"
			);
			addressVOs.add(addressVO);
		}

		// The list is attached only after all four addresses are added.
		participantVO.setAddressVOs(addressVOs);

		// Not necessary data
		participantVO.setUserName( TestHelper.getUniqueString() );
		participantVO.setPassword( TestHelper.getUniqueString() );

		participantVO.setWebID("webID" + i);

		// portal
		participantVO.setPortalPK(portalPK);

		// title data
		participantVO.setGender(Gender.values()[i % Gender.values().length]);
		participantVO.setDegree("Dr." + i);
		participantVO.setNobility("Graf" + i);
		participantVO.setAdminTitle("Bürgermeister" + i);
		participantVO.setFirstName("Paul" + i);
		participantVO.setMiddleName("Peter" + i);
		participantVO.setNobilityPrefix("von" + i);
		participantVO.setLastName("Panther" + i);
		participantVO.setMandate("MdB" + i);

		// contact function
		participantVO.setFunction("Projektleiter" + i);

		// Both language strings carry German text only.
		participantVO.setIndividualSalutation(new LanguageString("de","Sehr geehrter Panther," + i));
		participantVO.setIndividualInvitationCard(new LanguageString("de","Paulchen Panther," + i));

		// birthdate
		participantVO.setDateOfBirth(I18NDate.of(1958, i % 12 + 1, i % 28 + 1));

		// place of birth
		participantVO.setPlaceOfBirth("Berlin, Germany" + i);

		// nationality
		participantVO.setNationalityPK(TestHelper.getCountryCode(i));

		// Kundennummer des Contact
		participantVO.setCustomerNo( "ABC123-" + i );

		participantVO.setCmeNo(CmeNumberTestHelper.getCmeNumber(i));
		// Passport ID / Reisepassnummer
		participantVO.setPassportID( "ACBFG78D" + i );

		// privacy accepted
		participantVO.setPrivacyAccepted(booleanCombination[0]);
		// The double opt-in status cycles through its enum values by i.
		participantVO.setPromotion(DoubleOptInStatus.values()[i % DoubleOptInStatus.values().length]);

		// The four condition flags take consecutive positions 1 to 4 of the same row, so together
		// they vary across indexes.
		participantVO.setProgrammeConditionsAccepted(booleanCombination[1]);
		participantVO.setProgrammeCancelConditionsAccepted(booleanCombination[2]);
		participantVO.setHotelConditionsAccepted(booleanCombination[3]);
		participantVO.setHotelCancelConditionsAccepted(booleanCombination[4]);

		// Each ID and each token calls getUniqueLong separately, so an ID and its token carry
		// different numbers.
		participantVO.setFacebookID("fb." + TestHelper.getUniqueLong());
		participantVO.setFacebookToken("fbToken-" + TestHelper.getUniqueLong());

		participantVO.setTwitterID("tw." + TestHelper.getUniqueLong());
		participantVO.setTwitterToken("twToken-" + TestHelper.getUniqueLong());

		participantVO.setLinkedInID("li." + TestHelper.getUniqueLong());
		participantVO.setLinkedInToken("liToken-" + TestHelper.getUniqueLong());


		// Event and participant type are the values passed in; this method does not check them.
		participantVO.setEventPK( eventPK );
		participantVO.setParticipantTypePK( participantTypePK );

		// participant state
		participantVO.setParticipantStatePK( ParticipantVO.STATE_REGISTRATION );

		// VIP
		participantVO.setVIP( booleanCombination[5] );

		// WWW
		participantVO.setWwwRegistration( booleanCombination[6] );

		// register date
		participantVO.setRegisterDate( today );

		// workshop booking
		participantVO.setProgrammeNoteTime( DateHelper.addDays(today, -1) );

		// hotel booking
		participantVO.setHotelNoteTime( DateHelper.addDays(today, -2) );

		// certificate print time
		participantVO.setCertificatePrint( DateHelper.addDays(today, -3) );

		// membership
		participantVO.setMembership(
			new MembershipVO(
				"membership-status" + i,
				"membership-type" + i,
				I18NDate.of(2018, 1, i % 31 + 1),
				I18NDate.of(2025, 2, i % 28 + 1)
			)
		);

		// The hotel payment type uses i+1, so it differs from the programme payment type whenever
		// the enum has more than one value.
		participantVO.setPreferredProgrammePaymentType( PreferredPaymentType.values()[ (i + 0) % PreferredPaymentType.values().length ] );
		participantVO.setPreferredHotelPaymentType( PreferredPaymentType.values()[ (i + 1) % PreferredPaymentType.values().length ] );

		HotelCostCoverage hotelCostCoverage = new HotelCostCoverage();
		participantVO.setHotelCostCoverage(hotelCostCoverage);
		// The coverage is attached before its fields are set, and the setters below work on that
		// same object. Nights are i+1, so always at least 1 for non-negative i.
		hotelCostCoverage.setNumberOfNights(i + 1);
		hotelCostCoverage.setOfferingId(TestHelper.getUniqueLong());
		hotelCostCoverage.setBookingId(TestHelper.getUniqueLong());

		// Fills 100 custom fields numbered from 1. For example, j=0 and i=7 give "Feld1.7".
		String[] customFields = new String[100];
		for (int j = 0; j < customFields.length; j++) {
			customFields[j] = "Feld" + (j+1) + "." + i;
		}
		participantVO.setCustomFields(customFields);

		return participantVO;
	}





	/**
	 * Fluent builder state. Each field stays null until its chained method is called, and
	 * buildParticipantVO passes nulls through unchanged.
	 */
	private Long id;
	private Long  portalPK;
	private Long  eventPK;
	private Long  participantTypePK;
	private Integer number;
	private String  lastName;
	private String  firstName;
	private String  function;
	private String  syncId;
	private String  email1;
	private String  mainOrganisation;
	private String  mainCity;

	/**
	 * Holds the custom field values in the order they are added; repeated calls with the same PK
	 * add further entries.
	 */
	private List<ParticipantCustomFieldValue> participantCustomFieldValues;


	/**
	 * The list is created here so customFieldValue can append without a null check.
	 */
	public ParticipantBuilder() {
		this.participantCustomFieldValues = new ArrayList<>(1);
	}


	/**
	 * Each chained method overwrites any earlier value of its field and returns this, so calls can
	 * be chained in any order.
	 */
	public ParticipantBuilder id(Long id) {
		this.id = id;
		return this;
	}


	public ParticipantBuilder portalPK(Long portalPK) {
		this.portalPK = portalPK;
		return this;
	}


	public ParticipantBuilder eventPK(Long eventPK) {
		this.eventPK = eventPK;
		return this;
	}


	public ParticipantBuilder participantTypePK(Long participantTypePK) {
		this.participantTypePK = participantTypePK;
		return this;
	}


	public ParticipantBuilder number(Integer number) {
		this.number = number;
		return this;
	}


	public ParticipantBuilder lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}


	public ParticipantBuilder firstName(String firstName) {
		this.firstName = firstName;
		return this;
	}


	public ParticipantBuilder function(String function) {
		this.function = function;
		return this;
	}


	public ParticipantBuilder syncId(String syncId) {
		this.syncId = syncId;
		return this;
	}


	public ParticipantBuilder email1(String email1) {
		this.email1 = email1;
		return this;
	}


	public ParticipantBuilder mainOrganisation(String mainOrganisation) {
		this.mainOrganisation = mainOrganisation;
		return this;
	}


	public ParticipantBuilder mainCity(String mainCity) {
		this.mainCity = mainCity;
		return this;
	}


	/**
	 * Creates the value with null as its second constructor argument and appends it to the list.
	 */
	public ParticipantBuilder customFieldValue(Long customFieldPK, String value) {
		ParticipantCustomFieldValue participantCustomFieldValue = new ParticipantCustomFieldValue(customFieldPK, null, value);
		participantCustomFieldValues.add(participantCustomFieldValue);
		return this;
	}


	/**
	 * Creates a new ParticipantVO on each call and copies the builder's fields into it.
	 */
	public ParticipantVO buildParticipantVO() {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(id);
		participantVO.setParticipantTypePK(participantTypePK);
		participantVO.setPortalPK(portalPK);
		participantVO.setEventPK(eventPK);
		participantVO.setNumber(number);
		participantVO.setLastName(lastName);
		participantVO.setFirstName(firstName);
		participantVO.setFunction(function);
		participantVO.setSyncId(syncId);
		// Email and main address fields are written through the new VO's getters, not through
		// setters.
		participantVO.getCommunication().setEmail1(email1);
		participantVO.getMainAddressVO().setOrganisation(mainOrganisation);
		participantVO.getMainAddressVO().setCity(mainCity);
		// Hands over the builder's own list object.
		participantVO.setCustomFieldValues(participantCustomFieldValues);

		return participantVO;
	}


	/**
	 * Builds a fresh ParticipantVO and returns its getParticipant result, so each call yields a
	 * separate instance.
	 */
	public Participant buildParticipant() {
		return buildParticipantVO().getParticipant();
	}

}
