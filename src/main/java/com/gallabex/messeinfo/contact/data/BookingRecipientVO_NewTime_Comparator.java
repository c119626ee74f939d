/*
 * Sorts booking recipients through a wrapped key comparator created once per instance; the shared
 * instance is created lazily on the first getInstance call.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Orders booking recipients by their creation time, the oldest first. Null recipients sort first.
 */
public class BookingRecipientVO_NewTime_Comparator implements Comparator<BookingRecipientVO> {

	private static BookingRecipientVO_NewTime_Comparator DEFAULT_INSTANCE;

	public static BookingRecipientVO_NewTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new BookingRecipientVO_NewTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	/**
	 * Field initializers run before the constructor body, so this key comparator already exists
	 * when the constructor wraps it.
	 */
	private Comparator<BookingRecipientVO> comparator = Comparator.comparing(BookingRecipientVO::getNewTime, objectComparator);


	private BookingRecipientVO_NewTime_Comparator() {
		// nullsFirst handles null recipients itself, so ObjectComparator only ever sees the times
		// of two non-null recipients.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(BookingRecipientVO value1, BookingRecipientVO value2) {
		return comparator.compare(value1, value2);
	}

}
