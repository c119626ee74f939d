/*
 * Nests two visible and required sections, one for programme bookings and one for hotel bookings,
 * below its own pair, and applies each operation first to itself and then to both children. The
 * getters create the children on demand, so completion and admin adaptation always leave both
 * present. isDefault reads the fields directly, so an unset child counts as default without being
 * created.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Preferred payment type section of a participant: for programme bookings and for hotel bookings.
 */
@XmlRootElement(name = PreferredPaymentTypeConfigParameter.ELEMENT_PREFERREDPAYMENTTYPE)
@XmlAccessorType(XmlAccessType.NONE)
public class PreferredPaymentTypeConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PREFERREDPAYMENTTYPE = "preferredPaymentType";

	public static final String FIELD_PROGRAMME_BOOKING = "programmeBooking";
	public static final String FIELD_HOTEL_BOOKING = "hotelBooking";


	/**
	 * The two children are independent: a value set on one is never copied into the other.
	 */
	@XmlElement(name = FIELD_PROGRAMME_BOOKING)
	private FieldConfigParameter programmeBookingConfigParameter = null;

	@XmlElement(name = FIELD_HOTEL_BOOKING)
	private FieldConfigParameter hotelBookingConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		// complete(true), for example, makes the own pair and both children visible and required
		// wherever they were unset.
		getProgrammeBookingConfigParameter().complete(defaultValue);
		getHotelBookingConfigParameter().complete(defaultValue);
	}


	public void complete(PreferredPaymentTypeConfigParameter defaultValue) {
		super.complete(defaultValue);
		// The template's getters create its missing children, so an incomplete template just
		// leaves these slots null.
		getProgrammeBookingConfigParameter().complete(defaultValue.getProgrammeBookingConfigParameter());
		getHotelBookingConfigParameter().complete(defaultValue.getHotelBookingConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(PreferredPaymentTypeConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		// The admin object has to be completed first, since an admin flag that is still null is
		// copied as null.
		getProgrammeBookingConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeBookingConfigParameter());
		getHotelBookingConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelBookingConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Stops at the first section that has a value set.
		boolean result = super.isDefault()
				&& (programmeBookingConfigParameter == null || programmeBookingConfigParameter.isDefault())
				&& (hotelBookingConfigParameter == null || hotelBookingConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getProgrammeBookingConfigParameter() {
		if (programmeBookingConfigParameter == null) {
			programmeBookingConfigParameter = new FieldConfigParameter();
		}
		return programmeBookingConfigParameter;
	}


	public FieldConfigParameter getHotelBookingConfigParameter() {
		if (hotelBookingConfigParameter == null) {
			hotelBookingConfigParameter = new FieldConfigParameter();
		}
		return hotelBookingConfigParameter;
	}

}
