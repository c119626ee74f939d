/*
 * Copies one Person's fields into another, one field at a time, following per-field visibility
 * settings from an optional source and an optional target configuration. copy() walks a fixed
 * sequence of fields. copyIfVisible asks isVisible whether both configurations allow a field and
 * then calls the generic copy, which reads the value from source, passes it through CloneHelper
 * and writes it into target. Communication data and the four address slots go to
 * CommunicationCopier and AddressCopier, each with the matching sub-configuration. A null
 * configuration hides nothing, so with both null every field is copied.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.config.parameterset.AddressConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.PersonConfigParameterSet;
import com.gallabex.util.CloneHelper;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Holds one source and target pair; every copy() call overwrites target fields from the current
 * state of source.
 */
public class PersonCopier {

	private Person source;
	private Person target;

	/**
	 * Either may be null, which means that side hides no field.
	 */
	private PersonConfigParameterSet sourceConfigParameterSet;
	private PersonConfigParameterSet targetConfigParameterSet;


	public PersonCopier(Person source, Person target, PersonConfigParameterSet sourceConfigParameterSet, PersonConfigParameterSet targetConfigParameterSet) {
		super();
		this.source = source;
		this.target = target;

		this.sourceConfigParameterSet = sourceConfigParameterSet;
		this.targetConfigParameterSet = targetConfigParameterSet;
	}


