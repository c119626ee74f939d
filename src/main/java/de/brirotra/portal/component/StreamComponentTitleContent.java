/*
 * Picks which text of a programme point becomes a stream component's title, and supplies a
 * localized name for each choice. buildLabel switches on the constant and hands off to one private
 * builder, which reads the name, the info, both, or the online info in the requested language. The
 * constant's own label comes from the resource bundle named after StreamComponent, under a key
 * built from this enum's simple name and the constant name. toString returns that label in the
 * default locale.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.util.StringHelper;

import jakarta.xml.bind.annotation.XmlEnum;

import java.lang.invoke.MethodHandles;
import java.util.Locale;
import java.util.Objects;

@XmlEnum(String.class)
public enum StreamComponentTitleContent implements I18NString {

	NAME,
	INFO,
	NAME_AND_INFO_BELOW,
	ONLINE_INFO,
	;

	/**
	 * The bundle is named after StreamComponent, so these keys must be present in that component's
	 * bundle.
	 */
	public static final String BUNDLE_NAME = StreamComponent.class.getName();

	// will be "StreamComponentTitleContent."
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	// ---------- Business Methods ----------

	public String buildLabel(ProgrammePointCVO programmePoint, String language) {
		// A null programme point throws NullPointerException here, before any builder runs.
		Objects.requireNonNull(programmePoint);

		String label = "";

		switch (this) {
			case NAME:
				label = buildName(programmePoint, language);
				break;

			case INFO:
				label = buildInfo(programmePoint, language);
				break;

			case NAME_AND_INFO_BELOW:
				label = buildNameAndInfoBelow(programmePoint, language);
				break;

			case ONLINE_INFO:
				label = buildOnlineInfo(programmePoint, language);
				break;

			// Reached only by a constant that has no case, which then gets the empty string from
			// above.
			default:
				break;
		}

		return label;
	}


	private String buildName(ProgrammePointCVO programmePoint, String language) {
		return programmePoint.getPpName(language);
	}

	private String buildInfo(ProgrammePointCVO programmePoint, String language) {
		return programmePoint.getPpInfo(language);
	}

	private String buildNameAndInfoBelow(ProgrammePointCVO programmePoint, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = programmePoint.getPpName(language);
		String ppInfo = programmePoint.getPpInfo(language);

		// append ppName
		label.append(ppName);

		// append ppInfo
		if (StringHelper.isNotEmpty(ppInfo)) {
			// The newline and info are added only when the info is non-empty, so a point without
			// info gives just the name and no trailing line break.
			label.append( "\n" ).append(ppInfo);
		}

		return label.toString();
	}

	private String buildOnlineInfo(ProgrammePointCVO programmePoint, String language) {
		String label = "";

		// A point with no online info gives the empty string rather than null.
		LanguageString onlineInfo = programmePoint.getProgrammePointVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}

		return label;
	}


	/**
	 * For example, ONLINE_INFO gives the key "StreamComponentTitleContent.ONLINE_INFO".
	 */
	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}
