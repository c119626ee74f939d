/*
 * Holds the dashboard portal settings, of which only the report and statistic flags are bound to
 * XML. getEnabledPageKeys uses these flags together with the portal assigned through setPortal to
 * decide which page keys from StandardDashboardPortalPageConfig are active. The portal must
 * therefore be set before pages are queried; otherwise the method assumes there is no portal and
 * enables both the before-start and after-end pages. equals and hashCode cover only the two flags.
 * The five capability queries always answer false.
 */
package de.brirotra.portal.type.standard.dashboard;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.type.react.dashboard.ReactDashboardPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso(ReactDashboardPortalConfig.class)
public class StandardDashboardPortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata SHOW_REPORT_PAGE = new FieldMetadata(CLASS, "showReportPage");
	public static final FieldMetadata SHOW_STATISTIC_PAGE = new FieldMetadata(CLASS, "showStatisticPage");

	private Portal portal;

	@XmlElement
	private boolean showReportPage;

	@XmlElement
	private boolean showStatisticPage;


	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}

	@Override
	public boolean isComplete() {
		// No setting here is required, so the configuration counts as complete even before a
		// portal is set.
		return true;
	}

	@Override
	public Collection<String> getEnabledPageKeys() {
		// The enum's constant count, eleven, is passed as a size hint; because the result is a
		// set, each key appears at most once.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardDashboardPortalPageConfig.values().length);

		// An offline portal yields exactly one key, "OfflinePage", regardless of the report and
		// statistic flags.
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add(StandardDashboardPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// A portal that has an onlineBegin set requires the following page; without a portal it is always enabled.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(StandardDashboardPortalPageConfig.BEFORE_START_PAGE.getKey());
			}

			// A portal that has an onlineEnd set requires the following page; without a portal it is always enabled.
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(StandardDashboardPortalPageConfig.AFTER_END_PAGE.getKey());
			}

			enabledPageKeys.add(StandardDashboardPortalPageConfig.LOGIN_PAGE.getKey());
			enabledPageKeys.add(StandardDashboardPortalPageConfig.OVERVIEW_PAGE.getKey());
			enabledPageKeys.add(StandardDashboardPortalPageConfig.PASSWORD_PAGE.getKey());

			// Example: an online portal with only onlineBegin set and only showReportPage true
			// yields eight keys: BeforeStartPage, LoginPage, OverviewPage, PasswordPage,
			// ReportPage, TermsPage, PrivacyPage and ImprintPage.
			if (isShowReportPage()) {
				enabledPageKeys.add(StandardDashboardPortalPageConfig.REPORT_PAGE.getKey());
			}

			if (isShowStatisticPage()) {
				enabledPageKeys.add(StandardDashboardPortalPageConfig.STATISTIC_PAGE.getKey());
			}

			enabledPageKeys.add(StandardDashboardPortalPageConfig.TERMS_PAGE.getKey());
			enabledPageKeys.add(StandardDashboardPortalPageConfig.PRIVACY_PAGE.getKey());
			enabledPageKeys.add(StandardDashboardPortalPageConfig.IMPRINT_PAGE.getKey());
		}

		return enabledPageKeys;
	}


	public boolean isShowReportPage() {
		return showReportPage;
	}

	public void setShowReportPage(boolean showReportPage) {
		this.showReportPage = showReportPage;
	}

	public boolean isShowStatisticPage() {
		return showStatisticPage;
	}

	public void setShowStatisticPage(boolean showStatisticPage) {
		this.showStatisticPage = showStatisticPage;
	}

	@Override
	@SuppressWarnings("squid:S2975")
	public StandardDashboardPortalConfig clone() {
		StandardDashboardPortalConfig clone;
		try {
			// The superclass is Object, whose clone is shallow, so the copy shares the same portal
			// reference; the checked exception is rethrown unchecked.
			clone = (StandardDashboardPortalConfig) super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}

		return clone;
	}

	@Override
	public int hashCode() {
		// Covers only the two flags, which matches equals; two configs that differ only in their
		// portal hash and compare alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + (showReportPage ? 1231 : 1237);
		result = prime * result + (showStatisticPage ? 1231 : 1237);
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
		// Requiring the exact class means a ReactDashboardPortalConfig never equals a plain
		// instance of this class, even with the same flags.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardDashboardPortalConfig other = (StandardDashboardPortalConfig) obj;
		if (showReportPage != other.showReportPage) {
			return false;
		}
		if (showStatisticPage != other.showStatisticPage) {
			return false;
		}
		return true;
	}

	/**
	 * This capability and the four after it return constant false and do not depend on the portal
	 * or the flags.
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


}
