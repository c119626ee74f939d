/*
 * Enumerates genders, each tied to a one-letter database key, and converts between those keys,
 * free-text words, localized labels and salutations. valueOfDbKey and isDbKey match keys exactly,
 * getMap builds a key-to-constant lookup, and toGender accepts many case-insensitive words. Labels
 * come from the resource bundle BUNDLE_NAME under keys built from the constant name. Salutations
 * are LanguageString tables built once in the static block: male and female cover ten languages,
 * the other three have a single "de" entry with empty text.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Locale;

public enum Gender implements I18NString {

	UNKNOWN("u"),
	MALE("m"),
	FEMALE("f"),
	DIVERSE("d"),
	ORGANIZATION("o");


	private static final LanguageString MALE_SALUTATION;
	private static final LanguageString MALE_SALUTATION_ABBREVIATION;

	private static final LanguageString FEMALE_SALUTATION;
	private static final LanguageString FEMALE_SALUTATION_ABBREVIATION;

	private static final LanguageString DIVERSE_SALUTATION;
	private static final LanguageString DIVERSE_SALUTATION_ABBREVIATION;

	private static final LanguageString ORGANIZATION_SALUTATION;
	private static final LanguageString ORGANIZATION_SALUTATION_ABBREVIATION;

	private static final LanguageString UNKNOWN_SALUTATION;
	private static final LanguageString UNKNOWN_SALUTATION_ABBREVIATION;

	static {
		// Each row pairs a language code with its text; the same ten codes are repeated in the
		// abbreviation and female tables.
		MALE_SALUTATION = new LanguageString(new String[][]{
			{ "de", "Herr" },
			{ "en", "Mister" },
			{ "fr", "Monsieur" },
			{ "es", "Señor" },
			{ "it", "Signore" },
			{ "pt", "Senhor" },
			{ "nl", "Mijnheer" },
			{ "no", "Herre" },
			{ "pl", "Pan" },
			{ "zh", "先生" }
		});

		MALE_SALUTATION_ABBREVIATION = new LanguageString(new String[][]{
			{ "de", "Hr." },
			{ "en", "Mr." },
			{ "fr", "M." },
			{ "es", "Sr." },
			{ "it", "Sig." },
			{ "pt", "Sr." },
			{ "nl", "M." },
			{ "no", "Hr." },
			{ "pl", "Pan" },
			{ "zh", "先生" }
		});

		FEMALE_SALUTATION = new LanguageString(new String[][]{
			{ "de", "Frau" },
			{ "en", "Miss" },
			{ "fr", "Madame" },
			{ "es", "Señora" },
			{ "it", "Signora" },
			{ "pt", "Senhora" },
			{ "nl", "Mevrouw" },
			{ "no", "Fru" },
			{ "pl", "Pani" },
			{ "zh", "小姐" }
		});

		FEMALE_SALUTATION_ABBREVIATION = new LanguageString(new String[][]{
			{ "de", "Fr." },
			{ "en", "Ms." },
			{ "fr", "Mme." },
			{ "es", "Sra." },
			{ "it", "Sig.ra" },
			{ "pt", "Srª" },
			{ "nl", "Mevr." },
			{ "no", "Fr." },
			{ "pl", "Pani" },
			{ "zh", "小姐" }
		});

		// Diverse, organization and unknown get an empty German text, so a German salutation for
		// them adds no words.
		DIVERSE_SALUTATION = new LanguageString(new String[][]{
			{ "de", "" }
		});

		DIVERSE_SALUTATION_ABBREVIATION = new LanguageString(new String[][]{
			{ "de", "" }
		});

		ORGANIZATION_SALUTATION = new LanguageString(new String[][]{
			{ "de", "" }
		});

		ORGANIZATION_SALUTATION_ABBREVIATION = new LanguageString(new String[][]{
			{ "de", "" }
		});

		UNKNOWN_SALUTATION = new LanguageString(new String[][]{
			{ "de", "" }
		});

		UNKNOWN_SALUTATION_ABBREVIATION = new LanguageString(new String[][]{
			{ "de", "" }
		});
	}

	private String dbKey;

	/**
	 * The key is what is stored in the database column, separate from name() and from the
	 * localized label.
	 */
	private Gender(String dbKey) {
		this.dbKey = dbKey;
	}


	public String getDbKey() {
		return dbKey;
	}


	/**
	 * Order follows declaration order, so the result is {"u", "m", "f", "d", "o"}.
	 */
	public static String[] getDbKeyArray() {
		String[] dbKeyArray = new String[Gender.values().length];

		int i = 0;
		for (Gender gender : Gender.values()) {
			dbKeyArray[i++] = gender.getDbKey();
		}

		return dbKeyArray;
	}


	/**
	 * Exact, case-sensitive test: "m" gives true, "M" and null give false; same outcome as
	 * valueOfDbKey(dbKey) != null.
	 */
	public static boolean isDbKey(String dbKey) {
		if (
			dbKey == null ||
			! (
				dbKey.equals(UNKNOWN.getDbKey()) ||
				dbKey.equals(MALE.getDbKey()) ||
				dbKey.equals(FEMALE.getDbKey()) ||
				dbKey.equals(DIVERSE.getDbKey()) ||
				dbKey.equals(ORGANIZATION.getDbKey())
			)
		) {
			return false;
		}
		else {
			return true;
		}
	}


	/**
	 * Unlike the built-in valueOf, an unknown or null key returns null instead of throwing.
	 */
	public static Gender valueOfDbKey(String s) {
		if (s != null) {
			for (Gender gender : values()) {
				if (s.equals(gender.getDbKey())) {
					return gender;
				}
			}
		}
		return null;
	}


	// **************************************************************************
	// * TO_STRING
	// *

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * Evaluates to "Gender.", so the bundle key for FEMALE is "Gender.FEMALE".
	 */
	private final static String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
	}


	/**
	 * The enum's own class loader is passed so the bundle is looked up where this class was
	 * loaded.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			this.getClass().getClassLoader()
		);
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			locale,
			this.getClass().getClassLoader()
		);
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			language,
			this.getClass().getClassLoader()
		);
	}


	/**
	 * Returns the localized label, so the text depends on the default locale; use name() or
	 * getDbKey() when a stable value is needed.
	 */
	@Override
	public String toString() {
		return getString();
	}


	// **************************************************************************
	// * UTIL
	// *

	public static Gender toGender(String genderWord) {
		// Stays null when the word matches none of the groups below, e.g. "xyz".
		Gender gender = null;

		// trim the input String if it is not null
		if (genderWord != null) {
			// Trimming first lets " Herr " match "Herr" and turns a blank string into an empty
			// one.
			genderWord = genderWord.trim();
		}

		// empty or unbekannt
		if (
			StringHelper.isEmpty(genderWord) ||
			genderWord.equalsIgnoreCase(Gender.UNKNOWN.getDbKey()) ||
			genderWord.equalsIgnoreCase("unbekannt") ||
			genderWord.equalsIgnoreCase("unknown") ||
			genderWord.equalsIgnoreCase("none") ||
			genderWord.equalsIgnoreCase("undefined")
		) {
			// The empty check comes first so the equalsIgnoreCase calls are only reached when it
			// is false; empty input maps to UNKNOWN, not null.
			gender = Gender.UNKNOWN;
		}
		// male
		else if (
			genderWord.equalsIgnoreCase(Gender.MALE.getDbKey()) ||
			genderWord.equalsIgnoreCase("male") ||
			genderWord.equalsIgnoreCase("männlich") ||
			genderWord.equalsIgnoreCase("Herr") ||
			genderWord.equalsIgnoreCase("Herrn") ||
			genderWord.equalsIgnoreCase("Hr") ||
			genderWord.equalsIgnoreCase("Hr.") ||
			genderWord.equalsIgnoreCase("Mr") ||
			genderWord.equalsIgnoreCase("Mr.")
		) {
			gender = Gender.MALE;
		}
		// female
		else if (
			genderWord.equalsIgnoreCase(Gender.FEMALE.getDbKey()) ||
			genderWord.equalsIgnoreCase("female") ||
			genderWord.equalsIgnoreCase("weiblich") ||
			genderWord.equalsIgnoreCase("w") ||
			genderWord.equalsIgnoreCase("Frau") ||
			genderWord.equalsIgnoreCase("Fr") ||
			genderWord.equalsIgnoreCase("Fr.") ||
			genderWord.equalsIgnoreCase("Ms") ||
			genderWord.equalsIgnoreCase("Ms.") ||
			genderWord.equalsIgnoreCase("Mrs") ||
			genderWord.equalsIgnoreCase("Mrs.")
		) {
			// "w" is accepted here besides the key "f", so both letters give FEMALE.
			gender = Gender.FEMALE;
		}
		// diverse
		else if (
			genderWord.equalsIgnoreCase(Gender.DIVERSE.getDbKey()) ||
			genderWord.equalsIgnoreCase("divers") ||
			genderWord.equalsIgnoreCase("diverse") ||
			genderWord.equalsIgnoreCase("inter") ||
			genderWord.equalsIgnoreCase("Mx") ||
			genderWord.equalsIgnoreCase("Mx.")
		) {
			// "Mx" with or without the dot gives DIVERSE; groups are tested in order and the first
			// match wins.
			gender = Gender.DIVERSE;
		}
		// organization
		else if (
			genderWord.equalsIgnoreCase(Gender.ORGANIZATION.getDbKey()) ||
			genderWord.equalsIgnoreCase("Firma") ||
			genderWord.equalsIgnoreCase("Organization") ||
			genderWord.equalsIgnoreCase("Organisation") ||
			genderWord.equalsIgnoreCase("Company")
		) {
			gender = Gender.ORGANIZATION;
		}
		return gender;
	}


	/**
	 * Builds a new map on each call with five entries keyed by dbKey, e.g. "o" maps to
	 * ORGANIZATION.
	 */
	public static HashMap<String, Gender> getMap() {
		HashMap<String, Gender> map = MapHelper.createHashMap(Gender.values().length);

		for (Gender gender : Gender.values()) {
			map.put(gender.getDbKey(), gender);
		}

		return map;
	}


	/**
	 * The default branch is not reached with the five current constants; a new constant without
	 * its own case throws here.
	 */
	public LanguageString getGenderAsSalutation() {
		LanguageString salutation = null;
		switch (this) {
			case UNKNOWN:
				salutation = UNKNOWN_SALUTATION;
				break;
			case MALE:
				salutation = MALE_SALUTATION;
				break;
			case FEMALE:
				salutation = FEMALE_SALUTATION;
				break;
			case DIVERSE:
				salutation = DIVERSE_SALUTATION;
				break;
			case ORGANIZATION:
				salutation = ORGANIZATION_SALUTATION;
				break;
			default:
				throw new RuntimeException("Gender value " + this + " not handled in Gender.getGenderAsSalutation().");
		}
		return salutation;
	}

	/**
	 * Resolves the chosen table for one language code through LanguageString.getString.
	 */
	public String getGenderAsSalutation(String language) {
		return getGenderAsSalutation().getString(language);
	}


	/**
	 * Same switch as getGenderAsSalutation but selects the abbreviation tables, e.g. MALE gives
	 * "Mr." for "en".
	 */
	public LanguageString getGenderAsSalutationAbbreviation() {
		LanguageString salutationAbbreviation = null;
		switch (this) {
			case UNKNOWN:
				salutationAbbreviation = UNKNOWN_SALUTATION_ABBREVIATION;
				break;
			case MALE:
				salutationAbbreviation = MALE_SALUTATION_ABBREVIATION;
				break;
			case FEMALE:
				salutationAbbreviation = FEMALE_SALUTATION_ABBREVIATION;
				break;
			case DIVERSE:
				salutationAbbreviation = DIVERSE_SALUTATION_ABBREVIATION;
				break;
			case ORGANIZATION:
				salutationAbbreviation = ORGANIZATION_SALUTATION_ABBREVIATION;
				break;
			default:
				throw new RuntimeException("Gender value " + this + " not handled in Gender.getGenderAsSalutationAbbreviation().");
		}
		return salutationAbbreviation;
	}

	public String getGenderAsSalutationAbbreviation(String language) {
		return getGenderAsSalutationAbbreviation().getString(language);
	}

}
