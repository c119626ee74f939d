/*
 * Holds one invoice price: an amount with currency, a percentage tax rate, a flag saying whether
 * the amount is gross or net, and booking attributes such as VAT category, account numbers, cost
 * centres and an invoice number range key. The amount and tax rate setters round to two decimal
 * places and precompute taxRate/100 and 1+taxRate/100. getAmountGross, getAmountNet and
 * getAmountTax use these to derive the other side of the price. validate() checks ranges and field
 * combinations and caches success in a flag that most setters clear. The with... methods call the
 * setters and return this same instance, so they change it rather than copy it.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.NumberHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class PriceVO implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Scale 2 matches what setAmount and setTaxRate produce, so a defaulted amount or rate prints
	 * as 0.00 like any set value.
	 */
	public static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);


	public static final int PRECISION_TAX_RATE = 2;


	public static final int PRECISION_AMOUNT = 2;

	public static final String FIELD_AMOUNT = "amount";
	/**
	 * MIN_AMOUNT and MAX_AMOUNT are symmetric around zero and are passed to
	 * InvalidValue.checkBigDecimal in validate() together with PRECISION_AMOUNT.
	 */
	public static final BigDecimal MIN_AMOUNT = new BigDecimal(-9999999999L);
	public static final BigDecimal MAX_AMOUNT = new BigDecimal(9999999999L);
	public static final boolean NULL_ALLOWED_AMOUNT = false;

	public static final String FIELD_CURRENCY = "currency";
	public static final boolean NULL_ALLOWED_CURRENCY = false;

	public static final String FIELD_TAX_RATE = "taxRate";
	public static final BigDecimal MIN_TAX_RATE = new BigDecimal(0);
	/**
	 * Tax rates are percentages, so this range allows 0 up to 99.99 percent.
	 */
	public static final BigDecimal MAX_TAX_RATE = new BigDecimal("99.99");
	public static final boolean NULL_ALLOWED_TAX_RATE = false;

	public static final String FIELD_GROSS = "gross";

	public static final String FIELD_VAT_CATEGORY = "vatCategory";
	public static final boolean NULL_ALLOWED_VAT_CATEGORY = true;

	public static final String TAX_RATE_OF_RECIPIENT_COUNTRY = "taxRateOfRecipientCountry";

	public static final String FIELD_VAT_COUNTRY_CODE = "vatCountryCode";
	public static final boolean NULL_ALLOWED_VAT_COUNTRY_CODE = true;

	public static final String FIELD_IMPERSONAL_ACCOUNT_NO = "impersonalAccountNo";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO = true;

	public static final String FIELD_IMPERSONAL_ACCOUNT_NO_TAX = "impersonalAccountNoTax";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX = true;

	public static final String FIELD_COST_CENTER_1 = "costCenter1";
	public static final boolean NULL_ALLOWED_COST_CENTER_1 = true;

	public static final String FIELD_COST_CENTER_2 = "costCenter2";
	public static final boolean NULL_ALLOWED_COST_CENTER_2 = true;

	public static final String FIELD_INVOICE_NO_RANGE = "invoiceNoRange";
	public static final boolean NULL_ALLOWED_INVOICE_NO_RANGE = true;


	/**
	 * Set to true only by validate(). setAmount, setTaxRate, setCurrency, setGross, setVatCategory
	 * and the account, cost-centre and range setters reset it, so validate() checks again.
	 */
	private boolean valid = false;

	protected BigDecimal amount;
	protected String currency;
	protected BigDecimal taxRate;
	// taxRate divided by 100 and 100+taxRate divided by 100
	protected BigDecimal taxRateDiv100;
	/**
	 * Both derived values are written only in setTaxRate, together with taxRate, so they stay in
	 * step with it; for a rate of 19.00 they hold 0.19 and 1.19.
	 */
	protected BigDecimal taxRateDiv100Add1;
	/**
	 * Defaults to gross, so PriceVO() and PriceVO(String) treat the amount as tax-inclusive.
	 */
	protected boolean gross = true;
	protected VatCategory vatCategory;
	protected boolean taxRateOfRecipientCountry;
	protected String vatCountryCode;
	protected Integer impersonalAccountNo;
	protected Integer impersonalAccountNoTax;
	protected Integer costCenter1;
	protected Integer costCenter2;
	/**
	 * validate() requires vatCategory whenever this key is set.
	 */
	protected Long invoiceNoRangePK;


	/**
	 * Amount and tax rate start at 0.00 through the setters, while currency stays null, and
	 * validate() checks currency with NULL_ALLOWED_CURRENCY false.
	 */
	public PriceVO() {
		setAmount( ZERO );
		setTaxRate( ZERO );
	}

	public PriceVO(BigDecimal amount, String currency, BigDecimal taxRate, boolean gross, VatCategory vatCategory, boolean taxRateOfRecipientCountry,
			String vatCountryCode, Integer impersonalAccountNo, Integer impersonalAccountNoTax, Integer costCenter1, Integer costCenter2, Long invoiceNoRangePK) {
		// Amount and tax rate go through their setters so they are rounded and the tax factors are
		// computed; a null amount or rate becomes 0.00. The other fields are stored as given.
		setAmount( amount );
		this.currency = currency;
		setTaxRate( taxRate );
		this.gross = gross;
		this.vatCategory = vatCategory;
		this.taxRateOfRecipientCountry = taxRateOfRecipientCountry;
		this.vatCountryCode = vatCountryCode;
		this.impersonalAccountNo = impersonalAccountNo;
		this.impersonalAccountNoTax = impersonalAccountNoTax;
		this.costCenter1 = costCenter1;
		this.costCenter2 = costCenter2;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}

	public PriceVO(BigDecimal amount, String currency, BigDecimal taxRate, boolean gross) {
		this(amount, currency, taxRate, gross, null, false, null, null, null, null, null, null);
	}

	public PriceVO(String currency) {
		// The null tax rate becomes 0.00 in setTaxRate, with factor 1, so net and gross are equal.
		this(ZERO, currency, null, true, null, false, null, null, null, null, null, null);
	}

	public PriceVO(InvoicePositionCVO invoicePositionCVO) {
		this(
			invoicePositionCVO.getVO().getAmount(),
			invoicePositionCVO.getCurrency(),
			invoicePositionCVO.getTaxRate(),
			invoicePositionCVO.isGross(),
			invoicePositionCVO.getVatCategory(),
			invoicePositionCVO.isTaxRateOfRecipientCountry(),
			invoicePositionCVO.getVatCountryCode(),
			invoicePositionCVO.getImpersonalAccountNo(),
			invoicePositionCVO.getImpersonalAccountNoTax(),
			invoicePositionCVO.getCostCenter1(),
			invoicePositionCVO.getCostCenter2(),
			invoicePositionCVO.getInvoiceNoRangePK()
		);
	}

	/**
	 * Resets the amount, the tax rate and the booking fields but keeps currency, gross and
	 * taxRateOfRecipientCountry. It returns this so it can be chained.
	 */
	public PriceVO init() {
		setAmount( ZERO );
		setTaxRate( ZERO );
		vatCategory = null;
		vatCountryCode = null;
		impersonalAccountNo = null;
		impersonalAccountNoTax = null;
		costCenter1 = null;
		costCenter2 = null;
		invoiceNoRangePK = null;

		return this;
	}


	public boolean isValid() {
		return valid;
	}


	/**
	 * Checks the values of this object for validity. Just throws an InvalidValuesException if an
	 * object has invalid values.
	 */
	public void validate() throws InvalidValuesException {

		// A cached success skips every check until a setter clears the flag.
		if( isValid() ) {

			return;
		}

		// All failures are collected into one exception, so a caller sees every problem at once;
		// it is thrown only if at least one was added.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkBigDecimal(ive, amount, FIELD_AMOUNT, NULL_ALLOWED_AMOUNT, MAX_AMOUNT, MIN_AMOUNT,
				PRECISION_AMOUNT);
		InvalidValue.checkNull(ive, currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY);
		InvalidValue.checkBigDecimal(ive, getTaxRate(), FIELD_TAX_RATE, NULL_ALLOWED_TAX_RATE, MAX_TAX_RATE,
				MIN_TAX_RATE, PRECISION_TAX_RATE);
		InvalidValue.checkNull(ive, vatCountryCode, FIELD_VAT_COUNTRY_CODE, NULL_ALLOWED_VAT_COUNTRY_CODE);
		InvalidValue.checkNull(ive, impersonalAccountNo, FIELD_IMPERSONAL_ACCOUNT_NO, NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO);
		InvalidValue.checkNull(ive, impersonalAccountNoTax, FIELD_IMPERSONAL_ACCOUNT_NO_TAX, NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX);
		// A tax account number is only accepted together with the main account number.
		if( impersonalAccountNoTax != null && impersonalAccountNo == null ) {
			ive.add( new InvalidValue( InvoiceMessage.ImpAccNoSalestax_without_impAccNo) );
		}
		InvalidValue.checkNull(ive, costCenter1, FIELD_COST_CENTER_1, NULL_ALLOWED_COST_CENTER_1);
		InvalidValue.checkNull(ive, costCenter2, FIELD_COST_CENTER_2, NULL_ALLOWED_COST_CENTER_2);
		// An invoice number range may only be set when a VAT category is present.
		if( invoiceNoRangePK != null && vatCategory == null ) {
			ive.add( new InvalidValue( InvoiceMessage.VatCategoryMandatoryIfInvoiceNoRangeIsNotNull) );
		}


		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}


	// ********************************************************************************************
	// *** Clone
	// ********************************************************************************************

	@Override
	public PriceVO clone() {
		// super.clone makes a shallow copy, so all fields, the valid flag among them, are shared
		// by reference or copied by value.
		try {
			return (PriceVO) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Cannot happen since PriceVO implements Cloneable
		}
		// Reached only if super.clone throws, which the Cloneable declaration rules out.
		return null;
	}


	// **********************************************************************************************
	// *** EQUALS
	// **********************************************************************************************

	@Override
	public boolean equals(Object other) {
		// Compares the same fields that hashCode hashes; taxRateOfRecipientCountry, the derived
		// tax factors and the valid flag are left out.
		if (this == other) {
			return true;
		}
		if (!(other instanceof PriceVO) ) {
			return false;
		}

		// *** Instance ***

		PriceVO that = (PriceVO) other;

		// *** Compare all properties ***
		if (
		   	   EqualsHelper.isEqual(this.amount, that.amount)
			&& EqualsHelper.isEqual(this.currency, that.currency)
			&& EqualsHelper.isEqual(this.taxRate, that.taxRate)
			&& EqualsHelper.isEqual(this.gross, that.gross)
			&& EqualsHelper.isEqual(this.vatCategory, that.vatCategory)
			&& EqualsHelper.isEqual(this.vatCountryCode, that.vatCountryCode)
			&& EqualsHelper.isEqual(this.impersonalAccountNo, that.impersonalAccountNo)
			&& EqualsHelper.isEqual(this.impersonalAccountNoTax, that.impersonalAccountNoTax)
			&& EqualsHelper.isEqual(this.costCenter1, that.costCenter1)
			&& EqualsHelper.isEqual(this.costCenter2, that.costCenter2)
			&& EqualsHelper.isEqual(this.invoiceNoRangePK, that.invoiceNoRangePK)
			) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The setters fix amount and taxRate to scale 2, so for example 19 and 19.00 are stored
		// alike and hash alike.
		return Objects.hash(amount, currency, taxRate, gross, vatCategory, vatCountryCode, impersonalAccountNo,
				impersonalAccountNoTax, costCenter1, costCenter2, invoiceNoRangePK);
	}


	/**
	 * Changes this object in place and returns it. Because MIN_AMOUNT equals -MAX_AMOUNT, flipping
	 * the sign keeps an amount inside the validated range.
	 */
	public PriceVO negate() {
		this.amount = this.amount.negate();
		return this;
	}


	/**
	 * Gets amount.
	 *
	 * @return amount
	 */
	public BigDecimal getAmount() {
		return this.amount;
	}

	/**
	 * Sets amount.
	 *
	 * @param amount
	 * 		new amount to set
	 */
	public void setAmount(BigDecimal amount) {
		this.valid = false;
		// Null is stored as 0.00, so the amount never becomes null through this setter.
		if (amount == null) {
			this.amount = ZERO;
		} else {
			// HALF_UP rounds ties away from zero, so 10.005 becomes 10.01 and -10.005 becomes
			// -10.01.
			this.amount = amount.setScale( PRECISION_AMOUNT, RoundingMode.HALF_UP );
		}
	}

	public void setAmount(int amount) {
		setAmount( BigDecimal.valueOf(amount) );
	}

	/**
	 * Sets amount and gross together; both setters clear the valid flag.
	 */
	public void setAmount(BigDecimal amount, boolean gross) {
		setAmount(amount);
		setGross(gross);
	}

	public void setAmount(int amount, boolean gross) {
		setAmount(amount);
		setGross(gross);
	}


	/**
	 * Gets currency.
	 *
	 * @return currency
	 */
	public String getCurrency() {
		return this.currency;
	}

	/**
	 * Sets currency.
	 *
	 * @param currency
	 * 		new currency to set
	 */
	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}


	/**
	 * Get tax rate.
	 *
	 * @return tax rate in percent; range from MIN_TAX_RATE to MAX_TAX_RATE
	 */
	public BigDecimal getTaxRate() {
		return this.taxRate;
	}

	/**
	 * Get taxRate divided by 100
	 */
	public BigDecimal getTaxRateDiv100() {
		return this.taxRateDiv100;
	}

	/**
	 * get 1 plus (taxRate divided by 100)
	 */
	public BigDecimal getTaxRateDiv100Add1() {
		return this.taxRateDiv100Add1;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.valid = false;
		// With no rate, the factor is exactly 1, so gross and net come out equal and the tax is
		// zero.
		if (taxRate == null) {
			this.taxRate = ZERO;
			this.taxRateDiv100 = ZERO;
			this.taxRateDiv100Add1 = BigDecimal.ONE;
		}
		else {
			// For 7.5 this stores 7.50, then 0.075 and 1.075 as the two factors.
			this.taxRate = taxRate.setScale(PRECISION_TAX_RATE, RoundingMode.HALF_UP);
			this.taxRateDiv100 = this.taxRate.divide(NumberHelper.BD_100);
			this.taxRateDiv100Add1 = taxRateDiv100.add(BigDecimal.ONE);
		}
	}

	public void setTaxRate(int taxRate) {
		setTaxRate( BigDecimal.valueOf(taxRate) );
	}


	/**
	 * @return true if amount is gross, false if amount is net
	 */
	public boolean isGross() {
		return this.gross;
	}

	/**
	 * @return true if amount is gross, false if amount is net
	 */
	@Deprecated
	public boolean isBrutto() {
		return isGross();
	}


	/**
	 * @return true if amount is net, false if amount is gross
	 */
	public boolean isNet() {
		return !this.gross;
	}

	/**
	 * @return true if amount is net, false if amount is gross
	 */
	@Deprecated
	public boolean isNetto() {
		return isNet();
	}


	public void setGross(boolean gross) {
		this.valid = false;
		this.gross = gross;
	}


	/**
	 * @return VatCategory for this price
	 */
	public VatCategory getVatCategory() {
		return vatCategory;
	}

	public void setVatCategory(VatCategory vatCategory) {
		this.valid = false;
		this.vatCategory = vatCategory;
	}


	public boolean isTaxRateOfRecipientCountry() {
		return taxRateOfRecipientCountry;
	}

	/**
	 * Sind Nettobetrag/Steuersatz dem Steuersatz des Landes zugeordnet?
	 * true:  Nettobetrag/Steuersatz ist dem Steuersatz des Landes zugeordnet.
	 * false: Nettobetrag/Steuersatz ist einem fixen Steuersatz zugeordnet.
	 */
	public void setTaxRateOfRecipientCountry(boolean taxRateOfRecipientCountry) {
		// Does not clear the valid flag, and validate() does not check this value.
		this.taxRateOfRecipientCountry = taxRateOfRecipientCountry;
	}


	public String getVatCountryCode() {
		return vatCountryCode;
	}

	public void setVatCountryCode(String vatCountryCode) {
		// Does not clear the valid flag; validate() allows null here.
		this.vatCountryCode = vatCountryCode;
	}


	/**
	 * Nummer aus impersonalAccount
	 */
	public Integer getImpersonalAccountNo() {
		return impersonalAccountNo;
	}

	public void setImpersonalAccountNo(Integer impersonalAccountNo) {
		this.valid = false;
		this.impersonalAccountNo = impersonalAccountNo;
	}


	/**
	 * Nummer aus impersonalAccount für die Steuern.
	 * Also die Nr. des Kontos, auf das die Umsatzsteuer gehört.
	 */
	public Integer getImpersonalAccountNoTax() {
		return this.impersonalAccountNoTax;
	}
	public void setImpersonalAccountNoTax(Integer value) {
		this.valid = false;
		this.impersonalAccountNoTax = value;
	}


	/**
	 * costCenter1 for this price
	 */
	public Integer getCostCenter1() {
		return this.costCenter1;
	}
	public void setCostCenter1(Integer value) {
		this.valid = false;
		this.costCenter1 = value;
	}


	/**
	 * costCenter2 for this price
	 */
	public Integer getCostCenter2() {
		return this.costCenter2;
	}
	public void setCostCenter2(Integer value) {
		this.valid = false;
		this.costCenter2 = value;
	}


	/**
	 * invoiceNoRange for this price
	 */
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}
	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.valid = false;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	/**
	 * The amount and tax rate go through the setters, so the tax factors are derived again.
	 * vatCategory, vatCountryCode and taxRateOfRecipientCountry of this object are not copied and
	 * stay as they were.
	 */
	public void setPriceVO(PriceVO priceVO) {
		valid = false;
		setAmount( priceVO.amount );
		this.currency = priceVO.currency;
		setTaxRate( priceVO.taxRate );
		this.gross = priceVO.gross;
		this.impersonalAccountNo = priceVO.impersonalAccountNo;
		this.impersonalAccountNoTax = priceVO.impersonalAccountNoTax;
		this.costCenter1 = priceVO.costCenter1;
		this.costCenter2 = priceVO.costCenter2;
		this.invoiceNoRangePK = priceVO.invoiceNoRangePK;
	}


	/**
	 * Each with... method delegates to the matching setter and returns this, for chaining on one
	 * instance.
	 */
	public PriceVO withCurrency(String currency) {
		this.setCurrency( currency );
		return this;
	}

	public PriceVO withAmount(BigDecimal amount) {
		this.setAmount( amount );
		return this;
	}

	public PriceVO withAmount(int amount) {
		this.setAmount( amount );
		return this;
	}

	public PriceVO withAmountGross(BigDecimal amount) {
		this.setAmount( amount );
		this.setGross( true );
		return this;
	}

	public PriceVO withAmountGross(int amount) {
		this.setAmount( amount );
		this.setGross( true );
		return this;
	}

	public PriceVO withAmountNet(BigDecimal amount) {
		this.setAmount( amount );
		this.setGross( false );
		return this;
	}

	public PriceVO withAmountNet(int amount) {
		this.setAmount( amount );
		this.setGross( false );
		return this;
	}

	public PriceVO withGross(boolean gross) {
		this.setGross( gross );
		return this;
	}

	public PriceVO withTaxRate(BigDecimal taxRate) {
		this.setTaxRate( taxRate );
		return this;
	}

	public PriceVO withTaxRate(int taxRate) {
		this.setTaxRate( taxRate );
		return this;
	}

	public PriceVO withVatCategory(VatCategory vatCategory) {
		this.setVatCategory(vatCategory);
		return this;
	}

	public PriceVO withVat(BigDecimal taxRate, VatCategory vatCategory) {
		this.setTaxRate( taxRate );
		this.setVatCategory(vatCategory);
		return this;
	}

	public PriceVO withVat(int taxRate, VatCategory vatCategory) {
		this.setTaxRate( taxRate );
		this.setVatCategory(vatCategory);
		return this;
	}

	public PriceVO withTaxRateOfRecipientCountry(boolean taxRateOfRecipientCountry) {
		this.setTaxRateOfRecipientCountry( taxRateOfRecipientCountry );
		return this;
	}

	public PriceVO withVatCountryCode(String vatCountryCode) {
		this.setVatCountryCode( vatCountryCode );
		return this;
	}

	public PriceVO withInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.setInvoiceNoRangePK( invoiceNoRangePK );
		return this;
	}

	/**
	 * @return Amount gross with the precision of PRECISION_AMOUNT
	 */
	public BigDecimal getAmountGross() {
		// A gross amount is returned as it is. A net amount is multiplied by 1+rate/100 and
		// rounded: net 100.00 at 19.00 gives 119.00.
		BigDecimal amountBrutto = null;
		if (amount != null) {
			amountBrutto = amount;
			if (!gross && taxRateDiv100Add1 != null) {
				amountBrutto = amountBrutto.multiply(taxRateDiv100Add1);
				amountBrutto = amountBrutto.setScale(PRECISION_AMOUNT, RoundingMode.HALF_UP);
			}
		}
		return amountBrutto;
	}

	/**
	 * @return Amount gross with the precision of PRECISION_AMOUNT
	 */
	@Deprecated
	public BigDecimal getAmountBrutto() {
		return getAmountGross();
	}

	/**
	 * @return Amount net with the precision of PRECISION_AMOUNT
	 */
	public BigDecimal getAmountNet() {
		BigDecimal amountNetto = null;
		if (amount != null) {
			amountNetto = amount;
			if (gross && taxRateDiv100Add1 != null) {
				// A gross amount is divided by 1+rate/100 and rounded HALF_UP to two places: 10.00
				// gross at 19.00 gives 8.40, because 10/1.19 is about 8.403.
				amountNetto = amountNetto.divide(taxRateDiv100Add1, PRECISION_AMOUNT, RoundingMode.HALF_UP);
			}
		}
		return amountNetto;
	}

	/**
	 * @return Amount net with the precision of PRECISION_AMOUNT
	 */
	@Deprecated
	public BigDecimal getAmountNetto() {
		return getAmountNet();
	}

	public BigDecimal getAmountTax() {
		BigDecimal amountTax = null;
		if (amount != null) {
			// A zero rate returns 0.00 directly. For a gross amount the tax is amount minus the
			// rounded net amount, so net plus tax always adds back to the gross exactly: 10.00 -
			// 8.40 = 1.60. For a net amount it is amount times rate/100, rounded: 8.40 * 0.19 =
			// 1.596, which becomes 1.60.
			if (taxRate.signum() == 0) {
				amountTax = PriceVO.ZERO;
			} else {
				if (gross) {
					amountTax = amount.subtract(getAmountNet());
				} else {
					amountTax = amount.multiply(taxRateDiv100);
					amountTax = amountTax.setScale(PRECISION_AMOUNT, RoundingMode.HALF_UP);
				}
			}
		}
		return amountTax;
	}

	/**
	 * Each CurrencyAmount getter pairs the matching derived amount with this price's currency.
	 */
	public CurrencyAmount getCurrencyAmountNet() {
		return new CurrencyAmount(getAmountNet(), currency);
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax() {
		return new CurrencyAmount(getAmountTax(), currency);
	}

	public CurrencyAmount getCurrencyAmountGross() {
		return new CurrencyAmount(getAmountGross(), currency);
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
		return getCurrencyAmountGross();
	}

	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount(amount, currency);
	}


	public boolean isZero() {
		// signum ignores scale, so 0, 0.00 and -0.00 all count as zero.
		if( this.amount.signum() == 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the same fields as equals but leaves out the amount, so it is true for prices that
	 * differ only in amount; a null argument throws NullPointerException.
	 */
	public boolean isCompatible(PriceVO other) {
		Objects.requireNonNull(other);

		// *** Compare all properties ***
		if (
		   	   EqualsHelper.isEqual(this.currency, other.currency)
			&& EqualsHelper.isEqual(this.taxRate, other.taxRate)
			&& EqualsHelper.isEqual(this.gross, other.gross)
			&& EqualsHelper.isEqual(this.vatCategory, other.vatCategory)
			&& EqualsHelper.isEqual(this.vatCountryCode, other.vatCountryCode)
			&& EqualsHelper.isEqual(this.impersonalAccountNo, other.impersonalAccountNo)
			&& EqualsHelper.isEqual(this.impersonalAccountNoTax, other.impersonalAccountNoTax)
			&& EqualsHelper.isEqual(this.costCenter1, other.costCenter1)
			&& EqualsHelper.isEqual(this.costCenter2, other.costCenter2)
			&& EqualsHelper.isEqual(this.invoiceNoRangePK, other.invoiceNoRangePK)
			) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Gives for example "119.00 EUR (incl. 19.00 % VAT)" for a gross price, or "excl." for a
		// net one.
		StringBuilder sb = new StringBuilder();
		sb.append( getAmount() ).append( " " ).append( this.currency );
		if (this.gross) {
			sb.append(" (incl. ");
		} else {
			sb.append(" (excl. ");
		}
		sb.append( getTaxRate() ).append(" % VAT)");

		return sb.toString();
	}

}
