/*
 * JPA entity for the PROFILE_CUSTOM_FIELD table with a name and a type, both required. validate
 * runs every check into one InvalidValuesException before throwing, and clone and toString narrow
 * or print the inherited state.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * A custom field of profiles: its name, by which Profile finds it, and its type, which decides
 * how the text of a {@link ProfileCustomFieldValue} is read.
 */
@Entity
@Table(name = "PROFILE_CUSTOM_FIELD")
public class ProfileCustomField extends HistoricalEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Limited to 100 characters by the column constraint, and checked as a string by validate.
	 */
	@Column(name = "NAME")
	@NotNull
	@Size(max = 100)
	protected String name;

	/**
	 * Stored as the constant's name, so renaming a CustomFieldType constant orphans existing rows
	 * while reordering the constants does not.
	 */
	@Column(name = "CUSTOM_FIELD_TYPE")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected CustomFieldType customFieldType;


	/**
	 * No-argument constructor that JPA needs to create instances when loading rows.
	 */
	public ProfileCustomField() {
	}


	/**
	 * Sets the inherited id directly; validate does not require an id.
	 */
	public ProfileCustomField(Long id, String name, CustomFieldType customFieldType) {
		this.id = id;
		this.name = name;
		this.customFieldType = customFieldType;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public CustomFieldType getCustomFieldType() {
		return customFieldType;
	}


	public void setCustomFieldType(CustomFieldType customFieldType) {
		this.customFieldType = customFieldType;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Both checks run before anything is thrown, so a field with neither a name nor a type
		// reports both problems at once.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, this, "name");
		InvalidValue.checkNull(ive, this, "customFieldType");
		if (ive.count() != 0) {
			throw ive;
		}
	}


	@Override
	public ProfileCustomField clone() {
		return (ProfileCustomField) super.clone();
	}


	@Override
	public String toString() {
		return "ProfileCustomField [id=" + id + ", name=" + name + ", customFieldType=" + customFieldType + "]";
	}

}
