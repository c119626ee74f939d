/*
 * Builds the address part of labels for the French-speaking countries in COUNTRIES and inherits
 * everything else from AddressLabelGeneratorFR. getInstance hands out one lazily created instance.
 * generateLowerPart forwards to the static generateLowerPartFrenchAlt1, which writes the street,
 * then a line with the postcode before the city, both upper-cased with French case rules. The
 * inherited appendCountryName then adds the country.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorFrenchAlt1 extends AddressLabelGeneratorFR {

    private static final long serialVersionUID = 1L;

    /**
     * Set on the first getInstance call and returned unchanged on every later call.
     */
    private static AddressLabelGeneratorFrenchAlt1 instance = null;

    private static final Locale LOCALE = Locale.FRENCH;

    // Für diese Länder muss der Generator 1 verwendet werden
    private static final String[] COUNTRIES = new String[] {
            "BJ",
            "CF",
            "CI",
            "GA",
            "LU",
            "ML",
            "NE",
            "TN",
            "ZW"
    };


    public static AddressLabelGeneratorFrenchAlt1 getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorFrenchAlt1();
        }
        return instance;
    }


    protected AddressLabelGeneratorFrenchAlt1() {
    }



    @Override
    public String[] getCountries() {
        // Hands out the shared static array itself, not a copy.
        return COUNTRIES;
    }

    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartFrenchAlt1(addressData, settings);
    }


    public static String generateLowerPartFrenchAlt1(AddressData addressData, AddressLabelSettings settings)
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
        // The break is written only when a second line follows and the street line has content. So
        // the label never starts with an empty line, and a street-only address gets no trailing
        // break.
        if ( (zip != null || city != null)
          && result.length() > 0)
        {
            result.append("\n");
        }

        // 2nd line: Zip Code and City
        if (zip != null) {
            zip = zip.toUpperCase(LOCALE);
            result.append(zip);
        }
        if ( city != null ) {
            city = city.toUpperCase(LOCALE);
            // A space goes between the two parts only when both exist, e.g. zip "75001" and city
            // "paris" give "75001 PARIS", while a city alone gives just "PARIS".
            if (zip != null) {
                result.append(' ');
            }
            result.append(city);
        }

        // The country is left to the inherited appendCountryName, which receives the builder with
        // street and town lines already in it.
        appendCountryName(result, addressData);

        return result.toString();
    }

}
