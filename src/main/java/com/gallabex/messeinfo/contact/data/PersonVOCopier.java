/*
 * Transfers selected fields of one PersonVO onto another, moving a field only if both person
 * configuration sets let it show. copy() runs a fixed list of getter/setter pairs through
 * copyIfVisible, which asks isVisible and then hands off to the shared copy helper. The nested
 * communication part and the four addresses are passed to their own copier objects along with the
 * matching sub-configuration. A null configuration set places no limit on its side, so with both
 * sets null every field is copied.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.config.parameterset.AddressConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.PersonConfigParameterSet;
import com.gallabex.util.CloneHelper;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Copies fields from a {@link PersonVO} to another one depending on
 * configuration parameter sets.
 */
public class PersonVOCopier {

	/**
	 * Source is only read and target only written. Both must be non-null, because copy() always
	 * reads the last name from source and writes it to target.
	 */
	private PersonVO source;
	private PersonVO target;
	/**
	 * Either set may be null, meaning that side puts no limit on visibility. When a set is
	 * present, each field lookup on it must return a non-null FieldConfigParameterSet, because
	 * isVisible calls isVisible() on that result directly.
	 */
	private PersonConfigParameterSet sourceConfigParameterSet;
	private PersonConfigParameterSet targetConfigParameterSet;

	public PersonVOCopier(PersonVO source, PersonVO target,
			PersonConfigParameterSet sourceConfigParameterSet,
			PersonConfigParameterSet targetConfigParameterSet) {
		this.source = source;
		this.target = target;
		this.sourceConfigParameterSet = sourceConfigParameterSet;
		this.targetConfigParameterSet = targetConfigParameterSet;
	}

