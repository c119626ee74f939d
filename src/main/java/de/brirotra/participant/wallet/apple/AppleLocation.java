/*
 * Carries one relevant location of a pass as a plain value object, mapped to XML by JAXB and to
 * JSON by Jackson. With XmlAccessType.NONE only annotated fields are mapped, so a new field needs
 * both @XmlElement and @JsonProperty to appear in both forms. The no-argument constructor is kept
 * for these readers, and all fields are boxed so that absent values stay null.
 */
package de.brirotra.participant.wallet.apple;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.Objects;

/**
 * A location where an Apple Wallet pass is relevant: latitude and longitude in degrees, optional
 * altitude in meters and the text shown on the lock screen near the location.
 */
@XmlRootElement(name = "AppleLocation")
@XmlAccessorType(XmlAccessType.NONE)
public class AppleLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Latitude in degrees.
	 */
	@XmlElement
	@JsonProperty
	private Double latitude;

	/**
	 * Longitude in degrees.
	 */
	@XmlElement
	@JsonProperty
	private Double longitude;

	/**
	 * Altitude in meters, optional.
	 */
	@XmlElement
	@JsonProperty
	private Double altitude;

	/**
	 * Text shown on the lock screen when near the location.
	 */
	@XmlElement
	@JsonProperty
	private String relevantText;

	//--------------------------------------- Constructor --------------------

	public AppleLocation() {
	}


	/**
	 * Values are stored as given; no range check is made on latitude or longitude.
	 */
	public AppleLocation(Double latitude, Double longitude, Double altitude, String relevantText) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.relevantText = relevantText;
	}


	// ------------------------------ Methods ------------------------------

	public Double getLatitude() {
		return latitude;
	}


	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


	public Double getLongitude() {
		return longitude;
	}


	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}


	public Double getAltitude() {
		return altitude;
	}


	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}


	public String getRelevantText() {
		return relevantText;
	}


	public void setRelevantText(String relevantText) {
		this.relevantText = relevantText;
	}


	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal locations give equal hashes.
		return Objects.hash(latitude, longitude, altitude, relevantText);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof, so an instance of a subclass is never equal to a plain
		// AppleLocation.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AppleLocation other = (AppleLocation) obj;
		// Objects.equals falls back on Double.equals, so 0.0 and -0.0 count as different and NaN
		// counts as equal to NaN.
		return Objects.equals(latitude, other.latitude)
			&& Objects.equals(longitude, other.longitude)
			&& Objects.equals(altitude, other.altitude)
			&& Objects.equals(relevantText, other.relevantText);
	}

}
