/*
 * Builds test InvoiceNoRangeVO objects tied to a given event, with names, number ranges,
 * reminders, seller and bank data all derived from the index i so that successive calls differ.
 * Three flags (exportable, audit proof, external seller) come from a shared table of boolean rows,
 * chosen by i modulo the table length. Payment-term days and percentages are kept within bounds by
 * modulo, so large indexes still give usable values.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.invoice.data.VatDueDateCode;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.test.TestHelper;

public class InvoiceNoRangeBuilder {

	/**
	 * buildInvoiceNoRange reads positions 0 to 2 of a row, so this count must grow if more flags
	 * are taken from the table.
	 */
	public static final int BOOLEAN_COUNT = 3;
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);

	public static InvoiceNoRangeVO buildInvoiceNoRange(int i, Long eventPK) {

		// The row is chosen by i modulo the number of rows, so any non-negative i selects a row. A
		// negative i gives a negative index and throws ArrayIndexOutOfBoundsException.
		boolean[] boolCombi = booleanCombinations[i % booleanCombinations.length];

		String serviceProvisionCountryPK = TestHelper.getCountryCode(i);
		// The seller country uses the index one past the service provision country, so the two
		// come from neighbouring positions of TestHelper's country list.
		String sellerCountryPK = TestHelper.getCountryCode(i + 1);

		InvoiceNoRangeVO invoiceNoRangeVO = new InvoiceNoRangeVO();

		invoiceNoRangeVO.setEventPK( eventPK );

		invoiceNoRangeVO.setName( "INR " + i );
		invoiceNoRangeVO.setDescription( "INR description " + i );
		// The range spans i+1 to i+1000 and the next number starts at the range start. For
		// example, i=5 gives 6..1005 with next number 6.
		invoiceNoRangeVO.setStartNo( i + 1 );
		invoiceNoRangeVO.setEndNo( i + 1000 );
		invoiceNoRangeVO.setNextNo( i + 1 );

		// The five reminder values are consecutive, starting at i+11, so each one is distinct
		// within a single range.
		invoiceNoRangeVO.setRelReminder1( i + 11 );
		invoiceNoRangeVO.setRelReminder2( i + 12 );
		invoiceNoRangeVO.setRelReminder3( i + 13 );
		invoiceNoRangeVO.setRelReminder4( i + 14 );
		invoiceNoRangeVO.setRelReminder5( i + 15 );

		invoiceNoRangeVO.setNumberPrefix( "pre1" );
		invoiceNoRangeVO.setServiceProvisionCountryPK( serviceProvisionCountryPK );
		invoiceNoRangeVO.setSeparatePositiveAndNegativePositions( false );
		invoiceNoRangeVO.setReverseCharge( false );
		invoiceNoRangeVO.setVatRulesForEServices( false );
		invoiceNoRangeVO.setVatDueDateCode( VatDueDateCode.pickTestValue(i) );

		invoiceNoRangeVO.setExportable( boolCombi[0] );
		invoiceNoRangeVO.setAuditProof( boolCombi[1] );

		// seller
		invoiceNoRangeVO.setSellerName( "Seller Name " + i );
		invoiceNoRangeVO.setSellerTradingName( "Seller Trading Name " + i );
		invoiceNoRangeVO.setSellerVatId( "DE12345678" + i );
		invoiceNoRangeVO.setSellerContact( "Seller Contact " + i );
		invoiceNoRangeVO.setSellerPhone( "Seller 29 39 49 59 - " + i );
		invoiceNoRangeVO.setSellerEmail( "Seller." + i + "@email.net" );
		invoiceNoRangeVO.setSellerStreet( "Seller Str. " + i );
		invoiceNoRangeVO.setSellerZip( "Seller ZIP " + i  );
		invoiceNoRangeVO.setSellerCity( "Seller City " + i );
		invoiceNoRangeVO.setSellerCountryPK( sellerCountryPK );
		invoiceNoRangeVO.setExternalSeller( boolCombi[2] );

		// bank
		invoiceNoRangeVO.setBankVO( new BankVO("Bank Owner " + i, "Bank Name " + i,
				"Iban " + i, "Bic " + i) );

		// payment terms
		invoiceNoRangeVO.setPayTimeDate1( DateHelper.getDate(2009, 1, 21) );
		// Modulo keeps the days below 9999 and the percentages below 100. For example, i=9995
		// gives days (10005 % 9999) = 6, and i=90 gives percent (105 % 100) = 5.
		invoiceNoRangeVO.setPayTimeDays1( (i +  10) % 9999 );
		invoiceNoRangeVO.setPayTimePercent1((i +  15) % 100 );

		invoiceNoRangeVO.setPayTimeDate2( DateHelper.getDate(2009, 2, 22) );
		invoiceNoRangeVO.setPayTimeDays2( (i +  20) % 9999 );
		invoiceNoRangeVO.setPayTimePercent2( (i +  25) % 100 );

		invoiceNoRangeVO.setPayTimeDate3( DateHelper.getDate(2009, 3, 23) );
		invoiceNoRangeVO.setPayTimeDays3( (i +  30) % 9999 );
		invoiceNoRangeVO.setPayTimePercent3( (i +  35) % 100 );

		return invoiceNoRangeVO;
	}

}
