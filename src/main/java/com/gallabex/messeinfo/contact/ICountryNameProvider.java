package com.gallabex.messeinfo.contact;

/**
 * Gives the name of a country in a language, e.g. for the country line of address labels.
 */
public interface ICountryNameProvider {

	/**
	 * @param countryPK ISO 3166 alpha-2 country code, e.g. "DE"
	 * @param language ISO 639 language code, e.g. "de"
	 * @return the name of the country in the language, or null if the country is unknown
	 */
	String getCountryName(String countryPK, String language) throws Exception;

}
