/*
 * Persistent base class for correspondence records keyed by a Long ID, holding a time, a type, a
 * subject, a remark and attachment bytes. Every setter clears the valid flag. validate() trims the
 * strings, gathers all field errors into one InvalidValuesException and sets the flag only when
 * there are none, so later calls skip the work until a field changes. clone gives the copy its own
 * Date and byte array.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import jakarta.persistence.Column;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Date;

@MappedSuperclass
public abstract class AbstractCorrespondence extends AbstractEntity2<Long> {

	// Serial Version UID
	private static final long serialVersionUID = 2L;

	/* ###################################################################################### *
	 * # F I E L D S   A N D   G E T T E R / S E T T E R                                    # *
	 * ###################################################################################### */
	
	protected Long id;
	private Date correspondenceTime;
	private CorrespondenceType type;
	private String subject;
	private String remark;
	protected byte[] attachments;

	/**
	 * The JPA annotations sit on the getters, so the mapping goes through these accessors rather
	 * than the fields.
	 */
	@Id
	@Column(name = "ID", nullable = false, scale = 16, unique = true)
	@NotNull
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Transient
	@Override
	public Long getPrimaryKey() {
		return getId();
	}
	
	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(name = "CORRESPONDENCE_TIME", nullable = true)
	public Date getCorrespondenceTime() {
		return correspondenceTime;
	}

	public void setCorrespondenceTime(Date correspondenceTime) {
		// Each setter clears valid, so the next validate() checks all fields again.
		this.valid = false;
		this.correspondenceTime = correspondenceTime;
	}
	
	@Column(name = "TYPE")
	@Enumerated(EnumType.STRING)
	public CorrespondenceType getType() {
		return type;
	}

	public void setType(CorrespondenceType type) {
		this.valid = false;
		this.type = type;
	}
	
	@Column(name = "SUBJECT", length = 200)
	@Size(max = 200)
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.valid = false;
		this.subject = subject;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.valid = false;
		this.remark = remark;
	}

	@Column(name = "ATTACHMENTS", nullable = true)
	public byte[] getAttachments() {
		return attachments;
	}

	public void setAttachments(byte[] attachments) {
		this.valid = false;
		this.attachments = attachments;
	}


	protected boolean valid;
	
	@Transient
	public boolean isValid() {
		return valid;
	}
	
	@Override
	public void validate() throws InvalidValuesException {
		// When the last validate() succeeded and no setter has run since, this skips everything,
		// including the trimming.
		if (!valid) {
			// create container for exceptions to collect all exceptions ...
			InvalidValuesException ive = new InvalidValuesException();
			
			// ... trim the strings ...
			remark = StringHelper.trim( remark );
			// Trimming happens before the checks so that they see the trimmed values.
			subject = StringHelper.trim( subject );
			
			// ... and validate the fields, adding potential exceptions to InvalidValuesException, 
			// i.e. do not throw them immediately ...
			InvalidValue.checkNull(ive, this, "correspondenceTime"); //$NON-NLS-1$
			InvalidValue.checkNull(ive, this, "type"); //$NON-NLS-1$
			InvalidValue.checkString(ive, this, "remark"); //$NON-NLS-1$
			InvalidValue.checkString(ive, this, "subject"); //$NON-NLS-1$
			InvalidValue.checkNull(ive, this, "attachments"); //$NON-NLS-1$
			
			// ... and throw them here
			if (ive.count() != 0) {
				System.err.println("Correspondence throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}
			valid = true;
		}
	}

	@Override
	public AbstractCorrespondence clone() {
		AbstractCorrespondence clone = (AbstractCorrespondence) super.clone();
		// Date and byte[] are mutable, so each gets its own copy in the clone; a null value stays
		// null.
		clone.correspondenceTime = correspondenceTime != null ? (Date) correspondenceTime.clone() : null;
		clone.attachments = attachments != null ? attachments.clone() : null;
		return clone;
	}

	@Override
	public String toString() {
		// attachments is left out of the output; the time is printed under the label contactDate.
		StringBuilder stringBuilder = new StringBuilder(this.getClass().getSimpleName());
		stringBuilder.append("\n - id=").append(id); //$NON-NLS-1$
		stringBuilder.append("\n - contactDate=").append(correspondenceTime); //$NON-NLS-1$
		stringBuilder.append("\n - type=").append(type); //$NON-NLS-1$
		stringBuilder.append("\n - subject=").append(subject); //$NON-NLS-1$
		stringBuilder.append("\n - remark=").append(remark); //$NON-NLS-1$
		return stringBuilder.toString();
	}
}
