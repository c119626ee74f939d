/*
 * Turns a person or organisation and an address into a postal label by choosing a country-specific
 * generator for the destination country. getAddressLabel fills in missing settings, home country
 * and language from defaults, then finds the generator and passes it an AddressData together with
 * the settings. getGenerator uses the first generator whose country list contains the destination
 * and falls back to the default generator otherwise. The static ICountryNameProvider is shared by
 * all generators and has to be set through setCountryNameProvider before any label that looks up a
 * country name is built, or getCountryNameProvider throws.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.ICountryNameProvider;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.List;
import java.util.Locale;

public class AddressLabelGenerator {

	private static AddressLabelGenerator instance;

	/**
	 * Lazily created singleton; the constructor is private, so every caller uses this instance.
	 */
	public static AddressLabelGenerator getInstance() {
		if (instance == null) {
			instance = new AddressLabelGenerator();
		}
		return instance;
	}


	// Generators and helpers

	private static ICountryNameProvider countryNameProvider = null;

	/**
	 * Handles every destination country that none of the listed generators claims.
	 */
	private static final SingleCountryAddressLabelGenerator DEFAULT_GENERATOR = AddressLabelGeneratorDefault.getInstance();


	/**
	 * A private list of singleCountryAddressLabelGenerators.
	 */
	private static SingleCountryAddressLabelGenerator[] singleCountryAddressLabelGenerators = {
		AddressLabelGeneratorAR.getInstance(),
		AddressLabelGeneratorAU.getInstance(),
		AddressLabelGeneratorBE.getInstance(),
		AddressLabelGeneratorBG.getInstance(),
		AddressLabelGeneratorBR.getInstance(),
		AddressLabelGeneratorCA.getInstance(),
		AddressLabelGeneratorCN.getInstance(),
		AddressLabelGeneratorCZ.getInstance(),
		AddressLabelGeneratorDE.getInstance(),
		AddressLabelGeneratorDK.getInstance(),
		AddressLabelGeneratorEG.getInstance(),
		AddressLabelGeneratorES.getInstance(),
		AddressLabelGeneratorET.getInstance(),
		AddressLabelGeneratorFI.getInstance(),
		AddressLabelGeneratorFR.getInstance(),
                AddressLabelGeneratorFrenchAlt1.getInstance(),
		AddressLabelGeneratorFrenchAlt2.getInstance(),
		AddressLabelGeneratorGB.getInstance(),
		AddressLabelGeneratorGR.getInstance(),
		AddressLabelGeneratorHU.getInstance(),
		AddressLabelGeneratorID.getInstance(),
		AddressLabelGeneratorIE.getInstance(),
		AddressLabelGeneratorIL.getInstance(),
		AddressLabelGeneratorIN.getInstance(),
		AddressLabelGeneratorIT.getInstance(),
		AddressLabelGeneratorJP.getInstance(),
		AddressLabelGeneratorKR.getInstance(),
		AddressLabelGeneratorMA.getInstance(),
		AddressLabelGeneratorMG.getInstance(),
		AddressLabelGeneratorMX.getInstance(),
		AddressLabelGeneratorNG.getInstance(),
		AddressLabelGeneratorNL.getInstance(),
		AddressLabelGeneratorNO.getInstance(),
		AddressLabelGeneratorPL.getInstance(),
		AddressLabelGeneratorPT.getInstance(),
		AddressLabelGeneratorRO.getInstance(),
		AddressLabelGeneratorRU.getInstance(),
		AddressLabelGeneratorSA.getInstance(),
		AddressLabelGeneratorSE.getInstance(),
		AddressLabelGeneratorSG.getInstance(),
		AddressLabelGeneratorSN.getInstance(),
		AddressLabelGeneratorTH.getInstance(),
		AddressLabelGeneratorTR.getInstance(),
		AddressLabelGeneratorUA.getInstance(),
		AddressLabelGeneratorUS.getInstance(),
		AddressLabelGeneratorZA.getInstance(),
		AddressLabelGeneratorZW.getInstance()
	};

	/**
	 * Returns a new List of all known SingleCountryAddressLabelGenerator.
	 * @return See above.
	 */
	static List<SingleCountryAddressLabelGenerator> getSingleCountryAddressLabelGeneratorList() {
		// Lets package code work with the generators as a List instead of the private array.
		return CollectionsHelper.createArrayList(singleCountryAddressLabelGenerators);
	}


	private AddressLabelGenerator() {}



	public String getAddressLabel(
		Person mainPerson,
		Person secondPerson,
		Address address,
		String homeCountryPK,
		String countryLanguage,
		AddressLabelSettings settings
	) throws Exception {
		String label = null;

		// create default settings if necessary
		if (settings == null) {
			// A null settings argument is replaced with the defaults instead of being passed on to
			// the generator.
			settings = AddressLabelSettings.createDefault();
		}

		// take the parameters, or if null, the default Locale
		if (homeCountryPK == null) {
			homeCountryPK = Locale.getDefault().getCountry();
		}
		if (countryLanguage == null) {
			// The language is taken from the home country first, for example "AT" gives "de"; a
			// country that getLanguageByCountry does not know, such as "JP", falls back to the
			// default locale's language.
			countryLanguage = this.getLanguageByCountry(homeCountryPK);
			if (countryLanguage == null) {
				countryLanguage = Locale.getDefault().getLanguage();
			}
		}

		// Determine the country of the destination address.
		// If address has no country, then take the country of the sender.
		String destCountry = address.getCountryPK();
		// An address without a country is treated as a domestic address in the sender's country.
		if (destCountry == null) {
			destCountry = homeCountryPK;
		}

		// If homeCountryPK is null, then use the default Locale
		if (destCountry == null) {
			destCountry = Locale.getDefault().getCountry();
		}

		// Determine the generator for the destination country
		SingleCountryAddressLabelGenerator addressLabelGenerator = getGenerator(destCountry);

		// AddressData carries both the sender's home country and the language, which the
		// generators use to tell whether the address is international and to upper-case the
		// country name.
		AddressData addressData = new AddressData(
			mainPerson,
			secondPerson,
			address,
			homeCountryPK,
			countryLanguage
		);

		label = addressLabelGenerator.getAddressLabel(addressData, settings);

		// Removes leading and trailing whitespace and line breaks that a generator may leave
		// around the label.
		label = label.trim();

		return label;
	}


	/**
	 * The organisation name is stored as the last name of a new Profile with no second person, so
	 * organisations go through the same person-based label path.
	 */
	public String getAddressLabel(Organisation organisation, Address address, String homeCountryPK, String countryLanguage, AddressLabelSettings settings) throws Exception {
		// create default settings if necessary
		if (settings == null) {
			settings = AddressLabelSettings.createDefault();
		}

		// create person instance, put organisation as last name in and call getAddressLabel(...)
		Person person = new Profile();
		person.setLastName(organisation.getName());
		return getAddressLabel(person, null, address, homeCountryPK, countryLanguage, settings);
	}


	/**
	 * Array order decides which generator wins if two of them list the same country.
	 */
	protected static SingleCountryAddressLabelGenerator getGenerator( String destCountry ) {
		// Find the first SingleCountryAddressLabelGenerator instance
		// which supports the determined country.
		SingleCountryAddressLabelGenerator addressLabelGenerator = null;
		for (SingleCountryAddressLabelGenerator generator : singleCountryAddressLabelGenerators) {
			String[] countries = generator.getCountries();
			for (String country : countries) {
				// The match is case-sensitive, so "de" finds no generator and falls through to the
				// default generator.
				if (country.equals(destCountry)) {
					addressLabelGenerator = generator;
					break;
				}
			}
			// The inner break leaves only the country loop, so this check stops the scan over the
			// generators once a match is found.
			if (addressLabelGenerator != null) {
				break;
			}
		}
		if (addressLabelGenerator == null) {
			addressLabelGenerator = DEFAULT_GENERATOR;
		}
		return addressLabelGenerator;

	}


	protected static ICountryNameProvider getCountryNameProvider() {
		if (countryNameProvider == null) {
			// Any generator that needs a country name fails here until a provider has been
			// registered.
			throw new IllegalStateException("ICountryNameProvider is missing. Call AddressLabelGenerator.setCountryNameProvider(...) at application startup.");
		}
		return countryNameProvider;
	}


	public static void setCountryNameProvider(ICountryNameProvider countryNameProvider) {
		AddressLabelGenerator.countryNameProvider = countryNameProvider;
	}


	/**
	 * Get the main language of a country.
	 * This is an unofficial guess.
	 * In case of multi-language country code, choose the main language.
	 */
	public String getLanguageByCountry(String country) {
		// Returns null for a null or unlisted country, and the country codes are compared
		// case-sensitively.
		String language = null;

		if (country != null) {
			if (     country.equals("DE")
				  || country.equals("AT")
				  || country.equals("CH")
				  || country.equals("LU")
				  || country.equals("LI")
				 ) {
				// A multi-language country gets a single language, so "CH" gives "de".
				language = "de";
			}
			else if (  country.equals("GB")
	                || country.equals("US")
	                ) {
	            language = "en";
	        }
			else if (  country.equals("FR")
	                || country.equals("GF")
	                || country.equals("PF")
	                || country.equals("TF")
	                || country.equals("CI")
	                || country.equals("MG")
	                || country.equals("ML")
	                || country.equals("CF")
	                || country.equals("LB")
	                || country.equals("CG")
	                || country.equals("CD")
	                || country.equals("BE")
	                || country.equals("MA")
	                || country.equals("BJ")
	                || country.equals("SN")
	                || country.equals("VN")
	                || country.equals("ZW")
	                || country.equals("GA")
	                || country.equals("NE")
	                || country.equals("TN")
	                ) {
	            // "BE" is mapped to "fr" even though it is also a multi-language country.
	            language = "fr";
	        }
			else if (  country.equals("ES")
	                || country.equals("CU")
	                || country.equals("AR")
	                || country.equals("MX")
	                || country.equals("BO")
	                || country.equals("VE")
	                || country.equals("EC")
	                || country.equals("CL")
	                || country.equals("PA")
	                || country.equals("DO")
	                || country.equals("PR")
	                ) {
	            language = "es";
	        }
			else if (  country.equals("PT")
	                || country.equals("BR")
	                || country.equals("AO")
	                || country.equals("MZ")
	                || country.equals("GW")
	                ) {
	            language = "pt";
	        }
		}

		return language;
	}

}
