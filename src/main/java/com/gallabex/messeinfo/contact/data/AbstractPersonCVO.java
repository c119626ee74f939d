/*
 * Wraps a person value object together with data resolved outside it: the names of the language
 * and of the four address countries as LanguageString values, plus label, salutation and
 * invitation card settings. Most getters delegate straight to the wrapped VO. The country lookups
 * combine the VO's main or invoice address number with the country names held here.
 * copyTransientValuesInto pushes the resolved values onto an AbstractPerson, clone deep-copies the
 * LanguageString fields, and the portal getters build query fragments from the VO's two codes.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.common.salutation.settings.InvitationCardSettings;
import de.brirotra.common.salutation.settings.SalutationSettings;

import java.nio.charset.Charset;

import org.apache.commons.codec.EncoderException;

/**
 * AbstractPersonVO plus resolved names of the language and of the countries of the person's addresses.
 */
abstract public class AbstractPersonCVO<T extends AbstractPersonVO> extends AbstractCVO<Long, T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplied by the caller; it is neither passed to AbstractPerson in copyTransientValuesInto
	 * nor reassigned in clone.
	 */
	protected AbstractPersonCVOSettings settings;

	protected LanguageString language;

	protected LanguageString address1Country;
	protected LanguageString address2Country;
	protected LanguageString address3Country;
	protected LanguageString address4Country;

	/**
	 * Plain references: they are handed on to AbstractPerson unchanged and are left as super.clone
	 * set them when cloning.
	 */
	protected AddressLabelSettings addressLabelSettings;
	protected SalutationSettings salutationSettings;
	protected InvitationCardSettings invitationCardSettings;


	/**
	 * Passes references rather than copies, so afterwards the person and this object share the
	 * same LanguageString and settings instances; null fields are passed on as null.
	 */
	protected void copyTransientValuesInto(AbstractPerson abstractPerson) {
		abstractPerson.setLanguage(this.language);

		abstractPerson.setAddress1Country(this.address1Country);
		abstractPerson.setAddress2Country(this.address2Country);
		abstractPerson.setAddress3Country(this.address3Country);
		abstractPerson.setAddress4Country(this.address4Country);

		abstractPerson.setAddressLabelSettings(this.addressLabelSettings);
		abstractPerson.setSalutationSettings(this.salutationSettings);
		abstractPerson.setInvitationCardSettings(this.invitationCardSettings);
	}


	/**
	 * Only the five LanguageString fields are cloned one by one, each null-checked first because
	 * any of them may be unresolved.
	 */
	@Override
	public AbstractPersonCVO clone() {
		AbstractPersonCVO clone = (AbstractPersonCVO) super.clone();
		clone.language       = this.language       != null ? this.language      .clone() : null;
		clone.address1Country = this.address1Country != null ? this.address1Country.clone() : null;
		clone.address2Country = this.address2Country != null ? this.address2Country.clone() : null;
		clone.address3Country = this.address3Country != null ? this.address3Country.clone() : null;
		clone.address4Country = this.address4Country != null ? this.address4Country.clone() : null;

		return clone;
	}

	
	/**
	 * Returns the same object as getVO(), typed as AbstractPersonVO; the delegating getters below
	 * throw NullPointerException when no VO is set.
	 */
	public AbstractPersonVO getAbstractPersonVO() {
		return this.getVO();
	}
	
	public void setAbstractPersonVO(T value) {
		this.setVO( value );
	}


	public AbstractPersonCVOSettings getAbstractPersonCVOSettings() {
		return settings;
	}

	public void setAbstractPersonCVOSettings(AbstractPersonCVOSettings settings) {
		this.settings = settings;
	}

	public LanguageString getLanguage() {
		return language;
	}

	/**
	 * Returns null when no language is resolved; otherwise the result of LanguageString.getString
	 * for the code.
	 */
	public String getLanguage(String languageCode) {
		String s = null;
		if (this.language != null) {
			s = this.language.getString(languageCode);
		}
		return s;
	}

	public void setLanguage(LanguageString value) {
		language = value;
	}

	public LanguageString getAddress1Country() {
		return address1Country;
	}

	/**
	 * Same null-safe lookup as getLanguage(String), here for the first address country; the three
	 * sibling overloads below follow it.
	 */
	public String getAddress1Country(String language) {
		String s = null;
		if (this.address1Country != null) {
			s = this.address1Country.getString(language);
		}
		return s;
	}

	public void setAddress1Country(LanguageString countryName) {
		this.address1Country = countryName;
	}

	public LanguageString getAddress2Country() {
		return address2Country;
	}

	public String getAddress2Country(String language) {
		String s = null;
		if (this.address2Country != null) {
			s = this.address2Country.getString(language);
		}
		return s;
	}

	public void setAddress2Country(LanguageString countryName) {
		this.address2Country = countryName;
	}

	public LanguageString getAddress3Country() {
		return address3Country;
	}

	public String getAddress3Country(String language) {
		String s = null;
		if (this.address3Country != null) {
			s = this.address3Country.getString(language);
		}
		return s;
	}

	public void setAddress3Country(LanguageString countryName) {
		this.address3Country = countryName;
	}

	public LanguageString getAddress4Country() {
		return address4Country;
	}

	public String getAddress4Country(String language) {
		String s = null;
		if (this.address4Country != null) {
			s = this.address4Country.getString(language);
		}
		return s;
	}

	public void setAddress4Country(LanguageString countryName) {
		this.address4Country = countryName;
	}


	/**
	 * Maps an address number to its country field. Numbers outside 1 to
	 * AbstractPersonVO.ADDRESS_COUNT throw IllegalArgumentException; for example 0 throws, and 3
	 * returns address3Country.
	 */
	protected LanguageString getCountryName(int addressNumber) {
		if (addressNumber < 1 || addressNumber > AbstractPersonVO.ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and 4.");
		}

		LanguageString countryName = null;
		if (addressNumber == 1) {
			countryName = this.getAddress1Country();
		}
		else if  (addressNumber == 2) {
			countryName = this.getAddress2Country();
		}
		else if  (addressNumber == 3) {
			countryName = this.getAddress3Country();
		}
		else if  (addressNumber == 4) {
			countryName = this.getAddress4Country();
		}

		return countryName;
	}


	/**
	 * Get name of main address' country in all languages
	 * @return name of main address' country
	 */
	public LanguageString getMainCountry() {
		// If the VO's main address number falls outside the allowed range, getCountryName throws
		// instead of returning null.
		int mainAddressNumber = this.getVO().getMainAddressNumber();
		return this.getCountryName(mainAddressNumber);
	}


	/**
	 * Get name of main country in given language code
	 * @param languageCode specifies in which language name should be returned
	 * @return name of main country
	 */
	public String getMainCountry(String languageCode) {
		// Null when the main address has no resolved country name.
		LanguageString countryName = this.getMainCountry();
		if (countryName != null) {
			return countryName.getString(languageCode);
		}
		return null;
	}


	/**
	 * Get name of invoice address' country in all languages
	 * @return name of invoice address' country
	 */
	public LanguageString getInvoiceCountry() {
		// The same range rule as in getMainCountry applies to the invoice address number.
		int invoiceAddressNumber = this.getVO().getInvoiceAddressNumber();
		return this.getCountryName(invoiceAddressNumber);
	}


	/**
	 * Get name of invoice address' country in given language code
	 * @param languageCode specifies in which language name should be returned
	 * @return name of invoice address' country
	 */
	public String getInvoiceCountry(String languageCode) {
		LanguageString countryName = this.getInvoiceCountry();
		if (countryName != null) {
			return countryName.getString(languageCode);
		}
		return null;
	}


	public AddressLabelSettings getAddressLabelSettings() {
		return addressLabelSettings;
	}


	public void setAddressLabelSettings(AddressLabelSettings addressLabelSettings) {
		this.addressLabelSettings = addressLabelSettings;
	}

	public SalutationSettings getSalutationSettings() {
		return salutationSettings;
	}

	public void setSalutationSettings(SalutationSettings salutationSettings) {
		this.salutationSettings = salutationSettings;
	}

	public InvitationCardSettings getInvitationCardSettings() {
		return invitationCardSettings;
	}

	public void setInvitationCardSettings(InvitationCardSettings invitationCardSettings) {
		this.invitationCardSettings = invitationCardSettings;
	}

	// ---------------------------------------------------------------------------
	// - Getters referencing methods of AbstractPersonVO
	// ---------------------------------------------------------------------------

	public String getName() {
		return getAbstractPersonVO().getName();
	}

	/**
	 * Returns the VO's first code unchanged; the hex and portal variants below build on it.
	 */
	public String getVigenereCode() {
		return getAbstractPersonVO().getVigenereCode();
	}

	/**
	 * Encodes the code as ISO-8859-1 bytes, one byte per character, with characters outside that
	 * charset replaced by '?', and renders the bytes in hex; a null code makes getBytes throw
	 * NullPointerException.
	 */
	public String getVigenereCodeHex() throws EncoderException {
		String code = getVigenereCode();
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}

	public String getVigenere2Code() {
		return getAbstractPersonVO().getVigenere2Code();
	}

	/**
	 * URL-encodes the second code through UrlHelper so it can be placed in a query string.
	 */
	public String getVigenere2CodeUrlSafe() throws EncoderException {
		return UrlHelper.encodeURL(getVigenere2Code());
	}

	public String getVigenere2CodeHex() throws EncoderException {
		String code = getVigenere2Code();
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}

	/**
	 * Each portal getter prefixes its own key. For a first code C this yields "codev1=" followed
	 * by C as is, while codev2 carries the URL-encoded second code and codev1h and codev2h carry
	 * the hex forms.
	 */
	public String getPortalQueryParameterV1() {
		return "codev1=" + getVigenereCode();
	}

	public String getPortalQueryParameterV1Hex() throws EncoderException {
		return "codev1h=" + getVigenereCodeHex();
	}

	public String getPortalQueryParameterV2() throws EncoderException {
		return "codev2=" + getVigenere2CodeUrlSafe();
	}

	public String getPortalQueryParameterV2Hex() throws EncoderException {
		return "codev2h=" + getVigenere2CodeHex();
	}
	
	public Long getPersonLink() {
		return getAbstractPersonVO().getPersonLink();
	}
	
	public String getSyncId() {
		return getAbstractPersonVO().getSyncId();
	}

	public String getLanguageCode() {
		return getAbstractPersonVO().getLanguageCode();
	}

	public String getNote() {
		return getAbstractPersonVO().getNote();
	}

	public String getCustomerAccountNumber() {
		return getAbstractPersonVO().getCustomerAccountNumber();
	}

	public String getTaxId() {
        return this.getAbstractPersonVO().getTaxId();
    }

	public String getVatId() {
        return this.getAbstractPersonVO().getVatId();
    }

	public boolean isVatRegisteredCompany() {
        return this.getAbstractPersonVO().isVatRegisteredCompany();
    }

	public CommunicationVO getCommunication() {
		return getAbstractPersonVO().getCommunicationVO();
	}

	public BankVO getBank() {
		return getAbstractPersonVO().getBankVO();
	}

	public CreditCardVO getCreditCard() {
		return getAbstractPersonVO().getCreditCardVO();
	}

	public CreditCardAliasVO getCreditCardAlias() {
		return getAbstractPersonVO().getCreditCardAliasVO();
	}

	/**
	 * @return Salutation of the Person in the given language.
	 */
	abstract public String getSalutation(String languageCode);


	/**
	 * @return The Person's Salutation in all languages.
	 */
	abstract public I18NString getSalutation();


	/**
	 * @return Salutation of the Person in all languages.
	 */
	@Deprecated
	abstract public I18NString getI18NSalutation();


	/**
	 * These read through getVO() rather than getAbstractPersonVO(); both return the same object.
	 */
	public AddressVO getAddress1() {
		return this.getVO().getAddress1();
	}

	public AddressVO getAddress2() {
		return this.getVO().getAddress2();
	}

	public AddressVO getAddress3() {
		return this.getVO().getAddress3();
	}

	public AddressVO getAddress4() {
		return this.getVO().getAddress4();
	}

	public int getMainAddressNumber() {
		return getVO().getMainAddressNumber();
	}

	public int getInvoiceAddressNumber() {
		return getVO().getInvoiceAddressNumber();
	}

	/**
	 * Which address counts as main, invoice or fallback is decided by the VO, not by the country
	 * names held here.
	 */
	public AddressVO getMainAddress() {
		return getAbstractPersonVO().getMainAddress();
	}

	public AddressVO getInvoiceAddress() {
		return getAbstractPersonVO().getInvoiceAddress();
	}

	public AddressVO getInvoiceOrMainAddress() {
		return getAbstractPersonVO().getInvoiceOrMainAddress();
	}


	/**
	 * Returns a String from the VO, independent of the resolved LanguageString country names kept
	 * in this object.
	 */
	public String getInvoiceOrMainCountry() {
		return getAbstractPersonVO().getInvoiceOrMainCountry();
	}


	public boolean isInvoiceOrMainCountryEU() {
		return getAbstractPersonVO().isInvoiceOrMainCountryEU();
	}


	/**
	 * Deprecated alias that gives the same result as getInvoiceCountry(languageCode).
	 */
	@Deprecated
	public String getInvCountry(String languageCode) {
		return this.getInvoiceCountry(languageCode);
	}

}
