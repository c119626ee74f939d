package de.brirotra.portal.type.react.profile;

/**
 * Implementing classes of this interface store a list of valid redirect URLs for two different Javascript apps:
 * - the React Profile App (a SPA)
 * - a program dependent Javascript app
 */
public interface ValidReactRedirectUrlsProvider {

	/**
	 * Get the String of valid redirect URLs separated by ", " that are valid for the current portal's program.
	 * Those values are used for the URL to start a new 3DS transaction in "apps", that is in native apps integrated in
	 * the React Profile App.
	 *
	 * @return validRedirectUrlsForApp
	 */
	public String getValidRedirectUrlsForAppText();

	/**
	 * Set the String of valid redirect URLs separated by ", " that are valid for the current portal's program.
	 * Those values are used for the URL to start a new 3DS transaction in "apps", that is in native apps integrated in
	 * the React Profile App.
	 *
	 * @param validRedirectUrlsForAppText the validRedirectUrlsForApp to set
	 */
	public void setValidRedirectUrlsForAppText(String validRedirectUrlsForAppText);

	/**
	 * Get the String of valid redirect URLs separated by ", " that are valid for the current portal's program.
	 * Those values are used for the URL to start a new 3DS transaction in the context of another portal's program
	 * e.g. Endpoint ProgramBooking or ABSES ProgramBooking.
	 *
	 * @return validRedirectUrlsForProgram
	 */
	public String getValidRedirectUrlsForProgramText();

	/**
	 * Set the String of valid redirect URLs separated by ", " that are valid for the current portal's program.
	 * Those values are used for the URL to start a new 3DS transaction in the context of another portal's program
	 * e.g. Endpoint ProgramBooking or ABSES ProgramBooking.
	 *
	 * @param validRedirectUrlsForProgramText the validRedirectUrlsForProgram to set
	 */
	public void setValidRedirectUrlsForProgramText(String validRedirectUrlsForProgramText);

}
