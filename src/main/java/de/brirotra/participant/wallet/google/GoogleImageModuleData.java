/*
 * Carries one image of a pass as a plain value object, mapped to XML by JAXB under the element
 * name ImageModuleData and to JSON by Jackson. Only the annotated fields are mapped, because
 * access type is NONE, and the no-argument constructor serves these readers. The description is a
 * LanguageString, so it is compared by that type's own equals.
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
 * An image shown on a Google Wallet pass: the URI of the image, its description and an id to refer to
 * it.
 */
@XmlRootElement(name = "ImageModuleData")
@XmlAccessorType(XmlAccessType.NONE)
public class GoogleImageModuleData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The URI of the image.
	 */
	@XmlElement
	@JsonProperty
	private String imageUri;

	/**
	 * Description of the image, for accessibility.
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

	public GoogleImageModuleData() {
	}


	/**
	 * Values are stored as given; the URI is not checked.
	 */
	public GoogleImageModuleData(String imageUri, LanguageString description, String id) {
		this.imageUri = imageUri;
		this.description = description;
		this.id = id;
	}


	// ------------------------------ Methods ------------------------------

	public String getImageUri() {
		return imageUri;
	}


	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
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
		// Uses the same three fields as equals, so equal images give equal hashes.
		return Objects.hash(imageUri, description, id);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof, so subclass instances never compare equal to a plain
		// GoogleImageModuleData.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GoogleImageModuleData other = (GoogleImageModuleData) obj;
		// The id counts too, so the same image stored under two ids gives two unequal objects.
		return Objects.equals(imageUri, other.imageUri)
			&& Objects.equals(description, other.description)
			&& Objects.equals(id, other.id);
	}

}
