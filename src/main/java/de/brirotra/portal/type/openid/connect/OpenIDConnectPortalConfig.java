/*
 * Holds the XML-bound settings of an OpenID Connect portal: the authentication type, the text of
 * the valid redirect URLs and the URL to go to after logout. A Portal is attached through
 * setPortal and is read by getEnabledPageKeys, which picks page keys from
 * OpenIDConnectPortalPageConfig depending on whether that portal is offline. The FieldMetadata
 * constants name the bound fields for validation code. Equality and hash code cover only the three
 * bound settings.
 */
package de.brirotra.portal.type.openid.connect;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.type.standard.registration.ValidRedirectUrlsProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * With access type NONE, only fields marked XmlElement are read and written, so the portal
 * reference never appears in the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class OpenIDConnectPortalConfig implements PortalConfig, ValidRedirectUrlsProvider {
	
	private static final long serialVersionUID = 1L;
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Pairs this class with a field name given as a string, so the string has to be changed
	 * whenever the field is renamed.
	 */
	public static final FieldMetadata AUTHENTICATION_TYPE =
			new FieldMetadata(CLASS, "authenticationType");
	
	public static final FieldMetadata VALID_REDIRECT_URLS_TEXT =
			new FieldMetadata(CLASS, "validRedirectUrlsText");

	
	public static final FieldMetadata URL_AFTER_LOGOUT =
			new FieldMetadata(CLASS, "urlAfterLogout");


	// **************************************************************************
	// * FIELDS
	// *

	private static final AuthenticationType AUTHENTICATION_TYPE_DEFAULT = AuthenticationType.AS_PARTICIPANT;
	
	/**
	 * Portal back-reference set by setPortal; it is not bound to XML and is left out of equals and
	 * hashCode.
	 */
	private Portal portal;
	
	/**
	 * The initializer means a config built by the no-argument constructor, or by unmarshalling XML
	 * without this element, starts as AS_PARTICIPANT.
	 */
	@XmlElement
	private AuthenticationType authenticationType = AUTHENTICATION_TYPE_DEFAULT;

	@XmlElement
	private String validRedirectUrlsText;
	
	@XmlElement
	private String urlAfterLogout;


	// **************************************************************************
	// * Constructors
	// *

	// Constructor necessary for generating JAXB metadata
	public OpenIDConnectPortalConfig() {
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
		// The set is sized to the number of page constants, which is more than either branch below
		// adds.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(OpenIDConnectPortalPageConfig.values().length);

		// setPortal must have been called with a non-null portal first, since isOffline is called
		// on it directly. Offline yields {"OfflinePage"}; online yields {"OAuthLoginPage",
		// "PasswordPage"}.
		if (portal.isOffline()) {
			enabledPageKeys.add(OpenIDConnectPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			enabledPageKeys.add(OpenIDConnectPortalPageConfig.OAUTH_LOGIN_PAGE.getKey());
			enabledPageKeys.add(OpenIDConnectPortalPageConfig.PASSWORD_PAGE.getKey());
		}

		return enabledPageKeys;
	}


	/**
	 * Of the capability flags, only isWithEmails answers true for this portal type.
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
		return true;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}


	public AuthenticationType getAuthenticationType() {
		// A null field is replaced lazily, so callers never receive null, and a read may write the
		// field.
		if (authenticationType == null) {
			authenticationType = AUTHENTICATION_TYPE_DEFAULT;
		}
		return authenticationType;
	}


	public void setAuthenticationType(AuthenticationType authenticationType) {
		// Passing null resets the field to AS_PARTICIPANT instead of storing null.
		if (authenticationType == null) {
			authenticationType = AUTHENTICATION_TYPE_DEFAULT;
		}
		this.authenticationType = authenticationType;
	}


	@Override
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}


	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		// The text is stored as given. No parsing or validation of the URLs happens here.
		this.validRedirectUrlsText = validRedirectUrls;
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
			// Object.clone copies fields shallowly, so the copy shares the same Portal reference.
			// A CloneNotSupportedException is wrapped in an unchecked RuntimeException.
			return (OpenIDConnectPortalConfig) super.clone();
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
		// An enum's hashCode is identity-based, so this value can differ between JVM runs even for
		// equal configs.
		result = prime * result + ((authenticationType == null) ? 0 : authenticationType.hashCode());
		result = prime * result + ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof also accepts subclasses, unlike the getClass comparison used in the
		// certificate portal config.
		if (!(obj instanceof OpenIDConnectPortalConfig))
			return false;
		OpenIDConnectPortalConfig other = (OpenIDConnectPortalConfig) obj;
		// Reference comparison is enough here because each enum constant exists exactly once.
		if (authenticationType != other.authenticationType)
			return false;
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null)
				return false;
		}
		else if (!validRedirectUrlsText.equals(other.validRedirectUrlsText))
			return false;
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		return true;
	}
	
}
