/*
 * Builds, validates, copies and prints a page component that holds a currency code plus thirteen
 * localized texts for showing a booking's total amount and its payment conditions.
 * build(languages) gives the new instance a random UUID id and fills eleven of the texts from
 * their FieldMetadata defaults through one LanguageStringBuilder. The three-argument build then
 * adds htmlId and the currency; currency is the only field here that carries @NotNull. JAXB reads
 * and writes only the @XmlElement fields, with LanguageStringAdapter converting the texts.
 * validate delegates to ValidationHelper, clone replaces each text reference after super.clone,
 * and toString lists htmlId and every text.
 */
package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Component to display the total amount of a booking (hotel specific).
 * <p>
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelTotalAmountComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Evaluates to this class when the class initializes, so every FieldMetadata below is tied to
	 * HotelTotalAmountComponent without repeating a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *********************************************************************************************
	// *** Field Metadata
	// *********************************************************************************************

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");

	/**
	 * CURRENCY above names the plain String field and is never passed to the builder. The
	 * descriptors from here on name LanguageString fields, and build reads getDefault() from each
	 * of them except ADD_1_PRICE_LABEL and ADD_2_PRICE_LABEL.
	 */
	public static final FieldMetadata TOTAL_AMOUNT_HEADER_LABEL = new FieldMetadata(CLASS, "totalAmountHeaderLabel");

	public static final FieldMetadata GROSS_AMOUNT_LABEL = new FieldMetadata(CLASS, "grossAmountLabel");
	public static final FieldMetadata NET_AMOUNT_LABEL = new FieldMetadata(CLASS, "netAmountLabel");
	public static final FieldMetadata TAX_AMOUNT_LABEL = new FieldMetadata(CLASS, "taxAmountLabel");
	public static final FieldMetadata PAID_AMOUNT_LABEL = new FieldMetadata(CLASS, "paidAmountLabel");
	public static final FieldMetadata OPEN_AMOUNT_LABEL = new FieldMetadata(CLASS, "openAmountLabel");

	public static final FieldMetadata LODGING_LABEL = new FieldMetadata(CLASS, "lodgingLabel");
	public static final FieldMetadata BREAKFAST_LABEL = new FieldMetadata(CLASS, "breakfastLabel");
	/**
	 * These two descriptors name add1PriceLabel and add2PriceLabel. Neither build method touches
	 * those fields, so they stay null until a setter or unmarshalling fills them.
	 */
	public static final FieldMetadata ADD_1_PRICE_LABEL = new FieldMetadata(CLASS, "add1PriceLabel");
	public static final FieldMetadata ADD_2_PRICE_LABEL = new FieldMetadata(CLASS, "add2PriceLabel");

	/**
	 * Declared with the deposit text first, while build and clone handle the booking amount text
	 * first. The order has no effect, because each call sets a separate field.
	 */
	public static final FieldMetadata PAYMENT_CONDITION_DEPOSIT_TEXT = new FieldMetadata(CLASS, "paymentConditionDepositText");
	public static final FieldMetadata PAYMENT_CONDITION_BOOKING_AMOUNT_TEXT = new FieldMetadata(CLASS, "paymentConditionBookingAmountText");
	public static final FieldMetadata PAYMENT_CONDITION_SELF_PAY_TEXT = new FieldMetadata(CLASS, "paymentConditionSelfPayText");


	/**
	 * Private, so outside code gets instances from build, which assigns the id and texts. The
	 * super.clone call in clone creates copies without running it.
	 */
	private HotelTotalAmountComponent() {}


	// *********************************************************************************************
	// *** Builder
	// *********************************************************************************************

	public static HotelTotalAmountComponent build(Collection<String> languages) {
		HotelTotalAmountComponent component = new HotelTotalAmountComponent();
		// Each call draws a new random UUID string, so two components built from the same
		// languages still get different ids.
		component.id = UUID.randomUUID().toString();

		String defaultLanguage = "en";
		// One builder serves all eleven texts set below, so each is created for the same fallback
		// "en" and the same languages collection the caller passed.
		LanguageStringBuilder builder = new LanguageStringBuilder(defaultLanguage, languages);
		component.setTotalAmountHeaderLabel(builder.build(TOTAL_AMOUNT_HEADER_LABEL.getDefault()));

		component.setGrossAmountLabel(builder.build(GROSS_AMOUNT_LABEL.getDefault()));
		component.setNetAmountLabel(builder.build(NET_AMOUNT_LABEL.getDefault()));
		component.setTaxAmountLabel(builder.build(TAX_AMOUNT_LABEL.getDefault()));
		component.setPaidAmountLabel(builder.build(PAID_AMOUNT_LABEL.getDefault()));
		component.setOpenAmountLabel(builder.build(OPEN_AMOUNT_LABEL.getDefault()));

		component.setLodgingLabel(builder.build(LODGING_LABEL.getDefault()));
		component.setBreakfastLabel(builder.build(BREAKFAST_LABEL.getDefault()));

		// No build step sets add1PriceLabel or add2PriceLabel. Since no text field carries a
		// constraint annotation, nothing in this class requires them or any other text to be
		// present.
		component.setPaymentConditionBookingAmountText(builder.build(PAYMENT_CONDITION_BOOKING_AMOUNT_TEXT.getDefault()));
		component.setPaymentConditionDepositText(builder.build(PAYMENT_CONDITION_DEPOSIT_TEXT.getDefault()));
		component.setPaymentConditionSelfPayText(builder.build(PAYMENT_CONDITION_SELF_PAY_TEXT.getDefault()));
		return component;
	}


	public static HotelTotalAmountComponent build(Collection<String> languages, String htmlId, String currency) {
		// Runs the one-argument build first, then stores htmlId and currency as given. This is the
		// only builder that sets currency, so a component from build(languages) alone has a null
		// currency until setCurrency is called.
		HotelTotalAmountComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}


	// *********************************************************************************************
	// *** Meta data
	// *********************************************************************************************

	@Override
	public String getDisplayLabel() {
		// The name shown for this component type comes from a PortalI18N entry, not from any of
		// the component's own text fields.
		return PortalI18N.HotelTotalAmountComponent.getString();
	}


	// *********************************************************************************************
	// *** Validation
	// *********************************************************************************************

	/**
	 * This method uses annotations to declare validation rules.
	 * <p/>
	 * No changes of the <code>HotelTotalAmountComponent<code> will be done.
	 *
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Passes the whole object to ValidationHelper, which works from the Jakarta constraint
		// annotations. Here the only one is @NotNull on currency, so a component made by
		// build(languages) without a later setCurrency reaches this check with currency null. The
		// instance itself is not changed.
		ValidationHelper.validate(this);
	}


	// *********************************************************************************************
	// *** Clone
	// *********************************************************************************************

	@Override
	public HotelTotalAmountComponent clone() {
		// super.clone supplies the instance. Each of the thirteen text fields, including the two
		// price labels that build leaves null, is then replaced by what
		// LanguageString.cloneIfNotNull returns. currency keeps whatever super.clone assigned; a
		// Java String cannot be changed in place, so sharing it needs no copy.
		HotelTotalAmountComponent clone = (HotelTotalAmountComponent) super.clone();

		clone.totalAmountHeaderLabel = LanguageString.cloneIfNotNull(totalAmountHeaderLabel);

		clone.grossAmountLabel = LanguageString.cloneIfNotNull(grossAmountLabel);
		clone.netAmountLabel = LanguageString.cloneIfNotNull(netAmountLabel);
		clone.taxAmountLabel = LanguageString.cloneIfNotNull(taxAmountLabel);
		clone.paidAmountLabel = LanguageString.cloneIfNotNull(paidAmountLabel);
		clone.openAmountLabel = LanguageString.cloneIfNotNull(openAmountLabel);

		clone.lodgingLabel = LanguageString.cloneIfNotNull(lodgingLabel);
		clone.breakfastLabel = LanguageString.cloneIfNotNull(breakfastLabel);
		clone.add1PriceLabel = LanguageString.cloneIfNotNull(add1PriceLabel);
		clone.add2PriceLabel = LanguageString.cloneIfNotNull(add2PriceLabel);

		clone.paymentConditionBookingAmountText = LanguageString.cloneIfNotNull(paymentConditionBookingAmountText);
		clone.paymentConditionDepositText = LanguageString.cloneIfNotNull(paymentConditionDepositText);
		clone.paymentConditionSelfPayText = LanguageString.cloneIfNotNull(paymentConditionSelfPayText);
		return clone;
	}


	// *********************************************************************************************
	// *** Standard Methods
	// *********************************************************************************************

	@Override
	public String toString() {
		// Joins htmlId and every text field, each rendered by LanguageString's own toString, into
		// one line such as "HotelTotalAmountComponent [htmlId=total, totalAmountHeaderLabel=...,
		// ...]". currency is not included, and unset texts print as null through string
		// concatenation.
		return getClass().getSimpleName() + " [" +
			"htmlId=" + getHtmlId() +

			", totalAmountHeaderLabel=" + getTotalAmountHeaderLabel() +

			", grossAmountLabel=" + getGrossAmountLabel() +
			", netAmountLabel=" + getNetAmountLabel() +
			", taxAmountLabel=" + getTaxAmountLabel() +
			", paidAmountLabel=" + getPaidAmountLabel() +
			", openAmountLabel=" + getOpenAmountLabel() +

			", lodgingLabel=" + getLodgingLabel() +
			", breakfastLabel=" + getBreakfastLabel() +
			", add1PriceLabel=" + getAdd1PriceLabel() +
			", add2PriceLabel=" + getAdd2PriceLabel() +

			", paymentConditionBookingAmountLabel=" + getPaymentConditionBookingAmountText() +
			", paymentConditionDepositLabel=" + getPaymentConditionDepositText() +
			", paymentConditionSelfPayLabel=" + getPaymentConditionSelfPayText() +
			"]";
	}


	// *********************************************************************************************
	// *** Accessors
	// *********************************************************************************************

	/**
	 * The currency used for displaying the amounts, like "USD".
	 */
	@NotNull
	@XmlElement
	protected String currency;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}


	/**
	 * Unlike currency, this and the other text fields carry no constraint annotation, so setting
	 * one to null leaves nothing in this class that reports it. JAXB binds the field directly,
	 * because XmlAccessType.NONE ignores the unannotated getters.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString totalAmountHeaderLabel;

	public LanguageString getTotalAmountHeaderLabel() {
		return totalAmountHeaderLabel;
	}

	public void setTotalAmountHeaderLabel(LanguageString totalAmountHeaderLabel) {
		this.totalAmountHeaderLabel = totalAmountHeaderLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString grossAmountLabel;

	public LanguageString getGrossAmountLabel() {
		return grossAmountLabel;
	}

	public void setGrossAmountLabel(LanguageString grossAmountLabel) {
		this.grossAmountLabel = grossAmountLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString netAmountLabel;

	public LanguageString getNetAmountLabel() {
		return netAmountLabel;
	}

	public void setNetAmountLabel(LanguageString netAmountLabel) {
		this.netAmountLabel = netAmountLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxAmountLabel;

	public LanguageString getTaxAmountLabel() {
		return taxAmountLabel;
	}

	public void setTaxAmountLabel(LanguageString taxAmountLabel) {
		this.taxAmountLabel = taxAmountLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paidAmountLabel;

	public LanguageString getPaidAmountLabel() {
		return paidAmountLabel;
	}

	public void setPaidAmountLabel(LanguageString paidAmountLabel) {
		this.paidAmountLabel = paidAmountLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString openAmountLabel;

	public LanguageString getOpenAmountLabel() {
		return openAmountLabel;
	}

	public void setOpenAmountLabel(LanguageString openAmountLabel) {
		this.openAmountLabel = openAmountLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lodgingLabel;

	public LanguageString getLodgingLabel() {
		return lodgingLabel;
	}

	public void setLodgingLabel(LanguageString lodgingLabel) {
		this.lodgingLabel = lodgingLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString breakfastLabel;

	public LanguageString getBreakfastLabel() {
		return breakfastLabel;
	}

	public void setBreakfastLabel(LanguageString breakfastLabel) {
		this.breakfastLabel = breakfastLabel;
	}


	/**
	 * Filled only through setAdd1PriceLabel or by unmarshalling, since both build methods leave it
	 * null. clone and toString handle it like the other texts.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString add1PriceLabel;

	public LanguageString getAdd1PriceLabel() {
		return add1PriceLabel;
	}

	public void setAdd1PriceLabel(LanguageString add1PriceLabel) {
		this.add1PriceLabel = add1PriceLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString add2PriceLabel;

	public LanguageString getAdd2PriceLabel() {
		return add2PriceLabel;
	}

	public void setAdd2PriceLabel(LanguageString add2PriceLabel) {
		this.add2PriceLabel = add2PriceLabel;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionDepositText;

	public LanguageString getPaymentConditionDepositText() {
		return paymentConditionDepositText;
	}

	public void setPaymentConditionDepositText(LanguageString paymentConditionDepositText) {
		this.paymentConditionDepositText = paymentConditionDepositText;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionBookingAmountText;

	public LanguageString getPaymentConditionBookingAmountText() {
		return paymentConditionBookingAmountText;
	}

	public void setPaymentConditionBookingAmountText(LanguageString paymentConditionBookingAmountText) {
		this.paymentConditionBookingAmountText = paymentConditionBookingAmountText;
	}


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentConditionSelfPayText;

	public LanguageString getPaymentConditionSelfPayText() {
		return paymentConditionSelfPayText;
	}

	/**
	 * Keeps the LanguageString reference as passed rather than a copy, so edits made later through
	 * the caller's reference also change this component's text.
	 */
	public void setPaymentConditionSelfPayText(LanguageString paymentConditionSelfPayText) {
		this.paymentConditionSelfPayText = paymentConditionSelfPayText;
	}

}
