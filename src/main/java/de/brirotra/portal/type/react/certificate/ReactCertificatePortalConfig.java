/*
 * Holds the XML-bound settings of a certificate portal: five switches for the accepted login
 * methods and the URL to go to after logout. A Portal attached through setPortal is combined with
 * these switches in getEnabledPageKeys. That method chooses keys from
 * ReactCertificatePortalPageConfig based on the portal's offline state, its online begin and end
 * times, and which login methods are on. The FieldMetadata constants name each bound field for
 * validation code. Equality and hash code cover the six bound settings and leave out the portal.
 */
package de.brirotra.portal.type.react.certificate;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * Access type NONE limits XML binding to the XmlElement fields, so the portal reference is never
 * written or read.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactCertificatePortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant names its field by a string, so any rename of a field below has to be mirrored
	 * in its string.
	 */
	public static final FieldMetadata AUTHENTICATION_WITH_PERSONAL_LINK =
			new FieldMetadata(CLASS, "authenticationWithPersonalLink");

	public static final FieldMetadata AUTHENTICATION_WITH_VIGENERE_CODE =
			new FieldMetadata(CLASS, "authenticationWithVigenereCode");

	public static final FieldMetadata AUTHENTICATION_WITH_EMAIL_1_AND_VIGENERE_CODE =
			new FieldMetadata(CLASS, "authenticationWithEmail1AndVigenereCode");

	public static final FieldMetadata AUTHENTICATION_WITH_LAST_NAME_AND_VIGENERE_CODE =
			new FieldMetadata(CLASS, "authenticationWithLastNameAndVigenereCode");

	public static final FieldMetadata AUTHENTICATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER =
			new FieldMetadata(CLASS, "authenticationWithLastNameAndParticipantNumber");

	public static final FieldMetadata URL_AFTER_LOGOUT =
			new FieldMetadata(CLASS, "urlAfterLogout");


	// **************************************************************************
	// * FIELDS
	// *

	private Portal portal;

	/**
	 * The boolean switches default to false, so a freshly constructed or unmarshalled config with
	 * no elements has every login method off.
	 */
	@XmlElement
	private boolean authenticationWithPersonalLink;

	@XmlElement
	private boolean authenticationWithVigenereCode;

	@XmlElement
	private boolean authenticationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean authenticationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean authenticationWithLastNameAndParticipantNumber;

	@XmlElement
	private String urlAfterLogout;


	// **************************************************************************
	// * Constructors
	// *

	// Constructor necessary for generating JAXB metadata
	public ReactCertificatePortalConfig() {
	}

	// **************************************************************************
	// * Implementation of PortalConfig
	// *

	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@Override
	public boolean isComplete() {
		// TODO implementation
		return true;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sizing by the number of page constants gives room for every key the online branch can
		// add.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(ReactCertificatePortalPageConfig.values().length);

		// setPortal must have been called with a non-null portal before this point, since
		// isOffline is called on it directly. An offline portal gets only the offline page.
		if (portal.isOffline()) {
			enabledPageKeys.add(ReactCertificatePortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// A portal with an online begin time gets the before-start page; without one, that
			// page is left out.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(ReactCertificatePortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			// Likewise, the after-end page depends on the portal having an online end time.
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(ReactCertificatePortalPageConfig.AFTER_END_PAGE.getKey());
			}
			// Only the four code-, name- and number-based methods need the login page. The
			// personal-link switch is not checked, so a personal-link-only setup has no login
			// page. For example, an online portal with a begin time but no end time and only the
			// personal link on yields BeforeStartPage, CertificatePage, TermsPage, PrivacyPage and
			// ImprintPage.
			if (isAuthenticationWithVigenereCode()
				|| isAuthenticationWithEmail1AndVigenereCode()
				|| isAuthenticationWithLastNameAndVigenereCode()
				|| isAuthenticationWithLastNameAndParticipantNumber()
			) {
				enabledPageKeys.add(ReactCertificatePortalPageConfig.LOGIN_PAGE.getKey());
			}
			// These four pages are enabled for every online portal, whatever login methods are on.
			enabledPageKeys.add(ReactCertificatePortalPageConfig.CERTIFICATE_PAGE.getKey());
			enabledPageKeys.add(ReactCertificatePortalPageConfig.TERMS_PAGE.getKey());
			enabledPageKeys.add(ReactCertificatePortalPageConfig.PRIVACY_PAGE.getKey());
			enabledPageKeys.add(ReactCertificatePortalPageConfig.IMPRINT_PAGE.getKey());
		}

		return enabledPageKeys;
	}


	/**
	 * Every capability flag of this portal type answers false.
	 */
	@Override
	public boolean isWithPassword() {
		return false;
	}

	@Override
	public boolean isWithParticipantTypes() {
		return false;
	}

	@Override
	public boolean isWithCompanions() {
		return false;
	}

	@Override
	public boolean isWithEmails() {
		return false;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}


	public boolean isAuthenticationWithPersonalLink() {
		return authenticationWithPersonalLink;
	}


	public void setAuthenticationWithPersonalLink(boolean authenticationWithPersonalLink) {
		this.authenticationWithPersonalLink = authenticationWithPersonalLink;
	}


	public boolean isAuthenticationWithVigenereCode() {
		return authenticationWithVigenereCode;
	}


	public void setAuthenticationWithVigenereCode(boolean authenticationWithVigenereCode) {
		this.authenticationWithVigenereCode = authenticationWithVigenereCode;
	}


	public boolean isAuthenticationWithEmail1AndVigenereCode() {
		return authenticationWithEmail1AndVigenereCode;
	}


	public void setAuthenticationWithEmail1AndVigenereCode(boolean authenticationWithEmail1AndVigenereCode) {
		this.authenticationWithEmail1AndVigenereCode = authenticationWithEmail1AndVigenereCode;
	}


	public boolean isAuthenticationWithLastNameAndVigenereCode() {
		return authenticationWithLastNameAndVigenereCode;
	}


	public void setAuthenticationWithLastNameAndVigenereCode(boolean authenticationWithLastNameAndVigenereCode) {
		this.authenticationWithLastNameAndVigenereCode = authenticationWithLastNameAndVigenereCode;
	}


	public boolean isAuthenticationWithLastNameAndParticipantNumber() {
		return authenticationWithLastNameAndParticipantNumber;
	}


	public void setAuthenticationWithLastNameAndParticipantNumber(boolean authenticationWithLastNameAndParticipantNumber) {
		this.authenticationWithLastNameAndParticipantNumber = authenticationWithLastNameAndParticipantNumber;
	}


	@Override
	public String getUrlAfterLogout() {
		return urlAfterLogout;
	}


	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}


	// **************************************************************************
	// * hashcode, equals, clone
	// *

	@Override
	public PortalConfig clone() {
		try {
			// Object.clone copies fields shallowly, so the copy keeps the same Portal reference. A
			// CloneNotSupportedException is wrapped in an unchecked RuntimeException.
			return (ReactCertificatePortalConfig) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// this should never happen since we are Cloneable
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false. With all switches
		// false and a null URL, the int arithmetic overflows and wraps to -1172468148.
		result = prime * result + (authenticationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (authenticationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (authenticationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (authenticationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (authenticationWithVigenereCode ? 1231 : 1237);
		// A null URL contributes 0, so it hashes like any URL string whose hash is 0.
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class comparison makes a subclass instance never equal to this class, even
		// with identical fields.
		if (getClass() != obj.getClass())
			return false;
		ReactCertificatePortalConfig other = (ReactCertificatePortalConfig) obj;
		if (authenticationWithEmail1AndVigenereCode != other.authenticationWithEmail1AndVigenereCode)
			return false;
		if (authenticationWithLastNameAndParticipantNumber != other.authenticationWithLastNameAndParticipantNumber)
			return false;
		if (authenticationWithLastNameAndVigenereCode != other.authenticationWithLastNameAndVigenereCode)
			return false;
		if (authenticationWithPersonalLink != other.authenticationWithPersonalLink)
			return false;
		if (authenticationWithVigenereCode != other.authenticationWithVigenereCode)
			return false;
		// A null URL equals only another null URL; otherwise String.equals compares the text
		// case-sensitively.
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		} else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		return true;
	}

}
