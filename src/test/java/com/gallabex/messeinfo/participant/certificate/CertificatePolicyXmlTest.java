/*
 * Builds a certificate policy through its object API, writes it to XML and parses that XML into a
 * second policy. The first test checks that participant type lists and times survive the round
 * trip and that both policies are equal. The second hands a certificate's own rule list back to
 * setRuleList and checks that the rule and its settings are still written.
 */
package com.gallabex.messeinfo.participant.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.xml.XMLContainer;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class CertificatePolicyXmlTest {

	@Test
	void policyWrittenToXmlAndReadBackIsEqual() throws Exception {
		CertificatePolicy policy = new CertificatePolicy();
		policy.getDefaultEFNSettings().setAcceptEFN(true);
		Certificate certificate = policy.addCertificate();
		certificate.setTemplate("certificate.odt");
		certificate.setUserReportID(5L);
		Rule rule = certificate.addRule();
		rule.setResult(Result.PASS);
		rule.setParticipantTypeIDs(List.of(3L, 17L));
		rule.setTimeAfter(new Date(1_700_000_123_456L));

		// The source is wrapped in a fresh XMLContainer, so the read policy shares no container
		// with the written one.
		CertificatePolicy read = new CertificatePolicy(new XMLContainer(policy.getXMLContainer().getSource()));
		Rule readRule = read.getCertificateList().get(0).getRuleList().get(0);
		assertEquals(List.of(3L, 17L), readRule.getParticipantTypeIDs());
		// Date equality compares milliseconds, so the XML form has to keep them.
		assertEquals(new Date(1_700_000_123_456L), readRule.getTimeAfter());
		assertNull(readRule.getTimeBefore());
		assertEquals(policy, read);

		// a value changed in the read copy reaches its XML, so the two differ
		read.getDefaultEFNSettings().setAcceptEFN(false);
		assertNotEquals(policy.getXMLContainer().getCompactSource(), read.getXMLContainer().getCompactSource());
	}


	@Test
	void rulesPassedBackToSetRuleListAreKeptWithTheirSettings() throws Exception {
		CertificatePolicy policy = new CertificatePolicy();
		Certificate certificate = policy.addCertificate();
		Rule rule = certificate.addRule();
		rule.setDemandsEFN(true);
		rule.setDemandsBadge(true);
		rule.setCustomFieldName("age");
		rule.setCustomFieldOperator(Operator.GREATER);
		rule.setCustomFieldValue("50");
		// The list given to setRuleList is the very list it replaces.
		certificate.setRuleList(certificate.getRuleList());

		CertificatePolicy read = new CertificatePolicy(new XMLContainer(policy.getXMLContainer().getSource()));
		// List equality needs the EFN, badge and custom field settings of the rule to come back
		// unchanged.
		assertEquals(List.of(rule), read.getCertificateList().get(0).getRuleList());
	}

}
