/*
 * Extends the standard registration portal configuration with a credit-card payment limit and
 * three boolean switches, all bound to XML through JAXB. Because the access type is NONE, only
 * fields marked with @XmlElement are read from or written to XML. The public FieldMetadata
 * constants pair this class with the name of each added field. clone, hashCode and equals first
 * defer to the superclass and then cover the four fields declared here, so equality and hashing
 * stay consistent with each other.
 */
package de.brirotra.portal.type.react.registration;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactRegistrationPortalConfig
extends StandardRegistrationPortalConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class itself, so the metadata constants below can name it without a class
	 * literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Each string must equal the name of the matching field declared below; renaming a field means
	 * updating its constant too.
	 */
	public static final FieldMetadata LIMIT_FOR_PAYMENT_WITH_CREDIT_CARD = new FieldMetadata(CLASS, "limitForPaymentWithCreditCard");
	public static final FieldMetadata SET_DEFAULT_PARTICIPANT_TYPE_ID_LATER = new FieldMetadata(CLASS, "setDefaultParticipantTypeIdLater");
	public static final FieldMetadata CREATE_GROUP_MANAGER = new FieldMetadata(CLASS, "createGroupManager");
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_ON_SUMMARY_PAGE = new FieldMetadata(CLASS, "registrationConfirmationEmailOnSummaryPage");

	/**
	 * Limit/threshold for enabling/disabling the "Payment by credit card".
	 */
	@XmlElement
	protected BigDecimal limitForPaymentWithCreditCard;


	/**
	 * Primitive booleans start as false, so XML that lacks one of these elements leaves that
	 * switch off.
	 */
	@XmlElement
	private boolean setDefaultParticipantTypeIdLater;
	@XmlElement
	private boolean createGroupManager;

	@XmlElement
	private boolean registrationConfirmationEmailOnSummaryPage;


	@Override
	public ReactRegistrationPortalConfig clone() {
		// Only the superclass copy is cast here; nothing else is adjusted, and the BigDecimal
		// limit is immutable.
		ReactRegistrationPortalConfig clone = (ReactRegistrationPortalConfig) super.clone();
		return clone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starting from the superclass hash lets inherited fields count; 1231 and 1237 are the
		// values Boolean.hashCode gives for true and false.
		int result = super.hashCode();
		// BigDecimal hashes by scale as well as value, so 10.0 and 10.00 usually hash differently,
		// which matches equals below.
		result = prime * result + (limitForPaymentWithCreditCard == null ? 0 : limitForPaymentWithCreditCard.hashCode());
		result = prime * result + (setDefaultParticipantTypeIdLater ? 1231 : 1237);
		result = prime * result + (createGroupManager ? 1231 : 1237);
		result = prime * result + (registrationConfirmationEmailOnSummaryPage ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// Checked after super.equals; this also rejects null and foreign types before the cast
		// below.
		if (!(obj instanceof ReactRegistrationPortalConfig)) {
			return false;
		}
		ReactRegistrationPortalConfig other = (ReactRegistrationPortalConfig) obj;
		if (limitForPaymentWithCreditCard == null) {
			if (other.limitForPaymentWithCreditCard != null) {
				return false;
			}
		}
		else if (!limitForPaymentWithCreditCard.equals(other.limitForPaymentWithCreditCard)) {
			return false;
		}
		if (setDefaultParticipantTypeIdLater != other.setDefaultParticipantTypeIdLater) {
			return false;
		}
		if (createGroupManager != other.createGroupManager) {
			return false;
		}
		if (registrationConfirmationEmailOnSummaryPage != other.registrationConfirmationEmailOnSummaryPage) {
			return false;
		}
		return true;
	}


	// **************************************************************************
	// * Standard Getters/Setters
	// *

	public BigDecimal getLimitForPaymentWithCreditCard() {
		return limitForPaymentWithCreditCard;
	}

	public void setLimitForPaymentWithCreditCard(BigDecimal limitForPaymentWithCreditCard) {
		this.limitForPaymentWithCreditCard = limitForPaymentWithCreditCard;
	}

	public boolean isSetDefaultParticipantTypeIdLater() {
		return setDefaultParticipantTypeIdLater;
	}

	public void setSetDefaultParticipantTypeIdLater(boolean setDefaultParticipantTypeIdLater) {
		this.setDefaultParticipantTypeIdLater = setDefaultParticipantTypeIdLater;
	}

	public boolean isCreateGroupManager() {
		return createGroupManager;
	}

	public void setCreateGroupManager(boolean createGroupManager) {
		this.createGroupManager = createGroupManager;
	}

	public boolean isRegistrationConfirmationEmailOnSummaryPage() {
		return registrationConfirmationEmailOnSummaryPage;
	}

	public void setRegistrationConfirmationEmailOnSummaryPage(boolean registrationConfirmationEmailOnSummaryPage) {
		this.registrationConfirmationEmailOnSummaryPage = registrationConfirmationEmailOnSummaryPage;
	}
}
