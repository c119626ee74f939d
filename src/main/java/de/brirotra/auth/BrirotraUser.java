/*
 * Declares the fixed user names of the authentication layer and two membership checks over them.
 * isInternalUser consults the three-name internal list, and isSystemUser consults the six-name
 * list that adds the others. Both lists are unmodifiable, and an unknown name returns false from
 * either check.
 */
package de.brirotra.auth;

import com.gallabex.util.CollectionsHelper;

import java.util.Collections;
import java.util.List;

/**
 * This Interface defines the users of the authentication system for Brirotra.
 */
public interface BrirotraUser {
	
	public static final String UNAUTHORIZED = "unauthorized";
	
	public static final String INTERNAL = "internal";
	
	public static final String EXTERNAL = "external";
	
	public static final String ADMIN = "admin";
	
	public static final String LICENCE = "licence";
	
	public static final String ONLINE = "online";
	
	/**
	 * Every name here is also in SYSTEM_USERS, so isInternalUser being true implies isSystemUser
	 * is true.
	 */
	public static List<String> INTERNAL_USERS = Collections.unmodifiableList(CollectionsHelper.createArrayList(
		UNAUTHORIZED,
		INTERNAL,
		EXTERNAL
	));
	
	public static boolean isInternalUser(String user) {
		return INTERNAL_USERS.contains(user);
	}

	public static List<String> SYSTEM_USERS = Collections.unmodifiableList(CollectionsHelper.createArrayList(
			UNAUTHORIZED,
			INTERNAL,
			EXTERNAL,
			ADMIN,
			LICENCE,
			ONLINE
		));

	public static boolean isSystemUser(String user) {
		return SYSTEM_USERS.contains(user);
	}

}
