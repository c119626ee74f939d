/*
 * Holds one programme booking. Its prices are split over four PriceVO parts: a main price, two
 * additional prices and a cancellation fee. The first three parts also carry an original amount
 * and a backup amount. The object also holds a wait-list position, a unit count and work-group
 * data. Currency, gross flag, VAT country code and the tax-rate-of-recipient-country flag are read
 * from the main price and written to all four parts, and the price getters create a missing
 * PriceVO on first access, so even reading can change the object. Totals add the parts and
 * multiply by count, while unit amounts divide by count again. A private flag caches a passed
 * validate(), and most setters clear it.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The inherited currency, gross and VAT accessors are overridden so that each one goes through the
 * four PriceVO parts instead of a single price.
 */
public class ProgrammeBookingVO extends BookingVO {
    private static final long serialVersionUID = 4L;

    // FIELD htmlId --> Programme Booking
    public static final String FIELD_HTML_ID = "htmlId";
    /**
     * Each FIELD_ name is the key passed to the InvalidValue checks in validate(), and each
     * NULL_ALLOWED_ flag tells that check whether a null value passes for the field.
     */
    public static final boolean NULL_ALLOWED_HTML_ID = true;
    
    // FIELD mainPrice --> Programme Booking
    public static final String FIELD_MAIN_PRICE = "mainPrice";
    public static final boolean NULL_ALLOWED_MAIN_PRICE = true;
    
    // FIELD mainAmountOrig --> Programme Booking
    public static final String FIELD_MAIN_AMOUNT_ORIG = "mainAmountOrig";
    /**
     * The original main amount must not be null, unlike its backup; validate() reports a null
     * here, and the same holds for the two additional original amounts.
     */
    public static final boolean NULL_ALLOWED_MAIN_AMOUNT_ORIG = false;
    
    // FIELD mainAmountBackup --> Programme Booking
    public static final String FIELD_MAIN_AMOUNT_BACKUP = "mainAmountBackup";
    public static final boolean NULL_ALLOWED_MAIN_AMOUNT_BACKUP = true;
    
    // FIELD add1Price --> Programme Booking
    public static final String FIELD_ADD1_PRICE = "add1Price";
    public static final boolean NULL_ALLOWED_ADD1_PRICE = true;
    
    // FIELD add1AmountOrig --> Programme Booking
    public static final String FIELD_ADD1_AMOUNT_ORIG = "add1AmountOrig";
    public static final boolean NULL_ALLOWED_ADD1_AMOUNT_ORIG = false;
    
    // FIELD add1AmountBackup --> Programme Booking
    public static final String FIELD_ADD1_AMOUNT_BACKUP = "add1AmountBackup";
    public static final boolean NULL_ALLOWED_ADD1_AMOUNT_BACKUP = true;
    
    // FIELD add2Price --> Programme Booking
    public static final String FIELD_ADD2_PRICE = "add2Price";
    public static final boolean NULL_ALLOWED_ADD2_PRICE = true;
    
    // FIELD add2AmountOrig --> Programme Booking
    public static final String FIELD_ADD2_AMOUNT_ORIG = "add2AmountOrig";
    public static final boolean NULL_ALLOWED_ADD2_AMOUNT_ORIG = false;
    
    // FIELD add2AmountBackup --> Programme Booking
    public static final String FIELD_ADD2_AMOUNT_BACKUP = "add2AmountBackup";
    public static final boolean NULL_ALLOWED_ADD2_AMOUNT_BACKUP = true;
    
    // FIELD cancelFeePrice --> Programme Booking
    public static final String FIELD_CANCEL_FEE_PRICE = "cancelFeePrice";
    public static final boolean NULL_ALLOWED_CANCEL_FEE_PRICE = true;
    
    // FIELD groupBooking --> Programme Booking
    public static final String FIELD_GROUP_BOOKING = "groupBooking";
    
    // FIELD waitPosition --> Programme Booking
    public static final String FIELD_WAIT_POSITION = "waitPosition";
    /**
     * Bounds handed to InvalidValue.checkInteger for waitPosition in validate(); null is allowed
     * and means the booking is not on the wait list, as isWaitList() shows.
     */
    public static final int MIN_WAIT_POSITION = 0;
    public static final int MAX_WAIT_POSITION = 9999;
    public static final boolean NULL_ALLOWED_WAIT_POSITION = true;
    
    // FIELD voucherPrint --> Programme Booking
    public static final String FIELD_VOUCHER_PRINT = "voucherPrint";
    public static final boolean NULL_ALLOWED_VOUCHER_PRINT = true;
    
    // FIELD count --> Programme Booking
    public static final String FIELD_COUNT = "count";
    /**
     * Bounds for count in validate(); a null count fails there, although getCount() replaces null
     * with 1 before returning it.
     */
    public static final int MIN_COUNT = 1;
    public static final int MAX_COUNT = 9999;
    public static final boolean NULL_ALLOWED_COUNT = false;
    
    // FIELD workGroupEditTime --> Programme Booking
    public static final String FIELD_WORK_GROUP_EDIT_TIME = "workGroupEditTime";
    public static final boolean NULL_ALLOWED_WORK_GROUP_EDIT_TIME = true;
    
    // FIELD workGroup --> Programme Booking
    public static final String FIELD_WORK_GROUP = "workGroup";
    public static final boolean NULL_ALLOWED_WORK_GROUP = true;
    
    // FIELD workGroupFix --> Programme Booking
    public static final String FIELD_WORK_GROUP_FIX = "workGroupFix";
    
    /**
     * Caches a successful validate() of this class's own fields; isValid() also needs the
     * superclass to be valid, and a setter that sets it back to false forces the next validate()
     * to run all checks again.
     */
    private boolean valid = false;
    
    // programmePointPK
    protected Long programmePointPK;
   
    /**
     * FIELD htmlId --> Programme Booking
     */
    protected String htmlId;
    
    /**
     * FIELD mainPrice --> Programme Booking
     */
    protected PriceVO mainPriceVO;
    
    /**
     * FIELD mainAmountOrig --> Programme Booking
     */
    protected BigDecimal mainAmountOrig;
    
    /**
     * FIELD mainAmountBackup --> Programme Booking
     */
    protected BigDecimal mainAmountBackup;
    
    /**
     * FIELD add1Price --> Programme Booking
     */
    protected PriceVO add1PriceVO;
    
    /**
     * FIELD add1AmountOrig --> Programme Booking
     */
    protected BigDecimal add1AmountOrig;
    
