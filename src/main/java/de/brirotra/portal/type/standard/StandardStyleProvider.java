/*
 * Supplies the standard, classic and french registration styles for the standard portal type. Each
 * PortalStyle pairs an id with English and German names and descriptions, this provider class, a
 * LESS template file name and the composite class name given as a string. getPortalStyles returns
 * the three constants in a fixed order.
 */
package de.brirotra.portal.type.standard;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class StandardStyleProvider implements StyleProvider {

	private static final String STANDARD_STYLE_TEMPLATE_FILE = "standard.less";
	private static final String CLASSIC_STYLE_TEMPLATE_FILE = "classic.less";
	private static final String FRENCH_STYLE_TEMPLATE_FILE = "french.less";

	/**
	 * The composite is named by string, so a moved or renamed composite class only fails when
	 * something resolves that name.
	 */
	public static final PortalStyle STANDARD_STYLE = new PortalStyle(
		"standard.registration.standard",
		new LanguageString("en", "Standard")
			.put("de", "Standard"),
		new LanguageString("en", "Standard Style")
			.put("de", "Standard-Style"),
		StandardStyleProvider.class,
		STANDARD_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.StandardStyleComposite"
	);

	public static final PortalStyle CLASSIC_STYLE = new PortalStyle(
		"standard.registration.classic",
		new LanguageString("en", "Classic")
			.put("de", "Klassisch"),
		new LanguageString("en", "Classic Style")
			.put("de", "Klassisches Stil"),
		StandardStyleProvider.class,
		CLASSIC_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.StandardStyleComposite"
	);

	public static final PortalStyle FRENCH_STYLE = new PortalStyle(
		"standard.registration.french",
		new LanguageString("en", "French")
			.put("de", "Französisch"),
		new LanguageString("en", "French Style")
			.put("de", "Französisches Stil"),
		StandardStyleProvider.class,
		FRENCH_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.StandardStyleComposite"
	);


	@Override
	public List<PortalStyle> getPortalStyles() {
		// Creates a fresh list each time, ordered standard, classic, french, which callers may
		// modify without affecting the constants.
		return CollectionsHelper.createArrayList(STANDARD_STYLE, CLASSIC_STYLE, FRENCH_STYLE);
	}

}
