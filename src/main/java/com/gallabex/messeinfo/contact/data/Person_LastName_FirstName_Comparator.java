package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * A comparator of {@link Person}s which takes the person's first name and last
 * name into account. Uses {@link ObjectComparator} for each field. The entity
 * ID is taken into account as a last and final criteria, ensuring that there
 * are no clones.
 */
public class Person_LastName_FirstName_Comparator implements Comparator<Person> {

	/**
	 * Created on the first call with the default locale at that moment and then kept. The check is
	 * not synchronized, so concurrent first calls may each build an instance.
	 */
	private static Person_LastName_FirstName_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<Person> comparator;

	public static Person_LastName_FirstName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new Person_LastName_FirstName_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * A null language falls back to the default locale. Unlike the no-argument form, every call
	 * builds a new comparator.
	 */
	public static Person_LastName_FirstName_Comparator getInstance(String language) {
		Locale locale = language != null ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return new Person_LastName_FirstName_Comparator(locale);
	}

	public static Person_LastName_FirstName_Comparator getInstance(Locale locale) {
		return new Person_LastName_FirstName_Comparator(locale);
	}

	private Person_LastName_FirstName_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// The ID is the last key, so two persons with equal names still get a fixed order.
		comparator = Comparator.comparing(Person::getLastName, objectComparator)
				.thenComparing(Person::getFirstName, objectComparator)
				// The final and ultimate criteria
				.thenComparing(HistoricalEntity::getID, objectComparator);
		// Null persons sort before all others.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(Person value1, Person value2) {
		return comparator.compare(value1, value2);
	}

}
