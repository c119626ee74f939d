/*
 * Describes where an event ticket holder sits and enters as four language-dependent texts, mapped
 * by JAXB and Jackson through the annotated fields only. Each part is a LanguageString rather than
 * a number, so a row like "A" fits as well as a numbered one. The bean is mutable and every field
 * may be null. The mappers fill instances via the no-argument constructor, and code uses the
 * four-argument one or the setters.
 */
package de.brirotra.participant.wallet.google;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.gallabex.i18n.LanguageString;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.Objects;

/**
 * Seat information of a Google Wallet event ticket: seat, row, section and gate.
 */
@XmlRootElement(name = "SeatInfo")
@XmlAccessorType(XmlAccessType.NONE)
public class GoogleSeatInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The seat number.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString seat;

	/**
	 * The row of the seat.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString row;

	/**
	 * The section of the seat.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString section;

	/**
	 * The gate to enter by.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString gate;

	//--------------------------------------- Constructor --------------------

	public GoogleSeatInfo() {
	}


	/**
	 * Arguments are taken in the order seat, row, section, gate; since all four share one type,
	 * swapping two still compiles.
	 */
	public GoogleSeatInfo(LanguageString seat, LanguageString row, LanguageString section, LanguageString gate) {
		this.seat = seat;
		this.row = row;
		this.section = section;
		this.gate = gate;
	}


	// ------------------------------ Methods ------------------------------

	public LanguageString getSeat() {
		return seat;
	}


	public void setSeat(LanguageString seat) {
		this.seat = seat;
	}


	public LanguageString getRow() {
		return row;
	}


	public void setRow(LanguageString row) {
		this.row = row;
	}


	public LanguageString getSection() {
		return section;
	}


	public void setSection(LanguageString section) {
		this.section = section;
	}


	public LanguageString getGate() {
		return gate;
	}


	public void setGate(LanguageString gate) {
		this.gate = gate;
	}


	@Override
	public int hashCode() {
		// Hashes the same four fields as equals, so equal seat infos hash alike.
		return Objects.hash(seat, row, section, gate);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GoogleSeatInfo other = (GoogleSeatInfo) obj;
		// All four fields must match, each compared by LanguageString.equals, with two nulls
		// counting as equal.
		return Objects.equals(seat, other.seat)
			&& Objects.equals(row, other.row)
			&& Objects.equals(section, other.section)
			&& Objects.equals(gate, other.gate);
	}

}
