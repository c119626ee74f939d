package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Internal enum that abstracts all wordingly different payment methods to more generic and common java types.
 * This enum is needed to store data in a column that contains only a finite set of different values.
 */
public enum PaymentType implements I18NString {

	/**
	 * Per the class comment, these values are stored in a column. Constant names are also the
	 * bundle keys, so renaming one affects both.
	 */
	CASH,

	CREDIT_CARD,

	TRANSFER,

	DEBIT,

	CHEQUE,

	/**
	 * EC-Maestro.
	 */
	ECMAESTRO,


	/**
	 * Booking back a payment.
	 */
	REBOOKING,

	CLEARING,

	ADJUSTMENT_ALLOCATION,

	AMAZON_CHECKOUT,

	/**
	 * Apple Pay.
	 */
	APPLE_PAY,

	/**
	 * Bancontact.
	 */
	BANCONTACT,

	/**
	 * Billie.
	 */
	BILLIE,

	/**
	 * Belfius.
	 */
	BELFIUS,

	/**
	 * Eps.
	 */
	EPS,

	GIFTCARD,

	/**
	 * Giropay.
	 */
	GIROPAY,

	/**
	 * iDEAL
	 */
	IDEAL,

	/**
	 * In3.
	 */
	IN3,

	/**
	 * KBC.
	 */
	KBC,

	/**
	 * Klarna.
	 */
	KLARNA,

	/**
	 * MyBank
	 */
	MY_BANK,

	PAYPAL,

	PAYSAFECARD,

	/**
	 * Przelewy24
	 */
	PRZELEWY24,

	/**
	 * Sofort.
	 */
	SOFORT,

	UNIONPAY,

	/**
	 * TWINT.
	 */
	TWINT,

	/**
	 * Voucher.
	 */
	VOUCHER,

	/**
	 * Wallie.
	 */
	WALLIE,

	/**
	 * Both mapping methods below fall back to OTHER and never return null.
	 */
	OTHER;
	
	
	// ---------------------------------------------------------------------------------
	
	// Messagebundle stuff
	
	public final static String BUNDLE_NAME = PaymentType.class.getName();

	private String getKey() {
		return name();
	}
	
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	
	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	
	@Override
	public String getString(final String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}
	
	
	@Override
	public String toString() {
		return getString();
	}

	
	// ---------------------------------------------------------------------------------

	/** 
	 * Derives the PaymentType from the paymentType and paymentMethod parameters as they are delivered by EasyCheckout.
	 *  
	 * @param paymentType An EasyCheckout paymentType. Something like CARD, for example.
	 * @param paymentMethod An EasyCheckout paymentMethod. Something like PayPal, for example.
	 * 
	 */
	public static PaymentType fromEasyCheckoutPaymentType(String paymentType, String paymentMethod) {
		// "CARD" maps to CREDIT_CARD whatever paymentMethod is. The other cases need both values
		// to match exactly, case included. Anything else, including null, gives OTHER.
		if ("CARD".equals(paymentType)) {
			return CREDIT_CARD;
		}
		else if ("WALLET".equals(paymentType) && "PayPal".equals(paymentMethod)) {
			return PAYPAL;
		}
		else if ("A2A".equals(paymentType) && "RatePaySepa".equals(paymentMethod)) {
			return DEBIT;
		}

		return OTHER;
	}
	
	
	// ---------------------------------------------------------------------------------
	// -- Mollie

	
	/** 
	 * Derives the PaymentType from the method parameter as it is delivered by Mollie
	 *  
	 * @param method Mollie method name
	 */
	public static PaymentType fromMollie(String method) {
		// Matching is exact and case-sensitive, e.g. "ApplePay" gives OTHER. Constants not listed
		// below, such as WALLIE or UNIONPAY, are never returned here.
		if (method == null) {
			return OTHER;
		}

		if ("applepay".equals(method)) {
			return APPLE_PAY;
		}
		else if ("bancontact".equals(method)) {
			return BANCONTACT;
		}
		else if ("banktransfer".equals(method)) {
			return TRANSFER;
		}
		else if ("billie".equals(method)) {
			return BILLIE;
		}
		else if ("belfius".equals(method)) {
			return BELFIUS;
		}
		else if ("creditcard".equals(method)) {
			return CREDIT_CARD;
		}
		else if ("directdebit".equals(method)) {
			return DEBIT;
		}
		else if ("eps".equals(method)) {
			return EPS;
		}
		else if ("giftcard".equals(method)) {
			return GIFTCARD;
		}
		else if ("giropay".equals(method)) {
			return GIROPAY;
		}
		else if ("ideal".equals(method)) {
			return IDEAL;
		}
		else if ("in3".equals(method)) {
			return IN3;
		}
		else if ("kbc".equals(method)) {
			return KBC;
		}
		else if ("klarnapaylater".equals(method)) {
			return KLARNA;
		}
		else if ("klarnapaynow".equals(method)) {
			return KLARNA;
		}
		else if ("klarnasliceit".equals(method)) {
			return KLARNA;			
		}
		else if ("mybank".equals(method)) {
			return MY_BANK;
		}
		else if ("paypal".equals(method)) {
			return PAYPAL;
		}
		else if ("paysafecard".equals(method)) {
			return PAYSAFECARD;
		}
		else if ("przelewy24".equals(method)) {
			return PRZELEWY24;
		}
		else if ("sofort".equals(method)) {
			return SOFORT;
		}
		else if ("twint".equals(method)) {
			return TWINT;
		}
		else if ("voucher".equals(method)) {
			return VOUCHER;
		}
		else {
			return OTHER;
		}
	}	

}
