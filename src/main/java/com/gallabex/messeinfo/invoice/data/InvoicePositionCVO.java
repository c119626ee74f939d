/*
 * Wraps an InvoicePositionVO for invoice output and adds the context the VO lacks: the invoice it
 * belongs to, the booking it bills, and, for negative invoices, the related positive invoice and
 * position. Amount, tax and accounting getters pass through to the VO. Invoice number, date and
 * number range come from the owning invoice and are null while it is unset. For hotel bookings, a
 * night count is derived from the booking type and the hotel offering, then cached, and total
 * amounts are divided by it to give per-night figures. A static helper merges neighbouring equal
 * positions into one with a higher count and renumbers their order.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelInvoicePositionType;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class InvoicePositionCVO extends AbstractCVO<Long, InvoicePositionVO> implements Cloneable {

	private static final long serialVersionUID = 1L;


	/**
	 * A shared formatter fixed to exactly two fraction digits, using the default locale's
	 * separators. Because it is static, it is set up once when the class loads.
	 */
	private static NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();

	static {
		NUMBER_FORMAT.setMinimumFractionDigits(2);
		NUMBER_FORMAT.setMaximumFractionDigits(2);
	}

	
	// attrs

	/**
	 * Note that invoiceVO is always the Invoice to which this InvoicePosition belongs.
	 * It is used to get the InvoiceDate and InvoiceNo. Hence invoiceVO should always be
	 * set by the program!
	 */
	protected InvoiceVO invoiceVO;
	protected BookingCVO<?> bookingCVO;

	/**
	 * The fields relatedInvoicePositionVO and relatedInvoiceVO are needed to output the invoice
	 * number and date of the associated positiv invoice when a negative invoice is committed.
	 */
	protected InvoicePositionVO relatedInvoicePositionVO;
	protected InvoiceVO relatedInvoiceVO;


	// constructors

	public InvoicePositionCVO() {
		super();
	}


	/**
	 * Sets only the wrapped VO. The invoice, booking and related fields stay null until they are
	 * set separately.
	 */
	public InvoicePositionCVO(InvoicePositionVO invoicePositionVO) {
		super();
		setInvoicePositionVO(invoicePositionVO);
	}


	// static

	public static List<InvoicePositionCVO> convertInvoicePositionVO2CVO(
		Collection<InvoicePositionVO> invoicePositionVOs) {

		// Builds one new wrapper per VO in the collection's iteration order. Only the VO is set,
		// so each result still needs its invoice and booking set afterwards.
		List<InvoicePositionCVO> invoicePositionCVOs = new ArrayList<InvoicePositionCVO>(invoicePositionVOs.size());

		for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
			InvoicePositionCVO invoicePositionCVO = new InvoicePositionCVO();
			invoicePositionCVO.setInvoicePositionVO(invoicePositionVO);
			invoicePositionCVOs.add(invoicePositionCVO);
		}
		return invoicePositionCVOs;
	}


	// Object methods

	@Override
	public InvoicePositionCVO clone() {
		InvoicePositionCVO clone = (InvoicePositionCVO) super.clone();
		return clone;
	}


	// getter methods

	public InvoicePositionVO getInvoicePositionVO() {
		return getVO();
	}

	public InvoiceVO getInvoiceVO() {
		return invoiceVO;
	}

	public BookingCVO<?> getBookingCVO() {
		return bookingCVO;
	}

	public BookingCVO<?> getBooking() {
		return bookingCVO;
	}

	public InvoicePositionVO getRelatedInvoicePositionVO() {
		return relatedInvoicePositionVO;
	}

	public InvoiceVO getRelatedInvoiceVO() {
		return relatedInvoiceVO;
	}

	public Integer getRelatedInvoiceNumber() {
		return relatedInvoiceVO.getNumber();
	}


	// setter methods

	public void setInvoicePositionVO(InvoicePositionVO value) {
		setVO(value);
	}

	public void setInvoiceVO(InvoiceVO value) {
		this.invoiceVO = value;
	}

	public void setBookingCVO(BookingCVO<?> bookingCVO) {
		this.bookingCVO = bookingCVO;
	}

	public void setRelatedInvoicePositionVO(InvoicePositionVO relatedInvoicePositionVO) {
		this.relatedInvoicePositionVO = relatedInvoicePositionVO;
	}

	public void setRelatedInvoiceVO(InvoiceVO relatedInvoiceVO) {
		this.relatedInvoiceVO = relatedInvoiceVO;
	}


	public boolean isRefunded() {
		return getVO().isRefunded();
	}

	public Long getRefundsInvoicePositionPK() {
		return getVO().getRefundsInvoicePositionPK();
	}


	public int getCount() {
		return getVO().getCount();
	}

	/**
	 * Package-private so that only code in this package, such as the consolidation helper, can
	 * change the count. The new count is written into the wrapped VO.
	 */
	void setCount(int count) {
		getVO().setCount(count);
	}


	public String getCurrency() {
		return getVO().getCurrency();
	}


	public boolean isGross() {
		return getVO().isGross();
	}


	public BigDecimal getTaxRate() {
		return getVO().getTaxRate();
	}

	public VatCategory getVatCategory() {
		return getVO().getVatCategory();
	}

	public String getVatCountryCode() {
		return getVO().getVatCountryCode();
	}

	public boolean isTaxRateOfRecipientCountry() {
		return getVO().isTaxRateOfRecipientCountry();
	}


	// amount

	public CurrencyAmount getAmountGross() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}

	public CurrencyAmount getAmountNet() {
		return getVO().getAmountNetAsCurrencyAmount();
	}

	public CurrencyAmount getAmountTax() {
		return getVO().getAmountTaxAsCurrencyAmount();
	}


	// total amount

	public CurrencyAmount getAmountTotalGross() {
		return getVO().getAmountTotalGrossAsCurrencyAmount();
	}

	public CurrencyAmount getAmountTotalNet() {
		return getVO().getAmountTotalNetAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getAmountTotalNetto() {
		return getAmountTotalNet();
	}

	public CurrencyAmount getAmountTotalTax() {
		return getVO().getAmountTotalTaxAsCurrencyAmount();
	}


	public CurrencyAmount getAmountDebit() {
		return getVO().getAmountDebit();
	}

	public CurrencyAmount getAmountCredit() {
		return getVO().getAmountCredit();
	}



	// number of nights

	private Integer numberOfNights = null;

	/**
	 * Computed on the first call and then cached, where null means not yet computed. A booking
	 * that is not a hotel booking leaves the field null, so the method returns null for it and
	 * tries again on every call. The cached value is not cleared when setBookingCVO later changes
	 * the booking.
	 */
	public Integer getNumberOfNights() {
		if (numberOfNights == null) {
			
			if (bookingCVO instanceof HotelBookingCVO) {
				HotelBookingCVO hotelBookingCVO = (HotelBookingCVO) bookingCVO;
				HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
				HotelInvoicePositionType type = HotelInvoicePositionType.valueOfDbKey(getBookingType());
	
				// Because && binds tighter than ||, lodging and breakfast always use the booking's
				// night count. The two additional items use it only when the offering's matching
				// flag is set. Every other hotel position type counts as one night.
				if (
					type == HotelInvoicePositionType.LODGE ||
					type == HotelInvoicePositionType.BREAKFAST ||
					type == HotelInvoicePositionType.ADD_1 && hotelOfferingCVO.isCalcAdd1PriceWithNightCount() ||
					type == HotelInvoicePositionType.ADD_2 && hotelOfferingCVO.isCalcAdd2PriceWithNightCount()
				) {
					numberOfNights = hotelBookingCVO.getNumberOfNights();
				}
				else {
					numberOfNights = 1;
				}
			}
		}

		return numberOfNights;
	}

	/**
	 * Replaces the cached count. Setting null makes the next getNumberOfNights call work the count
	 * out again.
	 */
	public void setNumberOfNights(Integer numberOfNights) {
		this.numberOfNights = numberOfNights;
	}


	private CurrencyAmount perNight(CurrencyAmount currencyAmount) {
		Integer numberOfNights = getNumberOfNights();

		// With null or one night, the given amount is returned unchanged. Otherwise divide keeps
		// the total's scale and rounds half up. For example, 300.00 over 3 nights gives 100.00,
		// while 100.00 over 3 nights gives 33.33, so the per-night amounts times the nights need
		// not add up to the total again.
		if (numberOfNights != null && numberOfNights != 1) {
			BigDecimal amountPerNight = currencyAmount.getAmount().divide(BigDecimal
				.valueOf(numberOfNights), RoundingMode.HALF_UP);
			currencyAmount = new CurrencyAmount(amountPerNight, getCurrency());
		}

		return currencyAmount;
	}


	public CurrencyAmount getAmountPerNightGross() {
		return perNight(getAmountTotalGross());
	}


	public CurrencyAmount getAmountPerNightNet() {
		return perNight(getAmountTotalNet());
	}


	public CurrencyAmount getAmountPerNightTax() {
		return perNight(getAmountTotalTax());
	}


	// description

	public I18NPattern getDescription() {
		I18NPattern description = getVO().getDescription();

		// The names are appended only for a single unit, and only when the booking's invoice
		// recipient and benefit recipient differ. Objects.equals compares them null-safely, so two
		// null keys count as equal.
		if (getCount() == 1 && bookingCVO != null) {
			Long invoiceRecipientPK = ((BookingVO)bookingCVO.getVO()).getInvoiceRecipientPK();
			Long benefitRecipientPK = ((BookingVO)bookingCVO.getVO()).getBenefitRecipientPK();
			if ( ! Objects.equals(invoiceRecipientPK, benefitRecipientPK)) {
				// The pattern is cloned before appending, so the VO's own description stays
				// unchanged and repeated calls do not stack suffixes. The result reads as the
				// description followed by the benefit recipient names in parentheses.
				description = description.clone();
				String benefitRecipientNames = bookingCVO.getBenefitRecipientNames();
				description.add(" (");
				description.add(benefitRecipientNames);
				description.add(")");
			}
		}
		return description;
	}
	
	public String getDescription(String lang) {
		return getDescription().getString(lang);
	}


	public Integer getOrderNo() {
		return getVO().getOrderNo();
	}


	public Integer getCostCenter1() {
		return getVO().getCostCenter1();
	}

	public Integer getCostCenter2() {
		return getVO().getCostCenter2();
	}


	public Integer getImpersonalAccountNo() {
		return getVO().getImpersonalAccountNo();
	}

	public Integer getImpersonalAccountNoTax() {
		return getVO().getImpersonalAccountNoTax();
	}


	public String getBookingType() {
		return getVO().getBookingType();
	}


	/**
	 * @return Invoice date of the invoice of this InvoicePosition.
	 */
	public Date getInvoiceDate() {
		Date invoiceDate = null;
		if (invoiceVO != null) {
			invoiceDate = invoiceVO.getInvoiceDate();
		}
		return invoiceDate;
	}

	
	/**
	 * @return Invoice number of the invoice of this InvoicePosition.
	 */
	public Integer getInvoiceNo() {
		Integer invoiceNo = null;
		if (invoiceVO != null) {
			invoiceNo = invoiceVO.getNumber();
		}
		return invoiceNo;
	}
	
	/**
	 * Returns null when there is no invoice or no number. A non-empty prefix goes directly in
	 * front of the digits: prefix RE and number 42 give RE42, while a null or empty prefix gives
	 * just 42.
	 */
	public String getInvoiceNoWithPrefix() {
		String result = null;
		if (invoiceVO != null) {
			Integer number = invoiceVO.getNumber();
			if (number != null) {
				result = number.toString();
				String prefix = invoiceVO.getNumberPrefix();
				if (prefix != null && prefix.length() > 0) {
					result = prefix + result;
				}
			}
		}
		return result;
	}


	/**
	 * @return InvoiceNoRange PK of the invoice of this InvoicePosition. 
	 */
	public Long getInvoiceNoRangePK() {
		Long invoiceNoRangePK = null;
		if (invoiceVO != null) {
			invoiceNoRangePK = invoiceVO.getInvoiceNoRangePK();
		}
		return invoiceNoRangePK;
	}


	/**
	 * @return the PK of the InvoiceRecipient 
	 */
	public Long getInvoiceRecipientPK() {
		// Unlike the other invoice getters here, this one reads the owning invoice without a null
		// check, so the invoice must be set before it is called.
		return getInvoiceVO().getRecipientPK();
	}


	/**
	 * Each position is compared only with the last one kept, so only neighbouring positions merge.
	 * Descriptions A, A, B, A give A with count 2, then B, then A. A position whose description,
	 * net amount and tax amount all match is dropped, and the kept position's count rises by one.
	 * Each kept position gets a new order number starting at 1. Counts and order numbers are
	 * changed in place on the input's positions.
	 */
	public static ArrayList<InvoicePositionCVO> getConsolidatedInvoicePositions(List<InvoicePositionCVO> invoicePositionCVOs) {
		//consolidate identical InvoicePositions
		ArrayList<InvoicePositionCVO> consolidatedInvoicePositionCVOs = new ArrayList<InvoicePositionCVO>();

		InvoicePositionCVO lastIP = null;
		int newOrderNo = 1;

		for (InvoicePositionCVO currIP : invoicePositionCVOs) {
			//IP are identical/to consolidate if description, net amount and tax amount are identical
			if (	currIP != null && lastIP != null
					&&	(currIP.getDescription() == null ? lastIP.getDescription() == null : currIP.getDescription().equals(lastIP.getDescription()))
					&&	currIP.getAmountNetto().equals(lastIP.getAmountNetto())
					&&	currIP.getAmountTax().equals(lastIP.getAmountTax())) {

				//only increase number and discard current IP
				lastIP.setCount(lastIP.getCount() + 1);
				System.out.println("increase count of IP " + currIP.getDescription());
			}
			else {
				//add it to consolidated collection
				//reorder it
				consolidatedInvoicePositionCVOs.add(currIP);
				currIP.getInvoicePositionVO().setOrderNo(newOrderNo++);
				System.out.println("add IP " + currIP.getDescription());
				//and use this as base for further consolidation
				lastIP = currIP;
			}
		}

		return consolidatedInvoicePositionCVOs;
	}


	@Override
	public String toString() {
		// Calling getNumberOfNights here can fill the night-count cache as a side effect.
		return new StringBuilder(256).append("InvoicePositionCVO[")
			.append("id = ").append(getId())
			.append(", gross = ").append(isGross())
			.append(", numberOfNights = ").append(getNumberOfNights())
			.append(", amountTotalGross = ").append(getAmountTotalGross())
			.append("]")
			.toString();
	}




	// ========== backward compatibility  ==========

	@Deprecated
	public boolean isBrutto() {
		// This member and the deprecated ones below it only forward to the current getters with
		// English names and add no logic of their own.
		return isGross();
	}

	@Deprecated
	public CurrencyAmount getAmountBrutto() {
		return getAmountGross();
	}

	@Deprecated
	public CurrencyAmount getAmountNetto() {
		return getAmountNet();
	}

	@Deprecated
	public CurrencyAmount getAmountTotalBrutto() {
		return getAmountTotalGross();
	}

	@Deprecated
	public CurrencyAmount getAmountPerNightBrutto() {
		return getAmountPerNightGross();
	}

	@Deprecated
	public CurrencyAmount getAmountPerNightNetto() {
		return getAmountPerNightNet();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
		return getAmountGross();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return getAmountNet();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountTax() {
		return getAmountTax();
	}


	@Deprecated
	public CurrencyAmount getTotalCurrencyAmountNetto() {
		return getAmountTotalNet();
	}

	@Deprecated
	public CurrencyAmount getTotalTaxCurrencyAmount() {
		return getAmountTotalTax();
	}

	@Deprecated
	public CurrencyAmount getTotalCurrencyAmountBrutto() {
		return getAmountTotalGross();
	}

	@Deprecated
	public BigDecimal getSalestaxRate() {
		return getTaxRate();
	}

}
