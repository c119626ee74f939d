/*
 * Formats the address part of Greek labels and inherits the salutation handling from
 * AddressLabelGeneratorDefault. getInstance hands out one lazily created instance.
 * generateLowerPart ignores the settings and calls the static generateLowerPartGR, which writes
 * the street, then the postcode and the upper-cased town on one line. A five-digit numeric
 * postcode is split after its third digit, and the inherited appendCountryName adds the country.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Default Label Generator for Greece
 *
 */
public class AddressLabelGeneratorGR extends AddressLabelGeneratorDefault {

    private static final long serialVersionUID = 1L;

    private static AddressLabelGeneratorGR instance = null;

    /**
     * Greek locale so that toUpperCase applies Greek case rules to town names.
     */
    private static final Locale LOCALE = LocaleHelper.fromLanguage("el", "GR");

    private static final String[] COUNTRIES = new String[] {
            "GR"
    };


    public static AddressLabelGeneratorGR getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorGR();
        }
        return instance;
    }


    protected AddressLabelGeneratorGR() {
    }


    @Override
    public String[] getCountries() {
        return COUNTRIES;
    }


    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartGR(addressData);
    }

    public static String generateLowerPartGR(AddressData addressData)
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
        // A break is written only between a non-empty street line and a following postcode or
        // town.
        if ( (zip != null || city != null) && result.length() > 0) {
            result.append("\n");
        }

        // 2nd line: Zip Code and City
        if (zip != null) {
            // Only exactly five digits are split, e.g. "10431" becomes "104 31". "1043", "104 31"
            // or codes with letters are written as given, and the postcode is never upper-cased.
            if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
                int pos = 3;
                result.append(zip.substring(0, pos));
                result.append(' ');
                result.append(zip.substring(pos));
            }
            else {
                result.append(zip);
            }
        }
        if ( city != null ) {
            // The space only separates the town from a printed postcode, so a town alone starts
            // the line.
            if (zip != null) {
                result.append(' ');
            }
            city = city.toUpperCase(LOCALE);
            result.append(city);
        }

        // The country comes from the inherited appendCountryName, after the postcode and town
        // line.
        appendCountryName(result, addressData);

        return result.toString();
    }


}
