/*
 * Holds the visibility settings and redirect URL texts of the profile portal and turns them into
 * the set of enabled page keys. JAXB binds only the @XmlElement fields, so the portal passed to
 * setPortal is never serialized. getEnabledPageKeys reads that portal, so setPortal has to run
 * first. equals and hashCode compare the same eleven bound fields and ignore the portal, while the
 * PortalPaymentConfig methods and getAlternativeDomain return fixed values that no field affects.
 */
package de.brirotra.portal.type.react.profile;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * This is the {@link PortalConfig} implementation for the React profile portal. It mainly consists of values that
 * control the visibility of the single portal pages and of the valid redirect URLs.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactProfilePortalConfig implements PortalConfig, PortalPaymentConfig, ValidReactRedirectUrlsProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class itself, so the metadata constants below refer to
	 * ReactProfilePortalConfig without repeating its name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The second argument repeats the name of the field validRedirectUrlsForAppText exactly, so a
	 * rename of that field must also change this string.
	 */
	public static final FieldMetadata VALID_REDIRECT_URLS_FOR_APP_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsForAppText");
	public static final FieldMetadata VALID_REDIRECT_URLS_FOR_PROGRAM_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsForProgramText");

	/**
	 * Not annotated, so it is excluded from XML as well as from equals and hashCode. clone copies
	 * the reference, so a clone shares the same Portal.
	 */
	private Portal portal;

	/*
	 * Visibility of pages
	 */
	@XmlElement
	private PageVisibility registrationPageVisibility = PageVisibility.NOT_VISIBLE;
	@XmlElement
	private PageVisibility socialPageVisibility = PageVisibility.NOT_VISIBLE;
	@XmlElement
	private PageVisibility scholarshipPageVisibility = PageVisibility.NOT_VISIBLE;
	/**
	 * Unlike the PageVisibility fields, the hotel and join-together pages are plain booleans, and
	 * only true enables them. For a PageVisibility field, any value other than NOT_VISIBLE enables
	 * the page.
	 */
	@XmlElement
	private boolean hotelPageVisible = false;
	/**
	 * Enabling this parent adds both the manage abstract submission key and the payment page key
	 * together, and the documedias setting below works the same way.
	 */
	@XmlElement
	private PageVisibility manageAbstractPageVisibility = PageVisibility.NOT_VISIBLE;      // Parent page "Abstract" out of two pages "abstractSubmission" and "payment"
	@XmlElement
	private PageVisibility documediasAbstractPageVisibility = PageVisibility.NOT_VISIBLE; // Parent page "Presentation" out of two pages "abstractSubmission" and "payment"
	@XmlElement
	private boolean joinTogetherPage1Visible = false;
	@XmlElement
	private boolean joinTogetherPage2Visible = false;
	@XmlElement
	private boolean joinTogetherPage3Visible = false;


	/**
	 * Each text is stored as one raw string that defaults to null. Nothing in this class splits or
	 * checks it, and equals and hashCode accept null.
	 */
	@XmlElement
	private String validRedirectUrlsForAppText;
	@XmlElement
	private String validRedirectUrlsForProgramText;


	@Override
	public void setPortal(Portal portal) {
		// Must be called before getEnabledPageKeys, which dereferences portal and fails with a
		// NullPointerException while it is still null.
		this.portal = portal;
	}

	@Override
	public boolean isComplete() {
		// Reports complete whatever the field values are.
		return true;
	}

	@Override
	public Collection<String> getEnabledPageKeys() {
		// The HashSet is created with the number of pages given in the config to avoid resizing
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet( ReactProfilePortalPageConfig.values().length );

		// check if the portal is online or not
		if (portal.isOffline()) {
			// When the portal is offline, this single key is the whole result and every visibility
			// setting is ignored.
			enabledPageKeys.add( ReactProfilePortalPageConfig.OFFLINE_PAGE.getKey() );
		}
		else {
			// add all pages that are always visible
			enabledPageKeys.add(ReactProfilePortalPageConfig.START_PAGE.getKey());
			// Together with START_PAGE above and OAUTH_LOGIN_PAGE at the end, these keys are added
			// whenever the portal is online, so with all defaults the result holds six keys.
			enabledPageKeys.add(ReactProfilePortalPageConfig.PERSONAL_PAGE.getKey());
			enabledPageKeys.add(ReactProfilePortalPageConfig.PASSWORD_PAGE.getKey());
			enabledPageKeys.add(ReactProfilePortalPageConfig.FORGOT_PASSWORD_PAGE.getKey());
			enabledPageKeys.add(ReactProfilePortalPageConfig.PAYMENT_PAGE.getKey());

			// add the other pages depending on their visibility
			if ( getRegistrationPageVisibility() != PageVisibility.NOT_VISIBLE ) {
				enabledPageKeys.add(ReactProfilePortalPageConfig.REGISTRATION_PAGE.getKey());
			}
			if ( getSocialPageVisibility() != PageVisibility.NOT_VISIBLE ) {
				enabledPageKeys.add(ReactProfilePortalPageConfig.SOCIAL_PAGE.getKey());
			}
			if ( getScholarshipPageVisibility() != PageVisibility.NOT_VISIBLE ) {
				enabledPageKeys.add(ReactProfilePortalPageConfig.SCHOLARSHIP_PAGE.getKey());
			}
    		if ( isHotelPageVisible() ) {
			    enabledPageKeys.add(ReactProfilePortalPageConfig.HOTEL_PAGE.getKey());
		    }
			// One setting enables two keys, so turning on both the manage abstract and the
			// documedias parents adds four keys at once.
			if ( getManageAbstractPageVisibility() != PageVisibility.NOT_VISIBLE ) {
				enabledPageKeys.add(ReactProfilePortalPageConfig.MANAGE_ABSTRACT_SUBMISSION_PAGE.getKey());
				enabledPageKeys.add(ReactProfilePortalPageConfig.MANAGE_ABSTRACT_PAYMENT_PAGE.getKey());
			}
			if ( getDocumediasAbstractPageVisibility() != PageVisibility.NOT_VISIBLE )	{
				enabledPageKeys.add(ReactProfilePortalPageConfig.DOCUMEDIAS_ABSTRACT_SUBMISSION_PAGE.getKey());
				enabledPageKeys.add(ReactProfilePortalPageConfig.DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE.getKey());
			}
			if ( isJoinTogetherPage1Visible() ) {
				enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_1.getKey() );
			}
			if ( isJoinTogetherPage2Visible() ) {
				enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_2.getKey() );
			}
			if ( isJoinTogetherPage3Visible() ) {
				enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_3.getKey() );
			}

			enabledPageKeys.add(ReactProfilePortalPageConfig.OAUTH_LOGIN_PAGE.getKey());
		}

		// A new collection is built on every call, so changing the returned one does not alter
		// this config.
		return enabledPageKeys;
	}

	public PageVisibility getRegistrationPageVisibility() {
		return registrationPageVisibility;
	}

	public void setRegistrationPageVisibility(PageVisibility registrationPageVisibility) {
		this.registrationPageVisibility = registrationPageVisibility;
	}

	public PageVisibility getSocialPageVisibility() {
		return socialPageVisibility;
	}

	public void setSocialPageVisibility(PageVisibility socialPageVisibility) {
		this.socialPageVisibility = socialPageVisibility;
	}

	public PageVisibility getScholarshipPageVisibility() {
		return scholarshipPageVisibility;
	}

	public void setScholarshipPageVisibility(PageVisibility scholarshipPageVisibility) {
		this.scholarshipPageVisibility = scholarshipPageVisibility;
	}

	public boolean isHotelPageVisible() {
		return hotelPageVisible;
	}

	public void setHotelPageVisible(boolean hotelPageVisibility) {
		this.hotelPageVisible = hotelPageVisibility;
	}

	public PageVisibility getManageAbstractPageVisibility() {
		return manageAbstractPageVisibility;
	}

	public void setManageAbstractPageVisibility(PageVisibility manageAbstractPageVisibility) {
		this.manageAbstractPageVisibility = manageAbstractPageVisibility;
	}

	public PageVisibility getDocumediasAbstractPageVisibility() {
		return documediasAbstractPageVisibility;
	}

	public void setDocumediasAbstractPageVisibility(PageVisibility documediasAbstractPageVisibility) {
		this.documediasAbstractPageVisibility = documediasAbstractPageVisibility;
	}

	public boolean isJoinTogetherPage1Visible() {
		return joinTogetherPage1Visible;
	}

	public void setJoinTogetherPage1Visible(boolean joinTogetherPage1Visibility) {
		this.joinTogetherPage1Visible = joinTogetherPage1Visibility;
	}

	public boolean isJoinTogetherPage2Visible() {
		return joinTogetherPage2Visible;
	}

	public void setJoinTogetherPage2Visible(boolean joinTogetherPage2Visibility) {
		this.joinTogetherPage2Visible = joinTogetherPage2Visibility;
	}

	public boolean isJoinTogetherPage3Visible() {
		return joinTogetherPage3Visible;
	}

	public void setJoinTogetherPage3Visible(boolean joinTogetherPage3Visibility) {
		this.joinTogetherPage3Visible = joinTogetherPage3Visibility;
	}

	@Override
	public String getValidRedirectUrlsForAppText() {
		return validRedirectUrlsForAppText;
	}
	@Override
	public void setValidRedirectUrlsForAppText(String validRedirectUrlsForApp) {
		this.validRedirectUrlsForAppText = validRedirectUrlsForApp;
	}
	@Override
	public String getValidRedirectUrlsForProgramText() {
		return validRedirectUrlsForProgramText;
	}
	@Override
	public void setValidRedirectUrlsForProgramText(String validRedirectUrlsForProgramText) {
		this.validRedirectUrlsForProgramText = validRedirectUrlsForProgramText;
	}

	@Override
	public PortalConfig clone() {
		try {
			// Object.clone makes a shallow field copy, so the visibility values, the strings and
			// the portal reference are shared with the original.
			return (ReactProfilePortalConfig) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			// Wraps the checked exception so callers need not handle it. Object.clone raises it
			// only when the class is not Cloneable.
			throw new RuntimeException(ex);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the constants Boolean.hashCode uses for true and false. Each of the
		// eleven fields is folded in as result = 31 * result + fieldHash, with 0 for a null
		// reference.
		result = prime * result + (hotelPageVisible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage1Visible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage2Visible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage3Visible ? 1231 : 1237);
		// Uses the same fields that equals compares, and the portal is left out of both.
		result = prime * result + ((manageAbstractPageVisibility == null) ? 0 : manageAbstractPageVisibility.hashCode());
		result = prime * result + ((documediasAbstractPageVisibility == null) ? 0 : documediasAbstractPageVisibility.hashCode());
		result = prime * result + ((registrationPageVisibility == null) ? 0 : registrationPageVisibility.hashCode());
		result = prime * result + ((scholarshipPageVisibility == null) ? 0 : scholarshipPageVisibility.hashCode());
		result = prime * result + ((socialPageVisibility == null) ? 0 : socialPageVisibility.hashCode());
		result = prime * result + ((validRedirectUrlsForAppText == null) ? 0 : validRedirectUrlsForAppText.hashCode());
		result = prime * result + ((validRedirectUrlsForProgramText == null) ? 0 : validRedirectUrlsForProgramText.hashCode());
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
		// instanceof lets a subclass instance compare equal when all eleven fields match.
		if (!(obj instanceof ReactProfilePortalConfig)) {
			return false;
		}
		ReactProfilePortalConfig other = (ReactProfilePortalConfig) obj;
		if (hotelPageVisible != other.hotelPageVisible) {
			return false;
		}
		if (joinTogetherPage1Visible != other.joinTogetherPage1Visible) {
			return false;
		}
		if (joinTogetherPage2Visible != other.joinTogetherPage2Visible) {
			return false;
		}
		if (joinTogetherPage3Visible != other.joinTogetherPage3Visible) {
			return false;
		}
		if (manageAbstractPageVisibility != other.manageAbstractPageVisibility) {
			return false;
		}
		if (documediasAbstractPageVisibility != other.documediasAbstractPageVisibility) {
			return false;
		}
		if (registrationPageVisibility != other.registrationPageVisibility) {
			return false;
		}
		if (scholarshipPageVisibility != other.scholarshipPageVisibility) {
			return false;
		}
		if (socialPageVisibility != other.socialPageVisibility) {
			return false;
		}
		// Two null texts count as equal, but a null and a non-null text do not.
		if (validRedirectUrlsForAppText == null) {
			if (other.validRedirectUrlsForAppText != null) {
				return false;
			}
		}
		else if (!validRedirectUrlsForAppText.equals(other.validRedirectUrlsForAppText)) {
			return false;
		}
		if (validRedirectUrlsForProgramText == null) {
			if (other.validRedirectUrlsForProgramText != null) {
				return false;
			}
		}
		else if (!validRedirectUrlsForProgramText.equals(other.validRedirectUrlsForProgramText)) {
			return false;
		}
		return true;
	}

	// ========== PortalPaymentConfig ==========
	@Override
	public boolean isWithPassword() {
		// Fixed answers: of the five options, only emails are enabled for this portal type,
		// regardless of any field value.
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

	// ========== Alternative Domain ==========
	@Override
	public String getAlternativeDomain() {
		// Always null, whatever the configuration.
		return null;
	}
}
