/*
 * Holds one badge row: the event and participant it belongs to, the byte ID printed as its
 * barcode, its number, type, disable time and a counter of failed access tries. Every setter
 * clears a cached valid flag, and validate runs the null and range checks from the constants below
 * only while that flag is false. The barcode methods turn the byte ID into a prefixed string and
 * back, and getBarcodeCode128BWill passes that string on to BarCodeHelper. clone copies the
 * mutable Date and byte array so a copy and its source do not share them.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.BarCodeHelper;

import java.util.Date;

public class BadgeVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 3L;

	/**
	 * getBarcode puts this prefix in front of the badge ID text, and getBadgeIDFromBarcode strips
	 * it off again; isBarcode requires at least one character after it.
	 */
	public final static String BARCODE_PREFIX = "B";

	/**
	 * Badge Type: Personal Badge
	 */
	public static final Integer TYPE_PERSONAL = 0;

	/**
	 * Badge Type: Baggage Badge
	 */
	public static final Integer TYPE_BAGGAGE = -1;

	/*
	 * Column Definitions:
	 */

	// ##### EVENT #####
	public static final String FIELD_EVENT_PK = "eventPK";  //$NON-NLS-1$

	/**
	 * Each NULL_ALLOWED flag is passed to InvalidValue in validate; false means a null value for
	 * that field is reported.
	 */
	public static final boolean NULL_ALLOWED_EVENT_PK = false;

	// ##### PARTICIPANT #####
	public static final String FIELD_PARTICIPANT_PK = "participantPK";  //$NON-NLS-1$

	public static final boolean NULL_ALLOWED_PARTICIPANT_PK = false;

	// ##### BADGE ID #####
	public static final String FIELD_BADGE_ID = "badgeID";  //$NON-NLS-1$

	/**
	 * The badge ID may be null, and getBarcode then returns null.
	 */
	public static final boolean NULL_ALLOWED_BADGE_ID = true;

	public static final int MAX_LENGTH_BADGE_ID = 10;

	// ##### BADGENO #####
	public static final String FIELD_BADGE_NO = "badgeNo";  //$NON-NLS-1$

	public static final boolean NULL_ALLOWED_BADGE_NO = false;

	public static final int MIN_BADGE_NO = 0;

	/**
	 * validate passes this range to checkInteger, so a badge number must lie between 0 and
	 * 99999999.
	 */
	public static final int MAX_BADGE_NO = 99999999;

	// ##### TYPE #####
	public static final String FIELD_TYPE = "type";  //$NON-NLS-1$

	public static final boolean NULL_ALLOWED_TYPE = false;

	/**
	 * The -99..99 range covers both TYPE_BAGGAGE (-1) and TYPE_PERSONAL (0).
	 */
	public static final int MIN_TYPE = -99;

	public static final int MAX_TYPE = 99;

	// ##### DISABLE #####
	public static final String FIELD_DISABLE = "disable";  //$NON-NLS-1$

	public static final boolean NULL_ALLOWED_DISABLE = true;

	// ##### BADTRIAL #####
	public static final String FIELD_BAD_TRIAL = "badTrial";  //$NON-NLS-1$

	public static final boolean NULL_ALLOWED_BAD_TRIAL = false;

	public final static int MIN_BAD_TRIAL = 0;

	/**
	 * validate checks the bad-try counter against 0..9, and unlike disable the counter may not be
	 * null.
	 */
	public final static int MAX_BAD_TRIAL = 9;

	/**
	 * Same value as TYPE_PERSONAL, but as a primitive int so isPersonal can compare it with
	 * type.intValue().
	 */
	public final static int BADGE_TYPE_PERSONAL = 0;


	// ########## Primary Key ##########
	protected Long id;

	// Event this badge belongs to
	protected Long eventPK;

	// Participant that belongs to this badge
	protected Long participantPK;

	// ID for Barcode on Badge
	protected byte[] badgeID;

	// Badge number
	protected Integer badgeNo;

	// Badge type
	protected Integer type;

	// Time when the badge was disabled, NULL if it is enabled
	protected Date disable;

	// counter for bad tries to get access with this badge
	protected Integer badTrial;


	/**
	 * Create invalid object.
	 */
	public BadgeVO() {
		// Every field stays null, so validate would report at least eventPK, participantPK,
		// badgeNo, type and badTrial.
		super();
	}


	public BadgeVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long eventPK,
		Long participantPK,
		byte[] badgeID,
		Integer badgeNo,
		Integer type,
		Date disable,
		Integer badTrial
	) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.participantPK = participantPK;
		this.eventPK = eventPK;
		// The array passed in is kept as given; only setBadgeID makes its own copy.
		this.badgeID = badgeID;
		this.badgeNo = badgeNo;
		this.type = type;
		this.disable = disable;
		this.badTrial = badTrial;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public BadgeVO clone() {
		BadgeVO clone = (BadgeVO) super.clone();

		// Date is mutable, so the clone gets its own instance; without this, setTime on one object
		// would change the other.
		clone.disable = disable != null ? (Date) disable.clone() : null;

		if (badgeID != null) {
			// A fresh array of the same length keeps later byte changes on either object from
			// showing in the other.
			clone.badgeID = new byte[badgeID.length];
			System.arraycopy(badgeID, 0, clone.badgeID, 0, badgeID.length);
		}

		return clone;
	}


	// #####################################################################
	// ########################## Validation ###############################
	// #####################################################################

	private boolean valid = false;

	public boolean isValid() {
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException {

		// valid only becomes true after a run with no failures, and every setter sets it back to
		// false, so the checks are skipped only while no field has changed since then.
		if (isValid()) {
			return;
		}

		// Failures are collected rather than thrown one at a time, so one exception lists every
		// bad field.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, eventPK, BadgeVO.FIELD_EVENT_PK, BadgeVO.NULL_ALLOWED_EVENT_PK);
		InvalidValue.checkNull(ive, participantPK, BadgeVO.FIELD_PARTICIPANT_PK, BadgeVO.NULL_ALLOWED_PARTICIPANT_PK);

		InvalidValue.checkNull(ive, badgeID, BadgeVO.FIELD_BADGE_ID, BadgeVO.NULL_ALLOWED_BADGE_ID);

		InvalidValue.checkInteger(ive, badgeNo, BadgeVO.FIELD_BADGE_NO, BadgeVO.NULL_ALLOWED_BADGE_NO, BadgeVO.MAX_BADGE_NO,
			BadgeVO.MIN_BADGE_NO);
		InvalidValue.checkInteger(ive, type, BadgeVO.FIELD_TYPE, BadgeVO.NULL_ALLOWED_TYPE, BadgeVO.MAX_TYPE,
			BadgeVO.MIN_TYPE);
		InvalidValue.checkNull(ive, disable, BadgeVO.FIELD_DISABLE, BadgeVO.NULL_ALLOWED_DISABLE);
		InvalidValue.checkInteger(ive, badTrial, BadgeVO.FIELD_BAD_TRIAL, BadgeVO.NULL_ALLOWED_BAD_TRIAL,
			BadgeVO.MAX_BAD_TRIAL, BadgeVO.MIN_BAD_TRIAL);

		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	// #####################################################################
	// ########################## Attribute Methods ########################
	// #####################################################################

	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		// Clearing the flag makes the next validate call check the new value.
		this.valid = false;
		this.id = id;
	}


	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}


	public Long getParticipantPK() {
		return participantPK;
	}


	public void setParticipantPK(Long value) {
		this.valid = false;
		this.participantPK = value;
	}


	public byte[] getBadgeID() {
		return badgeID;
	}


	public void setBadgeID(byte[] cardID) {
		this.valid = false;

		// A null argument throws NullPointerException here, before anything is stored; a non-null
		// array is copied, so the caller's array can change without affecting this badge.
		this.badgeID = new byte[cardID.length];
		System.arraycopy(cardID, 0, this.badgeID, 0, cardID.length);
	}


	/**
	 * @return Returns the badge number
	 */
	public Integer getBadgeNo() {
		return badgeNo;
	}


	/**
	 * @param badgeNo
	 */
	public void setBadgeNo(Integer badgeNo) {
		this.valid = false;
		this.badgeNo = badgeNo;
	}


	public Integer getType() {
		return type;
	}


	public void setType(Integer type) {
		this.valid = false;
		this.type = type;
	}


	public boolean isPersonal() {
		// A null type counts as not personal, and so does -1 (TYPE_BAGGAGE).
		if (type != null && type.intValue() == BADGE_TYPE_PERSONAL) {
			return true;
		}
		return false;
	}


	public Date getDisable() {
		return disable;
	}


	public void setDisable(Date disable) {
		this.valid = false;
		this.disable = disable;
	}


	public boolean isDisabled() {
		// A badge counts as disabled as soon as any disable time is set, whether that time is past
		// or future.
		if (disable != null) {
			return true;
		}
		return false;
	}


	public Integer getBadTrial() {
		return badTrial;
	}


	public void setBadTrial(Integer badTrial) {
		this.valid = false;
		this.badTrial = badTrial;
	}


	public String getBarcode() {
		if (badgeID == null) {
			return null;
		}
		// The bytes are decoded with the platform default charset; for example, the bytes of
		// "00042" give the barcode "B00042".
		String badgeIdString = new String(badgeID);
		String barcode = BARCODE_PREFIX + badgeIdString;
		return barcode;
	}


	public String getBarcodeCode128BWill() {
		String barcode = getBarcode();
		if (barcode != null) {
			// Only a non-null barcode is handed to BarCodeHelper, so a badge without an ID returns
			// null here too.
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}
		return barcode;
	}


	public static boolean isBarcode(String barcode) {
		// The check is case-sensitive and needs more than the prefix: "B7" passes, but "B", "b7"
		// and null do not.
		if (barcode != null && barcode.length() > BARCODE_PREFIX.length() && barcode.startsWith(
			BARCODE_PREFIX)) {
			return true;
		}
		return false;
	}


	public static byte[] getBadgeIDFromBarcode(String barcode) {
		byte[] badgeID = null;
		if (isBarcode(barcode)) {
			String badgeIDString = barcode.substring(BARCODE_PREFIX.length());
			// Encoding with the default charset reverses getBarcode, so "B00042" yields the bytes
			// of "00042"; any input that fails isBarcode yields null.
			badgeID = badgeIDString.getBytes();
		}
		return badgeID;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id = ").append(this.id);
		sb.append("\nbadgeID = ").append(this.badgeID);
		sb.append("\nbadgeNo = ").append(this.badgeNo);
		sb.append("\ntype = ").append(this.type);
		sb.append("\ndisable = ").append(this.disable);
		sb.append("\nbadTrial = ").append(this.badTrial);
		sb.append("\nparticipantPK = ").append(this.participantPK);
		return sb.toString();
	}
}
