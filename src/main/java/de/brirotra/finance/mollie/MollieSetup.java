/*
 * Holds the Mollie settings, which consist of an API key, and converts them to and from XML
 * through XmlHelper. With XmlAccessType.NONE, JAXB binds only members annotated for XML, so apiKey
 * is the one element written and read. isComplete reports whether a usable key is present.
 */
package de.brirotra.finance.mollie;

import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Class with the purpose of storing information about Mollie Setups as XML.
 *
 */
@XmlRootElement(name = "mollieSetup")
@XmlAccessorType(XmlAccessType.NONE)
public class MollieSetup implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// --------------------------------------------------

	// Load field meta data
	public static final FieldMetadata API_KEY = new FieldMetadata(CLASS, "apiKey");


	@XmlElement
	@NotNull
	protected String apiKey;

	/**
	 * Throws NullPointerException for a null source before any parsing starts; the declared
	 * ErrorMessageException comes from XmlHelper.
	 */
	public static MollieSetup fromXML(String xmlSource) throws ErrorMessageException {
		Objects.requireNonNull(xmlSource);

		return XmlHelper.createFromXML(xmlSource, MollieSetup.class);
	}


	public String toXML() {
		return XmlHelper.toXML(this);
	}


	/**
	 * JAXB needs a public no-argument constructor to create instances while reading XML.
	 */
	public MollieSetup() {
		// empty
	}

	// ---------------------------------------------------------------------
	// Getters and setters
	// ---------------------------------------------------------------------


	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}


	/**
	 * Counts as complete as soon as StringHelper.isNotEmpty accepts the key; no other check of its
	 * content is made.
	 */
	public boolean isComplete() {
		return StringHelper.isNotEmpty(apiKey);
	}


}
