package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Sums the gross, open and paid amounts of the bookings invoiced to the given participant. All
 * three totals become null as soon as two counted bookings differ in currency.
 */
public class BookingsCurrencyAmountsEvaluator {
	
	private BigDecimal totalAmountGross = BigDecimal.ZERO;
	private BigDecimal totalOpenAmount = BigDecimal.ZERO;
	private BigDecimal totalPaidAmount = BigDecimal.ZERO;
	
	private String currency = null;

	public BookingsCurrencyAmountsEvaluator(List<? extends BookingCVO<?>> bookingCVOs, Long participantID){
		// Bei der Steuer müssen wir zu jedem Steuersatz erst die Nettobeträge addieren und dann daraus die Steuerbeträge 
		// ermitteln, weil das Ergebnis sonst abhängig von der Reihenfolge der Buchungen wäre.
		Map<BigDecimal,BigDecimal> taxRateToNetAmountMap = new HashMap<>();

		// A booking is skipped if it is on the wait list, is invoiced to someone else, or has both
		// a zero total and a zero open amount. A null open amount aborts with a RuntimeException.
		for (BookingCVO<?> bookingCVO : bookingCVOs) {
			BookingVO bookingVO = bookingCVO.getBookingVO();


			// Waiting list participations must not be included in the total
			// amount
			if (bookingCVO instanceof ProgrammeBookingCVO) {
				ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) bookingCVO;
				if (programmeBookingCVO.isWaitList()) {
					continue;
				}
			}


			Long invoiceRecipientPK = bookingVO.getInvoiceRecipientPK();
			if ( ! invoiceRecipientPK.equals(participantID)) {
				continue;
			}


			BigDecimal amount = bookingVO.getTotalAmount();
			BigDecimal openAmount = bookingCVO.getOpenAmount();
			if (openAmount == null) {
				throw new RuntimeException("openAmount == null");
			}

			// Zero bookings are dropped before the currency check, so a zero booking in another
			// currency cannot null the totals.
			if (amount.signum() == 0 && openAmount.signum() == 0) {
				continue;
			}

			// The first counted booking fixes the currency. If no booking counts, the currency
			// stays null and all three totals are zero.
			if (currency == null) {
				currency = bookingVO.getCurrency();
			}
			else if ( ! currency.equals(bookingVO.getCurrency())) {
				// Wenn auch nur 2 Buchungen mit Participant als InvoiceRecipient in unterschiedlichen Währungen vorhanden sind, 
				// ist keine Gesamtsumme über alle diese Buchungen mehr möglich.
				totalAmountGross = null;
				totalOpenAmount = null;
				totalPaidAmount = null;
				// Returning here skips the tax step and the paid amount, so every getter returns
				// null.
				return;
			}


			totalOpenAmount = totalOpenAmount.add(openAmount);

			// calculate totalAmountGross
			if (bookingVO.isGross()) {
				// Gross bookings add their gross amount directly. Only net bookings are collected
				// per tax rate.
				totalAmountGross = totalAmountGross.add(bookingVO.getTotalAmountBrutto());
			}
			else {
				// Die Steuer nicht immer direkt aus der Buchung holen, da sonst die Rundungsdifferenzen pro
				// Buchung summiert werden können, und vor allem pro Steuersatz mehr Rundungsdifferenzen
				// entstehen können.
				Map<BigDecimal, BigDecimal> taxRateAmountMap = bookingVO.getTaxRatesToAmountMap();
				for (Entry<BigDecimal, BigDecimal> mapEntry : taxRateAmountMap.entrySet()) {
					BigDecimal taxRate = mapEntry.getKey();
					BigDecimal netAmount = mapEntry.getValue();
					BigDecimal totalNetAmount = taxRateToNetAmountMap.get(taxRate);
					if (totalNetAmount == null) {
						totalNetAmount = netAmount;
					}
					else {
						totalNetAmount = totalNetAmount.add(netAmount);
					}
					taxRateToNetAmountMap.put(taxRate, totalNetAmount);
				}
			}
		}

		// One PriceVO is reused for every tax rate; only its amount and rate change between rates.
		PriceVO netPriceVO = new PriceVO();
		netPriceVO.setGross(false);

		for (Entry<BigDecimal, BigDecimal> mapEntry : taxRateToNetAmountMap.entrySet()) {
			BigDecimal taxRate = mapEntry.getKey();
			BigDecimal netAmount = mapEntry.getValue();
			netPriceVO.setAmount(netAmount);
			netPriceVO.setTaxRate(taxRate);
			totalAmountGross = totalAmountGross.add(netPriceVO.getAmountGross());
		}

		// Beware of the possible rounding errors!
		totalPaidAmount = totalAmountGross.subtract(totalOpenAmount);
	}
	
	/**
	 * Null when the bookings had mixed currencies.
	 */
	public CurrencyAmount getTotalAmount() {
		CurrencyAmount currencyAmount = null;
		if (totalAmountGross != null) {
			currencyAmount = new CurrencyAmount(totalAmountGross, currency);  
		}
		return currencyAmount;
	}

	public CurrencyAmount getTotalOpenAmount() {
		CurrencyAmount currencyAmount = null;
		if (totalOpenAmount != null) {
			currencyAmount = new CurrencyAmount(totalOpenAmount, currency);  
		}
		return currencyAmount;
	}

	public CurrencyAmount getTotalPaidAmount() {
		CurrencyAmount currencyAmount = null;
		if (totalPaidAmount != null) {
			currencyAmount = new CurrencyAmount(totalPaidAmount, currency);  
		}
		return currencyAmount;
	}

}
