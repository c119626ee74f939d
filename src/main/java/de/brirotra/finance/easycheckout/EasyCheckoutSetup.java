/*
 * Holds the Nets Easy account configuration read from and written to XML: secret key, checkout
 * key, terms URL and an optional user and password. With XmlAccessType.NONE, only the fields
 * marked @XmlElement are mapped, and fromXML and toXML hand the work to XmlHelper. The
 * FieldMetadata constants refer to the fields by name, and isComplete says whether the three
 * required values are filled. The two API URL constants serve as base addresses, and
 * EasyCheckoutRequest.isTestEnvironment compares a request URL against the test prefix.
 */
package de.brirotra.finance.easycheckout;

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
 * XML setup for Nets Easy Online Payments.
 */
@XmlRootElement(name="easyCheckoutSetup")
@XmlAccessorType(XmlAccessType.NONE)
public class EasyCheckoutSetup implements Serializable {

	private static final long serialVersionUID = 1L;

    public static final String PAYMENT_API_URL = "https://api.dibspayment.eu/v1";

	public static final String PAYMENT_API_TEST_URL = "https://test.api.dibspayment.eu/v1";

	/**
	 * Resolves to EasyCheckoutSetup itself, so the FieldMetadata constants below bind to this
	 * class without repeating its name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * The string must match the Java field name exactly, so renaming the field means renaming it
	 * here too.
	 */
	public static final FieldMetadata SECRET_KEY = new FieldMetadata(CLASS, "secretKey");

	public static final FieldMetadata CHECKOUT_KEY = new FieldMetadata(CLASS, "checkoutKey");

	public static final FieldMetadata TERMS_URL = new FieldMetadata(CLASS, "termsUrl");

	public static final FieldMetadata USER = new FieldMetadata(CLASS, "user");

	public static final FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");


	@XmlElement
	@NotNull
	protected String secretKey;

	@XmlElement
	@NotNull
	protected String checkoutKey;

	@XmlElement
	@NotNull
	protected String termsUrl;

	/**
	 * Optional: not checked by validation and ignored by isComplete.
	 */
	@XmlElement
	protected String user;

	@XmlElement
	protected String password;


    // @formatter:off
    /* ------------------------------------------------------------------------------------
     * Java <---> XML Mapping
     * ------------------------------------------------------------------------------------
     */
    // @formatter:on
    public static EasyCheckoutSetup fromXML(String xmlSource) throws ErrorMessageException {
        // Fails fast with NullPointerException before any XML parsing is tried.
        Objects.requireNonNull(xmlSource);
        return XmlHelper.createFromXML(xmlSource, EasyCheckoutSetup.class);
    }

    public String toXML() {
        return XmlHelper.toXML(this);
    }


	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getCheckoutKey() {
		return checkoutKey;
	}

	public void setCheckoutKey(String checkoutKey) {
		this.checkoutKey = checkoutKey;
	}

	public String getTermsUrl() {
		return termsUrl;
	}

	public void setTermsUrl(String termsUrl) {
		this.termsUrl = termsUrl;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isComplete() {
		// Only the three @NotNull fields count, so a setup missing user and password still counts
		// as complete.
		if (StringHelper.isNotEmpty(secretKey) && StringHelper.isNotEmpty(checkoutKey) && StringHelper.isNotEmpty(termsUrl)) {
			return true;
		}
		return false;
	}
}
