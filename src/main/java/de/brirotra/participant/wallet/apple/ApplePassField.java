/*
 * Carries one field of a pass as a plain value object, mapped to XML by JAXB and to JSON by
 * Jackson. Only the annotated fields are mapped, because access type is NONE, and the no-argument
 * constructor serves these readers.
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
 * One field of an Apple Wallet pass: its unique key, the label shown above it and its value.
 */
@XmlRootElement(name = "ApplePassField")
@XmlAccessorType(XmlAccessType.NONE)
public class ApplePassField implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unique key of the field within the pass.
	 */
	@XmlElement
	@JsonProperty
	private String key;

	/**
	 * Label shown to the user.
	 */
	@XmlElement
	@JsonProperty
	private String label;

	/**
	 * Value shown below the label.
	 */
	@XmlElement
	@JsonProperty
	private String value;

	//--------------------------------------- Constructor --------------------

	public ApplePassField() {
	}


	/**
	 * Values are stored as given; the key is not checked for uniqueness here.
	 */
	public ApplePassField(String key, String label, String value) {
		this.key = key;
		this.label = label;
		this.value = value;
	}


	// ------------------------------ Methods ------------------------------

	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		this.key = key;
	}


	public String getLabel() {
		return label;
	}


	public void setLabel(String label) {
		this.label = label;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.value = value;
	}


	@Override
	public int hashCode() {
		return Objects.hash(key, label, value);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof, so subclass instances never compare equal to a plain
		// ApplePassField.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ApplePassField other = (ApplePassField) obj;
		// All three parts count, so two fields with the same key but different values are not
		// equal.
		return Objects.equals(key, other.key)
			&& Objects.equals(label, other.label)
			&& Objects.equals(value, other.value);
	}

}
