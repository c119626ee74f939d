/*
 * Holds thirteen child settings, one per phone, mobile, fax, e-mail and www field, on top of the
 * inherited field settings of the section. Each operation first runs the inherited version on this
 * object and then repeats it on every child in the same fixed order, pairing each child with the
 * matching child of the argument. Children are created lazily by their getters, so XML without a
 * field leaves that child null, while completing or adapting fills all of them in.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Communication section of a person: phone, mobile, fax, e-mail and www fields.
 */
@XmlRootElement(name = CommunicationConfigParameter.ELEMENT_COMMUNICATION)
@XmlAccessorType(XmlAccessType.NONE)
public class CommunicationConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_COMMUNICATION = "communication";

	public static final String FIELD_PHONE1 = "phone1";
	public static final String FIELD_PHONE2 = "phone2";
	public static final String FIELD_PHONE3 = "phone3";
	public static final String FIELD_MOBILE1 = "mobile1";
	public static final String FIELD_MOBILE2 = "mobile2";
	public static final String FIELD_MOBILE3 = "mobile3";
	public static final String FIELD_FAX1 = "fax1";
	public static final String FIELD_FAX2 = "fax2";
	public static final String FIELD_FAX3 = "fax3";
	public static final String FIELD_EMAIL1 = "email1";
	public static final String FIELD_EMAIL2 = "email2";
	public static final String FIELD_EMAIL3 = "email3";
	/**
	 * www has a single field, unlike the numbered groups of three.
	 */
	public static final String FIELD_WWW = "www";


	@XmlElement(name = FIELD_PHONE1)
	private FieldConfigParameter phone1ConfigParameter = null;

	@XmlElement(name = FIELD_PHONE2)
	private FieldConfigParameter phone2ConfigParameter = null;

	@XmlElement(name = FIELD_PHONE3)
	private FieldConfigParameter phone3ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE1)
	private FieldConfigParameter mobile1ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE2)
	private FieldConfigParameter mobile2ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE3)
	private FieldConfigParameter mobile3ConfigParameter = null;

	@XmlElement(name = FIELD_FAX1)
	private FieldConfigParameter fax1ConfigParameter = null;

	@XmlElement(name = FIELD_FAX2)
	private FieldConfigParameter fax2ConfigParameter = null;

	@XmlElement(name = FIELD_FAX3)
	private FieldConfigParameter fax3ConfigParameter = null;

	/**
	 * The three e-mail children are independent of one another; no method here copies settings
	 * between them.
	 */
	@XmlElement(name = FIELD_EMAIL1)
	private FieldConfigParameter email1ConfigParameter = null;

	@XmlElement(name = FIELD_EMAIL2)
	private FieldConfigParameter email2ConfigParameter = null;

	@XmlElement(name = FIELD_EMAIL3)
	private FieldConfigParameter email3ConfigParameter = null;

	@XmlElement(name = FIELD_WWW)
	private FieldConfigParameter wwwConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		// Runs the inherited completion first, then completes every child with the same flag. A
		// child added to the class needs a line here, in the other complete, in
		// adaptToAdminConfigParameter and in isDefault.
		super.complete(defaultValue);
		// The getters create missing children, so after this call all thirteen exist.
		getPhone1ConfigParameter().complete(defaultValue);
		getPhone2ConfigParameter().complete(defaultValue);
		getPhone3ConfigParameter().complete(defaultValue);
		getMobile1ConfigParameter().complete(defaultValue);
		getMobile2ConfigParameter().complete(defaultValue);
		getMobile3ConfigParameter().complete(defaultValue);
		getFax1ConfigParameter().complete(defaultValue);
		getFax2ConfigParameter().complete(defaultValue);
		getFax3ConfigParameter().complete(defaultValue);
		getEmail1ConfigParameter().complete(defaultValue);
		getEmail2ConfigParameter().complete(defaultValue);
		getEmail3ConfigParameter().complete(defaultValue);
		getWwwConfigParameter().complete(defaultValue);
	}


	/**
	 * Java chooses this method by the compile-time type of the argument, so a caller holding the
	 * default as a plain FieldConfigParameter reaches only the inherited method, and no child is
	 * completed.
	 */
	public void complete(CommunicationConfigParameter defaultValue) {
		// defaultValue must not be null; calling its getters also creates any missing children
		// inside it.
		super.complete(defaultValue);
		// Each child is completed from the child of the same name, e.g. phone1 from phone1, never
		// across fields.
		getPhone1ConfigParameter().complete(defaultValue.getPhone1ConfigParameter());
		getPhone2ConfigParameter().complete(defaultValue.getPhone2ConfigParameter());
		getPhone3ConfigParameter().complete(defaultValue.getPhone3ConfigParameter());
		getMobile1ConfigParameter().complete(defaultValue.getMobile1ConfigParameter());
		getMobile2ConfigParameter().complete(defaultValue.getMobile2ConfigParameter());
		getMobile3ConfigParameter().complete(defaultValue.getMobile3ConfigParameter());
		getFax1ConfigParameter().complete(defaultValue.getFax1ConfigParameter());
		getFax2ConfigParameter().complete(defaultValue.getFax2ConfigParameter());
		getFax3ConfigParameter().complete(defaultValue.getFax3ConfigParameter());
		getEmail1ConfigParameter().complete(defaultValue.getEmail1ConfigParameter());
		getEmail2ConfigParameter().complete(defaultValue.getEmail2ConfigParameter());
		getEmail3ConfigParameter().complete(defaultValue.getEmail3ConfigParameter());
		getWwwConfigParameter().complete(defaultValue.getWwwConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(CommunicationConfigParameter adminConfigParameter) {
		// adminConfigParameter must not be null; its getters create missing children in it, and
		// the child pairs are matched by name as in complete.
		super.adaptToAdminConfigParameter(adminConfigParameter);
		// Children of this object are created here too, so after adapting every child exists.
		getPhone1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPhone1ConfigParameter());
		getPhone2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPhone2ConfigParameter());
		getPhone3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPhone3ConfigParameter());
		getMobile1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMobile1ConfigParameter());
		getMobile2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMobile2ConfigParameter());
		getMobile3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMobile3ConfigParameter());
		getFax1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFax1ConfigParameter());
		getFax2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFax2ConfigParameter());
		getFax3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFax3ConfigParameter());
		getEmail1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEmail1ConfigParameter());
		getEmail2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEmail2ConfigParameter());
		getEmail3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEmail3ConfigParameter());
		getWwwConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getWwwConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Reads the fields directly instead of through the getters, so asking creates no children,
		// and a null child counts as default. The && chain stops at the first child that is not
		// default.
		boolean result = super.isDefault()
				&& (phone1ConfigParameter == null || phone1ConfigParameter.isDefault())
				&& (phone2ConfigParameter == null || phone2ConfigParameter.isDefault())
				&& (phone3ConfigParameter == null || phone3ConfigParameter.isDefault())
				&& (mobile1ConfigParameter == null || mobile1ConfigParameter.isDefault())
				&& (mobile2ConfigParameter == null || mobile2ConfigParameter.isDefault())
				&& (mobile3ConfigParameter == null || mobile3ConfigParameter.isDefault())
				&& (fax1ConfigParameter == null || fax1ConfigParameter.isDefault())
				&& (fax2ConfigParameter == null || fax2ConfigParameter.isDefault())
				&& (fax3ConfigParameter == null || fax3ConfigParameter.isDefault())
				&& (email1ConfigParameter == null || email1ConfigParameter.isDefault())
				&& (email2ConfigParameter == null || email2ConfigParameter.isDefault())
				&& (email3ConfigParameter == null || email3ConfigParameter.isDefault())
				&& (wwwConfigParameter == null || wwwConfigParameter.isDefault())
				;
		return result;
	}


	/**
	 * Creates an empty child on first access and keeps it, so repeated calls return the same
	 * object, which callers may change in place.
	 */
	public FieldConfigParameter getPhone1ConfigParameter() {
		if (phone1ConfigParameter == null) {
			phone1ConfigParameter = new FieldConfigParameter();
		}
		return phone1ConfigParameter;
	}


	/**
	 * Lazily created like phone1; the instance returned is the one that XML writes out.
	 */
	public FieldConfigParameter getPhone2ConfigParameter() {
		if (phone2ConfigParameter == null) {
			phone2ConfigParameter = new FieldConfigParameter();
		}
		return phone2ConfigParameter;
	}


	/**
	 * Once created, the child stays set, so isDefault then depends on its own values and not on
	 * its absence.
	 */
	public FieldConfigParameter getPhone3ConfigParameter() {
		if (phone3ConfigParameter == null) {
			phone3ConfigParameter = new FieldConfigParameter();
		}
		return phone3ConfigParameter;
	}


	/**
	 * Mobile numbers start the second group of three and use the same lazy creation as the phone
	 * getters.
	 */
	public FieldConfigParameter getMobile1ConfigParameter() {
		if (mobile1ConfigParameter == null) {
			mobile1ConfigParameter = new FieldConfigParameter();
		}
		return mobile1ConfigParameter;
	}


	public FieldConfigParameter getMobile2ConfigParameter() {
		if (mobile2ConfigParameter == null) {
			mobile2ConfigParameter = new FieldConfigParameter();
		}
		return mobile2ConfigParameter;
	}


	public FieldConfigParameter getMobile3ConfigParameter() {
		if (mobile3ConfigParameter == null) {
			mobile3ConfigParameter = new FieldConfigParameter();
		}
		return mobile3ConfigParameter;
	}


	/**
	 * Fax children follow the same pattern; a call here alone is enough to make the fax1 element
	 * appear when marshalled.
	 */
	public FieldConfigParameter getFax1ConfigParameter() {
		if (fax1ConfigParameter == null) {
			fax1ConfigParameter = new FieldConfigParameter();
		}
		return fax1ConfigParameter;
	}


	public FieldConfigParameter getFax2ConfigParameter() {
		if (fax2ConfigParameter == null) {
			fax2ConfigParameter = new FieldConfigParameter();
		}
		return fax2ConfigParameter;
	}


	public FieldConfigParameter getFax3ConfigParameter() {
		if (fax3ConfigParameter == null) {
			fax3ConfigParameter = new FieldConfigParameter();
		}
		return fax3ConfigParameter;
	}


	/**
	 * The e-mail children carry their own settings, independent of those this section inherits.
	 */
	public FieldConfigParameter getEmail1ConfigParameter() {
		if (email1ConfigParameter == null) {
			email1ConfigParameter = new FieldConfigParameter();
		}
		return email1ConfigParameter;
	}


	public FieldConfigParameter getEmail2ConfigParameter() {
		if (email2ConfigParameter == null) {
			email2ConfigParameter = new FieldConfigParameter();
		}
		return email2ConfigParameter;
	}


	public FieldConfigParameter getEmail3ConfigParameter() {
		if (email3ConfigParameter == null) {
			email3ConfigParameter = new FieldConfigParameter();
		}
		return email3ConfigParameter;
	}


	/**
	 * Also called by complete and adaptToAdminConfigParameter, which is how a www child comes to
	 * exist without any explicit setting.
	 */
	public FieldConfigParameter getWwwConfigParameter() {
		if (wwwConfigParameter == null) {
			wwwConfigParameter = new FieldConfigParameter();
		}
		return wwwConfigParameter;
	}

}
