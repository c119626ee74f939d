/*
 * Indexes a collection of Country entities by id once, when constructed, and answers name lookups
 * from that map for address labels. Later changes to the passed collection are not seen, because
 * lookups read only the map.
 */
package de.brirotra.common;

import com.gallabex.messeinfo.contact.ICountryNameProvider;
import com.gallabex.util.MapHelper;

import java.util.Collection;
import java.util.Map;

/**
 * Country names from the library's own country data: a list of {@link Country} entities (e.g. all
 * rows of the table COUNTRY), looked up by id.
 * <p>
 * The program creates it once and hands it to the address label generator before labels are
 * made: {@code AddressLabelGenerator.setCountryNameProvider(new CountryNameProvider(countries))}.
 */
public class CountryNameProvider implements ICountryNameProvider {

	private final Map<String, Country> countryMap;


	public CountryNameProvider(Collection<Country> countries) {
		// The map is sized from the collection. A null collection throws NullPointerException
		// here.
		countryMap = MapHelper.createHashMap(countries.size());
		for (Country country : countries) {
			// Map.put replaces an earlier entry, so with duplicate ids the country that comes last
			// in iteration order wins.
			countryMap.put(country.getId(), country);
		}
	}


	/**
	 * The name of the country in the language or, if it has none there, in English or any other
	 * language, so that a label keeps its country line; null if the country is not in the list.
	 */
	@Override
	public String getCountryName(String countryPK, String language) {
		Country country = countryMap.get(countryPK);
		// An id that is not in the map and a country without a name both give null. The lookup
		// therefore never reaches getString with a null name.
		if (country == null || country.getName() == null) {
			return null;
		}
		return country.getName().getString(language, false);
	}

}
