/*
 * Names the two kinds of payment receipt and gives each a file-type string, a template path and a
 * label localized through a resource bundle. Because toString() returns the label, the identifiers
 * are built from name().
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import de.brirotra.finance.PaymentType;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum PaymentReceiptType implements I18NString {

	PAYMENT, REFUND;

	// resource bundle base name
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label"; // $NON-NLS-1$

	// prefix of the resource keys
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	/**
	 * getFileType() joins this prefix with the lower-case constant name, so REFUND gives
	 * "paymentReceipt.refund".
	 */
	private static final String FILE_TYPE_PREFIX = "paymentReceipt.";

	public String getFileType() {
		return FILE_TYPE_PREFIX + this.name().toLowerCase();
 	}

	/**
	 * Returns null for an unknown file type; a null argument also gives null, since equals is
	 * called on the constant's string.
	 */
	public static PaymentReceiptType fromFileType(String fileType) {
		PaymentReceiptType result = null;
		for (PaymentReceiptType prt : values()) {
			if (prt.getFileType().equals(fileType)) {
				result = prt;
				break;
			}
		}
		return result;
	}


	/**
	 * PAYMENT with language "en" gives "/paymentReceipt/payment/" plus the payment type's name
	 * plus "/en". A null language drops the last segment, and paymentType must not be null.
	 */
	public String getTemplateInternalPath(PaymentType paymentType, String language) {
		StringBuilder path = new StringBuilder(48)
			.append("/paymentReceipt/").append(this.name().toLowerCase()).append('/').append(paymentType.name());
		if (language != null) {
			path.append('/').append(language);
		}
		return path.toString();
	}


	/**
	 * KEY_PREFIX is taken from the lookup class, this enum, so the keys read
	 * "PaymentReceiptType.PAYMENT" and "PaymentReceiptType.REFUND".
	 */
	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}
}
