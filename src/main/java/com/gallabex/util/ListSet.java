/*
 * An ArrayList that rejects duplicates in add and addAll by calling contains() first. Each
 * insertion therefore scans the whole list and costs time linear in its size.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that keeps the insertion order and holds every element only once: adding an element
 * that is already contained leaves the list unchanged.
 */
public class ListSet<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;


	public ListSet(int initialCapacity) {
		super(initialCapacity);
	}


	/**
	 * Appends <code>e</code> unless it is already contained.
	 *
	 * @return true if the list changed
	 */
	@Override
	public boolean add(T e) {
		if (contains(e)) {
			return false;
		}
		return super.add(e);
	}


	/**
	 * Appends the elements of <code>c</code> that are not yet contained, in their order.
	 *
	 * @return true if the list changed
	 */
	@Override
	public boolean addAll(Collection<? extends T> c) {
		boolean changed = false;
		for (T e : c) {
			// Going through add() also drops duplicates within c itself, so [x, x] adds x only
			// once.
			changed |= add(e);
		}
		return changed;
	}

}
