package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.email.EmailStatus;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.participant.ParticipantMessage;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.EmailAddressValidator;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Transient;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.jdom2.JDOMException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgrammePointVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 2L;
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = true;

	public static final String FIELD_TYPE = "programmePointType";
	public static final boolean NULL_ALLOWED_TYPE = true;

	public static final String FIELD_ARTICLE_GROUP = "articleGroup";
	public static final boolean NULL_ALLOWED_ARTICLE_GROUP = true;

	public static final String FIELD_EXTERNAL_ID = "externalId";
	public static final boolean NULL_ALLOWED_EXTERNAL_ID = true;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_INFO = "info";
	public static final boolean NULL_ALLOWED_INFO = true;

	public static final String FIELD_ONLINE_INFO = "onlineInfo";
	public static final boolean NULL_ALLOWED_ONLINE_INFO = true;

	public static final String FIELD_MEETING_POINT = "meeting point";
	public static final boolean NULL_ALLOWED_MEETING_POINT = true;

	public static final String FIELD_END_POINT = "endPoint";
	public static final boolean NULL_ALLOWED_END_POINT = true;

	public static final String FIELD_REVERSE_CHARGE = "reverseCharge";
	public static final String FIELD_PHYSICAL = "physical";
	public static final String FIELD_VIRTUAL = "virtual";
	public static final String FIELD_OPEN = "open";
	public static final String FIELD_REQUIRED_ALL = "requiredAll";
	public static final String FIELD_REQUIRED_GROUP = "requiredGroup";

	public static final String FIELD_WITH_NOTE = "withNote";

	/**
	 * The number of voucher text slots. getVoucherText accepts 1 to this value.
	 */
	public static final int VOUCHER_COUNT = 5;

	public static final String FIELD_WITH_VOUCHER = "withVoucher";
	public static final boolean NULL_ALLOWED_VOUCHER_TEXT = true;
	public static final String FIELD_VOUCHER_TEXT_1 = "voucherText1";
	public static final String FIELD_VOUCHER_TEXT_2 = "voucherText2";
	public static final String FIELD_VOUCHER_TEXT_3 = "voucherText3";
	public static final String FIELD_VOUCHER_TEXT_4 = "voucherText4";
	public static final String FIELD_VOUCHER_TEXT_5 = "voucherText5";

	public static final String FIELD_START_TIME = "startTime";
	public static final boolean NULL_ALLOWED_START_TIME = true;

	public static final String FIELD_END_TIME = "endTime";
	public static final boolean NULL_ALLOWED_END_TIME = true;

	public static final String FIELD_ENTRANCE_TIME = "entranceTime";
	public static final boolean NULL_ALLOWED_ENTRANCE_TIME = true;

	public static final String FIELD_EXIT_TIME = "exitTime";
	public static final boolean NULL_ALLOWED_EXIT_TIME = true;

	public static final String FIELD_REAL_START_TIME = "realStartTime";
	public static final boolean NULL_ALLOWED_REAL_START_TIME = true;

	public static final String FIELD_REAL_END_TIME = "realEndTime";
	public static final boolean NULL_ALLOWED_REAL_END_TIME = true;

	public static final String FIELD_MIN_NUMBER = "minNumber";
	public static final int MIN_MIN_NUMBER = 0;
	public static final int MAX_MIN_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_MIN_NUMBER = true;

	public static final String FIELD_MAX_NUMBER = "maxNumber";
	/**
	 * A maximum of 0 participants is rejected, while the minimum may be 0.
	 */
	public static final int MIN_MAX_NUMBER = 1;
	public static final int MAX_MAX_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_MAX_NUMBER = true;

	public static final String FIELD_WARN_NUMBER = "warnNumber";
	public static final int MIN_WARN_NUMBER = 1;
	public static final int MAX_WARN_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_WARN_NUMBER = true;

	public static final String FIELD_WARN_EMAIL = "warnEmail";
	public static final int MAX_LENGTH_WARN_EMAIL = 200;
	public static final boolean NULL_ALLOWED_WARN_EMAIL = true;

	public static final String FIELD_WARN_EMAIL_STATUS = "warnEmailStatus";
	public static final boolean NULL_ALLOWED_WARN_EMAIL_STATUS = false;

	public static final String FIELD_WARN_EMAIL_MESSAGE = "warnEmailMessage";
	public static final int MAX_LENGTH_WARN_EMAILMESSAGE = 200;
	public static final boolean NULL_ALLOWED_WARN_EMAIL_MESSAGE = true;

	public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;

	public static final String FIELD_REGISTRATION = "registration";
	public static final String FIELD_DEMANDS_WORK_GROUP = "demandsWorkGroup";
	public static final String FIELD_WAIT_LIST = "waitList";
	public static final String FIELD_AUTO_MOVE_UP = "autoMoveUp";
	public static final String FIELD_LEAD_POLICY = "leadPolicy";
	public static final boolean NULL_ALLOWED_LEAD_POLICY = true;

	public static final String FIELD_CREDIT_POINTS = "creditPoints";
	public static final BigDecimal MIN_CREDIT_POINTS = BigDecimal.ZERO;
	/**
	 * Built from a string so the bound is exactly 9999.99 with scale 2.
	 */
	public static final BigDecimal MAX_CREDIT_POINTS = new BigDecimal("9999.99");
	public static final boolean NULL_ALLOWED_CREDIT_POINTS = true;

	public static final String FIELD_CREDIT_DURATION = "creditDuration";
	public static final int MIN_CREDIT_DURATION = 0;
	public static final int MAX_CREDIT_DURATION = 9999;
	public static final boolean NULL_ALLOWED_CREDIT_DURATION = true;

	public final static int MAX_LENGTH_CME_EVENT_NO = 50;

	public static final String FIELD_CME_EVENT_NO = "cmeEventNo";
	public static final boolean NULL_ALLOWED_CME_EVENT_NO = true;



	/**
	 * The owning class, passed to every FieldMetadata below. Each property string must stay equal
	 * to the field it describes, because validate reports errors under getProperty().
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata REVERSE_CHARGE = new FieldMetadata(CLASS, "reverseCharge");
	public static final FieldMetadata LIVE_STREAM_AVAILABLE = new FieldMetadata(CLASS, "liveStreamAvailable");
	public static final FieldMetadata LIVE_STREAM_FREE = new FieldMetadata(CLASS, "liveStreamFree");
	public static final FieldMetadata LIVE_STREAM_PROVIDER = new FieldMetadata(CLASS, "liveStreamProvider");
	public static final FieldMetadata LIVE_STREAM_URL = new FieldMetadata(CLASS, "liveStreamUrl");
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE = new FieldMetadata(CLASS, "videoStreamAvailable");
	public static final FieldMetadata VIDEO_STREAM_FREE = new FieldMetadata(CLASS, "videoStreamFree");
	public static final FieldMetadata VIDEO_STREAM_PROVIDER = new FieldMetadata(CLASS, "videoStreamProvider");
	public static final FieldMetadata VIDEO_STREAM_URL = new FieldMetadata(CLASS, "videoStreamUrl");
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE_FROM = new FieldMetadata(CLASS, "videoStreamAvailableFrom");
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE_UNTIL = new FieldMetadata(CLASS, "videoStreamAvailableUntil");
	public static final FieldMetadata VIDEO_STREAM_DURATION = new FieldMetadata(CLASS, "videoStreamDuration");

	/**
	 * Set to true only by a successful validate() and reset by most setters. It records that the
	 * current field values passed validation.
	 */
	private boolean valid = false;


	// invalid
	protected Long id;
	protected Date cancelTime;
	protected String cancelUser;

	protected Long eventPK;
	protected Long locationPK;
	protected Long typePK;
	protected Long articleGroupPK;

	protected String externalId;
	protected LanguageString name;
	protected LanguageString info;
	protected LanguageString onlineInfo;
	protected LanguageString meetingPoint;
	protected LanguageString endPoint;

	protected LabelTextCombinationsVO labelTextCombinationsVO;

	protected boolean reverseCharge;
	protected boolean physical;
	protected boolean virtual;
	protected boolean isOpen;
	protected boolean isRequiredAll;
	protected boolean isRequiredGroup;
	protected boolean withNote;

	protected boolean withVoucher;
	protected String voucherText1;
	protected String voucherText2;
	protected String voucherText3;
	protected String voucherText4;
	protected String voucherText5;

	protected Date startTime;
	protected Date endTime;
	protected Date entranceTime;
	protected Date exitTime;

	/**
	 * Real start time may be set during or after the event when it is clear when the programme point really starts.
	 */
	protected Date realStartTime;
	/**
	 * Real end time may be set during or after the event when it is clear when the programme point really ends.
	 */
	protected Date realEndTime;

	protected Integer minNumber; // at least so many have to participate
	protected Integer maxNumber; // no more then that many can participate
	protected Integer warnNumber;
	protected String warnEmail;
	protected EmailStatus warnEmailStatus;
	protected String warnEmailMessage;

	protected Integer position;

	protected boolean registration; // person must register for this programme point
	protected boolean demandsWorkGroup; // workgroup must register for this programme point
	protected boolean waitList; // programme point has a waitlist
	protected boolean autoMoveUp; // move up automatically

	protected XMLContainer leadPolicyXML;
	protected LeadPolicy leadPolicy;

	protected BigDecimal creditPoints;
	protected Integer creditDuration;
	protected String cmeEventNo;


	// invalid
	protected boolean liveStreamAvailable;

	// invalid
	protected boolean liveStreamFree;

	// invalid
	protected StreamProvider liveStreamProvider;

	// invalid
	@Size(max=1000)
	protected String liveStreamUrl;

	// invalid
	protected boolean videoStreamAvailable;

	// invalid
	protected boolean videoStreamFree;

	// invalid
	protected StreamProvider videoStreamProvider;

	// invalid
	@Size(max=1000)
	protected String videoStreamUrl;

	// invalid
	@Contemporary
	protected I18NDateMinute videoStreamAvailableFrom;

	// invalid
	@Contemporary
	protected I18NDateMinute videoStreamAvailableUntil;

	// invalid
	@Min(0)
	@Max(Integer.MAX_VALUE)
	protected Integer videoStreamDuration;


	/**
	 * Leaves every field unset except warnEmailStatus, which validate requires to be non-null.
	 */
	public ProgrammePointVO() {
		super();

		warnEmailStatus = EmailStatus.OPEN;
	}

	/**
	 * Copies the values as given without checking them. Call validate() afterwards. The valid flag
	 * stays false.
	 */
	public ProgrammePointVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,

		Long id,
		Long eventPK,
		Long locationPK,
		Long typePK,
		Long articleGroupPK,

		String externalId,
		LanguageString name,
		LanguageString info,
		LanguageString onlineInfo,
		LanguageString meetingPoint,
		LanguageString endPoint,

		LabelTextCombinationsVO labelTextCombinationsVO,

		boolean reverseCharge,

		boolean physical,
		boolean virtual,

		boolean isOpen,
		boolean requiredAll,
		boolean isRequiredGroup,
		boolean withNote,

		boolean withVoucher,
		String voucherText1,
		String voucherText2,
		String voucherText3,
		String voucherText4,
		String voucherText5,

		Date startTime,
		Date endTime,
		Date entranceTime,
		Date exitTime,
		Date realStartTime,
		Date realEndTime,

		Integer minNumber,
		Integer maxNumber,
		Integer warnNumber,
		String warnEmail,
		EmailStatus warnEmailStatus,
		String warnEmailMessage,

		Integer position,

		boolean registration,
		boolean demandsWorkGroup,
		boolean waitList,
		boolean autoMoveUp,

		XMLContainer leadPolicyXML,

		BigDecimal creditPoints,
		Integer creditDuration,
		String cmeEventNo
	) {
		// The creation and edit times and users are handed to AbstractVO. This class does not keep
		// its own copies.
		super(newTime, editTime, newUser, editUser);

		this.id 				= id;
		this.eventPK 			= eventPK;
		this.locationPK 		= locationPK;
		this.typePK 			= typePK;
		this.articleGroupPK 	= articleGroupPK;


		this.externalId 		= externalId;
		this.name 				= name;
		this.info 				= info;
		this.onlineInfo 		= onlineInfo;
		this.meetingPoint 		= meetingPoint;
		this.endPoint 			= endPoint;

		this.reverseCharge = reverseCharge;
		this.physical = physical;
		this.virtual = virtual;

		this.isOpen = isOpen;
		this.isRequiredAll 	= requiredAll;
		this.isRequiredGroup 	= isRequiredGroup;
		this.withNote = withNote;

		this.withVoucher = withVoucher;
		this.voucherText1 		= voucherText1;
		this.voucherText2 		= voucherText2;
		this.voucherText3 		= voucherText3;
		this.voucherText4 		= voucherText4;
		this.voucherText5 		= voucherText5;

		this.startTime = startTime;
		this.endTime = endTime;
		this.entranceTime = entranceTime;
		this.exitTime = exitTime;
		this.realStartTime = realStartTime;
		this.realEndTime = realEndTime;

		this.minNumber 			= minNumber;
		this.maxNumber 			= maxNumber;
		this.warnNumber = warnNumber;
		this.warnEmail 	= warnEmail;
		this.warnEmailStatus = warnEmailStatus;
		this.warnEmailMessage = warnEmailMessage;

		// Like every setter here, this clears the valid flag, so a newly constructed object always
		// needs validate() before it counts as valid.
		setPosition(position);

		this.registration = registration;
		this.demandsWorkGroup = demandsWorkGroup;
		this.waitList = waitList;
		this.autoMoveUp = autoMoveUp;

		// The setter is used so that any cached LeadPolicy is cleared and the object is built from
		// this XML on first access.
		setLeadPolicyXML(leadPolicyXML);

		this.creditPoints = creditPoints;
		this.creditDuration = creditDuration;
		this.cmeEventNo = cmeEventNo;

		/*
		 * sub VO
		 */
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public ProgrammePointVO clone() {
		// After super.clone, the LanguageString fields, the label/text sub VO and the lead policy
		// XML are replaced below, so editing those in the clone leaves the original unchanged.
		ProgrammePointVO clone = (ProgrammePointVO) super.clone();

		clone.name = LanguageString.cloneIfNotNull( this.name );
		clone.onlineInfo = LanguageString.cloneIfNotNull( this.onlineInfo );
		clone.meetingPoint = LanguageString.cloneIfNotNull( this.meetingPoint );
		clone.endPoint = LanguageString.cloneIfNotNull( this.endPoint );

		clone.info = LanguageString.cloneIfNotNull( this.info );

		// A null sub VO stays null in the clone. The getter creates an empty one on first access.
		clone.labelTextCombinationsVO = this.labelTextCombinationsVO != null ? this.labelTextCombinationsVO.clone() : null;

		// IMPORTANT: Clone leadPolicyXML, but not leadPolicy!
		clone.leadPolicyXML = this.leadPolicyXML != null ? this.leadPolicyXML.clone() : null;
		
		return clone;
	}

	/**
	 * Runs only when the object is not yet marked valid, and returns silently otherwise. Every
	 * setter that clears the flag therefore forces a full re-check on the next call. Setters that
	 * leave the flag alone do not trigger one. All problems are collected into one
	 * InvalidValuesException and thrown together at the end, so callers see every failing field at
	 * once rather than only the first.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// This early return relies on the rule that any change to a checked field resets valid to
		// false. A new setter for a field checked below must do the same, or a stale success is
		// reused.
		if (isValid()) {
			return;
		}

		// String trim
		this.externalId = trim(this.externalId);
		// LanguageString values are trimmed in place, while the plain strings above and below are
		// reassigned from the helper's result.
		LanguageString.trim(this.name);
		LanguageString.trim(this.info);
		LanguageString.trim(this.onlineInfo);
		LanguageString.trim(this.meetingPoint);
		LanguageString.trim(this.endPoint);
		this.voucherText1 = trim(this.voucherText1);
		this.voucherText2 = trim(this.voucherText2);
		this.voucherText3 = trim(this.voucherText3);
		this.voucherText4 = trim(this.voucherText4);
		this.voucherText5 = trim(this.voucherText5);
		this.warnEmail = trim(this.warnEmail);
		this.warnEmailMessage = trim(this.warnEmailMessage);
		this.cmeEventNo = trim(this.cmeEventNo);


		// Trimming happens before the checks so that the length and null checks below see the
		// trimmed values.
		this.liveStreamUrl = trim(this.liveStreamUrl);
		this.videoStreamUrl = trim(this.videoStreamUrl);


		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkNull(ive, locationPK, FIELD_LOCATION, NULL_ALLOWED_LOCATION);
		InvalidValue.checkNull(ive, typePK, FIELD_TYPE, NULL_ALLOWED_TYPE);
		InvalidValue.checkNull(ive, articleGroupPK, FIELD_ARTICLE_GROUP, NULL_ALLOWED_ARTICLE_GROUP);

		InvalidValue.checkString(ive, externalId, FIELD_EXTERNAL_ID, NULL_ALLOWED_EXTERNAL_ID);
		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(ive, info, FIELD_INFO, NULL_ALLOWED_INFO);
		InvalidValue.checkLanguageString(ive, meetingPoint, FIELD_MEETING_POINT, NULL_ALLOWED_MEETING_POINT);
		InvalidValue.checkLanguageString(ive, endPoint, FIELD_END_POINT, NULL_ALLOWED_END_POINT);

		// The getter is used here instead of the field because it creates an empty
		// LabelTextCombinationsVO when none is set. This call therefore never meets a null sub VO.
		this.getLabelTextCombinationsVO().validate(ive);

		InvalidValue.checkString(ive, voucherText1, FIELD_VOUCHER_TEXT_1, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText2, FIELD_VOUCHER_TEXT_2, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText3, FIELD_VOUCHER_TEXT_3, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText4, FIELD_VOUCHER_TEXT_4, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText5, FIELD_VOUCHER_TEXT_5, NULL_ALLOWED_VOUCHER_TEXT);

		InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
		InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
		InvalidValue.checkNull(ive, entranceTime, FIELD_ENTRANCE_TIME, NULL_ALLOWED_ENTRANCE_TIME);
		InvalidValue.checkNull(ive, exitTime, FIELD_EXIT_TIME, NULL_ALLOWED_EXIT_TIME);
		InvalidValue.checkNull(ive, realStartTime, FIELD_REAL_START_TIME, NULL_ALLOWED_REAL_START_TIME);
		InvalidValue.checkNull(ive, realEndTime, FIELD_REAL_END_TIME, NULL_ALLOWED_REAL_END_TIME);

		// The argument order is maximum then minimum. For maxNumber the lower bound is 1, so 0 is
		// rejected, while minNumber may be 0. Warn number has the same range as the maximum.
		InvalidValue.checkInteger(ive, minNumber, FIELD_MIN_NUMBER, NULL_ALLOWED_MIN_NUMBER, MAX_MIN_NUMBER, MIN_MIN_NUMBER);
		InvalidValue.checkInteger(ive, maxNumber, FIELD_MAX_NUMBER, NULL_ALLOWED_MAX_NUMBER, MAX_MAX_NUMBER, MIN_MAX_NUMBER);
		InvalidValue.checkInteger(ive, warnNumber, FIELD_WARN_NUMBER, NULL_ALLOWED_WARN_NUMBER, MAX_WARN_NUMBER, MIN_WARN_NUMBER);

		// The format check runs only when the null and length check (at most 200 characters)
		// passed, so one bad address never yields two errors for the same field. The validator is
		// the list variant, so the field may hold more than one address.
		InvalidValue invalidEmail = InvalidValue.checkString(warnEmail, FIELD_WARN_EMAIL, NULL_ALLOWED_WARN_EMAIL, MAX_LENGTH_WARN_EMAIL);
		if (invalidEmail != null) {
			ive.add(invalidEmail);
		}
		else if (warnEmail != null && !EmailAddressValidator.isValidEmailList(warnEmail)) {
			ive.add(new InvalidValue(ParticipantMessage.WarnEmailNotValid, ParticipantMessage.WarnEmailNotValid.name(), FIELD_WARN_EMAIL));
		}

		// The default constructor starts with EmailStatus.OPEN so that a freshly created object
		// does not fail this check.
		InvalidValue.checkNull(ive, warnEmailStatus, FIELD_WARN_EMAIL_STATUS, NULL_ALLOWED_WARN_EMAIL_STATUS);
		InvalidValue.checkNull(ive, warnEmailMessage, FIELD_WARN_EMAIL_MESSAGE, NULL_ALLOWED_WARN_EMAIL_MESSAGE);

		// Both bounds are optional, and the comparison only applies when both are set. Equal
		// values pass. For example, min 10 and max 5 fails, min 5 and max 5 passes.
		if (minNumber != null && maxNumber != null) {
			if (minNumber > maxNumber) {
				InvalidValue invalidValue = new InvalidValue(ParticipantMessage.PpMinNumberMustBeSmallerOrEqualThanPpMaxNumber, FIELD_MIN_NUMBER);
				ive.add(invalidValue);
			}
		}

		// The warn threshold may equal the maximum but not exceed it. For example, warn 100 with
		// max 80 is reported against the warn number field.
		if (warnNumber != null && maxNumber != null) {
			if (warnNumber > maxNumber) {
				InvalidValue invalidValue = new InvalidValue(ParticipantMessage.PpWarnNumberMustBeSmallerOrEqualThanPpMaxNumber, FIELD_WARN_NUMBER);
				ive.add(invalidValue);
			}
		}

		InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);

		// A missing lead policy is allowed. This branch reports an error only if
		// NULL_ALLOWED_LEAD_POLICY is ever changed to false.
		if (leadPolicyXML == null) {
			InvalidValue.checkNull(ive, leadPolicyXML, FIELD_LEAD_POLICY, NULL_ALLOWED_LEAD_POLICY);
		}
		else {
			// This checks the XML source string, not the parsed object. The parse itself is tried
			// just below.
			InvalidValue.checkString(ive, leadPolicyXML.getSource(), FIELD_LEAD_POLICY, NULL_ALLOWED_LEAD_POLICY);
			// getLeadPolicy caches the parsed object in leadPolicy when it succeeds. A successful
			// validate therefore leaves the parsed policy in place for later callers.
			try {
				// Instantiate LeadPolicy to check if an Exception is thrown
				this.getLeadPolicy();
			}
			catch (InvalidValuesException e) {
				// Validation errors raised by LeadPolicy itself are merged into the collected
				// errors instead of aborting the run.
				ive.add(e);
			}
			catch (Exception e) {
				// Any other parse failure, such as an XML or date parse error, is logged with the
				// source and reported under the lead policy field with the message key
				// "undefined".
				log.error("Invalid LeadPolicy: {}", leadPolicyXML.getSource(), e);

				InvalidValue invalidValue = new InvalidValue(InvalidValue.ERROR_CODE_UNDEFINED, FIELD_LEAD_POLICY);
				ive.add(invalidValue);
			}
		}

		// The argument order is again maximum then minimum. Credit points must lie between 0 and
		// 9999.99, and credit duration, in minutes, between 0 and 9999.
		InvalidValue.checkBigDecimal(ive, creditPoints, FIELD_CREDIT_POINTS, NULL_ALLOWED_CREDIT_POINTS,
			MAX_CREDIT_POINTS, MIN_CREDIT_POINTS);
		InvalidValue.checkInteger(ive, creditDuration, FIELD_CREDIT_DURATION, NULL_ALLOWED_CREDIT_DURATION,
			MAX_CREDIT_DURATION, MIN_CREDIT_DURATION);
		InvalidValue.checkString(ive, cmeEventNo, FIELD_CME_EVENT_NO, NULL_ALLOWED_CME_EVENT_NO, MAX_LENGTH_CME_EVENT_NO);

		// Each pair is checked for order and any error is reported under the start field's name.
		// The real times are checked independently of the planned times.
		InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);
		InvalidValue.checkDatesConsecutive(ive, realStartTime, realEndTime, FIELD_REAL_START_TIME);
		InvalidValue.checkDatesConsecutive(ive, entranceTime, exitTime, FIELD_ENTRANCE_TIME);
		
		
		
		
		// These limits and null rules come from the FieldMetadata constants rather than from
		// FIELD_ and NULL_ALLOWED_ constants. isNotNull is negated because checkString expects
		// "null allowed".
		InvalidValue.checkString(ive, liveStreamUrl, LIVE_STREAM_URL.getProperty(), !LIVE_STREAM_URL.isNotNull(), LIVE_STREAM_URL.getMaxLength());
		InvalidValue.checkNull(ive, liveStreamProvider, LIVE_STREAM_PROVIDER.getProperty(), !LIVE_STREAM_PROVIDER.isNotNull());
		

		InvalidValue.checkString(ive, videoStreamUrl, VIDEO_STREAM_URL.getProperty(), !VIDEO_STREAM_URL.isNotNull(), VIDEO_STREAM_URL.getMaxLength());
		InvalidValue.checkNull(ive, videoStreamProvider, VIDEO_STREAM_PROVIDER.getProperty(), !VIDEO_STREAM_PROVIDER.isNotNull());
		InvalidValue.checkNull(ive, videoStreamAvailableFrom, VIDEO_STREAM_AVAILABLE_FROM.getProperty(), !VIDEO_STREAM_AVAILABLE_FROM.isNotNull());
		InvalidValue.checkNull(ive, videoStreamAvailableUntil, VIDEO_STREAM_AVAILABLE_UNTIL.getProperty(), !VIDEO_STREAM_AVAILABLE_UNTIL.isNotNull());
		// The I18NDateMinute values are turned into Date so the same order check as for the other
		// time pairs can be used. The error is reported under the "from" property.
		InvalidValue.checkDatesConsecutive(ive, TypeHelper.toDate(videoStreamAvailableFrom), TypeHelper.toDate(videoStreamAvailableUntil), VIDEO_STREAM_AVAILABLE_FROM.getProperty());
		// The bounds come from the metadata and are narrowed to int. The upper bound declared on
		// the field is Integer.MAX_VALUE, so the conversion keeps its value.
		InvalidValue.checkInteger(ive, videoStreamDuration, VIDEO_STREAM_DURATION.getProperty(), !VIDEO_STREAM_DURATION.isNotNull(), VIDEO_STREAM_DURATION.getMax().intValue(), VIDEO_STREAM_DURATION.getMin().intValue());
		
		
		
		
		// Only an error-free run marks the object valid. On failure the flag stays false, so the
		// next call validates again.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}

	/**
	 * Check if this value object is validated.
	 * 
	 * @see		#validate()
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Get the programme point's ID number
	 * 
	 * @return the ID or null when there is no ID.
	 */
	public Long getID() {
		return id;
	}

	/**
	 * Set the programme point's ID
	 * 
	 * @param argId
	 *            a new ID.
	 */
	public void setID(Long argId) {
		valid = false;
		this.id = argId;
	}


	// cancelTime
	public boolean isCancelled() {
		if (cancelTime != null) {
			return true;
		}
		else {
			return false;
		}
	}



	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		valid = false;
		this.cancelTime = cancelTime;
	}


	// cancelUser
	public String getCancelUser() {
		return cancelUser;
	}

	public void setCancelUser(String cancelUser) {
		this.valid = false;
		this.cancelUser = cancelUser;
	}

	/**
	 * Returns null when no cancel user is stored. Otherwise the stored string is decoded as an
	 * encoded display user.
	 */
	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (this.cancelUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.cancelUser);
		}
		return displayUser;
	}

	@Transient
	public String getCancelDisplayUserStr() {
		String result = "";

		DisplayUser displayUser = this.getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}

		return result;
	}


	/**
	 * Get the programme point's event PK
	 */
	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Set the programme point's event PK. This must have a value otherwise the validation will fail.
	 * 
	 * @param argEventPK
	 *            the programme point's event PK
	 */
	public void setEventPK(Long argEventPK) {
		valid = false;
		this.eventPK = argEventPK;
	}

	/**
	 * Get the programme point's location PK
	 * 
	 * @return the programme point's location.
	 */
	public Long getLocationPK() {
		return locationPK;
	}

	/**
	 * Set the programme point's location PK
	 * 
	 * @param locationPK
	 *            the programme point's location.
	 */
	public void setLocationPK(Long locationPK) {
		valid = false;
		this.locationPK = locationPK;
	}

	/**
	 * Get the programme point's programme point type PK
	 * 
	 * @return the programme point's type PK.
	 */
	public Long getTypePK() {
		return typePK;
	}

	/**
	 * Set the programme point's type PK
	 * 
	 * @param typePK
	 *            the programme point's type PK.
	 */
	public void setTypePK(Long typePK) {
		valid = false;
		this.typePK = typePK;
	}

	/**
	 * Get the programme point's article group PK
	 * 
	 * @return the programme point's articleGroup
	 */
	public Long getArticleGroupPK() {
		return articleGroupPK;
	}

	/**
	 * Set the programme point's article group PK
	 * 
	 * @param articleGroupPK
	 *            the programme point's article group
	 */
	public void setArticleGroupPK(Long articleGroupPK) {
		valid = false;
		this.articleGroupPK = articleGroupPK;
	}

	/**
	 * Get the programme point's external ID
	 * 
	 * @return the programme point's external ID
	 */
	public String getExternalId() {
		return externalId;
	}

	/**
	 * Set the programme point's external ID
	 * 
	 * @param externalId
	 *            the programme point's external ID
	 */
	public void setExternalId(String externalId) {
		this.valid = false;
		this.externalId = externalId;
	}

	/**
	 * Get the programme point's name
	 * 
	 * @return the programme point's name
	 */
	public LanguageString getName() {
		return name;
	}

	/**
	 * Get the programme point's name in a specific language. When there is no name for this language, an other language
	 * name will be returned.
	 * 
	 * @param language
	 *            a java language name.
	 * @see		#validate()
	 * @return the name in the specified language or in other language.
	 */
	public String getName(String language) {
		String s = null;

		if (name != null) {
			s = name.getString(language, false);
		}
		return s;
	}

	/**
	 * Set the programme point's name
	 * 
	 * @param name
	 *            the programme point's name
	 */
	public void setName(LanguageString name) {
		valid = false;
		this.name = name;
	}

	/**
	 * Get the programme point's info
	 * 
	 * @return the programme point's info
	 */
	public LanguageString getInfo() {
		return info;
	}

	/**
	 * Get the programme point's info in a specific language. When there is no info for this language, an other language
	 * info will be returned.
	 * 
	 * @param language
	 *            a java language info.
	 * @see		#validate()
	 * @return the info in the specified language or in other language.
	 */
	public String getInfo(String language) {
		String s = null;

		if (info != null) {
			s = info.getString(language, false);
		}
		return s;
	}

	/**
	 * Set the programme point's info
	 * 
	 * @param info
	 *            the programme point's info
	 */
	public void setInfo(LanguageString info) {
		valid = false;
		this.info = info;
	}

	/**
	 * Get the programme point's onlineInfo
	 * 
	 * @return the programme point's online info
	 */
	public LanguageString getOnlineInfo() {
		return onlineInfo;
	}

	/**
	 * Get the programme point's onlineInfo in a specific language. When there is no onlineInfo for this language, an
	 * other language onlineInfo will be returned.
	 * 
	 * @param language
	 *            a java language onlineInfo.
	 * @see		#validate()
	 * @return the onlineInfo in the specified language or in other language.
	 */
	public String getOnlineInfo(String language) {
		String s = null;

		if (onlineInfo != null) {
			s = onlineInfo.getString(language, false);
		}
		return s;
	}

	/**
	 * Set the programme point's onlineInfo
	 * 
	 * @param onlineInfo
	 *            the programme point's online info
	 */
	public void setOnlineInfo(LanguageString onlineInfo) {
		valid = false;
		this.onlineInfo = onlineInfo;
	}

	/**
	 * Get the programme point's meetingPoint
	 * 
	 * @return the programme point's meetingPoint
	 */
	public LanguageString getMeetingPoint() {
		return meetingPoint;
	}

	/**
	 * Get the programme point's meetingPoint in a specific language. When there is no meetingPoint for this language,
	 * an other language meetingPoint will be returned.
	 * 
	 * @param language
	 *            a java language meetingPoint.
	 * @see		#validate()
	 * @return the meetingPoint in the specified language or in other language.
	 */
	public String getMeetingPoint(String language) {
		String s = null;

		if (meetingPoint != null) {
			s = meetingPoint.getString(language, false);
		}
		return s;
	}

	/**
	 * Set the programme point's meetingPoint
	 * 
	 * @param meetingPoint
	 *            the programme point's meetingPoint
	 */
	public void setMeetingPoint(LanguageString meetingPoint) {
		this.valid = false;
		this.meetingPoint = meetingPoint;
	}

	/**
	 * Get the programme point's endPoint
	 * 
	 * @return the programme point's endPoint
	 */
	public LanguageString getEndPoint() {
		return endPoint;
	}

	/**
	 * Get the programme point's endPoint in a specific language. When there is no endPoint for this language, an other
	 * language endPoint will be returned.
	 * 
	 * @param language
	 *            a java language endPoint.
	 * @see		#validate()
	 * @return the endPoint in the specified language or in other language.
	 */
	public String getEndPoint(String language) {
		String s = null;

		if (endPoint != null) {
			s = endPoint.getString(language, false);
		}
		return s;
	}

	/**
	 * Set the programme point's endPoint
	 * 
	 * @param endPoint
	 *            the programme point's endPoint
	 */
	public void setEndPoint(LanguageString endPoint) {
		this.valid = false;
		this.endPoint = endPoint;
	}


	/**
	 * Never returns null. A missing sub VO is created on demand and kept, so later calls return
	 * the same instance.
	 */
	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		if (this.labelTextCombinationsVO == null) {
			this.labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}

	/**
	 * Accepts null. The getter then creates an empty sub VO the next time it is called.
	 */
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		this.valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}


	public boolean isReverseCharge() {
		return reverseCharge;
	}

	public void setReverseCharge(boolean reverseCharge) {
		this.reverseCharge = reverseCharge;
	}


	/**
	 * Is at least partially physical attendable
	 */
	public boolean isPhysical() {
		return physical;
	}

	public void setPhysical(boolean physical) {
		this.physical = physical;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	/**
	 * True only for virtual without physical. When both flags are false the result is false as
	 * well.
	 */
	public boolean isVirtualOnly() {
		if (this.virtual && !this.physical) {
			return true;
		}
		return false;
	}

	public boolean isOpen() {
		return this.isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.valid = false;
		this.isOpen = isOpen;
	}

	public boolean isRequiredAll() {
		return isRequiredAll;
	}

	public void setRequiredAll(boolean requiredAll) {
		valid = false;
		isRequiredAll = requiredAll;
	}

	public boolean isRequiredGroup() {
		return isRequiredGroup;
	}

	public void setRequiredGroup(boolean requiredGroup) {
		valid = false;
		isRequiredGroup = requiredGroup;
	}

	public boolean isWithNote() {
		return withNote;
	}

	public void setWithNote(boolean withNote) {
		this.valid = false;
		this.withNote = withNote;
	}

	/**
	 * Get the date when the programme point starts
	 * 
	 * @return the date and time when the programme points starts or null when not specified.
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Set the time when the programme point will start
	 * 
	 * @param startTime
	 *            a DateTime when the programme point starts or null
	 */
	public void setStartTime(Date startTime) {
		valid = false;
		this.startTime = startTime;
	}

	/**
	 * Get the date when the programme point ends
	 * 
	 * @return the date and time when the programme point ends or null when not specified.
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Set the time when the programme point will end
	 * 
	 * @param endTime
	 *            a DateTime when the programme point ends or null
	 */
	public void setEndTime(Date endTime) {
		valid = false;
		this.endTime = endTime;
	}

	/**
	 * Get the entrance date when the programme point "entrance" starts
	 * 
	 * @return the date and time when the programme points entrance starts or null when not specified.
	 */
	public Date getEntranceTime() {
		return entranceTime;
	}

	/**
	 * Set the time when the programme point entrance will start
	 * 
	 * @param entranceTime
	 *            a DateTime when the programme point entrance starts or null
	 */
	public void setEntranceTime(Date entranceTime) {
		valid = false;
		this.entranceTime = entranceTime;
	}

	/**
	 * Get the exit date
	 * 
	 * @return the date and time when the programme point "exit" time ends or null when not specified.
	 */
	public Date getExitTime() {
		return exitTime;
	}

	/**
	 * Set the time when the programme point exit will start
	 * 
	 * @param exitTime
	 *            a DateTime when the programme point exit starts or null
	 */
	public void setExitTime(Date exitTime) {
		valid = false;
		this.exitTime = exitTime;
	}

	/**
	 * Get the real start date when the programme point starts
	 * 
	 * @return the real date and time when the programme points starts or null when not specified.
	 */
	public Date getRealStartTime() {
		return realStartTime;
	}

	/**
	 * Set the real time when the programme point started
	 * 
	 * @param realStartTime
	 *            a DateTime when the programme point really started (or null)
	 */
	public void setRealStartTime(Date realStartTime) {
		valid = false;
		this.realStartTime = realStartTime;
	}

	/**
	 * Get the real end date when the programme point ends
	 * 
	 * @return the real date and time when the programme point ends or null when not specified.
	 */
	public Date getRealEndTime() {
		return realEndTime;
	}

	/**
	 * Set the real time when the programme point really ended
	 * 
	 * @param realEndTime
	 *            a DateTime when the programme point really ended (or null)
	 */
	public void setRealEndTime(Date realEndTime) {
		valid = false;
		this.realEndTime = realEndTime;
	}

	/**
	 * Falls back to the planned start when no real start is recorded. The result is null when
	 * neither time is set.
	 */
	public Date getRealStartOrStartTime() {
		if (realStartTime != null) {
			return realStartTime;
		}

		return startTime;
	}

	/**
	 * Falls back to the planned end when no real end is recorded. The result is null when neither
	 * time is set.
	 */
	public Date getRealEndOrEndTime() {
		if (realEndTime != null) {
			return realEndTime;
		}

		return endTime;
	}

	/**
	 * Gets min number of registered persons for a programme point.
	 * 
	 * @return minimum number of registered persons
	 */
	public Integer getMinNumber() {
		return minNumber;
	}

	/**
	 * Set the min number of registered persons for a programme point.
	 * 
	 * @param minNumber
	 *            min number of registered persons (can be null).
	 */
	public void setMinNumber(Integer minNumber) {
		valid = false;
		this.minNumber = minNumber;
	}

	/**
	 * Get max number of registered persons for a programme point.
	 * 
	 * @return maximum number of registered persons
	 */
	public Integer getMaxNumber() {
		return maxNumber;
	}

	/**
	 * Set the Max number of registered persons for a programme point.
	 * 
	 * @param argMaxNumber
	 *            max number of registered persons (can be null).
	 */
	public void setMaxNumber(Integer argMaxNumber) {
		valid = false;
		this.maxNumber = argMaxNumber;
	}

	/**
	 * Gets the warnNumber
	 * 
	 * @return warnings number for a programme point.
	 */
	public Integer getWarnNumber() {
		return this.warnNumber;
	}

	/**
	 * Sets Warn Number
	 * 
	 * @param argWarnNumber
	 *            the warnNumber to set
	 */
	public void setWarnNumber(Integer argWarnNumber) {
		this.valid = false;
		this.warnNumber = argWarnNumber;
	}

	/**
	 * Gets the warn E-Mail address
	 * 
	 * @return warnings address or null
	 */
	public String getWarnEmail() {
		return this.warnEmail;
	}

	/**
	 * Sets Warn E-Mail address
	 * 
	 * @param warnEmail
	 *            the warnEmail address to set
	 */
	public void setWarnEmail(String warnEmail) {
		this.valid = false;
		this.warnEmail = warnEmail;
	}

	/**
	 * Gets the warn e-mail status for a programme point.
	 * 
	 * @return warnings status
	 */
	public EmailStatus getWarnEmailStatus() {
		return warnEmailStatus;
	}

	/**
	 * Sets Warn e-mail status
	 * 
	 * @param warnEmailStatus
	 *            the warn e-mail status to set
	 */
	public void setWarnEmailStatus(EmailStatus warnEmailStatus) {
		this.valid = false;
		this.warnEmailStatus = warnEmailStatus;
	}

	/**
	 * Gets the warn e-mail message for a programme point.
	 * 
	 * @return warnings message
	 */
	public String getWarnEmailMessage() {
		return warnEmailMessage;
	}

	/**
	 * Sets Warn e-mail message
	 * 
	 * @param warnEmailMessage
	 *            the warn e-mail message to set
	 */
	public void setWarnEmailMessage(String warnEmailMessage) {
		this.valid = false;
		this.warnEmailMessage = warnEmailMessage;
	}

	/**
	 * Gets a numeric ordering for a programme point. Used to get a persons programme points ordered ascending.
	 * 
	 * @return position or null
	 */
	public Integer getPosition() {
		return position;
	}

	/**
	 * Sets a numeric ordering for a programme point. Used to get a persons programme points ordered ascending.
	 * 
	 * @param argPosition
	 *            persons programme points position to set or null
	 */
	public void setPosition(Integer argPosition) {
		this.valid = false;
		this.position = argPosition;
	}

	/**
	 * Gets registration for this programme point
	 * 
	 * @return true if true
	 */
	public boolean isRegistration() {
		return registration;
	}

	/**
	 * Sets registration for this programme point
	 * 
	 * @param b
	 *            true if registration is required
	 */
	public void setRegistration(boolean b) {
		this.valid = false;
		this.registration = b;
	}


	public boolean isDemandsWorkGroup() {
		return demandsWorkGroup;
	}

	public void setDemandsWorkGroup(boolean b) {
		this.valid = false;
		this.demandsWorkGroup = b;
	}

	/**
	 * Has a wait list
	 * 
	 * @return true if true
	 */
	public boolean isWaitList() {
		return waitList;
	}

	/**
	 * Sets wait list
	 * 
	 * @param b
	 *            true if wait list is provided
	 */
	public void setWaitList(boolean b) {
		valid = false;
		this.waitList = b;
	}

	/**
	 * Auto move up for this programme point
	 * 
	 * @return true if automove is active
	 */
	public boolean isAutoMoveUp() {
		return autoMoveUp;
	}

	/**
	 * Sets Automove up for this programme point
	 * 
	 * @param b
	 *            true if automove is activated
	 */
	public void setAutoMoveUp(boolean b) {
		valid = false;
		this.autoMoveUp = b;
	}

	/**
	 * gets the voucher Text which is required so that the voucher is effective.
	 */
	public String getVoucherText(int voucherNo) {
		switch ( voucherNo ) {
		case 1:
			return voucherText1;
		case 2:
			return voucherText2;
		case 3:
			return voucherText3;
		case 4:
			return voucherText4;
		case 5:
			return voucherText5;
		default:
			return null;
		}
	}


	public String getVoucherText1() {
		return voucherText1;
	}

	public String getVoucherText2() {
		return voucherText2;
	}

	public String getVoucherText3() {
		return voucherText3;
	}

	public String getVoucherText4() {
		return voucherText4;
	}

	public String getVoucherText5() {
		return voucherText5;
	}


	/**
	 * Gets the withVoucher
	 * 
	 * @return true if we have a voucher defined for this programme point.
	 */
	public boolean isWithVoucher() {
		return withVoucher;
	}


	/**
	 * Sets voucher Text
	 * 
	 * @param string
	 *            the voucher text to set
	 */
	public void setVoucherText1(String string) {
		valid = false;
		this.voucherText1 = string;
	}

	public void setVoucherText2(String string) {
		valid = false;
		this.voucherText2 = string;
	}

	public void setVoucherText3(String string) {
		valid = false;
		this.voucherText3 = string;
	}

	public void setVoucherText4(String string) {
		valid = false;
		this.voucherText4 = string;
	}

	public void setVoucherText5(String string) {
		valid = false;
		this.voucherText5 = string;
	}


	/**
	 * Sets withVoucher
	 * 
	 * @param b
	 *            true if we have voucher texts set to a voucher
	 */
	public void setWithVoucher(boolean b) {
		this.valid = false;
		withVoucher = b;
	}

	public XMLContainer getLeadPolicyXML() {
		return leadPolicyXML;
	}

	/**
	 * Returns the container's raw source, while validate checks getSource(). Returns null when no
	 * XML is set.
	 */
	public String getLeadPolicySource() {
		if (leadPolicyXML != null) {
			return leadPolicyXML.getRawSource();
		}

		return null;
	}

	/**
	 * If leadPolicy is null, LeadPolicy will be generated by the XML.
	 */
	public LeadPolicy getLeadPolicy() throws InvalidValuesException, JDOMException, ParseException {
		if(leadPolicy == null && leadPolicyXML != null) {
			leadPolicy = new LeadPolicy(leadPolicyXML);
		}
		return leadPolicy;
	}

	/**
	 * Setting new XML must drop the cached LeadPolicy. Otherwise getLeadPolicy would keep
	 * returning an object parsed from the previous XML.
	 */
	public void setLeadPolicyXML(XMLContainer leadPolicyXML) {
		this.valid = false;
		this.leadPolicyXML = leadPolicyXML;

		// Remove obsolete LeadPolicy generated by a maybe formerly set leadPolicyXML
		leadPolicy = null;
	}

	/**
	 * This keeps the XML in step with the object. Passing null clears both, so getLeadPolicy then
	 * returns null instead of reparsing old XML.
	 */
	public void setLeadPolicy(LeadPolicy leadPolicy) {
		this.valid = false;
		this.leadPolicy = leadPolicy;

		if (leadPolicy == null) {
			leadPolicyXML = null;
		}
		else {
			leadPolicyXML = leadPolicy.getLeadPolicyXML();
		}
	}

	/**
	 * Gets the credit points for a programme point
	 */
	public BigDecimal getCreditPoints() {
		return this.creditPoints;
	}

	/**
	 * Sets credit points for a programme point
	 * 
	 * @param creditPoints
	 *            to set
	 */
	public void setCreditPoints(BigDecimal creditPoints) {
		this.valid = false;
		this.creditPoints = creditPoints;
	}

	/**
	 * Gets the credit duration (in minutes) for a programme point
	 */
	public Integer getCreditDuration() {
		return this.creditDuration;
	}

	/**
	 * Sets credit duration (in minutes) for a programme point
	 * 
	 * @param creditDuration
	 *            to set
	 */
	public void setCreditDuration(Integer creditDuration) {
		this.valid = false;
		this.creditDuration = creditDuration;
	}

	public String getCmeEventNo() {
		return cmeEventNo;
	}

	/**
	 * Limited to 50 characters by validate after trimming.
	 */
	public void setCmeEventNo(String cmeEventNo) {
		this.valid = false;
		this.cmeEventNo = cmeEventNo;
	}


	public boolean isLiveStreamAvailable() {
		return liveStreamAvailable;
	}

	public void setLiveStreamAvailable(boolean liveStreamAvailable) {
		this.valid = false;
		this.liveStreamAvailable = liveStreamAvailable;
	}

	public boolean isLiveStreamFree() {
		return liveStreamFree;
	}

	public void setLiveStreamFree(boolean liveStreamFree) {
		this.valid = false;
		this.liveStreamFree = liveStreamFree;
	}

	public StreamProvider getLiveStreamProvider() {
		return liveStreamProvider;
	}

	public void setLiveStreamProvider(StreamProvider liveStreamProvider) {
		this.valid = false;
		this.liveStreamProvider = liveStreamProvider;
	}

	public String getLiveStreamUrl() {
		return liveStreamUrl;
	}

	/**
	 * Trimmed and length-checked against the LIVE_STREAM_URL metadata during validate.
	 */
	public void setLiveStreamUrl(String liveStreamUrl) {
		this.valid = false;
		this.liveStreamUrl = liveStreamUrl;
	}

	public boolean isVideoStreamAvailable() {
		return videoStreamAvailable;
	}

	public void setVideoStreamAvailable(boolean videoStreamAvailable) {
		this.valid = false;
		this.videoStreamAvailable = videoStreamAvailable;
	}

	public boolean isVideoStreamFree() {
		return videoStreamFree;
	}

	public void setVideoStreamFree(boolean videoStreamFree) {
		this.valid = false;
		this.videoStreamFree = videoStreamFree;
	}

	public StreamProvider getVideoStreamProvider() {
		return videoStreamProvider;
	}

	public void setVideoStreamProvider(StreamProvider videoStreamProvider) {
		this.valid = false;
		this.videoStreamProvider = videoStreamProvider;
	}

	public String getVideoStreamUrl() {
		return videoStreamUrl;
	}

	/**
	 * Trimmed and length-checked against the VIDEO_STREAM_URL metadata during validate.
	 */
	public void setVideoStreamUrl(String videoStreamUrl) {
		this.valid = false;
		this.videoStreamUrl = videoStreamUrl;
	}

	public I18NDateMinute getVideoStreamAvailableFrom() {
		return videoStreamAvailableFrom;
	}

	/**
	 * Must not be later than videoStreamAvailableUntil when both are set, as checked by validate.
	 */
	public void setVideoStreamAvailableFrom(I18NDateMinute videoStreamAvailableFrom) {
		this.valid = false;
		this.videoStreamAvailableFrom = videoStreamAvailableFrom;
	}

	public I18NDateMinute getVideoStreamAvailableUntil() {
		return videoStreamAvailableUntil;
	}

	public void setVideoStreamAvailableUntil(I18NDateMinute videoStreamAvailableUntil) {
		this.valid = false;
		this.videoStreamAvailableUntil = videoStreamAvailableUntil;
	}

	public Integer getVideoStreamDuration() {
		return videoStreamDuration;
	}

	public void setVideoStreamDuration(Integer videoStreamDuration) {
		this.valid = false;
		this.videoStreamDuration = videoStreamDuration;
	}

	/**
	 * Gives a short label with the ID and the name. The name is appended through its own string
	 * form and is "null" when unset.
	 */
	public String getCopyInfo() {
		StringBuilder copyInfo = new StringBuilder(128);
		copyInfo
		.append("Programme Point [");

		copyInfo.append("id=");
		copyInfo.append(this.getID());
		copyInfo.append(", name=\"");
		copyInfo.append(this.getName());
		copyInfo.append("\"");

		copyInfo.append("]");

		return copyInfo.toString();
	}




	/**
	 * Shows only the class name, ID and name, so two objects differing in other fields print the
	 * same.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(256);

		buffer.append(this.getClass().getSimpleName());

		buffer.append(" [");

		buffer.append("id=");
		buffer.append(id);
		buffer.append(", name=");
		buffer.append(name);

		buffer.append("]");

		return buffer.toString();
	}

}
