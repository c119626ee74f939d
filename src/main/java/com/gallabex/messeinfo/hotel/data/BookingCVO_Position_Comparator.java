/*
 * Orders bookings by position, then creation time, then id, comparing each key with the shared
 * ObjectComparator. A null booking sorts before any non-null one, and getInstance hands out one
 * lazily created instance.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class BookingCVO_Position_Comparator implements Comparator<BookingCVO> {

    private static BookingCVO_Position_Comparator DEFAULT_INSTANCE;

    public static BookingCVO_Position_Comparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new BookingCVO_Position_Comparator();
        }
        return DEFAULT_INSTANCE;
	}

    private ObjectComparator objectComparator = ObjectComparator.getInstance();
    private Comparator<BookingCVO> comparator = Comparator.comparing(BookingCVO::getPosition, objectComparator);

    /**
     * Field initializers run before this body, so the chain already starts at position. These
     * calls append the tie-breakers, and nullsFirst wraps the finished chain.
     */
    private BookingCVO_Position_Comparator() {
        comparator = comparator.thenComparing(AbstractCVO::getNewTime, objectComparator);
        comparator = comparator.thenComparing(AbstractCVO::getId, objectComparator);
        comparator = Comparator.nullsFirst(comparator);
    }

    @Override
    public int compare(BookingCVO value1, BookingCVO value2) {
        return comparator.compare(value1, value2);
    }

}