	public void copy() {

		// Each call below stands alone: a hidden field is skipped and the target keeps whatever
		// value it already held.
		copyIfVisible(PersonVO::getLanguage, PersonVO::setLanguage, PersonConfigParameterSet::getLanguage);
		copyIfVisible(PersonVO::getCustomerAccountNumber, PersonVO::setCustomerAccountNumber, PersonConfigParameterSet::getCustomerAccountNumber);
		copyIfVisible(PersonVO::getBankVO, PersonVO::setBankVO, PersonConfigParameterSet::getBank);
		copyIfVisible(PersonVO::getCreditCardVO, PersonVO::setCreditCardVO, PersonConfigParameterSet::getCreditCard);
		// The alias has no switch of its own and follows the credit card's visibility, so hiding
		// the credit card in either set hides both.
		copyIfVisible(PersonVO::getCreditCardAliasVO, PersonVO::setCreditCardAliasVO, PersonConfigParameterSet::getCreditCard);

		// Communication is copied as one child object. The nested copier gets the source and
		// target communication parts plus each side's communication sub-configuration, or null
		// where that side has no configuration set.
		if (isVisible(PersonConfigParameterSet::getCommunication)) {
			new CommunicationVOCopier(
					source.getCommunication(),
					target.getCommunication(),
					sourceConfigParameterSet != null ? sourceConfigParameterSet.getCommunication() : null,
					targetConfigParameterSet != null ? targetConfigParameterSet.getCommunication() : null).copy();
		}

		// AddressVOCopier
		final AddressConfigParameterSet sourceAddressConfigParameterSet = sourceConfigParameterSet != null ? sourceConfigParameterSet.getAddress() : null;
		// The address sub-configurations are looked up once and shared by all four address copies.
		// Each slot is then gated by its own addressN visibility in both sets, using the same rule
		// as isVisible: a null set counts as visible.
		final AddressConfigParameterSet targetAddressConfigParameterSet = targetConfigParameterSet != null ? targetConfigParameterSet.getAddress() : null;

		if ((sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress1().isVisible())
				&& (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress1().isVisible())) {
			new AddressVOCopier(source.getAddress1(), target.getAddress1(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet)
					.copy();
		}
		if ((sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress2().isVisible())
				&& (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress2().isVisible())) {
			new AddressVOCopier(source.getAddress2(), target.getAddress2(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet)
					.copy();
		}
		if ((sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress3().isVisible())
				&& (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress3().isVisible())) {
			new AddressVOCopier(source.getAddress3(), target.getAddress3(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet)
					.copy();
		}
		if ((sourceConfigParameterSet == null || sourceConfigParameterSet.getAddress().getAddress4().isVisible())
				&& (targetConfigParameterSet == null || targetConfigParameterSet.getAddress().getAddress4().isVisible())) {
			new AddressVOCopier(source.getAddress4(), target.getAddress4(), sourceAddressConfigParameterSet, targetAddressConfigParameterSet)
					.copy();
		}

		copyIfVisible(PersonVO::getGender, PersonVO::setGender, PersonConfigParameterSet::getGender);
		copyIfVisible(PersonVO::getDegree, PersonVO::setDegree, PersonConfigParameterSet::getDegree);
		copyIfVisible(PersonVO::getNobility, PersonVO::setNobility, PersonConfigParameterSet::getNobility);
		copyIfVisible(PersonVO::getAdminTitle, PersonVO::setAdminTitle, PersonConfigParameterSet::getAdminTitle);
		copyIfVisible(PersonVO::getFirstName, PersonVO::setFirstName, PersonConfigParameterSet::getFirstName);
		copyIfVisible(PersonVO::getMiddleName, PersonVO::setMiddleName, PersonConfigParameterSet::getMiddleName);
		copyIfVisible(PersonVO::getNobilityPrefix, PersonVO::setNobilityPrefix, PersonConfigParameterSet::getNobilityPrefix);
		// Last name has no visibility check and is always copied, even when every other field is
		// hidden.
		copy(PersonVO::getLastName, PersonVO::setLastName);
		copyIfVisible(PersonVO::getMandate, PersonVO::setMandate, PersonConfigParameterSet::getMandate);
		copyIfVisible(PersonVO::getFunction, PersonVO::setFunction, PersonConfigParameterSet::getFunction);

		copyIfVisible(PersonVO::getIndividualSalutation, PersonVO::setIndividualSalutation, PersonConfigParameterSet::getSalutation);
		copyIfVisible(PersonVO::getIndividualInvitationCard, PersonVO::setIndividualInvitationCard, PersonConfigParameterSet::getInvitationCard);
		copyIfVisible(PersonVO::getDateOfBirth, PersonVO::setDateOfBirth, PersonConfigParameterSet::getDateOfBirth);
		copyIfVisible(PersonVO::getPlaceOfBirth, PersonVO::setPlaceOfBirth, PersonConfigParameterSet::getPlaceOfBirth);
		copyIfVisible(PersonVO::getNationalityPK, PersonVO::setNationalityPK, PersonConfigParameterSet::getNationality);
		copyIfVisible(PersonVO::getCustomerNo, PersonVO::setCustomerNo, PersonConfigParameterSet::getCustomerNumber);
		copyIfVisible(PersonVO::getCmeNo, PersonVO::setCmeNo, PersonConfigParameterSet::getCMENumber);
		copyIfVisible(PersonVO::getPassportID, PersonVO::setPassportID, PersonConfigParameterSet::getPassportID);

		// The social network IDs and tokens are also copied regardless of either configuration
		// set.
		copy(PersonVO::getFacebookID, PersonVO::setFacebookID);
		copy(PersonVO::getFacebookToken, PersonVO::setFacebookToken);
		copy(PersonVO::getTwitterID, PersonVO::setTwitterID);
		copy(PersonVO::getTwitterToken, PersonVO::setTwitterToken);
		copy(PersonVO::getLinkedInID, PersonVO::setLinkedInID);
		copy(PersonVO::getLinkedInToken, PersonVO::setLinkedInToken);

	}

	/**
	 * Generic over the field type T, so one helper serves strings, keys, dates and nested value
	 * objects. configGetter picks the field's entry in a configuration set, and that entry decides
	 * whether the copy runs.
	 */
	private <T> void copyIfVisible(
			Function<PersonVO, T> getter,
			BiConsumer<PersonVO, T> setter,
			Function<PersonConfigParameterSet, FieldConfigParameterSet> configGetter) {

		if (isVisible(configGetter)) {
			copy(getter, setter);
		}
	}

	/**
	 * Gives false as soon as any present configuration set hides the field. For example, a null
	 * source set with a target that hides the field gives false, a source that shows it with a
	 * null target gives true, and two null sets give true.
	 */
	private boolean isVisible(Function<PersonConfigParameterSet, FieldConfigParameterSet> configGetter) {
		if ((sourceConfigParameterSet != null && !configGetter.apply(sourceConfigParameterSet).isVisible()) ||
				(targetConfigParameterSet != null && !configGetter.apply(targetConfigParameterSet).isVisible())) {
			return false;
		}

		return true;
	}

	/**
	 * Does no visibility check of its own: callers decide visibility first, and this helper always
	 * overwrites the target field with the value taken from source.
	 */
	private <T> void copy(
			Function<PersonVO, T> getter,
			BiConsumer<PersonVO, T> setter) {
		T value = getter.apply(source);
		// The cast to T is unchecked at compile time. The setter receives the helper's result in
		// place of the value read from source.
		value = (T) CloneHelper.getCloneOrOriginal(value);
		setter.accept(target, value);
	}

}
