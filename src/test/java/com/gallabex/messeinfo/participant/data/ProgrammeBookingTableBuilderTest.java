/*
 * Builds participants with programme bookings in memory and renders them with
 * ProgrammeBookingTableBuilder. It is a fluent builder: include calls choose which bookings
 * appear, add calls choose the columns in order, and build returns an HTML table. The tests check
 * header, row and total markup, the net, VAT and gross amounts of one item, and the grouping of
 * equal bookings. euro formats expected amounts just as the table does, so the assertions do not
 * depend on the currency format.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProgrammeBookingTableBuilderTest {

	static final Long PARTICIPANT_ID = 7L;

	static ParticipantCVO participant(ProgrammeBookingCVO... bookings) {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(PARTICIPANT_ID);
		participantVO.setLastName("Miller");
		ParticipantCVO participantCVO = new ParticipantCVO();
		participantCVO.setParticipantVO(participantVO);
		participantCVO.setProgrammeBookingCVOs(List.of(bookings));
		return participantCVO;
	}

	/**
	 * Each booking points to programme point ppId and to offering ppId * 10, with the offering
	 * pointing back to the point, and the participant both receives and is invoiced for it.
	 */
	static ProgrammeBookingCVO booking(long id, long ppId, String name, String grossPrice, int count) {
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setID(ppId);
		programmePointVO.setName(new LanguageString("en", name));
		ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
		programmePointCVO.setProgrammePointVO(programmePointVO);

		ProgrammeOfferingVO programmeOfferingVO = new ProgrammeOfferingVO();
		programmeOfferingVO.setID(ppId * 10);
		programmeOfferingVO.setProgrammePointPK(ppId);
		ProgrammeOfferingCVO programmeOfferingCVO = new ProgrammeOfferingCVO();
		programmeOfferingCVO.setProgrammeOfferingVO(programmeOfferingVO);
		programmeOfferingCVO.setProgrammePointCVO(programmePointCVO);

		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setID(id);
		bookingVO.setProgrammePointPK(ppId);
		bookingVO.setOfferingPK(ppId * 10);
		bookingVO.setBenefitRecipientPK(PARTICIPANT_ID);
		bookingVO.setInvoiceRecipientPK(PARTICIPANT_ID);
		// The main price holds grossPrice with VAT 19. The unit columns test shows the true flag
		// makes it a gross amount: 23.80 splits into 20.00 net and 3.80 VAT.
		bookingVO.setMainPriceVO(new PriceVO(new BigDecimal(grossPrice), "EUR", new BigDecimal("19"), true));
		bookingVO.setCount(count);
		bookingVO.setMainAmountOrig(new BigDecimal(grossPrice));
		// Zero additional amounts keep every total at the main amount times the count.
		bookingVO.setAdd1AmountOrig(BigDecimal.ZERO);
		bookingVO.setAdd2AmountOrig(BigDecimal.ZERO);

		ProgrammeBookingCVO bookingCVO = new ProgrammeBookingCVO();
		bookingCVO.setProgrammeBookingVO(bookingVO);
		bookingCVO.setProgrammeOfferingCVO(programmeOfferingCVO);
		return bookingCVO;
	}

	static String euro(String amount) {
		// English formatting matches the table built with language en.
		return new CurrencyAmount(new BigDecimal(amount), "EUR").format("en");
	}

	@Test
	void buildsOneRowPerBookingWithHeaderAndTotal() {
		ParticipantCVO participant = participant(booking(11, 1, "Workshop", "20.00", 2), booking(12, 2, "Dinner", "35.50", 1));

		String html = new ProgrammeBookingTableBuilder(participant)
			.language("en")
			.includeBookingsOfParticipant()
			.includeBookingsWithoutInvoice()
			.addNameColumn()
			.addCountColumn()
			.addTotalGrossAmountColumn().withLabel("Amount")
			.showHeader()
			.showTotal()
			.totalLabel("Sum")
			.build();

		assertTrue(html.startsWith("<table><thead><tr><th class='name_header'"), html);
		// Description and Quantity are the default labels of the name and count columns; only the
		// amount column takes its label from withLabel.
		assertTrue(html.contains(">Description</th>") && html.contains(">Quantity</th>") && html.contains(">Amount</th>"), html);
		assertTrue(html.contains("<td class='name' style=' text-align: left;'>Workshop</td>"
			+ "<td class='count' style=' text-align: right;'>2</td>"
			+ "<td class='total_gross_amount' style=' text-align: right;'>" + euro("40.00") + "</td>"), html);
		assertTrue(html.contains(">Dinner</td>"), html);
		// There are four rows: one header, two bookings and the total. Splitting on the row tag
		// yields one piece more than there are rows.
		assertEquals(4, html.split("<tr>").length - 1, html);
		assertTrue(html.contains("<td class='name_total' style=' text-align: left;'>Sum</td>"), html);
		// The total is 40.00 plus 35.50, so 75.50, and it closes the table body.
		assertTrue(html.endsWith(">" + euro("75.50") + "</td></tr></tbody></table>"), html);
	}

	@Test
	void unitColumnsShowTheAmountsOfOneItem() {
		String html = new ProgrammeBookingTableBuilder(participant(booking(11, 1, "Workshop", "23.80", 2)))
			.language("en")
			.includeBookingsOfParticipant()
			.includeBookingsWithoutInvoice()
			.addNetAmountColumn()
			.addVatAmountColumn()
			.addGrossAmountColumn()
			.addTotalGrossAmountColumn()
			.build();

		// One item of 23.80 gross splits into 20.00 net and 3.80 VAT; the total gross for count 2
		// is 47.60.
		assertTrue(html.contains(">" + euro("20.00") + "</td><td class='vat_amount' style=' text-align: right;'>" + euro("3.80")
			+ "</td><td class='gross_amount' style=' text-align: right;'>" + euro("23.80")
			+ "</td><td class='total_gross_amount' style=' text-align: right;'>" + euro("47.60") + "</td>"), html);
	}

	@Test
	void groupsEqualBookingsAndLeavesOutCanceledAndWaitListBookings() {
		ProgrammeBookingCVO canceled = booking(13, 3, "Tour", "10.00", 1);
		canceled.getVO().setCancelTime(new java.util.Date());
		ProgrammeBookingCVO waiting = booking(14, 4, "Gala", "10.00", 1);
		waiting.getVO().setWaitPosition(1);
		// Bookings 11 and 12 share programme point, offering and price, which lets them be
		// grouped.
		ParticipantCVO participant = participant(booking(11, 1, "Workshop", "20.00", 1), booking(12, 1, "Workshop", "20.00", 1), canceled, waiting);

		ProgrammeBookingTableBuilder builder = new ProgrammeBookingTableBuilder(participant).includeBookingsOfParticipant().includeBookingsWithoutInvoice();

		List<ProgrammeBookingCVO> rows = builder.getProgrammeBookingList();
		// The two workshop bookings merge into one row, and the canceled and waiting bookings are
		// left out.
		assertEquals(1, rows.size());
		assertEquals(2, rows.get(0).getCount());
		// grouping works on clones, the participant's bookings keep their count
		assertEquals(1, participant.getProgrammeBookingCVOs().get(0).getCount());

		// After ungroup and with wait-list bookings included, the two workshop bookings and the
		// waiting one count separately, while the canceled one stays out.
		assertEquals(3, builder.ungroup().includeWaitListBookingsOfParticipant().getProgrammeBookingList().size());
	}

	@Test
	void invoicePositionDescriptionKeepsANameGivenInAnotherLanguageOnly() {
		// The name exists only in English, yet asking for German still yields it.
		assertEquals("Workshop", booking(11, 1, "Workshop", "20.00", 1).getInvoicePositionDescription("de"));
	}

}