    /**
     * FIELD add1AmountBackup --> Programme Booking
     */
    protected BigDecimal add1AmountBackup;
    
    /**
     * FIELD add2Price --> Programme Booking
     */
    protected PriceVO add2PriceVO;
    
    /**
     * FIELD add2AmountOrig --> Programme Booking
     */
    protected BigDecimal add2AmountOrig;
    
    /**
     * FIELD add2AmountBackup --> Programme Booking
     */
    protected BigDecimal add2AmountBackup;
    
    /**
     * FIELD cancelFeePrice --> Programme Booking
     */
    protected PriceVO cancelFeePriceVO;
    
    /**
     * FIELD groupBooking --> Programme Booking
     */
    protected boolean groupBooking;
    
    /**
     * FIELD waitPosition --> Programme Booking
     */
    // Max Value: 9999
    // Min Value: 0
    protected Integer waitPosition;
    
    /**
     * FIELD voucherPrint --> Programme Booking
     */
    protected Date voucherPrint;
    
    /**
     * FIELD count --> Programme Booking
     */
    // Max Value: 9999
    // Min Value: 1
    protected Integer count;

    /**
     * FIELD workGroupEditTime --> Programme Booking
     */
    protected Date workGroupEditTime = null;
    
    /**
     * FIELD workGroup --> Programme Booking
     */
    protected Long workGroupPK = null;
    
    /**
     * FIELD workGroupFix --> Programme Booking
     */
    protected boolean workGroupFix;
    
    
    
    /**
     * A new booking is one unit, not a group booking and has no fixed work group; all four prices
     * start null and appear only when their getters are first called.
     */
    public ProgrammeBookingVO() {
        this.groupBooking = false;
        this.count = 1;
        this.workGroupFix = false;
    }
    
    /**
     * Takes every inherited booking value and this class's own fields in one call, the own fields
     * in the same order as they are declared.
     */
    public ProgrammeBookingVO(Date newTime, Date editTime,
            String newUser, String editUser, Long id,
            Date bookTime, String bookUser, Date cancelTime, String cancelUser,
            Date cancelFeeRefundTime, String cancelFeeRefundUser,
            Date infoEditTime, String infoEditUser, LanguageString info,
            Long eventPK,
            Long benefitRecipientPK,
            Long invoiceRecipientPK,
            Long programmeOfferingPK,
            Long packageBookingPK,
            Integer position,
            // Programme Booking
            String htmlId,
            PriceVO mainPriceVO,
            BigDecimal mainAmountOrig,
            BigDecimal mainAmountBackup,
            PriceVO add1PriceVO,
            BigDecimal add1AmountOrig,
            BigDecimal add1AmountBackup,
            PriceVO add2PriceVO,
            BigDecimal add2AmountOrig,
            BigDecimal add2AmountBackup,
            PriceVO cancelFeePriceVO,
            boolean groupBooking,
            Integer waitPosition,
            Date voucherPrint,
            Integer count,
            Date workGroupEditTime,
            Long workGroupPK,
            boolean workGroupFix) {
        
        // The recipient keys go in as null here and are stored right after through the superclass
        // setters.
        super(newTime, editTime,
                newUser, editUser, id,
                // Booking
                bookTime, bookUser, cancelTime, cancelUser,
                cancelFeeRefundTime, cancelFeeRefundUser,
                infoEditTime, infoEditUser, info,
                eventPK,
                null, // benefitRecipientPK
                null, // invoiceRecipientPK
                // Programme Booking
                programmeOfferingPK,
                packageBookingPK,
                position);

        super.setBenefitRecipientPK(benefitRecipientPK);
        super.setInvoiceRecipientPK(invoiceRecipientPK);

        // Fields are assigned directly, so nothing here clears the validation flag or checks
        // ranges; validate() must be called to check them.
        this.htmlId = htmlId;
        this.mainPriceVO = mainPriceVO;
        this.mainAmountOrig = mainAmountOrig;
        this.mainAmountBackup = mainAmountBackup;
        this.add1PriceVO = add1PriceVO;
        this.add1AmountOrig = add1AmountOrig;
        this.add1AmountBackup = add1AmountBackup;
        this.add2PriceVO = add2PriceVO;
        this.add2AmountOrig = add2AmountOrig;
        this.add2AmountBackup = add2AmountBackup;
        this.cancelFeePriceVO = cancelFeePriceVO;
        this.groupBooking = groupBooking;
        this.waitPosition = waitPosition;
        this.voucherPrint = voucherPrint;
        this.count = count;
        this.workGroupEditTime = workGroupEditTime;
        this.workGroupPK = workGroupPK;
        this.workGroupFix = workGroupFix;

        // Each call reads a value from the main price, creating an empty one if none was passed,
        // and writes it to all four parts, creating any missing part. After construction every
        // part therefore carries the main price's currency, gross flag and VAT country code; for
        // example, a main price in EUR with a null additional price 1 leaves a new additional
        // price 1 set to EUR.
        this.setCurrency(this.getCurrency());
        this.setGross(this.isGross());
        this.setVatCountryCode(this.getVatCountryCode());
    }
    
    @Override
    public ProgrammeBookingVO clone() {
        // super.clone() copies the fields, then each non-null price reference is replaced by that
        // price's own clone so the copy does not share these PriceVO objects with the original;
        // null prices stay null.
        ProgrammeBookingVO clone = (ProgrammeBookingVO) super.clone();
        clone.mainPriceVO = (this.mainPriceVO != null) ? this.mainPriceVO.clone() : null;

        clone.add1PriceVO = (this.add1PriceVO != null) ? this.add1PriceVO.clone() : null;
        clone.add2PriceVO = (this.add2PriceVO != null) ? this.add2PriceVO.clone() : null;
        clone.cancelFeePriceVO = (this.cancelFeePriceVO != null) ? this.cancelFeePriceVO.clone() : null;

        return clone;
    }
    
