/*
 * Extends the person section with three flat visible and required children and one nested custom
 * field section. Each operation goes first to the superclass and then to the four children in
 * order. Because the custom field child is itself a composite, every call goes one level further,
 * into its allTypes section. The getters create the children lazily, so complete and
 * adaptToAdminConfigParameter create all of them, while isDefault reads the fields and treats a
 * missing child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Profile section: the person settings plus profile relation, role, state and custom fields
 * (see ProfileConfigParameterSet).
 */
@XmlRootElement(name = ProfileConfigParameter.ELEMENT_PROFILE)
@XmlAccessorType(XmlAccessType.NONE)
public class ProfileConfigParameter extends PersonConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PROFILE = "profile";

	public static final String FIELD_PROFILE_RELATION = "profileRelation";
	public static final String FIELD_PROFILE_ROLE = "profileRole";
	public static final String FIELD_PROFILE_STATE = "profileState";
	public static final String FIELD_CUSTOM_FIELD = "customField";


	@XmlElement(name = FIELD_PROFILE_RELATION)
	private FieldConfigParameter profileRelationConfigParameter = null;

	@XmlElement(name = FIELD_PROFILE_ROLE)
	private FieldConfigParameter profileRoleConfigParameter = null;

	@XmlElement(name = FIELD_PROFILE_STATE)
	private FieldConfigParameter profileStateConfigParameter = null;

	/**
	 * Typed as CustomFieldConfigParameter rather than the flat base, so the typed complete and
	 * adapt overloads are chosen for it and reach its allTypes child.
	 */
	@XmlElement(name = FIELD_CUSTOM_FIELD)
	private CustomFieldConfigParameter customFieldConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		getProfileRelationConfigParameter().complete(defaultValue);
		getProfileRoleConfigParameter().complete(defaultValue);
		getProfileStateConfigParameter().complete(defaultValue);
		// Goes to CustomFieldConfigParameter.complete(boolean), which fills both its own pair and
		// its allTypes child.
		getCustomFieldConfigParameter().complete(defaultValue);
	}


	public void complete(ProfileConfigParameter defaultValue) {
		// The template's getters create its missing children, so an incomplete template modifies
		// itself and leaves the matching slots here unset.
		super.complete(defaultValue);
		getProfileRelationConfigParameter().complete(defaultValue.getProfileRelationConfigParameter());
		getProfileRoleConfigParameter().complete(defaultValue.getProfileRoleConfigParameter());
		getProfileStateConfigParameter().complete(defaultValue.getProfileStateConfigParameter());
		getCustomFieldConfigParameter().complete(defaultValue.getCustomFieldConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(ProfileConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getProfileRelationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileRelationConfigParameter());
		getProfileRoleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileRoleConfigParameter());
		getProfileStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileStateConfigParameter());
		// The admin object has to be completed down to the allTypes level, since any admin flag
		// that is still null is copied as null.
		getCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomFieldConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// The customField check goes into CustomFieldConfigParameter.isDefault, which also looks
		// at allTypes.
		boolean result = super.isDefault()
				&& (profileRelationConfigParameter == null || profileRelationConfigParameter.isDefault())
				&& (profileRoleConfigParameter == null || profileRoleConfigParameter.isDefault())
				&& (profileStateConfigParameter == null || profileStateConfigParameter.isDefault())
				&& (customFieldConfigParameter == null || customFieldConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getProfileRelationConfigParameter() {
		if (profileRelationConfigParameter == null) {
			profileRelationConfigParameter = new FieldConfigParameter();
		}
		return profileRelationConfigParameter;
	}


	public FieldConfigParameter getProfileRoleConfigParameter() {
		if (profileRoleConfigParameter == null) {
			profileRoleConfigParameter = new FieldConfigParameter();
		}
		return profileRoleConfigParameter;
	}


	public FieldConfigParameter getProfileStateConfigParameter() {
		if (profileStateConfigParameter == null) {
			profileStateConfigParameter = new FieldConfigParameter();
		}
		return profileStateConfigParameter;
	}


	public CustomFieldConfigParameter getCustomFieldConfigParameter() {
		// Creates the composite type, not the flat base, so that the allTypes child is available
		// to the later calls.
		if (customFieldConfigParameter == null) {
			customFieldConfigParameter = new CustomFieldConfigParameter();
		}
		return customFieldConfigParameter;
	}

}
