/*
 * Holds one geographic point as a BigDecimal latitude and longitude plus an optional description,
 * and keeps both coordinates inside their degree ranges through the setters, which every
 * argument-taking constructor also goes through. validate() is a separate step that trims the
 * description, runs the InvalidValue checks on all three fields and sets the non-persisted valid
 * flag only if none fails. equals and hashCode compare the coordinates by numeric value rather
 * than by scale. toString builds a readable form with a shared DecimalFormat, the to* methods hand
 * both coordinates to pattern singletons, and distanceTo returns the great-circle distance in
 * whole metres.
 */
package de.brirotra.common.geo;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Transient;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;

/**
 * A geographical location.
 * A GPS location consists of longitude, latitude and optionally a description.
 */
public class GeoData implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	
	/* Constants */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	// field names
	public static final FieldMetadata LATITUDE = new FieldMetadata(CLASS, "latitude");
	public static final FieldMetadata LONGITUDE = new FieldMetadata(CLASS, "longitude");
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");

	// limit for latitude and longitude values
	public static final BigDecimal MIN_LATITUDE = new BigDecimal(-90);
	/**
	 * The bounds are inclusive: the setters reject only values strictly below the minimum or above
	 * the maximum, so -90, 90, -180 and 180 are accepted.
	 */
	public static final BigDecimal MAX_LATITUDE = new BigDecimal(90);
	public static final BigDecimal MIN_LONGITUDE = new BigDecimal(-180);
	public static final BigDecimal MAX_LONGITUDE = new BigDecimal(180);
	
	// scales
	public final static int DEGREE_SCALE = 6;
	public final static int MINUTE_SCALE = 5;
	
	/**
	 * Used by distanceTo, so its result comes out in metres.
	 */
	public static final int EARTH_RADIUS = 6371000; // Earth's mean radius in meter
	
	
	/* Constants for Degrees Minutes Format */
	public static final BigDecimal BD_60 = new BigDecimal(60);

	
	/** Not persisted */
	@Transient
	private boolean valid = false;

	// fields that are persisted
	private BigDecimal latitude;
	private BigDecimal longitude;
	private String description;

	// used to format latitude and longitude in toString()
	static protected final DecimalFormat DF = new DecimalFormat();

	static {
		// Prints at most six decimals with no grouping and no forced trailing zeros, so 10 prints
		// as "10" and 52.5200001 prints as "52.52".
		DF.setMaximumFractionDigits(DEGREE_SCALE);
		DF.setMinimumFractionDigits(0);
		DF.setGroupingUsed(false);
	}


	public GeoData() {
		super();
	}

	/**
	 * Going through the setters applies the range checks, so an out-of-range value throws
	 * IllegalArgumentException here, while null is accepted for every field.
	 */
	public GeoData(BigDecimal latitude, BigDecimal longitude, String description) {
		super();

		setLatitude(latitude);
		setLongitude(longitude);
		setDescription(description);
	}

	public GeoData(BigDecimal latitude, BigDecimal longitude) {
		this(latitude, longitude, null);
	}

	public GeoData(double latitude, double longitude, String description) {
		// new BigDecimal(double) keeps the exact binary value of the double, so 0.1 becomes
		// 0.1000000000000000055511151231257827... rather than 0.1.
		this(new BigDecimal(latitude), new BigDecimal(longitude), description);
	}

	public GeoData(double latitude, double longitude) {
		this(new BigDecimal(latitude), new BigDecimal(longitude), null);
	}


	/**
	 * True only when both coordinates are null and the description is empty as judged by
	 * StringHelper.isEmpty.
	 */
	public boolean isEmpty() {
		if (    this.latitude == null
            &&  this.longitude == null
            &&  StringHelper.isEmpty(this.description)
            ) {
            return true;
		}
        else {
            return false;
        }
	}
	
	
	/**
	 * Ignores the description and needs both coordinates; distanceTo uses this as its precondition
	 * for both points.
	 */
	public boolean isValidCoordinates() {
		if (    this.latitude != null
			&&  this.longitude != null
			) {
			return true;
		}
		else {
			return false;
		}
	}

	
	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		if (latitude != null) {
			// BigDecimal.compareTo returns -1, 0 or 1, so only a value strictly outside the range
			// reaches a throw.
			if (latitude.compareTo(MIN_LATITUDE) == -1) {
				throw new IllegalArgumentException("Parameter 'latitude' must not be smaller than " + MIN_LATITUDE + ".");
			}
			if (latitude.compareTo(MAX_LATITUDE) == 1) {
				throw new IllegalArgumentException("Parameter 'latitude' must not be greater than " + MAX_LATITUDE + ".");
			}
		}
		this.latitude = latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		if (longitude != null) {
			if (longitude.compareTo(MIN_LONGITUDE) == -1) {
				throw new IllegalArgumentException("Parameter 'longitude' must not be smaller than " + MIN_LONGITUDE + ".");
			}
			if (longitude.compareTo(MAX_LONGITUDE) == 1) {
				throw new IllegalArgumentException("Parameter 'longitude' must not be greater than " + MAX_LONGITUDE + ".");
			}
		}
		this.longitude = longitude;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	// Validation
	
	public boolean isValid() {
		return this.valid;
	}

	/**
	 * The description is trimmed before the checks so they see the stored value, and all three
	 * checks run before anything is thrown, so the exception gathers every failing field at once;
	 * on failure valid keeps its previous value.
	 */
	public void validate() throws InvalidValuesException {
		this.description = StringHelper.trim(this.description);

		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkBigDecimal(ive, this.latitude, LATITUDE);
		InvalidValue.checkBigDecimal(ive, this.longitude, LONGITUDE);
		InvalidValue.checkString(ive, this.description, DESCRIPTION);
		
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}

	
	// Standard Functions
		
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The coordinates are hashed after stripTrailingZeros so that 52.5 and 52.50, which equals
		// treats as equal through compareTo, also get the same hash code.
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result
				+ ((longitude == null) ? 0 : longitude.stripTrailingZeros().hashCode());
		result = prime * result
				+ ((latitude == null) ? 0 : latitude.stripTrailingZeros().hashCode());
		return result;
	}

	/**
	 * The BigDecimals are compared using compareTo()==0.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GeoData other = (GeoData) obj;
		if (latitude == null) {
			if (other.latitude != null) {
				return false;
			}
		}
		else {
			// compareTo ignores scale, so 13.4 and 13.40 count as equal, although
			// BigDecimal.equals would tell them apart.
			if (other.latitude == null || latitude.compareTo(other.latitude) != 0) {
				return false;
			}
		}
		if (longitude == null) {
			if (other.longitude != null) {
				return false;
			}
		}
		else {
			if (other.longitude == null || longitude.compareTo(other.longitude) != 0) {
				return false;
			}
		}
		if (description == null) {
			if (other.description != null) {
				return false;
			}
		}
		else if (!description.equals(other.description)) {
			return false;
		}
		return true;
	}

	@Override
	public GeoData clone() {
		// Building the copy through the constructor repeats the range checks, and the valid flag
		// is not copied, so the clone starts with it false.
		GeoData clone = new GeoData(this.latitude, this.longitude, this.description);
		return clone;
	}


    @Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// The letters N and E are fixed and any sign stays in the number, so latitude 52.52,
		// longitude -3.5 and description "Office" give "N52.52°, E-3.5°" followed by " (Office)";
		// a missing coordinate prints as "-".
		sb.append("N");
		if (this.latitude != null) {
			sb.append(DF.format(this.latitude));
		}
		else {
			sb.append('-');
		}
		sb.append("°");

		sb.append(", ");

		sb.append("E");
		if (this.longitude != null) {
			sb.append(DF.format(this.longitude));
		}
		else {
			sb.append('-');
		}
		sb.append("°");

		if (StringHelper.isNotEmpty(this.description)) {
			sb.append(" (");
			sb.append(this.description);
			sb.append(")");
		}

		return sb.toString();
	}

	
	// format
	
	public String toInternal() {
		String s = GeoDataPatternInternal.getInstance().format(this.latitude, this.longitude);
		return s;
	}

	
	public String toDD() {
		String s = GeoDataPatternDD.getInstance().format(this.latitude, this.longitude);
		return s;
	}

	public String toDDM() {
		String s = GeoDataPatternDDM.getInstance().format(this.latitude, this.longitude);
		return s;
	}
	
	
	// helper

	private static BigDecimal getDegree(BigDecimal value) {
		BigDecimal degree = null;

		if (value != null) {
			// Truncates toward zero, so 12.75 gives 12 and -12.75 gives -12.
			degree = value.setScale(0, RoundingMode.DOWN);
		}

		return degree;
	}

	private static BigDecimal getMinute(BigDecimal value) {
		BigDecimal minute = null;

		if (value != null) {
			BigDecimal degree = getDegree(value);
			
			// The fractional part times 60 gives the minutes with the sign of the input: 12.75
			// gives 0.75 * 60 = 45.00, and -12.75 gives -45.00.
			minute = value.subtract(degree);
			minute = minute.multiply(BD_60);
		}

		return minute;
	}

	
	// distance

	/** Returns the distance over the earth's surface between two points in meters.
	 * This code uses the Haversine Formula.
	 * @param other The GPS data of another point on the earth's surface
	 * @return the distance over the earth's surface between two points in meters. */
	public int distanceTo(GeoData other) {
		// A null argument throws NullPointerException, and a missing coordinate on either point
		// throws IllegalArgumentException before any arithmetic.
		Objects.requireNonNull(other);

		// validate
		if ( ! this.isValidCoordinates()) {
			throw new IllegalArgumentException("The values of 'latitude' and 'longitude' must not be empty.");
		}
		if ( ! other.isValidCoordinates()) {
			throw new IllegalArgumentException("The values of 'other.latitude' and 'other.longitude' must not be empty.");
		}

		double lat1 = this.latitude.doubleValue();
		double lon1 = this.longitude.doubleValue();
		double lat2 = other.getLatitude().doubleValue();
		double lon2 = other.getLongitude().doubleValue();

		// calculate
		double lat = Math.toRadians(lat2 - lat1);
		double lon = Math.toRadians(lon2 - lon1);

		// a is the haversine of the central angle and c is that angle in radians; for two points
		// one degree of latitude apart on the same meridian, c is about 0.0174533 and d is about
		// 111195 metres.
		double a = Math.sin(lat / 2) * Math.sin(lat / 2) +
				   Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
				   Math.sin(lon / 2) * Math.sin(lon / 2);

		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

		double d = EARTH_RADIUS * c; // in meters

		double distance = Math.abs(d);

		// Rounded to the nearest metre before narrowing to int.
		return (int) Math.round(distance);
	}

}
