package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO_Position_Name_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO_Position_Comparator;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.CurrencyConverter;
import com.gallabex.util.DateHelper;
import com.gallabex.util.ListSet;
import com.gallabex.util.MapHelper;
import com.gallabex.util.NumberHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.common.File;
import de.brirotra.finance.PaymentType;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a CompositeVO class that builds on InvoiceVO for use in templates.
 */

public class InvoiceCVO extends AbstractCVO<Long, InvoiceVO> {


	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Prefix for cache keys of positions filtered by tax rate. The two-decimal rate is appended to
	 * it.
	 */
	private static final String INVOICE_POSITION_BY_TAX_CACHE_KEY = "invPosByTax";

	/**
	 * Prefix for cache keys of grouped position lists. The scaled tax rate and the booking type
	 * are appended when given.
	 */
	private static final String GROUPED_INVOICE_POSITION_BY_TAX_AND_BOOKING_TYPE_CACHE_KEY = "grpInvPosByTaxAndBookingType";


	/**
	 * Invoice Template File
	 */
	protected File templateFile;

	/**
	 * Reminder Letter Template File
	 */
	protected File reminderTemplateFile;

	/**
	 * Current Invoice Number Range
	 */
	protected InvoiceNoRangeVO invoiceNoRangeVO;

	/**
	 * Recipient of the current Invoice
	 */
	protected ParticipantCVO recipientCVO;


	/**
	 * Current Event
	 */
	protected EventVO eventVO;

	/**
	 * all Bookings of current Invoice
	 */
	protected Map<Long, BookingCVO<?>> bookingCVOMap;

	/**
	 * all Invoices the current Invoice do concern
	 */
	protected List<InvoiceVO> allInvoiceVOs = null;

	/**
	 * all Payments except clearing payments
	 */
	protected List<PaymentVO> allPaymentVOs = null;

	/**
	 * the InvoicePositionCVOs of the current Invoice
	 */
	protected List<InvoicePositionCVO> invoicePositionCVOs = null;

	/**
	 * The CurrencyConverter
	 */
	protected CurrencyConverter currencyConverter = null;




	/**
	 * Creates a new empty InvoiceCVO.
	 */
	public InvoiceCVO() {
	}


	/**
	 * Creates a new InvoiceCVO with the given invoiceVO.
	 *
	 * @param invoiceVO
	 */
	public InvoiceCVO(InvoiceVO invoiceVO) {
		this.setInvoiceVO(invoiceVO);
	}


	public static List<InvoiceCVO> convertInvoiceVO2CVO(List<InvoiceVO> invoiceVOs) {
		List<InvoiceCVO> invoiceCVOs = new ArrayList<>(invoiceVOs.size());
		for (InvoiceVO invoiceVO : invoiceVOs) {
			// Only the VO is set. Payments, invoices, positions and bookings stay null until their
			// setters are called.
			InvoiceCVO invoiceCVO = new InvoiceCVO();
			invoiceCVO.setInvoiceVO(invoiceVO);
			invoiceCVOs.add(invoiceCVO);
		}
		return invoiceCVOs;
	}



	// Own accessors from here


	public InvoiceVO getInvoiceVO() {
		return this.getVO();
	}


	public void setInvoiceVO(InvoiceVO value) {
		this.setVO(value);
	}


	public File getTemplateFile() {
		return templateFile;
	}


	public void setTemplateFile(File value) {
		this.templateFile = value;
	}


	public File getReminderTemplateFile() {
		return reminderTemplateFile;
	}


	public void setReminderTemplateFile(File value) {
		this.reminderTemplateFile = value;
	}


	public InvoiceNoRangeVO getInvoiceNoRange() {
		return invoiceNoRangeVO;
	}

	public void setInvoiceNoRangeVO(InvoiceNoRangeVO invoiceNoRangeVO) {
		this.invoiceNoRangeVO = invoiceNoRangeVO;
	}




	public ParticipantCVO getRecipientCVO() {
		return recipientCVO;
	}

	public void setRecipientCVO(ParticipantCVO recipientCVO) {
		this.recipientCVO = recipientCVO;
	}

	/**
	 * Convenience method for <code>getInvoiceVO().getRecipientPK()</code>
	 *
	 * @return
	 */
	public Long getRecipientPK() {
		return getVO().getRecipientPK();
	}

	/**
	 * Convenience method for calling {@link #getRecipientCVO()}.getName()
	 *
	 * @return
	 */
	public String getRecipientName() {
		String name = null;
		// Null when no recipient is set.
		if (recipientCVO != null) {
			name = recipientCVO.getName();
		}
		return name;
	}

	public EventVO getEventVO() {
		return eventVO;
	}


	public void setEventVO(EventVO value) {
		this.eventVO = value;
	}


	/**
	 * Returns a Map with Booking PK as key and BookingCVO as value.
	 *
	 * @return
	 */
	public Map<Long, BookingCVO<?>> getBookingCVOMap() {
		return bookingCVOMap;
	}


	public void setBookingCVOMap(Map<Long, BookingCVO<?>> value) {
		this.bookingCVOMap = value;
	}


	/* Methods from here */


	public List<InvoiceVO> getAllInvoiceVOs() {
		return allInvoiceVOs;
	}


	public void setAllInvoiceVOs(List<InvoiceVO> allInvoiceVOs) {
		this.allInvoiceVOs = allInvoiceVOs;
	}


	/**
	 * Returns a list of all Invoices, each wrapped in an <code>OtherInvoice</code>.
	 *
	 * @return
	 */
	public List<OtherInvoice> getAllInvoiceList() {
		// The list is cached only once built. While allInvoiceVOs is null, the method returns null
		// and tries again on the next call.
		List<OtherInvoice> allInvoices = (List<OtherInvoice>) readCache("allInvoices");
		if (allInvoices == null && allInvoiceVOs != null) {
			allInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);

			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				allInvoices.add(new OtherInvoice(invoiceVO));
			}