    @Override
    public boolean isValid() {
        // True only when the inherited checks and this class's cached flag have both passed.
        if (super.isValid() && this.valid) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public void validate() throws InvalidValuesException {
        // Does nothing when both levels are already valid. Otherwise it collects every problem
        // into one InvalidValuesException instead of stopping at the first, so the caller sees all
        // of them at once.
        if (!this.isValid()) {
            InvalidValuesException ive = new InvalidValuesException();

            // Superclass problems are merged into the same exception rather than thrown on their
            // own, so the checks below still run.
            if (!super.isValid()) {
                try {
                    super.validate();
                } catch (InvalidValuesException e) {
                    ive.add(e);
                }
            }
            
            if (!this.valid) {
                // htmlId is trimmed in place before it is checked, so calling validate() can
                // change the stored value.
                this.htmlId = StringHelper.trim(this.htmlId, true, false);
                InvalidValue.checkString(ive, this.htmlId, FIELD_HTML_ID, NULL_ALLOWED_HTML_ID);
                
                // Each price is first checked for null, then validated itself; its own exception
                // is merged instead of aborting the loop of checks.
                InvalidValue.checkNull(ive, this.mainPriceVO, FIELD_MAIN_PRICE, NULL_ALLOWED_MAIN_PRICE);
                if (this.mainPriceVO != null) {
                    try {
                        this.mainPriceVO.validate();
                    } catch (InvalidValuesException e) {
                        ive.add(e);
                    }
                }
                // Original and backup amounts are checked against PriceVO.MIN_AMOUNT and
                // PriceVO.MAX_AMOUNT; the NULL_ALLOWED flags let a backup be null but not an
                // original.
                InvalidValue.checkBigDecimal(ive, this.mainAmountOrig, FIELD_MAIN_AMOUNT_ORIG, NULL_ALLOWED_MAIN_AMOUNT_ORIG,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));
                InvalidValue.checkBigDecimal(ive, this.mainAmountBackup, FIELD_MAIN_AMOUNT_BACKUP, NULL_ALLOWED_MAIN_AMOUNT_BACKUP,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

                InvalidValue.checkNull(ive, this.add1PriceVO, FIELD_ADD1_PRICE, NULL_ALLOWED_ADD1_PRICE);
                if (this.add1PriceVO != null) {
                    try {
                        this.add1PriceVO.validate();
                    } catch (InvalidValuesException e) {
                        ive.add(e);
                    }
                }
                InvalidValue.checkBigDecimal(ive, this.add1AmountOrig, FIELD_ADD1_AMOUNT_ORIG, NULL_ALLOWED_ADD1_AMOUNT_ORIG,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));
                InvalidValue.checkBigDecimal(ive, this.add1AmountBackup, FIELD_ADD1_AMOUNT_BACKUP, NULL_ALLOWED_ADD1_AMOUNT_BACKUP,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

                InvalidValue.checkNull(ive, this.add2PriceVO, FIELD_ADD2_PRICE, NULL_ALLOWED_ADD2_PRICE);
                if (this.add2PriceVO != null) {
                    try {
                        this.add2PriceVO.validate();
                    } catch (InvalidValuesException e) {
                        ive.add(e);
                    }
                }
                InvalidValue.checkBigDecimal(ive, this.add2AmountOrig, FIELD_ADD2_AMOUNT_ORIG, NULL_ALLOWED_ADD2_AMOUNT_ORIG,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));
                InvalidValue.checkBigDecimal(ive, this.add2AmountBackup, FIELD_ADD2_AMOUNT_BACKUP, NULL_ALLOWED_ADD2_AMOUNT_BACKUP,
                        PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

                InvalidValue.checkNull(ive, this.cancelFeePriceVO, FIELD_CANCEL_FEE_PRICE, NULL_ALLOWED_CANCEL_FEE_PRICE);
                if (this.cancelFeePriceVO != null) {
                    try {
                        this.cancelFeePriceVO.validate();
                    } catch (InvalidValuesException e) {
                        ive.add(e);
                    }
                }
                
                // These cross-checks go through the getters, so any price still null is created
                // here, the additional prices and the cancel fee taking the main price's currency
                // and gross flag. A mismatch comes from a part set through its setter with another
                // currency; for example, main in EUR and additional price 2 in USD add one entry
                // for additional price 2.
                String currency = this.getMainPriceVO().getCurrency();
                if (!EqualsHelper.isEqual(currency, this.getAdd1PriceVO().getCurrency())) {
                    ive.add(new InvalidValue("The currency of additional price 1 has to be the same like the one of the main price."));
                }
                if (!EqualsHelper.isEqual(currency, this.getAdd2PriceVO().getCurrency())) {
                    ive.add(new InvalidValue("The currency of additional price 2 has to be the same like the one of the main price."));
                }
                if (!EqualsHelper.isEqual(currency, this.getCancelFeePriceVO().getCurrency())) {
                    ive.add(new InvalidValue("The currency of the cancelation fee has to be the same like the one of the main price."));
                }
                
                // Same pattern for the gross flag: each of the three other parts must agree with
                // the main price, and each disagreeing part adds its own entry.
                boolean gross = this.getMainPriceVO().isGross();
                if (this.getAdd1PriceVO().isGross() != gross) {
                    ive.add(new InvalidValue("The value of gross of additional price 1 has to be the same like the one of the main price."));
                }
                if (this.getAdd2PriceVO().isGross() != gross) {
                    ive.add(new InvalidValue("The value of gross of additional price 2 has to be the same like the one of the main price."));
                }
                if (this.getCancelFeePriceVO().isGross() != gross) {
                    ive.add(new InvalidValue("The value of gross of the cancelation fee has to be the same like the one of the main price."));
                }

                // Constraint 1
                if (this.bookTime != null && this.waitPosition != null) {
                    // Constraints 1 and 3 together require exactly one of bookTime and
                    // waitPosition: a booking is either booked or waiting. For example, bookTime
                    // set with waitPosition 4 trips constraint 1, and both null trips constraint
                    // 3.
                    InvalidValue iv = new InvalidValue("Constraint 'bookingDate != null --> waitPosition == null' is violated.");
                    ive.add(iv);
                }
                // Constraint 2
                if (this.cancelTime != null && this.waitPosition != null) {
                    // Constraints 2 and 5 test the same condition, so a cancelled booking that
                    // still holds a wait position adds two entries to the exception.
                    InvalidValue iv = new InvalidValue("cancelationDate != null && waitPosition != null");
                    ive.add(iv);
                }
                // Constraint 3
                if (this.bookTime == null && this.waitPosition == null) {
                    InvalidValue iv = new InvalidValue("Constraint 'bookingDate == null && waitPosition == null' is violated.");
                    ive.add(iv);
                }
                // Constraint 4
                if (this.bookTime == null && this.cancelTime != null) {
                    // A cancellation time needs a booking time; cancelTime set while bookTime is
                    // null is reported here.
                    InvalidValue iv = new InvalidValue("Constraint 'bookingDate == null && cancelationDate != null' is violated.");
                    ive.add(iv);
                }
                // Constraint 5
                if (this.waitPosition != null && this.cancelTime != null) {
                    InvalidValue iv = new InvalidValue("Constraint 'waitPosition != null && cancelationDate != null' is violated.");
                    ive.add(iv);
                }
                
                // waitPosition may be null, and a value outside 0 to 9999 is reported. count must
                // lie in 1 to 9999, and a null count is reported even though getCount() would
                // default it.
                InvalidValue.checkInteger(ive, this.waitPosition, FIELD_WAIT_POSITION, NULL_ALLOWED_WAIT_POSITION, 
                        MAX_WAIT_POSITION, MIN_WAIT_POSITION);
                InvalidValue.checkNull(ive, this.voucherPrint, FIELD_VOUCHER_PRINT, NULL_ALLOWED_VOUCHER_PRINT);
                InvalidValue.checkInteger(ive, this.count, FIELD_COUNT, NULL_ALLOWED_COUNT,
                        MAX_COUNT, MIN_COUNT);
                InvalidValue.checkNull(ive, this.workGroupEditTime, FIELD_WORK_GROUP_EDIT_TIME, NULL_ALLOWED_WORK_GROUP_EDIT_TIME);
                InvalidValue.checkNull(ive, this.workGroupPK, FIELD_WORK_GROUP, NULL_ALLOWED_WORK_GROUP);
            }
            
            // Throws only when at least one check failed. Otherwise the flag is set, and later
            // calls return at once until a setter clears it.
            if (ive.count() != 0) {
                throw ive;
            }
            
            this.valid = true;
        }
    }
    
    public String getHtmlId() {
        return this.htmlId;
    }
    
    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }
    
