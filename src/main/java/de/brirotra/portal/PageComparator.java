/*
 * Orders pages first by getPos, then by getId in natural order, through one shared stateless
 * instance.
 */
package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts pages by their position in the main navigation, with the id as tie-breaker.
 */
public class PageComparator implements Comparator<Page> {

	private static final PageComparator INSTANCE = new PageComparator();

	private Comparator<Page> comparator;


	public static PageComparator getInstance() {
		return INSTANCE;
	}


	private PageComparator() {
		// Pages without id (not saved yet) come first among pages of the same position.
		comparator = Comparator.comparingInt(Page::getPos)
			.thenComparing(Page::getId, Comparator.nullsFirst(Comparator.naturalOrder()));
		// The outer nullsFirst places null pages before all others, so the chained comparator is
		// never handed a null page.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(Page page1, Page page2) {
		return comparator.compare(page1, page2);
	}

}
