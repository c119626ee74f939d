package de.brirotra.portal.type.standard.registration;

/**
 * Implementing classes store a list of valid redirect URLs.
 */
public interface ValidRedirectUrlsProvider {

	/**
	 * Get the String of valid redirect URLs separated by ", ".
	 *
	 * @return validRedirectUrlsText
	 */
	public String getValidRedirectUrlsText();

	/**
	 * Set the String of valid redirect URLs separated by ", ".
	 *
	 * @param validRedirectUrlsText the valid redirect URLs to set
	 */
	public void setValidRedirectUrlsText(String validRedirectUrlsText);

}
