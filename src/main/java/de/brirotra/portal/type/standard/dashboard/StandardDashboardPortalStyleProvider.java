/*
 * Supplies the two dashboard portal styles, standard and classic, with the ids "standard.group"
 * and "classic.group". Each style pairs English and German names and descriptions with this
 * provider class, a dashboard LESS template file name and a composite class named only by string.
 * getPortalStyles returns both constants in a fixed order.
 */
package de.brirotra.portal.type.standard.dashboard;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class StandardDashboardPortalStyleProvider implements StyleProvider {

	private static final String STANDARD_DASHBOARD_STYLE_TEMPLATE_FILE = "standarddashboard.less";
	private static final String CLASSIC_DASHBOARD_STYLE_TEMPLATE_FILE = "classicdashboard.less";

	/**
	 * Because the composite class is given as a string, renaming it is not caught by the compiler.
	 */
	public static final PortalStyle STANDARD_DASHBOARD_STYLE = new PortalStyle(
		"standard.group",
		new LanguageString("en", "Standard")
			.put("de", "Standard"),
		new LanguageString("en", "Standard Style")
			.put("de", "Standard Stil"),
		StandardDashboardPortalStyleProvider.class,
		STANDARD_DASHBOARD_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.dashboard.StandardDashboardStyleComposite"
	);

	public static final PortalStyle CLASSIC_DASHBOARD_STYLE = new PortalStyle(
		"classic.group",
		new LanguageString("en", "Classic")
			.put("de", "Klassisch"),
		new LanguageString("en", "Classic Style")
			.put("de", "Klassisches Stil"),
		StandardDashboardPortalStyleProvider.class,
		CLASSIC_DASHBOARD_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.dashboard.StandardDashboardStyleComposite"
	);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Returns a newly built list on each call, standard first and classic second.
		return CollectionsHelper.createArrayList(STANDARD_DASHBOARD_STYLE, CLASSIC_DASHBOARD_STYLE);
	}

}
