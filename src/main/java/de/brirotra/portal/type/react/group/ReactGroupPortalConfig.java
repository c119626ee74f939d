/*
 * Decides which React group portal pages may be reached, returning their keys as a set built from
 * the page enum, the flags and the portal state inherited from the standard group config. An
 * offline portal yields the offline page alone. Otherwise the portal and the flags decide the
 * timing, start and login pages, and the group, payment and legal pages are always added.
 */
package de.brirotra.portal.type.react.group;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.type.standard.group.StandardGroupPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactGroupPortalConfig extends StandardGroupPortalConfig {

	private static final long serialVersionUID = 1L;


	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized to the enum's constant count, which bounds how many keys can be added; a set also
		// drops any repeated key.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet( ReactGroupPortalPageConfig.values().length );

		// Offline overrides every other setting: an attached offline portal gives just
		// {"OfflinePage"}.
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add( ReactGroupPortalPageConfig.OFFLINE_PAGE.getKey() );
		}
		else {

			// BeforeStartPage and AfterEndPage
			if (portal == null || portal.getOnlineBegin() != null) {
				// With no portal attached, both timing pages are kept, so the result is not
				// narrowed before the portal is known.
				enabledPageKeys.add( ReactGroupPortalPageConfig.BEFORE_START_PAGE.getKey() );
			}
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add( ReactGroupPortalPageConfig.AFTER_END_PAGE.getKey() );
			}

			// Start page only when set
			if (this.isShowStartPage()) {
				enabledPageKeys.add( ReactGroupPortalPageConfig.START_PAGE.getKey() );
			}

			// If at least one login with Vigenère-Code is active, then enable Login Page
			if (
				(isRegistrationWithVigenereCode()) ||
				(isRegistrationWithEmail1AndVigenereCode()) ||
				(isRegistrationWithLastNameAndVigenereCode()) ||
				(isRegistrationWithLastNameAndParticipantNumber())
			) {
				// Any one of the four login flags is enough, including last name with participant
				// number.
				enabledPageKeys.add( ReactGroupPortalPageConfig.LOGIN_PAGE.getKey() );
			}

			enabledPageKeys.add( ReactGroupPortalPageConfig.GROUP_MANAGER_PERSONAL_DATA_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.GROUP_MEMBERS_OVERVIEW_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.GROUP_MEMBER_PERSONAL_DATA_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.GROUP_MEMBER_PROGRAMME_BOOKING_PAGE.getKey() );

			// Pages related to payment
			enabledPageKeys.add( ReactGroupPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.CHECKOUT_PAGE.getKey() );

			// Terms, privacy and imprint pages
			enabledPageKeys.add( ReactGroupPortalPageConfig.TERMS_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.PRIVACY_PAGE.getKey() );
			enabledPageKeys.add( ReactGroupPortalPageConfig.IMPRINT_PAGE.getKey() );

		}

		return enabledPageKeys;
	}

}
