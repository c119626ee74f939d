/*
 * Registers one portal style for the standard profile portal: an identifier, English and German
 * names and descriptions, this provider class, the template file, and the name of its composite
 * class given as a string.
 */
package de.brirotra.portal.type.standard.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class StandardProfileStyleProvider implements StyleProvider {

	private static final String STANDARD_PROFILE_STYLE_TEMPLATE_FILE = "standardprofile.less";

	public static final PortalStyle STANDARD_PROFILE_STYLE = new PortalStyle(
		"standard.profile",
		new LanguageString("en", "Standard Profile")
			.put("de", "Standard Profil"),
		new LanguageString("en", "Standard Profile Style")
			.put("de", "Standard Profil Style"),
		StandardProfileStyleProvider.class,
		STANDARD_PROFILE_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.profile.StandardProfileStyleComposite"
	);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Always answers with a list holding only the single shared style constant.
		return CollectionsHelper.createArrayList(STANDARD_PROFILE_STYLE);
	}

}
