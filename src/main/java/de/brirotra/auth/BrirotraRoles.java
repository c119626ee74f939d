package de.brirotra.auth;

/**
 * User roles in Brirotra
 */
public interface BrirotraRoles {
	
	/**
	 * role for authorized users
	 */
    String AUTHORIZED = "authorized";
    
    /**
     * role for profile users
     */
    String PROFILE = "profile";

    /**
     * role for participant users
     */
    String PARTICIPANT = "participant";

}
