/*
 * STAND-IN for the application server's CurrentUser bean (an EJB of the server that hosts this library,
 * which is not part of this repository). Used only by the tests and the example, through
 * CurrentUserInitialContextFactory. It answers for one fixed stand-in user.
 */
package de.brirotra.stub.jndi;

import de.brirotra.auth.AccessControlEntry;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.auth.CurrentUser;
import de.brirotra.auth.DisplayUser;
import de.brirotra.auth.token.IdentityType;

import java.util.Collections;
import java.util.List;

public class StubCurrentUser implements CurrentUser {

	public static final String USER = "stub";

	public static final String FULL_NAME = "Stub User";

	private final DisplayUser displayUser = new DisplayUser(IdentityType.USER, USER, FULL_NAME);


	@Override
	public String getUser() {
		return USER;
	}


	@Override
	public String getEncodedDisplayUser() {
		return displayUser.encode();
	}


	@Override
	public DisplayUser getDisplayUser() {
		return displayUser;
	}


	@Override
	public List<String> getRoleNames() {
		return Collections.emptyList();
	}


	@Override
	public String getFullName() {
		return FULL_NAME;
	}


	@Override
	public IdentityType getIdentityType() {
		return IdentityType.USER;
	}


	@Override
	public String getScope() {
		return null;
	}


	@Override
	public boolean isAuthorized() {
		return true;
	}


	@Override
	public void checkAuthorization() throws AuthorizationException {
	}


	@Override
	public List<AccessControlEntry> getACL() {
		return Collections.emptyList();
	}


	@Override
	public boolean isAdmin() {
		return false;
	}


	@Override
	public boolean isInternal() {
		return false;
	}


	@Override
	public boolean isExternal() {
		return true;
	}

}
