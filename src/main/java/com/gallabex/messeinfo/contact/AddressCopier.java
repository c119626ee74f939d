package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.config.parameterset.AddressConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Class for copying data from one address to another. The copying considers visibility of fields.
 * You can pass a profile address configuration as source or target to define, that only
 * fields visible in this configuration are copied.
 */
public class AddressCopier {

	private Address source;
	private Address target;
	private AddressConfigParameterSet sourceConfigParameterSet;
	private AddressConfigParameterSet targetConfigParameterSet;


	/**
	 * Either configuration may be null, which means that side places no visibility limit. source
	 * and target must not be null.
	 */
	public AddressCopier(
		Address source,
		Address target,
		AddressConfigParameterSet sourceConfigParameterSet,
		AddressConfigParameterSet targetConfigParameterSet
	) {

		this.source = source;
		this.target = target;
		this.sourceConfigParameterSet = sourceConfigParameterSet;
		this.targetConfigParameterSet = targetConfigParameterSet;
	}


	/**
	 * Target values are changed through the setters, so the target's valid flag is cleared.
	 */
	public void copy() {

		// always copy Address Type
		target.setAddressType( source.getAddressType() );

		// invisible fields are never modified to not lose data

		copyIfVisible(Address::getOrganisation, Address::setOrganisation, AddressConfigParameterSet::getOrganisation);
		copyIfVisible(Address::getDepartment, Address::setDepartment, AddressConfigParameterSet::getDepartment);
		copyIfVisible(Address::getAddressee, Address::setAddressee, AddressConfigParameterSet::getAddressee);
		copyIfVisible(Address::getFunction, Address::setFunction, AddressConfigParameterSet::getFunction);

		// always copy street, zip, and city
		target.setStreet( source.getStreet() );
		// Street, zip, city and country are copied without checking visibility.
		target.setZip( source.getZip() );
		target.setCity( source.getCity() );

		copyIfVisible(Address::getState, Address::setState, AddressConfigParameterSet::getState);

		// always copy Country
		target.setCountryPK( source.getCountryPK() );

		copyIfVisible(Address::getLabel, Address::setLabel, AddressConfigParameterSet::getLabel);
	}


	/**
	 * A field is copied only when isVisible allows it. Otherwise the target keeps its current
	 * value.
	 */
	private <T> void copyIfVisible(
		Function<Address, T> getter,
		BiConsumer<Address, T> setter,
		Function<AddressConfigParameterSet, FieldConfigParameterSet> configGetter
	) {

		if (isVisible(configGetter)) {
			T value = getter.apply(source);
			setter.accept(target, value);
		}
	}


	private boolean isVisible(Function<AddressConfigParameterSet, FieldConfigParameterSet> configGetter) {

		// A field counts as visible only if every configuration given shows it. Example: visible
		// in the source config but hidden in the target config means the field is not copied. With
		// both configurations null, every field is copied.
		if (
			(sourceConfigParameterSet != null && !configGetter.apply(sourceConfigParameterSet).isVisible() )
			|| (targetConfigParameterSet != null && !configGetter.apply(targetConfigParameterSet).isVisible() )
		) {
			return false;
		}

		return true;
	}

}
