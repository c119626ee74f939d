/*
 * Holds one participant's invoices, clearings, payments and payment-provider requests, and derives
 * per-currency sums and status flags from them. Most totals come from a lazily built currency
 * list: each total map is seeded with zero for every currency, then filled by one pass over the
 * invoices or payments. The currency list, the total maps, the range map and the full-payment flag
 * are cached in fields on first use, and no setter clears them. So all lists must be set before
 * any of those getters is first called, or later reads return stale results.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.MapHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.mollie.MollieRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AccountancyCVO implements Serializable {

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------------------------
	// MEMBER VARIABLES
	// -------------------------------------------------------------------------

	private Long participantPK;

	/**
	 * Any of these lists may be null; the public getters turn null into an empty list, but several
	 * methods below read the fields directly and return null, false or an empty result for a null
	 * list.
	 */
	private List<InvoiceVO> invoiceVOs;
	private List<ClearingVO> clearingVOs;
	private List<PaymentVO> paymentVOs;

	private List<MollieRequest> mollieRequests;

	/**
	 * Lazily computed caches, where null means not yet computed; they are serialized together with
	 * the lists.
	 */
	private List<String> currencyList = null;
	private Boolean isFullPayed = null;

	private Map<String, BigDecimal> invoiceTotalMap = null;
	private Map<String, BigDecimal> paymentTotalMap = null;
	private Map<String, BigDecimal> refundTotalMap = null;

	private Map<String, BigDecimal> incomingPaymentTotalMap = null;
	private Map<String, BigDecimal> openAmountMap = null;

	/**
	 * Keyed first by invoice number range PK, then by currency, holding summed open amounts.
	 */
	private Map<Long, Map<String, BigDecimal>> inr2openAmountMap = null;

	// -------------------------------------------------------------------------
	// GETTERS / SETTERS
	// -------------------------------------------------------------------------

	public Long getParticipantPK() {
		return participantPK;
	}

	public void setParticipantPK(Long participantPK) {
		this.participantPK = participantPK;
	}

	/**
	 * Hands back the stored list itself, so callers' changes affect this object; a null field
	 * yields an immutable empty list.
	 */
	public List<InvoiceVO> getInvoiceVOs() {
		if (invoiceVOs != null) {
			return invoiceVOs;
		}
		return Collections.emptyList();
	}

	public void setInvoiceVOs(List<InvoiceVO> invoiceVOs) {
		this.invoiceVOs = invoiceVOs;
	}

	public List<ClearingVO> getClearingVOs() {
		if (clearingVOs != null) {
			return clearingVOs;
		}
		return Collections.emptyList();
	}

	public void setClearingVOs(List<ClearingVO> clearingVOs) {
		this.clearingVOs = clearingVOs;
	}

	public List<PaymentVO> getPaymentVOs() {
		if (paymentVOs != null) {
			return paymentVOs;
		}
		return Collections.emptyList();
	}

	public void setPaymentVOs(List<PaymentVO> paymentVOs) {
		this.paymentVOs = paymentVOs;
	}

	/**
	 * Find a payment
	 */
	public PaymentVO findPayment(Long paymentId) {
		// Linear scan that returns the first match on getId(); a payment whose id is null throws
		// here.
		for (PaymentVO paymentVO : getPaymentVOs()) {
			if (paymentVO.getId().equals(paymentId)) {
				return paymentVO;
			}
		}
		return null;
	}

	public List<MollieRequest> getMollieRequests() {
		if (mollieRequests != null) {
			return mollieRequests;
		}
		return Collections.emptyList();
	}

	public void setMollieRequests(List<MollieRequest> mollieRequests) {
		this.mollieRequests = mollieRequests;
	}

	/**
	 * Resolves the payment first, then matches its pay transaction ID against each request id;
	 * returns null if either lookup finds nothing.
	 */
	public MollieRequest getMollieRequestByPaymentId(Long paymentId) {
		PaymentVO paymentVO = findPayment(paymentId);
		if (paymentVO != null) {
			Long mollieRequestId = null;

			mollieRequestId = paymentVO.getPayTransactionID();

			for (MollieRequest mollieRequest : getMollieRequests()) {
				if (mollieRequest.getId().equals(mollieRequestId)) {
					return mollieRequest;
				}
			}
		}
		return null;
	}

	// -------------------------------------------------------------------------
	// BUSINESS LOGIC
	// -------------------------------------------------------------------------

	public boolean isEmpty() {
		// The Mollie requests are not considered, so an object holding only requests still counts
		// as empty.
		boolean empty = (invoiceVOs == null || invoiceVOs.isEmpty() )
				&& (clearingVOs == null || clearingVOs.isEmpty() )
				&& (paymentVOs == null || paymentVOs.isEmpty() );
		return empty;
	}


	public InvoiceVO getInvoiceVO(Long invoicePK) {
		// Matches on getID(), unlike findPayment, which uses getId(); returns null when the list
		// is null or nothing matches.
		for (InvoiceVO invoiceVO : CollectionsHelper.nullSafe(invoiceVOs)) {
			if (invoiceVO.getID().equals(invoicePK))  {
				return invoiceVO;
			}
		}
		return null;
	}


	public PaymentVO getPaymentVO(Long paymentPK) {
		for (PaymentVO paymentVO : CollectionsHelper.nullSafe(paymentVOs)) {
			if (paymentVO.getID().equals(paymentPK))  {
				return paymentVO;
			}
		}
		return null;
	}


	public List<String> getCurrencyList() {
		// Invoice currencies come first in list order, then payment-only currencies, with
		// duplicates skipped; for example invoices in EUR, CHF, EUR and a payment in USD give
		// [EUR, CHF, USD].
		if (currencyList == null) {
			currencyList = new ArrayList<>();
			// list of currencies involved
			// get currencies from invoices
			if (invoiceVOs != null) {
				for (InvoiceVO invoiceVO : invoiceVOs) {
					String currency = invoiceVO.getCurrency();
					if (!currencyList.contains(currency)) {
						currencyList.add(currency);
					}
				}
			}
			// get currencies from payments
			if (paymentVOs != null) {
				for (PaymentVO paymentVO : paymentVOs) {
					String currency = paymentVO.getCurrency();
					if (!currencyList.contains(currency)) {
						currencyList.add(currency);
					}
				}
			}
		}

		return currencyList;
	}


	public Map<String, BigDecimal> getInvoiceTotalMap() {
		if (invoiceTotalMap == null) {
			// Seeding every currency, including payment-only ones, means the get below never finds
			// a missing key for a currency from the list. For example, invoices of 100 EUR and 50
			// EUR plus a USD payment give EUR 150 and USD 0.
			invoiceTotalMap = MapHelper.createHashMap(getCurrencyList().size());
			// initialize invoiceTotalMap
			for (String currency : getCurrencyList()) {
				invoiceTotalMap.put(currency, BigDecimal.ZERO);
			}

			if (invoiceVOs != null) {
				for (InvoiceVO invoiceVO : invoiceVOs) {
					String currency = invoiceVO.getCurrency();
					BigDecimal amountTotal = invoiceTotalMap.get(currency);
					amountTotal = amountTotal.add(invoiceVO.getAmountGross());
					invoiceTotalMap.put(currency, amountTotal);
				}
			}

		}

		return invoiceTotalMap;
	}


	public Map<String, BigDecimal> getPaymentTotalMap() {
		if (paymentTotalMap == null) {
			paymentTotalMap = MapHelper.createHashMap(getCurrencyList().size());
			// initialize paymentTotalMap
			for (String currency : getCurrencyList()) {
				paymentTotalMap.put(currency, BigDecimal.ZERO);
			}

			if (paymentVOs != null) {
				// Negative amounts are summed as they are, so this is a net total; for example
				// +200 and -50 give 150.
				for (PaymentVO paymentVO : paymentVOs) {
					// payments that were canceled and not simply marked as a refund
					// should not be considered in the payment total
					if (!paymentVO.isCanceled()) {
						String currency = paymentVO.getCurrency();
						BigDecimal amountTotal = paymentTotalMap.get(currency);
						amountTotal = amountTotal.add(paymentVO.getAmount());
						paymentTotalMap.put(currency, amountTotal);
					}
				}
			}

		}

		return paymentTotalMap;
	}


	public Map<String, BigDecimal> getIncomingPaymentTotalMap() {
		if (incomingPaymentTotalMap == null) {
			incomingPaymentTotalMap = MapHelper.createHashMap(getCurrencyList().size());
			// initialize incomingPaymentTotalMap
			for (String currency : getCurrencyList()) {
				incomingPaymentTotalMap.put(currency, BigDecimal.ZERO);
			}

			if (paymentVOs != null) {
				for (PaymentVO paymentVO : paymentVOs) {
					// payments that were canceled and not simply marked as a refund
					// should not be considered in the payment total
					if (!paymentVO.isCanceled()) {
						// Only strictly positive amounts count here; zero and negative payments
						// are left out.
						if (paymentVO.getAmount().signum() == 1) {
							String currency = paymentVO.getCurrency();
							BigDecimal amountTotal = incomingPaymentTotalMap.get(currency);
							amountTotal = amountTotal.add(paymentVO.getAmount());
							incomingPaymentTotalMap.put(currency, amountTotal);
						}
					}
				}
			}
		}

		return incomingPaymentTotalMap;
	}


	public Map<String, BigDecimal> getOutgoingTotalMap() {
		if (refundTotalMap == null) {
			refundTotalMap = MapHelper.createHashMap(getCurrencyList().size());
			// initialize refundTotalMap
			for (String currency : getCurrencyList()) {
				refundTotalMap.put(currency, BigDecimal.ZERO);
			}

			if (paymentVOs != null) {
				for (PaymentVO paymentVO : paymentVOs) {
					// payments that were canceled and not simply marked as a refund
					// should not be considered in the payment total
					if (!paymentVO.isCanceled()) {
						// Negative amounts are subtracted, so the result is a positive sum; for
						// example -30 and -20 give 50.
						if (paymentVO.getAmount().signum() == -1) {
							String currency = paymentVO.getCurrency();
							BigDecimal amountTotal = refundTotalMap.get(currency);
							amountTotal = amountTotal.subtract(paymentVO.getAmount());
							refundTotalMap.put(currency, amountTotal);
						}
					}
				}
			}
		}

		return refundTotalMap;
	}


	public Map<String, BigDecimal> getOpenAmountMap() {
		if (openAmountMap == null) {
			openAmountMap = MapHelper.createHashMap(getCurrencyList().size());
			// initialize openAmountMap
			for (String currency : getCurrencyList()) {
				openAmountMap.put(currency, BigDecimal.ZERO);
			}

			// Sums each invoice's own open amount rather than deriving it from invoice and payment
			// totals.
			if (invoiceVOs != null) {
				for (InvoiceVO invoiceVO : invoiceVOs) {
					String currency = invoiceVO.getCurrency();
					BigDecimal openAmountTotal = openAmountMap.get(currency);
					openAmountTotal = openAmountTotal.add(invoiceVO.getOpenAmount());
					openAmountMap.put(currency, openAmountTotal);
				}
			}

		}

		return openAmountMap;
	}

	public Map<Long, Map<String, BigDecimal>> getInr2openAmountMap() {
		// Stays null when invoiceVOs is null, while an empty list yields an empty map. It works in
		// two passes: first collect the distinct range PKs and seed each with zero for every
		// currency, then add each invoice's open amount. For example, open amounts of EUR 10 and
		// EUR 5 in range 1 and CHF 7 in range 2 give {1: {EUR 15, CHF 0}, 2: {EUR 0, CHF 7}}.
		if (inr2openAmountMap == null) {
			if (invoiceVOs != null) {
				// We build only the Set of InvoiceNoRange PKs and afterwards we initialize the Map entries for
				// Invoice categories and Currencies with zero amounts.

				// First get set of InvoiceNoRange PKs
				// InvoiceNoRange PKs are mapped to Map, which maps currencies to open amount
				Set<Long> inrSet = new HashSet<>(invoiceVOs.size());
				for (InvoiceVO invoiceVO : invoiceVOs) {
					Long invoiceNoRangePK = invoiceVO.getInvoiceNoRangePK();
					inrSet.add(invoiceNoRangePK);
				}

				inr2openAmountMap = MapHelper.createHashMap(inrSet.size());
				// Initialize currencies with zero amount
				for (Long invoiceNoRangePK : inrSet) {
					Map<String, BigDecimal> currencyMap = MapHelper.createHashMap(getCurrencyList().size());
					for (String currency : getCurrencyList()) {
						currencyMap.put(currency, BigDecimal.ZERO);
					}
					inr2openAmountMap.put(invoiceNoRangePK, currencyMap);
				}

				// calculate open amount of invoices by category
				for (InvoiceVO invoiceVO : invoiceVOs) {
					Long invoiceNoRangePK = invoiceVO.getInvoiceNoRangePK();
					Map<String, BigDecimal> currencyMap = inr2openAmountMap.get(invoiceNoRangePK);
					String currency = invoiceVO.getCurrency();
					BigDecimal openAmountTotal = currencyMap.get(currency);
					openAmountTotal = openAmountTotal.add(invoiceVO.getOpenAmount());
					currencyMap.put(currency, openAmountTotal);
					inr2openAmountMap.put(invoiceNoRangePK, currencyMap);
				}

			}
		}

		return inr2openAmountMap;
	}

	/**
	 * Neither the currency nor the category may be null.
	 */
	public CurrencyAmount getInvoiceTotal(String currency, Object invoiceNoRangePK) throws ParseException {
		Objects.requireNonNull(currency);
		Objects.requireNonNull(invoiceNoRangePK);
		// The range key is converted with TypeHelper.toLong, which is where a ParseException can
		// come from; the result is never cached.
		Long invoiceNoRangePkAsLong = TypeHelper.toLong(invoiceNoRangePK);

		CurrencyAmount result = null;

		// Returns null when invoiceVOs is null, but a zero amount when the list has no matching
		// invoice.
		if (invoiceVOs != null) {
			BigDecimal totalAmount = BigDecimal.ZERO;
			for (InvoiceVO invoiceVO : invoiceVOs) {
				if (currency.equals(invoiceVO.getCurrency()) && invoiceNoRangePkAsLong.equals(invoiceVO.getInvoiceNoRangePK())) {
					totalAmount = totalAmount.add(invoiceVO.getAmountGross());
				}
			}
			result = new CurrencyAmount(totalAmount, currency);
			return result;
		}

		return result;
	}


	public List<ClearingVO> getClearingsByInvoice(Long invoiceId) {
		List<ClearingVO> clearingList = new ArrayList<>();
		// Returns an empty list when the invoice is unknown; otherwise it collects each
		// non-deleted clearing whose invoice position PK belongs to that invoice.
		InvoiceVO invoiceVO = getInvoiceVO(invoiceId);
		if (invoiceVO != null) {
			ArrayList<Long> invoicePositionPKs = invoiceVO.getInvoicePositionPKs();
			for (ClearingVO clearingVO : getClearingVOs()) {
				if (! clearingVO.isDeleted() ) {
					if (invoicePositionPKs.contains(clearingVO.getInvoicePositionPK())) {
						clearingList.add(clearingVO);
					}
				}
			}
		}
		return clearingList;
	}


	public List<ClearingVO> getClearingsByInvoicePosition(Long invoicePositionId) {
		List<ClearingVO> clearingList = new ArrayList<>();
		for (ClearingVO clearingVO : getClearingVOs()) {
			// Deleted clearings are skipped, and equals is called on each remaining clearing's
			// position PK, so that PK must not be null.
			if (! clearingVO.isDeleted() ) {
				if (clearingVO.getInvoicePositionPK().equals(invoicePositionId)) {
					clearingList.add(clearingVO);
				}
			}
		}
		return clearingList;
	}


	public Boolean hasInvoice() {
		// Goes through the getter, so a null list gives false rather than null.
		return !getInvoiceVOs().isEmpty();
	}

	/**
	 * @return null if there are no invoiceVOs at all, otherwise whether there is an invoiceVO with positive openAmount
	 */
	public Boolean hasUnpaidInvoices() {
		Boolean result = null;

		if (invoiceVOs != null) {
			// An empty but non-null list yields FALSE; only open amounts above zero count, so
			// negative open amounts do not make this true.
			result = Boolean.FALSE;

			for (InvoiceVO invoiceVO : invoiceVOs) {
				if (invoiceVO.getOpenAmount().signum() == 1) {
					result = true;
					break;
				}
			}
		}

		return result;
	}


	/**
	 * Check if there is at least one unstorned payment, means one payment for which {@link PaymentVO#isCanceled()} is
	 * false
	 */
	public Boolean hasPayment() {
		// A null list gives false here, while the two-argument overload returns null.
		if (paymentVOs != null) {
			for (PaymentVO paymentVO : paymentVOs) {
				if (!paymentVO.isCanceled()) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}


	/**
	 * Check if there is at least one unstorned payment with the paymentSystem specified, means one payment for which
	 * {@link PaymentVO#isCanceled()} is false and {@link PaymentVO#getPaymentSystem()} is same as given.
	 * Canceled payments are considered too if includeCancelled is true.
	 */
	public Boolean hasPayment(PaymentSystem paymentSystem, boolean includeCancelled) {
		if (paymentVOs != null) {
			for (PaymentVO paymentVO : paymentVOs) {
				if (includeCancelled || !paymentVO.isCanceled()) {
					// Because && binds tighter than ||, this matches when both payment systems are
					// null, or when the payment's system is non-null and the same reference as the
					// given one.
					if ( (paymentVO.getPaymentSystem() == null) && (paymentSystem == null) || ((paymentVO.getPaymentSystem() != null) && (paymentVO.getPaymentSystem() == paymentSystem) ) ) {
						return true;
					}
				}
			}
			return false;
		} else {
			return null;
		}
	}

	public Boolean hasPayment(PaymentSystem paymentSystem) {
		return hasPayment(paymentSystem, false);
	}


	public boolean hasPayment(String paymentSystemName) {
		// An unknown name gives false, and Boolean.TRUE.equals maps a null result from a null
		// payment list to false as well.
		PaymentSystem paymentSystem = PaymentSystem.fromName(paymentSystemName);
		if (paymentSystem != null) {
			return Boolean.TRUE.equals(hasPayment(paymentSystem));
		} else {
			return false;
		}
	}


	public Boolean isFullPayed() {
		// Uses signum, so scale is ignored and 0.00 counts as paid; any negative or positive open
		// amount makes the result false and stops the loop. With no currencies at all the cached
		// result is true.
		if (isFullPayed == null) {
			isFullPayed = true;
			for (String currency : getCurrencyList()) {
				BigDecimal openAmount = getOpenAmountMap().get(currency);
				isFullPayed = openAmount.signum() == 0;
				if (!isFullPayed) {
					break;
				}
			}
		}
		return isFullPayed;
	}


	public List<InvoiceCVO> getInvoiceList() {
		// Converts the invoices anew on every call; nothing is cached.
		return InvoiceCVO.convertInvoiceVO2CVO(getInvoiceVOs());
	}


	public List<PaymentVO> getPaymentList() {
		return getPaymentVOs();
	}


	public CurrencyAmount getInvoiceTotal(String currency) {
		// A currency missing from the map, for example one not used by any invoice or payment,
		// falls back to zero.
		BigDecimal invoiceTotalByCurrency = getInvoiceTotalMap().get(currency);
		if (invoiceTotalByCurrency == null) {
			invoiceTotalByCurrency = BigDecimal.ZERO;
		}
		return new CurrencyAmount(invoiceTotalByCurrency, currency);
	}


	public CurrencyAmount getPaymentTotal(String currency) {
		BigDecimal paymentTotalByCurrency = getPaymentTotalMap().get(currency);
		if (paymentTotalByCurrency == null) {
			paymentTotalByCurrency = BigDecimal.ZERO;
		}
		return new CurrencyAmount(paymentTotalByCurrency, currency);
	}


	/**
	 * Aggregate {@link #getPaymentVOs() PaymentVOs} to a {@link CurrencyAmount}, if currencies differ throw an
	 * Exception. Returns null if {@link #getPaymentVOs() } is empty.
	 *
	 * @return null if {@link #getPaymentVOs() } is empty, otherwise the total as {@link CurrencyAmount}
	 */
	public CurrencyAmount getPaymentTotal() throws ErrorMessageException {

		CurrencyAmount totalCurrencyAmount = null;

		if (CollectionsHelper.notEmpty(paymentVOs)) {
			String currency = null;
			BigDecimal totalAmount = BigDecimal.ZERO;

			for (PaymentVO paymentVO : paymentVOs) {
				if (currency == null) {
					currency = paymentVO.getCurrency();
				}
				else if (!paymentVO.getCurrency().equals(currency)) {
					throw new ErrorMessageException(InvoiceMessage.Accountancy_PaymentTotal_DifferentCurrenciesError);
				}
				totalAmount = totalAmount.add(paymentVO.getAmount());
			}
			if (currency != null) {
				totalCurrencyAmount = new CurrencyAmount(totalAmount, currency);
			}

		}

		return totalCurrencyAmount;
	}


	/**
	 * Reads the cached open amount map, so it reflects the invoices present at its first
	 * computation.
	 */
	public CurrencyAmount getInvoiceOpenAmount(String currency) {
		BigDecimal openAmountByCurrency = getOpenAmountMap().get(currency);
		if (openAmountByCurrency == null) {
			openAmountByCurrency = BigDecimal.ZERO;
		}
		return new CurrencyAmount(openAmountByCurrency, currency);
	}


	public CurrencyAmount getIncomingPaymentTotal(String currency) {
		BigDecimal incomingPaymentTotalByCurrency = getIncomingPaymentTotalMap().get(currency);
		if (incomingPaymentTotalByCurrency == null) {
			incomingPaymentTotalByCurrency = BigDecimal.ZERO;
		}
		return new CurrencyAmount(incomingPaymentTotalByCurrency, currency);
	}


	public CurrencyAmount getOutgoingPaymentTotal(String currency) {
		// Returns the positive refund sum; canceled payments are left out, as in
		// getOutgoingTotalMap.
		BigDecimal refundTotalByCurrency = getOutgoingTotalMap().get(currency);
		if (refundTotalByCurrency == null) {
			refundTotalByCurrency = BigDecimal.ZERO;
		}
		return new CurrencyAmount(refundTotalByCurrency, currency);
	}


	public BigDecimal getMaxRefundableAmount(Long paymentPK) throws Exception {
		// The PK must belong to a known payment, because getPaymentVO returns null otherwise and
		// isRefund would then throw. A refund passed in yields zero. For a normal payment, the
		// amounts of non-canceled payments whose initial payment PK points to it are added. For
		// example, a payment of 100 with refunds of -30 and a canceled -20 gives 70.
		BigDecimal maxRefundableAmount = BigDecimal.ZERO;
		PaymentVO paymentVO = getPaymentVO(paymentPK);
		if (!paymentVO.isRefund()) { // only "normal" payments can be refunded
			maxRefundableAmount = paymentVO.getAmount();
			List<PaymentVO> allPaymentVOs = getPaymentVOs();
			for (PaymentVO otherPaymentVO : allPaymentVOs) {
				if (paymentVO.getID().equals(otherPaymentVO.getInitialPaymentPK())) {
					// refunds that were canceled should not be considered in the refund total
					if (!otherPaymentVO.isCanceled()) {
						maxRefundableAmount = maxRefundableAmount.add(otherPaymentVO.getAmount());
					}
				}
			}
		}
		return maxRefundableAmount;
	}

	/**
	 * Return the Sum of open amounts of all {@link InvoiceVO}s
	 * @deprecated use {@link #getInvoiceOpenAmount(String)} instead
	 */
	@Deprecated
	public CurrencyAmount getOpenAmount(String currencyCode) {
		// Delegates unchanged, so it uses the same cached open amount map and zero fallback.
		return getInvoiceOpenAmount(currencyCode);
	}
}
