/*
 * Formats the address part of labels for the two countries in COUNTRIES. It differs from the other
 * French variant only in putting the city before the postcode. generateLowerPart delegates to the
 * static generateLowerPartFrenchAlt2: the street comes first, then city and postcode on one line
 * upper-cased with French rules, then the country through the inherited appendCountryName.
 * getInstance returns one lazily created instance.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorFrenchAlt2 extends AddressLabelGeneratorFR {

    private static final long serialVersionUID = 1L;

    private static AddressLabelGeneratorFrenchAlt2 instance = null;

    private static final Locale LOCALE = Locale.FRENCH;

    // Für diese Länder muss der Generator 2 verwendet werden
    private static final String[] COUNTRIES = new String[] {
            "CD",
            "CG"
    };


    public static AddressLabelGeneratorFrenchAlt2 getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorFrenchAlt2();
        }
        return instance;
    }


    protected AddressLabelGeneratorFrenchAlt2() {
    }



    @Override
    public String[] getCountries() {
        // The static array is returned directly, so every caller shares the same object.
        return COUNTRIES;
    }

    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartFrenchAlt2(addressData, settings);
    }


    public static String generateLowerPartFrenchAlt2(AddressData addressData, AddressLabelSettings settings)
    throws Exception {
        StringBuilder result = new StringBuilder();

        // 1st line: Street
        String street = addressData.getStreet();
        street = StringHelper.trim(street);
        if ( street != null ) {
            result.append(street);
        }


        // 2nd line: City and Zip Code

        String zip = addressData.getZip();
        zip = StringHelper.trim(zip);
        String city = addressData.getCity();
        city = StringHelper.trim(city);
        // A break is only needed between a non-empty street line and a present city or postcode.
        // Without a street, the second line opens the label.
        if ( (city != null || zip != null)
           && result.length() > 0) {
            result.append("\n");
        }


        if (city != null) {
            city = city.toUpperCase(LOCALE);
            result.append(city);
        }
        if ( zip != null ) {
            zip = zip.toUpperCase(LOCALE);
           // The space is written only after a city, e.g. city "abc" and zip "12a" give "ABC 12A",
           // while a postcode alone has no leading space.
           if (city != null) {
               result.append(' ');
           }
            result.append(zip);
        }

        // The country line is appended by the inherited appendCountryName after the town line.
        appendCountryName(result, addressData);

        return result.toString();
    }

}
