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
 * Contains data for a wallet object module.
 *
 */
@XmlRootElement(name = "TextModuleData")
@XmlAccessorType(XmlAccessType.NONE)
public class GoogleTextModuleData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Header of the module as shown to a user.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString header;

	/**
	 * Text which is displayed below the header.
	 */
	@XmlElement
	@JsonProperty
	private LanguageString body;

	/**
	 * Used to mark the module or to be able to refer to it.
	 */
	@XmlElement
	@JsonProperty
	private String id;

	//--------------------------------------- Constructor --------------------

	public GoogleTextModuleData() {
	}


	/**
	 * generates the attributes of the GoogleTextModuleData
	 *
	 * @param header
	 *            Header of the Text
	 * @param body
	 *            Text
	 * @param id
	 *            id of the Text
	 */
	public GoogleTextModuleData(LanguageString header, LanguageString body, String id) {
		this.header = header;
		this.body = body;
		this.id = id;
	}


	// ------------------------------ Methods ------------------------------

	/**
	 * @return the header
	 */
	public LanguageString getHeader() {
		return header;
	}


	/**
	 * @param header
	 *            the header to set
	 */
	public void setHeader(LanguageString header) {
		this.header = header;
	}


	/**
	 * @return the body
	 */
	public LanguageString getBody() {
		return body;
	}


	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(LanguageString body) {
		this.body = body;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 *
	 * @return true if header, body and id are not null
	 */
	public boolean isValid() {
		// This only checks for presence: an empty id or an empty LanguageString still counts as
		// valid.
		if ((this.header != null) && (this.body != null) && (this.id != null)) {
			return true;
		}
		return false;
	}


	@Override
	public int hashCode() {
		// Must use the same fields as equals. All three are mutable, so changing one while the
		// object sits in a hash-based collection makes it unfindable there.
		return Objects.hash(header, body, id);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals an instance of this
		// class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		GoogleTextModuleData other = (GoogleTextModuleData) obj;
		if (Objects.equals(header, other.header) && Objects.equals(body, other.body) && Objects.equals(id, other.id)) {
			return true;
		}
		return false;
	}

}
