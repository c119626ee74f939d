/*
 * Holds four independent boolean options for invitation cards, all false unless set. FieldMetadata
 * constants tie each field name to this class, and createDefault builds from the DEFAULT_
 * constants. Because those are all false, the result matches the no-argument constructor. clone,
 * equals and hashCode cover the same four fields, so a clone always equals its source.
 */
package de.brirotra.common.salutation.settings;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

public class InvitationCardSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to InvitationCardSettings itself, the class this line sits in.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata IGNORE_SIMPLE_DEGREE = new FieldMetadata(CLASS, "ignoreSimpleDegree");
	public static final FieldMetadata WRITE_OUT_PROF = new FieldMetadata(CLASS, "writeOutProf");
	public static final FieldMetadata WRITE_OUT_DR = new FieldMetadata(CLASS, "writeOutDr");
	/**
	 * The string must stay identical to the field name containsHerrnFrau declared below.
	 */
	public static final FieldMetadata CONTAINS_HERRN_FRAU = new FieldMetadata(CLASS, "containsHerrnFrau");

	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = false;
	public static final boolean DEFAULT_WRITE_OUT_PROF = false;
	public static final boolean DEFAULT_WRITE_OUT_DR = false;
	/**
	 * Every default is false, the same value the no-argument constructor leaves in place.
	 */
	public static final boolean DEFAULT_CONTAINS_HERRN_FRAU = false;



	private boolean ignoreSimpleDegree;

	private boolean writeOutProf;

	private boolean writeOutDr;
	private boolean containsHerrnFrau;


	// Default Constructor
	public InvitationCardSettings() {}

	/**
	 * Parameters follow field order; swapping two booleans at a call site compiles without
	 * complaint.
	 */
	public InvitationCardSettings(
		boolean ignoreSimpleDegree,
		boolean writeOutProf,
		boolean writeOutDr,
		boolean containsHerrnFrau
	) {

		this.ignoreSimpleDegree = ignoreSimpleDegree;
		this.writeOutProf = writeOutProf;
		this.writeOutDr = writeOutDr;
		this.containsHerrnFrau = containsHerrnFrau;
	}

	public static InvitationCardSettings createDefault() {
		return new InvitationCardSettings(
			DEFAULT_IGNORE_SIMPLE_DEGREE, DEFAULT_WRITE_OUT_PROF, DEFAULT_WRITE_OUT_DR, DEFAULT_CONTAINS_HERRN_FRAU
		);
	}

	// getter/setter

	public boolean isContainsHerrnFrau() {
		return containsHerrnFrau;
	}

	public void setContainsHerrnFrau(boolean value) {
		this.containsHerrnFrau = value;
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
	public InvitationCardSettings clone() {
		// Builds the copy with the constructor, so super.clone() and its checked exception are
		// avoided, and the primitive fields leave nothing shared.
		return new InvitationCardSettings(
			ignoreSimpleDegree, writeOutProf, writeOutDr, containsHerrnFrau
		);
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields equals compares, keeping the two consistent.
		return Objects.hash(ignoreSimpleDegree, writeOutProf, writeOutDr, containsHerrnFrau);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// A null obj fails this test and returns false.
		if ( !(obj instanceof InvitationCardSettings other) ) {
			return false;
		}

		if (
			ignoreSimpleDegree == other.ignoreSimpleDegree
			&& writeOutProf == other.writeOutProf
			&& writeOutDr == other.writeOutDr
			&& containsHerrnFrau == other.containsHerrnFrau
		) {
			return true;
		}
		return false;
	}

	/**
	 * ive is left untouched; no call ever adds an error.
	 */
	public void validate(InvalidValuesException ive) {
		// nothing to do here, our fields cannot have invalid values
	}
}
