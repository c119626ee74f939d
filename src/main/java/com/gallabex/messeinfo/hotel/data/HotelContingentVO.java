/*
 * Holds the data of one hotel contingent for an event and guards it with a single valid flag. The
 * public FIELD_, NULL_ALLOWED_, MIN_, MAX_ and MAX_LENGTH_ constants describe each field. validate
 * passes them to InvalidValue checks, which all report into one InvalidValuesException. Every
 * setter clears the flag, including the one the full constructor calls, and only a validate run
 * that records no problems sets it again. So isValid is true only when nothing has changed since
 * the last successful check. clone gives the copy its own Date, LanguageString and
 * LabelTextCombinationsVO members, so the copy can be edited without touching the original.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.NumberHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a hotel contingent
 */
public class HotelContingentVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field has a group of constants: FIELD_ is the name reported with a failed check, and
	 * NULL_ALLOWED_ and any MIN_, MAX_ or MAX_LENGTH_ limits are the arguments validate passes to
	 * the matching InvalidValue check.
	 */
	public static final String FIELD_HOTELPK = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTELPK = false;

	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_MINIMUM_STAY = "minimumStay";
	/**
	 * minimumStay must lie between 1 and 99 and may not be null. The field starts at
	 * MIN_MINIMUM_STAY, so a VO built with the empty constructor already has a value in range.
	 */
	public static final Integer MIN_MINIMUM_STAY = Integer.valueOf(1);
	public static final Integer MAX_MINIMUM_STAY = Integer.valueOf(99);
	public static final boolean NULL_ALLOWED_MINIMUM_STAY = false;

	public static final String FIELD_PROVISION = "provision";
	public static final BigDecimal MIN_PROVISION = BigDecimal.ZERO;
	/**
	 * provision may be null. When set, it is checked against the range from BigDecimal.ZERO up to
	 * NumberHelper.BD_100.
	 */
	public static final BigDecimal MAX_PROVISION = NumberHelper.BD_100;
	public static final boolean NULL_ALLOWED_PROVISION = true;

	public static final String FIELD_DEPOSIT_DUE_DATE = "depositDueDate";
	public static final boolean NULL_ALLOWED_DEPOSIT_DUE_DATE = true;

	public static final int MAX_LENGTH_NAME = 100;
	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_PARTICIPANTINFO = "participantInfo";
	public static final boolean NULL_ALLOWED_PARTICIPANTINFO = true;

	public static final int MAX_LENGTH_HOTELINFO = 4000;
	public static final String FIELD_HOTELINFO = "hotelInfo";
	public static final boolean NULL_ALLOWED_HOTELINFO = true;

	public static final int MAX_LENGTH_NOTE = 4000;
	public static final String FIELD_NOTE = "note";
	public static final boolean NULL_ALLOWED_NOTE = true;
	
	public static final String FIELD_POSITION = "position";
	/**
	 * position may not be null and is checked against 0 to 9999. The position field gets no
	 * initial value, so an empty VO has to be given one before validate can pass.
	 */
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = MIN_POSITION;

	/**
	 * web has only a field name and no null flag, because it is a primitive boolean that validate
	 * does not check.
	 */
	public static final String FIELD_WEB = "web";

	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = true;
	
	public static final String FIELD_ARTICLE_GROUP = "articleGroup";
	public static final boolean NULL_ALLOWED_ARTICLE_GROUP = true;


	/**
	 * This flag is set to true in one place only, at the end of a validate run that found no
	 * problems. Every setter and the full constructor put it back to false.
	 */
	private boolean valid = false;

	/**
	 * The primary key
	 */
	protected Long id;

	/**
	 * The pk of the hotel of this contingent
	 */
	protected Long hotelPK;

	/**
	 * The pk of the event for which this contingent applies
	 */
	protected Long eventPK;

	/**
	 * The minimum stay of this contingent 
	 */
	protected Integer minimumStay = MIN_MINIMUM_STAY;

	/**
	 * The provision value of this contingent
	 */
	protected BigDecimal provision;

	/** 
	 * The due date of the deposit
	 */
	protected Date depositDueDate;

	/**
	 * The name of this contingent
	 */
	protected String name;

	/**
	 * The participant info of this contingent
	 */
	protected LanguageString participantInfo;
	
	/**
	 * The hotel info of this contingent
	 */
	protected String hotelInfo;

	/**
	 * The note for this contingent
	 */
	protected String note;

	/**
	 * The position
	 */
	protected Integer position;

	/**
	 * The label and text combination of this contingent
	 */
	protected LabelTextCombinationsVO labelTextCombinationsVO;
	
	/**
	 * flag, if this hotel contingent should be displayed on the web-portal
	 */
	protected boolean web;
	
	/**
	 * type of contingent: individual, group, ...
	 */
	protected HotelContingentType type;
	
	/**
	 * The assigned article group
	 */
	protected Long articleGroupPK;

	
	// ========================================================================
	// === Constructors
	// ========================================================================

	/**
	 * Create an empty VO. Note, that the resulting instance is not valid.
	 */
	public HotelContingentVO() {
	}

	/**
	 *  Create a VO with given data. Note, that the resulting instance is not valid.
	 */
	public HotelContingentVO(final Date newTime, final Date editTime, final Date deleteTime, // Super class AbstractVO
							 final String newUser, final String editUser, final String deleteUser, // Super class AbstractVO
							 final Long id, final Long hotelPK, final Long eventPK,
							 final Integer minimumStay, final BigDecimal provision,
							 final Date depositDueDate, final String name, final LanguageString participantInfo, 
							 final String hotelInfo, final String note, final Integer position,
							 final LabelTextCombinationsVO labelTextCombinationsVO, final boolean web, 
							 HotelContingentType hotelContingentType, Long articleGroupPK) {
		
		// The first six arguments are the audit times and users, and they go to AbstractVO. The
		// rest fill this class's fields directly, except the label/text combinations, which go
		// through their setter.
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser);
		this.valid = false;
		this.id = id;
		this.hotelPK = hotelPK;
		this.eventPK = eventPK;
		this.minimumStay = minimumStay;
		this.provision = provision;
		this.depositDueDate = depositDueDate;
		this.name = name;
		this.participantInfo = participantInfo; 
		this.hotelInfo = hotelInfo;
		this.note = note;
		this.position = position;
		this.setLabelTextCombinationVO(labelTextCombinationsVO);
		this.web = web;
		this.type = hotelContingentType;
		this.articleGroupPK = articleGroupPK;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public HotelContingentVO clone() {
		final HotelContingentVO clone = (HotelContingentVO) super.clone();
		// The Date, the LanguageString and the LabelTextCombinationsVO are cloned, so editing them
		// on the copy leaves the original unchanged. A null stays null.
		clone.depositDueDate = this.depositDueDate != null ? (Date) this.depositDueDate.clone() : null;
		clone.participantInfo = this.participantInfo != null ? this.participantInfo.clone() : null;
		clone.labelTextCombinationsVO = this.labelTextCombinationsVO != null ? this.labelTextCombinationsVO.clone() : null;
		return clone;
	}

	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Checks if all values are valid. If all values are valid, it sets the
	 * {@link #valid} flag. Does nothing if the {@link #valid} flag already had
	 * been set.
	 * 
	 * @throws InvalidValuesException In case there are invalid values found, containing the details
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// the data is already validated
		if (this.isValid()) {
			// After a successful check nothing has changed, because any change would have cleared
			// the flag, so the checks are not repeated.
			return;
		}

		// Trim string fields
		this.name = trim(this.name);
		// name, hotelInfo and note are trimmed before the checks, so the length limits (100 and
		// 4000) apply to the trimmed text, and the trimmed values stay in the fields.
		this.hotelInfo = trim(this.hotelInfo);
		this.note = trim(this.note);
		
		// All checks write into this one exception instead of stopping at the first problem, so
		// the caller gets every failing field in a single throw.
		final InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, this.hotelPK, FIELD_HOTELPK, NULL_ALLOWED_HOTELPK);
		InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		// The argument order here is value, name, null flag, maximum, then minimum. Swapping the
		// two limits would change which range is checked.
		InvalidValue.checkInteger(ive, this.minimumStay, FIELD_MINIMUM_STAY, NULL_ALLOWED_MINIMUM_STAY, MAX_MINIMUM_STAY, MIN_MINIMUM_STAY);
		InvalidValue.checkBigDecimal(ive, this.provision, FIELD_PROVISION, NULL_ALLOWED_PROVISION, MAX_PROVISION, MIN_PROVISION, Integer.valueOf(2));
		InvalidValue.checkNull(ive, this.depositDueDate, FIELD_DEPOSIT_DUE_DATE, NULL_ALLOWED_DEPOSIT_DUE_DATE);
		InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, Integer.valueOf(MAX_LENGTH_NAME));
		InvalidValue.checkLanguageString(ive, this.participantInfo, FIELD_PARTICIPANTINFO, NULL_ALLOWED_PARTICIPANTINFO);
		InvalidValue.checkString(ive, this.hotelInfo, FIELD_HOTELINFO, NULL_ALLOWED_HOTELINFO, Integer.valueOf(MAX_LENGTH_HOTELINFO));
		InvalidValue.checkString(ive, this.note, FIELD_NOTE, NULL_ALLOWED_NOTE, Integer.valueOf(MAX_LENGTH_NOTE));
		InvalidValue.checkInteger(ive, this.position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);
		
		// The getter creates an empty LabelTextCombinationsVO when none is set, so this call never
		// meets a null. Its checks add to the same exception.
		this.getLabelTextCombinationsVO().validate(ive);
		
		InvalidValue.checkNull(ive, this.type, FIELD_TYPE, NULL_ALLOWED_TYPE);
		
		InvalidValue.checkNull(ive, this.articleGroupPK, FIELD_ARTICLE_GROUP, NULL_ALLOWED_ARTICLE_GROUP);
		
		// The flag is set only after this test, so a failed validate leaves the VO invalid, and
		// the next call runs every check again.
		if (ive.count() > 0) {
			throw ive;
		}
		this.valid = true;
	}


	public Long getID() {
		return this.id;
	}

	public void setID(final Long id) {
		// Clearing the flag before the change forces the next validate call to recheck the whole
		// VO, not just this field.
		this.valid = false;
		this.id = id;
	}

	public Long getHotelPK() {
		return this.hotelPK;
	}

	public void setHotelPK(final Long hotelPK) {
		this.valid = false;
		this.hotelPK = hotelPK;
	}

	public Long getEventPK() {
		return this.eventPK;
	}

	public void setEventPK(final Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	public Integer getMinimumStay() {
		return this.minimumStay;
	}

	public void setMinimumStay(final Integer minimumStay) {
		this.valid = false;
		this.minimumStay = minimumStay;
	}

	public BigDecimal getProvision() {
		return this.provision;
	}

	public void setProvision(final BigDecimal provision) {
		this.valid = false;
		this.provision = provision;
	}

	public Date getDepositDueDate() {
		return this.depositDueDate;
	}

	public void setDepositDueDate(final Date depositDueDate) {
		this.valid = false;
		this.depositDueDate = depositDueDate;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.valid = false;
		this.name = name;
	}

	public LanguageString getParticipantInfo() {
		return this.participantInfo;
	}
	
	public void setParticipantInfo(final LanguageString info) {
		this.valid = false;
		this.participantInfo = info;
	}
	
	/**
	 * Returns null when no participant info is set. Otherwise it returns the text that
	 * LanguageString gives for the language.
	 */
	public String getParticipantInfo(String language) {
		String s = null;
		if(this.participantInfo != null){
			s = this.participantInfo.getString(language);
		}
		return s;
	}

	public String getHotelInfo() {
		return this.hotelInfo;
	}

	public void setHotelInfo(final String hotelInfo) {
		this.valid = false;
		this.hotelInfo = hotelInfo;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(final String note) {
		this.valid = false;
		this.note = note;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(final Integer position) {
		this.valid = false;
		this.position = position;
	}

	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		// The getter creates and stores an empty instance the first time it is needed. It does not
		// clear the valid flag, because an empty instance replaces only a missing one.
		if (this.labelTextCombinationsVO == null) {
			this.labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return this.labelTextCombinationsVO;
	}

	/**
	 * Passing null is allowed. The next call to getLabelTextCombinationsVO then replaces it with a
	 * new empty instance.
	 */
	public void setLabelTextCombinationVO(final LabelTextCombinationsVO labelTextCombinationsVO) {
		this.valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}
	
	public boolean isWeb() {
		return web;
	}
	
	public void setWeb(boolean web) {
		this.valid = false;
		this.web = web;
	}
	
	public HotelContingentType getType() {
		return type;
	}
	
	public void setType(HotelContingentType hotelContingentType) {
		this.valid = false;
		this.type = hotelContingentType;
	}
	
	public Long getArticleGroupPK() {
		return articleGroupPK;
	}

	public void setArticleGroupPK(Long articleGroupPK) {
		this.valid = false;
		this.articleGroupPK = articleGroupPK;
	}
	
	public String getCopyInfo() {
		// Builds a short label for logs or messages. For example, id 42 with name Suite A gives:
		// Hotel Contingent [id=42, name="Suite A"]. A null name is written as null inside the
		// quotes.
		return new StringBuilder(128)
		.append("Hotel Contingent [")
		.append("id=").append(this.getID())
		.append(", name=\"").append(this.getName()).append('"')
		.append("]")
		.toString();
	}
}
