/*
 * Stores one participant's answer to one custom field as a validatable value object keyed by the
 * custom field PK. The answer is kept as a single String whatever the field type.
 * getValueAsNumber, getValueAsBoolean and getValueAsTemporal convert it through TypeHelper on
 * every call, so a malformed text shows up only when it is read, as a ParseException. validate()
 * trims the text, requires the custom field PK and caches success until a setter runs.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.time.DateTimeException;

/**
 * The value a participant has filled in for one {@link ParticipantCustomField}. The value is kept
 * as text; the typed reads parse it according to the field's type, and an empty text reads as
 * null. Within the values of one participant the custom field PK identifies the value.
 */
public class ParticipantCustomFieldValue extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_CUSTOM_FIELD = "customField";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD = false;

	public static final String FIELD_PARTICIPANT = "participant";
	public static final boolean NULL_ALLOWED_PARTICIPANT = true;

	public static final String FIELD_VALUE = "value";
	public static final boolean NULL_ALLOWED_VALUE = true;

	/**
	 * Caches a successful validate(). Every setter resets it.
	 */
	private boolean valid = false;

	/**
	 * customFieldPK also serves as the primary key and there is no separate id, so values of
	 * different participants for the same custom field have equal keys.
	 */
	protected Long customFieldPK;
	protected Long participantPK;
	protected String value;


	public ParticipantCustomFieldValue() {
	}


	public ParticipantCustomFieldValue(Long customFieldPK, Long participantPK, String value) {
		this.customFieldPK = customFieldPK;
		this.participantPK = participantPK;
		this.value = value;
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

		// Trimming writes the result back, so after a successful validate() the typed reads parse
		// the trimmed text.
		value = trim(value);

		InvalidValue.checkNull(ive, customFieldPK, FIELD_CUSTOM_FIELD, NULL_ALLOWED_CUSTOM_FIELD);
		InvalidValue.checkNull(ive, participantPK, FIELD_PARTICIPANT, NULL_ALLOWED_PARTICIPANT);
		InvalidValue.checkString(ive, value, FIELD_VALUE, NULL_ALLOWED_VALUE);

		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	/**
	 * The custom field PK, which is unique among the values of one participant.
	 */
	@Override
	public Long getPrimaryKey() {
		return customFieldPK;
	}


	public Long getCustomFieldPK() {
		return customFieldPK;
	}


	public void setCustomFieldPK(Long customFieldPK) {
		this.valid = false;
		this.customFieldPK = customFieldPK;
	}


	public Long getParticipantPK() {
		return participantPK;
	}


	public void setParticipantPK(Long participantPK) {
		this.valid = false;
		this.participantPK = participantPK;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.valid = false;
		this.value = value;
	}


	/**
	 * The value of a NUM field, e.g. "12.5". Null for an empty value.
	 */
	public Number getValueAsNumber() throws ParseException {
		// The text is parsed anew on every call; nothing is cached between reads.
		return TypeHelper.toBigDecimal(value);
	}


	/**
	 * The value of a BST or BSW field. Null for an empty value.
	 */
	public Boolean getValueAsBoolean() throws ParseException {
		return TypeHelper.toBoolean(value);
	}


	/**
	 * The value of a DAT or DTM field, e.g. "2024-05-31" or "2024-05-31T14:30". Null for an empty
	 * value. A text that is no date is reported as ParseException, like the other typed reads.
	 */
	public I18NTemporal getValueAsTemporal() throws ParseException {
		try {
			return TypeHelper.toI18NTemporal(value);
		}
		catch (DateTimeException e) {
			// The error offset is always 0 because the position of the failure is not known here,
			// and the DateTimeException is not attached as the cause.
			throw new ParseException("Not a date or date/time value: " + value, 0);
		}
	}


	@Override
	public ParticipantCustomFieldValue clone() {
		return (ParticipantCustomFieldValue) super.clone();
	}


	@Override
	public String toString() {
		return new StringBuilder(64)
			.append("ParticipantCustomFieldValue [customFieldPK=").append(customFieldPK)
			.append(", participantPK=").append(participantPK)
			.append(", value=").append(value)
			.append("]")
			.toString();
	}

}
