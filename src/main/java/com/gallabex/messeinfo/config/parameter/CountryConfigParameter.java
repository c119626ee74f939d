/*
 * Extends the generic field setting with two nested settings, reverseCharge and vatRateEService.
 * It carries them through completion, admin adaptation and the default check, always after the
 * inherited part. Getters create missing children, while isDefault reads the fields directly.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "country")
@XmlAccessorType(XmlAccessType.NONE)
public class CountryConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_COUNTRY = "country";

	public static final String FIELD_REVERSE_CHARGE = "reverseCharge";
	public static final String FIELD_VAT_RATE_E_SERVICE = "vatRateEService";


	/**
	 * Stays null until the element is parsed or the getter is first called, like vatRateEService
	 * below.
	 */
	@XmlElement(name = FIELD_REVERSE_CHARGE)
	private FieldConfigParameter reverseChargeConfigParameter = null;

	@XmlElement(name = FIELD_VAT_RATE_E_SERVICE)
	private FieldConfigParameter vatRateEServiceConfigParameter = null;


	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		// The inherited fields go first, then the two children, each created on demand by its
		// getter so that neither call can meet null.
		super.complete(defaultValue);
		getReverseChargeConfigParameter().complete(defaultValue);
		getVatRateEServiceConfigParameter().complete(defaultValue);
	}


	public void complete(CountryConfigParameter defaultValue) {
		// Hands the inherited part to the superclass overload. Because this is an overload and not
		// an override, it runs only when the argument's static type is CountryConfigParameter, as
		// in ConfigParameter.complete.
		super.complete(defaultValue);
		getReverseChargeConfigParameter().complete(defaultValue.getReverseChargeConfigParameter());
		getVatRateEServiceConfigParameter().complete(defaultValue.getVatRateEServiceConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(CountryConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getReverseChargeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getReverseChargeConfigParameter());
		getVatRateEServiceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVatRateEServiceConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Reads the fields rather than the getters, so a missing child counts as default and
		// checking never creates it; && stops at the first part that is not default.
		boolean result = 	   super.isDefault()
						&& (reverseChargeConfigParameter == null        || reverseChargeConfigParameter.isDefault()       )
						&& (vatRateEServiceConfigParameter == null       || vatRateEServiceConfigParameter.isDefault()       )
		;
		return result;
	}


	/**
	 * Creating on access lets complete and adapt run on a country parsed from XML that had no
	 * reverseCharge element.
	 */
	public FieldConfigParameter getReverseChargeConfigParameter() {
		if (reverseChargeConfigParameter == null) {
			reverseChargeConfigParameter = new FieldConfigParameter();
		}
		return reverseChargeConfigParameter;
	}


	public FieldConfigParameter getVatRateEServiceConfigParameter() {
		if (vatRateEServiceConfigParameter == null) {
			vatRateEServiceConfigParameter = new FieldConfigParameter();
		}
		return vatRateEServiceConfigParameter;
	}


}
