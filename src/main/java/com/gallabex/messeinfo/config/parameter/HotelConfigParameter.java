/*
 * Groups five nested visible and required sections under the hotel element, next to its own pair,
 * and walks all of them in the same fixed order for every operation. Each getter creates its child
 * on first access, so after any complete or adapt call all five children exist and are written to
 * XML, even when they only hold copied values. isDefault reads the fields directly instead,
 * treating a missing child like an all-null one, so a check never creates children.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Hotel section of an event: the inherited field settings plus additional price, book size,
 * public size, reminder and cost coverage (see HotelConfigParameterSet).
 */
@XmlRootElement(name = HotelConfigParameter.ELEMENT_HOTEL)
@XmlAccessorType(XmlAccessType.NONE)
public class HotelConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_HOTEL = "hotel";

	public static final String FIELD_ADDITIONAL_PRICE = "additionalPrice";
	public static final String FIELD_BOOK_SIZE = "bookSize";
	public static final String FIELD_PUBLIC_SIZE = "publicSize";
	public static final String FIELD_REMINDER = "reminder";
	public static final String FIELD_COST_COVERAGE = "costCoverage";


	/**
	 * The five child fields follow one pattern. A new child has to be added to complete(boolean),
	 * complete(HotelConfigParameter), adaptToAdminConfigParameter and isDefault, and needs a lazy
	 * getter, or those methods will skip it.
	 */
	@XmlElement(name = FIELD_ADDITIONAL_PRICE)
	private FieldConfigParameter additionalPriceConfigParameter = null;

	@XmlElement(name = FIELD_BOOK_SIZE)
	private FieldConfigParameter bookSizeConfigParameter = null;

	@XmlElement(name = FIELD_PUBLIC_SIZE)
	private FieldConfigParameter publicSizeConfigParameter = null;

	@XmlElement(name = FIELD_REMINDER)
	private FieldConfigParameter reminderConfigParameter = null;

	@XmlElement(name = FIELD_COST_COVERAGE)
	private FieldConfigParameter costCoverageConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		// The own pair is filled first, then each child with the same constant; for example,
		// complete(false) leaves every unset flag on all six levels false.
		super.complete(defaultValue);
		getAdditionalPriceConfigParameter().complete(defaultValue);
		getBookSizeConfigParameter().complete(defaultValue);
		getPublicSizeConfigParameter().complete(defaultValue);
		getReminderConfigParameter().complete(defaultValue);
		getCostCoverageConfigParameter().complete(defaultValue);
	}


	public void complete(HotelConfigParameter defaultValue) {
		super.complete(defaultValue);
		// Calling the getters on defaultValue creates its missing children as well, so the
		// template is modified and none of these lookups needs a null check.
		getAdditionalPriceConfigParameter().complete(defaultValue.getAdditionalPriceConfigParameter());
		getBookSizeConfigParameter().complete(defaultValue.getBookSizeConfigParameter());
		getPublicSizeConfigParameter().complete(defaultValue.getPublicSizeConfigParameter());
		getReminderConfigParameter().complete(defaultValue.getReminderConfigParameter());
		getCostCoverageConfigParameter().complete(defaultValue.getCostCoverageConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(HotelConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		// The admin object has to be completed first because an admin flag that is still null is
		// copied as null and leaves the slot here unset.
		getAdditionalPriceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAdditionalPriceConfigParameter());
		getBookSizeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBookSizeConfigParameter());
		getPublicSizeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPublicSizeConfigParameter());
		getReminderConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getReminderConfigParameter());
		getCostCoverageConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCostCoverageConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Stops at the first level that has a value set.
		boolean result = super.isDefault()
				&& (additionalPriceConfigParameter == null || additionalPriceConfigParameter.isDefault())
				&& (bookSizeConfigParameter == null || bookSizeConfigParameter.isDefault())
				&& (publicSizeConfigParameter == null || publicSizeConfigParameter.isDefault())
				&& (reminderConfigParameter == null || reminderConfigParameter.isDefault())
				&& (costCoverageConfigParameter == null || costCoverageConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getAdditionalPriceConfigParameter() {
		// Creating the child here means callers never see null, at the cost of attaching an empty
		// child to this object.
		if (additionalPriceConfigParameter == null) {
			additionalPriceConfigParameter = new FieldConfigParameter();
		}
		return additionalPriceConfigParameter;
	}


	public FieldConfigParameter getBookSizeConfigParameter() {
		if (bookSizeConfigParameter == null) {
			bookSizeConfigParameter = new FieldConfigParameter();
		}
		return bookSizeConfigParameter;
	}


	public FieldConfigParameter getPublicSizeConfigParameter() {
		if (publicSizeConfigParameter == null) {
			publicSizeConfigParameter = new FieldConfigParameter();
		}
		return publicSizeConfigParameter;
	}


	public FieldConfigParameter getReminderConfigParameter() {
		if (reminderConfigParameter == null) {
			reminderConfigParameter = new FieldConfigParameter();
		}
		return reminderConfigParameter;
	}


	public FieldConfigParameter getCostCoverageConfigParameter() {
		if (costCoverageConfigParameter == null) {
			costCoverageConfigParameter = new FieldConfigParameter();
		}
		return costCoverageConfigParameter;
	}

}
