/*
 * Parses a certificate policy from an XML string and checks both the certificates with their rules
 * and the EFN and badge settings chosen for a participant. The helper earns evaluates a
 * certificate inside the test by combining a rule's result, its participant type list and the
 * custom field evaluator, so it needs only the parsed rule data. The settings lookups return
 * settings whose participant types and custom field condition fit the participant, and otherwise
 * the default settings object taken from the root element's attributes.
 */
package com.gallabex.messeinfo.participant.certificate;

import static com.gallabex.messeinfo.participant.certificate.CertificateTestData.participant;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.data.ParticipantCVO;

import java.util.List;

import org.junit.jupiter.api.Test;

class CertificatePolicyTest {

	/**
	 * The first rule writes its result as pass and the second as FAIL; both are expected to parse,
	 * to PASS and FAIL.
	 */
	static final String XML = """
		<certificatePolicy acceptEFN="true" demandsBadge="false">
		  <certificate template="cme" language="en" userReportID="11" programmePointID="5">
		    <rule result="pass" participantTypeIDs="1,2" hasBooking="true" cfName="age" cfOperator="greater" cfValue="50"/>
		    <rule result="FAIL" notParticipantTypeIDs="3"/>
		  </certificate>
		  <certificate template="attendance" language="de" userReportID="12">
		    <rule result="pass" participantTypeID="3" hasPaidBooking="true"/>
		  </certificate>
		  <efnSettings participantTypeIDs="1" demandsEFN="true"/>
		  <efnSettings participantTypeIDs="2,3" askForEFN="true" cfName="member" cfOperator="equal" cfValue="yes"/>
		  <badgeSettings participantTypeIDs="2,3" demandsBadge="true"/>
		</certificatePolicy>
		""";

	/**
	 * A certificate is earned if one of its PASS rules names the participant's type and its custom
	 * field condition holds.
	 */
	static boolean earns(Certificate certificate, ParticipantCVO participant) {
		CertificateCustomFieldEvaluator evaluator = new CertificateCustomFieldEvaluator();
		for (Rule rule : certificate.getRuleList()) {
			// hasBooking and hasPaidBooking are not looked at, so earning here depends only on
			// result, participant type and custom field.
			if (rule.getResult() == Result.PASS
					&& rule.getParticipantTypeIDs().contains(participant.getParticipantTypeId())
					&& evaluator.isMatching(participant, rule.getCustomFieldName(), rule.getCustomFieldOperator(), rule.getCustomFieldValue())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void readsTheCertificatesAndTheirRulesAndTellsWhichOnesAParticipantEarns() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(XML);

		List<Certificate> certificates = policy.getCertificateList();
		assertEquals(2, certificates.size());
		Certificate cme = certificates.get(0);
		assertEquals("cme", cme.getTemplate());
		assertEquals(11L, cme.getUserReportID());
		assertEquals(2, cme.getRuleList().size());
		Rule first = cme.getRuleList().get(0);
		assertEquals(Result.PASS, first.getResult());
		// The comma-separated participantTypeIDs attribute becomes a list of Longs in document
		// order.
		assertEquals(List.of(1L, 2L), first.getParticipantTypeIDs());
		assertTrue(first.isHasBooking());
		assertEquals(Operator.GREATER, first.getCustomFieldOperator());
		assertEquals(Result.FAIL, cme.getRuleList().get(1).getResult());
		// The singular participantTypeID attribute is read into the same list.
		assertEquals(List.of(3L), certificates.get(1).getRuleList().get(0).getParticipantTypeIDs());

		ParticipantCVO older = participant(2L, "60");
		ParticipantCVO younger = participant(2L, "40");
		ParticipantCVO typeThree = participant(3L, "60");
		// Type 2 is named by the PASS rule and age 60 is greater than 50.
		assertTrue(earns(cme, older));
		// Age 40 fails the custom field condition of the only PASS rule.
		assertFalse(earns(cme, younger));
		// Type 3 is not in the PASS rule's list, so cme is not earned.
		assertFalse(earns(cme, typeThree));
		// The attendance rule names type 3 and has no custom field condition.
		assertTrue(earns(certificates.get(1), typeThree));
	}

	@Test
	void matchingEfnAndBadgeSettingsFollowTheParticipantType() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(XML);

		EFNSettings typeOne = policy.getMatchingEFNSettings(participant(1L));
		assertTrue(typeOne.isDemandsEFN());
		// Type 2 with member yes meets the second efnSettings, which asks for an EFN but does not
		// demand it.
		EFNSettings member = policy.getMatchingEFNSettings(participant(2L, "30", "Rome", "2024-01-01", "yes"));
		assertTrue(member.isAskForEFN());
		assertFalse(member.isDemandsEFN());
		// With member no the custom field condition fails and the default instance itself comes
		// back, not an equal copy.
		assertSame(policy.getDefaultEFNSettings(), policy.getMatchingEFNSettings(participant(2L, "30", "Rome", "2024-01-01", "no")));
		EFNSettings unnamedType = policy.getMatchingEFNSettings(participant(9L));
		assertSame(policy.getDefaultEFNSettings(), unnamedType);
		// The default takes acceptEFN from the root element.
		assertTrue(unnamedType.isAcceptEFN());

		assertTrue(policy.getMatchingBadgeSettings(participant(3L)).isDemandsBadge());
		// Type 1 is not listed in badgeSettings, so the default applies, which takes demandsBadge
		// false from the root.
		assertSame(policy.getDefaultBadgeSettings(), policy.getMatchingBadgeSettings(participant(1L)));
		assertFalse(policy.getDefaultBadgeSettings().isDemandsBadge());

		// badge settings without participant types are for all of them
		CertificatePolicy forAll = new CertificatePolicy("<certificatePolicy><badgeSettings demandsBadge=\"true\"/></certificatePolicy>");
		assertTrue(forAll.getMatchingBadgeSettings(participant(9L)).isDemandsBadge());
	}

}
