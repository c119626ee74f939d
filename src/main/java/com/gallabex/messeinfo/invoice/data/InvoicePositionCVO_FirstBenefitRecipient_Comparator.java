/*
 * Orders invoice positions by the name of the first benefit recipient of their booking, breaking
 * ties by order number and then by id. getFirstBenefitRecipientName walks from the position to its
 * booking and recipient, returning null where a link is missing, and the composed comparator built
 * once in the constructor is what compare uses.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares {@link InvoicePositionCVO}s by the name (last name first) of the first benefit recipient
 * of their booking, then by their order number and then by their id. Positions without a booking
 * or without a benefit recipient have a null name, which ObjectComparator sorts.
 * Use {@link #getInstance()} to obtain an instance.
 */
public class InvoicePositionCVO_FirstBenefitRecipient_Comparator implements Comparator<InvoicePositionCVO> {

	/**
	 * Shared instance created on the first getInstance() call with the default locale of that
	 * moment.
	 */
	private static InvoicePositionCVO_FirstBenefitRecipient_Comparator DEFAULT_INSTANCE;

	/*
	 * We cannot use Collator, but use ObjectComparator instead, because Collator is slow.
	 */
	private ObjectComparator objectComparator;

	private Comparator<InvoicePositionCVO> comparator;


	public static InvoicePositionCVO_FirstBenefitRecipient_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new InvoicePositionCVO_FirstBenefitRecipient_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}

	private InvoicePositionCVO_FirstBenefitRecipient_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// All three keys use the same locale-based ObjectComparator; the id step separates
		// positions with equal name and order number, and the nullsFirst wrap below sorts null
		// positions first, so getFirstBenefitRecipientName is never called with null.
		comparator = Comparator.comparing(InvoicePositionCVO_FirstBenefitRecipient_Comparator::getFirstBenefitRecipientName, objectComparator)
			.thenComparing(InvoicePositionCVO::getOrderNo, objectComparator)
			.thenComparing(AbstractCVO::getId, objectComparator);

		// Then at last, we allow null for the comparator
		comparator = Comparator.nullsFirst(comparator);
	}

	private static String getFirstBenefitRecipientName(InvoicePositionCVO invoicePositionCVO) {
		String name = null;
		// Computed again on every comparison, so a sort reads each position's booking and
		// recipient many times.
		BookingCVO<?> bookingCVO = invoicePositionCVO.getBookingCVO();
		if (bookingCVO != null) {
			ParticipantCVO firstBenefitRecipient = bookingCVO.getFirstBenefitRecipient();
			if (firstBenefitRecipient != null) {
				name = firstBenefitRecipient.getName(true);
			}
		}
		return name;
	}

	@Override
	public int compare(InvoicePositionCVO value1, InvoicePositionCVO value2) {
		return comparator.compare(value1, value2);
	}

}
