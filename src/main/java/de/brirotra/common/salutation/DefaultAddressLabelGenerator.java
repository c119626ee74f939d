package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * abstract class to (re)generate the address label for Persons and Addresses of different languages
 *
 */
public abstract class DefaultAddressLabelGenerator extends AbstractAddressLabelGenerator {

	private static final long serialVersionUID = 1L;


	// getters for parameters

	public abstract String getAddressSalutation(Person person, Address address, boolean hideFirstName, AddressLabelSettings settings);


	// generators for parts

	public abstract String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception;


	// generators


	/**
	 * Generates the formatted address label consisting of an upper part and a lower part separated by a line break.
	 *
	 * @param addressData
	 * @return The complete generated label.
	 */
	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// The upper part is null for address types other than business and private.
		String upperPart = generateUpperPart(addressData, settings);
		String lowerPart = generateLowerPart(addressData, settings);

		StringBuilder label = new StringBuilder();
		if (upperPart != null) {
			label.append(upperPart);
		}
		// The lower part is added after a line break only if the upper part produced text, so an
		// empty upper part gives no leading line break.
		if ( StringHelper.isNotEmpty(lowerPart) ) {
			if (label.length() > 0) {
				label.append("\n");
			}
			label.append(lowerPart);
		}
		return label.toString();
	}


	/**
	 * Generates the address salutations.
	 * If the persons are different genders, but have the same surname (and middle name), just the salutation with both names is generated.
	 * <p>
	 * The first address receives the first person, the second address the second person.
	 * @param addressData
	 * <p>
	 * @return
	 * An array of two generated address salutations.
	 * The generated second address salutation is null if there is no second person or if both persons are combined in the first salutation.
	 */
	private String[] getAddressSalutations(AddressData addressData, AddressLabelSettings settings) throws Exception {
		Person person1 = addressData.getPerson();
		Person person2 = addressData.getSecondPerson();

		String addressSalutation1 = null;
		String addressSalutation2 = null;
		String maleAndFemaleSalutationPrefix = getMaleAndFemaleSalutationPrefix();
		// Both persons share one line only if: their genders differ and neither is diverse, their
		// last and middle names match, neither has a degree, nobility or mandate, the first has no
		// function or admin title, the second has no first name, and the language supplies a
		// non-empty prefix.
		// Otherwise two separate salutations are built.
		if (
				person2 != null
				&& person1.getGenderAsGender() != person2.getGenderAsGender()
				&& person1.getGenderAsGender() != Gender.DIVERSE && person2.getGenderAsGender() != Gender.DIVERSE
				&& EqualsHelper.isEqual( person1.getLastName(), person2.getLastName() )
				&& EqualsHelper.isEqual(person1.getMiddleName(), person2.getMiddleName())
					&& person1.getDegree() == null && person1.getNobility() == null && person1.getMandate() == null && person1.getFunction() == null && person1.getAdminTitle() == null
					&& person2.getFirstName() == null && person2.getDegree() == null && person2.getNobility() == null && person2.getMandate() == null
				&& StringHelper.isNotEmpty(maleAndFemaleSalutationPrefix)
		) {

			StringBuilder sb = new StringBuilder(128);

			sb.append(maleAndFemaleSalutationPrefix);
			sb.append("\n");

			// put name together manually, so to ensure we have no addressing and degree
			String middleName = person1.getMiddleName();
			if ( StringHelper.isNotEmpty(middleName) ) {
				sb.append(middleName);
				sb.append(" ");
			}
			String lastName = person1.getLastName();
			if ( StringHelper.isNotEmpty(lastName) ) {
				sb.append(lastName);
			}

			addressSalutation1 = sb.toString();
		}
		else {

			// For a private address without an organisation, a woman listed first and a man listed
			// second swap places, unless she has an admin title or a mandate. Only the local
			// variables are swapped; addressData is left unchanged.
			if (person2 != null) {
				if (addressData.getAddressType() == AddressType.PRIVATE) {
					if (addressData.getOrganisation() == null) {
						if (person1.getGenderAsGender() == Gender.FEMALE && person2.getGenderAsGender() == Gender.MALE) {

							// if the woman has no administrative title and no mandate, then output the man first
							if (person1.getAdminTitle() == null) {
								if (person1.getMandate() == null) {
									Person tmp = person1;
									person1 = person2;
									person2 = tmp;
								}
							}
						}
					}

				}
			}

			addressSalutation1 = getAddressSalutation(person1, addressData.getAddress(), false, settings);

			if (person2 != null){
				// The second person is always rendered with the first name hidden.
				addressSalutation2 = getAddressSalutation(person2, addressData.getAddress(), true, settings);
			}
		}

		return new String[]{addressSalutation1, addressSalutation2};
	}


	/**
	 * gets the upper part using the other generate... methods in this class
	 * @param addressData
	 * @param settings
	 * @return the upper part for business or private addresses, null for other address types
	 */
	public String generateUpperPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// Address types other than business and private yield null.
		String result = null;
		if (addressData.getAddressType() == AddressType.BUSINESS) {

			result = generateUpperPartForBusiness(addressData, settings);
		}
		else if (addressData.getAddressType() == AddressType.PRIVATE) {

			result = generateUpperPartForPrivate(addressData, settings);
		}

		return result;
	}


	/**
	 * Generates the upper part for a private address, i.e. address type private, not address transfer.
	 * The upper part contains at most two person names, addressee, function, organisation and department.
	 * <p>
	 * The first address receives the first person, the second address the second person.
	 * @param addressData
	 * <p>
	 * @return The generated upper part for an address of address type private, not address transfer.
	 */
	protected String generateUpperPartForPrivate(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// result
		StringBuilder result = new StringBuilder();

		String[] addressSalutations = getAddressSalutations(addressData, settings);
		String addressSalutation1 = addressSalutations[0];
		String addressSalutation2 = addressSalutations[1];

		String addressee = addressData.getAddressee();
		String function = addressData.getFunction();
		String organisation = addressData.getOrganisation();
		String department = addressData.getDepartment();

		// With noNameIfOrganisationIsPresent set, the first salutation is dropped when an
		// organisation exists, but a second salutation is still appended below.
		if ( organisation == null || !settings.isNoNameIfOrganisationIsPresent() ) {
			result.append(addressSalutation1);
		}
		if (addressee != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressee);
		}
		if (function != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(function);
		}
		if (organisation != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(organisation);
		}
		if (department != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(department);
		}
		// The second salutation always starts on a new line, joined by getAnd(), even when nothing
		// was written before it.
		if (addressSalutation2 != null) {
			result.append("\n");
			result.append(getAnd());
			result.append(" ");
			result.append(addressSalutation2);
		}
		return result.toString();
	}


	/**
	 * Generates the upper part for a business address, i.e. address type business, not address transfer.
	 * The upper part contains organisation, department, at most two person names, addressee and function.
	 * <p>
	 * The first address receives the first person, the second address the second person.
	 * @param addressData
	 * <p>
	 * @return The generated upper part for an address of address type business, not address transfer.
	 */
	protected String generateUpperPartForBusiness(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// result
		StringBuilder result = new StringBuilder();

		// Unlike the private layout, organisation and department come before the persons here.
		String[] addressSalutations = getAddressSalutations(addressData, settings);
		String addressSalutation1 = addressSalutations[0];
		String addressSalutation2 = addressSalutations[1];

		String addressee = addressData.getAddressee();
		String function = addressData.getFunction();
		String organisation = addressData.getOrganisation();
		String department = addressData.getDepartment();

		if (organisation != null) {
			result.append(addressData.getOrganisation());
		}
		if (department != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressData.getDepartment());
		}
		if ( organisation == null || !settings.isNoNameIfOrganisationIsPresent() ) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressSalutation1);
		}
		if (addressee != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressData.getAddressee());
		}
		if (function != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressData.getFunction());
		}
		if (addressSalutation2 != null) {
			result.append("\n");
			result.append(getAnd());
			result.append(" ");
			result.append(addressSalutation2);
		}

		return result.toString();
	}


	public abstract String getAnd();


	public abstract String getMaleAndFemaleSalutationPrefix();


	/**
	 * A space keeps addressing and degree on the name line when the first name is hidden or the
	 * address is a business one with an organisation. Otherwise a line break puts them on the line
	 * above.
	 */
	protected String getAddressSeparator(Person person, Address address, boolean hideFirstName) {
		String addressTypeSeparator = null;
		if ( hideFirstName || (address.getAddressType() == AddressType.BUSINESS && address.getOrganisation() != null) ) {
			// addressing and degree in the same line as the name
			addressTypeSeparator = " ";
		}
		else {
			// addressing and degree in a line before the name
			addressTypeSeparator = "\n";
		}
		return addressTypeSeparator;
	}

}
