package de.brirotra.portal;

public interface PortalConstants {


	// Language codes
	String EN = "en";
	String DE = "de";


	// Possible values for visibleCondition
	String TRUE_CONDITION = "true";
	String TRUE_IF_NOT_NEW_CONDITION = "not empty primaryKey and primaryKey gt 1000";
	String TRUE_IF_NEW_CONDITION = "empty primaryKey or primaryKey lt 1000";
	String FALSE_CONDITION = "false";
	String TRUE_IF_LOGGED_IN = "not empty sessionData.currentUser.participant.ID";
	/**
	 * Prospect means participantStatePK 0; this condition and the next one are exact complements.
	 */
	String TRUE_IF_PROSPECT_CONDITION = "participantStatePK eq 0";
	String TRUE_IF_NOT_PROSPECT_CONDITION = "participantStatePK ne 0";


	// Query parameters carrying Vigenere codes
	String QUERY_PARAMETER_VIGENERE_1 = "codev1";
	/**
	 * The _HEX names are separate query parameters from their plain counterparts.
	 */
	String QUERY_PARAMETER_VIGENERE_1_HEX = "codev1h";
	String QUERY_PARAMETER_VIGENERE_2 = "codev2";
	String QUERY_PARAMETER_VIGENERE_2_HEX = "codev2h";


	String LOGOUT_LINK = "/portal/logout";
	String LOGOUT_LINK_HTML_ID = "link-logout";
	/**
	 * Wraps LOGOUT_LINK_HTML_ID in ${...}; if the id changes, this must change with it.
	 */
	String LOGOUT_LINK_VARIABLE = "${link-logout}";


	// The language link uses the "#" URL so that it can be recognized easily.
	String LANGUAGE_LINK = "#";
	String LANGUAGE_LINK_HTML_ID = "link-language";

}
