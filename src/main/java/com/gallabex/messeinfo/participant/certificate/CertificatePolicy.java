/*
 * Wraps a policy XML element and exposes the certificate rules stored in it. A default EFN and
 * badge configuration is read from the policy's own root attributes. Lists of child elements are
 * each wrapped in EFNSettings, BadgeSettings or Certificate objects. Each list is built from the
 * XML on first access and then cached, so elements added to the XML by other means afterwards are
 * not seen. For a participant, getMatchingEFNSettings and getMatchingBadgeSettings walk the cached
 * list in document order and return the first entry whose participant type and custom field
 * condition both match, else the default; setCertificateList and addCertificate keep the
 * certificate cache and the child elements in step.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.util.StringHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;

public class CertificatePolicy extends XMLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String ROOT_NAME = "certificatePolicy";

	/**
	 * Shared by the EFN and badge matching paths; it alone decides whether a custom field
	 * condition holds for a participant.
	 */
	private CertificateCustomFieldEvaluator customFieldEvaluator = new CertificateCustomFieldEvaluator();

	// #####  EFN services  #####  

	private EFNSettings defaultEFNSettings;

	/**
	 * Filled lazily by getCertificateList; null means not yet read from the XML, not that there
	 * are no certificates.
	 */
	private List<Certificate> certificateList = null;

	/**
	 * Filled lazily by getEFNSettingsList, with the same null meaning as the certificate list.
	 */
	private List<EFNSettings> efnSettingsList = null;

	// #####  Badge Services  #####  

	private BadgeSettings defaultBadgeSettings;

	/**
	 * Filled lazily by getBadgeSettingsList, with the same null meaning as the certificate list.
	 */
	private List<BadgeSettings> badgeSettingsList = null;

	/**
	 * The default settings wrap the policy root element itself, not a child, so their values come
	 * from attributes on the policy element.
	 */
	public CertificatePolicy() {
		this.defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
		this.defaultBadgeSettings = new BadgeSettings(xmlContainer, getRootElement());
	}

	public CertificatePolicy(XMLContainer xmlContainer) {
		super(xmlContainer);
		this.defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
		this.defaultBadgeSettings = new BadgeSettings(xmlContainer, getRootElement());
	}

	/**
	 * Parses the given XML text into a new container; a JDOMException from parsing propagates to
	 * the caller.
	 */
	public CertificatePolicy(String xmlSource) throws JDOMException {
		this(new XMLContainer(xmlSource));
		this.defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
		this.defaultBadgeSettings = new BadgeSettings(xmlContainer, getRootElement());
	}

	@Override
	public String getRootName() {
		return ROOT_NAME;
	}

	// #####  EFN services  #####  


	/**
	 * Returns modifiable!
	 */
	public EFNSettings getDefaultEFNSettings() {
		// The returned object wraps the policy root, so its setters write straight onto the policy
		// element's attributes.
		return defaultEFNSettings;
	}


	public List<EFNSettings> getEFNSettingsList() {
		if (this.efnSettingsList == null) {
			// Only direct children named efnSettings are read; elements nested deeper are ignored.
			List<Element> efnSettingsChildren = getRootElement().getChildren(EFNSettings.ROOT_NAME);
			this.efnSettingsList = new ArrayList<>(efnSettingsChildren.size());
			for (Element efnSettingsElement : efnSettingsChildren) {
				EFNSettings efnSettings = new EFNSettings(xmlContainer, efnSettingsElement);
				this.efnSettingsList.add(efnSettings);
			}
		}
		// return an unmodifiable list
		return Collections.unmodifiableList(this.efnSettingsList);
	}

	public EFNSettings getMatchingEFNSettings(ParticipantCVO participantCVO) {
		// The first full match wins, so order in the XML sets priority; e.g. with entries for
		// types [3, 5] and [] and a participant of type 5, the first is returned if its custom
		// field also matches, otherwise the second is tried.
		for (EFNSettings efnSettings : getEFNSettingsList()) {
			if (efnSettingsMatchParticipantType(efnSettings, participantCVO)
					&& efnSettingsMatchCustomField(efnSettings, participantCVO)) {
				return efnSettings;
			}
		}
		// Reached when no entry matches, including when there are no efnSettings children at all.
		return this.defaultEFNSettings;
	}

	private boolean efnSettingsMatchParticipantType(EFNSettings efnSettings, ParticipantCVO participantCVO) {
		// With IDs [3, 5], a participant of type 4 fails here and the caller moves on to the next
		// entry.
		List<Long> participantTypeIDs = efnSettings.getParticipantTypeIDs();
		// not specified matches all participant types
		return participantTypeIDs == null || participantTypeIDs.isEmpty()
				|| participantTypeIDs.contains(participantCVO.getParticipantTypeId());
	}

	private boolean efnSettingsMatchCustomField(EFNSettings efnSettings, ParticipantCVO participantCVO) {
		// Name and value are trimmed before evaluation, so surrounding whitespace in the
		// attributes does not affect matching; the operator is passed as parsed and is null when
		// its attribute is absent.
		String customFieldName = StringHelper.trim(efnSettings.getCustomFieldName());
		String customFieldValue = StringHelper.trim(efnSettings.getCustomFieldValue());
		Operator customFieldOperator = efnSettings.getCustomFieldOperator();
		return customFieldEvaluator.isMatching(participantCVO, customFieldName, customFieldOperator, customFieldValue);
	}


	public List<Certificate> getCertificateList() {
		if (this.certificateList == null) {
			// The same child name is used here and when replacing or adding certificates, so the
			// cache and the XML refer to the same elements.
			List<Element> certificateChildren = getRootElement().getChildren(Certificate.ROOT_ELEMENT);
			this.certificateList = new ArrayList<>(certificateChildren.size());
			for (Element certificateElement : certificateChildren) {
				Certificate certificate = new Certificate(xmlContainer, certificateElement);
				this.certificateList.add(certificate);
			}
		}
		// return a modifiable list
		return this.certificateList;
	}


	public void setCertificateList(List<Certificate> certificates) {
		// Copied first because the caller may pass the very list returned by getCertificateList,
		// which the clear below would otherwise empty before it is read.
		certificates = (certificates == null) ? null : new ArrayList<Certificate>(certificates);
		this.getCertificateList().clear();
		Element rootElement = getRootElement();
		// Removes every certificate child from the XML, so a null argument leaves the policy with
		// no certificates.
		rootElement.removeChildren(Certificate.ROOT_ELEMENT);
		if (certificates != null) {
			this.getCertificateList().addAll(certificates);
			for (Certificate certificate : certificates) {
				Element certificateElement = certificate.getRootElement();
				// A JDOM element can have only one parent, so it is detached from wherever it
				// sits, e.g. another policy, before being appended; certificates end up in the
				// order given.
				certificateElement.detach();
				rootElement.addContent(certificateElement);
			}
		}
	}

	public Certificate addCertificate() {
		// load the list before the new element is added, so it is not read twice
		this.getCertificateList();

		Element certificateElement = new Element(Certificate.ROOT_ELEMENT);
		// The new, empty element goes to the end of the root and the object to the end of the
		// cache, keeping both in the same order.
		getRootElement().addContent(certificateElement);

		Certificate certificate = new Certificate(xmlContainer, certificateElement);
		this.getCertificateList().add(certificate);
		return certificate;
	}

	// #####  Badge Services  #####  

	/**
	 * Returns modifiable!
	 */
	public BadgeSettings getDefaultBadgeSettings() {
		return defaultBadgeSettings;
	}

	public List<BadgeSettings> getBadgeSettingsList() {
		if (this.badgeSettingsList == null) {
			// Badge child elements are looked up by the literal name badgeSettings.
			List<Element> badgeSettingsChildren = getRootElement().getChildren("badgeSettings");
			this.badgeSettingsList = new ArrayList<>(badgeSettingsChildren.size());
			for (Element badgeSettingsElement : badgeSettingsChildren) {
				BadgeSettings badgeSettings = new BadgeSettings(xmlContainer, badgeSettingsElement);
				this.badgeSettingsList.add(badgeSettings);
			}
		}
		// return an unmodifiable list
		return Collections.unmodifiableList(this.badgeSettingsList);
	}

	public BadgeSettings getMatchingBadgeSettings(ParticipantCVO participantCVO) {
		// Same first-match-wins rule as for EFN settings, over the badgeSettings children in
		// document order.
		for (BadgeSettings badgeSettings : getBadgeSettingsList()) {
			if (badgeSettingsMatchParticipantType(badgeSettings, participantCVO)
					&& badgeSettingsMatchCustomField(badgeSettings, participantCVO)) {
				return badgeSettings;
			}
		}
		return this.defaultBadgeSettings;
	}

	private boolean badgeSettingsMatchParticipantType(BadgeSettings badgeSettings, ParticipantCVO participantCVO) {
		List<Long> participantTypeIDs = badgeSettings.getParticipantTypeIDs();
		// not specified matches all participant types
		return participantTypeIDs == null || participantTypeIDs.isEmpty()
				|| participantTypeIDs.contains(participantCVO.getParticipantTypeId());
	}

	private boolean badgeSettingsMatchCustomField(BadgeSettings badgeSettings, ParticipantCVO participantCVO) {
		String customFieldName = StringHelper.trim(badgeSettings.getCustomFieldName());
		String customFieldValue = StringHelper.trim(badgeSettings.getCustomFieldValue());
		Operator customFieldOperator = badgeSettings.getCustomFieldOperator();
		return customFieldEvaluator.isMatching(participantCVO, customFieldName, customFieldOperator, customFieldValue);
	}

	// #####  Object overrides  #####  

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The certificate list takes part only once getCertificateList has filled it, counting as
		// 0 until then; the EFN and badge settings lists are not included.
		result = prime * result + this.defaultEFNSettings.hashCode();
		result = prime * result + ((this.certificateList == null) ? 0 : this.certificateList.hashCode());
		result = prime * result + this.defaultBadgeSettings.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a plain CertificatePolicy.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		CertificatePolicy other = (CertificatePolicy) obj;
		if (this.defaultEFNSettings == null) {
			if (other.defaultEFNSettings != null) {
				return false;
			}
		}
		else if (!this.defaultEFNSettings.equals(other.defaultEFNSettings)) {
			return false;
		}
		if (this.certificateList == null) {
			if (other.certificateList != null) {
				return false;
			}
		}
		else if (!this.certificateList.equals(other.certificateList)) {
			return false;
		}
		if (this.defaultBadgeSettings == null) {
			if (other.defaultBadgeSettings != null) {
				return false;
			}
		}
		else if (!this.defaultBadgeSettings.equals(other.defaultBadgeSettings)) {
			return false;
		}
		// Once the defaults and certificate lists agree, the inherited comparison decides.
		return super.equals(other);
	}

}
