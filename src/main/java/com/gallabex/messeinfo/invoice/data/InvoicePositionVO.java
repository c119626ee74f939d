/*
 * Holds one line of an invoice: the links to its invoice, refunded position and booking, a
 * localized description, the net, tax and gross unit amounts, the tax data, the accounting
 * numbers, an optional open amount, and a count and currency. validate() checks the fields against
 * the FIELD_/NULL_ALLOWED_ constants, collects every failure before throwing, and records success
 * in a flag that every setter clears, so checks rerun only after a change. The three total getters
 * multiply a unit amount by count on first use and cache the result. setAmountNet/Tax/Gross clear
 * their own cache and setCount clears all three. The debit and credit getters pick a side from the
 * sign of amountNet and report the total gross in the position's currency.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data for a position on an Invoice
 */
public class InvoicePositionVO extends AbstractVO<Long> {

	/**
	 * Reset to invalid by every setter, so validate() reruns its checks only after a change; it
	 * becomes true only when validate() finds no error.
	 */
	private static final long serialVersionUID = 3L;

	/**
	 * Each FIELD_ name below is passed with its NULL_ALLOWED_ flag to an InvalidValue check in
	 * validate(), so a failure is reported under that name.
	 */
	public final static String FIELD_INVOICE = "invoicePK";
	public final static boolean NULL_ALLOWED_INVOICE = false;

	public final static String FIELD_REFUNDED = "refunded";

	public final static String FIELD_REFUNDS_INVOICE_POSITION = "refundsInvoicePositionPK";
	public final static boolean NULL_ALLOWED_REFUNDS_INVOICE_POSITION = true;

	public final static String FIELD_DESCRIPTION = "description";
	public final static boolean NULL_ALLOWED_DESCRIPTION = false;

	public final static String FIELD_GROSS = "gross";

	public final static String FIELD_AMOUNT_NET = "amountNet";
	public final static boolean NULL_ALLOWED_AMOUNT_NET = false;

	public final static String FIELD_AMOUNT_TAX = "amountTax";
	public final static boolean NULL_ALLOWED_AMOUNT_TAX = false;

	public final static String FIELD_AMOUNT_GROSS = "amountGross";
	public final static boolean NULL_ALLOWED_AMOUNT_GROSS = false;

	public final static String FIELD_TAX_RATE = "taxRate";
	public final static boolean NULL_ALLOWED_TAX_RATE = false;

	public final static String TAX_RATE_OF_RECIPIENT_COUNTRY = "taxRateOfRecipientCountry";

	public final static String FIELD_VAT_CATEGORY = "vatCategory";
	public final static boolean NULL_ALLOWED_VAT_CATEGORY = false;

	public final static String FIELD_VAT_COUNTRY_CODE = "vatCountryCode";
	public final static boolean NULL_ALLOWED_VAT_COUNTRY_CODE = false;

	public final static String FIELD_POSITION = "position";
	/**
	 * Inclusive bounds passed to checkInteger in validate(); because NULL_ALLOWED_POSITION is
	 * true, a null position passes while 10000 fails.
	 */
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public final static boolean NULL_ALLOWED_POSITION = true;

	public final static String FIELD_COST_CENTER_1 = "costCenter1";
	public final static boolean NULL_ALLOWED_COST_CENTER_1 = true;

	public final static String FIELD_COST_CENTER_2 = "costCenter2";
	public final static boolean NULL_ALLOWED_COST_CENTER_2 = true;

	public final static String FIELD_IMPERSONAL_ACCOUNT_NO = "impersonalAccountNo";
	public final static boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO = true;

	public final static String FIELD_IMPERSONAL_ACCOUNT_NO_TAX = "impersonalAccountNoTax";
	public final static boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX = true;

	public final static String FIELD_BOOKING = "bookingPK";
	public final static boolean NULL_ALLOWED_BOOKING = true;

	public final static String FIELD_TYPE = "type";
	public final static boolean NULL_ALLOWED_TYPE = true;

	private boolean valid = false;

	protected Long id;
	protected Long invoicePK;
	protected boolean refunded;
	protected Long refundsInvoicePositionPK;
	protected I18NPattern description;