	public void copy() {
		// A field judged hidden leaves the target's existing value untouched rather than clearing
		// it.
		copyIfVisible(Person::getLanguageCode,              Person::setLanguageCode,              PersonConfigParameterSet::getLanguage);
		copyIfVisible(Person::getCustomerAccountNumber,     Person::setCustomerAccountNumber,     PersonConfigParameterSet::getCustomerAccountNumber);
		copyIfVisible(Person::getBank,                      Person::setBank,                      PersonConfigParameterSet::getBank);
		copyIfVisible(Person::getCreditCard,                Person::setCreditCard,                PersonConfigParameterSet::getCreditCard);
		// The alias is gated by the credit card setting, so hiding the credit card also keeps the
		// alias from being copied.
		copyIfVisible(Person::getCreditCardAlias,           Person::setCreditCardAlias,           PersonConfigParameterSet::getCreditCard);

		// The communication sub-configurations are taken with null guards, so a missing side
		// reaches CommunicationCopier as null, meaning unrestricted.
		if (isVisible(PersonConfigParameterSet::getCommunication)) {
			CommunicationCopier communicationCopier = new CommunicationCopier(
				source.getCommunication(),
				target.getCommunication(),
				sourceConfigParameterSet != null ? sourceConfigParameterSet.getCommunication() : null,
				targetConfigParameterSet != null ? targetConfigParameterSet.getCommunication() : null
			);
			communicationCopier.copy();
		}

		// These address-level sets are shared by all four address copiers; the per-slot checks
		// below only decide whether a slot is copied at all.
		AddressConfigParameterSet sourceAddressConfigParameterSet = sourceConfigParameterSet != null ? sourceConfigParameterSet.getAddress() : null;
		AddressConfigParameterSet targetAddressConfigParameterSet = targetConfigParameterSet != null ? targetConfigParameterSet.getAddress() : null;

		// address 1
		if (
			   (sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress1().isVisible())
			   &&
			   (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress1().isVisible())
		) {
			// Reached only when slot 1 is visible on every configured side. For example, a null
			// source config with the target slot visible copies the slot, while a hidden target
			// slot skips it; slots 2 to 4 follow the same rule.
			AddressCopier addressCopier = new AddressCopier(source.getAddress1(), target.getAddress1(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet);
			addressCopier.copy();
		}

		// address 2
		if (
			   (sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress2().isVisible())
			   &&
			   (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress2().isVisible())
		) {
			AddressCopier addressCopier = new AddressCopier(source.getAddress2(), target.getAddress2(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet);
			addressCopier.copy();
		}

		// address 3
		if (
			   (sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress3().isVisible())
			   &&
			   (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress3().isVisible())
		) {
			AddressCopier addressCopier = new AddressCopier(source.getAddress3(), target.getAddress3(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet);
			addressCopier.copy();
		}

		// address 4
		if (
			   (sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress4().isVisible())
			   &&
			   (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress4().isVisible())
		) {
			AddressCopier addressCopier = new AddressCopier(source.getAddress4(), target.getAddress4(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet);
			addressCopier.copy();
		}

		copyIfVisible(Person::getGender,                    Person::setGender,                    PersonConfigParameterSet::getGender);
		copyIfVisible(Person::getDegree,                    Person::setDegree,                    PersonConfigParameterSet::getDegree);
		copyIfVisible(Person::getNobility,                  Person::setNobility,                  PersonConfigParameterSet::getNobility);
		copyIfVisible(Person::getAdminTitle,                Person::setAdminTitle,                PersonConfigParameterSet::getAdminTitle);
		copyIfVisible(Person::getFirstName,                 Person::setFirstName,                 PersonConfigParameterSet::getFirstName);
		copyIfVisible(Person::getMiddleName,                Person::setMiddleName,                PersonConfigParameterSet::getMiddleName);
		copyIfVisible(Person::getNobilityPrefix,            Person::setNobilityPrefix,            PersonConfigParameterSet::getNobilityPrefix);
		// Last name is copied regardless of configuration, so it is transferred even when other
		// name parts are hidden.
		copy         (Person::getLastName,                  Person::setLastName);

		copyIfVisible(Person::getMandate,                   Person::setMandate,                   PersonConfigParameterSet::getMandate);
		copyIfVisible(Person::getFunction,                  Person::setFunction,                  PersonConfigParameterSet::getFunction);

		copyIfVisible(Person::getIndividualSalutation,      Person::setIndividualSalutation,      PersonConfigParameterSet::getSalutation);
		copyIfVisible(Person::getIndividualInvitationCard,  Person::setIndividualInvitationCard,  PersonConfigParameterSet::getInvitationCard);

		copyIfVisible(Person::getDateOfBirth,               Person::setDateOfBirth,               PersonConfigParameterSet::getDateOfBirth);
		copyIfVisible(Person::getPlaceOfBirth,              Person::setPlaceOfBirth,              PersonConfigParameterSet::getPlaceOfBirth);
		copyIfVisible(Person::getNationalityPK,             Person::setNationalityPK,             PersonConfigParameterSet::getNationality);

		copyIfVisible(Person::getCustomerNo,                Person::setCustomerNo,                PersonConfigParameterSet::getCustomerNumber);
		copyIfVisible(Person::getCmeNo,                     Person::setCmeNo,                     PersonConfigParameterSet::getCMENumber);
		copyIfVisible(Person::getPassportID,                Person::setPassportID,                PersonConfigParameterSet::getPassportID);

		// Social network IDs and tokens bypass the visibility check and are copied on every call.
		copy(Person::getFacebookID,                         Person::setFacebookID                         );
		copy(Person::getFacebookToken,                      Person::setFacebookToken                      );
		copy(Person::getTwitterID,                          Person::setTwitterID                          );
		copy(Person::getTwitterToken,                       Person::setTwitterToken                       );
		copy(Person::getLinkedInID,                         Person::setLinkedInID                         );
		copy(Person::getLinkedInToken,                      Person::setLinkedInToken                      );
	}


	/**
	 * T ties the getter and setter to the same field type. configGetter picks the
	 * FieldConfigParameterSet that governs this field from whichever configurations are present.
	 */
	private <T> void copyIfVisible(
		Function<Person, T> getter,
		BiConsumer<Person, T> setter,
		Function<PersonConfigParameterSet, FieldConfigParameterSet> configGetter
	) {
		if (isVisible(configGetter)) {
			copy(getter, setter);
		}
	}

	/**
	 * Returns false as soon as a non-null configuration marks the field invisible, and true
	 * otherwise. Example: source visible and target config null gives true; source visible and
	 * target hidden gives false; both configs null gives true without calling configGetter at all.
	 */
	private boolean isVisible(Function<PersonConfigParameterSet, FieldConfigParameterSet> configGetter) {
		if (
			   (
				   this.sourceConfigParameterSet != null
				   &&
				   !configGetter.apply(this.sourceConfigParameterSet).isVisible()
			   )
			   ||
			   (
				   this.targetConfigParameterSet != null
				   &&
				   !configGetter.apply(this.targetConfigParameterSet).isVisible()
			   )
		) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The unchecked cast assumes CloneHelper.getCloneOrOriginal returns an object of the same type
	 * as its argument; a mismatch would show up as a ClassCastException when the setter is
	 * invoked.
	 */
	@SuppressWarnings("unchecked")
	private <T> void copy(
		Function<Person, T> getter,
		BiConsumer<Person, T> setter
	) {
		T value = getter.apply(source);
		// The target receives whatever the helper returns for the value, not necessarily the
		// source's own instance.
		value = (T) CloneHelper.getCloneOrOriginal(value);
		setter.accept(target, value);
	}

}
