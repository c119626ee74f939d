/*
 * Holds three independent boolean options for salutations, all false unless set. createDefault
 * uses the all-false DEFAULT_ constants, matching the no-argument constructor. clone rebuilds
 * through the constructor, and equals and hashCode compare the same three fields.
 */
package de.brirotra.common.salutation.settings;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

public class SalutationSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to SalutationSettings, the class this line is compiled in.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata IGNORE_SIMPLE_DEGREE = new FieldMetadata(CLASS, "ignoreSimpleDegree");
	public static final FieldMetadata WRITE_OUT_PROF = new FieldMetadata(CLASS, "writeOutProf");
	public static final FieldMetadata WRITE_OUT_DR = new FieldMetadata(CLASS, "writeOutDr");

	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = false;
	public static final boolean DEFAULT_WRITE_OUT_PROF = false;
	/**
	 * False like the other defaults, so createDefault() equals new SalutationSettings().
	 */
	public static final boolean DEFAULT_WRITE_OUT_DR = false;


	private boolean ignoreSimpleDegree;

	private boolean writeOutProf;

	private boolean writeOutDr;


	// Default Constructor
	public SalutationSettings() {}

	public SalutationSettings(
		boolean ignoreSimpleDegree,
		boolean writeOutProf,
		boolean writeOutDr
	) {

		this.ignoreSimpleDegree = ignoreSimpleDegree;
		this.writeOutProf = writeOutProf;
		this.writeOutDr = writeOutDr;
	}

	public static SalutationSettings createDefault() {
		return new SalutationSettings(
			DEFAULT_IGNORE_SIMPLE_DEGREE, DEFAULT_WRITE_OUT_PROF, DEFAULT_WRITE_OUT_DR
		);
	}


	// getter/setter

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
	public SalutationSettings clone() {
		// The constructor copies every field, and all of them are primitives, so nothing is shared
		// with the source.
		return new SalutationSettings(
			ignoreSimpleDegree, writeOutProf, writeOutDr
		);
	}

	@Override
	public int hashCode() {
		// Fields are listed in a different order than in the constructor, which changes the hash
		// value but not its agreement with equals, since both use the same three fields.
		return Objects.hash(ignoreSimpleDegree, writeOutDr, writeOutProf);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ( !(obj instanceof SalutationSettings other) ) {
			return false;
		}

		// Compares writeOutDr before writeOutProf, mirroring hashCode; the order does not affect
		// the result.
		if (
			ignoreSimpleDegree == other.ignoreSimpleDegree
			&& writeOutDr == other.writeOutDr
			&& writeOutProf == other.writeOutProf
		) {
			return true;
		}
		return false;
	}

	/**
	 * ive is neither read nor changed.
	 */
	public void validate(InvalidValuesException ive) {
		// nothing to do here, our fields cannot have invalid values
	}
}