	/**
	 * amount is gross
	 */
	protected boolean gross;

	protected BigDecimal amountNet;
	protected BigDecimal amountTax;
	protected BigDecimal amountGross;

	protected BigDecimal taxRate;
	protected VatCategory vatCategory;
	protected boolean taxRateOfRecipientCountry;
	protected String vatCountryCode;


	protected Integer position;

	protected Integer costCenter1;
	protected Integer costCenter2;

	protected Integer impersonalAccountNo;
	protected Integer impersonalAccountNoTax;

	protected Long bookingPK;
	protected String bookingType;

	/**
	 * Not set by any constructor; a null here makes isBalanced() return null, while
	 * isOpenAmountZero() dereferences it without a check.
	 */
	protected BigDecimal amountOpen;

	/**
	 * Starts at 1, and the total getters skip the multiplication in that case, so a total then is
	 * the unit amount object itself.
	 */
	protected int count = 1;
	protected String currency;
	protected Integer orderNo;

	/**
	 * Not set by constructors; computed lazily from amountNet and count unless set explicitly.
	 */
	private BigDecimal amountTotalNet = null;

	/**
	 * Not set by constructors; computed lazily from amountTax and count unless set explicitly.
	 */
	private BigDecimal amountTotalTax = null;

	/**
	 * Not set by constructors; computed lazily from amountGross and count unless set explicitly.
	 */
	private BigDecimal amountTotalGross = null;

	public InvoicePositionVO() {
	}

	/**
	 * Fields are assigned directly, without the resetting setters; only description goes through
	 * its setter, which leaves valid false, so validate() always runs its checks on a new object.
	 * count stays 1, while currency, amountOpen, orderNo and the cached totals stay null.
	 */
	public InvoicePositionVO(
			Date newTime,
			String newUser,
			Long id,
			Long invoicePK,
			boolean refunded,
			Long refundsInvoicePositionPK,
			I18NPattern description,
			boolean gross,
			BigDecimal amountNet,
			BigDecimal amountTax,
			BigDecimal amountGross,
			BigDecimal taxRate,
			VatCategory vatCategory,
			boolean taxRateOfRecipientCountry,
			String vatCountryCode,
			Integer position,
			Integer costCenter1,
			Integer costCenter2,
			Integer impersonalAccountNo,
			Integer impersonalAccountNoTax,
			Long bookingPK,
			String bookingType) {
		super(newTime, null, newUser, null);

		this.id = id;
		this.invoicePK = invoicePK;
		this.refunded = refunded;
		this.refundsInvoicePositionPK = refundsInvoicePositionPK;
		this.setDescription(description);
		this.gross = gross;
		this.amountNet = amountNet;
		this.amountTax = amountTax;
		this.amountGross = amountGross;
		this.taxRate = taxRate;
		this.vatCategory = vatCategory;
		this.taxRateOfRecipientCountry = taxRateOfRecipientCountry;
		this.vatCountryCode = vatCountryCode;
		this.position = position;
		this.costCenter1 = costCenter1;
		this.costCenter2 = costCenter2;
		this.impersonalAccountNo = impersonalAccountNo;
		this.impersonalAccountNoTax = impersonalAccountNoTax;
		this.bookingPK = bookingPK;
		this.bookingType = bookingType;
	}

	@Override
	public Long getPrimaryKey() {
		return this.id;
    }

