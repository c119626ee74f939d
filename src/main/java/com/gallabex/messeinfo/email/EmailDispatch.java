/*
 * JPA entity mapped to the EMAIL_DISPATCH table. Each row records one email sent to one person
 * under a dispatch order, with its address, subject, send time, status and error text. The mapping
 * annotations sit on the getters, so the persistence provider reads and writes state through the
 * accessors. Identity rests on the ID alone: equals and hashCode ignore every other field.
 * validate checks the three references that the columns mark as non-null.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.util.Date;

@Entity
@Table(name = "EMAIL_DISPATCH")
public class EmailDispatch extends AbstractEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. It stays null until assigned, and two instances whose IDs are both null compare
	 * equal.
	 */
	private Long id;

	/**
	 * The abstract person/contact that was selected for this email.
	 */
	private Long abstractPersonPK;
	/**
	 * The person's name at the time of the dispatch.
	 */
	private String abstractPersonName;

	/**
	 * Key of the owning dispatch order, required both by its column definition and by validate.
	 */
	private Long emailDispatchOrderPK;

	/**
	 * Not set by the full constructor and not printed by toString. It is mapped under a default
	 * column name and length.
	 */
	private String tag;

	/**
	 * The recipient's email address.
	 */
	private String toAddr;

	private String subject;
	private Date sendDate;
	private DispatchStatus status;
	private String errorMessage;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public EmailDispatch() {
	}

	/**
	 * The constructor fills every field except tag
	 */
	public EmailDispatch(Long id, Long abstractPersonPK,
						 String abstractPersonName, Long emailDispatchOrderPK,
						 String toAddr, String subject, Date sendDate,
						 DispatchStatus status, String errorMessage) {
		super();

		this.id = id;
		this.abstractPersonPK = abstractPersonPK;
		this.abstractPersonName = abstractPersonName;
		this.emailDispatchOrderPK = emailDispatchOrderPK;
		this.toAddr = toAddr;
		this.subject = subject;
		this.sendDate = sendDate;
		this.status = status;
		this.errorMessage = errorMessage;
	}

	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.id = id;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SEND_DATE")
	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date schedule) {
		this.sendDate = schedule;
	}

	@Column(name = "FK_EMAIL_DISPATCH_ORDER", nullable = false, scale = 16)
	public Long getEmailDispatchOrderPK() {
		return emailDispatchOrderPK;
	}

	public void setEmailDispatchOrderPK(Long emailDispatchOrderPK) {
		this.emailDispatchOrderPK = emailDispatchOrderPK;
	}

	@Column(name = "FK_ABSTRACT_PERSON", nullable = false, scale = 16)
	public Long getAbstractPersonPK() {
		return abstractPersonPK;
	}

	public void setAbstractPersonPK(Long abstractPersonPK) {
		this.abstractPersonPK = abstractPersonPK;
	}

	@Column(name = "ABSTRACT_PERSON_NAME", length = 200)
	public String getAbstractPersonName() {
		return abstractPersonName;
	}

	public void setAbstractPersonName(String abstractPersonName) {
		this.abstractPersonName = abstractPersonName;
	}

	@Column
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Column(name = "TO_ADDR", length = 200)
	public String getToAddr() {
		return toAddr;
	}

	public void setToAddr(String to) {
		this.toAddr = to;
	}

	@Column(name = "SUBJECT", length = 400)
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	@Column(name = "ERROR_MESSAGE", length = 1000)
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * The status is stored as the enum constant's name, so renaming a DispatchStatus constant
	 * stops existing rows from loading.
	 */
	@Column(name = "STATUS", nullable = false)
	@Enumerated(EnumType.STRING)
	public DispatchStatus getStatus() {
		return status;
	}

	public void setStatus(DispatchStatus status) {
		this.status = status;
	}

	/**
	 * Transient keeps this generic key accessor from being mapped as a second column; it simply
	 * returns the ID.
	 */
	@Transient
	@Override
	public Long getPrimaryKey() {
		return this.getID();
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Collects every failure before throwing, so one call reports all missing mandatory
		// fields, not just the first one.
		InvalidValuesException ive = new InvalidValuesException();

		// mandatory values
		InvalidValue.checkNull(ive, this, "emailDispatchOrderPK");
		InvalidValue.checkNull(ive, this, "abstractPersonPK");
		InvalidValue.checkNull(ive, this, "status");

		if (ive.count() > 0) {
			throw ive;
		}
	}

	@Override
	public int hashCode() {
		// For example, ID 5 gives 31 + 5 = 36, and a null ID gives 31. This matches equals, which
		// treats two null IDs as equal.
		int result = 1;
		result = 31 * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses instanceof rather than an exact class check, so a subclass instance with the same
		// ID is also equal.
		if (!(obj instanceof EmailDispatch)) {
			return false;
		}
		EmailDispatch other = (EmailDispatch) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Puts each field on its own line after the class name, and leaves out tag and
		// abstractPersonName.
		StringBuilder builder = new StringBuilder(this.getClass().getName());
		builder.append("\n - id=").append(id);
		builder.append("\n - abstractPersonPK=").append(abstractPersonPK);
		builder.append("\n - emailDispatchOrderPK=").append(
				emailDispatchOrderPK);
		builder.append("\n - toAddr=").append(toAddr);
		builder.append("\n - subject=").append(subject);
		builder.append("\n - sendDate=").append(sendDate);
		builder.append("\n - status=").append(status);
		builder.append("\n - errorMessage=").append(errorMessage);
		return builder.toString();
	}

	/**
	 * Returns the database column's length for the given field
	 */
	public static int getLength(String fieldName) {
		// Delegates to the two-argument getLength, passing this class as the type whose column
		// mapping is read.
		return getLength(EmailDispatch.class, fieldName);
	}

}
