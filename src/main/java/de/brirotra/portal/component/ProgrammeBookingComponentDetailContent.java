/*
 * Selects which text of a programme offering to show and provides a localized name for each
 * choice. buildLabel checks that the offering and its programme point are non-null, then switches
 * on the constant to a private builder. The builders read the programme point's info, its meeting
 * point, both together, the offering description, or the online-info LanguageString of either the
 * point or the offering. Names come from a bundle named after the fully qualified
 * ProgrammeBookingComponent class, under the key "ProgrammeBookingComponentDetailContent." plus
 * the constant name. @XmlEnum(String.class) maps the constants to strings in XML.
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
public enum ProgrammeBookingComponentDetailContent implements I18NString {

	INFO,
	MEETING_POINT,
	INFO_AND_MEETING_POINT_BELOW,
	OFFERING_DESCRIPTION,
	PROGRAMME_POINT_ONLINE_INFO,
	OFFERING_ONLINE_INFO, ;

	public static final String BUNDLE_NAME = ProgrammeBookingComponent.class.getName();
	private final static String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	/**
	 * Gets the label for the given {@link ProgrammeOfferingCVO} and language.
	 *
	 * @param programmeOfferingCVO  Must not be <code>null</code>.
	 * @param language  Must not be <code>null</code>
	 * @throws NullPointerException  If {@link ProgrammeOfferingCVO#getProgrammePointCVO()} is <code>null</code>.
	 */
	public String buildLabel(ProgrammeOfferingCVO programmeOfferingCVO, String language) {
		// Both checks run for every constant, so even OFFERING_DESCRIPTION fails when the
		// programme point is missing; language is not checked here.
		Objects.requireNonNull(programmeOfferingCVO);
		Objects.requireNonNull(programmeOfferingCVO.getProgrammePointCVO());

		switch (this) {
			case INFO:
				return buildInfo(programmeOfferingCVO, language);
			case MEETING_POINT:
				return buildMeetingPoint(programmeOfferingCVO, language);
			case INFO_AND_MEETING_POINT_BELOW:
				return buildInfoAndMeetingPointBelow(programmeOfferingCVO, language);
			case OFFERING_DESCRIPTION:
				return buildOfferingDescription(programmeOfferingCVO, language);
			case PROGRAMME_POINT_ONLINE_INFO:
				return buildProgrammePointOnlineInfo(programmeOfferingCVO, language);
			case OFFERING_ONLINE_INFO:
				return buildOfferingOnlineInfo(programmeOfferingCVO, language);
			// This branch is reached only by a constant that has no case above, and it yields an
			// empty string.
			default:
				return "";
		}
	}


	private String buildInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpInfo(language);
	}


	private String buildMeetingPoint(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpMeetingPoint(language);
	}


	/**
	 * Example: info "Tour" and meeting point "Gate 3" give "Tour\nGate 3". A null or empty info
	 * gives just "Gate 3". An empty or null meeting point gives just "Tour".
	 */
	private String buildInfoAndMeetingPointBelow(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppInfo = offeringCVO.getProgrammePointCVO().getPpInfo(language);
		String ppMeetingPoint = offeringCVO.getProgrammePointCVO().getPpMeetingPoint(language);

		if (ppInfo != null) {
			label.append(ppInfo);
		}

		if (StringHelper.isNotEmpty(ppMeetingPoint)) {
			// The newline is added only after non-empty info, so the result never starts with a
			// blank line.
			if (label.length() > 0) {
				label.append("\n");
			}
			label.append(ppMeetingPoint);
		}

		return label.toString();
	}


	private String buildOfferingDescription(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getPoDesc(language);
	}

	/**
	 * Returns "" when the point has no online info; getProgrammePointVO() is assumed non-null.
	 */
	private String buildProgrammePointOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";
		LanguageString onlineInfo = offeringCVO.getProgrammePointCVO().getProgrammePointVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}

	private String buildOfferingOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";
		// getProgrammeOfferingVO() is assumed non-null; a missing online info yields "".
		LanguageString onlineInfo = offeringCVO.getProgrammeOfferingVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}


	private String getKey() {
		return KEY_PREFIX + name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			this.getClass().getClassLoader()
			);
	}


	@Override
	public String getString(Locale language) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			language,
			this.getClass().getClassLoader()
			);
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			language,
			this.getClass().getClassLoader()
			);
	}


	@Override
	public String toString() {
		return getString();
	}

}
