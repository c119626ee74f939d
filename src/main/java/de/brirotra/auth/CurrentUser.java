package de.brirotra.auth;

import de.brirotra.auth.token.IdentityType;

import java.util.List;

/**
 * getUser is the name used for ACL checks, while getDisplayUser and getFullName are only for
 * display. getEncodedDisplayUser is expected in the form that DisplayUser.fromEncodedDisplayUser
 * reads.
 */
public interface CurrentUser {

	/**
	 * get ACL user, not display user
	 */
	String getUser();


	/**
	 * get encoded display user
	 */
	String getEncodedDisplayUser();


	/**
	 * get display user
	 */
	DisplayUser getDisplayUser();


	/**
	 * @return names of the roles of the current user
	 */
	List<String> getRoleNames();


	/**
	 * @return full name of use that principal on we called
	 */
	String getFullName();


	/**
	 * @return identity type of user that principal on we called
	 */
	IdentityType getIdentityType();


	/**
	 * @return the option scope
	 */
	String getScope();


	/**
	 * @return whether the current user is authorized
	 */
	boolean isAuthorized();


	/**
	 * @throws AuthorizationException  if this user is not authorized
	 */
	void checkAuthorization() throws
		AuthorizationException;

	/**
	 * Returns all ACL records (entries) of the current user or an empty list.
	 */
	List<AccessControlEntry> getACL();

	/**
	 * Get if user is identified as admin
	 * @return True if User is Admin
	 */
	boolean isAdmin();


	/**
	 * Get if user is identified as internal Server
	 * @return True if User is internal Server
	 */
	boolean isInternal();


	/**
	 * Get if user is authorized BUT not internal Server
	 * @return True if User is authorized BUT not internal Server
	 */
	boolean isExternal();

}
