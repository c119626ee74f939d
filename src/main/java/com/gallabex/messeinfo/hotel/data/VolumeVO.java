/*
 * Holds the room figures of one contingent day and checks them before they are stored. validate
 * collects every failed check into one InvalidValuesException and throws it, or marks the object
 * valid so later calls return at once; each setter clears that mark, so a changed value is always
 * checked again. The primary key is the day alone, so two volumes of different contingents can
 * share a key.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDate;

/**
 * The number of rooms of a hotel contingent on one day. A volume is identified by its contingent
 * and its day, so neither may change once stored. It has three sizes: the true size agreed with
 * the hotel, the size that may be booked and the size shown to the public, plus the number of rooms
 * already booked.
 */
public class VolumeVO extends AbstractVO<I18NDate> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_HOTEL_CONTINGENT = "hotelContingentPK";
	public static final boolean NULL_ALLOWED_HOTEL_CONTINGENT = false;

	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_DAY = "day";
	public static final boolean NULL_ALLOWED_DAY = false;

	/**
	 * All sizes and the booked count lie within these bounds.
	 */
	public static final int MIN_SIZE = 0;
	public static final int MAX_SIZE = 9999;
	public static final String FIELD_TRUE_SIZE = "trueSize";
	public static final String FIELD_BOOK_SIZE = "bookSize";
	public static final String FIELD_PUBLIC_SIZE = "publicSize";
	public static final String FIELD_BOOKED_COUNT = "bookedCount";


	/**
	 * Set only by a validate that found no errors and reset by every setter, so true means the
	 * current values passed all checks.
	 */
	private boolean valid = false;

	protected Long hotelContingentPK;

	protected Long eventPK;

	protected I18NDate day;

	/**
	 * If true, no further rooms may be booked on this day.
	 */
	protected boolean closed;

	protected int trueSize;

	protected int bookSize;

	protected int publicSize;

	protected int bookedCount;


	/**
	 * All references start null, so validate fails until contingent, event and day are set.
	 */
	public VolumeVO() {
	}

	/**
	 * Assigns the values without checking them; valid stays false, so the first validate runs all
	 * checks.
	 */
	public VolumeVO(
		Long hotelContingentPK,
		Long eventPK,
		I18NDate day,
		boolean closed,
		int trueSize,
		int bookSize,
		int publicSize,
		int bookedCount
	) {
		this.hotelContingentPK = hotelContingentPK;
		this.eventPK = eventPK;
		this.day = day;
		this.closed = closed;
		this.trueSize = trueSize;
		this.bookSize = bookSize;
		this.publicSize = publicSize;
		this.bookedCount = bookedCount;
	}


	/**
	 * The day identifies the volume within its contingent.
	 */
	@Override
	public I18NDate getPrimaryKey() {
		return day;
	}

	@Override
	public VolumeVO clone() {
		return (VolumeVO) super.clone();
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// The checks are skipped once they have passed and no setter has run since.
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, hotelContingentPK, FIELD_HOTEL_CONTINGENT, NULL_ALLOWED_HOTEL_CONTINGENT);
		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkNull(ive, day, FIELD_DAY, NULL_ALLOWED_DAY);
		// Each size and the booked count must lie within MIN_SIZE and MAX_SIZE, 0 and 9999; a
		// value of -1 or 10000 is reported under its FIELD_ name while the remaining checks still
		// run.
		InvalidValue.checkInteger(ive, trueSize, FIELD_TRUE_SIZE, false, MAX_SIZE, MIN_SIZE);
		InvalidValue.checkInteger(ive, bookSize, FIELD_BOOK_SIZE, false, MAX_SIZE, MIN_SIZE);
		InvalidValue.checkInteger(ive, publicSize, FIELD_PUBLIC_SIZE, false, MAX_SIZE, MIN_SIZE);
		InvalidValue.checkInteger(ive, bookedCount, FIELD_BOOKED_COUNT, false, MAX_SIZE, MIN_SIZE);

		// Errors are gathered first and thrown together, so the caller sees every invalid field at
		// once rather than only the first.
		if (ive.count() != 0) {
			throw ive;
		}

		// Reached only when no check added an error.
		valid = true;
	}


	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}

	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}

	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	public I18NDate getDay() {
		return day;
	}

	public void setDay(I18NDate day) {
		this.valid = false;
		this.day = day;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.valid = false;
		this.closed = closed;
	}

	public int getTrueSize() {
		return trueSize;
	}

	public void setTrueSize(int trueSize) {
		this.valid = false;
		this.trueSize = trueSize;
	}

	public int getBookSize() {
		return bookSize;
	}

	public void setBookSize(int bookSize) {
		this.valid = false;
		this.bookSize = bookSize;
	}

	public int getPublicSize() {
		return publicSize;
	}

	public void setPublicSize(int publicSize) {
		this.valid = false;
		this.publicSize = publicSize;
	}

	public int getBookedCount() {
		return bookedCount;
	}

	public void setBookedCount(int bookedCount) {
		this.valid = false;
		this.bookedCount = bookedCount;
	}

}
