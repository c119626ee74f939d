package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

/**
 * An abstract SalutationGenerator for a single country or language.
 * This class contains some convenience methods.
 */
public abstract class AbstractSalutationGenerator
implements SingleLanguageSalutationGenerator
{
	private static final long serialVersionUID = 1L;

	protected AbstractSalutationGenerator() {
		super();
	}


	// Helper methods

	/**
	 * Returns name in format:
	 * {
	 *     {Nobility (Salutation), firstName, nobilityPart} lastName
	 * }
	 */
	public static String getName(Person person) {
		return getName(person, false, null);
	}

	public static String getName(Person person, boolean withFirstName) {
		return getName(person, withFirstName, null);
	}

	/**
	 * The person must not be null. A passed analyzer is used as is, with no analyze() call, so it
	 * must already hold this person's nobility. If the last name is null, the result ends with a
	 * space.
	 */
	public static String getName(Person person, boolean withFirstName, NobilityAnalyzer nobilityAnalyzer) {
		StringBuilder result = new StringBuilder();
		
		String firstName = person.getFirstName();
		String lastName = person.getLastName();
        String nobility = person.getNobility();
        String nobilityPrefix = person.getNobilityPrefix();

        if (nobilityAnalyzer == null) {
        	nobilityAnalyzer = new NobilityAnalyzer();
        	nobilityAnalyzer.analyze(nobility);
        }

        // A salutation nobility replaces both the first name and the nobility prefix, even when
        // withFirstName is true.
        String nobilityInSalutation = nobilityAnalyzer.getNobilityInSalutation();
        if (nobilityInSalutation != null) {
        	// If there is a nobility for the salutation, use it instead of
        	// the first name and the nobility prefix.
        	result.append(nobilityInSalutation);
        	result.append(" ");
        } else {
        	if (withFirstName && StringHelper.isNotEmpty(firstName)) {
        		result.append(firstName);
        		result.append(" ");
        	}
        	if (nobilityPrefix != null) {
        		result.append(nobilityPrefix);
        		result.append(" ");
        	}
        }

        if (lastName != null) {
        	result.append(lastName);
        }
		return result.toString();
	}

	/**
	 * Falls back to the last name when the first name is empty, so the result can still be null.
	 */
	public static String getFirstOrLastName(Person person) {
		String name = person.getFirstName();
		if (StringHelper.isEmpty(name)) {
			name = person.getLastName();
		}
		return name;
	}

}
