package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Abstract class for {@link BookingVO} in the context of one event. So this class contains additional, content related
 * references to their original {@link OfferingCVO} and the respective invoice recipient.
 */
public abstract class BookingCVO<T extends BookingVO> extends AbstractCVO<Long, T> implements Cloneable {
	/** ID */
	private static final long serialVersionUID = 2L;

	/** The amount that is still open */
	protected BigDecimal openAmount;

	/** The offering to which this booking refers */
	protected OfferingCVO<?> offeringCVO;

	/** The invoice recipient */
	protected ParticipantCVO invoiceRecipientCVO;

	/** the number */
	protected int displayIndex;


	/**
	 * Almost every getter below delegates to this value without a null check, so subclasses must
	 * return a non-null booking VO.
	 */
	public abstract T getBookingVO();

	public abstract I18NString getDescription();

	/**
	 * Returns the description for a certain context, e.g. &quot;de&quot;
	 * 
	 * @param language
	 * @return the description
	 */
	public String getDescription(final String language) {
		// Null when the booking has no description at all, which is different from having no text
		// for this language.
		String result = null;

		final I18NString ls = this.getDescription();
		if (ls != null) {
			result = ls.getString(language);
		}

		return result;
	}

	public abstract I18NString getInvoicePositionDescription();

	/**
	 * Returns the description for invoice positions in a certain context, e.g. &quot;de&quot;
	 * 
	 * @param language
	 * @return the description
	 */
	public String getInvoicePositionDescription(final String language) {
		String result = null;

		final I18NString ls = this.getInvoicePositionDescription();
		if (ls != null) {
			result = ls.getString(language);
		}

		return result;
	}

	public abstract I18NString getLabel();

	public abstract String getBenefitRecipientNames(boolean lastNameFirst);

	public abstract ParticipantCVO getFirstBenefitRecipient();

	public abstract List<ParticipantCVO> getRemainingBenefitRecipientList();


	/**
	 * Numbers the non-null entries from 1 in list order. Null entries are skipped and use no
	 * number, so [a, null, b] gives a=1 and b=2. An empty list changes nothing.
	 */
	public static <VType extends BookingCVO> void initDisplayIndices(List<VType> bookingCVOs) {
		int index = 1;
		for (VType bookingCVO : bookingCVOs) {
			if (bookingCVO != null) {
				bookingCVO.setDisplayIndex(index);
				index++;
			}
		}
	}

	/**
	 * Uses first-name-first order.
	 */
	public String getBenefitRecipientNames() {
		return getBenefitRecipientNames(false);
	}

	/**
	 * Returns the ID of the event this booking belongs to.
	 * 
	 * @return the event ID
	 */
	public Long getEventId() {
		return getBookingVO().getEventPK();
	}

	public BigDecimal getOpenAmount() {
		return openAmount;
	}

	/**
	 * Paid is derived as invoiced minus open, so an invoiced 100.00 with 30.00 open gives 70.00,
	 * and an open -10.00 (overpaid) gives 110.00. It stays null while the open amount has not been
	 * set.
	 */
	public BigDecimal getPaidAmount() {
		BigDecimal paidAmount = null;
		if (openAmount != null) {
			BigDecimal invoicedAmount = getInvoicedAmount();
			paidAmount = invoicedAmount.subtract(openAmount);
		}
		return paidAmount;
	}

	/**
	 * @return the amount paid for this booking
	 */
	public CurrencyAmount getAmountPaid() {
		// Carries a null amount whenever getPaidAmount() does, that is, while the open amount is
		// unset.
		return new CurrencyAmount(getPaidAmount(), getCurrency());
	}

	/**
	 * Returns the payment total of the invoice recipient's accountancy, or null if there is none.
	 */
	public CurrencyAmount getAmountPaidByInvoiceRecipient() throws ErrorMessageException {
		// The total comes from the participant's accountancy, not from this booking's open amount.
		// It is null when there is no recipient or no accountancy.
		ParticipantCVO recipient = getInvoiceRecipient();
		if (recipient != null && recipient.getAccountancyCVO() != null) {
			return recipient.getAccountancyCVO().getPaymentTotal();
		}
		return null;
	}

