/*
 * Entity holding a profile's value for one custom field as raw text. getValue(ProfileCustomField)
 * trims that text and converts it by the type of the field passed in, so one stored string can
 * read as a number, a Boolean, a date or plain text.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.text.ParseException;
import java.time.DateTimeException;

/**
 * The value a profile has for one {@link ProfileCustomField}, kept as text. {@link
 * #getValue(ProfileCustomField)} reads it according to the field's type.
 */
@Entity
@Table(name = "PROFILE_CUSTOM_FIELD_VALUE")
public class ProfileCustomFieldValue extends HistoricalEntity {

	private static final long serialVersionUID = 1L;

	@Column(name = "FK_PROFILE_CUSTOM_FIELD")
	@NotNull
	protected Long customFieldPK;

	@Column(name = "FK_PROFILE")
	protected Long profilePK;

	/**
	 * Quoted so the database takes VALUE as a column name and not as the SQL keyword.
	 */
	@Column(name = "\"VALUE\"")
	protected String value;


	public ProfileCustomFieldValue() {
	}


	public ProfileCustomFieldValue(Long customFieldPK, Long profilePK, String value) {
		this.customFieldPK = customFieldPK;
		this.profilePK = profilePK;
		this.value = value;
	}


	public Long getCustomFieldPK() {
		return customFieldPK;
	}


	public void setCustomFieldPK(Long customFieldPK) {
		this.customFieldPK = customFieldPK;
	}


	public Long getProfilePK() {
		return profilePK;
	}


	public void setProfilePK(Long profilePK) {
		this.profilePK = profilePK;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.value = value;
	}


	/**
	 * The value as the type of customField gives it: a BigDecimal for numbers, a Boolean for yes/no
	 * fields, an I18NTemporal for dates, else the text. An empty value reads as null.
	 *
	 * @throws ParseException if the text is not of the field's type
	 */
	public Object getValue(ProfileCustomField customField) throws ParseException {
		// Surrounding blanks are dropped first, so "  " counts as empty and " 42 " reads as 42 for
		// a number field.
		String text = StringHelper.trim(value);
		if (StringHelper.isEmpty(text)) {
			return null;
		}
		// customField and its type must not be null; a switch on a null enum throws
		// NullPointerException.
		switch (customField.getCustomFieldType()) {
			case NUM:
				return TypeHelper.toBigDecimal(text);
			case BST:
			case BSW:
				return TypeHelper.toBoolean(text);
			case DAT:
			case DTM:
				// The java.time parse failure becomes a ParseException with offset 0, so callers
				// handle one checked exception for every type.
				try {
					return TypeHelper.toI18NTemporal(text);
				}
				catch (DateTimeException e) {
					throw new ParseException("Not a date or date/time value: " + text, 0);
				}
			default:
				// Returns the trimmed text, not the stored value as it is.
				return text;
		}
	}


	@Override
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		// Only the custom field key is required; profilePK and value are not checked.
		InvalidValue.checkNull(ive, this, "customFieldPK");
		if (ive.count() != 0) {
			throw ive;
		}
	}


	@Override
	public ProfileCustomFieldValue clone() {
		return (ProfileCustomFieldValue) super.clone();
	}


	@Override
	public String toString() {
		return "ProfileCustomFieldValue [customFieldPK=" + customFieldPK + ", profilePK=" + profilePK + ", value=" + value + "]";
	}

}