	@Override
	public InvoicePositionVO clone() {
		// The description is replaced by its own clone so that changes made through one object's
		// description do not reach the other's.
		final InvoicePositionVO clone = (InvoicePositionVO) super.clone();
		clone.description = clone.description != null ? clone.description.clone() : null;
		return clone;
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips all checks when the last run succeeded and no setter has run since.
		if (!this.isValid()) {
			// Each check below adds its failure to this one exception instead of throwing, so a
			// caller gets every invalid field at once.
			InvalidValuesException ive = new InvalidValuesException();
			InvalidValue.checkNull(ive, invoicePK, FIELD_INVOICE, NULL_ALLOWED_INVOICE);

			InvalidValue.checkNull(ive, refundsInvoicePositionPK, FIELD_REFUNDS_INVOICE_POSITION, NULL_ALLOWED_REFUNDS_INVOICE_POSITION);

			InvalidValue.checkI18NPattern(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);

			// The amounts are checked against the PriceVO limits with a scale argument of 2;
			// taxRate below uses the tax-rate limits and no scale argument.
			InvalidValue.checkBigDecimal(ive, amountNet, FIELD_AMOUNT_NET, NULL_ALLOWED_AMOUNT_NET, PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT, 2);

			InvalidValue.checkBigDecimal(ive, amountTax, FIELD_AMOUNT_TAX, NULL_ALLOWED_AMOUNT_TAX, PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT, 2);

			InvalidValue.checkBigDecimal(ive, amountGross, FIELD_AMOUNT_GROSS, NULL_ALLOWED_AMOUNT_GROSS,
					PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, 2);

			InvalidValue.checkBigDecimal(ive, taxRate, FIELD_TAX_RATE, NULL_ALLOWED_TAX_RATE, PriceVO.MAX_TAX_RATE,
					PriceVO.MIN_TAX_RATE);

			InvalidValue.checkNull(ive, vatCategory, FIELD_VAT_CATEGORY, NULL_ALLOWED_VAT_CATEGORY);

			InvalidValue.checkNull(ive, vatCountryCode, FIELD_VAT_COUNTRY_CODE, NULL_ALLOWED_VAT_COUNTRY_CODE);

			InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);

			InvalidValue.checkNull(ive, impersonalAccountNo, FIELD_IMPERSONAL_ACCOUNT_NO, NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO);

			InvalidValue
					.checkNull(ive, impersonalAccountNoTax, FIELD_IMPERSONAL_ACCOUNT_NO_TAX, NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX);

			/*
			 * impersonalAccountNoTax must be null if impersonalAccountNo is null
			 */
			if ((this.impersonalAccountNoTax != null) && (this.impersonalAccountNo == null)) {
				ive.add(new InvalidValue(InvoiceMessage.ImpAccNoSalestax_without_impAccNo));
			}

			InvalidValue.checkNull(ive, bookingPK, FIELD_BOOKING, NULL_ALLOWED_BOOKING);

			InvalidValue.checkNull(ive, bookingType, FIELD_TYPE, NULL_ALLOWED_TYPE);

			// Throws only if at least one check failed; valid becomes true only after a run with
			// no failures.
			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}

	public Long getID() {
		return id;
	}

	public Long getInvoicePK() {
		return invoicePK;
	}

	public boolean isRefunded() {
		return refunded;
	}

	public Long getRefundsInvoicePositionPK() {
		return refundsInvoicePositionPK;
	}

	public I18NPattern getDescription() {
		return description;
	}

	public boolean isGross() {
		return gross;
	}

	public BigDecimal getAmountGross() {
		return amountGross;
	}

	/**
	 * Unlike the net and tax variants, this one returns null when amountGross is null instead of
	 * building a CurrencyAmount from it.
	 */
	public CurrencyAmount getAmountGrossAsCurrencyAmount() {
		CurrencyAmount ca = null;
		if (this.amountGross != null) {
			ca = new CurrencyAmount(this.amountGross, this.getCurrency());
		}
		return ca;
	}

	public BigDecimal getAmountNet() {
		return amountNet;
	}

	public CurrencyAmount getAmountNetAsCurrencyAmount() {
		return new CurrencyAmount(this.getAmountNet(), this.getCurrency());
	}

	public BigDecimal getAmountTax() {
		return amountTax;
	}