	/**
	 * Returns the payment total of the first benefit recipient's accountancy, or null if there is none.
	 */
	public CurrencyAmount getAmountPaidByBenefitRecipient() throws ErrorMessageException {
		// Uses only the first benefit recipient. Any remaining recipients are not counted. It is
		// null when there is none or it has no accountancy.
		ParticipantCVO recipient = getFirstBenefitRecipient();
		if (recipient != null && recipient.getAccountancyCVO() != null) {
			return recipient.getAccountancyCVO().getPaymentTotal();
		}
		return null;
	}

	/**
	 * Three-valued: null means the open amount is unknown, not unbalanced.
	 */
	public Boolean isBalanced() {
		if (openAmount == null) {
			return null;
		}
		// signum() is used instead of equals(BigDecimal.ZERO) because equals also compares scale,
		// so 0.00 would not count as zero.
		if (openAmount.signum() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A negative open amount also counts as paid, so this is true for overpaid bookings too. It is
	 * null when the open amount is unknown.
	 */
	public Boolean isPaid() {
		if (openAmount == null) {
			return null;
		}
		if (openAmount.signum() <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only a strictly negative open amount is overpaid. It is null when the open amount is
	 * unknown.
	 */
	public Boolean isOverpaid() {
		if (openAmount == null) {
			return null;
		}
		if (openAmount.signum() < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null value puts isBalanced, isPaid and isOverpaid back into their unknown state and makes
	 * the paid amount null.
	 */
	public void setOpenAmount(BigDecimal openAmount) {
		this.openAmount = openAmount;
	}

	/**
	 * @return the corresponding OfferingCVO
	 */
	public OfferingCVO<?> getOfferingCVO() {
		return offeringCVO;
	}

	/**
	 * @param value
	 *            the corresponding OfferingCVO to set
	 */
	public void setOfferingCVO(OfferingCVO<?> value) {
		this.offeringCVO = value;
	}

	/**
	 * Returns the invoice recipient
	 * 
	 * @return the invoiceRecipientCVO
	 */
	public ParticipantCVO getInvoiceRecipientCVO() {
		return invoiceRecipientCVO;
	}

	/**
	 * Sets the invoice recipient
	 * 
	 * @param value
	 */
	public void setInvoiceRecipientCVO(ParticipantCVO value) {
		this.invoiceRecipientCVO = value;
	}

	public ParticipantCVO getInvoiceRecipient() {
		return getInvoiceRecipientCVO();
	}

	/**
	 * Returns the name of the invoice recipient as String
	 * 
	 * @return the name
	 */
	public String getInvoiceRecipientName() {
		return getInvoiceRecipientName(false);
	}

	/**
	 * Returns the name of the invoice recipient as String
	 * 
	 * @return the name
	 */
	public String getInvoiceRecipientName(boolean lastNameFirst) {
		// Null when no invoice recipient has been set.
		String name = null;
		if (invoiceRecipientCVO != null) {
			name = invoiceRecipientCVO.getName(lastNameFirst);
		}
		return name;
	}

	/**
	 * The index for displaying this object in a list on the GUI. These indices may be set in a List of BookingCVOs
	 * using {@link #initDisplayIndices(List)}
	 */
	public int getDisplayIndex() {
		return displayIndex;
	}

	/**
	 * The index for displaying this object in a list on the GUI. These indices may be set in a List of BookingCVOs
	 * using {@link #initDisplayIndices(List)}
	 */
	public void setDisplayIndex(int displayIndex) {
		this.displayIndex = displayIndex;
	}

	/**
	 * @return the info
	 */
	public LanguageString getInfo() {
		return this.getBookingVO().getInfo();
	}

	/**
	 * Returns the info for a certain context, e.g. &quot;de&quot;
	 * 
	 * @param language
	 * @return the info
	 */
	public String getInfo(final String language) {
		String result = null;

		final LanguageString infoLS = this.getInfo();
		if (infoLS != null) {
			result = infoLS.getString(language);
		}

		return result;
	}

	public boolean isCanceled() {
		return this.getBookingVO().isCancelled();
	}

	public OfferingCVO<?> getOffering() {
		return this.getOfferingCVO();
	}

	public Date getBookTime() {
		return this.getBookingVO().getBookTime();
	}

	@Deprecated
	public Date getBookingDate() {
		return this.getBookTime();
	}

	public Date getCancelFeeRefundTime() {
		return this.getBookingVO().getCancelFeeRefundTime();
	}

	/**
	 * Only programme and hotel bookings have a start. Any other subclass gets null. The programme
	 * path expects the programme offering and its programme point to be set.
	 */
	public I18NDate getStartOrArrival() {
		I18NDate start = null;
		if (this instanceof ProgrammeBookingCVO) {
			ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) this;
			Date ppStartTime = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPpStartTime();
			start = TypeHelper.toI18NDate(ppStartTime);
		} else if (this instanceof HotelBookingCVO) {
			start = ((HotelBookingCVO) this).getArrival();
		}
		return start;
	}

	/**
	 * Mirrors getStartOrArrival: null for booking types other than programme and hotel bookings.
	 */
	public I18NDate getEndOrDeparture() {
		I18NDate end = null;
		if (this instanceof ProgrammeBookingCVO) {
			ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) this;
			Date ppEndTime = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPpEndTime();
			end = TypeHelper.toI18NDate(ppEndTime);
		} else if (this instanceof HotelBookingCVO) {
			end = ((HotelBookingCVO) this).getDeparture();
		}
		return end;
	}

	@Deprecated
	public Date getCancelationDate() {
		return this.getBookingVO().getCancelTime();
	}

	public BigDecimal getTotalAmountGross() {
		return this.getBookingVO().getTotalAmountGross();
	}

	@Deprecated
	public BigDecimal getTotalAmountBrutto() {
		return this.getTotalAmountGross();
	}

	public BigDecimal getTotalAmountNet() {
		return this.getBookingVO().getTotalAmountNet();
	}

	@Deprecated
	public BigDecimal getTotalAmountNetto() {
		return this.getTotalAmountNet();
	}

	public BigDecimal getTotalAmountTax() {
		return this.getBookingVO().getTotalAmountTax();
	}

	public CurrencyAmount getCurrencyAmountGross() {
		return this.getBookingVO().getCurrencyAmountGross();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
		return this.getCurrencyAmountGross();
	}

	public CurrencyAmount getCurrencyAmountNet() {
		return this.getBookingVO().getCurrencyAmountNet();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return this.getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax() {
		return this.getBookingVO().getCurrencyAmountTax();
	}

	public CurrencyAmount getCurrencyAmount() {
		return this.getBookingVO().getCurrencyAmount();
	}

	public boolean isZero() {
		return this.getBookingVO().isZero();
	}

	public BigDecimal getTotalAmount() {
		return this.getBookingVO().getTotalAmount();
	}

	public BigDecimal getInvoicedAmount() {
		return this.getBookingVO().getInvoicedAmount();
	}

	public String getCurrency() {
		return this.getBookingVO().getCurrency();
	}

	public boolean isGross() {
		return this.getBookingVO().isGross();
	}

	@Deprecated
	public boolean isBrutto() {
		return this.isGross();
	}

	public BigDecimal getAmountOrigGross() {
		return this.getBookingVO().getAmountOrigGross();
	}

	@Deprecated
	public BigDecimal getAmountOrigBrutto() {
		return this.getAmountOrigGross();
	}

	public BigDecimal getAmountOrigNet() {
		return this.getBookingVO().getAmountOrigNet();
	}

	@Deprecated
	public BigDecimal getAmountOrigNetto() {
		return this.getAmountOrigNet();
	}

	public BigDecimal getAmountOrigTax() {
		return this.getBookingVO().getAmountOrigTax();
	}

	public BigDecimal getAmountOrig() {
		return this.getBookingVO().getAmountOrig();
	}

	public CurrencyAmount getOriginalCurrencyAmountGross() {
		return this.getBookingVO().getOriginalCurrencyAmountGross();
	}

	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountBrutto() {
		return this.getOriginalCurrencyAmountGross();
	}

	public CurrencyAmount getOriginalCurrencyAmountNet() {
		return this.getBookingVO().getOriginalCurrencyAmountNet();
	}

	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountNetto() {
		return this.getOriginalCurrencyAmountNet();
	}

	public CurrencyAmount getOriginalCurrencyAmountTax() {
		return this.getBookingVO().getOriginalCurrencyAmountTax();
	}

	public Integer getPosition() {
		return this.getBookingVO().getPosition();
	}
}
