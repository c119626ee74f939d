package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Generator for China.
 */
public class AddressLabelGeneratorCN extends AbstractAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorCN instance = null;


	public static AddressLabelGeneratorCN getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorCN();
		}
		return instance;
	}

	protected AddressLabelGeneratorCN() {
	}


	private static final String[] COUNTRIES = {"CN"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	/**
	 * Picks the Chinese layout when the street has more CJK than Latin characters. When the street
	 * is empty, the family name decides instead. Otherwise the default Latin layout is used.
	 */
	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {

		String addressLabel = null;

		// Chinese address labels (in Chinese language) can only be generated if the actual
		// address data is in Chinese characters (= comprised of CJK characters = more CJK
		// characters than latin)

		// In order to identify, if we deal with a Chinese address, we check the contents
		// of the attached persons family name and / or and the address' street attribute.
		// For this check, we simply search the respective contents for CJK characters.
		// If CJK characters dominate, we will generate the Chinese variant of the label.
		// If there are more latin characters, we will generate the latin variant of the address label.

		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Stays empty when there is no person, so the family-name check still gets a value.
		String lastName = "";
		if (addressData.getPerson() != null) {
			lastName = addressData.getPerson().getLastName();
		}

		// Determine, if to generate a Chinese or latin address label.
		boolean isMoreChinese;

		if (StringHelper.isNotEmpty(street)) {
			// Take street as a criterion for the decision.
			isMoreChinese = UnicodeHelper.isMoreCJK(street);
		}
		else {
			// Use family name, if street is empty.
			isMoreChinese = UnicodeHelper.isMoreCJK(lastName);
		}

		// The Chinese layout runs from the largest unit to the smallest. Organisation comes first,
		// then country, state, city and street on one line, then the zip, and the name last.
		if (isMoreChinese) {
			// Generate the address label using Chinese characters:

			StringBuilder label = new StringBuilder();


			// If an organisation exists, it comes first.
			if (StringHelper.isNotEmpty(addressData.getOrganisation())) {
				label.append(addressData.getOrganisation()).append("\n");
			}

			// Delimiter to use if we append to one line. Empty at beginning.
			String delimiter = "";

			// Append an optional country string indicating the country origin.
			if (addressData.getCountryPK() != null) {
				final String countryName = getCountryNameUpperCase(
						addressData.getCountryPK(),
						addressData.getCountryLanguage(),
						addressData.getHomeCountryPK());

				if (countryName != null) {
					label.append(countryName);

					// Append space only if country name is latin.
					if (! UnicodeHelper.isMoreCJK(countryName)) {
						// A space follows only Latin text. CJK parts are joined directly, so CJK
						// country, state and city form one unbroken run.
						delimiter = " ";
					}
				}
			}

			String state = addressData.getState();
			state = StringHelper.trim(state);
			if (StringHelper.isNotEmpty(state)) {
				label.append(delimiter);
				label.append(state);
					if (UnicodeHelper.isMoreCJK(state)) {
						// Append no space as delimiter if state is CJK.
						delimiter = "";
					}
					else {
						delimiter = " ";
					}
			}

			// Append the city if any.
			String city = addressData.getCity();
			city = StringHelper.trim(city);
			if (StringHelper.isNotEmpty(city)) {
				label.append(delimiter);
				label.append(city);

				if (UnicodeHelper.isMoreCJK(city)) {
					// Append no space as delimiter if city is CJK.
					delimiter = "";
				}
				else {
					delimiter = " ";
				}
			}

			// Append the street.
			if (StringHelper.isNotEmpty(addressData.getStreet())) {
				label.append(delimiter);
				label.append(addressData.getStreet());
			}

			String zip = addressData.getZip();
			zip = StringHelper.trim(zip);
			if (StringHelper.isNotEmpty(zip)) {
				if (label.length() > 0) {
					label.append("\n");
				}
				label.append(zip);
			}

			// Append the name with degree and mandate.
			String addressSalutation = NameGenerator.getNameWithDegreeAndMandate(addressData.getPerson(), settings);
			if (StringHelper.isNotEmpty(addressSalutation)) {
				if (label.length() > 0) {
					label.append("\n");
				}
				label.append(addressSalutation);
			}

			addressLabel  = label.toString();
		}
		else {
			// If no Chinese address label (= address has no Chinese letters), we will generate a latin address label.
			// So we can simply use the default address label generator.
			AddressLabelGeneratorDefault addressLabelGenerator = new AddressLabelGeneratorDefault();
			// Latin-script addresses fall back to the default layout, with the same data and
			// settings.
			addressLabel = addressLabelGenerator.getAddressLabel(addressData, settings);
		}

		return addressLabel;
	}

}
