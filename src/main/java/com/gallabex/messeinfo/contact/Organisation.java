/*
 * Adds four persisted name lines to the shared person data of AbstractPerson and implements its
 * name, salutation, address-label and validation hooks. A transient valid flag caches the outcome
 * of validate. Every name setter clears it, so the constructors, which use the setters, leave it
 * false. validate sets it only after all checks pass, and isValid combines it with the superclass
 * state. The NAME1 to NAME4 metadata supply the rules validate checks the names against. copyFrom
 * copies the flag directly, so a copy of a validated organisation is not checked again.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.data.OrganisationVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressLabelGenerator;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.Date;

/**
 * Entity base of organisations (e.g. hotels), the twin of {@link OrganisationVO}.
 * The name of an organisation has up to four lines; only name1 is required.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public class Organisation extends AbstractPerson {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class whose code runs this initializer, so CLASS is always
	 * Organisation, even in subclasses, and the metadata below are bound to Organisation's
	 * properties.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *****************************************************************************************************************
	// * ORGANISATION FIELDS
	// *****************************************************************************************************************

	public static final FieldMetadata NAME1 = new FieldMetadata(CLASS, "name1");
	/**
	 * Passed to InvalidValue.checkString in validate, which takes the not-null rule and the
	 * minimum and maximum length of each name from these metadata.
	 */
	public static final FieldMetadata NAME2 = new FieldMetadata(CLASS, "name2");
	public static final FieldMetadata NAME3 = new FieldMetadata(CLASS, "name3");
	public static final FieldMetadata NAME4 = new FieldMetadata(CLASS, "name4");

	// *****************************************************************************************************************
	// * FIELDS
	// *****************************************************************************************************************

	@Transient
	private boolean valid = false;

	@Column(name = "NAME1")
	@NotNull
	@Size(max = 100)
	protected String name1;

	@Column(name = "NAME2")
	@Size(max = 100)
	protected String name2;

	@Column(name = "NAME3")
	@Size(max = 100)
	protected String name3;

	@Column(name = "NAME4")
	@Size(max = 100)
	protected String name4;

	// *****************************************************************************************************************
	// * CONSTRUCTORS
	// *****************************************************************************************************************

	public Organisation() {
	}


	/**
	 * The person data go unchanged to AbstractPerson; the names go through the setters.
	 */
	public Organisation(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,

		Long id,
		Long personLink,
		String syncId,
		String note,
		String language,

		String customerAccountNumber,
		String taxId,
		String vatId,
		boolean vatRegisteredCompany,

		Bank bank,
		CreditCard creditCard,
		CreditCardAlias creditCardAlias,
		Communication communication,

		int mainAddressNumber,
		int invoiceAddressNumber,
		Address address1,
		Address address2,
		Address address3,
		Address address4,

		String name1,
		String name2,
		String name3,
		String name4
	) {
		super(
			newTime, editTime, newUser, editUser,
			id, personLink, syncId, note, language,
			customerAccountNumber, taxId, vatId, vatRegisteredCompany,
			bank, creditCard, creditCardAlias, communication,
			mainAddressNumber, invoiceAddressNumber,
			address1, address2, address3, address4
		);

		this.setName1(name1);
		this.setName2(name2);
		this.setName3(name3);
		this.setName4(name4);
	}


	/**
	 * Validity is not taken over from the value object, because each setter leaves the flag false.
	 */
	public Organisation(OrganisationVO organisationVO) {
		super(organisationVO);

		this.setName1(organisationVO.getName1());
		this.setName2(organisationVO.getName2());
		this.setName3(organisationVO.getName3());
		this.setName4(organisationVO.getName4());
	}


	/**
	 * Copies time and user data, the validity flag and the names of the other organisation.
	 */
	public void copyFrom(Organisation organisation) {
		super.copyFrom(organisation);

		// Set before the names are copied; the names are assigned directly because the setters
		// would reset the flag to false again.
		this.valid = organisation.valid;

		this.name1 = organisation.name1;
		this.name2 = organisation.name2;
		this.name3 = organisation.name3;
		this.name4 = organisation.name4;
	}

	// *****************************************************************************************************************
	// * GETTER AND SETTER
	// *****************************************************************************************************************

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		// Any change to a name discards the cached check, so the next validate runs the name
		// checks again; the other setters do the same.
		this.valid = false;
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.valid = false;
		this.name2 = name2;
	}

	public String getName3() {
		return name3;
	}

	public void setName3(String name3) {
		this.valid = false;
		this.name3 = name3;
	}

	public String getName4() {
		return name4;
	}

	public void setName4(String name4) {
		this.valid = false;
		this.name4 = name4;
	}

	// *****************************************************************************************************************
	// * NAME, SALUTATION, ADDRESS LABEL
	// *****************************************************************************************************************

	/**
	 * The name of an organisation is its name1.
	 */
	@Override
	public String getName() {
		// name2 to name4 never appear in the name.
		return name1;
	}

	/**
	 * Organisations have no title, so withTitle makes no difference.
	 */
	@Override
	public String getName(boolean withTitle) {
		return name1;
	}

	@Override
	public I18NString getSalutation() {
		// The same shared salutation for every organisation, independent of its names.
		return ContactLabel.defaultSalutation;
	}

	@Override
	public String getSalutation(String language) {
		return getSalutation().getString(language);
	}

	@Override
	protected String generateAddressLabel(
		Address address,
		String homeCountryPK,
		String countryLanguage,
		AddressLabelSettings settings
	) throws Exception {
		AddressLabelGenerator alg = AddressLabelGenerator.getInstance();
		// Passes this organisation itself, so the generator can read its name lines; any exception
		// from the generator propagates to the caller.
		return alg.getAddressLabel(this, address, homeCountryPK, countryLanguage, settings);
	}

	@Override
	public String getCopyInfo() {
		// getClass() gives the runtime class, e.g. an Organisation with id 7 and name1 "Messe
		// Nord" gives "Organisation [id=7, name=Messe Nord]", while a subclass shows its own
		// simple name.
		return new StringBuilder(128)
			.append(getClass().getSimpleName())
			.append(" [id=")
			.append(getID())
			.append(", name=")
			.append(name1)
			.append("]")
			.toString();
	}

	// *****************************************************************************************************************
	// * VALIDATION
	// *****************************************************************************************************************

	@Override
	public boolean isValid() {
		// True only when both the inherited data and the names have passed validate since their
		// last change.
		return super.isValid() && valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// When both parts are still valid nothing is checked again, so repeated calls do no work
		// until a setter clears a flag.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// errors of the super class are reported together with the own ones
			if (!super.isValid()) {
				// super.validate runs only while the superclass is invalid. Its errors are merged
				// into ive so the caller gets one exception for all fields.
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!valid) {
				// The trimmed names are written back to the entity before the checks, so the value
				// checked is the value later stored.
				name1 = StringHelper.trim(name1);
				name2 = StringHelper.trim(name2);
				name3 = StringHelper.trim(name3);
				name4 = StringHelper.trim(name4);

				// Each call adds at most one InvalidValue, and all four run even after a failure,
				// so every broken name is reported at once.
				InvalidValue.checkString(ive, name1, NAME1);
				InvalidValue.checkString(ive, name2, NAME2);
				InvalidValue.checkString(ive, name3, NAME3);
				InvalidValue.checkString(ive, name4, NAME4);
			}

			// Thrown before valid is set, so a failed validation leaves the flag false and the
			// next call checks again.
			if (ive.count() != 0) {
				throw ive;
			}

			// Reached only when neither the superclass nor the names reported an error.
			valid = true;
		}
	}

	@Override
	public Organisation clone() {
		// Narrows the return type so callers get an Organisation without casting.
		return (Organisation) super.clone();
	}

}
