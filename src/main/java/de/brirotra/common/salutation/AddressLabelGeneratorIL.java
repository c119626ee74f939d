/*
 * Formats the address part of Israeli labels and inherits the salutation handling from
 * AddressLabelGeneratorDefault. getInstance returns one lazily created instance. generateLowerPart
 * ignores the settings and calls the static generateLowerPartIL. That method writes the street,
 * then the postcode followed by the town on one line, both upper-cased with Hebrew locale rules.
 * The inherited appendCountryName then adds the country.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Default Label Generator for Israel
 *
 */
public class AddressLabelGeneratorIL extends AddressLabelGeneratorDefault {

    private static final long serialVersionUID = 1L;

    private static AddressLabelGeneratorIL instance = null;

    /**
     * Locale used for upper-casing postcode and town.
     */
    private static final Locale LOCALE = LocaleHelper.fromLanguage("he", "IL");

    private static final String[] COUNTRIES = new String[] {
            "IL"
    };


    public static AddressLabelGeneratorIL getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorIL();
        }
        return instance;
    }


    protected AddressLabelGeneratorIL() {
    }


    @Override
    public String[] getCountries() {
        return COUNTRIES;
    }


    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartIL(addressData);
    }

    public static String generateLowerPartIL(AddressData addressData)
    throws Exception {
        StringBuilder result = new StringBuilder();

        // 1st line: Street
        String street = addressData.getStreet();
        street = StringHelper.trim(street);
        if ( street != null ) {
            result.append(street);
        }

        String zip = addressData.getZip();
        zip = StringHelper.trim(zip);
        String city = addressData.getCity();
        city = StringHelper.trim(city);
        // A break separates the street from the second line only when both have content, so no
        // empty first or last line appears.
        if ( (zip != null || city != null) && result.length() > 0) {
            result.append("\n");
        }

        // 2nd line: Zip Code and City
        if ( zip != null ) {
            zip = zip.toUpperCase(LOCALE);
            result.append(zip);
        }
        if ( city != null ) {
            // The space is written only after a postcode, e.g. "6100101" and "tel aviv" give
            // "6100101 TEL AVIV".
            if (zip != null) {
                result.append(' ');
            }
            city = city.toUpperCase(LOCALE);
            result.append(city);
        }

        // The inherited appendCountryName adds the country after the town line.
        appendCountryName(result, addressData);

        return result.toString();
    }

}
