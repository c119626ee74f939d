/*
 * Carries the same four membership values as Membership, outside persistence. It also defines the
 * field names, length limits and null flags that Membership reuses for its metadata and size
 * constraints. Validation follows the same trim-then-check pattern, but its checks can add to an
 * exception supplied by the caller, so a membership can be validated together with other objects
 * and reported in one throw. A cached flag skips repeated validation until a setter clears it.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.time.I18NDate;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class MembershipVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	
	
	public static final String FIELD_STATUS = "status";
	public static final String ODS_IMPORT_FIELD_STATUS = "membershipStatus";
	/**
	 * Membership's Size constraint refers to this value, so both classes share the same limit; the
	 * type limit is shared the same way.
	 */
	public static final int MAX_LENGTH_STATUS = 1000;
	public static final boolean NULL_ALLOWED_STATUS = true;
	
	public static final String FIELD_TYPE = "type";
	public static final String ODS_IMPORT_FIELD_TYPE = "membershipType";
	public static final int MAX_LENGTH_TYPE = 1000;
	public static final boolean NULL_ALLOWED_TYPE = true;
	

	public static final String FIELD_BEGIN = "begin";
	public static final String ODS_IMPORT_FIELD_BEGIN = "membershipBegin";
	public static final boolean NULL_ALLOWED_BEGIN = true;

	public static final String FIELD_END = "end";
	public static final String ODS_IMPORT_FIELD_END = "membershipEnd";
	public static final boolean NULL_ALLOWED_END = true;
	
	
	private boolean valid = false;

	protected String status;
	protected String type;
	protected I18NDate begin;
	protected I18NDate end;


	public MembershipVO() {
	}

	
	/**
	 * Assigns the fields directly; the validity flag keeps its false default, so a new object
	 * always needs validation.
	 */
	public MembershipVO(String status, String type, I18NDate begin, I18NDate end) {
		this.status = status;
		this.type = type;
		this.begin = begin;
		this.end = end;
	}

	
	/**
	 * Copies the four values of an entity; the entity's validity flag is not carried over.
	 */
	public MembershipVO(Membership membership) {
		this(membership.getStatus(), membership.getType(), membership.getBegin(), membership.getEnd());
	}

	
	@Override
    public MembershipVO clone() {
        try {
        	// The copy is made field by field, so the clone shares the date objects and keeps this
        	// object's validity flag.
        	MembershipVO clone = (MembershipVO) super.clone();
            return clone;
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }

    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MembershipVO)) {
            return false;
        }
        MembershipVO that = (MembershipVO) other;
        if (
                EqualsHelper.isEqual(this.status, that.status) &&
                EqualsHelper.isEqual(this.type, that.type) &&
                EqualsHelper.isEqual(this.begin, that.begin) &&
                EqualsHelper.isEqual(this.end, that.end)
        ) {
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        return Objects.hash(status, type, begin, end);
    }


    public void copyFrom(MembershipVO memberShipVO) {
        // The validity flag is copied too, so the target skips validation if the source had
        // passed.
        valid = memberShipVO.valid;
        status = memberShipVO.status;
        type = memberShipVO.type;
		begin = memberShipVO.begin;
		end = memberShipVO.end;
    }


    public boolean isValid() {
        return this.valid;
    }

	/**
	 * Wraps the collecting variant: failures go into a fresh exception, which is thrown only if
	 * something was recorded.
	 */
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		this.validate(ive);
		if (ive.count() > 0) {
			throw ive;
		}
	}

    public void validate(InvalidValuesException ive) {
        // Already validated objects add nothing to the passed exception.
        if (isValid()) {
            return;
        }

		// We trim the Strings before we validate them.
		status = StringHelper.trim(status);
		type = StringHelper.trim(type);

		// Uses Membership's metadata constants, so both classes report against the same metadata
		// objects.
		InvalidValue.checkString(ive, status, Membership.STATUS);
		InvalidValue.checkString(ive, type, Membership.TYPE);		
		InvalidValue.checkNull(ive, begin, Membership.BEGIN);
		InvalidValue.checkNull(ive, end, Membership.END);
		
		// The count covers the whole exception that was passed in, so entries the caller added
		// before this call also keep the flag false here.
		if (ive.count() == 0) {
			valid = true;
		}
	}
	
	
	/**
	 * True only when both strings are empty by StringHelper's test and both dates are null.
	 */
	public boolean isEmpty() {
		if (
				StringHelper.isEmpty(status) &&
				StringHelper.isEmpty(type) &&
				begin == null &&
				end == null
		) {
			return true;
		}
		else {
			return false;
		}
	}
	

	public String getStatus() {
		return status;
	}

	public void setStatus(String membershipStatus) {
		this.valid = false;
		this.status = membershipStatus;
	}

	public String getType() {
		return type;
	}

	public void setType(String membershipType) {
		this.valid = false;
		this.type = membershipType;
	}
	

	public I18NDate getBegin() {
		return begin;
	}

	public void setBegin(I18NDate membershipBegin) {
		this.valid = false;
		this.begin = membershipBegin;
	}

	public I18NDate getEnd() {
		return end;
	}

	public void setEnd(I18NDate membershipEnd) {
		this.valid = false;
		this.end = membershipEnd;
	}
}