			writeCache("allInvoices", allInvoices);
		}
		return allInvoices;
	}


	/**
	 * Get All Invoice VOs with specified currency.
	 *
	 * @param currency
	 * @return
	 */
	public List<InvoiceVO> getAllInvoiceVOs(String currency) {
		// Returns an empty list, not null, when no invoices are loaded.
		List<InvoiceVO> allInvoiceVOsOneCurrency = null;
		if (allInvoiceVOs != null) {
			allInvoiceVOsOneCurrency = new ArrayList<InvoiceVO>(allInvoiceVOs.size());

			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				if (invoiceVO.getCurrency().equals(currency)) {
					allInvoiceVOsOneCurrency.add(invoiceVO);
				}
			}
		}
		else {
			allInvoiceVOsOneCurrency = Collections.emptyList();
		}

		return allInvoiceVOsOneCurrency;
	}


	/**
	 * Returns the summary of amount_gross of all invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getAllInvoicesAmountGross() {
		// Invoices in other currencies are left out, so the sum is always in this invoice's
		// currency. Without loaded invoices the result is zero.
		BigDecimal amount = BigDecimal.ZERO;

		if (allInvoiceVOs != null) {
			String currency = this.getCurrency();
			for (InvoiceVO i : allInvoiceVOs) {
				// check if i has same currency
				if (i.getCurrency().equals(currency)) {
					amount = amount.add(i.getAmountGross());
				}
			}
		}

		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the summary of amount_net of all invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getAllInvoicesAmountNet() {
		BigDecimal amount = BigDecimal.ZERO;

		if (allInvoiceVOs != null) {
			String currency = this.getCurrency();
			for (InvoiceVO i : allInvoiceVOs) {
				// check if i has same currency
				if (i.getCurrency().equals(currency)) {
					amount = amount.add(i.getAmountNet());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the summary of amount_tax of all invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getAllInvoicesAmountTax() {
		BigDecimal amount = BigDecimal.ZERO;

		if (allInvoiceVOs != null) {
			String currency = this.getCurrency();
			for (InvoiceVO i : allInvoiceVOs) {
				// check if i has same currency
				if (i.getCurrency().equals(currency)) {
					amount = amount.add(i.getAmountTax());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Calculates the open amount of the related participant at this invoice with the following formula:<br/>
	 * (amount of all invoices <b>with matching currency</b>) - (amount of all payments with <b>same currency</b>)
	 *
	 * @return
	 */
	public CurrencyAmount getParticipantOpenAmount() {
		// The result is null until both invoices and payments are loaded. The
		// isParticipantOpenAmount* methods dereference it, so both lists must be set first.
		if (allInvoiceVOs == null || allPaymentVOs == null) return null;

		// Example: invoices of 100 EUR and 50 EUR and a payment of 120 EUR give 30 EUR, with a USD
		// payment ignored. A negative result means more was paid than invoiced.
		BigDecimal amount = BigDecimal.ZERO;
		String currency = this.getCurrency();
		for (InvoiceVO i : allInvoiceVOs) {
			// check if i has same currency
			if (i.getCurrency().equals(currency)) {
				amount = amount.add(i.getAmountGross());
			}
		}
		for (PaymentVO p : allPaymentVOs) {
			// check if p has same currency
			if (p.getCurrency().equals(currency)) {
				amount = amount.subtract(p.getAmount());
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	public boolean isParticipantOpenAmountZero() {
		return this.getParticipantOpenAmount().isZero();
	}


	public boolean isParticipantOpenAmountPositive() {
		if (this.getParticipantOpenAmount().signum() > 0) {
			return true;
		}
		return false;
	}


	public boolean isParticipantOpenAmountNegative() {
		if (this.getParticipantOpenAmount().signum() < 0) {
			return true;
		}
		return false;
	}


	/**
	 * Returns a list of all Invoices except the current Invoice, each wrapped in an <code>OtherInvoice</code>.<br/>
	 * This list includes Credit Notes, too.
	 *
	 * @return
	 */
	public List<OtherInvoice> getOtherInvoiceList() {
		// The current invoice is excluded by ID, and all currencies are kept. The result is cached
		// under "otherInvoices" once allInvoiceVOs is set.
		List<OtherInvoice> otherInvoices = (List<OtherInvoice>) this.readCache("otherInvoices");

		if (otherInvoices == null && allInvoiceVOs != null) {
			otherInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);

			Object thisID = this.getId();
			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				if (!invoiceVO.getID().equals(thisID)) {
					otherInvoices.add(new OtherInvoice(invoiceVO));
				}
			}

			this.writeCache("otherInvoices", otherInvoices);
		}

		return otherInvoices;
	}


	/**
	 * Returns true if the current invoice has other related invoices.<br/>
	 * Note: The list <code>allInvoices</code> would include the current invoice, too.
	 *
	 * @see #getOtherInvoiceList()
	 */
	public boolean hasOtherInvoice() {
		if (allInvoiceVOs != null) {
			// allInvoiceVOs contains the current invoice too, so "other" means more than one
			// entry.
			return allInvoiceVOs.size() > 1;
		}
		return false;
	}





	/**
	 * Get a List of all <b>other</b> invoices of the current InvoiceCVO, with specified currency.
	 *
	 * @param currency
	 * @return
	 */
	public List<OtherInvoice> getOtherInvoiceList(String currency) {
		// This is not cached and is rebuilt on each call. It returns null when allInvoiceVOs is
		// not set, whereas getAllInvoiceVOs(String) returns an empty list.
		List<OtherInvoice> otherInvoices = null;

		if (allInvoiceVOs != null) {
			otherInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);
			Object thisID = this.getId();

			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				if (invoiceVO.getCurrency().equals(currency)) {
					if (!invoiceVO.getID().equals(thisID)) {
						otherInvoices.add(new OtherInvoice(invoiceVO));
					}
				}
			}
		}

		return otherInvoices;
	}




	/**
	 * Only invoices that have at least one booking in common with the current Invoice are considered.
	 *
	 * @return
	 */
	public List<OtherInvoice> getOtherRelatedInvoiceList() {
		// Related means sharing at least one booking PK with this invoice's positions. The current
		// invoice itself never counts.
		List<OtherInvoice> otherRelatedInvoices = (List<OtherInvoice>) this.readCache("otherRelatedInvoices");

		if (otherRelatedInvoices == null && allInvoiceVOs != null) {
			otherRelatedInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);

			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				if (isRelated(invoiceVO)) {
					otherRelatedInvoices.add(new OtherInvoice(invoiceVO));
				}
			}

			this.writeCache("otherRelatedInvoices", otherRelatedInvoices);
		}

		return otherRelatedInvoices;
	}


	/**
	 * Returns <code>true</code> if the given <code>invoiceVO</code> has at least one booking in common with the current InvoiceCVO.
	 * If <code>invoiceVO</code> and this InvoiceCVO have the same ID or no Booking in common, <code>false</code> is returned.
	 *
	 * @param invoiceVO
	 *            another invoice or this invoice
	 * @return `true` if `invoiceVO` is another invoice, but has same bookings as this InvoiceCVO, false otherwise
	 */
	private boolean isRelated(InvoiceVO invoiceVO) {
		// if other invoice is this invoice itself then return false
		if (invoiceVO.getId().equals(getId())) {
			return false;
		}

		// invoice id is not equal this invoice id
		// now check other invoice with this invoice have at least one common booking

		Set<Long> bookingPKs = getBookingPKs();

		for (InvoicePositionVO positionVO : invoiceVO.getInvoicePositionVOs()) {

			Long bookingPK = positionVO.getBookingPK();
			if (bookingPKs.contains(bookingPK)) {
				return true;
			}

		}

		return false;
	}






	/**
	 * Returns a list of all <b>uncleared</b> (i.e. open) invoices except the current invoice.
	 *
	 * @return
	 */
	public List<OtherInvoice> getOtherUnclearedInvoiceList() {
		// This keeps invoices that are not cleared, other than the current one, in any currency.
		// The currency filter applies only in the sum methods below.
		List<OtherInvoice> otherUnclearedInvoices = (List<OtherInvoice>) this.readCache("otherUnclearedInvoices");

		if (otherUnclearedInvoices == null && allInvoiceVOs != null) {
			otherUnclearedInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);
			Object thisID = this.getId();

			for (InvoiceVO invoiceVO : allInvoiceVOs) {
				if (!invoiceVO.getID().equals(thisID) && !invoiceVO.isCleared()) {
					otherUnclearedInvoices.add(new OtherInvoice(invoiceVO));
				}
			}

			this.writeCache("otherUnclearedInvoices", otherUnclearedInvoices);
		}

		return otherUnclearedInvoices;
	}


	/**
	 * Invoices without a number are skipped, and the rest are joined as "A, B". An empty string
	 * means none were found.
	 */
	public String getOtherRelatedInvoiceNumbers() {
		StringBuilder invoiceNumbers = new StringBuilder();
		List<OtherInvoice> otherRelatedInvoiceList = this.getOtherRelatedInvoiceList();
		if (otherRelatedInvoiceList == null) {
			return "";
		}
		for (OtherInvoice otherInvoice : otherRelatedInvoiceList) {
			String invoiceNumber = otherInvoice.getInvoice().getInvoiceNumber();
			if (StringHelper.isNotEmpty(invoiceNumber)) {
				if (invoiceNumbers.length() > 0) {
					invoiceNumbers.append(", ");
				}
				invoiceNumbers.append(invoiceNumber);
			}
		}
		return invoiceNumbers.toString();
	}


	public InvoiceVO getCancelledInvoice() {
		InvoiceVO cancelledInvoiceVO = null;
		Long cancelledInvoicePK = this.getVO().getCancelledInvoicePK();
		// The result is null when there is no cancelled invoice PK, when invoices are not loaded,
		// or when no loaded invoice has that ID.
		if (cancelledInvoicePK != null && allInvoiceVOs != null) {
			for (InvoiceVO otherInvoiceVO : allInvoiceVOs) {
				if (otherInvoiceVO.getID().equals(cancelledInvoicePK)) {
					cancelledInvoiceVO = otherInvoiceVO;
					break;
				}
			}
		}
		return cancelledInvoiceVO;
	}


	public String getCancelledInvoiceNumber() {
		String cancelledInvoiceNumber = null;
		InvoiceVO cancelledInvoiceVO = this.getCancelledInvoice();
		if (cancelledInvoiceVO != null) {
			cancelledInvoiceNumber = cancelledInvoiceVO.getInvoiceNumber();
		}
		return cancelledInvoiceNumber;
	}


	/**
	 * Returns true, if one of the other invoices is a credit note.
	 *
	 * @return
	 */
	public boolean hasOtherCreditNote() {
		List<OtherInvoice> otherInvoiceList = this.getOtherInvoiceList();
		if (otherInvoiceList != null) {
			for (OtherInvoice i : otherInvoiceList) {
				if (i.isOtherCredit()) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * The sum of gross amounts of all other invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherInvoicesAmountGross() {
		// Other invoices in a different currency are skipped, and the total is stated in this
		// invoice's currency.
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = this.getOtherInvoiceList();
		if (otherInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherInvoices) {
				// check if other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountGross().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of amount net for all other invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherInvoicesAmountNet() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = this.getOtherInvoiceList();
		if (otherInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherInvoices) {
				// check if other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountNet().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of amount tax for all other invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherInvoicesAmountTax() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = this.getOtherInvoiceList();
		if (otherInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherInvoices) {
				// check if other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountTax().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of currency amounts open for all other invoices with the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherInvoicesOpenAmount() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = this.getOtherInvoiceList();
		if (otherInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherInvoices) {
				// check if other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherOpenAmount().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of gross amount of all open other invoices using the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherUnclearedInvoicesAmountGross() {
		// Only other invoices that are not cleared are summed, and only in this invoice's
		// currency.
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = this.getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				// check if uncleared other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountGross().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of number amount net open for all open other invoices using the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherUnclearedInvoicesAmountNet() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = this.getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				// check if uncleared other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountNet().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of number amount tax for all open other invoices using the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherUnclearedInvoicesAmountTax() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = this.getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				// check if uncleared other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherAmountTax().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the sum of currency amounts open for all open other invoices using the same currency
	 *
	 * @return
	 */
	public CurrencyAmount getOtherUnclearedInvoicesOpenAmount() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = this.getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			String currency = this.getCurrency();
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				// check if uncleared other invoice has same currency
				if (otherInvoice.getOtherCurrency().equals(currency)) {
					amount = amount.add(otherInvoice.getOtherOpenAmount().getAmount());
				}
			}
		}
		return new CurrencyAmount(amount, this.getCurrency());
	}


	public List<PaymentVO> getAllPaymentVOs() {
		return allPaymentVOs;
	}


	/**
	 * Returns true, if at least one payment is related to the current Invoice.
	 * Caution: This may not imply that the current Invoice is cleared, i.e. that sum(PaymentLinks) == AmountGross of this Invoice.
	 *
	 * Returns false, if the property allPaymentVOs is null, i.e. not initialized!
	 *
	 * @see #isPaid()
	 * @return
	 */
	public boolean hasPayment() {
		return CollectionsHelper.notEmpty(allPaymentVOs);
	}


	/**
	 * The payments are copied into a new list without clearing payments. Every sum, date and type
	 * list in this class therefore leaves clearing payments out.
	 */
	public void setAllPaymentVOs(List<PaymentVO> allPaymentVOs) {
		if (allPaymentVOs != null) {
			// initialize internal list
			this.allPaymentVOs = new ArrayList<PaymentVO>(allPaymentVOs.size());

			// fill with all but clearing payments
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (!paymentVO.isClearing()) {
					this.allPaymentVOs.add(paymentVO);
				}
			}
		}
		else {
			// set all payments to null
			this.allPaymentVOs = null;
		}
	}


	/**
	 * Returns a list of all Payments, each wrapped in a <code>PaymentForInvoice</code>.
	 *
	 * @return
	 */
	public List<PaymentForInvoice> getAllPaymentList() {
		return getAllPaymentList(null);
	}


	/**
	 * Returns a list of all Payments with a currency specified by <code>currency</code>.<br/>
	 * <br/>
	 * The objects in the list are wrapped PaymentVOs:<br/>
	 * <code>PaymentVO --> PaymentForInvoice</code>
	 *
	 * @param currency
	 *            The list is restricted to payments with this currency or all payments if it is `null`.
	 * @return the object may be reused internally, so don't change it!
	 */
	public List<PaymentForInvoice> getAllPaymentList(String currency) {
		// A null currency produces the key "paymentListByCurrencynull", which caches the
		// unfiltered list. A currency code produces a separate entry per currency.
		String cacheKey = "paymentListByCurrency" + currency;

		List<PaymentForInvoice> paymentList = (List<PaymentForInvoice>) readCache(cacheKey);
		if (paymentList == null) {
			// allPaymentVOs must be set before this is called.
			paymentList = CollectionsHelper.createArrayList(allPaymentVOs.size());
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (currency == null || currency.equals(paymentVO.getCurrency())) {
					paymentList.add(new PaymentForInvoice(paymentVO));
				}
			}

			writeCache(cacheKey, paymentList);
		}

		return paymentList;
	}


	public PaymentForInvoice getFirstPayment() {
		PaymentForInvoice firstPayment = null;

		// "First" means first in the list handed to setAllPaymentVOs, after clearing payments were
		// removed.
		if (CollectionsHelper.notEmpty(allPaymentVOs)) {
			PaymentVO firstPaymentVO = allPaymentVOs.get(0);
			firstPayment = new PaymentForInvoice(firstPaymentVO);
		}
		return firstPayment;
	}


	/**
	 * Returns the sum of all amounts paid for this invoice
	 *
	 * @return
	 */
	public CurrencyAmount getAllPaymentAmountTotal() {
		return new CurrencyAmount(getAllPaymentAmountTotalAsNumber(), getCurrency());
	}


	private BigDecimal getAllPaymentAmountTotalAsNumber() {
		return getAllPaymentAmountTotalAsNumber(this.getVO().getCurrency());
	}


	/**
	 * Returns the sum of amounts for all payments of this invoice with currency equal to <code>currency</code>
	 *
	 * @param currency
	 * @return
	 */
	public CurrencyAmount getAllPaymentAmountTotal(String currency) {
		return new CurrencyAmount(getAllPaymentAmountTotalAsNumber(currency), currency);
	}


	private BigDecimal getAllPaymentAmountTotalAsNumber(String currency) {
		BigDecimal totalAmount = BigDecimal.ZERO;
		// A null currency sums payments of all currencies. The no-argument variant passes the
		// invoice currency. allPaymentVOs must be set.
		for (PaymentVO paymentVO : this.getAllPaymentVOs()) {
			if (currency == null || currency.equals(paymentVO.getCurrency())) {
				totalAmount = totalAmount.add(paymentVO.getAmount());
			}
		}
		return totalAmount;
	}




	/**
	 * Returns all payment dates for the related invoice using the system's default locale.
	 *
	 * @see #getPaymentDates(String)
	 */
	public String getPaymentDates() {
		return getPaymentDates(null);
	}


	/**
	 * Returns all payment dates for the related invoice.<br/>
	 * The dates are set to midnight and formatted with the given <code>language</code>, or - if <code>language</code> is
	 * null - the system's default language.
	 *
	 * @param language
	 *            If <code>null</code>, the system's default language will be used for formatting.
	 * @return
	 */
	public String getPaymentDates(String language) {
		String paymentDates = null;

		// The result is null when payments are not loaded or the list is empty. It is an empty
		// string when every payment is a refund.
		if (CollectionsHelper.notEmpty(allPaymentVOs)) {
			List<Date> dateList = CollectionsHelper.createArrayList(allPaymentVOs.size());
			for (PaymentVO paymentVO : allPaymentVOs) {
				// ignore refunds
				if (!paymentVO.isRefund()) {
					Date d = paymentVO.getNewTime();
					// do not show time on invoice payments
					d = DateHelper.firstMilli(d);

					if (!dateList.contains(d)) {
						dateList.add(d);
					}
				}
			}

			// Dates are sorted ascending, independent of the payment order.
			Collections.sort(dateList);

			Locale locale = null;
			if (language != null) {
				locale = LocaleHelper.fromLanguage(language);
			}
			else {
				locale = Locale.getDefault();
			}
			StringBuilder sb = new StringBuilder(128);
			for (Date date : dateList) {
				if (sb.length() > 0) {
					sb.append(", ");
				}

				String dateStr = DateHelper.formatDate(date, locale);
				sb.append(dateStr);
			}
			paymentDates = sb.toString();
		}

		return paymentDates;
	}


	/**
	 * Returns all payment types for the related invoice using the system's default language.
	 *
	 * @see #getPaymentTypes(String)
	 */
	public String getPaymentTypes() {
		String language = Locale.getDefault().getLanguage();
		return getPaymentTypes(language);
	}


	/**
	 * Returns all payment types for the related invoice.<br/>
	 * The payment types are localized according to the given language.
	 *
	 * @param language
	 *            must not be null
	 * @return
	 */
	public String getPaymentTypes(String language) {
		String paymentTypeStr = null;

		// The result is null when there are no payments, and an empty string when all of them are
		// refunds.
		if (CollectionsHelper.notEmpty(allPaymentVOs)) {
			// The set lists each payment type once, however often it occurs.
			Set<PaymentType> paymentTypeSet = new HashSet<PaymentType>();
			for (PaymentVO paymentVO : allPaymentVOs) {
				// ignore refunds
				if (!paymentVO.isRefund()) {
					paymentTypeSet.add(paymentVO.getType());
				}
			}

			List<String> paymentTypeStrList = new ArrayList<String>(paymentTypeSet.size());
			for (PaymentType paymentType : paymentTypeSet) {
				paymentTypeStrList.add(paymentType.getString(language));
			}

			// Sorting happens on the localized names, so the order can differ between languages.
			Collections.sort(paymentTypeStrList);

			StringBuilder sb = new StringBuilder();
			for (String s : paymentTypeStrList) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(s);
			}

			paymentTypeStr = sb.toString();
		}

		return paymentTypeStr;
	}


	/**
	 * Checks if the invoice has a credit card payment.
	 *
	 * @return <code>true</code> or <code>false</code>. Returns null, if the property allPaymentVOs is null, i.e. not initialized!
	 */
	public Boolean hasCreditCardPayment() {
		// Three states: null while payments are not loaded, otherwise TRUE or FALSE.
		Boolean result = null;
		if (allPaymentVOs != null) {
			result = Boolean.FALSE;
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (paymentVO.getType() == PaymentType.CREDIT_CARD) {
					result = Boolean.TRUE;
					break;
				}
			}
		}
		return result;
	}


	/**
	 * Checks if invoice has a credit card payment
	 *
	 * @see #hasCreditCardPayment()
	 */
	public Boolean getHasCCPayment() {
		return hasCreditCardPayment();
	}


	/**
	 * Checks if all payments of the invoice have the same payment type (specified by <code>paymentType</code>)
	 *
	 * @param paymentType
	 * @return <code>true</code> iff all payments have type `paymentType` and allPaymentVOs is initialized.
	 */
	public Boolean getHasOnlyPaymentsOfType(PaymentType paymentType) {
		// With no payments at all the loop does not run, so an empty payment list gives true. A
		// null type or unloaded payments give false.
		boolean result = (paymentType != null && allPaymentVOs != null);

		if (result) {
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (paymentVO.getType() != paymentType) {
					result = false;
					break;
				}
			}
		}

		return result;
	}


	/**
	 * @see #getHasOnlyPaymentsOfType(PaymentType)
	 */
	public Boolean hasOnlyPaymentsOfType(String paymentTypeCode) {
		// The code must match a PaymentType constant name exactly. Anything else fails inside
		// valueOf before any check here.
		PaymentType paymentType = PaymentType.valueOf(paymentTypeCode);
		return getHasOnlyPaymentsOfType(paymentType);
	}


	/**
	 * Checks if there is only one payment and if this is of the given <code>paymentType</code>.
	 *
	 * @param paymentType
	 * @return false if there is no single payment or if it does not have the given <code>paymentType</code>.
	 */
	public Boolean getHasOnlyOnePaymentOfType(PaymentType paymentType) {
		// Unlike getHasOnlyOnePayment, unloaded payments give false here, not null.
		if (paymentType != null && allPaymentVOs != null) {
			if (allPaymentVOs.size() == 1 && allPaymentVOs.get(0).getType() == paymentType) {
				return true;
			}
		}
		return false;
	}


	/**
	 * @see #getHasOnlyOnePaymentOfType(PaymentType)
	 */
	public Boolean hasOnlyOnePaymentOfType(String paymentTypeCode) {
		PaymentType paymentType = PaymentType.valueOf(paymentTypeCode);
		return getHasOnlyOnePaymentOfType(paymentType);
	}


	/**
	 * Checks if the invoice has only one payment.
	 *
	 * @return null if allPaymentVOs is not initialized.
	 */
	public Boolean getHasOnlyOnePayment() {
		// Null means payments are not loaded, as distinct from a count other than one.
		if (allPaymentVOs != null) {
			if (allPaymentVOs.size() == 1) {
				return true;
			}
			return false;
		}
		return null;
	}


	/**
	 * Convenience method to show if the invoice is fully cleared / closed.<br/>
	 * Note that this depends on the amount <code>cleared</code>, not only the existence of a payment.
	 *
	 * @return
	 */
	public boolean isShowCleared() {
		return isCleared();
	}


	/**
	 * Convenience method to show if the invoice is not cleared / open.<br/>
	 * Note that this depends on the amount <code>cleared</code>, not only the existence of a payment.<br/>
	 * For an invoice it is only shown if no overall statement is shown, for a credit note only if its open amount
	 * equals the participant's open amount.
	 *
	 * @return
	 */
	public boolean isShowNotCleared() {
		// A not cleared invoice shows its own "not cleared" note only when no overall statement is
		// printed. A credit note shows it only when its open amount equals the participant's open
		// amount.
		boolean show = isNotCleared();
		if (show) {
			if (isInvoice()) {
				// For a single invoice this depends on the existence of the overall statement.
				boolean showOverallStatement = isShowOverallStatement();
				show = show && !showOverallStatement;
			}
			else {
				// In the case of a credit note check if its open amount equals the open amount of the participant.
				CurrencyAmount invOpenAmount = this.getInvOpenAmount();
				CurrencyAmount participantOpenAmount = this.getParticipantOpenAmount();
				// If the participant open amount is null because invoices or payments are not
				// loaded, the amounts are not equal and nothing is shown.
				boolean amountsEqual = invOpenAmount.equals(participantOpenAmount);
				show = show && amountsEqual;
			}
		}
		return show;
	}


	/**
	 * Convenience method to see if the current invoice has the situation:<br/>
	 * <pre>
	 * (not cleared) && ((currently credit) || (have another credit for it) || (has payment))
	 * </pre>
	 *
	 * @return
	 */
	public boolean isShowOverallStatement() {
		boolean cleared = this.isCleared();
		boolean credit = this.isCredit();
		boolean hasOtherCreditNote = this.hasOtherCreditNote();
		boolean hasPayment = this.hasPayment();
		// hasPayment is false while payments are not loaded, so then only the credit note
		// conditions count.
		boolean showOverallStatement = !cleared && (credit || hasOtherCreditNote || hasPayment);
		return showOverallStatement;
	}


	/**
	 * Convenience method for template
	 *
	 * @return
	 */
	public boolean isShowInvoices() {
		// Both conditions must hold, so a statement is shown without an invoice list when there
		// are no other invoices.
		boolean showInvoices = isShowOverallStatement() && CollectionsHelper.notEmpty(this.getOtherInvoiceList());
		return showInvoices;
	}


	/**
	 * Convenience method for template
	 *
	 * @return
	 */
	public boolean isShowPayments() {
		boolean showPayments = isShowOverallStatement() && this.hasPayment();
		return showPayments;
	}


	/**
	 * Only to be called, if an overall statement must be printed!
	 *
	 * @return
	 */
	public boolean isShowParticipantOpenAmountZero() {
		// The && skips the open amount when no overall statement is shown, so a null open amount
		// is never reached on that path.
		if (
			this.isShowOverallStatement() &&
			this.isParticipantOpenAmountZero()
		) {
			return true;
		}
		return false;
	}


	/**
	 * Only to be called, if an overall statement must be printed!
	 *
	 * @return
	 */
	public boolean isShowParticipantOpenAmountPositive() {
		if (
			this.isShowOverallStatement() &&
			this.isParticipantOpenAmountPositive()
		) {
			return true;
		}
		return false;
	}


	/**
	 * Only to be called, if an overall statement must be printed!
	 *
	 * @return
	 */
	public boolean isShowParticipantOpenAmountNegative() {
		if (
			this.isShowOverallStatement() &&
			this.isParticipantOpenAmountNegative()
		) {
			return true;
		}
		return false;
	}


	public List<InvoicePositionCVO> getInvoicePositionCVOs() {
		return invoicePositionCVOs;
	}


	public void setInvoicePositionCVOs(List<InvoicePositionCVO> invoicePositionCVOs) {
		this.invoicePositionCVOs = invoicePositionCVOs;
	}


	/**
	 * A null rate returns the full position list itself, not a filtered copy, and nothing is
	 * cached.
	 */
	public List<InvoicePositionCVO> getInvoicePositionCVOs(BigDecimal taxRate) {
		if (taxRate == null) {
			return invoicePositionCVOs;
		}

		// fit taxRate to two decimals for matching
		taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);

		// The rate is scaled first, so 7, 7.0 and 7.00 all map to the key "invPosByTax7.00".
		// Values like 7.005 round up to 7.01 and then match only 7.01 positions.
		String cacheKey = INVOICE_POSITION_BY_TAX_CACHE_KEY + taxRate;

		List<InvoicePositionCVO> ipList = (List<InvoicePositionCVO>) readCache(cacheKey);
		if (ipList == null) {
			ipList = new ArrayList<InvoicePositionCVO>();
			for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
				// check if tax is equal to taxRate
				if (taxRate.compareTo(invoicePositionCVO.getInvoicePositionVO().getTaxRate()) == 0) {
					ipList.add(invoicePositionCVO);
				}
			}

			writeCache(cacheKey, ipList);
		}

		return ipList;
	}




	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 * InvoicePositionCVOs will be grouped by the following
	 * business data: <br/>
	 *
	 * <br/>
	 * -&gt; Invoice Position Amount Gross or Amount Net (Depends on {@link #isGroupByAmount()})<br/>
	 * <br/>
	 * -&gt; Tax Rate (Depends on {@link #isGroupByTaxRate()})<br/>
	 * <br/>
	 * -&gt; BenefitRecipient Names of all the participants (Depends on {@link #isGroupByBenefitRecipientNames()})<br/>
	 * <br/>
	 * -&gt; Offering (Depends on {@link #isGroupByOffering()}<br/>
	 * <br/>
	 * -&gt; Offering Description (Depends on {@link #isGroupByOfferingDescription()}<br/>
	 * <br/>
	 * -&gt; Programme Point (Only for Programme Bookings, Depends on {@link #isGroupByProgrammePoint()}<br/>
	 * <br/>
	 * -&gt; Hotel (Only for Hotel Bookings, Depends on {@link #isGroupByHotel()}<br/>
	 * <br/>
	 * -&gt; Room Definition (Only for Hotel Bookings, Depends on {@link #isGroupByRoomDefinition()}<br/>
	 * <br/>
	 * -&gt; Amount per Night (Only for Hotel Bookings, Depends on {@link #isGroupByAmountPerNight()})<br/>
	 * <br/>
	 * -&gt; Arrival and Departure (Only for Hotel Bookings, Depends on {@link #isGroupByArrivalDeparture()})<br/>
	 * <br/>
	 * -&gt; Number of Nights (Only for Hotel Bookings, Depends on {@link #isGroupByNumberOfNights()})<br/>
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate or all InvoicePositionCVOs if it is `null`.
	 * @param bookingType
	 *            The list is restricted to InvoicePositionCVOs with this BookingType or all InvoicePositionCVOs if it is `null`.
	 *
	 * @return A list of grouped InvoicePositionCVOs. Invoice Position VOs may be reused internally, so don't change them!
	 */
	protected List<InvoicePositionCVO> getGroupedInvoicePositionCVOs(BigDecimal taxRate, String bookingType) {
		// The cache key holds the tax rate scaled to two decimals and the booking type, so 19,
		// 19.0 and 19.00 share the key "grpInvPosByTaxAndBookingType19.00". The grouping flags are
		// not part of the key. A flag changed after a list was cached has no effect on that list.
		String cacheKey = GROUPED_INVOICE_POSITION_BY_TAX_AND_BOOKING_TYPE_CACHE_KEY;
		if (taxRate != null) {
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			cacheKey = cacheKey + taxRate;
		}
		if (StringHelper.isNotEmpty(bookingType)) {
			cacheKey = cacheKey + bookingType;
		}

		List<InvoicePositionCVO> groupedInvoicePositions = (List<InvoicePositionCVO>) readCache(cacheKey);
		if (groupedInvoicePositions == null) {
			// Positions are grouped by key in the order they first appear. Each new group starts
			// from a clone of its first position, and the later positions of the group are summed
			// into that clone.
			groupedInvoicePositions = new ArrayList<InvoicePositionCVO>(invoicePositionCVOs.size());
			Map<String, InvoicePositionCVO> ipMap = MapHelper.createHashMap(invoicePositionCVOs.size());

			int orderNo = 1;
			for (InvoicePositionCVO currIP : invoicePositionCVOs) {
				// if taxRate is set than check if tax is equal to taxRate
				if ((taxRate != null && taxRate.compareTo(currIP.getTaxRate()) != 0)
				// or if bookingType is set than check if bookingType is equal to bookingType
				|| (StringHelper.isNotEmpty(bookingType) && !bookingType.equals(currIP.getBookingType()))) {
					continue;
				}
				String groupKey = buildGroupKey(currIP);

				InvoicePositionCVO groupedIP = ipMap.get(groupKey);

				if (groupedIP == null) {
					groupedIP = currIP.clone();
					// Order numbers are renumbered 1..n per grouped list. With input groups A, B,
					// A the result has A as 1 and B as 2.
					groupedIP.getVO().setOrderNo(orderNo++);

					// Without grouping by arrival and departure, one grouped position stands for
					// bookings with different stays. A trailing "date, text, date" part of the
					// description would show only the first booking's stay, so it is cut off. Only
					// this exact three-part ending is removed, and any other description is kept
					// as it is.
					if (!groupByArrivalDeparture) {
						// If the description ends with <I18NDate><String><I18NDate> (arrival to departure),
						// these dates are removed.
						I18NPattern description = groupedIP.getVO().getDescription();

						List<Object> list = description.getList();

						int size = list.size();
						// The size check stops the index lookups from going below zero on
						// descriptions with fewer than three parts.
						if (size >= 3 && list.get(size - 3) instanceof I18NDate && list.get(size - 2) instanceof String
								&& list.get(size - 1) instanceof I18NDate) {
							// remove the last three items of the list, i.e.:
							list.removeLast(); // last I18NDate
							list.removeLast(); // String between the dates
							list.removeLast(); // previous but last I18NDate
						}
					}

					groupedInvoicePositions.add(groupedIP);
					ipMap.put(groupKey, groupedIP);
				}
				else {
					// summ up amountTotalNet, amountTotalTax and amountTotalGross
					BigDecimal totalNet = groupedIP.getVO().getAmountTotalNet().add(currIP.getVO().getAmountTotalNet());
					BigDecimal totalTax = groupedIP.getVO().getAmountTotalTax().add(currIP.getVO().getAmountTotalTax());
					BigDecimal totalGross = groupedIP.getVO().getAmountTotalGross().add(currIP.getVO().getAmountTotalGross());

					// count the grouped invoice positions; this clears the totals, so the sums are set after it
					groupedIP.setCount(groupedIP.getCount() + 1);
					groupedIP.getInvoicePositionVO().setAmountTotalNet(totalNet);
					groupedIP.getInvoicePositionVO().setAmountTotalTax(totalTax);
					groupedIP.getInvoicePositionVO().setAmountTotalGross(totalGross);

					BookingCVO<?> currBookingCVO = currIP.getBookingCVO();
					if (currBookingCVO instanceof HotelBookingCVO) {
						Integer groupedNumberOfNights = groupedIP.getNumberOfNights();
						Integer currentNumberOfNights = currIP.getNumberOfNights();
						// Nights are summed only when both sides have a value, so 2 and 3 give 5.
						// If either side is null, the grouped value is left unchanged.
						if (groupedNumberOfNights != null && currentNumberOfNights != null) {
							groupedIP.setNumberOfNights(groupedNumberOfNights + currentNumberOfNights);
						}
					}
				}

			}

			writeCache(cacheKey, groupedInvoicePositions);
		}




		return groupedInvoicePositions;
	}


	/**
	 * Creates a key for the given <code>invoicePositionCVO</code>.
	 * The key depends on the grouping settings like {@link #isGroupByArrivalDeparture()} etc.
	 *
	 * @param invoicePositionCVO
	 *            To the key will be added the data of the depending Booking, depending on the grouping settings.
	 * @return
	 */
	private String buildGroupKey(InvoicePositionCVO invoicePositionCVO) {
		// The key starts with the booking type and adds a labelled segment for each enabled flag,
		// e.g. "HOTEL-ipAmt:100.00-taxRate:7.00-h:12". The labels keep values apart: offering 12
		// with point 3 can never produce the same key as offering 1 with point 23. Positions group
		// only when every enabled segment is equal.
		StringBuilder keyBuilder = new StringBuilder(256);

		BookingCVO<?> bookingCVO = invoicePositionCVO.getBookingCVO();
		if (bookingCVO == null) {
			log.error("Error while building Invoice Position key: Booking is null for Invoice Position with id {}",
					invoicePositionCVO.getId());
			// Fake return with id to ensure rendering still works
			// In this case invoice positions will not be grouped
			return invoicePositionCVO.getId().toString();
		}
		OfferingCVO<?> offeringCVO = bookingCVO.getOfferingCVO();
		if (offeringCVO == null) {
			log.error("Error while building Invoice Position key: Offering is null for Booking with id {}",
					bookingCVO.getId());
			// Fake return with id to ensure rendering still works
			// In this case invoice positions will not be grouped
			return invoicePositionCVO.getId().toString();
		}

		// Booking Type (Program or Hotel)
		keyBuilder.append(invoicePositionCVO.getBookingType());

		if (groupByAmount) {
			// Amount Gross or Amount Net
			keyBuilder.append("-ipAmt:");
			// Gross and net positions are keyed by the amount they are entered with. A gross
			// position and a net position with the same figure can still share a key if all other
			// segments match.
			if (invoicePositionCVO.isGross()) {
				keyBuilder.append(invoicePositionCVO.getAmountGross());
			}
			else {
				keyBuilder.append(invoicePositionCVO.getAmountNet());
			}
		}

		if (groupByTaxRate) {
			// TaxRate
			keyBuilder.append("-taxRate:");
			keyBuilder.append(invoicePositionCVO.getTaxRate());
		}

		if (groupByBenefitRecipientNames) {
			keyBuilder.append("-benRecNames:");
			// BenefitRecipient names of Booking
			String benefitRecipientNames = bookingCVO.getBenefitRecipientNames(true);
			keyBuilder.append(benefitRecipientNames);
		}

		if (groupByOffering) {
			keyBuilder.append("-off:");
			keyBuilder.append(offeringCVO.getId());
		}

		if (groupByOfferingDescription) {
			I18NString offDesc = offeringCVO.getOffDesc();
			// An offering without a description adds no segment, so it can group with other
			// offerings that also lack one.
			if (offDesc != null) {
				keyBuilder.append("-offDesc:");
				keyBuilder.append(offDesc.getString());
			}
		}

		// The programme point segment is only added for programme offerings. Hotel offerings are
		// not affected by this flag.
		if (groupByProgrammePoint) {
			if (offeringCVO instanceof ProgrammeOfferingCVO) {
				ProgrammeOfferingCVO programmeOfferingCVO = (ProgrammeOfferingCVO) offeringCVO;
				ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
				if (programmePointCVO == null) {
					log.error(
							"Error while building Invoice Position key: Programme Point is null for Programme Offering with id {}",
							programmeOfferingCVO.getId());
					// Fake return with id to ensure rendering still works
					// In this case invoice positions will not be grouped
					return invoicePositionCVO.getId().toString();
				}

				// Programme Point
				keyBuilder.append("-pp:");
				keyBuilder.append(programmePointCVO.getId());
			}
		}

		// The contingent check runs whenever the offering is a hotel offering, even with hotel and
		// room grouping off. A hotel offering without a contingent is therefore never grouped.
		if (offeringCVO instanceof HotelOfferingCVO) {
			HotelOfferingCVO hotelOfferingCVO = (HotelOfferingCVO) offeringCVO;
			HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
			if (hotelContingentCVO == null) {
				log.error(
						"Error while building Invoice Position key: Hotel Contingent is null for Hotel Offering with id {}",
						hotelOfferingCVO.getId());
				// Fake return with id to ensure rendering still works
				// In this case invoice positions will not be grouped
				return invoicePositionCVO.getId().toString();
			}

			if (groupByHotel) {
				// Hotel through Contingent of Offering
				Long hotelId = hotelContingentCVO.getHotelPK();
				keyBuilder.append("-h:");
				keyBuilder.append(hotelId);
			}

			if (groupByRoomDefinition) {
				// Room Definition
				Long roomDefinitionId = hotelOfferingCVO.getVO().getRoomDefinitionPK();
				keyBuilder.append("-rd:");
				keyBuilder.append(roomDefinitionId);
			}
		}

		// These segments depend on the booking being a hotel booking, not on the offering type
		// checked above.
		if (bookingCVO instanceof HotelBookingCVO) {
			HotelBookingCVO hotelBookingCVO = (HotelBookingCVO) bookingCVO;

			if (groupByAmountPerNight) {
				// Amount per Night
				keyBuilder.append("-amtPerNgt:");
				// The per-night amount follows the same gross or net choice as the total amount
				// segment.
				if (invoicePositionCVO.isGross()) {
					keyBuilder.append(invoicePositionCVO.getAmountPerNightGross());
				}
				else {
					keyBuilder.append(invoicePositionCVO.getAmountPerNightNet());
				}
			}

			if (groupByArrivalDeparture) {
				// Arrival and Departure from Booking
				I18NDate arrival = hotelBookingCVO.getArrival();
				I18NDate departure = hotelBookingCVO.getDeparture();
				keyBuilder.append("-arr:");
				// The dates go into the key through their string form, so equal stays must print
				// the same way to group.
				keyBuilder.append(arrival);
				keyBuilder.append("-dep:");
				keyBuilder.append(departure);
			}

			if (groupByNumberOfNights) {
				keyBuilder.append("-numOfNgt:");
				Integer numberOfNights = hotelBookingCVO.getNumberOfNights();
				keyBuilder.append(numberOfNights);
			}
		}

		return keyBuilder.toString();
	}


	/**
	 * Merges consecutive invoice positions that belong to the same booking into a single position.<br/>
	 * The gross, net and tax amounts are summed up and the tax rate is recalculated from the summed amounts.
	 * The merged positions get new order numbers.
	 *
	 * @return list of grouped InvoicePositionCVOs
	 */
	public List<InvoicePositionCVO> getGroupedByBookingInvoicePositionList() {
		// Only consecutive positions of the same booking are merged. With bookings 5, 5, 7, 5 the
		// result is three lines: 5, 7, 5.
		List<InvoicePositionCVO> groupedInvoicePositions = (List<InvoicePositionCVO>) this
				.readCache("groupedByBookingInvoicePositions");

		if (groupedInvoicePositions == null) {
			groupedInvoicePositions = CollectionsHelper.createArrayList();
			InvoicePositionCVO lastIP = null;

			int orderNo = 1;
			// This walks the positions in their current list order. sortByBenRecip changes that
			// order and so changes which positions count as consecutive.
			for (InvoicePositionCVO currIP : this.getInvoicePositionCVOs()) {

				long currentBookingPK = currIP.getVO().getBookingPK();

				// Long.MIN_VALUE acts as "no previous position", so the first position always
				// starts a new line.
				final long lastBookingPK = lastIP != null ? lastIP.getVO().getBookingPK() : Long.MIN_VALUE;

				// try merge if booking equal
				if (currentBookingPK != lastBookingPK) {
					// The clone is changed by later merges. The source position keeps its own
					// amounts and order number.
					InvoicePositionCVO invoicePositionCVO = currIP.clone();
					invoicePositionCVO.getInvoicePositionVO().setOrderNo(orderNo++);
					groupedInvoicePositions.add(invoicePositionCVO);
					lastIP = invoicePositionCVO;
				}
				else {
					// merge invoice positions

					// summ up amountGross to new
					BigDecimal amountGross = lastIP.getVO().getAmountGross();
					amountGross = amountGross.add(currIP.getVO().getAmountGross());
					lastIP.getInvoicePositionVO().setAmountGross(amountGross);

					// summ up amountNetto to new
					BigDecimal amountNetto = lastIP.getVO().getAmountNet();
					amountNetto = amountNetto.add(currIP.getVO().getAmountNet());
					lastIP.getInvoicePositionVO().setAmountNet(amountNetto);

					// summ up amountTax to new
					BigDecimal amountTax = lastIP.getVO().getAmountTax();
					amountTax = amountTax.add(currIP.getVO().getAmountTax());
					lastIP.getInvoicePositionVO().setAmountTax(amountTax);

					// calculate new taxRate
					// (amountTax / amountNetto) * 100
					BigDecimal currentTaxRate = BigDecimal.ZERO;
					// A net sum of zero would make the division throw, so the rate becomes 0
					// instead.
					if (amountNetto.signum() != 0) {
						currentTaxRate = amountTax.multiply(NumberHelper.BD_100);
						currentTaxRate = currentTaxRate.divide(amountNetto, 2, RoundingMode.HALF_UP);
					}
					lastIP.getInvoicePositionVO().setTaxRate(currentTaxRate);
				}

			}

			this.writeCache("groupedByBookingInvoicePositions", groupedInvoicePositions);
		}

		return groupedInvoicePositions;
	}


	public List<BookingCVO> getBookingList() {
		ListSet<BookingCVO> bookingList = (ListSet<BookingCVO>) readCache("bookingList");
		if (bookingList == null) {
			// Built from the invoice positions, which must be set. The result is cached under
			// "bookingList".
			bookingList = new ListSet<BookingCVO>(this.invoicePositionCVOs.size());
			for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
				BookingCVO<?> bookingCVO = invoicePositionCVO.getBooking();
				bookingList.add(bookingCVO);
			}
			writeCache("bookingList", bookingList);
		}
		return bookingList;
	}


	public Set<Long> getBookingPKs() {
		Set<Long> bookingPKs = (Set<Long>) readCache("bookingPKs");
		if (bookingPKs == null) {
			// Positions of the same booking add its ID only once.
			bookingPKs = new HashSet<Long>();
			for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
				BookingCVO<?> bookingCVO = invoicePositionCVO.getBooking();
				bookingPKs.add(bookingCVO.getId());
			}

			writeCache("bookingPKs", bookingPKs);
		}
		return bookingPKs;
	}


	/**
	 * Returns a sorted list of all ProgrammePointCVOs of the Programme Bookings of the current InvoiceCVO.
	 *
	 * @return
	 */
	public List<ProgrammePointCVO> getProgrammePointList() {
		List<ProgrammePointCVO> ppList = (List<ProgrammePointCVO>) readCache("programmePointList");

		if (ppList == null) {
			// The set keeps each programme point once. It is then sorted, because set order is
			// arbitrary. bookingCVOMap must be set.
			Set<ProgrammePointCVO> ppSet = new HashSet<ProgrammePointCVO>();

			for (BookingCVO<?> bookingCVO : bookingCVOMap.values()) {
				if (bookingCVO instanceof ProgrammeBookingCVO) {
					ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) bookingCVO;
					ppSet.add(programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO());
				}
			}

			ppList = new ArrayList<ProgrammePointCVO>(ppSet);
			Collections.sort(ppList, ProgrammePointCVO_Position_Comparator.getInstance());
			writeCache("programmePointList", ppList);
		}
		return ppList;
	}


	/**
	 * Returns a sorted list of all HotelContingentCVOs of the Hotel Bookings of the current InvoiceCVO.
	 *
	 * @return
	 */
	public List<HotelContingentCVO> getHotelContingentList() {
		List<HotelContingentCVO> hcList = (List<HotelContingentCVO>) readCache("hotelContingentList");

		if (hcList == null) {
			// The set keeps each contingent once before sorting by position and name.
			// bookingCVOMap must be set.
			Set<HotelContingentCVO> hcSet = new HashSet<HotelContingentCVO>();

			for (BookingCVO<?> bookingCVO : bookingCVOMap.values()) {
				if (bookingCVO instanceof HotelBookingCVO) {
					HotelBookingCVO hotelBookingCVO = (HotelBookingCVO) bookingCVO;
					hcSet.add(hotelBookingCVO.getHotelOfferingCVO().getHotelContingentCVO());
				}
			}

			hcList = new ArrayList<HotelContingentCVO>(hcSet);
			Collections.sort(hcList, HotelContingentCVO_Position_Name_Comparator.getInstance());
			writeCache("hotelContingentList", hcList);
		}
		return hcList;
	}


	/**
	 * Convenience method that returns the same as <code>getInvoiceVO().getCurrency()</code>.
	 *
	 * @return
	 */
	public String getCurrency() {
		return getVO().getCurrency();
	}


	public CurrencyConverter getCurrencyConverter() {
		return currencyConverter;
	}


	public void setCurrencyConverter(CurrencyConverter currencyConverter) {
		this.currencyConverter = currencyConverter;
	}


	/**
	 * Convenience method that returns the same as <code>getInvoiceVO().getCopyInfo()</code>.
	 *
	 * @return
	 */
	public String getCopyInfo() {
		return getVO().getCopyInfo();
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getVO());

		sb.append("\ntemplatePath: ");
		// Guards against a template that has not been set.
		if (templateFile == null) {
			sb.append("null");
		}
		else {
			sb.append(templateFile.getInternalPath());
		}
		sb.append("\nrecipientNameInfo: ").append(getRecipientName());
		sb.append("\neventVO: ").append(eventVO);

		return sb.toString();
	}


	/**
	 * Cached data
	 */
	private NumberFormat numberFormat = null;


	/**
	 * Returns the NumberFormat set by {@link #setNumberFormat(NumberFormat)}, or, if that is <code>null</code>, the one
	 * of {@link InvoiceVO#getNumberFormat()}.
	 *
	 * @return A NF reference that may be shared (i.e. to be treated as constant).
	 */
	public NumberFormat getNumberFormat() {
		// The fallback is used only while no format has been set.
		if (this.numberFormat == null) {
			this.numberFormat = InvoiceVO.getNumberFormat();
		}
		return this.numberFormat;
	}


	public void setNumberFormat(NumberFormat nf) {
		// Note: This is to be used before calling getNumberFormat().
		this.numberFormat = nf;
	}



	// Delegation only
	// ---------------


	public Integer getNo() {
		return getVO().getNumber();
	}


	public String getNumber() {
		return this.getInvoiceNumber();
	}


	public String getNumberPrefix() {
		return getVO().getNumberPrefix();
	}


	public String getInvoiceNumber() {
		return getVO().getInvoiceNumber();
	}


	public Date getInvoiceDate() {
		return getVO().getInvoiceDate();
	}


	/**
	 * See {@link InvoiceVO#getAddressLabel()}
	 *
	 * @return
	 */
	public String getAddressLabel() {
		return getVO().getAddressLabel();
	}


	/**
	 * @return null, if the recipient is a company
	 */
	public LanguageString getSalutation() {
		if (this.recipientCVO != null) {
			return this.recipientCVO.getSalutation();
		}
		return null;
	}


	/**
	 * @return null, if the recipient is a company
	 */
	public String getSalutation(String language) {
		if (this.recipientCVO != null) {
			return this.recipientCVO.getSalutation(language);
		}
		return null;
	}


	public String getVatId() {
		if (this.recipientCVO != null) {
			return this.recipientCVO.getVatId();
		}
		return null;
	}


	public String getParticipantNumber() {
		if (this.recipientCVO != null) {
			return TypeHelper.toString(this.recipientCVO.getNumber());
		}
		return null;
	}


	/**
	 * Same as {@link #getParticipantNumber()}
	 */
	public String getParticipantNo() {
		return this.getParticipantNumber();
	}


	/**
	 * @deprecated Same as {@link #getParticipantNumber()}
	 */
	@Deprecated
	public String getPin() {
		return this.getParticipantNumber();
	}


	public String getBuyerReference() {
		if (this.recipientCVO != null) {
			return this.recipientCVO.getBuyerReference();
		}
		return null;
	}


	public String getCustomerAccountNo() {
		return getVO().getCustomerAccountNo();
	}


	public String getVatCountryCode() {
		return getVO().getVatCountryCode();
	}


	/**
	 * Returns VatCategory of the Invoice.
	 *
	 * @see InvoiceVO#getVatCategory()
	 * @return The VatCategory or null, if not assigned.
	 */
	public VatCategory getVatCategory() {
		return getVO().getVatCategory();
	}


	/**
	 * @see InvoiceVO#isReverseCharge()
	 * @return
	 */
	public boolean isReverseCharge() {
		return getVO().isReverseCharge();
	}


	/**
	 * @see InvoiceVO#isServicesOutsideScopeOfTax()
	 * @return
	 */
	public boolean isServicesOutsideScopeOfTax() {
		return getVO().isServicesOutsideScopeOfTax();
	}


	/**
	 * Returns the date when the invoice was printed.
	 *
	 * @see InvoiceVO#getPrint()
	 * @return
	 */
	public Date getPrint() {
		return getVO().getPrint();
	}


	/**
	 * Returns the date when the invoice was reminded first time.
	 *
	 * @see InvoiceVO#getReminder1()
	 * @return
	 */
	public Date getReminder1() {
		return getVO().getReminder1();
	}


	/**
	 * Returns the date when the invoice was reminded second time.
	 *
	 * @see InvoiceVO#getReminder2()
	 * @return
	 */
	public Date getReminder2() {
		return getVO().getReminder2();
	}


	/**
	 * Returns the date when the invoice was reminded third time.
	 *
	 * @see InvoiceVO#getReminder3()
	 * @return
	 */
	public Date getReminder3() {
		return getVO().getReminder3();
	}


	/**
	 * Returns the date when the invoice was reminded fourth time.
	 *
	 * @see InvoiceVO#getReminder4()
	 * @return
	 */
	public Date getReminder4() {
		return getVO().getReminder4();
	}


	/**
	 * Returns the date when the invoice was reminded fifth time.
	 *
	 * @see InvoiceVO#getReminder5()
	 * @return
	 */
	public Date getReminder5() {
		return getVO().getReminder5();
	}


	/**
	 * Returns the date for next reminding.
	 *
	 * @see InvoiceVO#getNextReminder()
	 * @return
	 */
	public Date getNextReminder() {
		return getVO().getNextReminder();
	}


	/**
	 * Returns the days in delay.
	 *
	 * @see InvoiceVO#getDaysInDelay()
	 * @return
	 */
	public int getDaysInDelay() {
		return getVO().getDaysInDelay();
	}


	/**
	 * see {@link InvoiceVO#getFinalPayTimeDate()}
	 */
	public Date getFinalPayTimeDate() {
		return getVO().getFinalPayTimeDate();
	}


	public boolean isAmountZero() {
		return getVO().isAmountZero();
	}






	/**
	 * Returns the invoice amount brutto of all InvoicePositionCVOs with the taxRate and bookingType.
	 *
	 * @param taxRate
	 *            tax
	 * @param bookingType
	 *            booking type (e.g. can be PROGRAM or HOTEL)
	 * @return the invoice amount brutto
	 */
	protected BigDecimal getInvoiceAmountGrossByTaxAndBookingType(BigDecimal taxRate, String bookingType) {
		// A null tax rate gives zero, not the total of all rates. A null booking type means all
		// booking types, but an empty string matches none. The rate is scaled to two decimals
		// before comparing, so 19.004 is compared as 19.00.
		BigDecimal amount = BigDecimal.ZERO;
		if (taxRate != null) {
			// fit taxRate to two decimals for matching
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
				// check if tax is equal to taxRate
				if (invoicePositionCVO.getTaxRate().compareTo(taxRate) != 0
				// and bookingType is not set or is equal to bookingType
				|| (bookingType != null && !bookingType.equals(invoicePositionCVO.getBookingType()))) {
					continue;
				}
				amount = amount.add(invoicePositionCVO.getVO().getAmountGross());
			}
		}
		return amount;
	}


	/**
	 * Returns the Invoice Amount Gross
	 *
	 * @return
	 */
	public CurrencyAmount getInvAmountGross() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}


	/**
	 * Returns sum of gross amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 */
	public CurrencyAmount getInvAmountGross(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(taxRate, null), this.getCurrency());
	}


	public CurrencyAmount getInvAmountGross(double taxRate) {
		// BigDecimal.valueOf(double) goes through the double's decimal string. So 19.6 stays 19.6
		// and does not turn into the long binary expansion, and after scaling it matches 19.60.
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	public CurrencyAmount getInvAmountGross(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	public CurrencyAmount getInvAmountGross(BigDecimal taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(taxRate, bookingType), this.getCurrency());
	}


	public CurrencyAmount getInvAmountGross(double taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType),
				this.getCurrency());
	}


	public CurrencyAmount getInvAmountGross(int taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType),
				this.getCurrency());
	}




	/**
	 * Returns the net amounts of all InvoicePositionCVOs with the taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @param taxRate
	 *            tax
	 * @param bookingType
	 *            booking type (e.g. can be PROGRAM or HOTEL)
	 * @return the invoice amount net
	 */
	protected BigDecimal getInvoiceAmountNetByTaxAndBookingType(BigDecimal taxRate, String bookingType) {
		// The same rules apply as for the gross amount: a null rate gives zero, a null booking
		// type means all types, and the rate is scaled to two decimals.
		BigDecimal amount = BigDecimal.ZERO;
		if (taxRate != null) {
			// fit taxRate to two decimals for matching
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
				// check if tax is equal to taxRate
				if (invoicePositionCVO.getTaxRate().compareTo(taxRate) != 0
				// and bookingType is not set or is equal to bookingType
				|| (bookingType != null && !bookingType.equals(invoicePositionCVO.getBookingType()))) {
					continue;
				}
				amount = amount.add(invoicePositionCVO.getVO().getAmountNet());
			}
		}
		return amount;
	}


	/**
	 * Returns the Invoice Amount Net
	 *
	 * @return
	 */
	public CurrencyAmount getInvAmountNet() {
		return getVO().getAmountNetAsCurrencyAmount();
	}


	public CurrencyAmount getInvAmountNet(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountNetByTaxAndBookingType(taxRate, null), this.getCurrency());
	}


	public CurrencyAmount getInvAmountNet(double taxRate) {
		return new CurrencyAmount(
			getInvoiceAmountNetByTaxAndBookingType(
				BigDecimal.valueOf(taxRate), null
				),
			this.getCurrency()
		);
	}


	public CurrencyAmount getInvAmountNet(int taxRate) {
		return new CurrencyAmount(
			getInvoiceAmountNetByTaxAndBookingType(
				BigDecimal.valueOf(taxRate), null
				),
			this.getCurrency()
		);
	}


	public CurrencyAmount getInvAmountNet(BigDecimal taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountNetByTaxAndBookingType(taxRate, bookingType), this.getCurrency());
	}


	public CurrencyAmount getInvAmountNet(double taxRate, String bookingType) {
		return new CurrencyAmount(
			getInvoiceAmountNetByTaxAndBookingType(
				BigDecimal.valueOf(taxRate), bookingType
				),
			this.getCurrency()
		);
	}


	public CurrencyAmount getInvAmountNet(int taxRate, String bookingType) {
		return new CurrencyAmount(
			getInvoiceAmountNetByTaxAndBookingType(
				BigDecimal.valueOf(taxRate), bookingType
				),
			this.getCurrency()
		);
	}




	/**
	 * Returns the Invoice Amount Tax
	 *
	 * @return
	 */
	public CurrencyAmount getInvAmountTax() {
		return getVO().getAmountTaxAsCurrencyAmount();
	}


	/**
	 * Returns the Invoice Amount Tax by <code>taxRate</code>
	 *
	 * @return
	 */
	protected BigDecimal getInvoiceAmountTaxByTax(BigDecimal taxRate) {
		// taxRate must not be null here, since setScale is called on it directly. There is no
		// booking type filter.
		taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);

		BigDecimal amount = BigDecimal.ZERO;
		for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
			if (invoicePositionCVO.getInvoicePositionVO().getTaxRate().compareTo(taxRate) == 0) {
				amount = amount.add(invoicePositionCVO.getInvoicePositionVO().getAmountTax());
			}
		}

		return amount;
	}


	public CurrencyAmount getInvAmountTax(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(taxRate), this.getCurrency());
	}


	public CurrencyAmount getInvAmountTax(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(BigDecimal.valueOf(taxRate)), this.getCurrency());
	}


	public CurrencyAmount getInvAmountTax(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(BigDecimal.valueOf(taxRate)), this.getCurrency());
	}


	public BigDecimal getRoundingAmount() {
		return getVO().getRoundingAmount();
	}




	/**
	 * Only positions of programme bookings are considered. A null type id selects points without a
	 * type, and a non-null id selects points with exactly that type.
	 */
	private List<InvoicePositionCVO> getInvoicePositionsByProgrammePointType(Long programmePointTypeId) {
		// Filter the matching invoice positions
		List<InvoicePositionCVO> ipList = new ArrayList<InvoicePositionCVO>(this.invoicePositionCVOs.size());
		for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {

			BookingCVO<?> bookingCVO = invoicePositionCVO.getBookingCVO();
			if (bookingCVO instanceof ProgrammeBookingCVO) {
				ProgrammeBookingCVO pbCVO = (ProgrammeBookingCVO) bookingCVO;
				Long typeId = pbCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getProgrammePointTypeId();
				if ((programmePointTypeId == null && typeId == null)
				|| (programmePointTypeId != null && programmePointTypeId.equals(typeId))) {
					ipList.add(invoicePositionCVO);
				}
			}
		}

		return ipList;
	}


	/**
	 * Returns the invoice amount brutto of all InvocePositionCVOs of the ProgrammePointType.
	 *
	 * @param programmePointTypeId Id of the ProgrammePointTypeVO or 'null' for programme points without type.
	 * @return The invoice amount brutto.
	 */
	public CurrencyAmount getAmountGrossByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = this.getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountGross());
		}

		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the net amounts of all InvoicePositionCVOs by ProgrammePointTypeId.
	 *
	 * @param programmePointTypeId Id of the ProgrammePointTypeVO or 'null' for programme points without type.
	 * @return The invoice amount net.
	 */
	public CurrencyAmount getAmountNetByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = this.getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountNet());
		}

		return new CurrencyAmount(amount, this.getCurrency());
	}


	/**
	 * Returns the tax amount of all InvoicePositionCVOs assigned to the given ProgrammePointTypeId.
	 *
	 * @param programmePointTypeId Id of the ProgrammePointTypeVO or 'null' for programme points without type.
	 * @return the tax amount
	 */
	public CurrencyAmount getAmountTaxByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = this.getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountTax());
		}

		return new CurrencyAmount(amount, this.getCurrency());
	}




	public List<InvoicePositionCVO> getInvoicePositionList() {
		return this.getInvoicePositionCVOs();
	}


	/**
	 * Same as {@link #getInvoicePositionCVOs(BigDecimal)}
	 *
	 * @param taxRate
	 * @return
	 */
	public List<InvoicePositionCVO> getInvoicePositionList(BigDecimal taxRate) {
		return this.getInvoicePositionCVOs(taxRate);
	}


	public List<InvoicePositionCVO> getInvoicePositionList(double taxRate) {
		return this.getInvoicePositionCVOs(BigDecimal.valueOf(taxRate));
	}


	public List<InvoicePositionCVO> getInvoicePositionList(int taxRate) {
		return this.getInvoicePositionCVOs(BigDecimal.valueOf(taxRate));
	}


	/**
	 * Convenience method for <code>getInvoiceVO().containsVatCategory(vatCategoryName)</code>
	 *
	 * @param vatCategoryName
	 * @return
	 */
	public Boolean containsVatCategory(String vatCategoryName) {
		return getVO().containsVatCategory(vatCategoryName);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList() {
		return getGroupedInvoicePositionCVOs(null, null);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate or all InvoicePositionCVOs if it is `null`.
	 *
	 * @return A list of grouped InvoicePositionCVOs. Invoice Position VOs may be reused internally, so don't change them!
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(BigDecimal taxRate) {
		return getGroupedInvoicePositionCVOs(taxRate, null);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate.
	 *
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(double taxRate) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), null);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate.
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(int taxRate) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), null);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate or all InvoicePositionCVOs if it is `null`.
	 * @param bookingType
	 *            The list is restricted to InvoicePositionCVOs with this BookingType or all InvoicePositionCVOs if it is `null`.
	 *
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(taxRate, bookingType);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (HOTEL or PROGRAM).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate.
	 * @param bookingType
	 *            The list is restricted to InvoicePositionCVOs with this BookingType or all InvoicePositionCVOs if it is `null`.
	 *
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(double taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), bookingType);
	}


	/**
	 * Returns a list of grouped InvoicePositionCVOs by taxRate and bookingType (PROGRAM or HOTEL).
	 *
	 * @see #getGroupedInvoicePositionCVOs(BigDecimal, String)
	 *
	 * @param taxRate
	 *            The list is restricted to InvoicePositionCVOs with this TaxRate.
	 * @param bookingType
	 *            The list is restricted to InvoicePositionCVOs with this BookingType or all InvoicePositionCVOs if it is `null`.
	 *
	 * @return A list of grouped InvoicePositionCVOs.
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(int taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), bookingType);
	}








	//////////////////////////////////////
	// Delegate and deprecated methods: //
	//////////////////////////////////////

	/**
	 * Same as {@link #getEventVO()}
	 */
	public EventVO getEvent() {
		return getEventVO();
	}


	/**
	 * Same as <code>getInvoiceVO().getEventPK()</code>
	 */
	public Long getEventPK() {
		return this.getVO().getEventPK();
	}


	/**
	 * Same as <code>getInvoiceVO().getCancelledInvoicePK()</code>
	 */
	public Long getCancelledInvoicePK() {
		return getVO().getCancelledInvoicePK();
	}


	/**
	 * This returns <code>invoiceVO.isCancelInvoice()</code>.<br/>
	 * You should check with {@link #isCredit()} if you want to know if this is a credit note at all.
	 *
	 * @see InvoiceVO#isCancelInvoice()
	 * @return
	 */
	public boolean isCancelInvoice() {
		return getVO().isCancelInvoice();
	}


	/**
	 * Same as {@link #getRecipientCVO()}
	 *
	 * @return
	 */
	public ParticipantCVO getRecipient() {
		return this.recipientCVO;
	}


	/**
	 * Same as <code>getInvoiceVO().isClosed()</code>
	 *
	 * @see InvoiceVO#isClosed()
	 */
	public boolean isClosed() {
		return getVO().isClosed();
	}


	/**
	 * This returns <code>invoiceVO.isInvoice()</code>.<br/>
	 * You should check with {@link #isCredit()} if you want to know if this is a credit note at all.
	 *
	 * @see InvoiceVO#isInvoice()
	 * @return
	 */
	public boolean isInvoice() {
		return getVO().isInvoice();
	}


	/**
	 * @see InvoiceVO#isCredit()
	 * @return
	 */
	public boolean isCredit() {
		return getVO().isCredit();
	}


	/**
	 * Same as <code>getInvoiceVO().getOpenAmountAsCurrencyAmount()</code>
	 *
	 * @return
	 */
	public CurrencyAmount getInvOpenAmount() {
		return getVO().getOpenAmountAsCurrencyAmount();
	}


	/**
	 * Same as <code>getInvoiceVO().getClearedAmountAsCurrencyAmount()</code>
	 *
	 * @return
	 */
	public CurrencyAmount getInvClearedAmount() {
		return getVO().getClearedAmountAsCurrencyAmount();
	}


	/**
	 * Same as <code>getInvoiceVO().isOpenAmountZero()</code>
	 *
	 * @return
	 */
	public boolean isOpenAmountZero() {
		return getVO().isOpenAmountZero();
	}


	/**
	 * Same as <code>getInvoiceVO().isOpenAmountPositive()</code>
	 *
	 * @return
	 */
	public boolean isOpenAmountPositive() {
		return getVO().isOpenAmountPositive();
	}


	/**
	 * Same as <code>getInvoiceVO().isOpenAmountNegative()</code>
	 *
	 * @return
	 */
	public boolean isOpenAmountNegative() {
		return getVO().isOpenAmountNegative();
	}


	/**
	 * Same as <code>getInvoiceVO().isNotCleared()</code>
	 *
	 * @see InvoiceVO#isNotCleared()
	 * @return
	 */
	public boolean isNotCleared() {
		return getVO().isNotCleared();
	}


	/**
	 * Invoice has a payment connected, but the sum of payment links is less than the invoice amount gross.<br/>
	 * <pre>(0 < sum(PaymentLinks) < AmountGross) <=> (0 < ClearedAmount < AmountGross)</pre>
	 *
	 * @see InvoiceVO#isPartlyCleared()
	 * @return
	 */
	public boolean isPartlyCleared() {
		return getVO().isPartlyCleared();
	}


	/**
	 *
	 * Invoice has a payment connected. Furthermore the sum of payment links is equal to the invoice amount gross.
	 * <pre>sum(PaymentLinks) == AmountGross <=> ClearedAmount == AmountGross</pre>
	 *
	 * @see #isOverCleared()
	 * @see InvoiceVO#isCleared()
	 * @return
	 */
	public boolean isCleared() {
		return getVO().isCleared();
	}


	/**
	 * Invoice has a payment connected. Furthermore the sum of payment links is more than the invoice amount gross.
	 * <pre>sum(PaymentLinks) > AmountGross</pre>
	 *
	 * @see #isCleared()
	 * @see InvoiceVO#isOverCleared()
	 * @return
	 */
	public boolean isOverCleared() {
		return getVO().isOverCleared();
	}



	/**
	 * Enable or disable all grouping.
	 *
	 * @param group
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	public void setGroupByAll(boolean group) {
		// All eleven flags are set together, and each defaults to true. Turning everything off
		// leaves only the booking type in the group key.
		this.groupByAmount = group;
		this.groupByTaxRate = group;
		this.groupByBenefitRecipientNames = group;
		this.groupByOffering = group;
		this.groupByOfferingDescription = group;
		this.groupByProgrammePoint = group;
		this.groupByHotel = group;
		this.groupByRoomDefinition = group;
		this.groupByAmountPerNight = group;
		this.groupByArrivalDeparture = group;
		this.groupByNumberOfNights = group;
	}


	/**
	 * Enable or disable all grouping.
	 *
	 * @param groupByAll
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	public InvoiceCVO groupByAll(boolean groupByAll) {
		setGroupByAll(groupByAll);
		return this;
	}


	/**
	 * If true then grouping should be made by amountGross/amountNet of {@link InvoicePositionVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByAmount = true;


	public boolean isGroupByAmount() {
		return this.groupByAmount;
	}


	public void setGroupByAmount(boolean groupByAmount) {
		this.groupByAmount = groupByAmount;
	}


	public InvoiceCVO groupByAmount(boolean groupByAmount) {
		setGroupByAmount(groupByAmount);
		return this;
	}


	/**
	 * If true then grouping should be made by TaxRate.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByTaxRate = true;


	public boolean isGroupByTaxRate() {
		return this.groupByTaxRate;
	}


	public void setGroupByTaxRate(boolean groupByTaxRate) {
		this.groupByTaxRate = groupByTaxRate;
	}


	public InvoiceCVO groupByTaxRate(boolean groupByTaxRate) {
		setGroupByTaxRate(groupByTaxRate);
		return this;
	}


	/**
	 * If true then grouping should be made by Participant BenefitRecipient-Names of the {@link BookingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByBenefitRecipientNames = true;


	public boolean isGroupByBenefitRecipientNames() {
		return this.groupByBenefitRecipientNames;
	}


	public void setGroupByBenefitRecipientNames(boolean groupByBenefitRecipientNames) {
		this.groupByBenefitRecipientNames = groupByBenefitRecipientNames;
	}


	public InvoiceCVO groupByBenefitRecipientNames(boolean groupByBenefitRecipientNames) {
		setGroupByBenefitRecipientNames(groupByBenefitRecipientNames);
		return this;
	}


	/**
	 * If true then grouping should be made by Offering-Id of the {@link OfferingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByOffering = true;


	public boolean isGroupByOffering() {
		return this.groupByOffering;
	}


	public void setGroupByOffering(boolean groupByOffering) {
		this.groupByOffering = groupByOffering;
	}


	public InvoiceCVO groupByOffering(boolean groupByOffering) {
		setGroupByOffering(groupByOffering);
		return this;
	}


	/**
	 * If true then grouping should be made by Offering Description of the {@link OfferingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByOfferingDescription = true;


	public boolean isGroupByOfferingDescription() {
		return this.groupByOfferingDescription;
	}


	public void setGroupByOfferingDescription(boolean groupByOfferingDescription) {
		this.groupByOfferingDescription = groupByOfferingDescription;
	}


	public InvoiceCVO groupByOfferingDescription(boolean groupByOfferingDescription) {
		setGroupByOfferingDescription(groupByOfferingDescription);
		return this;
	}


	/**
	 * If true then grouping should be made by Programme point of the {@link OfferingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByProgrammePoint = true;


	public boolean isGroupByProgrammePoint() {
		return this.groupByProgrammePoint;
	}


	public void setGroupByProgrammePoint(boolean groupByProgrammePoint) {
		this.groupByProgrammePoint = groupByProgrammePoint;
	}


	public InvoiceCVO groupByProgrammePoint(boolean groupByProgrammePoint) {
		setGroupByProgrammePoint(groupByProgrammePoint);
		return this;
	}


	/**
	 * If true then grouping should be made by hotel (through context of {@link HotelContingentCVO} of the
	 * {@link HotelOfferingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByHotel = true;


	public boolean isGroupByHotel() {
		return this.groupByHotel;
	}


	public void setGroupByHotel(boolean groupByHotel) {
		this.groupByHotel = groupByHotel;
	}


	public InvoiceCVO groupByHotel(boolean groupByHotel) {
		setGroupByHotel(groupByHotel);
		return this;
	}


	/**
	 * If true then grouping should be made by room definition of the {@link HotelOfferingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByRoomDefinition = true;


	public boolean isGroupByRoomDefinition() {
		return this.groupByRoomDefinition;
	}


	public void setGroupByRoomDefinition(boolean groupByRoomDefinition) {
		this.groupByRoomDefinition = groupByRoomDefinition;
	}


	public InvoiceCVO groupByRoomDefinition(boolean groupByRoomDefinition) {
		setGroupByRoomDefinition(groupByRoomDefinition);
		return this;
	}


	/**
	 * If true then grouping should be made further by amount per night of the {@link HotelBookingCVO}.
	 */
	private boolean groupByAmountPerNight = true;


	public boolean isGroupByAmountPerNight() {
		return this.groupByAmountPerNight;
	}


	public void setGroupByAmountPerNight(boolean groupByAmountPerNight) {
		this.groupByAmountPerNight = groupByAmountPerNight;
	}


	public InvoiceCVO groupByAmountPerNight(boolean groupByAmountPerNight) {
		setGroupByAmountPerNight(groupByAmountPerNight);
		return this;
	}


	/**
	 * If true then grouping should be made by arrival and departure of the {@link HotelBookingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByArrivalDeparture = true;


	public boolean isGroupByArrivalDeparture() {
		return this.groupByArrivalDeparture;
	}


	public void setGroupByArrivalDeparture(boolean groupByArrivalDeparture) {
		this.groupByArrivalDeparture = groupByArrivalDeparture;
	}


	public InvoiceCVO groupByArrivalDeparture(boolean groupByArrivalDeparture) {
		setGroupByArrivalDeparture(groupByArrivalDeparture);
		return this;
	}


	/**
	 * If true then grouping should be made by number of nights between arrival and departure of the
	 * {@link HotelBookingCVO}.
	 *
	 * @see #getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType)
	 */
	private boolean groupByNumberOfNights = true;


	public boolean isGroupByNumberOfNights() {
		return this.groupByNumberOfNights;
	}


	public void setGroupByNumberOfNights(boolean groupByNumberOfNights) {
		this.groupByNumberOfNights = groupByNumberOfNights;
	}


	public InvoiceCVO groupByNumberOfNights(boolean groupByNumberOfNights) {
		setGroupByNumberOfNights(groupByNumberOfNights);
		return this;
	}


	public Date getPayTimeDate1() {
		return getVO().getPayTimeDate1();
	}


	public Date getPayTimeDate2() {
		return getVO().getPayTimeDate2();
	}


	public Date getPayTimeDate3() {
		return getVO().getPayTimeDate3();
	}


	public Date getDueDate() {
		return getVO().getDueDate();
	}


	public Integer getPayTimePercent1() {
		return getVO().getPayTimePercent1();
	}


	public Integer getPayTimePercent2() {
		return getVO().getPayTimePercent2();
	}


	public Integer getPayTimePercent3() {
		return getVO().getPayTimePercent3();
	}


	public CurrencyAmount getPayTimeAmount1() {
		return getVO().getPayTimeAmount1();
	}


	public CurrencyAmount getPayTimeAmount2() {
		return getVO().getPayTimeAmount2();
	}


	public CurrencyAmount getPayTimeAmount3() {
		return getVO().getPayTimeAmount3();
	}


	public String getSellerName() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerName();
		}

		return null;
	}


	public String getSellerTradingName() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerTradingName();
		}

		return null;
	}


	public String getSellerVatId() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerVatId();
		}

		return null;
	}


	public String getSellerContact() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerContact();
		}

		return null;
	}


	public String getSellerPhone() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerPhone();
		}

		return null;
	}


	public String getSellerEmail() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerEmail();
		}

		return null;
	}


	public String getSellerStreet() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerStreet();
		}

		return null;
	}


	public String getSellerCity() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerCity();
		}

		return null;
	}


	public String getSellerZip() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerZip();
		}

		return null;
	}


	public String getSellerCountryPK() {
		if (invoiceNoRangeVO != null) {
			return invoiceNoRangeVO.getSellerCountryPK();
		}

		return null;
	}


	public BankVO getBank() {
		// The number range must be set before this is called.
		return this.getInvoiceNoRange().getBankVO();
	}


	/**
	 * Sorts the positions by the first Benefit Recipient and sets the orderNo (after the sort) for each InvoicePositionVO contained
	 */
	public void sortByBenRecip() {
		// This sorts the position list in place and renumbers it 1..n. Lists cached earlier keep
		// the order they were built with, so call this before reading derived lists.
		Collections.sort(this.invoicePositionCVOs, InvoicePositionCVO_FirstBenefitRecipient_Comparator.getInstance());

		// Set and update orderNo
		int i = 1;
		for (InvoicePositionCVO invoicePositionCVO : this.invoicePositionCVOs) {
			invoicePositionCVO.getInvoicePositionVO().setOrderNo(i++);
		}
	}

	////////////////////////
	// Deprecated methods //
	////////////////////////



	@Deprecated
	public CurrencyAmount getOtherInvoicesOpenAmountCur() {
		return getOtherInvoicesOpenAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesOpenAmountCur() {
		return getOtherUnclearedInvoicesOpenAmount();
	}



	@Deprecated
	public CurrencyAmount getClearAmountCur() {
		return getInvClearedAmount();
	}


	@Deprecated
	public CurrencyAmount getInvBruttoCur() {
		return getInvAmountGross();
	}


	@Deprecated
	public CurrencyAmount getInvNettoCur() {
		return getInvAmountNet();
	}


	@Deprecated
	public CurrencyAmount getInvTaxCur() {
		return getInvAmountTax();
	}


	@Deprecated
	public CurrencyAmount getInvOpenCur() {
		return getInvOpenAmount();
	}


	@Deprecated
	public CurrencyAmount getOpenAmountCur() {
		return this.getInvOpenAmount();
	}


	@Deprecated
	public CurrencyAmount getCurrencyAmountCleared() {
		return this.getInvClearedAmount();
	}


	@Deprecated
	public CurrencyAmount getInvClearCur() {
		return this.getInvClearedAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherInvoicesCurrencyAmountOpen() {
		return getOtherInvoicesOpenAmount();
	}


	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesCurrencyAmountOpen() {
		return getOtherUnclearedInvoicesOpenAmount();
	}


	/**
	 * Same as {@link #getRecipientName()}
	 */
	@Deprecated
	public String getRecipientNameInfo() {
		return getRecipientName();
	}


	/**
	 * Same as <code>getOtherInvoiceList()</code>
	 */
	@Deprecated
	public List<OtherInvoice> getOtherInvoices() {
		return getOtherInvoiceList();
	}


	/**
	 * Same as <code>getInvoicePositionCVOs()</code>
	 */
	@Deprecated
	public List<InvoicePositionCVO> getInvoicePositions() {
		return this.getInvoicePositionCVOs();
	}


	/**
	 * Same as {@link #isNotPaid()}
	 *
	 * @see #isNotPaid()
	 */
	@Deprecated
	public boolean isNoPayment() {
		return this.isNotPaid();
	}


	/**
	 * Same as {@link #isPartlyPaid()}
	 *
	 * @see #isPartlyPaid()
	 */
	@Deprecated
	public boolean isPartlyPayment() {
		return this.isPartlyPaid();
	}


	/**
	 * Same as {@link #isPaid()}
	 *
	 * @see #isPaid()
	 */
	@Deprecated
	public boolean isFullPayment() {
		return this.isPaid();
	}


	/**
	 * Same as {@link #getAddressLabel()}
	 */
	@Deprecated
	public String getAddressee() throws Exception {
		return this.getAddressLabel();
	}


	/**
	 * Same as {@link #getOtherInvoicesAmountGross()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherInvoicesAmountBrutto() {
		return getOtherInvoicesAmountGross();
	}


	/**
	 * Same as {@link #getOtherInvoicesAmountNet()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherInvoicesAmountNetto() {
		return getOtherInvoicesAmountNet();
	}


	/**
	 * Same as {@link #getOtherInvoicesOpenAmount()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherInvoicesAmountOpen() {
		return getOtherInvoicesOpenAmount();
	}


	/**
	 * Same as {@link #getOtherUnclearedInvoiceList()}
	 *
	 * @deprecated
	 */
	@Deprecated
	public List<OtherInvoice> getOtherUnclearedInvoices() {
		return getOtherUnclearedInvoiceList();
	}


	/**
	 * Same as {@link #getOtherUnclearedInvoicesAmountGross()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesAmountBrutto() {
		return getOtherUnclearedInvoicesAmountGross();
	}


	/**
	 * Same as {@link #getOtherUnclearedInvoicesAmountNet()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesAmountNetto() {
		return getOtherUnclearedInvoicesAmountNet();
	}


	/**
	 * Same as {@link #getOtherUnclearedInvoicesOpenAmount()}
	 *
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesAmountOpen() {
		return getOtherUnclearedInvoicesOpenAmount();
	}


	/**
	 * Same as {@link #getInvoiceDate()}
	 */
	@Deprecated
	public Date getDay() {
		return getInvoiceDate();
	}


	/**
	 * Same as {@link #getInvoiceDate()}
	 */
	@Deprecated
	public Date getDate() {
		return getInvoiceDate();
	}


	/**
	 * Returns the Invoice Amount Brutto
	 *
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}


	/**
	 * Returns sum of gross amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(taxRate, null), this.getCurrency());
	}


	/**
	 * Returns sum of gross amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	/**
	 * Returns sum of gross amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountGrossByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	/**
	 * Returns the Invoice Amount Netto
	 *
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto() {
		return getVO().getAmountNetAsCurrencyAmount();
	}


	/**
	 * Returns sum of net amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountNetByTaxAndBookingType(taxRate, null), this.getCurrency());
	}


	/**
	 * Returns sum of net amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountNetByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	/**
	 * Returns sum of net amounts from invoice positions with <code>taxRate</code>
	 *
	 * @param taxRate
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountNetByTaxAndBookingType(BigDecimal.valueOf(taxRate), null),
				this.getCurrency());
	}


	/**
	 * Same as {@link #getInvOpenAmount()}
	 *
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountOpen() {
		return getInvOpenAmount();
	}


	/**
	 * Same as {@link #getInvClearedAmount()}
	 *
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public CurrencyAmount getInvAmountCleared() {
		return this.getInvClearedAmount();
	}


	/**
	 * Same as <code>getInvoiceVO().isPaid()</code>
	 *
	 * @see InvoiceVO#isPaid()
	 */
	@Deprecated
	public boolean isPaid() {
		return getVO().isPaid();
	}


	/**
	 * Same as {@link #isNotCleared()}
	 *
	 * @see #isNotCleared()
	 */
	@Deprecated
	public boolean isNotPaid() {
		return this.isNotCleared();
	}


	public boolean isOverpaid() {
		return this.isOverCleared();
	}


	/**
	 * Same as {@link #isPartlyCleared()}
	 *
	 * @see #isPartlyCleared()
	 */
	@Deprecated
	public boolean isPartlyPaid() {
		return this.isPartlyCleared();
	}


	public boolean isZeroAmount() {
		return this.isAmountZero();
	}


	/**
	 * Same as {@link #isCleared()}
	 *
	 * @see #isCleared()
	 */
	@Deprecated
	public boolean isBalanced() {
		return this.isCleared();
	}

}
