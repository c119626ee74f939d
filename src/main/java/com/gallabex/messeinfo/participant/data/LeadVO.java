/*
 * Carries one recorded lead: collect time, source, current and initial direction, device response,
 * event, participant, location, programme point and badge keys, and a free comment. Each FIELD_
 * and NULL_ALLOWED_ constant pair gives the name reported for a property and whether validate
 * accepts null for it. validate gathers the problems found by the InvalidValue checks into one
 * InvalidValuesException and caches success in the valid flag. Every setter clears that flag, so
 * the next validate call checks again. Static direction tests wrap the LeadDirection predicates so
 * they accept null, and instance variants apply them to the direction field.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class LeadVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * The datetime taken the lead
	 */
	public static final String FIELD_COLLECT_TIME = "collectTime";
	public static final boolean NULL_ALLOWED_COLLECT_TIME = false;

	/**
	 * The source of the lead
	 */
	public static final String FIELD_SOURCE = "source";
	public static final boolean NULL_ALLOWED_SOURCE = false;

	/**
	 * The physical or logical direction of the lead
	 */
	public static final String FIELD_DIRECTION = "direction";
	public static final String FIELD_INIT_DIRECTION = "initDirection";
	public static final boolean NULL_ALLOWED_DIRECTION = false;
	public static final boolean NULL_ALLOWED_INIT_DIRECTION = false;

	/**
	 * The response of the lead device
	 */
	public static final String FIELD_RESPONSE = "response";
	public static final boolean NULL_ALLOWED_RESPONSE = false;

	/**
	 * The event where the lead has been taken
	 */
	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	/**
	 * The participant which rendered the lead
	 */
	public static final String FIELD_PARTICIPANT = "participant";
	public static final boolean NULL_ALLOWED_PARTICIPANT = false;

	/**
	 * The location that logs the lead
	 */
	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = true;

	/**
	 * The programme point that collects the lead
	 */
	public static final String FIELD_PROGRAMME_POINT = "programePoint";
	public static final boolean NULL_ALLOWED_PROGRAMME_POINT = false;

	/**
	 * The badge of the lead
	 */
	public static final String FIELD_BADGE = "badge";
	public static final boolean NULL_ALLOWED_BADGE = true;

	/**
	 * An additional comment
	 */
	public static final int MAX_LENGTH_COMMENT = 1024;
	public static final String FIELD_COMMENT = "comment";
	public static final boolean NULL_ALLOWED_COMMENT = true;

	/**
	 * The id
	 */
	protected Long id;

	/**
	 * The datetime taken the lead
	 */
	protected Date collectTime;

	/**
	 * The source of the lead
	 */
	protected LeadSource source;

	/**
	 * A fixed value which defines if the participant enter or exit the
	 * programme point.
	 */
	protected LeadDirection direction;

	/**
	 * An initial direction of the lead from the source device.
	 */
	protected LeadDirection initDirection;

	/**
	 * The response of the lead device
	 */
	protected LeadResponse response;

	/**
	 * The event where the lead has been taken
	 */
	protected Long eventPK;

	/**
	 * The participant which rendered the lead
	 */
	protected Long participantPK;

	/**
	 * The location that logs the lead
	 */
	protected Long locationPK;

	/**
	 * The programme point that collects the lead
	 */
	protected Long programmePointPK;

	/**
	 * The badge of the lead
	 */
	protected Long badgePK;

	/**
	 * An additional comment
	 */
	protected String comment;

	/**
	 * Caches the result of the last successful validate. It starts false, so every new object is
	 * checked once, and each setter resets it.
	 */
	private boolean valid = false;

	public LeadVO() {
		// empty
	}

	/**
	 * Assigns each field exactly as given and passes the audit values to AbstractVO; valid stays
	 * false.
	 */
	public LeadVO(Date newTime,Date editTime,String newUser,String editUser,Long id, Date collectTime, LeadSource source, LeadDirection direction, LeadDirection initDirection,
			LeadResponse response, Long eventPK, Long participantPK, Long locationPK, Long programmePointPK, Long badgePK, String comment) {
		super(newTime,editTime,newUser,editUser);
		this.id = id;
		this.collectTime = collectTime;
		this.source = source;
		this.direction = direction;
		this.initDirection = initDirection;
		this.response = response;
		this.eventPK = eventPK;
		this.participantPK = participantPK;
		this.locationPK = locationPK;
		this.programmePointPK = programmePointPK;
		this.badgePK = badgePK;
		this.comment = comment;
	}

	/**
	 * initDirection receives the same value as direction, so a lead built here starts with
	 * matching current and initial directions. Audit values, id and comment are null.
	 */
	public LeadVO(Date collectTime, LeadSource source, LeadDirection direction,
			LeadResponse response, Long eventPK, Long participantPK,
			Long locationPK, Long programmePointPK, Long badgePK) {

		this(null, null, null, null, null, collectTime, source, direction, direction, response, eventPK, participantPK, locationPK, programmePointPK, badgePK, null);
	}

	/**
	 * Unlike the constructor above, this one leaves initDirection and locationPK null. Because
	 * NULL_ALLOWED_INIT_DIRECTION is false, validate rejects the object until setInitDirection
	 * supplies a value.
	 */
	public LeadVO(Date collectTime, LeadSource source, LeadDirection direction,
	        LeadResponse response, Long eventPK, Long participantPK,
	        Long programmePointPK, Long badgePK) {

	    this(null, null, null, null, null, collectTime, source, direction, null, response, eventPK, participantPK, null, programmePointPK, badgePK, null);
    }

	/**
	 * Returns the same id that getID returns.
	 */
	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public LeadVO clone() {
		// Only collectTime is copied here because Date is mutable; the other fields are Long, enum
		// and String values, which cannot change in place.
		LeadVO clone = (LeadVO) super.clone();
		clone.collectTime = (collectTime != null) ? (Date)collectTime.clone() : null;

		return clone;
	}

	@Override
	public void validate() throws InvalidValuesException {

		// The early return depends on setters clearing valid; a change made straight to the
		// protected fields would not trigger a recheck.
		if (this.isValid()) {
			return;
		}

		// Problems are gathered rather than thrown one by one, so one exception can report several
		// missing fields at once.
		InvalidValuesException ive = new InvalidValuesException();

		// here we check all the mandatory and the allowed null variables
		InvalidValue.checkNull(ive, collectTime, FIELD_COLLECT_TIME, NULL_ALLOWED_COLLECT_TIME);

		InvalidValue.checkNull(ive, source, FIELD_SOURCE, NULL_ALLOWED_SOURCE);

		InvalidValue.checkNull(ive, direction, FIELD_DIRECTION, NULL_ALLOWED_DIRECTION);

		InvalidValue.checkNull(ive, initDirection, FIELD_INIT_DIRECTION, NULL_ALLOWED_INIT_DIRECTION);

		InvalidValue.checkNull(ive, response, FIELD_RESPONSE, NULL_ALLOWED_RESPONSE);

		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);

		InvalidValue.checkNull(ive, participantPK, FIELD_PARTICIPANT, NULL_ALLOWED_PARTICIPANT);

		// Location and badge have NULL_ALLOWED true, so a null value here is not counted as a
		// problem.
		InvalidValue.checkNull(ive, locationPK, FIELD_LOCATION, NULL_ALLOWED_LOCATION);

		InvalidValue.checkNull(ive, programmePointPK, FIELD_PROGRAMME_POINT, NULL_ALLOWED_PROGRAMME_POINT);

		InvalidValue.checkNull(ive, badgePK, FIELD_BADGE, NULL_ALLOWED_BADGE);

		InvalidValue.checkString(ive, comment, FIELD_COMMENT, NULL_ALLOWED_COMMENT, MAX_LENGTH_COMMENT);

		// Only a clean pass sets valid; on failure the flag stays false and the caller gets the
		// exception holding every recorded problem.
		if (ive.count() == 0) {
			this.valid = true;

		} else {
			throw ive;
		}
	}

	public boolean isValid() {
		return valid;
	}

	public Long getID() {
		return id;
	}

	/**
	 * Clearing valid before the assignment keeps a cached validation result from outliving any
	 * change.
	 */
	public void setID(Long pk) {
		this.valid = false;
		this.id = pk;
	}

	public Date getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.valid = false;
		this.collectTime = collectTime;
	}

	public LeadSource getSource() {
		return source;
	}

	public void setSource(LeadSource source) {
		this.valid = false;
		this.source = source;
	}

	/**
	 * A null direction gives false instead of throwing, so these tests work on objects that were
	 * never validated. PASS gives false to all four static tests.
	 */
	public static boolean isPhysicalDirection(LeadDirection direction) {
	    if (direction != null && direction.isPhysical()) {
            return true;
        }
        return false;
    }

	public boolean hasPhysicalDirection() {
        return LeadVO.isPhysicalDirection(direction);
    }

    public static boolean isLogicalDirection(LeadDirection direction) {
        if (direction != null && direction.isLogical()) {
            return true;
        }
        return false;
    }

    public boolean hasLogicalDirection() {
        return LeadVO.isLogicalDirection(direction);
    }

    public static boolean isInDirection(LeadDirection direction) {
        if (direction != null && direction.isIn()) {
            return true;
        }
        return false;
    }

    public boolean hasInDirection() {
        return LeadVO.isInDirection(direction);
    }

    public static boolean isOutDirection(LeadDirection direction) {
        if (direction != null && direction.isOut()) {
            return true;
        }
        return false;
    }

    public boolean hasOutDirection() {
        return LeadVO.isOutDirection(direction);
    }

    public LeadDirection getDirection() {
		return direction;
	}

	public void setDirection(LeadDirection direction) {
		this.valid = false;
		this.direction = direction;
	}

	public LeadDirection getInitDirection() {
		return initDirection;
	}

	public void setInitDirection(LeadDirection initDirection) {
		this.valid = false;
		this.initDirection = initDirection;
	}

	public LeadResponse getResponse() {
		return response;
	}

	public void setResponse(LeadResponse response) {
		this.valid = false;
		this.response = response;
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

	public void setParticipantPK(Long participantPK) {
		this.valid = false;
		this.participantPK = participantPK;
	}

	public Long getLocationPK() {
		return locationPK;
	}

	public void setLocationPK(Long locationPK) {
		this.valid = false;
		this.locationPK = locationPK;
	}

	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public void setProgrammePointPK(Long programmePointPK) {
		this.valid = false;
		this.programmePointPK = programmePointPK;
	}

	public Long getBadgePK() {
		return badgePK;
	}

	public void setBadgePK(Long badgePK) {
		this.valid = false;
		this.badgePK = badgePK;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.valid = false;
		this.comment = comment;
	}

	@Override
	public String toString() {
		return new StringBuilder(256)
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("id=").append(this.id).append(", ")
			.append("collectTime=").append(this.collectTime).append(", ")
			.append("direction=").append(this.direction).append(", ")
			.append("response=").append(this.response).append(", ")
			.append("participantPK=").append(this.participantPK).append(", ")
			.append("programmePointPK=").append(this.programmePointPK)
			.append("]")
			.toString();
	}
}
