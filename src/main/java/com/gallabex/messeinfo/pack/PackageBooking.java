/*
 * Records a booking of one package for an event as a JPA entity mapped through its getters, with a
 * booking time and an optional cancel time stored as timestamps. validate() checks that the
 * required values are present, collects all findings in one InvalidValuesException and caches
 * success in the valid flag, which only setID clears.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.util.Date;

@Entity
@Table(name = "PACKAGE_BOOKING")
public class PackageBooking extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Not persisted; true only after validate() has passed, and cleared again by setID.
	 */
	private boolean valid = false;

	protected Long id;
	protected Long packagePK; // FK
	protected Long eventPK; // FK
	protected Date bookingTime;
	protected Date cancelTime;


	public PackageBooking() {
	}


	public PackageBooking(Date newTime, Date editTime, String newUser, String editUser, Long id, Long packagePK, Long eventPK, Date bookingTime,
			Date cancelTime) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.packagePK = packagePK;
		this.eventPK = eventPK;
		this.bookingTime = bookingTime;
		this.cancelTime = cancelTime;
	}


	@Override
	@Transient
	public Long getPrimaryKey() {
		return id;
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	@Column(name = "FK_PACKAGE", nullable = false, scale = 16)
	public Long getPackagePK() {
		return packagePK;
	}


	public void setPackagePK(Long packagePK) {
		this.packagePK = packagePK;
	}


	@Column(name = "FK_EVENT", nullable = false, scale = 16)
	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}


	/**
	 * Mapped as a full timestamp, so the time of day is kept, not only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "BOOKING_TIME", nullable = false)
	public Date getBookingTime() {
		return bookingTime;
	}


	public void setBookingTime(Date bookingTime) {
		this.bookingTime = bookingTime;
	}


	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CANCEL_TIME", nullable = true)
	public Date getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}


	@Transient
	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips every check once validation has passed; changing any field but the id keeps the
		// cached result.
		if (!this.isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			if (valid == false) {

				// Each missing value is added to ive instead of being thrown at once, so one call
				// reports all gaps.
				InvalidValue.checkNull(ive, this, "packagePK");
				InvalidValue.checkNull(ive, this, "eventPK");
				InvalidValue.checkNull(ive, this, "bookingTime");
				InvalidValue.checkNull(ive, this, "cancelTime");

			}

			if (ive.count() != 0) {
				throw ive;
			}

			// Cached only when ive stayed empty.
			this.valid = true;
		}
	}


	/**
	 * Hands this class to the inherited static helper so the lookup is made against
	 * PackageBooking's fields.
	 */
	public static int getLength(String fieldName) {
		return getLength(PackageBooking.class, fieldName);
	}


	@Override
	public PackageBooking clone() {
		PackageBooking clone = (PackageBooking) super.clone();
		return clone;
	}

}
