/*
 * Wraps one InvoiceVO and exposes its values under names prefixed with "Other". Every getter reads
 * from the wrapped invoice at call time, so the wrapper holds no copies and shows later changes to
 * that invoice. The deprecated methods are further names for the same values; some call the
 * current getters of this class, others the invoice directly.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Decorator to get access to "other invoice" of the invoice-list.
 */
public class OtherInvoice {

	/**
	 * Held by reference; with a null invoice every getter except getInvoice() throws a
	 * NullPointerException.
	 */
	private InvoiceVO invoiceVO;


	public OtherInvoice(InvoiceVO invoiceVO) {
		this.invoiceVO = invoiceVO;
	}


	public InvoiceVO getInvoice() {
		return invoiceVO;
	}


	public String getOtherCurrency() {
		return invoiceVO.getCurrency();
	}


	public Date getOtherInvoiceDate() {
		return invoiceVO.getInvoiceDate();
	}


	public String getOtherNumberPrefix() {
		return invoiceVO.getNumberPrefix();
	}


	public Integer getOtherNumber() {
		return invoiceVO.getNumber();
	}


	/**
	 * Returns the same value as getOtherNumber().
	 */
	public Integer getOtherNo() {
		return invoiceVO.getNumber();
	}


	/**
	 * The invoice's own number string, unlike the Integer returned by getOtherNumber().
	 */
	public String getOtherInvoiceNumber() {
		return invoiceVO.getInvoiceNumber();
	}


	public CurrencyAmount getOtherAmountGross() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}


	public CurrencyAmount getOtherAmountNet() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}


	public CurrencyAmount getOtherAmountTax() {
		return invoiceVO.getAmountTaxAsCurrencyAmount();
	}


	public CurrencyAmount getOtherOpenAmount() {
		return invoiceVO.getOpenAmountAsCurrencyAmount();
	}


	public CurrencyAmount getOtherClearedAmount() {
		return invoiceVO.getClearedAmountAsCurrencyAmount();
	}


	public boolean isOtherCredit() {
		return invoiceVO.isCredit();
	}


	public boolean isOtherInvoice() {
		return invoiceVO.isInvoice();
	}


	public boolean isOtherOpenAmountZero() {
		return invoiceVO.isOpenAmountZero();
	}


	public boolean isOtherOpenAmountPositive() {
		return invoiceVO.isOpenAmountPositive();
	}


	public boolean isOtherOpenAmountNegative() {
		return invoiceVO.isOpenAmountNegative();
	}


	public boolean isOtherOverCleared() {
		return invoiceVO.isOverCleared();
	}


	public boolean isOtherAmountZero() {
		return invoiceVO.isAmountZero();
	}


	public int getOtherDaysInDelay() {
		return invoiceVO.getDaysInDelay();
	}
	

	/**
	 * The invoice carries three numbered pay-time slots, each with a date, a percent and an
	 * amount, all passed through unchanged.
	 */
	public Date getOtherPayTimeDate1() {
		return invoiceVO.getPayTimeDate1();
	}
	
	public Date getOtherPayTimeDate2() {
		return invoiceVO.getPayTimeDate2();
	}
	
	public Date getOtherPayTimeDate3() {
		return invoiceVO.getPayTimeDate3();
	}
	
	public Integer getOtherPayTimePercent1() {
		return invoiceVO.getPayTimePercent1();
	}
	
	public Integer getOtherPayTimePercent2() {
		return invoiceVO.getPayTimePercent2();
	}
	
	public Integer getOtherPayTimePercent3() {
		return invoiceVO.getPayTimePercent3();
	}
	
	public CurrencyAmount getOtherPayTimeAmount1() {
		return invoiceVO.getPayTimeAmount1();
	}
	
	public CurrencyAmount getOtherPayTimeAmount2() {
		return invoiceVO.getPayTimeAmount2();
	}
	
	public CurrencyAmount getOtherPayTimeAmount3() {
		return invoiceVO.getPayTimeAmount3();
	}
	

	/**
	 * The AsNumber variants return the bare BigDecimal amounts, without the currency.
	 */
	@Deprecated
	public BigDecimal getOtherAmountBruttoAsNumber() {
		return invoiceVO.getAmountGross();
	}


	@Deprecated
	public CurrencyAmount getOtherAmountBrutto() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}


	@Deprecated
	public BigDecimal getOtherAmountNettoAsNumber() {
		return invoiceVO.getAmountNet();
	}


	@Deprecated
	public CurrencyAmount getOtherAmountNetto() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}


	@Deprecated
	public BigDecimal getOtherAmountTaxAsNumber() {
		return invoiceVO.getAmountTax();
	}


	@Deprecated
	public BigDecimal getOtherAmountOpenAsNumber() {
		return invoiceVO.getOpenAmount();
	}


	/**
	 * The same invoice date as getOtherInvoiceDate().
	 */
	@Deprecated
	public Date getOtherDay() {
		return invoiceVO.getInvoiceDate();
	}


	@Deprecated
	public CurrencyAmount getOtherOpenAmountCur() {
		return invoiceVO.getOpenAmountAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherClearAmountCur() {
		return invoiceVO.getClearedAmountAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvNettoCur() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvTaxCur() {
		return invoiceVO.getAmountTaxAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvBruttoCur() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvOpenCur() {
		return invoiceVO.getOpenAmountAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvClearCur() {
		return invoiceVO.getClearedAmountAsCurrencyAmount();
	}


	/**
	 * Returns the net amount, not the gross one.
	 */
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmount() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountClear() {
		return invoiceVO.getClearedAmountAsCurrencyAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountBrutto() {
		return this.getOtherAmountGross();
	}


	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountNetto() {
		return this.getOtherAmountNet();
	}


	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountTax() {
		return this.getOtherAmountTax();
	}


	/**
	 * Returns the cleared amount, as getOtherClearedAmount() does.
	 */
	@Deprecated
	public CurrencyAmount getOtherCurrencAmountCleared() {
		return this.getOtherClearedAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountOpen() {
		return this.getOtherOpenAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherAmountCleared() {
		return this.getOtherClearedAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherAmountOpen() {
		return this.getOtherOpenAmount();
	}


	/**
	 * Reads InvoiceVO.isPaid(), which no current getter of this class exposes.
	 */
	@Deprecated
	public boolean isOtherPaid() {
		return invoiceVO.isPaid();
	}


	/**
	 * Reads the same flag as isOtherOverCleared().
	 */
	@Deprecated
	public boolean isOtherOverpaid() {
		return invoiceVO.isOverCleared();
	}


	@Deprecated
	public boolean isOtherZeroAmount() {
		return this.isOtherAmountZero();
	}

}
