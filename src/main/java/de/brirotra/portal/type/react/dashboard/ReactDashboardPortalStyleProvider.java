/*
 * Supplies the two selectable looks of the React dashboard portal, standard and classic, each a
 * PortalStyle built once as a constant and handed out by getPortalStyles. Each style pairs a group
 * key, an English and German label and description, this class as owner, a LESS template file and
 * the name of one composite class that both styles share.
 */
package de.brirotra.portal.type.react.dashboard;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactDashboardPortalStyleProvider implements StyleProvider {

	private static final String STANDARD_DASHBOARD_STYLE_TEMPLATE_FILE = "standarddashboard.less";
	private static final String CLASSIC_DASHBOARD_STYLE_TEMPLATE_FILE = "classicdashboard.less";

	public static final PortalStyle STANDARD_DASHBOARD_STYLE = new PortalStyle(
			"standard.group",
			new LanguageString("en", "Standard").put("de", "Standard"),
			new LanguageString("en", "Standard Style").put("de", "Standard Stil"),
			ReactDashboardPortalStyleProvider.class,
			STANDARD_DASHBOARD_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.dashboard.ReactDashboardStyleComposite");

	public static final PortalStyle CLASSIC_DASHBOARD_STYLE = new PortalStyle(
			"classic.group",
			new LanguageString("en", "Classic").put("de", "Klassisch"),
			new LanguageString("en", "Classic Style").put("de", "Klassisches Stil"),
			ReactDashboardPortalStyleProvider.class,
			CLASSIC_DASHBOARD_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.dashboard.ReactDashboardStyleComposite");

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Builds a new list on each call, standard first, so callers always get both styles in a
		// fixed order.
		return CollectionsHelper.createArrayList(
				STANDARD_DASHBOARD_STYLE,
				CLASSIC_DASHBOARD_STYLE
		);
	}

}
