/*
 * Copies the thirteen communication fields from a source Communication to a target one, each gated
 * by per-field visibility in two optional config parameter sets. copy() names every field as a
 * getter, setter and config-getter triple and passes it to copyIfVisible, which consults isVisible
 * and then writes through the target's setter. Because setters are used, any copied field also
 * clears the target's valid flag, so the target needs validate() again.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.config.parameterset.CommunicationConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Utility class to copy the fields of one {@link Communication} to another.
 * <p>
 * A field is only copied if it is visible in the source and target config parameter sets (where given).
 * The target is not saved, its fields are just set.
 */
public class CommunicationCopier {

	/**
	 * Held by reference, not copied; changes made to source or target after construction are seen
	 * by copy().
	 */
	private Communication source;
	private Communication target;
	private CommunicationConfigParameterSet sourceConfigParameterSet;
	private CommunicationConfigParameterSet targetConfigParameterSet;


	public CommunicationCopier(
		Communication source,
		Communication target,
		CommunicationConfigParameterSet sourceConfigParameterSet,
		CommunicationConfigParameterSet targetConfigParameterSet
	) {
		this.source = source;
		this.target = target;
		this.sourceConfigParameterSet = sourceConfigParameterSet;
		this.targetConfigParameterSet = targetConfigParameterSet;
	}


	/**
	 * The order of calls does not matter since each call reads and writes one field; a visible
	 * null in the source overwrites the target's value with null.
	 */
	public void copy() {
		copyIfVisible(Communication::getPhone1, Communication::setPhone1, CommunicationConfigParameterSet::getPhone1);
		copyIfVisible(Communication::getPhone2, Communication::setPhone2, CommunicationConfigParameterSet::getPhone2);
		copyIfVisible(Communication::getPhone3, Communication::setPhone3, CommunicationConfigParameterSet::getPhone3);

		copyIfVisible(Communication::getMobile1, Communication::setMobile1, CommunicationConfigParameterSet::getMobile1);
		copyIfVisible(Communication::getMobile2, Communication::setMobile2, CommunicationConfigParameterSet::getMobile2);
		copyIfVisible(Communication::getMobile3, Communication::setMobile3, CommunicationConfigParameterSet::getMobile3);

		copyIfVisible(Communication::getEmail1, Communication::setEmail1, CommunicationConfigParameterSet::getEmail1);
		copyIfVisible(Communication::getEmail2, Communication::setEmail2, CommunicationConfigParameterSet::getEmail2);
		copyIfVisible(Communication::getEmail3, Communication::setEmail3, CommunicationConfigParameterSet::getEmail3);

		copyIfVisible(Communication::getFax1, Communication::setFax1, CommunicationConfigParameterSet::getFax1);
		copyIfVisible(Communication::getFax2, Communication::setFax2, CommunicationConfigParameterSet::getFax2);
		copyIfVisible(Communication::getFax3, Communication::setFax3, CommunicationConfigParameterSet::getFax3);
		copyIfVisible(Communication::getWww, Communication::setWww, CommunicationConfigParameterSet::getWww);
	}


	private <T> void copyIfVisible(
		Function<Communication, T> getter,
		BiConsumer<Communication, T> setter,
		Function<CommunicationConfigParameterSet, FieldConfigParameterSet> configGetter
	) {
		if (isVisible(configGetter)) {
			setter.accept(target, getter.apply(source));
		}
	}


	/**
	 * A null parameter set imposes no restriction, so with both sets null every field is copied.
	 * With a set present, configGetter must return a non-null entry, otherwise calling isVisible()
	 * on it throws NullPointerException. For example phone2 visible in the source but hidden in
	 * the target is not copied.
	 */
	private boolean isVisible(Function<CommunicationConfigParameterSet, FieldConfigParameterSet> configGetter) {
		if (
			(this.sourceConfigParameterSet != null && ! configGetter.apply(sourceConfigParameterSet).isVisible()) ||
			(this.targetConfigParameterSet != null && ! configGetter.apply(targetConfigParameterSet).isVisible()
		)){
			return false;
		}
		return true;
	}
}