    /**
     * Created empty on first access, without copying currency or gross flag, because the main
     * price is itself the source that getCurrency() and isGross() read from.
     */
    public PriceVO getMainPriceVO() {
        if (this.mainPriceVO == null) {
            this.mainPriceVO = new PriceVO();
        }
        return this.mainPriceVO;
    }
    
    /**
     * Null is accepted; the next getMainPriceVO() call then creates a fresh empty price.
     */
    public void setMainPriceVO(PriceVO priceVO) {
        this.valid = false;
        this.mainPriceVO = priceVO;
    }
    
    public BigDecimal getMainAmountOrig() {
        return this.mainAmountOrig;
    }
    
    public void setMainAmountOrig(BigDecimal amountOrig) {
        this.valid = false;
        this.mainAmountOrig = amountOrig;
    }
    
    public BigDecimal getMainAmountBackup() {
        return this.mainAmountBackup;
    }
    
    public void setMainAmountBackup(BigDecimal value) {
        this.valid = false;
        this.mainAmountBackup = value;
    }
    
    /**
     * A new additional price takes currency and gross flag from the main price, so this call may
     * create the main price as well.
     */
    public PriceVO getAdd1PriceVO() {
        if (this.add1PriceVO == null) {
            this.add1PriceVO = new PriceVO();
            this.add1PriceVO.setCurrency(this.getCurrency());
            this.add1PriceVO.setGross(this.isGross());
        }
        return this.add1PriceVO;
    }
    
    public void setAdd1PriceVO(PriceVO add1PriceVO) {
        this.valid = false;
        this.add1PriceVO = add1PriceVO;
    }
    
    /**
     * A null original amount is replaced by zero and stored. After this call the field is
     * non-null, so getAmountOrigGross() and the other original sums no longer return null because
     * of it.
     */
    public BigDecimal getAdd1AmountOrig() {
        if (this.add1AmountOrig == null) {
            this.add1AmountOrig = BigDecimal.ZERO;
        }
        return this.add1AmountOrig;
    }
    
    public void setAdd1AmountOrig(BigDecimal add1AmountOrig) {
        this.valid = false;
        this.add1AmountOrig = add1AmountOrig;
    }
    
    public BigDecimal getAdd1AmountBackup() {
        return this.add1AmountBackup;
    }
    
    public void setAdd1AmountBackup(BigDecimal add1AmountBackup) {
        this.valid = false;
        this.add1AmountBackup = add1AmountBackup;
    }
    
    /**
     * Reads the field directly, so a missing price gives zero without being created.
     */
    public BigDecimal getAdd1AmountGross() {
        BigDecimal result = BigDecimal.ZERO;
        if (this.add1PriceVO != null) {
            result = this.add1PriceVO.getAmountGross();
        }
        return result;
    }

    @Deprecated
    public BigDecimal getAdd1AmountBrutto() {
        return this.getAdd1AmountGross();
    }
    
    /**
     * Lazy creation as for additional price 1, copying currency and gross flag from the main
     * price.
     */
    public PriceVO getAdd2PriceVO() {
        if (this.add2PriceVO == null) {
            this.add2PriceVO = new PriceVO();
            this.add2PriceVO.setCurrency(this.getCurrency());
            this.add2PriceVO.setGross(this.isGross());
        }
        return this.add2PriceVO;
    }
    
    public void setAdd2PriceVO(PriceVO add2PriceVO) {
        this.valid = false;
        this.add2PriceVO = add2PriceVO;
    }
    
    /**
     * Like getAdd1AmountOrig(), stores zero in place of null, which affects the null test in the
     * original-amount sums.
     */
    public BigDecimal getAdd2AmountOrig() {
        if (this.add2AmountOrig == null) {
            this.add2AmountOrig = BigDecimal.ZERO;
        }
        return this.add2AmountOrig;
    }
    
    public void setAdd2AmountOrig(BigDecimal add2AmountOrig) {
        this.valid = false;
        this.add2AmountOrig = add2AmountOrig;
    }
    
    public BigDecimal getAdd2AmountBackup() {
        return this.add2AmountBackup;
    }
    
    public void setAdd2AmountBackup(BigDecimal add2AmountBackup) {
        this.valid = false;
        this.add2AmountBackup = add2AmountBackup;
    }
    
    public BigDecimal getAdd2AmountGross() {
        BigDecimal result = BigDecimal.ZERO;
        if (this.add2PriceVO != null) {
            result = this.add2PriceVO.getAmountGross();
        }
        return result;
    }
    
    @Deprecated
    public BigDecimal getAdd2AmountBrutto() {
        return this.getAdd2AmountGross();
    }
        
