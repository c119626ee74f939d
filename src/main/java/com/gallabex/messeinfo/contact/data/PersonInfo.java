/*
 * Holds a person's name parts, one email address and the organisation, zip, city and country of
 * the first address as a JPA mapped superclass, so entity subclasses inherit these columns and the
 * key. Values come in through the constructors; this class offers no setters, but the fields are
 * protected so subclasses can write them. The name getters pass the stored parts to
 * ContactHelper.formatName, with some parts left out or with first and middle names abbreviated by
 * StringHelper. The code getters turn the id into a string through Vigenere or Vigenere2 and can
 * hex-encode it, giving null while the id is unset.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;

import de.brirotra.core.AbstractEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.nio.charset.Charset;
import java.util.Objects;

import org.apache.commons.codec.EncoderException;

@MappedSuperclass
public class PersonInfo
extends AbstractEntity<Long>
implements IPerson {

	private static final long serialVersionUID = 2L;

	/**
	 * Key of the entity; while it is null, every Vigenere getter below returns null.
	 */
	@Id
	protected Long id;

	@Column(name="PERSON_LINK")
	protected Long personLink;

	@Column
	protected String degree;

	@Column
	protected String nobility;

	@Column(name="FIRST_NAME")
	protected String firstName;

	@Column(name="MIDDLE_NAME")
	protected String middleName;

	@Column(name="NOBILITY_PREFIX")
	protected String nobilityPrefix;

	@Column(name="LAST_NAME")
	protected String lastName;

	@Column
	protected String mandate;

	@Column
	protected String email1;

	@Column(name="ORGANISATION_1")
	protected String organisation;

	@Column(name="ZIP_1")
	protected String zip;

	@Column(name="CITY_1")
	protected String city;

	@Column(name="FK_COUNTRY_1")
	protected String countryId;


	public PersonInfo() {
	}


	/**
	 * Sets only the key, so all name and address fields stay null and the name getters format from
	 * null parts.
	 */
	public PersonInfo(Long id) {
		this.id = id;
	}


	public PersonInfo(
		Long id,
		Long personLink,
		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate,
		String email,
		String organisation,
		String zip,
		String city,
		String countryId
	) {
		this.id = id;
		this.personLink = personLink;
		this.degree = degree;
		this.nobility = nobility;
		this.firstName = firstName;
		this.middleName = middleName;
		this.nobilityPrefix = nobilityPrefix;
		this.lastName = lastName;
		this.mandate = mandate;
		this.email1 = email;
		this.organisation = organisation;
		this.zip = zip;
		this.city = city;
		this.countryId = countryId;
	}


	/**
	 * Copies the name and address values from any IPerson; the null check makes a missing p fail
	 * here with a NullPointerException before any field is set.
	 */
	public PersonInfo(IPerson p) {
		Objects.requireNonNull(p);
		this.id = p.getId();
		this.degree = p.getDegree();
		this.nobility = p.getNobility();
		this.firstName = p.getFirstName();
		this.middleName = p.getMiddleName();
		this.nobilityPrefix = p.getNobilityPrefix();
		this.lastName = p.getLastName();
		this.mandate = p.getMandate();
		this.email1 = p.getEmail1();
		this.organisation = p.getOrganisation();
		this.zip = p.getZip();
		this.city = p.getCity();
		this.countryId = p.getCountryId();
	}


	@Override
	public Long getId() {
		return id;
	}


	@Override
	public Long getPersonLink() {
		return personLink;
	}


	@Override
	public String getDegree() {
		return degree;
	}


	@Override
	public String getNobility() {
		return nobility;
	}


	@Override
	public String getFirstName() {
		return firstName;
	}


	/**
	 * With abbreviate false this returns the stored value unchanged, the same as getFirstName().
	 */
	public String getFirstName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(this.firstName);
		}
		return this.firstName;
	}


	@Override
	public String getMiddleName() {
		return middleName;
	}


	public String getMiddleName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(this.middleName);
		}
		return this.middleName;
	}


	@Override
	public String getNobilityPrefix() {
		return nobilityPrefix;
	}


	@Override
	public String getLastName() {
		return lastName;
	}


	@Override
	public String getMandate() {
		return mandate;
	}


	@Override
	public String getEmail1() {
		return email1;
	}


	@Override
	public String getOrganisation() {
		return organisation;
	}


	@Override
	public String getZip() {
		return zip;
	}


	@Override
	public String getCity() {
		return city;
	}


	@Override
	public String getCountryId() {
		return countryId;
	}



	/**
	 * Erzeugt einen Vigenere-Code aus der IDs der Person
	 */
	@Transient
	public String getVigenereCode() {
		// Without an id there is nothing to encode, so null is returned and Vigenere is never
		// called.
		if (id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(id);
		return vigenere;
	}

	/**
	 * Erzeugt einen hexadezimalen Vigenere-Code aus der IDs der Person
	 */
	@Transient
	public String getVigenereCodeHex() throws EncoderException {
		// Building on getVigenereCode carries its null case through, so an entity without an id
		// gives null here too.
		String code = getVigenereCode();
		if (code == null) {
			return null;
		}
		// ISO-8859-1 maps each char up to U+00FF to exactly one byte, so each character of the
		// code becomes one byte before hex conversion; getBytes replaces characters outside that
		// range.
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}
	
	
	
	/**
	 * Erzeugt einen Vigenere2-Code aus der IDs der Person
	 */
	@Transient
	public String getVigenere2Code() {
		// Same null guard as getVigenereCode, here before calling Vigenere2.
		if (id == null) {
			return null;
		}

		String vigenere = Vigenere2.toVigenereString(id);
		return vigenere;
	}


	/**
	 * Erzeugt einen hexadezimalen Vigenere2-Code aus der IDs der Person
	 */
	@Transient
	public String getVigenere2CodeHex() throws EncoderException {
		// As in getVigenereCodeHex, a null code is passed on instead of being converted.
		String code = getVigenere2Code();
		if (code == null) {
			return null;
		}
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}



	@Override
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		// Both flags are passed through; the abbreviation flag affects only first and middle
		// names, while degree, nobility, prefix, last name and mandate go in as stored.
		return ContactHelper.formatName(
				lastNameFirst,
				this.degree,
				this.nobility,
				getFirstName(abbreviateFirstNames),
				getMiddleName(abbreviateFirstNames),
				this.nobilityPrefix,
				this.lastName,
				this.mandate);
	}


	/**
	 * Calls getName(lastNameFirst, false), so no first names are abbreviated.
	 */
	@Override
	public String getName(boolean lastNameFirst) {
		return this.getName(lastNameFirst, false);
	}


	@Override
	@Transient
	public String getName() {
		// Resolves to getName(false, false): first name first, nothing abbreviated; toString uses
		// this form.
		return this.getName(false);
	}


	@Override
	public String getName1(boolean abbreviateFirstNames) {
		// Same parts as getName but without the mandate, which is passed as null, and through the
		// formatName overload that takes no order flag.
		return ContactHelper.formatName(
				this.degree,
				this.nobility,
				getFirstName(abbreviateFirstNames),
				getMiddleName(abbreviateFirstNames),
				this.nobilityPrefix,
				this.lastName,
				null);
	}


	@Override
	@Transient
	public String getName1() {
		return this.getName1(false);
	}


	@Override
	public String getName2(boolean abbreviateFirstNames) {
		// Like getName1, but the middle name is left out as well.
		return ContactHelper.formatName(
				this.degree,
				this.nobility,
				getFirstName(abbreviateFirstNames),
				null,
				this.nobilityPrefix,
				this.lastName,
				null);
	}


	@Override
	@Transient
	public String getName2() {
		return this.getName2(false);
	}


	@Override
	public String getName3(boolean abbreviateFirstNames) {
		// Like getName2, but the degree is dropped too, leaving nobility, first name, nobility
		// prefix and last name.
		return ContactHelper.formatName(
				null,
				this.nobility,
				getFirstName(abbreviateFirstNames),
				null,
				this.nobilityPrefix,
				this.lastName,
				null);
	}


	@Override
	@Transient
	public String getName3() {
		return this.getName3(false);
	}


	// Object überschreiben

	@Override
	public PersonInfo clone() {
		// Narrows the return type to PersonInfo so callers need no cast; the copying itself is
		// done by the superclass.
		PersonInfo clone = (PersonInfo) super.clone();
		return clone;
	}


	@Override
	public String toString() {
		// Prints the simple class name, the id and the getName() form, e.g. "PersonInfo [id=5,
		// name=...]"; a null id appears as "id=null" because StringBuilder.append(Object) writes
		// "null".
		StringBuilder buf = new StringBuilder(256);
		buf.append(getClass().getSimpleName());
		buf.append(" [");
		buf.append("id=");
		buf.append(this.id);
		buf.append(", ");
		buf.append("name=");
		buf.append(getName());
		buf.append("]");
		return buf.toString();
	}


}
