/*
 * Sorts invoice number ranges by name, using the locale-based ObjectComparator for both the name
 * and the id tie-break, and puts null ranges first. The chain is built once in the private
 * constructor and every compare delegates to it.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares {@link InvoiceNoRangeVO}s by their name and then by their id.
 * Use {@link #getInstance()} to obtain an instance.
 */
public class InvoiceNoRangeVO_Name_Comparator implements Comparator<InvoiceNoRangeVO> {

	/**
	 * Shared instance created on the first getInstance() call with the default locale of that
	 * moment.
	 */
	private static InvoiceNoRangeVO_Name_Comparator DEFAULT_INSTANCE;

	/*
	 * We cannot use Collator, but use ObjectComparator instead, because Collator is slow.
	 */
	private ObjectComparator objectComparator;

	private Comparator<InvoiceNoRangeVO> comparator;


	public static InvoiceNoRangeVO_Name_Comparator getInstance() {
		// Later calls return this same object even after the default locale changes.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new InvoiceNoRangeVO_Name_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}

	private InvoiceNoRangeVO_Name_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// The id breaks ties between ranges with equal names, and the nullsFirst wrap below makes
		// a null range sort before all others, so the getters are never called on null.
		comparator = Comparator.comparing(InvoiceNoRangeVO::getName, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

		// Then at last, we allow null for the comparator
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(InvoiceNoRangeVO value1, InvoiceNoRangeVO value2) {
		return comparator.compare(value1, value2);
	}

}
