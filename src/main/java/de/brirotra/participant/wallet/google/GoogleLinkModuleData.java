/*
 * Carries one link of a Google Wallet pass as a mutable bean that both JAXB and Jackson map
 * through its fields. With XmlAccessType.NONE, JAXB binds only fields marked @XmlElement, so a new
 * field needs that annotation and @JsonProperty to appear in either form. The mappers use the
 * no-argument constructor and then fill the fields directly, while code builds instances with the
 * three-argument constructor or the setters. Equality and hash code cover uri, description and id
 * together.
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
 * A link shown on a Google Wallet pass: the URI, its description and an id to refer to it.
 */
@XmlRootElement(name = "LinkModuleData")
@XmlAccessorType(XmlAccessType.NONE)
public class GoogleLinkModuleData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The URI of the link.
	 */
	@XmlElement
	@JsonProperty
	private String uri;

	/**
	 * Description of the link as shown to a user.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString description;

	/**
	 * Used to mark the module or to be able to refer to it.
	 */
	@XmlElement
	@JsonProperty
	private String id;

	//--------------------------------------- Constructor --------------------

	public GoogleLinkModuleData() {
	}


	/**
	 * Stores the arguments as given; any of them may be null.
	 */
	public GoogleLinkModuleData(String uri, LanguageString description, String id) {
		this.uri = uri;
		this.description = description;
		this.id = id;
	}


	// ------------------------------ Methods ------------------------------

	public String getUri() {
		return uri;
	}


	public void setUri(String uri) {
		this.uri = uri;
	}


	public LanguageString getDescription() {
		return description;
	}


	public void setDescription(LanguageString description) {
		this.description = description;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	@Override
	public int hashCode() {
		return Objects.hash(uri, description, id);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares classes exactly, so an instance of a subclass is never equal to a plain
		// GoogleLinkModuleData.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GoogleLinkModuleData other = (GoogleLinkModuleData) obj;
		return Objects.equals(uri, other.uri)
			&& Objects.equals(description, other.description)
			&& Objects.equals(id, other.id);
	}

}
