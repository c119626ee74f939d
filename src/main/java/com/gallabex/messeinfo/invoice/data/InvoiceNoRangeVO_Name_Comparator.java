package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares {@link InvoiceNoRangeVO}s by their name and then by their id.
 * Use {@link #getInstance()} or {@link #getInstance(Locale)} or {@link #getInstance(String)} to obtain an instance.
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
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new InvoiceNoRangeVO_Name_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * @param language
	 * 		ISO 639-1 code of a language or <code>null</code> for {@link Locale#getDefault()}
	 */
	public static InvoiceNoRangeVO_Name_Comparator getInstance(String language) {
		Locale locale = language != null ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return getInstance(locale);
	}

	public static InvoiceNoRangeVO_Name_Comparator getInstance(Locale locale) {
		return new InvoiceNoRangeVO_Name_Comparator(locale);
	}

	private InvoiceNoRangeVO_Name_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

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
