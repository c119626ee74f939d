/*
 * Formats the address part of Hungarian labels and inherits the salutation handling from
 * AddressLabelGeneratorDefault. getInstance returns one lazily created instance. generateLowerPart
 * ignores the settings and calls the static generateLowerPartHU. That method writes city, street
 * and postcode each on its own line, in that order, as entered apart from trimming, and then lets
 * the inherited appendCountryName add the country.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Generator for Hungary
 *
 */
public class AddressLabelGeneratorHU extends AddressLabelGeneratorDefault {

    private static final long serialVersionUID = 1L;

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static AddressLabelGeneratorHU instance = null;

    private static final String[] COUNTRIES = new String[] {
            "HU"
    };


    public static AddressLabelGeneratorHU getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorHU();
        }
        return instance;
    }


    protected AddressLabelGeneratorHU() {
    }


    @Override
    public String[] getCountries() {
        return COUNTRIES;
    }


    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartHU(addressData);
    }

    public static String generateLowerPartHU(AddressData addressData)
    throws Exception {
        StringBuilder result = new StringBuilder();

        String city = addressData.getCity();
        city = StringHelper.trim(city);
        // The builder is still empty here, so this check never adds a break before the city.
        if ( city != null ) {
            if (result.length() > 0) {
                result.append("\n");
            }
            result.append(city);
        }

        String street = addressData.getStreet();
        street = StringHelper.trim(street);
        // Unlike most generators here, the street follows the city, e.g. "Budapest", then "Fő utca
        // 1", then "1011".
        if ( street != null ) {
            if (result.length() > 0) {
                result.append("\n");
            }
            result.append(street);
        }

        String zip = addressData.getZip();
        zip = StringHelper.trim(zip);
        // The postcode gets its own last line and, unlike other generators, is not upper-cased or
        // reformatted.
        if ( zip != null ) {
            if (result.length() > 0) {
                result.append("\n");
            }
            result.append(zip);
        }

        // The country follows the postcode via the inherited appendCountryName.
        appendCountryName(result, addressData);

        return result.toString();
    }

}
