/*
 * Formats the address part of Irish labels and inherits the English salutation logic of
 * AddressLabelGeneratorGB. getInstance returns one lazily created instance. generateLowerPart
 * ignores the settings and calls the static generateLowerPartIE. It writes the street, then city
 * and postcode as entered on one line. Unlike the British version, it always adds the county,
 * upper-cased, as a further line when present, and the inherited appendCountryName comes last.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Generator for Ireland
 */
public class AddressLabelGeneratorIE extends AddressLabelGeneratorGB {

    private static final long serialVersionUID = 1L;

    private static AddressLabelGeneratorIE instance = null;

    /**
     * Separate from the parent's private LOCALE, used here only to upper-case the county.
     */
    private static final Locale LOCALE = LocaleHelper.fromLanguage("en", "IE");

    private static final String[] COUNTRIES = new String[] { "IE" };


    public static AddressLabelGeneratorIE getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorIE();
        }
        return instance;
    }


    protected AddressLabelGeneratorIE() {
    }


    @Override
    public String[] getCountries() {
        return COUNTRIES;
    }


    @Override
    public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
        return generateLowerPartIE(addressData);
    }

    public static String generateLowerPartIE(AddressData addressData) throws Exception {
        StringBuilder result = new StringBuilder();

        // 1st line: Street
        String street = addressData.getStreet();
        street = StringHelper.trim(street);
        if ( street != null ) {
            result.append(street);
        }


        String city = addressData.getCity();
        city = StringHelper.trim(city);

        String zip = addressData.getZip();
        zip = StringHelper.trim(zip);

        // A break is written only between a non-empty street line and a following city or
        // postcode.
        if ( (city != null || zip != null) && result.length() > 0) {
            result.append("\n");
        }

        // 2nd line: City and Zip Code
        if ( city != null ) {
            result.append(city);
        }
        if ( zip != null ) {
            // City and postcode keep their case; a space is written only when both are present,
            // e.g. "Dublin 2".
            if (city != null) {
                result.append(' ');
            }
            result.append(zip);
        }

        // 3rd line: County
        String state = addressData.getState();
        state = StringHelper.trim(state);
        // The county is written regardless of city and postcode, and its break depends only on
        // whether anything was printed before.
        if (state != null) {
            if (result.length() > 0) {
                result.append("\n");
            }
            state = state.toUpperCase(LOCALE);
            result.append(state);
        }


        // The country is added last by the inherited appendCountryName.
        appendCountryName(result, addressData);

        return result.toString();
    }

}
