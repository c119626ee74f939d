/*
 * A serializable venue value with a localized name and address, bound to a "Venue" XML element and
 * to JSON properties. Because XML access is NONE, only the two annotated fields are bound. Both
 * fields are marked not-null for bean validation, and isValid checks the same condition by hand.
 * equals and hashCode both compare the two fields, so venues with equal name and address act as
 * one key in sets and maps.
 */
package de.brirotra.participant.wallet.google;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.gallabex.i18n.LanguageString;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

@XmlRootElement(name = "Venue")
@XmlAccessorType(value = XmlAccessType.NONE)
public class GoogleVenue implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * CLASS resolves to GoogleVenue itself; the FieldMetadata constants name fields by string, so
	 * the strings must follow any field rename.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public final static FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public final static FieldMetadata ADDRESS = new FieldMetadata(CLASS, "address");
	
	@JsonProperty
	@XmlElement
	@NotNull
	private LanguageString name;
	
	@JsonProperty
	@XmlElement
	@NotNull
	private LanguageString address;

	/**
	 * Default constructor
	 */
	public GoogleVenue() {
		super();
	}
	
	/**
	 * Constructor
	 */
	public GoogleVenue(LanguageString name, LanguageString address) {
		this.name = name;
		this.address = address;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public LanguageString getAddress() {
		return address;
	}

	public void setAddress(LanguageString address) {
		this.address = address;
	}
	
	/**
	 * True only when both references are set; the content of each LanguageString is not inspected.
	 */
	public boolean isValid() {
		if (this.name != null && this.address != null) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, address);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain GoogleVenue.
		if (getClass() != obj.getClass())
			return false;
		GoogleVenue other = (GoogleVenue) obj;
		if (Objects.equals(name, other.name) && Objects.equals(address, other.address))
			return true;
		return false;
	}

}
