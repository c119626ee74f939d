/*
 * Localized labels for the roles an address can play, plus helpers that build display text from a
 * main flag and an invoice flag. The label methods read the contact-label bundle under
 * "AddressRole." plus the constant name. When both flags are set, the text comes from a separate
 * ContactLabel entry instead of joining the two role labels.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.messeinfo.contact.ContactLabel;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum AddressRole
implements I18NString {

	  MAIN
	, INVOICE

	;
	
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	
	private String getKey() {
		return KEY_PREFIX + name();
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
	
	public String toString() {
		return this.getString();
	}
	
	
	/**
	 * Builds the Address label, a space and the number. It appends the role in parentheses only
	 * when at least one flag is set. For example, number 2 with only the invoice flag gives the
	 * Address label, " 2 (", the INVOICE label and ")".
	 */
	public static String getAddressRoleName(int addressNumber, boolean isMainAddress, boolean isInvoiceAddress) {
		StringBuilder groupLabel = new StringBuilder();
		groupLabel.append(ContactLabel.Address.getString()).append(" ").append(addressNumber);
		
		String roles = null;
		if (isMainAddress && ! isInvoiceAddress) {
			roles = AddressRole.MAIN.getString();
		}
		else if (! isMainAddress && isInvoiceAddress) {
			roles = AddressRole.INVOICE.getString();
		}
		else if (isMainAddress && isInvoiceAddress) {
			roles = ContactLabel.AddressRoleMainAndInvoice.getString();
		}
		if (roles != null) {
			groupLabel.append(" (")
			.append(roles)
			.append(")");
		}
		return groupLabel.toString();
	}
	
	
	/**
	 * Uses the same flag mapping as getAddressRoleName, but when neither flag is set it returns an
	 * empty string instead of leaving the part out.
	 */
	public static String getRolesText(boolean isMainAddress, boolean isInvoiceAddress) {
		String roles = "";
		if (isMainAddress && ! isInvoiceAddress) {
			roles = AddressRole.MAIN.getString();
		}
		else if (! isMainAddress && isInvoiceAddress) {
			roles = AddressRole.INVOICE.getString();
		}
		else if (isMainAddress && isInvoiceAddress) {
			roles = ContactLabel.AddressRoleMainAndInvoice.getString();
		}
		return roles;
	}

}
