/*
 * Holds one membership (status, type, begin date and end date) as an embeddable value that is
 * stored in four columns of the entity that owns it. The setters and the value constructor clear a
 * cached validity flag. validate trims the two strings, runs all four checks and sets the flag
 * only when none of them failed, so later calls skip the work until a setter runs again. Field
 * names and length limits come from MembershipVO, and each class can be built from the other
 * through a copying constructor.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.time.I18NDate;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

@Embeddable
@Access(AccessType.FIELD)
public class Membership implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    /**
     * Each constant pairs this class with a field name from MembershipVO and is passed to the
     * matching check in validate.
     */
    public static final FieldMetadata STATUS = new FieldMetadata(CLASS, MembershipVO.FIELD_STATUS);
    public static final FieldMetadata TYPE = new FieldMetadata(CLASS, MembershipVO.FIELD_TYPE);
    public static final FieldMetadata BEGIN = new FieldMetadata(CLASS, MembershipVO.FIELD_BEGIN);
    public static final FieldMetadata END = new FieldMetadata(CLASS, MembershipVO.FIELD_END);
    
    /**
     * Delegates to the shared entity lookup with this class fixed, so callers pass only a field
     * name such as MembershipVO.FIELD_STATUS.
     */
    public static int getLength(String fieldName) {
    	return AbstractEntity.getLength(Membership.class, fieldName);
    }

	
	/**
	 * Cached result of validate. It is not mapped to a column, so an instance loaded from the
	 * database starts unvalidated.
	 */
	@Transient
	private boolean valid = false;

	@Column(name = "MEMBERSHIP_STATUS")
	@Size(max = MembershipVO.MAX_LENGTH_STATUS)
	protected String status;

	@Column(name = "MEMBERSHIP_TYPE")
	@Size(max = MembershipVO.MAX_LENGTH_TYPE)
	protected String type;

	@Column(name = "MEMBERSHIP_BEGIN")
	protected I18NDate begin;
	
	@Column(name = "MEMBERSHIP_END")
	protected I18NDate end;

	

	public Membership() {
	}
	

	public Membership(String status, String type, I18NDate begin, I18NDate end) {
		setStatus(status);
		setType(type);
		setBegin(begin);
		setEnd(end);
	}
	
	public Membership(MembershipVO membershipVO) {
		this(membershipVO.getStatus(), membershipVO.getType(), membershipVO.getBegin(), membershipVO.getEnd());
	}


	@Override
    public Membership clone() {
        try {
            // Object.clone copies fields one by one, so the copy shares the two date objects with
            // this instance and keeps its validity flag.
            Membership clone = (Membership) super.clone();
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
        if (!(other instanceof Membership)) {
            return false;
        }
        Membership that = (Membership) other;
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
        // Hashes the same four fields that equals compares. Like equals, it leaves out the
        // validity flag, and because equals uses instanceof, subclasses can compare equal.
        return Objects.hash(status, type, begin, end);
    }


    public void copyFrom(Membership membership) {
        // The source's validity flag is taken over along with the values, so a copy of a validated
        // membership is not checked again.
        valid = membership.valid;
        status = membership.status;
        type = membership.type;
		begin = membership.begin;
		end = membership.end;
    }


    public boolean isValid() {
        return this.valid;
    }


	public void validate() throws InvalidValuesException {
		// Returns early, without trimming, while the cached flag is set; any setter call clears
		// it.
		if (isValid()) {
			return;
		}

		// We trim the Strings before we validate them.
		status = StringHelper.trim(status);
		// The trimmed values replace the stored ones, so the object keeps the trimmed form even
		// when validation then fails.
		type = StringHelper.trim(type);

		// All four checks receive this one exception, and it is thrown only after the last check,
		// so a caller sees every failing field together.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, status, STATUS);
		InvalidValue.checkString(ive, type, TYPE);		
		InvalidValue.checkNull(ive, begin, BEGIN);
		InvalidValue.checkNull(ive, end, END);
		
		// The flag is set only when no check recorded a problem; otherwise the collected exception
		// is thrown and the flag stays false.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}

	
	/**
	 * True only when both strings are empty by StringHelper's test and both dates are null. It is
	 * marked transient so persistence does not treat it as a property.
	 */
	@Transient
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
