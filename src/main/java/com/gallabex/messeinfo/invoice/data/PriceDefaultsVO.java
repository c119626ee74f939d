package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.util.EqualsHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * <p>PriceDefaultsVO class.</p>
 * The same as {@link PriceVO} but without an amount value.
 */
public class PriceDefaultsVO implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts true, so an object from the no-argument constructor counts as valid without any
     * check. Every setter clears it, and the argument constructors clear it through setTaxRate.
     */
    private boolean valid = true;

    /**
     * Currency code
     */
    private String currency;

    /**
     * Tax rate (e.g. 0,19).
     */
    private BigDecimal taxRate = BigDecimal.ZERO;

    /**
     * Indicates if the amount is before or after tax. true: the amount is after
     * taxes (Endbetrag). false: the amount is before taxes (Nettobetrag). Zero
     * tax is 'gross' by default.
     */
    private boolean gross = true;

    private VatCategory vatCategory;

    private Integer impersonalAccountNo;

    private Integer impersonalAccountNoTax;

    private Integer costCenter1;

    private Integer costCenter2;

    /**
     * It can have values so the priceVO has it as well.
     */
    private Long invoiceNoRangePK;


    /**
     * <p>Constructor for PriceDefaultsVO.</p>
     * @param currency a {@link String} object
     * @param taxRate a {@link BigDecimal} object
     * @param gross a boolean
     * @param vatCategory a {@link VatCategory} object
     * @param impersonalAccountNo a {@link Integer} object
     * @param impersonalAccountNoTax a {@link Integer} object
     * @param costCenter1 a {@link Integer} object
     * @param costCenter2 a {@link Integer} object
     * @param invoiceNoRangePK a {@link Long} object
     */
    public PriceDefaultsVO(final String currency, final BigDecimal taxRate, final boolean gross,
            final VatCategory vatCategory, final Integer impersonalAccountNo, final Integer impersonalAccountNoTax,
            final Integer costCenter1, final Integer costCenter2,
            final Long invoiceNoRangePK) {
        this.currency = currency;
        // Goes through the setter so a null tax rate becomes zero. This also marks the new object
        // as not yet validated.
        this.setTaxRate(taxRate);
        this.gross = gross;
        this.vatCategory = vatCategory;
        this.impersonalAccountNo = impersonalAccountNo;
        this.impersonalAccountNoTax = impersonalAccountNoTax;
        this.costCenter1 = costCenter1;
        this.costCenter2 = costCenter2;
        this.invoiceNoRangePK = invoiceNoRangePK;
    }

    /**
     * <p>Constructor for PriceDefaultsVO.</p>
     * @param currency a {@link String} object
     * @param taxRate a {@link BigDecimal} object
     * @param gross a boolean
     */
    public PriceDefaultsVO(final String currency, final BigDecimal taxRate, final boolean gross) {
        // Everything beyond currency, tax rate and gross stays null.
        this(currency, taxRate, gross, null, null, null,
                null, null, null);
    }

    /**
     * <p>Constructor for PriceDefaultsVO.</p>
     */
    public PriceDefaultsVO() {
    }

    /**
     * This is used to know whether it does not have to validate because the
     * object has not been changed.
     *
     * @return true if valid and false if not.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Throws only when at least one invalid value was collected; an object already marked valid
     * returns without checking anything.
     */
    public void validate() throws InvalidValuesException {
        InvalidValuesException ive = new InvalidValuesException();
        this.validate(ive);
        if (ive.count() > 0) {
            throw ive;
        }
    }

    /**
     * Checks are skipped while the valid flag is set, so only objects changed through a setter or
     * the argument constructors are checked again. The flag is restored only when ive holds no
     * entries at all, including entries the caller added before this call. In that case this
     * object stays unvalidated even if its own values pass.
     */
    public void validate(InvalidValuesException ive) {
        if (this.isValid()) {
            return;
        }

        InvalidValue.checkBigDecimal(ive, taxRate, "taxRate", true, PriceVO.MAX_TAX_RATE, PriceVO.MIN_TAX_RATE, 2);

        // A sales tax account number without the main account number is rejected. The reverse
        // case, a main account without a tax account, is accepted.
        if (impersonalAccountNoTax != null && impersonalAccountNo == null) {
            ive.add(new InvalidValue(InvoiceMessage.ImpAccNoSalestax_without_impAccNo));
        }
        // Only a run that adds nothing to ive marks the object valid again.
        if (ive.count() == 0) {
            valid = true;
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>cloning</p>
     */
    @Override
    public PriceDefaultsVO clone() {
        // The copy is shallow: both objects share the same tax rate and category instances. The
        // valid flag is copied along with the values.
        try {
            return (PriceDefaultsVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur, because the class implements Cloneable.
            return null;
        }
    }

    /**
     * <p>Getter for the field <code>currency</code>.</p>
     *
     * @return a {@link String} object
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * <p>Getter for the field <code>taxRate</code>.</p>
     *
     * @return a {@link BigDecimal} object
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    /**
     * <p>isGross.</p>
     *
     * @return a boolean
     */
    public boolean isGross() {
        return gross;
    }

    /**
     * <p>Getter for the field <code>vatCategory</code>.</p>
     *
     * @return a {@link VatCategory} object
     */
    public VatCategory getVatCategory() {
        return vatCategory;
    }

    /**
     * <p>Getter for the field <code>impersonalAccountNo</code>.</p>
     *
     * @return a {@link Integer} object
     */
    public Integer getImpersonalAccountNo() {
        return impersonalAccountNo;
    }

    /**
     * <p>Getter for the field <code>impersonalAccountNoTax</code>.</p>
     *
     * @return a {@link Integer} object
     */
    public Integer getImpersonalAccountNoTax() {
        return impersonalAccountNoTax;
    }

    /**
     * <p>Getter for the field <code>costCenter1</code>.</p>
     *
     * @return a {@link Integer} object
     */
    public Integer getCostCenter1() {
        return costCenter1;
    }

    /**
     * <p>Getter for the field <code>costCenter2</code>.</p>
     *
     * @return a {@link Integer} object
     */
    public Integer getCostCenter2() {
        return costCenter2;
    }

    /**
     * <p>Getter for the field <code>invoiceNoRangePK</code>.</p>
     *
     * @return a {@link Long} object
     */
    public Long getInvoiceNoRangePK() {
        return invoiceNoRangePK;
    }

    /**
     * <p>Setter for the field <code>currency</code>.</p>
     *
     * @param currency a {@link String} object
     */
    public void setCurrency(String currency) {
        this.valid = false;
        this.currency = currency;
    }

    /**
     * <p>Setter for the field <code>taxRate</code>.</p>
     *
     * @param taxRate a {@link BigDecimal} object
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.valid = false;
        // A null tax rate is stored as zero, so getTaxRate never returns null.
        if(taxRate == null) {
            this.taxRate = BigDecimal.ZERO;
        } else {
            this.taxRate = taxRate;
        }
    }

    /**
     * <p>Setter for the field <code>gross</code>.</p>
     *
     * @param gross a boolean
     */
    public void setGross(boolean gross) {
        this.valid = false;
        this.gross = gross;
    }

    /**
     * <p>Setter for the field <code>vatCategory</code>.</p>
     *
     * @param vatCategory a {@link VatCategory} object
     */
    public void setVatCategory(VatCategory vatCategory) {
        this.valid = false;
        this.vatCategory = vatCategory;
    }

    /**
     * <p>Setter for the field <code>impersonalAccountNo</code>.</p>
     *
     * @param impersonalAccountNo a {@link Integer} object
     */
    public void setImpersonalAccountNo(Integer impersonalAccountNo) {
        this.valid = false;
        this.impersonalAccountNo = impersonalAccountNo;
    }

    /**
     * <p>Setter for the field <code>impersonalAccountNoTax</code>.</p>
     *
     * @param value a {@link Integer} object
     */
    public void setImpersonalAccountNoTax(Integer value) {
        this.valid = false;
        this.impersonalAccountNoTax = value;
    }

    /**
     * <p>Setter for the field <code>costCenter1</code>.</p>
     *
     * @param value a {@link Integer} object
     */
    public void setCostCenter1(Integer value) {
        this.valid = false;
        this.costCenter1 = value;
    }

    /**
     * <p>Setter for the field <code>costCenter2</code>.</p>
     *
     * @param value a {@link Integer} object
     */
    public void setCostCenter2(Integer value) {
        this.valid = false;
        this.costCenter2 = value;
    }

    /**
     * <p>Setter for the field <code>invoiceNoRangePK</code>.</p>
     *
     * @param invoiceNoRangePK a {@link Long} object
     */
    public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
        this.valid = false;
        this.invoiceNoRangePK = invoiceNoRangePK;
    }

    /**
     * <p>createPriceVO.</p>
     * @return a {@link PriceVO} object
     */
    public PriceVO createPriceVO() {
        // Builds a new PriceVO from these defaults. No amount is set here, matching the class's
        // role as a price without an amount.
        return new PriceVO(null, currency, taxRate, gross, vatCategory, false, null,
                impersonalAccountNo, impersonalAccountNoTax, costCenter1, costCenter2, invoiceNoRangePK);
    }

    /**
     * <p>copyTo.</p>
     *
     * @param priceVO a {@link PriceVO} object
     */
    public void copyTo(PriceVO priceVO) {
        // Each value is written through the PriceVO setters rather than its fields, so any
        // handling those setters do applies. Fields of priceVO that have no counterpart here are
        // left unchanged.
        priceVO.setCurrency(this.currency);
        priceVO.setTaxRate(this.taxRate);
        priceVO.setGross(this.gross);
        priceVO.setVatCategory(this.vatCategory);
        priceVO.setImpersonalAccountNo(this.impersonalAccountNo);
        priceVO.setImpersonalAccountNoTax(this.impersonalAccountNoTax);
        priceVO.setCostCenter1(this.costCenter1);
        priceVO.setCostCenter2(this.costCenter2);
        priceVO.setInvoiceNoRangePK(this.invoiceNoRangePK);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Lists only currency, tax rate, gross and number range. The category, accounts and cost
        // centers are left out.
        builder.append("PriceDefaultsVO [currency=").append(currency);
        builder.append(", taxRate=").append(taxRate);
        builder.append(", gross=").append(gross);
        builder.append(", invoiceNoRangePK=").append(invoiceNoRangePK);
        builder.append("]");
        return builder.toString();
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // The valid flag is not part of equality or the hash. An unvalidated object therefore
        // equals a validated one with the same values.
        return Objects.hash(currency, taxRate, gross, vatCategory, impersonalAccountNo, impersonalAccountNoTax,
                costCenter1, costCenter2, invoiceNoRangePK);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceDefaultsVO)) {
            return false;
        }
        PriceDefaultsVO other = (PriceDefaultsVO) obj;
        // The tax rate goes through EqualsHelper instead of Objects.equals, and the VAT category
        // is compared by identity.
        if (Objects.equals(currency, other.currency) && EqualsHelper.isEqual(taxRate, other.taxRate) && gross == other.gross
                && vatCategory == other.vatCategory && Objects.equals(impersonalAccountNo, other.impersonalAccountNo)
                && Objects.equals(impersonalAccountNoTax, other.impersonalAccountNoTax)
                && Objects.equals(costCenter1, other.costCenter1)
                && Objects.equals(costCenter2, other.costCenter2)
                && Objects.equals(invoiceNoRangePK, other.invoiceNoRangePK)) {
            return true;
        }
        return false;
    }

}
