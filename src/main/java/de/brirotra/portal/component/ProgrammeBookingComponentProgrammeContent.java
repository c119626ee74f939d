/*
 * Picks how the programme column of a booking component labels each programme offering, and gives
 * each choice a localized caption of its own. Callers pick a constant and call buildLabel, which
 * switches on that constant and passes the offering to one private helper. Each helper reads, in
 * the requested language, the programme point name or info, the offering description, or an
 * online-info LanguageString. The I18NString methods look up the constant's own caption in the
 * resource bundle named after ProgrammeBookingComponent. The key is this enum's simple name
 * followed by the constant name.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.util.StringHelper;

import jakarta.xml.bind.annotation.XmlEnum;

import java.lang.invoke.MethodHandles;
import java.util.Locale;
import java.util.Objects;

@XmlEnum(String.class)
public enum ProgrammeBookingComponentProgrammeContent implements I18NString {
	
	NAME,
	INFO,
	NAME_AND_INFO_BELOW,
	NAME_FOLLOWED_BY_OFFERING_DESCRIPTION,
	NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS,
	
	/**
	 * Shows programmePoint.onlineInfo
	 */
	PROGRAMME_POINT_ONLINE_INFO,
	
	/**
	 * Shows programmeOffering.onlineInfo
	 */
	OFFERING_ONLINE_INFO;
	
	
	public static final String BUNDLE_NAME = ProgrammeBookingComponent.class.getName();
	/**
	 * Evaluates to this enum's simple name plus a dot, taken from the class itself rather than a
	 * literal; for NAME the key becomes ProgrammeBookingComponentProgrammeContent.NAME.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	
	// - Build Label -----------------------------------------------------------------------------------------------
	
	/**
	 * Build label for a {@link ProgrammeOfferingCVO} object according to the current bookingComponentProgrammeContent.
	 *
	 * @param programmeOfferingCVO  the object for which the label shall be built
	 * @param language  language of the object label
	 */
	public String buildLabel(ProgrammeOfferingCVO programmeOfferingCVO, String language) {
		// Both checks throw NullPointerException before the switch runs; every helper except
		// buildOfferingOnlineInfo dereferences the programme point.
		Objects.requireNonNull(programmeOfferingCVO);
		Objects.requireNonNull(programmeOfferingCVO.getProgrammePointCVO());

		switch (this) {

			case NAME:
				return buildName(programmeOfferingCVO, language);


			case INFO:
				return buildInfo(programmeOfferingCVO, language);


			case NAME_AND_INFO_BELOW:
				return buildNameAndInfoBelow(programmeOfferingCVO, language);


			case NAME_FOLLOWED_BY_OFFERING_DESCRIPTION:
				return buildNameFollowedByOfferingDescription(programmeOfferingCVO, language);

			case NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS:
				return buildNameFollowedByOfferingDescriptionInBrackets(programmeOfferingCVO, language);

			case PROGRAMME_POINT_ONLINE_INFO:
				return buildProgrammePointOnlineInfo(programmeOfferingCVO, language);

			case OFFERING_ONLINE_INFO:
				return buildOfferingOnlineInfo(programmeOfferingCVO, language);
		}

		// No current constant reaches this line, because every case returns; the compiler still
		// needs a return after a switch statement.
		return "";
	}


	// - Helper Methods --------------------------------------------------------------------------------------------

	private String buildName(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = offeringCVO.getProgrammePointCVO().getPpName(language);
		return label;
	}


	private String buildInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = offeringCVO.getProgrammePointCVO().getPpInfo(language);
		return label;
	}


	/**
	 * Example: name "Gala" and info "Dinner" give "Gala\nDinner"; when the info is empty only
	 * "Gala" is returned, with no trailing line break.
	 */
	private String buildNameAndInfoBelow(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String ppInfo = offeringCVO.getProgrammePointCVO().getPpInfo(language);

		label.append(ppName);
		if ( StringHelper.isNotEmpty(ppInfo) ) {
			label.append("\n").append(ppInfo);
		}

		return label.toString();
	}


	/**
	 * The name comes from the programme point and the description from the offering; "Gala" and
	 * "VIP" give "Gala - VIP", and the separator is added only when the description is not empty.
	 */
	private String buildNameFollowedByOfferingDescription(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String offDesc = offeringCVO.getPoDesc(language);

		label.append(ppName);
		if ( StringHelper.isNotEmpty(offDesc) ) {
			label.append(" - ").append(offDesc);
		}

		return label.toString();
	}


	/**
	 * Same inputs as the variant above, but "Gala" and "VIP" give "Gala (VIP)"; an empty
	 * description leaves just "Gala", with no empty brackets.
	 */
	private String buildNameFollowedByOfferingDescriptionInBrackets(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String offDesc = offeringCVO.getPoDesc(language);

		label.append(ppName);
		if ( StringHelper.isNotEmpty(offDesc) ) {
			label.append(" (").append(offDesc).append(")");
		}

		return label.toString();
	}


	/**
	 * Returns "" when the programme point carries no online info; otherwise returns that
	 * LanguageString's text for the given language.
	 */
	private String buildProgrammePointOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		// onlineInfo is a LanguageString
		LanguageString onlineInfo = offeringCVO.getProgrammePointCVO().getProgrammePointVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}


	/**
	 * Works like buildProgrammePointOnlineInfo, but reads the online info of the offering itself
	 * instead of its programme point.
	 */
	private String buildOfferingOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		// onlineInfo is a LanguageString
		LanguageString onlineInfo = offeringCVO.getProgrammeOfferingVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}


	// - I18NString ------------------------------------------------------------------------------------------------

	private String getKey() {
		return KEY_PREFIX + name();
	}


	@Override
	public String getString() {
		// Passes this enum's class loader, so the bundle is looked up through the loader that
		// loaded this code.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns the localized caption, not the constant name; code that needs the stable
		// identifier must use name(), as getKey does.
		return getString();
	}

}
