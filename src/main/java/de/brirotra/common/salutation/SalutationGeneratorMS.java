/*
 * Inherits all salutation logic from SalutationGeneratorID and only reports the language code
 * "ms".
 */
package de.brirotra.common.salutation;

public class SalutationGeneratorMS extends SalutationGeneratorID {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "ms";
	}

}
