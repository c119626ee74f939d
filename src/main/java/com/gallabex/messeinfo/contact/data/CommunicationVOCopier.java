/*
 * Copies phone, mobile, email, fax and web fields from one CommunicationVO to another, skipping
 * any field that either side's configuration marks as hidden. copy walks thirteen fields. For each
 * one it passes a getter, a setter and that field's configuration accessor to copyIfVisible, which
 * asks isVisible and then writes the source value into the target. The two VO references and the
 * two configuration sets are fixed at construction and shared by every call.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.config.parameterset.CommunicationConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class CommunicationVOCopier {

	private CommunicationVO source;
	private CommunicationVO target;

	/**
	 * Either configuration set may be null, which means that side places no restriction on any
	 * field.
	 */
	private CommunicationConfigParameterSet sourceConfigParameterSet;
	private CommunicationConfigParameterSet targetConfigParameterSet;

	public CommunicationVOCopier(CommunicationVO source, CommunicationVO target,
			CommunicationConfigParameterSet sourceConfigParameterSet, CommunicationConfigParameterSet targetConfigParameterSet) {
		this.source = source;
		this.target = target;
		this.sourceConfigParameterSet = sourceConfigParameterSet;
		this.targetConfigParameterSet = targetConfigParameterSet;
	}

	/**
	 * Each field is decided on its own, so the order of these calls does not change the result; a
	 * field not listed here is never copied.
	 */
	public void copy() {
		copyIfVisible(CommunicationVO::getPhone1, CommunicationVO::setPhone1, CommunicationConfigParameterSet::getPhone1);
		copyIfVisible(CommunicationVO::getPhone2, CommunicationVO::setPhone2, CommunicationConfigParameterSet::getPhone2);
		copyIfVisible(CommunicationVO::getPhone3, CommunicationVO::setPhone3, CommunicationConfigParameterSet::getPhone3);

		copyIfVisible(CommunicationVO::getMobile1, CommunicationVO::setMobile1, CommunicationConfigParameterSet::getMobile1);
		copyIfVisible(CommunicationVO::getMobile2, CommunicationVO::setMobile2, CommunicationConfigParameterSet::getMobile2);
		copyIfVisible(CommunicationVO::getMobile3, CommunicationVO::setMobile3, CommunicationConfigParameterSet::getMobile3);

		copyIfVisible(CommunicationVO::getEmail1, CommunicationVO::setEmail1, CommunicationConfigParameterSet::getEmail1);
		copyIfVisible(CommunicationVO::getEmail2, CommunicationVO::setEmail2, CommunicationConfigParameterSet::getEmail2);
		copyIfVisible(CommunicationVO::getEmail3, CommunicationVO::setEmail3, CommunicationConfigParameterSet::getEmail3);

		copyIfVisible(CommunicationVO::getFax1, CommunicationVO::setFax1, CommunicationConfigParameterSet::getFax1);
		copyIfVisible(CommunicationVO::getFax2, CommunicationVO::setFax2, CommunicationConfigParameterSet::getFax2);
		copyIfVisible(CommunicationVO::getFax3, CommunicationVO::setFax3, CommunicationConfigParameterSet::getFax3);

		copyIfVisible(CommunicationVO::getWww, CommunicationVO::setWww, CommunicationConfigParameterSet::getWww);
	}

	/**
	 * T ties the getter's result to the setter's argument, so a getter and a setter of different
	 * value types cannot be paired.
	 */
	private <T> void copyIfVisible(Function<CommunicationVO, T> getter, BiConsumer<CommunicationVO, T> setter,
			Function<CommunicationConfigParameterSet, FieldConfigParameterSet> configGetter) {

		if ( isVisible(configGetter) ) {
			// Hidden fields keep whatever the target already held; visible ones are overwritten
			// even when the source value is null.
			setter.accept(this.target, getter.apply(this.source));
		}
	}

	private boolean isVisible( Function<CommunicationConfigParameterSet, FieldConfigParameterSet> configGetter ) {
		// A field is visible unless a non-null set hides it: with a source set showing email2 and
		// a target set hiding it, the second clause fires and email2 is not copied. The
		// configGetter result is dereferenced directly, so each set must return an entry for every
		// field that copy asks about.
		if ((this.sourceConfigParameterSet != null && !configGetter.apply(this.sourceConfigParameterSet).isVisible())
			|| (this.targetConfigParameterSet != null && !	configGetter.apply(this.targetConfigParameterSet).isVisible())) {
			return false;
		}
		return true;
	}

}
