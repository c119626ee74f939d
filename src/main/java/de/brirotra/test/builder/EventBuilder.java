/*
 * Builds EventVO test objects whose field values are derived from one integer nr, apart from the
 * mnemonic and the approval ids, which come from TestHelper. buildBigEvent starts from
 * buildSmallEvent's result and fills the remaining fields. Both builders take their flags from the
 * same row of booleanCombinations, columns 0 and 1 for the small part and 2 to 5 for the big part.
 * Most choices cycle with nr modulo a table or enum length, which keeps indexes and calendar days
 * in range for any non-negative nr. A negative nr gives a negative remainder and so an
 * out-of-range index.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.email.data.SmtpAuthType;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.messeinfo.participant.data.DigitalEventProvider;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.BitHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import de.brirotra.common.geo.GeoData;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.common.salutation.settings.InvitationCardSettings;
import de.brirotra.common.salutation.settings.SalutationSettings;
import de.brirotra.event.EventGroup;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class EventBuilder {

	/**
	 * The two builders read columns 0 to 5 of each row, so the rows built from this count need six
	 * entries.
	 */
	public final static int BOOLEAN_COUNT = 6;  // Number of booleans used in an event
	/**
	 * Shared table of flag rows; each builder picks row nr % booleanCombinations.length, so
	 * consecutive nr values step through the rows and wrap around.
	 */
	public final static boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);


	public static EventVO buildSmallEvent(int nr) {

		// Only columns 0 and 1 are read here; buildBigEvent reads columns 2 to 5 of the same row.
		boolean[] boolCombi = booleanCombinations[nr % booleanCombinations.length];
		boolean ssl = boolCombi[0];
		boolean tls = boolCombi[1];

		EventVO eventVO = new EventVO();
		eventVO.setEventGroupPK(EventGroup.DEFAULT_EVENT_GROUP_ID);
		eventVO.setClosed(false);

		// The same language code tags the name and label and becomes the event language.
		String lang = TestHelper.LANGUAGE_CODES[nr % TestHelper.LANGUAGE_CODES.length];
		eventVO.setName(new LanguageString(lang, "Test " + nr));
		eventVO.setLabel(new LanguageString(lang, "Test label" + nr));
		// The mnemonic comes from TestHelper.getUniqueString rather than from nr.
		eventVO.setMnemonic(TestHelper.getUniqueString(10));
		eventVO.setEventNo("Test " + nr);

		// Day nr % 27 + 1 lies in 1..27 and the end day four days later in 5..31, both inside
		// August; e.g. nr = 26 gives 27 to 31, and nr = 27 wraps to 1 to 5.
		eventVO.setBeginDate(I18NDate.of(2015, 8, nr % 27 + 1));
		eventVO.setEndDate(I18NDate.of(2015, 8, nr % 27 + 5));
		// nr = 0 gives 1000, nr = 4 gives 5000.
		eventVO.setExpectedNumberParticipants(1000 * (nr + 1));
		eventVO.setNextBadgeNo(1);
		eventVO.setNextParticipantNo(1);

		eventVO.setLocation("Location " + nr);
		eventVO.setCity("City " + nr);
		eventVO.setCountryPK(TestHelper.getCountryCode(nr));
		// The office country uses index nr + 1, so it is TestHelper's code for the next index
		// rather than the one used for the event country.
		eventVO.setOrganisationOfficeCountryPK(TestHelper.getCountryCode(nr + 1));
		eventVO.setLanguage(lang);

		eventVO.setSalutationSettings(SalutationSettings.createDefault());
		eventVO.setInvitationCardSettings(InvitationCardSettings.createDefault());
		eventVO.setAddressLabelSettings(AddressLabelSettings.createDefault());

		// Cycles through the ParticipantCustomFieldGroupLocation constants; buildBigEvent sets it
		// again with the same index, so the value does not change there.
		eventVO.setCustomFieldLocation( ParticipantCustomFieldGroupLocation.values()[nr % ParticipantCustomFieldGroupLocation.values().length] );

		eventVO.getSmtpSettingsVO().setHost("192.168.0." + nr % 127);
		eventVO.getSmtpSettingsVO().setPort( 25 + nr);

		eventVO.getSmtpSettingsVO().setUser("user" + nr);
		eventVO.getSmtpSettingsVO().setPassword("password" + nr);
		// Both flags come from the row chosen above.
		eventVO.getSmtpSettingsVO().setSsl(ssl);
		eventVO.getSmtpSettingsVO().setTls(tls);
		eventVO.getSmtpSettingsVO().setSmtpAuthType(SmtpAuthType.BASIC);

		return eventVO;
	}


	/**
	 * Builds on buildSmallEvent(nr) and adds description, geo data, digital event settings, five
	 * price default groups, bank data, payment settings, label texts, approval configuration and
	 * custom field names.
	 */
	public static EventVO buildBigEvent(int nr) {

		// This is the same row buildSmallEvent picks for this nr, so all six flags of one event
		// come from one row.
		boolean[] boolCombi = booleanCombinations[nr % booleanCombinations.length];
		boolean gross = boolCombi[2];
		boolean badgeDemandsRegistration = boolCombi[3];
		boolean badgeDemandsFullPaymentAsBenefitRecipient = boolCombi[4];
		boolean badgeDemandsFullPaymentAsInvoiceRecipient = boolCombi[5];

		// Calling the small builder first keeps its fields, including the SMTP settings, unless
		// they are overwritten below.
		EventVO eventVO = buildSmallEvent(nr);

		eventVO.setExternalId("ExternalId" + nr);
		eventVO.setDescription("Description " + nr);

		// Latitude stays within 10 to 89 and longitude within 20 to 109.
		eventVO.setGeoData( new GeoData(new BigDecimal(10 + nr % 80), new BigDecimal(20 + nr % 90), "Geo Data Description " + nr) );

		eventVO.setNote("Note " + nr);

		// Cycles through the DigitalEventProvider constants.
		eventVO.setDigitalEventProvider( DigitalEventProvider.values()[(nr + 0) % DigitalEventProvider.values().length] );
		eventVO.setDigitalEventUrl("http://digital.event.provider.net/" + nr);
		// Minute (nr + 10) % 60 stays in 0..59; nr = 55 gives 10:05 on the start day and 22:05 on
		// the end day.
		eventVO.setDigitalEventStart( I18NDateMinute.of(2020, 8,  1, 10, (nr + 10) % 60) );
		eventVO.setDigitalEventEnd( I18NDateMinute.of(2020, 8,  7, 22, (nr + 10) % 60) );
		eventVO.setDigitalEventLeadProgrammePointId( (long) nr );
		eventVO.setParticipantWebTokenClaims("firstName lastname cf." + nr);

		// x starts at nr % 90 and is raised by one before each of the four hotel groups, so it
		// reaches at most 93 and each price group gets its own currency, rate and account numbers.
		int x = nr % 90;

		eventVO.getProgPriceDefaultsVO().setGross( gross );
		eventVO.getProgPriceDefaultsVO().setCurrency( TestHelper.getCurrencyCode(x) );
		eventVO.getProgPriceDefaultsVO().setInvoiceNoRangePK( null );
		// The tax rate is the text "1." followed by x: x = 7 gives 1.7, and x = 42 gives 1.42.
		eventVO.getProgPriceDefaultsVO().setTaxRate( new BigDecimal("1." + x) );
		// The account numbers add x to a fixed base; e.g. x = 42 gives cost centres 10042 and
		// 20042 and accounts 30042 and 40042.
		eventVO.getProgPriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getProgPriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getProgPriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getProgPriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		// All four hotel groups take the inverse of the programme's gross flag, so both flag
		// values appear in every big event.
		gross = !gross;
		x++;
		eventVO.getHotelLodgePriceDefaultsVO().setGross( gross );
		eventVO.getHotelLodgePriceDefaultsVO().setCurrency( TestHelper.getCurrencyCode(x) );
		eventVO.getHotelLodgePriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelLodgePriceDefaultsVO().setTaxRate( new BigDecimal("1." + x) );
		eventVO.getHotelLodgePriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		x++;
		// Breakfast uses an x one higher than lodging but the same inverted gross flag.
		eventVO.getHotelBreakfastPriceDefaultsVO().setGross( gross );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCurrency( TestHelper.getCurrencyCode(x) );
		eventVO.getHotelBreakfastPriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelBreakfastPriceDefaultsVO().setTaxRate( new BigDecimal("1." + x) );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		x++;
		eventVO.getHotelAdd1PriceDefaultsVO().setGross( gross );
		eventVO.getHotelAdd1PriceDefaultsVO().setCurrency( TestHelper.getCurrencyCode(x) );
		eventVO.getHotelAdd1PriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelAdd1PriceDefaultsVO().setTaxRate( new BigDecimal("1." + x) );
		eventVO.getHotelAdd1PriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		x++;
		eventVO.getHotelAdd2PriceDefaultsVO().setGross( gross );
		eventVO.getHotelAdd2PriceDefaultsVO().setCurrency( TestHelper.getCurrencyCode(x) );
		eventVO.getHotelAdd2PriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelAdd2PriceDefaultsVO().setTaxRate( new BigDecimal("1." + x) );
		eventVO.getHotelAdd2PriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		// The customer account number is 50000 + nr as text, e.g. "50003" for nr = 3.
		eventVO.setCustomerAccountNo( String.valueOf( 50000 + nr) );

		// These bank strings append nr % 100 or nr % 10, so they repeat every 100 or 10 events,
		// while the account number, name and owner keep the full nr.
		eventVO.getBankVO().setBankIdentifierCode("100 200 " + nr % 100);
		eventVO.getBankVO().setBankAccountNumber("0123" + nr);
		eventVO.getBankVO().setBankName("Bank " + nr);
		eventVO.getBankVO().setBankOwner("Rocky Fella " + nr);
		eventVO.getBankVO().setBic("ABNANL2" + nr % 10);
		eventVO.getBankVO().setIban("NL18ABNA048486986" + nr % 10);

		eventVO.setTransferPattern1("Transfer Pattern 1 - " + nr);
		eventVO.setTransferPattern2("Transfer Pattern 2 - " + nr);
		eventVO.setTransferPattern3("Transfer Pattern 3 - " + nr);

		eventVO.setBadgeDemandsRegistration(badgeDemandsRegistration);
		eventVO.setBadgeDemandsFullPaymentAsBenefitRecipient(badgeDemandsFullPaymentAsBenefitRecipient);
		eventVO.setBadgeDemandsFullPaymentAsInvoiceRecipient(badgeDemandsFullPaymentAsInvoiceRecipient);

		// The policy is a single element whose attribute i carries nr, e.g. <certificatePolicy
		// i='3' /> for nr = 3.
		eventVO.setCertificatePolicyXML( new XMLContainer("<certificatePolicy i='" + nr + "' />") );

		// Cycles through PaymentSystem.VALID_VALUES.
		eventVO.setPaymentSystem( PaymentSystem.VALID_VALUES[nr % PaymentSystem.VALID_VALUES.length] );
		eventVO.setDatatransMerchantId( (long)(1234500000 + nr) );
		eventVO.setPaymentSystemSetupPK(null);
		eventVO.setOnsiteWorkflow("// Groovy " + nr);
		// Fills four label/text pairs at indexes 0 to 3, numbered 1 to 4 in the text; e.g. index 0
		// gets "label1-3" and "text1-3" for nr = 3.
		for (int j = 0; j < 4; j++) {
    		eventVO.getLabelTextCombinationsVO().setLabel(j, new LanguageString("de", "label" + (j+1) + "-" + nr));
    		eventVO.getLabelTextCombinationsVO().setText(j, new LanguageString("de", "text" + (j+1) + "-" + nr));
		}

		// The approval ids all come from TestHelper.getUniqueLong, two per list and one per email
		// template, so they do not follow nr.
		eventVO.getApprovalConfig().setParticipantStateIdList( CollectionsHelper.createArrayList(
				new Long[] { TestHelper.getUniqueLong(), TestHelper.getUniqueLong() })
		);
		eventVO.getApprovalConfig().setParticipantTypeIdList( CollectionsHelper.createArrayList(
				new Long[] { TestHelper.getUniqueLong(), TestHelper.getUniqueLong() })
		);
		eventVO.getApprovalConfig().setApproveEmailTemplateId( TestHelper.getUniqueLong() );
		eventVO.getApprovalConfig().setPendingEmailTemplateId( TestHelper.getUniqueLong() );
		eventVO.getApprovalConfig().setDeclineEmailTemplateId( TestHelper.getUniqueLong() );
		eventVO.getApprovalConfig().setFraudulentEmailTemplateId( TestHelper.getUniqueLong() );

		// Custom field tabs
		eventVO.setCustomFieldLocation( ParticipantCustomFieldGroupLocation.values()[nr % ParticipantCustomFieldGroupLocation.values().length] );
		// The three tab names are English and end in their tab number and nr.
		eventVO.setCustomFieldTabName1( new LanguageString("en", "Custom Field 1-" + nr) );
		eventVO.setCustomFieldTabName2( new LanguageString("en", "Custom Field 2-" + nr) );
		eventVO.setCustomFieldTabName3( new LanguageString("en", "Custom Field 3-" + nr) );

		// Simple Custom Fields group name and simple Custom Fields names.
		eventVO.setSimpleCustomFieldsGroupName( new LanguageString("de", "Einfache Freifelder " + nr) );
		// One hundred names of the form "Simple Custom Field j.nr"; e.g. j = 4 and nr = 7 gives
		// "Simple Custom Field 4.7".
		String[] customFieldNames = new String[100];
		for (int j = 0; j < customFieldNames.length; j++) {
			customFieldNames[j] = "Simple Custom Field " + j + "." + nr;
		}
		eventVO.setCustomFieldNames(customFieldNames);

		return eventVO;
	}

}
