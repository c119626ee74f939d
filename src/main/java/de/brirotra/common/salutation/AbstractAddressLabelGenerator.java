package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * An abstract AddressLabelGenerator for a single country.
 * This class contains some convenience methods.
 *
 */
public abstract class AbstractAddressLabelGenerator
implements SingleCountryAddressLabelGenerator
{
	private static final long serialVersionUID = 1L;

	// Calls through to the shared ICountryNameProvider.getCountryName(String, String)
	public static String getCountryName(final String countryPK, final String language) throws Exception {
		// Throws IllegalStateException if no provider was registered through
		// AddressLabelGenerator.setCountryNameProvider().
		return AddressLabelGenerator.getCountryNameProvider().getCountryName(countryPK, language);
	}

	/**
	 * Calls through to the shared ICountryNameProvider.getCountryName(String, String).
	 * @param countryPK A country ISO 3166 alpha2 country code, e.g. "DE".
	 * @param language A ISO 639 language e.g. "de". If language is null, use the default Locale.
	 * @param homeCountryPK The country in which the address is or the country where the sender sits.
	 * @return Returns the country in upper case according to the language locale of the receiver.
	 */
	public static String getCountryNameUpperCase(
		final String countryPK, final String language, final String homeCountryPK
	) throws Exception {
		// Upper-casing depends on the locale, so the receiver's language is used. Language "de"
		// with home country "CH" gives locale de_CH; with no language, the default Locale is used.
		String countryName = AddressLabelGenerator.getCountryNameProvider().getCountryName(countryPK, language);
		if (countryName != null) {
			Locale locale = null;

			if (language != null && homeCountryPK != null) {
				locale = LocaleHelper.fromLanguage(language, homeCountryPK);
			} else if (language != null) {
				locale = LocaleHelper.fromLanguage(language);
			} else {
				locale = Locale.getDefault();
			}

			countryName = countryName.toUpperCase(locale);
		}
		return countryName;
	}

	/**
	 * Appends the country name in the language locale of the receiver, if the address is international.
	 * homeCountryPK is used as the country part of the Locale for the upper case conversion.
	 * If the country language is null, then the default Locale is used.
	 * @param sb The StringBuilder to which to append.
	 * @param addressData The address data.
	 * @param separator Optional object that is used as separator before the country name. If null is passed,
	 *                  no separator is printed.
	 */
	public static void appendCountryName(
		final StringBuilder sb, final AddressData addressData, final String separator
	) throws Exception {
		// Domestic addresses get no country line.
		if (addressData.isInternational()) {
			final String country = getCountryNameUpperCase(
				addressData.getCountryPK(),
				addressData.getCountryLanguage(),
				addressData.getHomeCountryPK()
			);
			if (StringHelper.isNotEmpty(country)) {
				// add separator if separator is unequal to null and sb is already not empty
				if (separator != null && sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(country);
			}
		}
	}

	/**
	 * The default separator puts the country on its own line.
	 */
	public static void appendCountryName(final StringBuilder sb, final AddressData addressData) throws Exception {
		appendCountryName(sb, addressData, "\n");
	}

}
