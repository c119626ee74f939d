/*
 * Checks the values an invoice derives for itself: the due date, the amounts of up to three
 * payment terms, the rounding amount between the summed position taxes and the gross total, and
 * the total net of a position as its count changes or positions are consolidated. One helper
 * builds a gross EUR invoice with a fixed invoice date and a given gross amount, another a
 * position from a net amount and a tax rate, and each test sets only what it checks. BigDecimal
 * equality also compares scale, so every expected value is written with the scale the code must
 * produce.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class InvoiceVOTest {

	private static InvoiceVO invoice(String amountGross) {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setCurrency("EUR");
		invoiceVO.setGross(true);
		invoiceVO.setAmountGross(new BigDecimal(amountGross));
		invoiceVO.setInvoiceDate(DateHelper.getDate(2026, 1, 10));
		return invoiceVO;
	}

	@Test
	void dueDatePaymentTermAmountsAndRounding() {
		InvoiceVO invoiceVO = invoice("100.01");
		Date first = DateHelper.getDate(2026, 2, 1);
		Date last = DateHelper.getDate(2026, 4, 1);
		invoiceVO.setPayTimeDate1(first);
		invoiceVO.setPayTimePercent1(33);
		invoiceVO.setPayTimeDate2(last);
		invoiceVO.setPayTimePercent2(33);
		// The third term's date lies between the other two, so taking the last term set would give
		// the wrong due date.
		invoiceVO.setPayTimeDate3(DateHelper.getDate(2026, 3, 1));
		invoiceVO.setPayTimePercent3(34);

		// The due date is the latest of the three terms.
		assertEquals(last, invoiceVO.getDueDate());
		// Each term is rounded on its own: 33.00 + 33.00 + 34.00.
		assertEquals(new CurrencyAmount(new BigDecimal("33.00"), "EUR"), invoiceVO.getPayTimeAmount1());
		// 100.01 × 33% = 33.0033 gives 33.00 and 100.01 × 34% = 34.0034 gives 34.00, so the terms
		// add up to 100.00, one cent short of the gross; the third term does not take up that
		// cent.
		assertEquals(new CurrencyAmount(new BigDecimal("34.00"), "EUR"), invoiceVO.getPayTimeAmount3());

		// Two positions of 0.03 net at 19%: the tax of the summed net is 0.01, so an invoice of
		// 0.08 gross has a rounding amount of 0.01.
		InvoiceVO small = invoice("0.08");
		// Per position the tax would be 0.0057; on the summed net of 0.06 it is 0.0114, rounded to
		// 0.01, so net and tax make 0.07 against the gross of 0.08.
		small.setInvoicePositionVOs(List.of(position("0.03", "19.00"), position("0.03", "19.00")));
		assertEquals(new BigDecimal("0.01"), small.getRoundingAmount());
	}

	@Test
	void withoutTermsTheInvoiceDateIsDueAndAMissingPercentMeansTheWholeAmount() {
		InvoiceVO invoiceVO = invoice("80");
		assertEquals(DateHelper.getDate(2026, 1, 10), invoiceVO.getDueDate());
		// Unlike the due date, the final term date does not fall back to the invoice date.
		assertEquals(null, invoiceVO.getFinalPayTimeDate());
		// Term 2 was never set, yet its amount is the whole gross, with the scale 0 of "80" kept.
		assertEquals(new CurrencyAmount(new BigDecimal("80"), "EUR"), invoiceVO.getPayTimeAmount2());
	}

	@Test
	void totalOfAPositionFollowsItsCountAfterItWasRead() {
		InvoicePositionVO single = position("12.50", "19.00");
		assertEquals(new BigDecimal("12.50"), single.getAmountTotalNet());
		// The total was read once above, so this checks that the new count still counts: 3 × 12.50
		// = 37.50.
		single.setCount(3);
		assertEquals(new BigDecimal("37.50"), single.getAmountTotalNet());

		// consolidation raises the count of the first of two equal positions
		InvoicePositionVO first = position("10.00", "19.00");
		InvoicePositionVO second = position("10.00", "19.00");
		// Both positions get the same tax, so they agree in every value set here.
		first.setAmountTax(new BigDecimal("1.90"));
		second.setAmountTax(new BigDecimal("1.90"));
		// Reading the total before consolidating means the raised count must still change the
		// total afterwards.
		assertEquals(new BigDecimal("10.00"), first.getAmountTotalNet());
		List<InvoicePositionVO> consolidated = InvoiceVO.getConsolidatedInvoicePositions(List.of(first, second));
		// The first position now counts two: 2 × 10.00 = 20.00.
		assertEquals(new BigDecimal("20.00"), consolidated.get(0).getAmountTotalNet());
	}

	private static InvoicePositionVO position(String amountNet, String taxRate) {
		InvoicePositionVO invoicePositionVO = new InvoicePositionVO();
		invoicePositionVO.setAmountNet(new BigDecimal(amountNet));
		invoicePositionVO.setTaxRate(new BigDecimal(taxRate));
		return invoicePositionVO;
	}

}
