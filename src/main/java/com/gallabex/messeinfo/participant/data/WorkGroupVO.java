/*
 * Holds one work group's data: a name, a required programme point key, optional start and end
 * times, a location, a capacity, a speaker and cancellation data. Every setter clears the valid
 * flag. validate() then trims the text fields, gathers every field error into one exception, and
 * marks the object valid only when no check failed. getLabel builds a display string from the
 * fields, and checkOverlap tests this group's time span against other groups.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.DateHelper;

import de.brirotra.auth.DisplayUser;

import jakarta.persistence.Transient;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class WorkGroupVO extends AbstractVO<Long> {

	/**
	 * Only the key is checked for null in validate(); whether it names an existing programme point
	 * is not checked here.
	 */
	private static final long serialVersionUID = 1L;

    // true if validated since the last change
    private boolean valid = false;

    // primary key
    protected Long id;

    // cancellation
    protected Date cancelTime;
    protected String cancelUser;

    // Name of this WorkGroupVO
    public static final int MAX_LENGTH_NAME = 50;
    public static final String FIELD_NAME = "name";
    public static final boolean NULL_ALLOWED_NAME = false;
    protected String name;

    // ProgrammePointVO IDREF
    public static final String FIELD_PROGRAMME_POINT = "programmePoint";
    public static final boolean NULL_ALLOWED_PROGRAMME_POINT = false;
    protected Long programmePointPK;

    // Start time
    public static final String FIELD_START_TIME = "startTime";
    public static final boolean NULL_ALLOWED_START_TIME = true;
    protected Date startTime;

    // End time
    public static final String FIELD_END_TIME = "endTime";
    public static final boolean NULL_ALLOWED_END_TIME = true;
    protected Date endTime;


    // The location of this WorkGroupVO
    public static final int MAX_LENGTH_LOCATION = 1000;
    public static final String FIELD_LOCATION = "location";
    public static final boolean NULL_ALLOWED_LOCATION = true;
    protected String location;

    // Capacity
    public static final String FIELD_CAPACITY = "capacity";
    public static final int MIN_CAPACITY = 0;
    public static final int MAX_CAPACITY = 99999999;
    public static final boolean NULL_ALLOWED_CAPACITY = false;
    protected Integer capacity;

    // Speaker
    public static final int MAX_LENGTH_SPEAKER = 50;
    public static final String FIELD_SPEAKER = "speaker";
    public static final boolean NULL_ALLOWED_SPEAKER = true;
    protected String speaker;




    /**
     * The no-argument and full constructors both leave valid false, so validate() always runs its
     * checks at least once.
     */
    public WorkGroupVO() {
    }


    public WorkGroupVO(
    	Date newTime,
    	Date editTime,
		String newUser,
		String editUser,
		Long id,
		String name,
		Long programmePointPK,
		Date startTime,
		Date endTime,
		String location,
		Integer capacity,
		String speaker
	) {
		// The creation and edit times and users go to the superclass; none of them are checked in
		// validate().
		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.name = name;
		this.programmePointPK = programmePointPK;
		this.startTime = startTime;
		this.endTime = endTime;
		this.location = location;
		this.capacity = capacity;
		this.speaker = speaker;
    }


	@Override
	public Long getPrimaryKey() {
		// Returns the same id that getID() and setID() use.
		return id;
	}


    @Override
    public WorkGroupVO clone() {
    	WorkGroupVO clone = null;
    	// After the superclass clone, both interval dates are replaced by their own copies.
    	// Changing a Date in place on the clone therefore leaves the original's interval
    	// unchanged. The valid flag is carried over with the rest of the state.
    	clone = (WorkGroupVO) super.clone();

        // prepare cloning of dates
        clone.startTime = startTime != null ? (Date) startTime.clone() : null;
        clone.endTime = endTime != null ? (Date) endTime.clone() : null;

        return clone;
    }

	@Override
	public void validate() throws InvalidValuesException {
		// The cached result is reset only by the setters. A Date changed in place through a getter
		// does not clear it, so validate() would still return early.
		if (isValid()) {
			// the object is unchanged since the previous successful validation,
			// so we don't need new validation
			return;
		}

		// trim the string fields
		name = trim(name);
		// Trimming happens before the checks, so the length limits apply to trimmed text. The
		// trimmed values are kept even if validation then fails.
		location = trim(location);
		speaker = trim(speaker);


		// One exception collects every failure, so the caller sees all invalid fields together
		// instead of only the first one.
		InvalidValuesException ive = new InvalidValuesException();


		// name
        InvalidValue.checkString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
        // programmePoint
        InvalidValue.checkNull  (ive, programmePointPK, FIELD_PROGRAMME_POINT, NULL_ALLOWED_PROGRAMME_POINT);
        // startTime
        InvalidValue.checkNull  (ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
        // endTime
        InvalidValue.checkNull  (ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
        // location
        InvalidValue.checkString(ive, location, FIELD_LOCATION, NULL_ALLOWED_LOCATION, MAX_LENGTH_LOCATION);
        // capacity
        InvalidValue.checkInteger(ive, capacity, FIELD_CAPACITY, NULL_ALLOWED_CAPACITY, MAX_CAPACITY, MIN_CAPACITY);
        // speaker
        InvalidValue.checkString(ive, speaker, FIELD_SPEAKER, NULL_ALLOWED_SPEAKER, MAX_LENGTH_SPEAKER);

        // combinations
        InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);

        // throw exception if some values are invalid
		if (ive.count() == 0) {
			// when we come here without exception we are valid
			valid = true;
		}
		else {
			// Thrown only when at least one check added an entry. valid stays false, so the next
			// call runs every check again.
			throw ive;
		}
	}


	public boolean isValid() {
		return valid;
	}


	public Long getID() {
		return id;
	}


	public void setID(Long argId) {
		// Even a key change clears the cached validation, like every other setter.
		valid = false;

		id = argId;
	}


	/**
	 * Cancellation depends only on cancelTime; a cancelUser set without a cancelTime does not
	 * count.
	 */
	public boolean isCancelled() {
		if (cancelTime != null) {
			return true;
		}
		return false;
	}


	public Date getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(Date cancelTime) {
		valid = false;

		this.cancelTime = cancelTime;
	}


	public String getCancelUser() {
		return cancelUser;
	}


	public void setCancelUser(String cancelUser) {
		valid = false;

		this.cancelUser = cancelUser;
	}


	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelUser != null) {
			// cancelUser holds an encoded form that is decoded on every call. The result is null
			// when there is no cancel user.
			displayUser = DisplayUser.fromEncodedDisplayUser(cancelUser);
		}

		return displayUser;
	}


    @Transient
	public String getCancelDisplayUserStr() {
		// Returns an empty string rather than null when there is no cancel user, so callers can
		// print it directly.
		String result = "";

		DisplayUser displayUser = getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	public String getName() {
		return name;
	}


	public void setName(String value) {
		valid = false;

		this.name = value;
	}


	public Integer getCapacity() {
		return capacity;
	}


	public Date getEndTime() {
		return endTime;
	}


	public String getLocation() {
		return location;
	}


	public Long getProgrammePointPK() {
		return programmePointPK;
	}


	public String getSpeaker() {
		return speaker;
	}


	public Date getStartTime() {
		return startTime;
	}


	/**
	 * No range check happens here; the bounds MIN_CAPACITY to MAX_CAPACITY are applied only in
	 * validate().
	 */
	public void setCapacity(Integer integer) {
		valid = false;

		this.capacity = integer;
	}


	public void setEndTime(Date date) {
		valid = false;

		this.endTime = date;
	}


	public void setLocation(String string) {
		valid = false;

		this.location = string;
	}


	public void setProgrammePointPK(Long pk) {
		valid = false;

		this.programmePointPK = pk;
	}


	public void setSpeaker(String string) {
		valid = false;

		this.speaker = string;
	}


	public void setStartTime(Date date) {
		valid = false;

		this.startTime = date;
	}


    // report label
    public String _getLabel() {
        // A null locale makes getLabel fall back to the JVM default locale.
        return getLabel(null);
    }


    // label with locale -> date is formatted according to locale
    public String getLabel(Locale locale) {
    	if (locale == null) {
    		locale = Locale.getDefault();
    	}

        StringBuilder sb = new StringBuilder();

        // name
        if (name != null) {
            sb.append(name);
        }

        // The parenthesis is opened even when name is null, so the label then starts with " (".
        sb.append(" (");

        // startTime
        // endTime
        String dateTimeInterval = DateHelper.formatDateTime(
        	startTime,
        	endTime,
        	locale
        );
        if (dateTimeInterval != null) {
            // Trace: name "Intro", an interval string X, location "Room 2" and no speaker give
            // "Intro (X, Room 2)".
            sb.append(dateTimeInterval);
        }

        // location
        if (location != null) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(location);
        }

        // Speaker
        if (speaker != null) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(speaker);
        }

        sb.append(")");


        return sb.toString();
    }


	/**
	 * Returns info about this instance.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("id: ").append(id);

		sb.append("\nname: ").append(name);

		sb.append("\nprogrammePointPK: ").append(programmePointPK);

		sb.append("\nstartTime: ").append(startTime);

		sb.append("\nendTime: ").append(endTime);

		sb.append("\nlocation:\n").append(location);

		sb.append("\ncapacity: ").append(capacity);

		sb.append("\nspeaker: ").append(speaker);

		return sb.toString();
	}


	/**
	 * Checks whether a WorkGroupVO has overlapping parts with other WorkGroupVOs.
	 * It returns another overlapping WorkGroupVO on success, otherwise null.
	 */
	public WorkGroupVO checkOverlap(Collection<WorkGroupVO> workGroupVOs) {
		// A null collection fails at once with a NullPointerException instead of being treated as
		// empty.
		Objects.requireNonNull(workGroupVOs);

		Date thisStartTime = this.getStartTime();
		Date thisEndTime = this.getEndTime();

		// If this WorkGroupVO has neither startTime nor endTime, we can leave here
		if (thisStartTime == null && thisEndTime == null) {
			return null;
		}

		// Get a valid start and end date,
		// because DateHelper.isOverlapping needs valid dates
		if (thisStartTime == null) {
			// An open-ended interval becomes a single instant. For example, start null and end
			// 10:00 is compared as 10:00 to 10:00.
			thisStartTime = thisEndTime;
		}
		else if (thisEndTime == null) {
			thisEndTime = thisStartTime;
		}

		// Returns the first match in the collection's iteration order. The collection is not
		// filtered, so this instance itself is compared if it is included.
		for (WorkGroupVO workGroupVO : workGroupVOs) {
			Date otherStartTime = workGroupVO.getStartTime();
			Date otherEndTime = workGroupVO.getEndTime();

			// If the other WorkGroupVO has no values either, we can skip this one
			if (otherStartTime == null && otherEndTime == null) {
				// A group with neither time can never overlap, so it is skipped instead of being
				// passed to isOverlapping.
				continue;
			}

			// Get a valid start and end date.
			// Because DateHelper.isOverlapping needs valid dates
			if (otherStartTime == null) {
				// The other group's open end is collapsed to one instant the same way as this
				// group's, so both sides are compared by the same rule.
				otherStartTime = otherEndTime;
			}
			else if (otherEndTime == null) {
				otherEndTime = otherStartTime;
			}

			if ( DateHelper.isOverlapping(thisStartTime, thisEndTime, otherStartTime, otherEndTime) ) {
				// This is an overlapping with another WorkGroupVO
				return workGroupVO;
			}
		}

		//	In this case, nobody overlapped.
		return null;
	}

}
