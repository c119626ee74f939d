/*
 * Abstract container for a natural person. It wraps a PersonVO and adds two values not held in the
 * VO: an encrypted id as raw bytes and a nationality text. Almost all getters read straight from
 * the wrapped VO, so they reflect whichever VO was last set. clone gives the copy its own byte
 * array and its own nationality object. copyTransientValuesInto first lets the base class copy its
 * values into a Person and then hands on both extra values.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.time.I18NDate;
import com.gallabex.util.Base64;
import com.gallabex.util.TypeHelper;

import de.brirotra.common.Gender;

import jakarta.persistence.Transient;

import java.util.Date;

public abstract class PersonCVO extends AbstractPersonCVO<PersonVO> implements IPerson {

	private static final long serialVersionUID = 1L;

	protected byte[] encryptedId;
	protected LanguageString nationality;

	
	// ************************************************************************************************
	// * Getting data from embedded VO
	// *
	
	public PersonVO getPersonVO() {
		return getVO();
	}

	
	public void setPersonVO(PersonVO value) {
		setVO(value);
	}
	
	// *
	// ************************************************************************************************
	
	
	public PersonCVOSettings getPersonCVOSettings() {
		// Casts the shared settings field, so settings of another type stored through the base
		// class fail here with a ClassCastException.
		return (PersonCVOSettings) settings;
	}
	
	
	public void setPersonCVOSettings(PersonCVOSettings settings) {
		this.settings = settings;
	}


	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in this object.
	 */
	public byte[] getEncryptedId() {
		return encryptedId;
	}


	public String getEncryptedIdAsBase64() {
		// Encodes the raw bytes with the Base64 helper; getEncryptedIdForUrl builds on this text.
		return Base64.encode(encryptedId);
	}

	
	/**
	 * Returns the encryptedId as String for use in an URL
	 */
	public String getEncryptedIdForUrl() {
		// get id as base 64
		String encryptedIdAsBase64 = getEncryptedIdAsBase64();

		// URL-encode the base 64 string
		String urlEncoded = UrlHelper.encodeURL(encryptedIdAsBase64);
		
		return urlEncoded;
	}

	
	/**
	 * Keeps the passed array without copying it.
	 */
	public void setEncryptedId(byte[] encryptedId) {
		this.encryptedId = encryptedId;
	}

	
	public LanguageString getNationality() {
		return nationality;
	}
	

	/**
	 * Returns null when no nationality is set; otherwise it returns the text for the requested
	 * language.
	 */
	public String getNationality(String language) {
		String s = null;
		if (nationality != null) {
			s = nationality.getString(language);
		}
		return s;
	}

	
	public void setNationality(LanguageString value) {
		nationality = value;
	}


	protected void copyTransientValuesInto(Person person) {
		// The base values are copied first, then the two values that only this class holds.
		super.copyTransientValuesInto(person);
		person.setEncryptedId(encryptedId);
		person.setNationality(nationality);
	}

	
	@Override
	public PersonCVO clone() {
		PersonCVO clone = (PersonCVO) super.clone();
		
		// A fresh array of the same length receives all the bytes, so later changes to one
		// object's id bytes do not reach the other.
		if ( this.encryptedId != null ) {
			clone.encryptedId = new byte [this.encryptedId.length];
			System.arraycopy(this.encryptedId, 0, clone.encryptedId, 0, this.encryptedId.length);
		}
		
		// Nationality is cloned as well, and null stays null.
		clone.nationality = this.nationality != null ? this.nationality.clone() : null;
		
		return clone;
	}
	
	
	
	// ************************************************************************************************
	// * Getting data from embedded VO
	// *

	@Override
    public String getName (boolean lastNameFirst, boolean abbreviateFirstNames) {
        // Each getter from here on reads the wrapped VO; this container caches none of the values.
        return getVO().getName(lastNameFirst, abbreviateFirstNames);
    }

	
	@Override
	public String getName(boolean lastNameFirst) {
		return getVO().getName(lastNameFirst);
	}
	
	
	@Override
	public String getName() {
		return getVO().getName();
	}

	
	@Override
	public String getName1() {
		return getVO().getName1();
	}
	
	
	@Override
	public String getName1(boolean abbreviateFirstNames) {
		return getVO().getName1(abbreviateFirstNames);
	}

	
	@Override
	public String getName2() {
		return getVO().getName2();
	}
	
	
	@Override
	public String getName2(boolean abbreviateFirstNames) {
		return getVO().getName2(abbreviateFirstNames);
	}
	
	
	@Override
	public String getName3() {
		return getVO().getName3();
	}
	

	@Override
	public String getName3(boolean abbreviateFirstNames) {
		return getVO().getName3(abbreviateFirstNames);
	}
	

	public Gender getGender() {
		return getVO().getGender();
	}
	
	
	/**
	 * "Java Beans" semantic for {@link #getGender()}.
	 */
	@Deprecated
	public Gender getGenderAsGender() {
		return getGender();
	}
	

	public LanguageString getGenderAsSalutation() {
		return getVO().getGenderAsSalutation();
	}


	public String getGenderAsSalutation(String lang) {
		return getVO().getGenderAsSalutation(lang);
	}

	
	public LanguageString getGenderAsSalutationAbbr() {
		return getVO().getGenderAsSalutationAbbr();
	}


	public String getGenderAsSalutationAbbr(String lang) {
		return getVO().getGenderAsSalutationAbbr(lang);
	}
	
	
	@Override
	public String getNobility() {
		return getVO().getNobility();
	}

	
	public String getAdminTitle() {
		return getVO().getAdminTitle();
	}

	
	@Override
	public String getDegree() {
		return getVO().getDegree();
	}


	@Override
	public String getFirstName() {
		return getVO().getFirstName();
	}


	public String getFirstName(boolean abbreviate) {
		return getVO().getFirstName(abbreviate);
	}


	@Override
	public String getMiddleName() {
		return getVO().getMiddleName();
	}


	public String getMiddleName(boolean abbreviate) {
		return getVO().getMiddleName(abbreviate);
	}


	@Override
	public String getNobilityPrefix() {
		return getVO().getNobilityPrefix();
	}


	@Override
	public String getLastName() {
		return getVO().getLastName();
	}


	@Override
	public String getMandate() {
		return getVO().getMandate();
	}


	public String getFunction() {
		return getVO().getFunction();
	}


	public String getNationalityCode() {
		// Reads the key from the VO, unlike getNationality, which reads the separately stored
		// text.
		return getPersonVO().getNationalityPK();
	}


	public I18NDate getDateOfBirth() {
		return getVO().getDateOfBirth();
	}


	public String getPlaceOfBirth() {
		return getVO().getPlaceOfBirth();
	}
	

	public LanguageString getIndividualSalutation() {
		return getVO().getIndividualSalutation();
	}


	public boolean hasIndividualSalutation() {
		return getVO().hasIndividualSalutation();
	}


	public String getCustomerNo() {
		return getVO().getCustomerNo();
	}


	public String getCmeNo() {
		return getVO().getCmeNo();
	}


	public String getPassportID() {
		return getVO().getPassportID();
	}

	
	@Override
	public String getOrganisation() {
		// Goes through the main address, so that address must be present on the VO.
		return getVO().getMainAddress().getOrganisation();
	}


	@Override
	@Transient
	public String getCity() {
		return getVO().getCity();
	}
	
	
	@Override
	@Transient
	public String getZip() {
		return getVO().getZip();
	}


	@Override
	public String getEmail1() {
		return getVO().getEmail1();
	}


	@Override
	public String getCountryId() {
		return getVO().getCountryId();
	}


	@Deprecated
	public Date getBirthday() {
		// Converts the VO's I18NDate birth date into a java.util.Date through TypeHelper.
		return TypeHelper.toDate(getVO().getDateOfBirth());
	}

	
	@Override
	@Deprecated
	public I18NString getI18NSalutation() {
		// Returns the same value as getSalutation.
		return getSalutation();
	}

	// *
	// ************************************************************************************************
}