    /**
     * Lazy creation as for the additional prices; currency and gross flag come from the main
     * price.
     */
    @Override
    public PriceVO getCancelFeePriceVO() {
        if (this.cancelFeePriceVO == null) {
            this.cancelFeePriceVO = new PriceVO();
            this.cancelFeePriceVO.setCurrency(this.getCurrency());
            this.cancelFeePriceVO.setGross(this.isGross());
        }
        return this.cancelFeePriceVO;
    }
    
    public void setCancelFeePriceVO(PriceVO cancelFeePriceVO) {
        this.valid = false;
        this.cancelFeePriceVO = cancelFeePriceVO;
    }
    
    public boolean isGroupBooking() {
        return this.groupBooking;
    }
    
    public void setGroupBooking(boolean value) {
        this.valid = false;
        this.groupBooking = value;
    }
    
    public Integer getWaitPosition() {
        return this.waitPosition;
    }
    
    /**
     * Changes the booked-or-waiting rules validate() checks: a non-null value with a set bookTime
     * or cancelTime fails there.
     */
    public void setWaitPosition(Integer value) {
        this.valid = false;
        this.waitPosition = value;
    }
    
    /**
     * On the wait list exactly when a wait position is held; validate() requires bookTime to be
     * null in that case.
     */
    public boolean isWaitList() {
        if (this.waitPosition != null) {
            return true;
        }
        
        return false;
    }
    
    public Date getVoucherPrint() {
        return this.voucherPrint;
    }
    
    public void setVoucherPrint(Date value) {
        this.valid = false;
        this.voucherPrint = value;
    }
    
    /**
     * Null is turned into 1 and stored. The total methods read the field directly and skip the
     * multiplication when it is null, which gives the same result as a factor of 1.
     */
    public Integer getCount() {
        if (this.count == null) {
            this.count = 1;
        }
        return this.count;
    }
    
    public void setCount(Integer value) {
        this.valid = false;
        this.count = value;
    }
    
    public Date getWorkGroupEditTime() {
        return this.workGroupEditTime;
    }
    
    public void setWorkGroupEditTime(Date value) {
        this.valid = false;
        this.workGroupEditTime = value;
    }
    
    public Long getWorkGroupPK() {
        return this.workGroupPK;
    }
    
    public void setWorkGroupPK(Long value) {
        this.valid = false;
        this.workGroupPK = value;
    }
    
    public boolean isWorkGroupFix() {
        return this.workGroupFix;
    }
    
    public void setWorkGroupFix(boolean value) {
        this.valid = false;
        this.workGroupFix = value;
    }
    
    /**
     * Returns an adjusted CurrencyAmount with the individual unit amount of a programme booking with count.
     */
    private CurrencyAmount getUnitCurrencyAmount(CurrencyAmount currencyAmount) {
        // Default result is the given currencyAmount if no adaption is needed
        CurrencyAmount result = currencyAmount;
        
        // For one unit there is nothing to divide, so the given CurrencyAmount object itself is
        // returned; a null count counts as 1 through getCount().
        if (this.getCount().intValue() > 1) {
            BigDecimal amount = currencyAmount.getAmount();
            try {
                // BigDecimal.divide without a scale gives the exact quotient or throws
                // ArithmeticException when the decimal expansion does not end. For example, 30.00
                // over 3 gives 10.00, and 10.00 over 4 gives 2.50.
                amount = amount.divide(new BigDecimal(this.getCount().intValue()));
            } catch(ArithmeticException e) {
                System.err.println("This ArithmeticException should never be thrown."
                        + "\nBecause the actual amount is the product of a price with at most 2 decimal places and the count of units,"
                        + " the division through the count of units must result is a number with at most 2 decimal places, too."
                        + "\nThis ArithmeticException will be handled by rounding the result to 2 decimal places.");
                e.printStackTrace();
                // Fallback when the exact quotient does not end: 10.00 over 3 is rounded half up
                // to two places, giving 3.33. The message and stack trace still go to standard
                // error.
                amount = amount.divide(new BigDecimal(this.getCount().intValue()), 2, RoundingMode.HALF_UP);
            }
            // The divided amount is wrapped in a new CurrencyAmount with the same currency; the
            // argument object is not modified.
            result = new CurrencyAmount(amount, currencyAmount.getCurrency());
        }
        return result;
            
    }
    
