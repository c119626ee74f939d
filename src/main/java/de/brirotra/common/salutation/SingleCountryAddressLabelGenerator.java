package de.brirotra.common.salutation;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.io.Serializable;

/**
 * Implementations are Serializable, so any state they hold must be serializable too. Each one
 * serves only the countries from getCountries.
 */
public
interface SingleCountryAddressLabelGenerator extends Serializable {

	/**
	 * Returns an array including the country ISO codes that are served by this generator.
	 *
	 * @return the supported country ISO codes
	 */
	String[] getCountries();

	/**
	 * Returns the address label for the address data provided.
	 *
	 * @return String the address label
	 */
	String getAddressLabel(AddressData addressData, AddressLabelSettings addressLabelSettings) throws Exception;
}
