/*
 * Stores a participant's hundred free-text custom fields as separate columns and lets callers
 * address them by number instead of by name. A static table of reflected Field objects maps number
 * n to the field customFieldN, and the array copies, trimAll and validate all go through
 * getCustomField and setCustomField, which treat numbers outside the range as absent.
 * AccessType.FIELD makes the persistence provider read and write the private fields directly.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.StringHelper;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * The simple custom fields of a participant, embedded into the participant table as the columns
 * CUSTOM_FIELD_1 to CUSTOM_FIELD_100. The fields are addressed by their 1-based number, as in
 * {@link ParticipantVO#getCustomField(int)}.
 */
@Embeddable
@Access(AccessType.FIELD)
public class CustomFieldContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The count must match the customFieldN fields declared here; a larger count makes the static
	 * block fail on the first missing name, and a smaller one leaves the upper fields unreachable
	 * by number.
	 */
	public static final int CUSTOM_FIELD_COUNT = ParticipantVO.CUSTOM_FIELD_COUNT;

	/**
	 * The fields customField1 to customField100, indexed by number - 1.
	 */
	private static final Field[] FIELDS = new Field[CUSTOM_FIELD_COUNT];

	static {
		// Runs once when the class is loaded; a missing field aborts initialization with
		// ExceptionInInitializerError, so the class cannot be used at all rather than failing
		// later for a single number.
		try {
			for (int i = 0; i < CUSTOM_FIELD_COUNT; i++) {
				// Builds the name from the 1-based number: index 0 looks up customField1, index 99
				// customField100.
				FIELDS[i] = CustomFieldContainer.class.getDeclaredField("customField" + (i + 1));
			}
		}
		catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}


	/**
	 * The field names must stay customField1 to customField100 for the reflective lookup, and each
	 * column name carries the same number.
	 */
	@Column(name = "CUSTOM_FIELD_1")
	private String customField1;

	@Column(name = "CUSTOM_FIELD_2")
	private String customField2;

	@Column(name = "CUSTOM_FIELD_3")
	private String customField3;

	@Column(name = "CUSTOM_FIELD_4")
	private String customField4;

	@Column(name = "CUSTOM_FIELD_5")
	private String customField5;

	@Column(name = "CUSTOM_FIELD_6")
	private String customField6;

	@Column(name = "CUSTOM_FIELD_7")
	private String customField7;

	@Column(name = "CUSTOM_FIELD_8")
	private String customField8;

	@Column(name = "CUSTOM_FIELD_9")
	private String customField9;

	@Column(name = "CUSTOM_FIELD_10")
	private String customField10;

	@Column(name = "CUSTOM_FIELD_11")
	private String customField11;

	@Column(name = "CUSTOM_FIELD_12")
	private String customField12;

	@Column(name = "CUSTOM_FIELD_13")
	private String customField13;

	@Column(name = "CUSTOM_FIELD_14")
	private String customField14;

	@Column(name = "CUSTOM_FIELD_15")
	private String customField15;

	@Column(name = "CUSTOM_FIELD_16")
	private String customField16;

	@Column(name = "CUSTOM_FIELD_17")
	private String customField17;

	@Column(name = "CUSTOM_FIELD_18")
	private String customField18;

	@Column(name = "CUSTOM_FIELD_19")
	private String customField19;

	@Column(name = "CUSTOM_FIELD_20")
	private String customField20;

	@Column(name = "CUSTOM_FIELD_21")
	private String customField21;

	@Column(name = "CUSTOM_FIELD_22")
	private String customField22;

	@Column(name = "CUSTOM_FIELD_23")
	private String customField23;

	@Column(name = "CUSTOM_FIELD_24")
	private String customField24;

	@Column(name = "CUSTOM_FIELD_25")
	private String customField25;

	@Column(name = "CUSTOM_FIELD_26")
	private String customField26;

	@Column(name = "CUSTOM_FIELD_27")
	private String customField27;

	@Column(name = "CUSTOM_FIELD_28")
	private String customField28;

	@Column(name = "CUSTOM_FIELD_29")
	private String customField29;

	@Column(name = "CUSTOM_FIELD_30")
	private String customField30;

	@Column(name = "CUSTOM_FIELD_31")
	private String customField31;

	@Column(name = "CUSTOM_FIELD_32")
	private String customField32;

	@Column(name = "CUSTOM_FIELD_33")
	private String customField33;

	@Column(name = "CUSTOM_FIELD_34")
	private String customField34;

	@Column(name = "CUSTOM_FIELD_35")
	private String customField35;

	@Column(name = "CUSTOM_FIELD_36")
	private String customField36;

	@Column(name = "CUSTOM_FIELD_37")
	private String customField37;

	@Column(name = "CUSTOM_FIELD_38")
	private String customField38;

	@Column(name = "CUSTOM_FIELD_39")
	private String customField39;

	@Column(name = "CUSTOM_FIELD_40")
	private String customField40;

	@Column(name = "CUSTOM_FIELD_41")
	private String customField41;

	@Column(name = "CUSTOM_FIELD_42")
	private String customField42;

	@Column(name = "CUSTOM_FIELD_43")
	private String customField43;

	@Column(name = "CUSTOM_FIELD_44")
	private String customField44;

	@Column(name = "CUSTOM_FIELD_45")
	private String customField45;

	@Column(name = "CUSTOM_FIELD_46")
	private String customField46;

	@Column(name = "CUSTOM_FIELD_47")
	private String customField47;

	@Column(name = "CUSTOM_FIELD_48")
	private String customField48;

	@Column(name = "CUSTOM_FIELD_49")
	private String customField49;

	@Column(name = "CUSTOM_FIELD_50")
	private String customField50;

	@Column(name = "CUSTOM_FIELD_51")
	private String customField51;

	@Column(name = "CUSTOM_FIELD_52")
	private String customField52;

	@Column(name = "CUSTOM_FIELD_53")
	private String customField53;

	@Column(name = "CUSTOM_FIELD_54")
	private String customField54;

	@Column(name = "CUSTOM_FIELD_55")
	private String customField55;

	@Column(name = "CUSTOM_FIELD_56")
	private String customField56;

	@Column(name = "CUSTOM_FIELD_57")
	private String customField57;

	@Column(name = "CUSTOM_FIELD_58")
	private String customField58;

	@Column(name = "CUSTOM_FIELD_59")
	private String customField59;

	@Column(name = "CUSTOM_FIELD_60")
	private String customField60;

	@Column(name = "CUSTOM_FIELD_61")
	private String customField61;

	@Column(name = "CUSTOM_FIELD_62")
	private String customField62;

	@Column(name = "CUSTOM_FIELD_63")
	private String customField63;

	@Column(name = "CUSTOM_FIELD_64")
	private String customField64;

	@Column(name = "CUSTOM_FIELD_65")
	private String customField65;

	@Column(name = "CUSTOM_FIELD_66")
	private String customField66;

	@Column(name = "CUSTOM_FIELD_67")
	private String customField67;

	@Column(name = "CUSTOM_FIELD_68")
	private String customField68;

	@Column(name = "CUSTOM_FIELD_69")
	private String customField69;

	@Column(name = "CUSTOM_FIELD_70")
	private String customField70;

	@Column(name = "CUSTOM_FIELD_71")
	private String customField71;

	@Column(name = "CUSTOM_FIELD_72")
	private String customField72;

	@Column(name = "CUSTOM_FIELD_73")
	private String customField73;

	@Column(name = "CUSTOM_FIELD_74")
	private String customField74;

	@Column(name = "CUSTOM_FIELD_75")
	private String customField75;

	@Column(name = "CUSTOM_FIELD_76")
	private String customField76;

	@Column(name = "CUSTOM_FIELD_77")
	private String customField77;

	@Column(name = "CUSTOM_FIELD_78")
	private String customField78;

	@Column(name = "CUSTOM_FIELD_79")
	private String customField79;

	@Column(name = "CUSTOM_FIELD_80")
	private String customField80;

	@Column(name = "CUSTOM_FIELD_81")
	private String customField81;

	@Column(name = "CUSTOM_FIELD_82")
	private String customField82;

	@Column(name = "CUSTOM_FIELD_83")
	private String customField83;

	@Column(name = "CUSTOM_FIELD_84")
	private String customField84;

	@Column(name = "CUSTOM_FIELD_85")
	private String customField85;

	@Column(name = "CUSTOM_FIELD_86")
	private String customField86;

	@Column(name = "CUSTOM_FIELD_87")
	private String customField87;

	@Column(name = "CUSTOM_FIELD_88")
	private String customField88;

	@Column(name = "CUSTOM_FIELD_89")
	private String customField89;

	@Column(name = "CUSTOM_FIELD_90")
	private String customField90;

	@Column(name = "CUSTOM_FIELD_91")
	private String customField91;

	@Column(name = "CUSTOM_FIELD_92")
	private String customField92;

	@Column(name = "CUSTOM_FIELD_93")
	private String customField93;

	@Column(name = "CUSTOM_FIELD_94")
	private String customField94;

	@Column(name = "CUSTOM_FIELD_95")
	private String customField95;

	@Column(name = "CUSTOM_FIELD_96")
	private String customField96;

	@Column(name = "CUSTOM_FIELD_97")
	private String customField97;

	@Column(name = "CUSTOM_FIELD_98")
	private String customField98;

	@Column(name = "CUSTOM_FIELD_99")
	private String customField99;

	/**
	 * A field after this one is reached by number only if ParticipantVO.CUSTOM_FIELD_COUNT is
	 * raised to match.
	 */
	@Column(name = "CUSTOM_FIELD_100")
	private String customField100;


	/**
	 * JPA needs a no-argument constructor for an embeddable; all fields start null.
	 */
	public CustomFieldContainer() {
	}


	/**
	 * Like ParticipantVO, numbers are 1-based and a number outside 1..CUSTOM_FIELD_COUNT gives
	 * null.
	 */
	public String getCustomField(int customFieldNumber) {
		// The guard keeps FIELDS from throwing ArrayIndexOutOfBoundsException: number 0 or 101
		// returns null, which looks the same as an empty field.
		if (customFieldNumber < 1 || customFieldNumber > CUSTOM_FIELD_COUNT) {
			return null;
		}
		try {
			// The reflective read runs in the declaring class, so private access is allowed
			// without setAccessible; IllegalAccessException is therefore not expected and is
			// rethrown unchecked.
			return (String) FIELDS[customFieldNumber - 1].get(this);
		}
		catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * A number outside 1..CUSTOM_FIELD_COUNT is ignored without an error.
	 */
	public void setCustomField(int customFieldNumber, String value) {
		// Out-of-range numbers return silently, so a wrong number loses the value without any
		// error.
		if (customFieldNumber < 1 || customFieldNumber > CUSTOM_FIELD_COUNT) {
			return;
		}
		try {
			// Same index mapping as the getter: number 5 writes FIELDS[4], which is customField5.
			FIELDS[customFieldNumber - 1].set(this, value);
		}
		catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * Returns a new array with CUSTOM_FIELD_COUNT slots; slot 0 holds custom field 1.
	 */
	public String[] getCustomFields() {
		// A fresh array on each call, so writing into it does not change this container;
		// setCustomFields stores changes.
		String[] values = new String[CUSTOM_FIELD_COUNT];
		for (int i = 0; i < CUSTOM_FIELD_COUNT; i++) {
			values[i] = getCustomField(i + 1);
		}
		return values;
	}


	/**
	 * Like ParticipantVO.setCustomFields, null and arrays whose length is not CUSTOM_FIELD_COUNT
	 * are ignored.
	 */
	public void setCustomFields(String[] values) {
		// An array of the wrong length leaves every field as it was instead of filling only part
		// of them.
		if (values != null && values.length == CUSTOM_FIELD_COUNT) {
			// Slot i goes to field i + 1, the mapping getCustomFields uses, so an array read from
			// one container can be written to another.
			for (int i = 0; i < CUSTOM_FIELD_COUNT; i++) {
				setCustomField(i + 1, values[i]);
			}
		}
	}


	public void trimAll() {
		// Counts from 1 to CUSTOM_FIELD_COUNT inclusive, matching the 1-based numbers that
		// getCustomField accepts.
		for (int i = 1; i <= CUSTOM_FIELD_COUNT; i++) {
			// Each field is replaced by whatever StringHelper.trim returns for it, so all hundred
			// are read and written on every call.
			setCustomField(i, StringHelper.trim(getCustomField(i)));
		}
	}


	/**
	 * Uses the rules of ParticipantVO: every field may be null and holds at most
	 * MAX_LENGTH_CUSTOM_FIELD characters. Errors are named customField1 to customField100.
	 */
	public void validate() throws InvalidValuesException {
		// Unlike the value objects there is no valid flag here; each call runs all hundred checks,
		// and all of them run before the throw, so one exception lists every failing field.
		InvalidValuesException ive = new InvalidValuesException();
		for (int i = 1; i <= CUSTOM_FIELD_COUNT; i++) {
			InvalidValue.checkString(ive, getCustomField(i), ParticipantVO.FIELD_CUSTOM_FIELD + i,
				ParticipantVO.NULL_ALLOWED_CUSTOM_FIELD, ParticipantVO.MAX_LENGTH_CUSTOM_FIELD);
		}
		// Throws only when at least one field failed; otherwise returns without changing anything.
		if (ive.count() != 0) {
			throw ive;
		}
	}


	@Override
	public CustomFieldContainer clone() {
		try {
			// The fields are Strings, so the shallow copy is independent of this object.
			return (CustomFieldContainer) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Not reached, since the class implements Cloneable; the wrap spares callers a checked
			// exception.
			throw new RuntimeException(e);
		}
	}

}
