/*
 * Holds one custom field definition as a validatable value object: the id, a name of at most 100
 * characters, a required type and an optional group PK. Callers fill it through the constructor or
 * the setters and then call validate(). validate() trims the name, checks all fields and then
 * either marks the object valid or throws one exception that lists every failing field. The valid
 * flag ties the two together: each setter clears it, and validate() skips all work while it is
 * set.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

/**
 * The definition of a participant custom field: its unique name, its type and the group it is
 * shown in. The values participants fill in are {@link ParticipantCustomFieldValue}s.
 */
public class ParticipantCustomField extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;
	public static final int MAX_LENGTH_NAME = 100;

	public static final String FIELD_CUSTOM_FIELD_TYPE = "customFieldType";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_TYPE = false;

	public static final String FIELD_CUSTOM_FIELD_GROUP = "customFieldGroup";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_GROUP = true;

	/**
	 * Caches a successful validate(). Every setter resets it.
	 */
	private boolean valid = false;

	/**
	 * These fields are protected, so code that writes them directly bypasses the setters and
	 * leaves the valid flag as it was.
	 */
	protected Long id;
	protected String name;
	protected CustomFieldType customFieldType;
	protected Long customFieldGroupPK;


	public ParticipantCustomField() {
	}


	public ParticipantCustomField(Long id, String name, CustomFieldType customFieldType, Long customFieldGroupPK) {
		this.id = id;
		this.name = name;
		this.customFieldType = customFieldType;
		this.customFieldGroupPK = customFieldGroupPK;
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		// The trimmed name is written back before the checks, so the 100-character limit and the
		// not-null rule apply to the trimmed text, and later calls to getName() return it too.
		name = trim(name);

		InvalidValue.checkString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkNull(ive, customFieldType, FIELD_CUSTOM_FIELD_TYPE, NULL_ALLOWED_CUSTOM_FIELD_TYPE);
		InvalidValue.checkNull(ive, customFieldGroupPK, FIELD_CUSTOM_FIELD_GROUP, NULL_ALLOWED_CUSTOM_FIELD_GROUP);

		// Errors are collected rather than thrown one at a time, so a caller sees a missing type
		// and an overlong name in the same exception.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.valid = false;
		this.name = name;
	}


	public CustomFieldType getCustomFieldType() {
		return customFieldType;
	}


	public void setCustomFieldType(CustomFieldType customFieldType) {
		this.valid = false;
		this.customFieldType = customFieldType;
	}


	public Long getCustomFieldGroupPK() {
		return customFieldGroupPK;
	}


	public void setCustomFieldGroupPK(Long customFieldGroupPK) {
		this.valid = false;
		this.customFieldGroupPK = customFieldGroupPK;
	}


	@Override
	public ParticipantCustomField clone() {
		return (ParticipantCustomField) super.clone();
	}


	@Override
	public String toString() {
		return "ParticipantCustomField [id=" + id + ", name=" + name + ", customFieldType=" + customFieldType + "]";
	}

}