	public CurrencyAmount getAmountTaxAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTax(), this.getCurrency());
	}

	/**
	 * Picks gross or net according to the position's own gross flag.
	 */
	public BigDecimal getAmount() {
		final BigDecimal amount = this.getAmount(gross);
		return amount;
	}

	/**
	 * The parameter hides the field, so the caller chooses the side here regardless of how the
	 * position was entered.
	 */
	public BigDecimal getAmount(boolean gross) {
		BigDecimal amount = null;
		if (gross) {
			amount = this.getAmountGross();
		} else {
			amount = this.getAmountNet();
		}
		return amount;
	}

	/**
	 * Computed once and cached. With amountNet 12.50 and count 3 it returns 37.50 until
	 * setAmountNet or setCount resets the cache. If amountNet is null, count 1 returns null (and
	 * recomputes next time), while any other count throws a NullPointerException on multiply.
	 */
	public BigDecimal getAmountTotalNet() {
		if (this.amountTotalNet == null) {
			this.amountTotalNet = this.getAmountNet();
			if (this.getCount() != 1) {
				this.amountTotalNet = this.amountTotalNet.multiply(BigDecimal.valueOf(count));
			}
		}
		return amountTotalNet;
	}

	public CurrencyAmount getAmountTotalNetAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalNet(), this.getCurrency());
	}

	/**
	 * An explicit total takes precedence over the computed product until setAmountNet or setCount
	 * clears it.
	 */
	void setAmountTotalNet(BigDecimal value) {
		this.valid = false;
		this.amountTotalNet = value;
	}

	/**
	 * Same lazy rule as getAmountTotalNet, applied to amountTax and count.
	 */
	public BigDecimal getAmountTotalTax() {
		if (this.amountTotalTax == null) {
			this.amountTotalTax = this.getAmountTax();
			if (this.getCount() != 1) {
				this.amountTotalTax = this.amountTotalTax.multiply(BigDecimal.valueOf(count));
			}
		}
		return amountTotalTax;
	}

	public CurrencyAmount getAmountTotalTaxAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalTax(), this.getCurrency());
	}


	/**
	 * As with setAmountTotalNet, this explicit value stays in place until setAmountTax or setCount
	 * clears it.
	 */
	void setAmountTotalTax(BigDecimal value) {
		this.valid = false;
		this.amountTotalTax = value;
	}

	/**
	 * Same lazy rule as getAmountTotalNet, applied to amountGross and count.
	 */
	public BigDecimal getAmountTotalGross() {
		if (this.amountTotalGross == null) {
			this.amountTotalGross = this.getAmountGross();
			if (this.getCount() != 1) {
				this.amountTotalGross = this.amountTotalGross.multiply(BigDecimal.valueOf(count));
			}
		}
		return amountTotalGross;
	}

	public CurrencyAmount getAmountTotalGrossAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalGross(), this.getCurrency());
	}

	/**
	 * As with setAmountTotalNet, this explicit value stays in place until setAmountGross or
	 * setCount clears it.
	 */
	void setAmountTotalGross(BigDecimal value) {
		this.valid = false;
		this.amountTotalGross = value;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public VatCategory getVatCategory() {
		return vatCategory;
	}

	public boolean isTaxRateOfRecipientCountry() {
		return taxRateOfRecipientCountry;
	}

	public String getVatCountryCode() {
		return vatCountryCode;
	}

	public BigDecimal getAmountOpen() {
		return amountOpen;
	}

	public CurrencyAmount getAmountOpenAsCurrencyAmount() {
		return new CurrencyAmount(getAmountOpen(), this.getCurrency());

	}

	/**
	 * Throws a NullPointerException when amountOpen is null; isBalanced() is the variant that
	 * returns null in that case.
	 */
	public boolean isOpenAmountZero() {
		if (this.amountOpen.signum() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Gibt null zurück, wenn es kein Debit ist.
	 */
	public CurrencyAmount getAmountDebit() {
		// The side is decided by the sign of the unit net amount, not the gross. A zero net passes
		// here and also in getAmountCredit, so such a position has both a debit and a credit. A
		// null amountNet throws.
		if (this.amountNet.signum() < 0) {
			return null;
		}
		return this.getAmountTotalGrossAsCurrencyAmount();
	}

	/*
	 * Gibt null zurück, wenn es kein Credit ist.
	 */
	public CurrencyAmount getAmountCredit() {
		// Example: net -10.00, gross -11.90 and count 2 give a null debit and a credit of 23.80,
		// the negated total gross.
		if (this.amountNet.signum() > 0) {
			return null;
		}
		CurrencyAmount currencyAmount =
				this.getAmountTotalGrossAsCurrencyAmount();
		currencyAmount = currencyAmount.negate();
		return currencyAmount;
	}

	/*
	 * null bedeutet, dass kein amountOpen gesetzt ist
	 */
	public Boolean isBalanced() {
		if (this.amountOpen != null) {
			// ausgeglichen, wenn amountOpen = 0
			if (this.amountOpen.signum() == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return null;
		}

	}

	public Integer getPosition() {
		return position;
	}

	public Integer getCostCenter1() {
		return costCenter1;
	}

	public Integer getCostCenter2() {
		return costCenter2;
	}

	public Integer getImpersonalAccountNo() {
		return impersonalAccountNo;
	}

	public Integer getImpersonalAccountNoTax() {
		return impersonalAccountNoTax;
	}

	public Long getBookingPK() {
		return bookingPK;
	}

	public String getBookingType() {
		return bookingType;
	}

	public int getCount() {
		return count;
	}

	public String getCurrency() {
		return currency;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setID(Long value) {
		this.valid = false;
		this.id = value;
	}

	public void setInvoicePK(Long value) {
		this.valid = false;
		this.invoicePK = value;
	}

	public void setRefunded(boolean refunded) {
		this.valid = false;
		this.refunded = refunded;
	}

	public void setRefundsInvoicePositionPK(Long refundsInvoicePositionPK) {
		this.valid = false;
		this.refundsInvoicePositionPK = refundsInvoicePositionPK;
	}

	public void setDescription(I18NPattern value) {
		this.valid = false;
		this.description = value;
	}

	public void setGross(boolean gross) {
		this.valid = false;
		this.gross = gross;
	}

	public void setAmountNet(BigDecimal amount) {
		this.valid = false;
		this.amountNet = amount;
		this.amountTotalNet = null;
	}

	public void setAmountTax(BigDecimal taxAmount) {
		this.valid = false;
		this.amountTax = taxAmount;
		this.amountTotalTax = null;
	}

	public void setAmountGross(BigDecimal amount) {
		this.valid = false;
		this.amountGross = amount;
		this.amountTotalGross = null;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.valid = false;
		this.taxRate = taxRate;
	}

	public void setVatCategory(VatCategory vatCategory) {
		this.valid = false;
		this.vatCategory = vatCategory;
	}

	public void setTaxRateOfRecipientCountry(boolean taxRateOfRecipientCountry) {
		this.valid = false;
		this.taxRateOfRecipientCountry = taxRateOfRecipientCountry;
	}

	public void setVatCountryCode(String vatCountryCode) {
		this.valid = false;
		this.vatCountryCode = vatCountryCode;
	}

	/**
	 * Changing the open amount does not touch the cached totals, which depend only on the unit
	 * amounts and count.
	 */
	public void setAmountOpen(BigDecimal value) {
		this.valid = false;
		this.amountOpen = value;
	}

	public void setPosition(Integer value) {
		this.valid = false;
		this.position = value;
	}

	public void setCostCenter1(Integer value) {
		this.valid = false;
		this.costCenter1 = value;
	}

	public void setCostCenter2(Integer value) {
		this.valid = false;
		this.costCenter2 = value;
	}

	public void setImpersonalAccountNo(Integer value) {
		this.valid = false;
		this.impersonalAccountNo = value;
	}

	public void setImpersonalAccountNoTax(Integer value) {
		this.valid = false;
		this.impersonalAccountNoTax = value;
	}

	public void setBookingPK(Long value) {
		this.valid = false;
		this.bookingPK = value;
	}

	public void setBookingType(String bookingType) {
		this.valid = false;
		this.bookingType = bookingType;
	}

	/**
	 * Clears the cached totals, which are products of the count.
	 */
	public void setCount(int count) {
		this.valid = false;
		this.count = count;
		this.amountTotalNet = null;
		this.amountTotalTax = null;
		this.amountTotalGross = null;
	}

	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}

	public void setOrderNo(Integer orderNo) {
		this.valid = false;
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		return "id: " + id + "\ninvoicePK: " + invoicePK + "\ndescription: " + description + "\namountGross: " + amountGross
				+ "\namountNet: " + amountNet + "\nAmountTax: " + amountTax + "\ntaxRate: " + taxRate + "\nopenAmount: " + amountOpen
				+ "\ncleared: " + isBalanced() + "\nbookingPK: " + bookingPK + "\nbookingType: " + bookingType
				+ "\ncount: " + count;
	}
}
