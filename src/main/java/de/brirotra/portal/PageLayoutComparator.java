/*
 * Orders page layouts by getName, then by getId, each compared by the shared ObjectComparator,
 * behind a lazily created single instance.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Sorts page layouts by name in the default locale, with the id as tie-breaker.
 */
public class PageLayoutComparator implements Comparator<PageLayout> {

	private static PageLayoutComparator DEFAULT_INSTANCE;

	private Comparator<PageLayout> comparator;


	public static PageLayoutComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PageLayoutComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private PageLayoutComparator() {
		ObjectComparator objectComparator = ObjectComparator.getInstance();
		// Name comes first, so the id only decides between layouts whose names compare as equal.
		comparator = Comparator.comparing(PageLayout::getName, objectComparator);
		comparator = comparator.thenComparing(PageLayout::getId, objectComparator);
		// Wrapping last makes null layouts sort before every layout.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(PageLayout pageLayout1, PageLayout pageLayout2) {
		return comparator.compare(pageLayout1, pageLayout2);
	}

}