    /**
     * Only the main price is divided per unit; additional prices and the cancel fee are left out.
     * The field is read directly, so with no main price the result is null and no price is
     * created.
     */
    public CurrencyAmount getUnitCurrencyAmountGross() {
        CurrencyAmount ca = null;
        if (this.mainPriceVO != null) {
            ca = this.mainPriceVO.getCurrencyAmountGross();
            ca = this.getUnitCurrencyAmount(ca);
        }
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getUnitCurrencyAmountBrutto() {
        return this.getUnitCurrencyAmountGross();
    }
    
    /**
     * Net counterpart of getUnitCurrencyAmountGross(), with the same null result when there is no
     * main price.
     */
    public CurrencyAmount getUnitCurrencyAmountNet() {
        CurrencyAmount ca = null;
        if (this.mainPriceVO != null) {
            ca = this.mainPriceVO.getCurrencyAmountNet();
            ca = this.getUnitCurrencyAmount(ca);
        }
        return ca;
    }

    @Deprecated
    public CurrencyAmount getUnitCurrencyAmountNetto() {
        return this.getUnitCurrencyAmountNet();
    }

    /**
     * The backup main amount, priced with the main price's settings, divided by count; it never
     * returns null at this level because a CurrencyAmount is always built first.
     */
    public CurrencyAmount getBackupUnitCurrencyAmountGross() {
        CurrencyAmount ca = this.getBackupCurrencyAmountGross();
        ca = this.getUnitCurrencyAmount(ca);
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupUnitCurrencyAmountBrutto() {
        return this.getBackupUnitCurrencyAmountGross();
    }
    
    public CurrencyAmount getBackupUnitCurrencyAmountNet() {
        CurrencyAmount ca = this.getBackupCurrencyAmountNet();
        ca = this.getUnitCurrencyAmount(ca);
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupUnitCurrencyAmountNetto() {
        return this.getBackupUnitCurrencyAmountNet();
    }

    public Long getProgrammePointPK() { 
        return programmePointPK;
    }

    public void setProgrammePointPK(Long programmePointPK) {
        this.valid = false;
        this.programmePointPK = programmePointPK;
    }
   
    @Override
    public String getCurrency() {
        // The booking's currency is the main price's currency; reading it creates an empty main
        // price if none exists.
        return this.getMainPriceVO().getCurrency();
    }
    
    @Override
    public void setCurrency(String currency) {
        // The main price is set first, so additional prices created just after already copy the
        // new currency. Then all four parts are set explicitly. Unlike the field setters, this one
        // does not clear the validation flag.
        this.getMainPriceVO().setCurrency(currency);
        this.getAdd1PriceVO().setCurrency(currency);
        this.getAdd2PriceVO().setCurrency(currency);
        this.getCancelFeePriceVO().setCurrency(currency);
    }

    @Override
    public boolean isTaxRateOfRecipientCountry() {
        // Read from the main price only, while the setter below writes the flag to all four parts.
        return this.getMainPriceVO().isTaxRateOfRecipientCountry();
    }

    @Override
    public void setTaxRateOfRecipientCountry(boolean taxRateOfRecipientCountry) {
        this.getMainPriceVO().setTaxRateOfRecipientCountry(taxRateOfRecipientCountry);
        this.getAdd1PriceVO().setTaxRateOfRecipientCountry(taxRateOfRecipientCountry);
        this.getAdd2PriceVO().setTaxRateOfRecipientCountry(taxRateOfRecipientCountry);
        this.getCancelFeePriceVO().setTaxRateOfRecipientCountry(taxRateOfRecipientCountry);
    }

    @Override
    public String getVatCountryCode() {
        return this.getMainPriceVO().getVatCountryCode();
    }
    
    @Override
    public void setVatCountryCode(String vatCountryCode) {
        // Writes the same VAT country code to all four parts, creating missing ones, as
        // setCurrency() does for currency.
        this.getMainPriceVO().setVatCountryCode(vatCountryCode);
        this.getAdd1PriceVO().setVatCountryCode(vatCountryCode);
        this.getAdd2PriceVO().setVatCountryCode(vatCountryCode);
        this.getCancelFeePriceVO().setVatCountryCode(vatCountryCode);
    }

    @Override
    public boolean isGross() {
        // The booking counts as gross when its main price does; the other parts are kept in line
        // by setGross() and checked in validate().
        return this.getMainPriceVO().isGross();
    }
    
    @Deprecated
    public boolean isBrutto() {
        return this.isGross();
    }
    
    @Override
    public void setGross(boolean gross) {
        // Sets the gross flag on all four parts so that validate()'s gross comparison passes for
        // them.
        this.getMainPriceVO().setGross(gross);
        this.getAdd1PriceVO().setGross(gross);
        this.getAdd2PriceVO().setGross(gross);
        this.getCancelFeePriceVO().setGross(gross);
    }

    @Override
    public boolean isZero() {
        // True only when all four parts report zero; missing parts are created before being asked.
        if (this.getMainPriceVO().isZero() && 
                this.getAdd1PriceVO().isZero() && 
                this.getAdd2PriceVO().isZero() && 
                this.getCancelFeePriceVO().isZero()) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public BigDecimal getTotalAmountGross() {
        // Sums the four gross amounts, then multiplies by count. For example, main 20.00,
        // additional 5.00 and 0.00, cancel fee 0.00 and count 3 give 75.00.
        BigDecimal result = this.getMainPriceVO().getAmountGross();
        
        result = result.add(this.getAdd1PriceVO().getAmountGross());
        result = result.add(this.getAdd2PriceVO().getAmountGross());
        
        result = result.add(this.getCancelFeePriceVO().getAmountGross());
        
        // Reads the field, not getCount(), so a null count leaves the sum as a single unit.
        if (this.count != null) {
            result = result.multiply(TypeHelper.toBigDecimal(this.count));
        }
 
        return result;
    }
    
    @Override
    public BigDecimal getTotalAmountNet() {
        // Same steps as getTotalAmountGross() using net amounts, including the cancel fee and the
        // count factor.
        BigDecimal result = this.getMainPriceVO().getAmountNet();
        
        result = result.add(this.getAdd1PriceVO().getAmountNet());
        result = result.add(this.getAdd2PriceVO().getAmountNet());
        
        result = result.add(this.getCancelFeePriceVO().getAmountNet());
        
        if (this.count != null) {
            result = result.multiply(TypeHelper.toBigDecimal(this.count));
        }
        
        return result;
    }
    
    @Override
    public BigDecimal getTotalAmountTax() {
        // Same steps using each part's tax amount, then scaled by count.
        BigDecimal result = this.getMainPriceVO().getAmountTax();
        
        result = result.add(this.getAdd1PriceVO().getAmountTax());
        result = result.add(this.getAdd2PriceVO().getAmountTax());
        
        result = result.add(this.getCancelFeePriceVO().getAmountTax());
        
        if (this.count != null) {
            result = result.multiply(TypeHelper.toBigDecimal(this.count));
        }
        
        return result;
    }

    @Override
    public BigDecimal getTotalAmount() {
        // Use getters to get potential newly created price VO
        BigDecimal result = this.getMainPriceVO().getAmount();
        
        result = result.add(this.getAdd1PriceVO().getAmount());
        result = result.add(this.getAdd2PriceVO().getAmount());
        
        result = result.add(this.getCancelFeePriceVO().getAmount());
        
        if (this.count != null) {
            result = result.multiply(TypeHelper.toBigDecimal(this.count));
        }

        return result;
    }
    
    /**
     * Invoiced amount is always gross and counts only parts already tied to an invoice number
     * range.
     */
    @Override
    public BigDecimal getInvoicedAmount() {
        BigDecimal result = BigDecimal.ZERO;
        
        // For example, main price invoiced at 20.00 gross, the others not invoiced, and count 2
        // give 40.00; nothing invoiced gives zero.
        if (this.getMainPriceVO().getInvoiceNoRangePK() != null) {
            result = result.add(this.getMainPriceVO().getAmountGross());
        }
        if (this.getAdd1PriceVO().getInvoiceNoRangePK() != null) {
            result = result.add(this.getAdd1PriceVO().getAmountGross());
        }
        if (this.getAdd2PriceVO().getInvoiceNoRangePK() != null) {
            result = result.add(this.getAdd2PriceVO().getAmountGross());
        }
        if (this.getCancelFeePriceVO().getInvoiceNoRangePK() != null) {
            result = result.add(this.getCancelFeePriceVO().getAmountGross());
        }
        
        if (this.count != null) {
            result = result.multiply(TypeHelper.toBigDecimal(this.count));
        }

        return result;
    }
    
    @Override
    public BigDecimal getAmountOrigGross() {
        BigDecimal result = null;
        // Null unless all three original amounts are set; the cancel fee has no original amount
        // and is left out. Because getAdd1AmountOrig() and getAdd2AmountOrig() store zero for
        // null, calling them earlier makes this sum non-null whenever mainAmountOrig is set.
        if (this.mainAmountOrig != null && this.add1AmountOrig != null && this.add2AmountOrig != null) {
            result = BigDecimal.ZERO;
            // One scratch PriceVO is reused for the three parts. It takes the booking's gross
            // flag, and each part's amount and own tax rate are set before reading, so no live
            // price is changed. The sum is not multiplied by count, unlike the totals.
            PriceVO priceVO = new PriceVO();
            priceVO.setGross(this.isGross());
            
            priceVO.setAmount(this.mainAmountOrig);
            priceVO.setTaxRate(this.getMainPriceVO().getTaxRate());
            result = result.add(priceVO.getAmountGross());
            
            priceVO.setAmount(this.add1AmountOrig);
            priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountGross());
            
            priceVO.setAmount(this.add2AmountOrig);
            priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountGross());
        }
        
        return result;
    }
    
    @Override
    public BigDecimal getAmountOrigNet() {
        // Same steps as getAmountOrigGross(), adding the net amount of each original.
        BigDecimal result = null;
        if (this.mainAmountOrig != null && this.add1AmountOrig != null && this.add2AmountOrig != null) {
            result = BigDecimal.ZERO;
            PriceVO priceVO = new PriceVO();
            priceVO.setGross(this.isGross());
            
            priceVO.setAmount(this.mainAmountOrig);
            priceVO.setTaxRate(this.getMainPriceVO().getTaxRate());
            result = result.add(priceVO.getAmountNet());
            
            priceVO.setAmount(this.add1AmountOrig);
            priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountNet());
            
            priceVO.setAmount(this.add2AmountOrig);
            priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountNet());
        }
        
        return result;
    }
    
