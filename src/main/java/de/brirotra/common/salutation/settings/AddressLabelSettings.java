/*
 * Holds five independent boolean options for address labels, all false unless set, with no rule
 * linking one to another. Each FieldMetadata constant pairs this class with one field name, and
 * the DEFAULT_ constants feed createDefault. The no-argument constructor reaches the same
 * all-false state because Java starts booleans at false. clone, equals and hashCode all use the
 * same five fields, so a clone equals its source and has the same hash code.
 */
package de.brirotra.common.salutation.settings;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

public class AddressLabelSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() yields the class this line is compiled in, here AddressLabelSettings, so the
	 * metadata lines below need no class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Each string must match a field name below exactly; renaming a field without its string
	 * leaves the two out of step.
	 */
	public static final FieldMetadata IGNORE_SIMPLE_DEGREE = new FieldMetadata(CLASS, "ignoreSimpleDegree");
	public static final FieldMetadata WRITE_OUT_PROF = new FieldMetadata(CLASS, "writeOutProf");
	public static final FieldMetadata WRITE_OUT_DR = new FieldMetadata(CLASS, "writeOutDr");
	public static final FieldMetadata NO_NAME_IF_ORGANISATION_IS_PRESENT = new FieldMetadata(CLASS, "noNameIfOrganisationIsPresent");
	public static final FieldMetadata EMPTY_LINE_BEFORE_GERMAN_CITY = new FieldMetadata(CLASS, "emptyLineBeforeGermanCity");

	/**
	 * All five defaults are false, matching the no-argument constructor; if one changes,
	 * createDefault() and new AddressLabelSettings() stop agreeing.
	 */
	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = false;
	public static final boolean DEFAULT_WRITE_OUT_PROF = false;
	public static final boolean DEFAULT_WRITE_OUT_DR = false;
	public static final boolean DEFAULT_NO_NAME_IF_ORGANISATION_IS_PRESENT = false;
	public static final boolean DEFAULT_EMPTY_LINE_BEFORE_GERMAN_CITY = false;


	private boolean ignoreSimpleDegree;

	private boolean writeOutProf;

	private boolean writeOutDr;
	private boolean noNameIfOrganisationIsPresent;
	private boolean emptyLineBeforeGermanCity;

	// Default Constructor
	public AddressLabelSettings() {}
	
	/**
	 * Argument order follows field order; five booleans in a row are easy to swap and the compiler
	 * cannot catch it.
	 */
	public AddressLabelSettings(
		boolean ignoreSimpleDegree,
		boolean writeOutProf,
		boolean writeOutDr,
		boolean noNameIfOrganisationIsPresent,
		boolean emptyLineBeforeGermanCity) {

		this.ignoreSimpleDegree = ignoreSimpleDegree;
		this.writeOutProf = writeOutProf;
		this.writeOutDr = writeOutDr;
		this.noNameIfOrganisationIsPresent = noNameIfOrganisationIsPresent;
		this.emptyLineBeforeGermanCity = emptyLineBeforeGermanCity;
	}

	public static AddressLabelSettings createDefault() {
		return new AddressLabelSettings(
			DEFAULT_IGNORE_SIMPLE_DEGREE, DEFAULT_WRITE_OUT_PROF, DEFAULT_WRITE_OUT_DR,
			DEFAULT_NO_NAME_IF_ORGANISATION_IS_PRESENT, DEFAULT_EMPTY_LINE_BEFORE_GERMAN_CITY
		);
	}


	// getter/setter

	public boolean isNoNameIfOrganisationIsPresent() {
		return noNameIfOrganisationIsPresent;
	}

	public void setNoNameIfOrganisationIsPresent(boolean value) {
		this.noNameIfOrganisationIsPresent = value;
	}


	public boolean isEmptyLineBeforeGermanCity() {
		return emptyLineBeforeGermanCity;
	}

	public void setEmptyLineBeforeGermanCity(boolean value) {
		this.emptyLineBeforeGermanCity = value;
	}


	public boolean isWriteOutProf() {
		return writeOutProf;
	}

	public void setWriteOutProf(boolean value) {
		this.writeOutProf = value;
	}


	public boolean isWriteOutDr() {
		return writeOutDr;
	}

	public void setWriteOutDr(boolean value) {
		this.writeOutDr = value;
	}


	public boolean isIgnoreSimpleDegree() {
		return ignoreSimpleDegree;
	}

	public void setIgnoreSimpleDegree(boolean value) {
		this.ignoreSimpleDegree = value;
	}


	// default methods
	@Override
	public AddressLabelSettings clone() {
		// Copies through the constructor rather than super.clone(), so no
		// CloneNotSupportedException can arise; all state is primitive, so the copy shares nothing
		// with the source.
		return new AddressLabelSettings(
			ignoreSimpleDegree, writeOutProf, writeOutDr, noNameIfOrganisationIsPresent, emptyLineBeforeGermanCity
		);
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals compares, so equal objects always hash alike.
		return Objects.hash(ignoreSimpleDegree, writeOutProf, writeOutDr, noNameIfOrganisationIsPresent, emptyLineBeforeGermanCity);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The pattern test also rejects null and binds other for the field comparison below.
		if ( !(obj instanceof AddressLabelSettings other) ) {
			return false;
		}

		if (
			ignoreSimpleDegree == other.ignoreSimpleDegree
			&& writeOutProf == other.writeOutProf
			&& writeOutDr == other.writeOutDr
			&& noNameIfOrganisationIsPresent == other.noNameIfOrganisationIsPresent
			&& emptyLineBeforeGermanCity == other.emptyLineBeforeGermanCity
		) {
			return true;
		}
		return false;
	}

	/**
	 * ive is neither read nor changed, so this never reports a problem.
	 */
	public void validate(InvalidValuesException ive) {
		// nothing to do here, our fields cannot have invalid values
	}
}
