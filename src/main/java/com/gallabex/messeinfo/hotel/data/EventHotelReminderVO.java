/*
 * Holds one reminder e-mail tied to an event, a hotel and an event-hotel info record, with its
 * timing, content and delivery status. The setters for the business fields clear a valid flag that
 * only validate sets again, so validate can skip its checks when nothing has changed since the
 * last successful run. The FIELD and NULL_ALLOWED constants pair each field name with its
 * nullability. validate feeds them to InvalidValue checks that collect all problems into one
 * exception.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDateMinute;

import java.util.Date;

public class EventHotelReminderVO extends AbstractVO<Long> {

    private static final long serialVersionUID = 1L;

	/**
	 * Each FIELD name is the label passed to the InvalidValue checks, and the NULL_ALLOWED flag
	 * after it is passed along to checkNull. A false flag marks eventPK, hotelPK,
	 * eventHotelInfoPK, subject and status as the required fields.
	 */
	public static final String FIELD_EVENT_PK = "eventPK";
    public static final boolean NULL_ALLOWED_EVENT_PK = false;

	public static final String FIELD_HOTEL_PK = "hotelPK";
    public static final boolean NULL_ALLOWED_HOTEL_PK = false;

	public static final String FIELD_EVENT_HOTEL_INFO_PK = "eventHotelInfoPK";
    public static final boolean NULL_ALLOWED_EVENT_HOTEL_INFO_PK = false;

	public static final String FIELD_EVENT_TIME = "eventTime";
    public static final boolean NULL_ALLOWED_EVENT_TIME = true;

	public static final String FIELD_REMINDER_TIME = "reminderTime";
    public static final boolean NULL_ALLOWED_REMINDER_TIME = true;

	public static final String FIELD_SUBJECT = "subject";
	public static final boolean NULL_ALLOWED_SUBJECT = false;

	public static final String FIELD_TEXT = "text";
	public static final boolean NULL_ALLOWED_TEXT = true;

	public static final String FIELD_EMAIL = "email";
	public static final boolean NULL_ALLOWED_EMAIL = true;

	public static final String FIELD_STATUS = "status";
    public static final boolean NULL_ALLOWED_STATUS = false;

	public static final String FIELD_STATUS_MESSAGE = "statusMessage";
    public static final boolean NULL_ALLOWED_STATUS_MESSAGE = true;

    /**
     * Starts false and is set true only by a validate call that collects no errors. Each business
     * setter resets it, but setID does not, since id is not among the checked fields.
     */
    private boolean valid = false;

    protected Long id;
	protected Long eventPK;
	protected Long hotelPK;
	protected Long eventHotelInfoPK;
	protected I18NDateMinute eventTime;
	protected I18NDateMinute reminderTime;
	protected String subject;
	protected String text;
	protected String email;
	protected EventHotelReminderStatus status;
	protected String statusMessage;

	/* === Konstruktoren === */

	public EventHotelReminderVO() {
	}

	/**
	 * Assigns fields directly without touching valid, so an object built here still counts as
	 * unvalidated until validate succeeds.
	 */
	public EventHotelReminderVO(Date newTime, Date editTime, String newUser, String editUser, Long id,
                                Long eventPK, Long hotelPK, Long eventHotelInfoPK, I18NDateMinute eventTime, I18NDateMinute reminderTime,
                                String subject, String text, String email, EventHotelReminderStatus status, String statusMessage) {
        super(newTime, editTime, newUser, editUser);
        this.id = id;
        this.eventPK = eventPK;
        this.hotelPK = hotelPK;
        this.eventHotelInfoPK = eventHotelInfoPK;
        this.eventTime = eventTime;
        this.reminderTime = reminderTime;
        this.subject = subject;
        this.text = text;
        this.email = email;
        this.status = status;
        this.statusMessage = statusMessage;
    }

	/**
	 * The primary key is the id field, so getPrimaryKey and getID always return the same value.
	 */
	@Override
    public Long getPrimaryKey() {
        return this.id;
    }

    public Long getID() {
        return this.id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public Long getEventPK() {
        return this.eventPK;
    }

    public void setEventPK(Long eventPK) {
        this.valid = false;
        this.eventPK = eventPK;
    }

    public Long getHotelPK() {
        return this.hotelPK;
    }

    public void setHotelPK(Long hotelPK) {
        this.valid = false;
        this.hotelPK = hotelPK;
    }

    public Long getEventHotelInfoPK() {
        return this.eventHotelInfoPK;
    }

    public void setEventHotelInfoPK(Long eventHotelInfoPK) {
        this.valid = false;
        this.eventHotelInfoPK = eventHotelInfoPK;
    }

    public I18NDateMinute getEventTime() {
        return this.eventTime;
    }

    public void setEventTime(I18NDateMinute eventTime) {
        this.valid = false;
        this.eventTime = eventTime;
    }

    public I18NDateMinute getReminderTime() {
        return this.reminderTime;
    }

    public void setReminderTime(I18NDateMinute reminderTime) {
        this.valid = false;
        this.reminderTime = reminderTime;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.valid = false;
        this.subject = subject;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.valid = false;
        this.text = text;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.valid = false;
        this.email = email;
    }

    /**
	 * @return the status
	 */
	public EventHotelReminderStatus getStatus() {
		return this.status;
	}

	/**
	 * @return the status as string, or null if the status is null
	 */
	public String getStatusAsString() {
		String s = null;
		if (this.status != null) {
			s = this.status.name();
		}
		return s;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(EventHotelReminderStatus status) {
        this.valid = false;
		this.status = status;
	}

	public String getStatusMessage() {
        return this.statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.valid = false;
        this.statusMessage = statusMessage;
    }

    /* === Logik === */

    @Override
    public EventHotelReminderVO clone() {
        EventHotelReminderVO clone = (EventHotelReminderVO) super.clone();
        return clone;
    }

    /**
	 * Return true if this VO is considered as valid
	 *
	 * Note: initially a VO is NOT valid. Only if validate() does NOT throw a
	 * InvalidValuesexception, it is considered valid. Whenever a setter method
	 * is called this VO is considered to be invalid again.
	 *
	 * This methods is very handy to check if a validation is needed or was
	 * already done as this is an expensive method to be called.
	 */
    public boolean isValid() {
        return valid;
    }

    @Override
    public void validate() throws InvalidValuesException {
        InvalidValuesException ive = new InvalidValuesException();
        if (!this.valid) {
        	InvalidValue.checkNull(ive, this.hotelPK, FIELD_HOTEL_PK, NULL_ALLOWED_HOTEL_PK);
        	InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT_PK, NULL_ALLOWED_EVENT_PK);
        	InvalidValue.checkNull(ive, this.eventHotelInfoPK, FIELD_EVENT_HOTEL_INFO_PK, NULL_ALLOWED_EVENT_HOTEL_INFO_PK);
        	InvalidValue.checkNull(ive, this.eventTime, FIELD_EVENT_TIME, NULL_ALLOWED_EVENT_TIME);
        	InvalidValue.checkNull(ive, this.reminderTime, FIELD_REMINDER_TIME, NULL_ALLOWED_REMINDER_TIME);
        	InvalidValue.checkNull(ive, this.subject, FIELD_SUBJECT, NULL_ALLOWED_SUBJECT);
        	InvalidValue.checkNull(ive, this.text, FIELD_TEXT, NULL_ALLOWED_TEXT);
        	InvalidValue.checkNull(ive, this.email, FIELD_EMAIL, NULL_ALLOWED_EMAIL);
        	InvalidValue.checkNull(ive, this.status, FIELD_STATUS, NULL_ALLOWED_STATUS);
        	InvalidValue.checkNull(ive, this.statusMessage, FIELD_STATUS_MESSAGE, NULL_ALLOWED_STATUS_MESSAGE);

        	// Checks reminderTime against eventTime in that order and reports any failure under
        	// the reminderTime field. Both times may be null according to their flags, and how
        	// nulls are treated here is left to InvalidValue.
        	InvalidValue.checkDatesConsecutive(ive, this.reminderTime, this.eventTime, FIELD_REMINDER_TIME);
        }

        // An empty exception means every check passed, so valid is set. A populated exception is
        // thrown as is, and valid stays false.
        if (ive.count() == 0) {
            this.valid = true;
        } else {
            throw ive;
        }
    }

    @Override
    public String toString() {
        // Lists only id, eventPK, hotelPK, email, reminderTime, subject and status; text,
        // statusMessage, eventHotelInfoPK and eventTime are left out. Appending status calls its
        // toString, so the translated label appears rather than the constant name.
        StringBuilder sb = new StringBuilder(512);
        sb.append("EventHotelReminderVO [id=");
        sb.append(this.id);
        sb.append(", eventPK=");
        sb.append(this.eventPK);
        sb.append(", hotelPK=");
        sb.append(this.hotelPK);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", reminderTime=");
        sb.append(this.reminderTime);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(", status=");
        sb.append(this.status);
        sb.append("]");
        return sb.toString();
    }

}
