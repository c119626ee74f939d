/*
 * Holds a pass location as two boxed Double degrees, mapped by JAXB and Jackson through the
 * annotated fields only. Boxed values let either coordinate be absent, with null meaning not set,
 * which a primitive double could not express. Equality and hash code compare both coordinates
 * together.
 */
package de.brirotra.participant.wallet.google;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.Objects;

/**
 * A location of a Google Wallet pass: latitude and longitude in degrees.
 */
@XmlRootElement(name = "Location")
@XmlAccessorType(XmlAccessType.NONE)
public class GoogleLocation implements Serializable {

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

	//--------------------------------------- Constructor --------------------

	public GoogleLocation() {
	}


	public GoogleLocation(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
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


	@Override
	public int hashCode() {
		return Objects.hash(latitude, longitude);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GoogleLocation other = (GoogleLocation) obj;
		// Objects.equals uses Double.equals here, so two NaN values count as equal while 0.0 and
		// -0.0 do not; a location with a null latitude equals only another with a null latitude
		// and the same longitude.
		return Objects.equals(latitude, other.latitude)
			&& Objects.equals(longitude, other.longitude);
	}

}
