/*
 * Holds the terms agreed with one hotel for one event and checks them in validate. validate trims
 * the currency and all ten notes in place, runs null, range and length checks, and collects every
 * problem in one InvalidValuesException. A successful run sets valid, so later calls return at
 * once. Every setter except setID resets valid, so the order is: set values, call validate, and
 * call it again after any change. Each cancellation slot pairs a date, a percentage and a note
 * whose numbered names line up. clone gives the copy its own label object.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.NumberHelper;

import java.math.BigDecimal;

/**
 * Information about one hotel for one event: the room credit and the cancellation terms, up to
 * five with the hotel and five with a group, each a date, a percentage and a note. Validity is
 * cached in valid until a setter clears it.
 */
public class EventHotelInfoVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static String TABLE_NAME = "EVENT_HOTEL_INFO";

	/**
	 * Each value has a FIELD_ name and a NULL_ALLOWED_ flag, and validate passes both to the
	 * InvalidValue checks. Event and hotel are the only values that must not be null.
	 */
	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_HOTEL = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTEL = false;

	public static final String FIELD_ROOM_CREDIT_LIMIT = "roomCreditLimit";
	/**
	 * Passed to checkInteger as the range for roomCreditLimit. Null skips the range because
	 * NULL_ALLOWED_ROOM_CREDIT_LIMIT is true.
	 */
	public static final int MIN_ROOM_CREDIT_LIMIT = 0;
	public static final int MAX_ROOM_CREDIT_LIMIT = 9999;
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_LIMIT = true;

	public static final String FIELD_ROOM_CREDIT_AMOUNT = "roomCreditAmount";
	public static final BigDecimal MIN_ROOM_CREDIT_AMOUNT = BigDecimal.ZERO;
	/**
	 * The upper bound follows PriceVO.MAX_AMOUNT, so changing that constant also changes what
	 * validate accepts here.
	 */
	public static final BigDecimal MAX_ROOM_CREDIT_AMOUNT = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_AMOUNT = true;

	public static final String FIELD_ROOM_CREDIT_CURRENCY = "roomCreditCurrency";
	/**
	 * The length is checked only after validate has trimmed the currency, so surrounding blanks do
	 * not count.
	 */
	public static final int MAX_LENGTH_ROOM_CREDIT_CURRENCY = 3;
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_CURRENCY = true;

	/**
	 * Prefix of the field names of the cancellation terms, e.g. "cancelPercentWithHotel1".
	 */
	public static final String FIELD_CANCEL_PERCENT = "cancelPercent";
	public static final BigDecimal MIN_CANCEL_PERCENT = BigDecimal.ZERO;
	/**
	 * The 0 to 100 range holds for all ten cancellation percentages, hotel and group alike.
	 */
	public static final BigDecimal MAX_CANCEL_PERCENT = NumberHelper.BD_100;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT = true;

	public static final String FIELD_CANCEL_NOTE = "cancelNote";
	/**
	 * All ten notes share this one limit.
	 */
	public static final int MAX_LENGTH_CANCEL_NOTE = 4000;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE = true;


	/**
	 * Set only at the very end of a validate call that found no problem. Every setter except setID
	 * clears it. The label object is not covered by it.
	 */
	private boolean valid = false;

	/**
	 * Returned both by getPrimaryKey and getID. validate never looks at it.
	 */
	protected Long id;

	protected Long eventPK;

	protected Long hotelPK;

	protected Integer roomCreditLimit;

	protected BigDecimal roomCreditAmount;

	protected String roomCreditCurrency;

	/**
	 * validate never examines this object, but its setter still clears valid.
	 */
	protected LabelTextCombinationsVO labelTextCombinationsVO;

	/**
	 * Hotel slot n is made of cancelDateWithHotel n, cancelPercentWithHotel n and
	 * cancelNoteWithHotel n. validate builds the reported field names from a prefix plus
	 * "WithHotel" n, so renaming a field means changing that suffix in validate as well.
	 */
	protected I18NDate cancelDateWithHotel1;
	protected I18NDate cancelDateWithHotel2;
	protected I18NDate cancelDateWithHotel3;
	protected I18NDate cancelDateWithHotel4;
	protected I18NDate cancelDateWithHotel5;
	protected BigDecimal cancelPercentWithHotel1;
	protected BigDecimal cancelPercentWithHotel2;
	protected BigDecimal cancelPercentWithHotel3;
	protected BigDecimal cancelPercentWithHotel4;
	protected BigDecimal cancelPercentWithHotel5;
	protected String cancelNoteWithHotel1;
	protected String cancelNoteWithHotel2;
	protected String cancelNoteWithHotel3;
	protected String cancelNoteWithHotel4;
	protected String cancelNoteWithHotel5;
	/**
	 * The group slots follow the same pattern, with the suffix "WithGroup" n in the reported
	 * names.
	 */
	protected I18NDate cancelDateWithGroup1;
	protected I18NDate cancelDateWithGroup2;
	protected I18NDate cancelDateWithGroup3;
	protected I18NDate cancelDateWithGroup4;
	protected I18NDate cancelDateWithGroup5;
	protected BigDecimal cancelPercentWithGroup1;
	protected BigDecimal cancelPercentWithGroup2;
	protected BigDecimal cancelPercentWithGroup3;
	protected BigDecimal cancelPercentWithGroup4;
	protected BigDecimal cancelPercentWithGroup5;
	protected String cancelNoteWithGroup1;
	protected String cancelNoteWithGroup2;
	protected String cancelNoteWithGroup3;
	protected String cancelNoteWithGroup4;
	protected String cancelNoteWithGroup5;


	public EventHotelInfoVO() {
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public EventHotelInfoVO clone() {
		// Starts from super.clone(), then puts the result of the label object's own clone() into
		// the copy, so the two objects do not hold the same label instance. A null stays null, and
		// the copy's getter creates one when it is first read.
		EventHotelInfoVO clone = (EventHotelInfoVO) super.clone();
		clone.labelTextCombinationsVO = labelTextCombinationsVO != null ? labelTextCombinationsVO.clone() : null;
		return clone;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once while nothing has changed since the last successful run. This keeps
		// repeated calls cheap and skips the trimming as well.
		if (isValid()) {
			return;
		}

		// Every check adds to this one exception instead of throwing, so the caller gets all
		// problems together. For example, a null hotelPK together with a roomCreditLimit of 10000
		// yields two entries: hotelPK for the null, and roomCreditLimit for being above 9999.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkNull(ive, hotelPK, FIELD_HOTEL, NULL_ALLOWED_HOTEL);
		// The check methods take the maximum before the minimum. Keep that order when adding a
		// field, or the range is turned around.
		InvalidValue.checkInteger(ive, roomCreditLimit, FIELD_ROOM_CREDIT_LIMIT, NULL_ALLOWED_ROOM_CREDIT_LIMIT, MAX_ROOM_CREDIT_LIMIT, MIN_ROOM_CREDIT_LIMIT);
		InvalidValue.checkBigDecimal(ive, roomCreditAmount, FIELD_ROOM_CREDIT_AMOUNT, NULL_ALLOWED_ROOM_CREDIT_AMOUNT, MAX_ROOM_CREDIT_AMOUNT, MIN_ROOM_CREDIT_AMOUNT, 2);
		// Trimming writes back into the field without clearing valid, so after validate the stored
		// value can differ from what the setter received.
		roomCreditCurrency = trim(roomCreditCurrency);
		InvalidValue.checkString(ive, roomCreditCurrency, FIELD_ROOM_CREDIT_CURRENCY, NULL_ALLOWED_ROOM_CREDIT_CURRENCY, MAX_LENGTH_ROOM_CREDIT_CURRENCY);

		// The notes are trimmed in place before their length is checked.
		cancelNoteWithHotel1 = trim(cancelNoteWithHotel1);
		cancelNoteWithHotel2 = trim(cancelNoteWithHotel2);
		cancelNoteWithHotel3 = trim(cancelNoteWithHotel3);
		cancelNoteWithHotel4 = trim(cancelNoteWithHotel4);
		cancelNoteWithHotel5 = trim(cancelNoteWithHotel5);
		cancelNoteWithGroup1 = trim(cancelNoteWithGroup1);
		cancelNoteWithGroup2 = trim(cancelNoteWithGroup2);
		cancelNoteWithGroup3 = trim(cancelNoteWithGroup3);
		cancelNoteWithGroup4 = trim(cancelNoteWithGroup4);
		cancelNoteWithGroup5 = trim(cancelNoteWithGroup5);

		// Only the percentage and the note of each slot are checked. The dates are never examined,
		// and a slot may hold a percentage with no date or the reverse.
		InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel1, FIELD_CANCEL_PERCENT + "WithHotel1", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithHotel1, FIELD_CANCEL_NOTE + "WithHotel1", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel2, FIELD_CANCEL_PERCENT + "WithHotel2", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithHotel2, FIELD_CANCEL_NOTE + "WithHotel2", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel3, FIELD_CANCEL_PERCENT + "WithHotel3", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithHotel3, FIELD_CANCEL_NOTE + "WithHotel3", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel4, FIELD_CANCEL_PERCENT + "WithHotel4", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithHotel4, FIELD_CANCEL_NOTE + "WithHotel4", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel5, FIELD_CANCEL_PERCENT + "WithHotel5", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithHotel5, FIELD_CANCEL_NOTE + "WithHotel5", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup1, FIELD_CANCEL_PERCENT + "WithGroup1", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithGroup1, FIELD_CANCEL_NOTE + "WithGroup1", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup2, FIELD_CANCEL_PERCENT + "WithGroup2", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithGroup2, FIELD_CANCEL_NOTE + "WithGroup2", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup3, FIELD_CANCEL_PERCENT + "WithGroup3", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithGroup3, FIELD_CANCEL_NOTE + "WithGroup3", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup4, FIELD_CANCEL_PERCENT + "WithGroup4", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithGroup4, FIELD_CANCEL_NOTE + "WithGroup4", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);
		InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup5, FIELD_CANCEL_PERCENT + "WithGroup5", NULL_ALLOWED_CANCEL_PERCENT, MAX_CANCEL_PERCENT, MIN_CANCEL_PERCENT, 2);
		InvalidValue.checkString(ive, cancelNoteWithGroup5, FIELD_CANCEL_NOTE + "WithGroup5", NULL_ALLOWED_CANCEL_NOTE, MAX_LENGTH_CANCEL_NOTE);

		// A throw leaves valid false, so the next call repeats every check and trim.
		if (ive.count() != 0) {
			throw ive;
		}

		valid = true;
	}


	public Long getID() {
		return id;
	}

	/**
	 * This is the one setter that leaves valid as it is, since validate does not check the id.
	 */
	public void setID(Long id) {
		this.id = id;
	}

	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Each setter clears valid before storing the value, so the next validate runs all checks
	 * again, even when the same value is set again.
	 */
	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	public Long getHotelPK() {
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK) {
		this.valid = false;
		this.hotelPK = hotelPK;
	}

	public Integer getRoomCreditLimit() {
		return roomCreditLimit;
	}

	/**
	 * The setter itself checks no range. A value such as -1 is stored and only reported when
	 * validate runs.
	 */
	public void setRoomCreditLimit(Integer roomCreditLimit) {
		this.valid = false;
		this.roomCreditLimit = roomCreditLimit;
	}

	public BigDecimal getRoomCreditAmount() {
		return roomCreditAmount;
	}

	public void setRoomCreditAmount(BigDecimal roomCreditAmount) {
		this.valid = false;
		this.roomCreditAmount = roomCreditAmount;
	}

	public String getRoomCreditCurrency() {
		return roomCreditCurrency;
	}

	public void setRoomCreditCurrency(String roomCreditCurrency) {
		this.valid = false;
		// The currency is stored as given, and validate trims it later.
		this.roomCreditCurrency = roomCreditCurrency;
	}

	/**
	 * Lazily creates the object, so this getter never returns null.
	 */
	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		// Creating the object here leaves valid untouched, since validate does not check the
		// labels.
		if (labelTextCombinationsVO == null) {
			labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}

	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		// Null is accepted, and the getter then creates an empty object the next time it is read.
		this.valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}

	public I18NDate getCancelDateWithHotel1() {
		return cancelDateWithHotel1;
	}

	/**
	 * Dates are stored without any check. Neither this setter nor validate compares them with each
	 * other or with the percentages.
	 */
	public void setCancelDateWithHotel1(I18NDate cancelDateWithHotel1) {
		this.valid = false;
		this.cancelDateWithHotel1 = cancelDateWithHotel1;
	}

	public I18NDate getCancelDateWithHotel2() {
		return cancelDateWithHotel2;
	}

	public void setCancelDateWithHotel2(I18NDate cancelDateWithHotel2) {
		this.valid = false;
		this.cancelDateWithHotel2 = cancelDateWithHotel2;
	}

	public I18NDate getCancelDateWithHotel3() {
		return cancelDateWithHotel3;
	}

	public void setCancelDateWithHotel3(I18NDate cancelDateWithHotel3) {
		this.valid = false;
		this.cancelDateWithHotel3 = cancelDateWithHotel3;
	}

	public I18NDate getCancelDateWithHotel4() {
		return cancelDateWithHotel4;
	}

	public void setCancelDateWithHotel4(I18NDate cancelDateWithHotel4) {
		this.valid = false;
		this.cancelDateWithHotel4 = cancelDateWithHotel4;
	}

	public I18NDate getCancelDateWithHotel5() {
		return cancelDateWithHotel5;
	}

	public void setCancelDateWithHotel5(I18NDate cancelDateWithHotel5) {
		this.valid = false;
		this.cancelDateWithHotel5 = cancelDateWithHotel5;
	}

	public BigDecimal getCancelPercentWithHotel1() {
		return cancelPercentWithHotel1;
	}

	/**
	 * For example, 101 stored here makes the next validate add an entry named
	 * cancelPercentWithHotel1, and the setter itself raises no error.
	 */
	public void setCancelPercentWithHotel1(BigDecimal cancelPercentWithHotel1) {
		this.valid = false;
		this.cancelPercentWithHotel1 = cancelPercentWithHotel1;
	}

	public BigDecimal getCancelPercentWithHotel2() {
		return cancelPercentWithHotel2;
	}

	public void setCancelPercentWithHotel2(BigDecimal cancelPercentWithHotel2) {
		this.valid = false;
		this.cancelPercentWithHotel2 = cancelPercentWithHotel2;
	}

	public BigDecimal getCancelPercentWithHotel3() {
		return cancelPercentWithHotel3;
	}

	public void setCancelPercentWithHotel3(BigDecimal cancelPercentWithHotel3) {
		this.valid = false;
		this.cancelPercentWithHotel3 = cancelPercentWithHotel3;
	}

	public BigDecimal getCancelPercentWithHotel4() {
		return cancelPercentWithHotel4;
	}

	public void setCancelPercentWithHotel4(BigDecimal cancelPercentWithHotel4) {
		this.valid = false;
		this.cancelPercentWithHotel4 = cancelPercentWithHotel4;
	}

	public BigDecimal getCancelPercentWithHotel5() {
		return cancelPercentWithHotel5;
	}

	public void setCancelPercentWithHotel5(BigDecimal cancelPercentWithHotel5) {
		this.valid = false;
		this.cancelPercentWithHotel5 = cancelPercentWithHotel5;
	}

	public String getCancelNoteWithHotel1() {
		return cancelNoteWithHotel1;
	}

	/**
	 * The note is stored untrimmed. validate trims it and then checks it against
	 * MAX_LENGTH_CANCEL_NOTE, so padding alone never pushes a note over the limit.
	 */
	public void setCancelNoteWithHotel1(String cancelNoteWithHotel1) {
		this.valid = false;
		this.cancelNoteWithHotel1 = cancelNoteWithHotel1;
	}

	public String getCancelNoteWithHotel2() {
		return cancelNoteWithHotel2;
	}

	public void setCancelNoteWithHotel2(String cancelNoteWithHotel2) {
		this.valid = false;
		this.cancelNoteWithHotel2 = cancelNoteWithHotel2;
	}

	public String getCancelNoteWithHotel3() {
		return cancelNoteWithHotel3;
	}

	public void setCancelNoteWithHotel3(String cancelNoteWithHotel3) {
		this.valid = false;
		this.cancelNoteWithHotel3 = cancelNoteWithHotel3;
	}

	public String getCancelNoteWithHotel4() {
		return cancelNoteWithHotel4;
	}

	public void setCancelNoteWithHotel4(String cancelNoteWithHotel4) {
		this.valid = false;
		this.cancelNoteWithHotel4 = cancelNoteWithHotel4;
	}

	public String getCancelNoteWithHotel5() {
		return cancelNoteWithHotel5;
	}

	public void setCancelNoteWithHotel5(String cancelNoteWithHotel5) {
		this.valid = false;
		this.cancelNoteWithHotel5 = cancelNoteWithHotel5;
	}

	public I18NDate getCancelDateWithGroup1() {
		return cancelDateWithGroup1;
	}

	/**
	 * The group slots behave like the hotel slots. Only the suffix of the reported field name
	 * differs.
	 */
	public void setCancelDateWithGroup1(I18NDate cancelDateWithGroup1) {
		this.valid = false;
		this.cancelDateWithGroup1 = cancelDateWithGroup1;
	}

	public I18NDate getCancelDateWithGroup2() {
		return cancelDateWithGroup2;
	}

	public void setCancelDateWithGroup2(I18NDate cancelDateWithGroup2) {
		this.valid = false;
		this.cancelDateWithGroup2 = cancelDateWithGroup2;
	}

	public I18NDate getCancelDateWithGroup3() {
		return cancelDateWithGroup3;
	}

	public void setCancelDateWithGroup3(I18NDate cancelDateWithGroup3) {
		this.valid = false;
		this.cancelDateWithGroup3 = cancelDateWithGroup3;
	}

	public I18NDate getCancelDateWithGroup4() {
		return cancelDateWithGroup4;
	}

	public void setCancelDateWithGroup4(I18NDate cancelDateWithGroup4) {
		this.valid = false;
		this.cancelDateWithGroup4 = cancelDateWithGroup4;
	}

	public I18NDate getCancelDateWithGroup5() {
		return cancelDateWithGroup5;
	}

	public void setCancelDateWithGroup5(I18NDate cancelDateWithGroup5) {
		this.valid = false;
		this.cancelDateWithGroup5 = cancelDateWithGroup5;
	}

	public BigDecimal getCancelPercentWithGroup1() {
		return cancelPercentWithGroup1;
	}

	/**
	 * The range check is the same as for the hotel percentages, and the entry is reported as
	 * cancelPercentWithGroup1.
	 */
	public void setCancelPercentWithGroup1(BigDecimal cancelPercentWithGroup1) {
		this.valid = false;
		this.cancelPercentWithGroup1 = cancelPercentWithGroup1;
	}

	public BigDecimal getCancelPercentWithGroup2() {
		return cancelPercentWithGroup2;
	}

	public void setCancelPercentWithGroup2(BigDecimal cancelPercentWithGroup2) {
		this.valid = false;
		this.cancelPercentWithGroup2 = cancelPercentWithGroup2;
	}

	public BigDecimal getCancelPercentWithGroup3() {
		return cancelPercentWithGroup3;
	}

	public void setCancelPercentWithGroup3(BigDecimal cancelPercentWithGroup3) {
		this.valid = false;
		this.cancelPercentWithGroup3 = cancelPercentWithGroup3;
	}

	public BigDecimal getCancelPercentWithGroup4() {
		return cancelPercentWithGroup4;
	}

	public void setCancelPercentWithGroup4(BigDecimal cancelPercentWithGroup4) {
		this.valid = false;
		this.cancelPercentWithGroup4 = cancelPercentWithGroup4;
	}

	public BigDecimal getCancelPercentWithGroup5() {
		return cancelPercentWithGroup5;
	}

	public void setCancelPercentWithGroup5(BigDecimal cancelPercentWithGroup5) {
		this.valid = false;
		this.cancelPercentWithGroup5 = cancelPercentWithGroup5;
	}

	public String getCancelNoteWithGroup1() {
		return cancelNoteWithGroup1;
	}

	/**
	 * Trimmed and length-checked by validate like the hotel notes, and reported as
	 * cancelNoteWithGroup1.
	 */
	public void setCancelNoteWithGroup1(String cancelNoteWithGroup1) {
		this.valid = false;
		this.cancelNoteWithGroup1 = cancelNoteWithGroup1;
	}

	public String getCancelNoteWithGroup2() {
		return cancelNoteWithGroup2;
	}

	public void setCancelNoteWithGroup2(String cancelNoteWithGroup2) {
		this.valid = false;
		this.cancelNoteWithGroup2 = cancelNoteWithGroup2;
	}

	public String getCancelNoteWithGroup3() {
		return cancelNoteWithGroup3;
	}

	public void setCancelNoteWithGroup3(String cancelNoteWithGroup3) {
		this.valid = false;
		this.cancelNoteWithGroup3 = cancelNoteWithGroup3;
	}

	public String getCancelNoteWithGroup4() {
		return cancelNoteWithGroup4;
	}

	public void setCancelNoteWithGroup4(String cancelNoteWithGroup4) {
		this.valid = false;
		this.cancelNoteWithGroup4 = cancelNoteWithGroup4;
	}

	public String getCancelNoteWithGroup5() {
		return cancelNoteWithGroup5;
	}

	/**
	 * The last slot follows the same reset-then-store rule as every other setter.
	 */
	public void setCancelNoteWithGroup5(String cancelNoteWithGroup5) {
		this.valid = false;
		this.cancelNoteWithGroup5 = cancelNoteWithGroup5;
	}

}
