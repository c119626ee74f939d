package de.brirotra.common.salutation;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.salutation.settings.SalutationSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Singleton class for generating salutations for persons.
 */
public class SalutationGenerator implements Serializable {

	private static final long serialVersionUID = 2L;


	/**
	 * Created lazily on the first getInstance call.
	 */
	private static SalutationGenerator instance;

	// TODO use a Map instead!
	private List<SingleLanguageSalutationGenerator> salutationGeneratorList;



	/**
	 * The static logic method to get the instance
	 */
	public static SalutationGenerator getInstance() {
		if (instance == null) {
			instance = new SalutationGenerator();
		}
		return instance;
	}


	/**
	 * Constructor should be called by getInstance() only
	 */
	private SalutationGenerator() {
		// Iteration follows this registration order, which is also the order in which languages
		// are filled.
		salutationGeneratorList = new ArrayList<SingleLanguageSalutationGenerator>(20);

		salutationGeneratorList.add( new SalutationGeneratorDE() );
		salutationGeneratorList.add( new SalutationGeneratorEN() );
		salutationGeneratorList.add( new SalutationGeneratorFR() );

		salutationGeneratorList.add( new SalutationGeneratorES() );
		salutationGeneratorList.add( new SalutationGeneratorID() );
		salutationGeneratorList.add( new SalutationGeneratorIT() );
		salutationGeneratorList.add( new SalutationGeneratorMS() );
		salutationGeneratorList.add( new SalutationGeneratorNL() );
		salutationGeneratorList.add( new SalutationGeneratorNO() );
		salutationGeneratorList.add( new SalutationGeneratorPL() );
		salutationGeneratorList.add( new SalutationGeneratorPT() );
		salutationGeneratorList.add( new SalutationGeneratorTH() );
		salutationGeneratorList.add( new SalutationGeneratorVI() );

		salutationGeneratorList.add( new SalutationGeneratorZH() );
	}


	/**
	 * Generates a formatted salutation in all languages.
	 * @return A complete LanguageString with salutations in different languages.
	 */
	public LanguageString getSalutation(Person person, SalutationSettings settings) {
		LanguageString salutations = new LanguageString();

		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			String language = salutationGenerator.getLanguage();
			// Every registered language gets an entry, one per generator.
			String salutation = salutationGenerator.getSalutation(person, settings);
			salutations.put(language, salutation);
		}

		return salutations;
	}


	/**
	 * Generates a formatted salutation in the passed languages.
	 * @return A complete LanguageString with salutations in different languages.
	 */
	public LanguageString getSalutation(Person person, SalutationSettings settings, Collection<String> languages) {
		LanguageString salutations = new LanguageString();

		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			String language = salutationGenerator.getLanguage();

			// only generate the salutation if it is in passed languages
			if ( languages.contains(language) ) {
				String salutation = salutationGenerator.getSalutation(person, settings);
				salutations.put(language, salutation);
			}
		}

		return salutations;
	}


	/**
	 * Generates a formatted salutation for the given language.
	 * @return A salutation in the given language.
	 */
	public String getSalutation(Person person, SalutationSettings settings, String language) {
		String salutation = null;

		// call the appropriate object for generating the salutation
		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			// The first match wins. An unregistered or null language returns null.
			if ( salutationGenerator.getLanguage().equals(language) ) {
				salutation = salutationGenerator.getSalutation(person, settings);
				break;
			}
		}

		return salutation;
	}
}