    @Override
    public BigDecimal getAmountOrigTax() {
        // Same steps, adding the tax amount of each original.
        BigDecimal result = null;
        if (this.mainAmountOrig != null && this.add1AmountOrig != null && this.add2AmountOrig != null) {
            result = BigDecimal.ZERO;
            PriceVO priceVO = new PriceVO();
            priceVO.setGross(this.isGross());
            
            priceVO.setAmount(this.mainAmountOrig);
            priceVO.setTaxRate(this.getMainPriceVO().getTaxRate());
            result = result.add(priceVO.getAmountTax());
            
            priceVO.setAmount(this.add1AmountOrig);
            priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountTax());
            
            priceVO.setAmount(this.add2AmountOrig);
            priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
            result = result.add(priceVO.getAmountTax());
        }
        
        return result;
    }
    
    public BigDecimal getAmountBackupGross() {
        // With no main price the raw backup amount is returned unchanged, possibly null.
        BigDecimal lodgeAmountBackupBrutto = this.mainAmountBackup;
                
        if (mainPriceVO != null) {
            // Works on a clone so the live main price keeps its amount. Only the amount is
            // replaced by the backup, and the remaining settings are those copied from the main
            // price.
            PriceVO origPriceVO = mainPriceVO.clone();
            origPriceVO.setAmount(this.mainAmountBackup);
            
            lodgeAmountBackupBrutto = origPriceVO.getAmountGross();
        }
        
        return lodgeAmountBackupBrutto;
    }
    
    @Deprecated
    public BigDecimal getAmountBackupBrutto() {
        return this.getAmountBackupGross();
    }
    
    public BigDecimal getAmountBackupNet() {
        // Net counterpart with the same fallback: the raw backup amount when there is no main
        // price.
        BigDecimal amountBackupNetto = this.mainAmountBackup;
        
        if (mainPriceVO != null) {
            PriceVO origPriceVO = mainPriceVO.clone();
            origPriceVO.setAmount(this.mainAmountBackup);
            
            amountBackupNetto =  origPriceVO.getAmountNet();
        }
        
        return amountBackupNetto;
    }
    
    @Deprecated
    public BigDecimal getAmountBackupNetto() {
        return this.getAmountBackupNet();
    }
    
    public BigDecimal getAmountBackupTax() {
        // Unlike the gross and net variants, tax falls back to zero rather than the raw backup
        // amount when there is no main price.
        BigDecimal amountBackupTax = BigDecimal.ZERO;
        
        if (mainPriceVO != null) {
            PriceVO origPriceVO = mainPriceVO.clone();
            origPriceVO.setAmount(this.mainAmountBackup);
            
            amountBackupTax =  origPriceVO.getAmountTax();
        }
        
        return amountBackupTax;
    }
    
    /**
     * Backup of additional price 1, priced on a clone of that part; without the part the raw
     * add1AmountBackup is returned.
     */
    public BigDecimal getAdd1AmountBackupGross() {
        BigDecimal add1AmountBackupGross = this.add1AmountBackup;
        
        if (this.add1PriceVO != null) {
            PriceVO origPriceVO = this.add1PriceVO.clone();
            origPriceVO.setAmount(this.add1AmountBackup);
            
            add1AmountBackupGross = origPriceVO.getAmountGross();
        }
        
        return add1AmountBackupGross;
    }
    
    @Deprecated
    public BigDecimal getAdd1AmountBackupBrutto() {
        return this.getAdd1AmountBackupGross();
    }
    
    /**
     * Net counterpart with the same raw-amount fallback.
     */
    public BigDecimal getAdd1AmountBackupNet() {
        BigDecimal add1AmountBackupNet = this.add1AmountBackup;
        
        if (this.add1PriceVO != null) {
            PriceVO origPriceVO = this.add1PriceVO.clone();
            origPriceVO.setAmount(this.add1AmountBackup);
            
            add1AmountBackupNet = origPriceVO.getAmountNet();
        }    
        
        return add1AmountBackupNet;
    }
    
    @Deprecated
    public BigDecimal getAdd1AmountBackupNetto() {
        return this.getAdd1AmountBackupNet();
    }
    
    /**
     * Falls back to zero, not the raw backup, when additional price 1 is missing.
     */
    public BigDecimal getAdd1AmountBackupTax() {
        BigDecimal add1AmountBackupTax = BigDecimal.ZERO;
        
        if (this.add1PriceVO != null) {
            PriceVO origPriceVO = this.add1PriceVO.clone();
            origPriceVO.setAmount(this.add1AmountBackup);
            
            add1AmountBackupTax = origPriceVO.getAmountTax();
        }    
        
        return add1AmountBackupTax;
    }
    
    /**
     * Same steps as getAdd1AmountBackupGross() for additional price 2.
     */
    public BigDecimal getAdd2AmountBackupGross() {
        BigDecimal add2AmountBackupGross = this.add2AmountBackup;
        
        if (this.add2PriceVO != null) {
            PriceVO origPriceVO = this.add2PriceVO.clone();
            origPriceVO.setAmount(this.add2AmountBackup);
            
            add2AmountBackupGross = origPriceVO.getAmountGross();
        }
        
        return add2AmountBackupGross;
    }
    
    @Deprecated
    public BigDecimal getAdd2AmountBackupBrutto() {
        return this.getAdd2AmountBackupGross();
    }
    
    public BigDecimal getAdd2AmountBackupNet() {
        BigDecimal add2AmountBackupNet = this.add2AmountBackup;
        
        if (this.add2PriceVO != null) {
            PriceVO origPriceVO = this.add2PriceVO.clone();
            origPriceVO.setAmount(this.add2AmountBackup);
            
            add2AmountBackupNet = origPriceVO.getAmountNet();
        }
        
        return add2AmountBackupNet;
    }
    
    @Deprecated
    public BigDecimal getAdd2AmountBackupNetto() {
        return this.getAdd2AmountBackupNet();
    }
    
    /**
     * Falls back to zero when additional price 2 is missing.
     */
    public BigDecimal getAdd2AmountBackupTax() {
        BigDecimal add2AmountBackupTax = BigDecimal.ZERO;
        
        if (this.add2PriceVO != null) {
            PriceVO origPriceVO = this.add2PriceVO.clone();
            origPriceVO.setAmount(this.add2AmountBackup);
            
            add2AmountBackupTax = origPriceVO.getAmountTax();
        }
        
        return add2AmountBackupTax;
    }
    
    public CurrencyAmount getBackupCurrencyAmountGross() {
        // Arguments are evaluated left to right. The backup amount is computed first from the
        // mainPriceVO field, then getCurrency() creates an empty main price if none exists, so
        // with no main price the result holds the raw backup amount.
        CurrencyAmount ca = new CurrencyAmount(this.getAmountBackupGross(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAmountBrutto() {
        return getBackupCurrencyAmountGross();
    }
    
    public CurrencyAmount getBackupCurrencyAdd1AmountGross() {
        // Pairs the gross backup of additional price 1 with the booking's currency, taken from the
        // main price.
        CurrencyAmount ca = new CurrencyAmount(this.getAdd1AmountBackupGross(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAdd1AmountBrutto() {
        return getBackupCurrencyAdd1AmountGross();
    }
    
    public CurrencyAmount getBackupCurrencyAdd2AmountGross() {
        CurrencyAmount ca = new CurrencyAmount(this.getAdd2AmountBackupGross(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAdd2AmountBrutto() {
        return getBackupCurrencyAdd2AmountGross();
    }
    
    public CurrencyAmount getBackupCurrencyAmountNet() {
        // Net counterpart; the same left-to-right evaluation applies.
        CurrencyAmount ca = new CurrencyAmount(this.getAmountBackupNet(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAmountNetto() {
        return getBackupCurrencyAmountNet();
    }
    
    public CurrencyAmount getBackupCurrencyAdd1AmountNet() {
        CurrencyAmount ca = new CurrencyAmount(this.getAdd1AmountBackupNet(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAdd1AmountNetto() {
        return getBackupCurrencyAdd1AmountNet();
    }
    
    public CurrencyAmount getBackupCurrencyAdd2AmountNet() {
        CurrencyAmount ca = new CurrencyAmount(this.getAdd2AmountBackupNet(), this.getCurrency());
        return ca;
    }
    
    @Deprecated
    public CurrencyAmount getBackupCurrencyAdd2AmountNetto() {
        return getBackupCurrencyAdd2AmountNet();
    }
    
    @Deprecated
    public BigDecimal getTaxRate() {
        // Zero when there is no main price; the field is read directly so none is created.
        BigDecimal taxRate = BigDecimal.ZERO;
        if (this.mainPriceVO != null) {
            taxRate = this.mainPriceVO.getTaxRate();
        }
        return taxRate;
    }
    
    @Deprecated
    public PriceVO getPriceVO() {
        return this.getMainPriceVO();
    }
    
    /**
     * Returns a map with a tax rate as key and the amount, that pays this tax rate, as value.
     */
    @Override
    public Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap() {
        // Amounts used are the parts' stored amounts, neither converted to gross or net nor
        // multiplied by count.
        Map<BigDecimal, BigDecimal> taxRatesToAmountMap = new HashMap<BigDecimal, BigDecimal>();
        
        PriceVO priceVO = this.getMainPriceVO();
        // The main price always opens the map, so its rate is present even when its amount is
        // zero.
        taxRatesToAmountMap.put(priceVO.getTaxRate(), priceVO.getAmount());
        
        priceVO = this.getAdd1PriceVO();
        if (priceVO != null) {
            // Parts sharing a rate are summed under one key. BigDecimal keys match by equals,
            // which compares scale, so 19 and 19.00 stay separate keys. For example, main 100.00
            // at 19, additional 20.00 at 19, additional 10.00 at 7 and cancel fee 0.00 at 19 give
            // 19 to 120.00 and 7 to 10.00.
            BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
            if (amount == null) {
                amount = priceVO.getAmount();
            } else {
                amount = amount.add(priceVO.getAmount());
            }
            taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
        }
        
        priceVO = this.getAdd2PriceVO();
        if (priceVO != null) {
            BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
            if (amount == null) {
                amount = priceVO.getAmount();
            } else {
                amount = amount.add(priceVO.getAmount());
            }
            taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
        }
        
        priceVO = this.getCancelFeePriceVO();
        if (priceVO != null) {
            BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
            if (amount == null) {
                amount = priceVO.getAmount();
            } else {
                amount = amount.add(priceVO.getAmount());
            }
            taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
        }
        
        return taxRatesToAmountMap;
    }
    
    @Override
    public String toString() {
        // Prints only the class name and id, so no price data appears in the output.
        StringBuilder builder = new StringBuilder(256);
        builder.append(this.getClass().getSimpleName());
        builder.append(" [id=");
        builder.append(this.id);
        builder.append("]");
        return builder.toString();
    }
}
