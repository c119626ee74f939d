/*
 * Message texts are enum constants keyed by name into the kernel-messages bundle. Each getString
 * overload hands BUNDLE_NAME, the constant's name and this enum's class loader to
 * I18NStringHelper, with an optional Locale or language string.
 */
package com.gallabex.messeinfo.kernel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum KernelMessages implements I18NString {

	/**
	 * "Selected operator demands non-empty value"
	 */
	SelectedOperatorDemandsNonEmptyValue,

	DirtyWriteExceptionMessage,
	InvalidValuesExceptionMessage,
	InputErrorTooLong,
	InputErrorTooShort,
	InputErrorTooBig,
	InputErrorTooSmall,
	InputErrorTooManyDecimalPlaces,
	InputErrorNull,
	InputErrorInvalidOption,
	InputErrorInvalidChoice,
	InputErrorInvalidCharacter,
	InvalidEmailAddress,
	InputErrorUndefined,
	OperationFailed,
	ObjectCouldNotBeFound,
	ObjectCouldNotBeCreated,
	ObjectCouldNotBeCreatedCausePKExists,
	ObjectCouldNotBeRemoved,
	ObjectCouldNotBeRemovedCauseReferenced,
	ObjectCouldNotBeUpdated,
	PotentialDuplicates,

	NoteTemplateNotDeleted_ReferencingEmailTemplate_Message,
	DBContainsIncompleteUpdate,
	DBContainsIncompatibleUpdate,
	DBDoesNotContainRequiredUpdate,

	InputErrorNotEqual,

	StartTimeAfterCorrespondingEndTime,

	SearchParameterMustBeTypeOfNumber,
	SearchParameterMustBeTypeOfLong,
	SearchParameterMustBeTypeOfInteger,


	InvalidXML,
	InvalidURL,


	/**
	 * "Time is before the 20th Century"
	 */
	TimeBefore20thCentury,


	LicenceCouldNotBeDecrypted,
	NoLicencesDefined,
	NoMoreLicenceAvailable,

	InsertFailedBecauseCopiedEntityDoesNotExist,

	/**
	 * The semicolon stands alone after a trailing comma, so new constants can be added above it
	 * without editing the previous line.
	 */
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.kernel.kernel-messages";


	/**
	 * Bundle keys equal constant names exactly, so renaming a constant needs the same change in
	 * the bundle.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	/**
	 * Concatenating or logging a constant yields the localized text, not its name; use name()
	 * where the identifier is wanted.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
