/*
 * Holds a hotel cost coverage that is stored inside another entity: a number of nights, an
 * offering ID and, once it has been used, a booking ID. JPA maps the three fields straight to
 * prefixed columns and ignores the valid flag, which each setter clears and validate sets after
 * checks that pass. isDefined and isUsed read the two stages from which fields are set. equals and
 * hashCode compare the three values, so two coverages with the same data are equal.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Min;

import java.io.Serializable;

@Embeddable
@Access(AccessType.FIELD)
public class HotelCostCoverage implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the class object so the FieldMetadata entries below can refer to it briefly.
	 */
	private static final Class<HotelCostCoverage> CLASS = HotelCostCoverage.class;

	/**
	 * Each FieldMetadata names a field by its string, so renaming a field also means changing the
	 * string here.
	 */
	public static final FieldMetadata NUMBER_OF_NIGHTS = new FieldMetadata(CLASS, "numberOfNights");
	public static final FieldMetadata OFFERING_ID = new FieldMetadata(CLASS, "offeringId");
	public static final FieldMetadata BOOKING_ID = new FieldMetadata(CLASS, "bookingId");

	@Transient
	private boolean valid = false;

	@Column(name = "HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS")
	@Min(1)
	private Integer numberOfNights;
	
	@Column(name = "HOTEL_COST_COVERAGE_OFFERING_ID")
	private Long offeringId;
	
	@Column(name = "HOTEL_COST_COVERAGE_BOOKING_ID")
	private Long bookingId;

	
	public HotelCostCoverage() {
	}

	
	public HotelCostCoverage(Integer numberOfNights, Long offeringId, Long bookingId) {
		this.numberOfNights = numberOfNights;
		this.offeringId = offeringId;
		this.bookingId = bookingId;
	}

	
	/**
	 * A HotelCostCoverage is defined if numberOfNights and offeringId are set.
	 */
    public boolean isDefined() {
    	// Both values are needed, so a coverage with nights but no offering is not defined yet.
    	if (numberOfNights != null && offeringId != null) {
    		return true;
    	}
    	return false;
    }

    
	/**
	 * A HotelCostCoverage is used if a bookingId is set.
	 */
    public boolean isUsed() {
    	// Only the booking ID matters here, so a coverage can count as used even when isDefined
    	// returns false.
    	if (bookingId != null) {
    		return true;
    	}
    	return false;
    }

    
    // -------------------------------------------------------------------------
    // ---------------------------  numberOfNights  ----------------------------
    // -------------------------------------------------------------------------
    
	public Integer getNumberOfNights() {
		return numberOfNights;
	}

	
	public void setNumberOfNights(Integer numberOfNights) {
		// Clearing valid makes isValid return false until validate has been run again.
		this.valid = false;
		this.numberOfNights = numberOfNights;
	}

	
    // -------------------------------------------------------------------------
    // -----------------------------  offeringID  ------------------------------
    // -------------------------------------------------------------------------
    
	public Long getOfferingId() {
		return offeringId;
	}

	
	public void setOfferingId(Long offeringId) {
		this.valid = false;
		this.offeringId = offeringId;
	}

	
    // -------------------------------------------------------------------------
    // ------------------------------  bookingID  ------------------------------
    // -------------------------------------------------------------------------

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.valid = false;
		this.bookingId = bookingId;
	}


	// -------------------------------------------------------------------------
	// ------------------------------  validation  -----------------------------
	// -------------------------------------------------------------------------


	public boolean isValid() {
		return valid;
	}

	
	/**
	 * Unlike BadgeVO.validate, this runs every check on each call, even when valid is already
	 * true.
	 */
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();

		// Failures are collected for all three fields before anything is thrown, so the exception
		// names each bad field at once.
		InvalidValue.checkInteger(ive, numberOfNights, NUMBER_OF_NIGHTS);
		InvalidValue.checkLong(ive, offeringId, OFFERING_ID);
		InvalidValue.checkLong(ive, bookingId, BOOKING_ID);

		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


    // -----------------------------------------------------------------------------------------------------------------
    // ------------------------------------------------  Other  ----------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------

	@Override
	public HotelCostCoverage clone() {
		// A field-by-field copy is enough, since Integer and Long values cannot be changed after
		// they are made.
		try {
			return (HotelCostCoverage) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// this shouldn't happen, since we are Cloneable
			return null;
		}
	}

	
	@Override
	public int hashCode() {
		// The valid flag is left out of the hash, matching equals; for example, with all three
		// fields null the result is ((1*31)*31)*31 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bookingId == null) ? 0 : bookingId.hashCode());
		result = prime * result + ((numberOfNights == null) ? 0 : numberOfNights.hashCode());
		result = prime * result + ((offeringId == null) ? 0 : offeringId.hashCode());
		return result;
	}

	
	/**
	 * Values are compared field by field, with null equal only to null; the valid flag is not part
	 * of the comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		HotelCostCoverage other = (HotelCostCoverage) obj;
		if (bookingId == null) {
			if (other.bookingId != null) {
				return false;
			}
		}
		else if (!bookingId.equals(other.bookingId)) {
			return false;
		}
		if (numberOfNights == null) {
			if (other.numberOfNights != null) {
				return false;
			}
		}
		else if (!numberOfNights.equals(other.numberOfNights)) {
			return false;
		}
		if (offeringId == null) {
			if (other.offeringId != null) {
				return false;
			}
		}
		else if (!offeringId.equals(other.offeringId)) {
			return false;
		}
		return true;
	}

	
	@Override
	public String toString() {
		// Prints the simple class name followed by all three values, with null fields shown as
		// "null".
		return new StringBuffer(256)
			.append(this.getClass().getSimpleName()).append(" [")
			.append("numberOfNights=").append(this.numberOfNights)
			.append(", bookingId=").append(this.bookingId)
			.append(", offeringId=").append(this.offeringId)
			.append("]").toString();
	}

}
