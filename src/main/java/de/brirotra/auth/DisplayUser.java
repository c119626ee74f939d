package de.brirotra.auth;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.util.StringHelper;

import de.brirotra.auth.token.IdentityType;

/**
 * Helper for the logged in user to display him in the client.
 * The purpose is to show a meaningful, unique information about the user for the administrator.
 */
public class DisplayUser {


	/**
	 * Separate identity type, ACL user and full name
	 */
	public static final String SEPARATOR = ":";


	/**
	 * Separate identity type, ACL user and full name on display
	 */
	public static final String DISPLAY_SEPARATOR = " - ";


	/**
	 * Display user for unknown users
	 */
	public static final DisplayUser UNAUTHORIZED_DISPLAY_USER;
	static {
		// All fields are null, so getI18NString shows the fallback text "unauthorized".
		UNAUTHORIZED_DISPLAY_USER = new DisplayUser();
	}


	/**
	 * The type of the token in the identity
	 */
	private IdentityType identityType;


	/**
	 * The username in the format {user-name}
	 * The identity type is not contained, because it will be displayed with the translation for the identity type.
	 */
	private String aclUser;

	/**
	 * The full name of the user. It may be a person name or the name of a server.
	 */
	private String fullName;


	/**
	 * Private constructor.
	 */
	private DisplayUser() {
	}


	/**
	 * Constructor.
	 */
	public DisplayUser(IdentityType identityType, String aclUser, String fullName) {
		this.identityType = identityType;
		// Names are trimmed here and in the three-part decode branch, but not in the fallback
		// branch.
		this.aclUser = StringHelper.trim(aclUser);
		this.fullName = StringHelper.trim(fullName);
	}


	/**
	 * Decodes the encodedDisplayUser.
	 * @param encodedDisplayUser encoded information about the logged in user to be displayed to the administrator
	 * @return {@link DisplayUser} containing a meaningful, unique information about the user for the administrator
	 */
	public static DisplayUser fromEncodedDisplayUser(String encodedDisplayUser) {
		DisplayUser displayUser = new DisplayUser();

		if (StringHelper.isNotEmpty(encodedDisplayUser)) {

			try {
				// The limit of 3 keeps any further ':' in the full name. For example,
				// "id:jdoe:A:B" gives the full name "A:B". A ':' inside the user name would
				// instead shift the parts.
				final String[] elements = encodedDisplayUser.split(SEPARATOR, 3);

				// Fewer than three parts means a plain user name, which is stored untrimmed.
				if (elements.length == 3) {
					displayUser.identityType = IdentityType.valueOfId( elements[0] );
					displayUser.aclUser = StringHelper.trim( elements[1] );
					displayUser.fullName = StringHelper.trim( elements[2] );
				}
				else {
					// Without all three parts the whole value is the user name.
					// Unless it is an internal user, it is of type 'user'.
					displayUser.aclUser = encodedDisplayUser;

					// Internal users get no identity type.
					if ( ! BrirotraUser.isInternalUser(encodedDisplayUser)) {
						displayUser.identityType = IdentityType.USER;
					}
				}
			}
			catch (Exception e) {
				displayUser.identityType = null;
				displayUser.aclUser = null;
				displayUser.fullName = null;
			}
		}

		return displayUser;
	}


	/**
	 * Encodes the DisplayUser into a String instance.
	 * @return String representing an identity type, a user name and a full name.
	 */
	public String encode() {
		// Both separators are always written, so the output always splits into three parts when
		// decoded. Null fields become empty parts; a user with all fields null encodes as "::".
		StringBuilder sb = new StringBuilder();

		if (identityType != null) {
			sb.append(identityType.getId());
		}
		sb.append(SEPARATOR);

		if ( StringHelper.isNotEmpty(aclUser) ) {
			sb.append(aclUser);
		}
		sb.append(SEPARATOR);

		if ( StringHelper.isNotEmpty(fullName) ) {
			sb.append(fullName);
		}

		return sb.toString();
	}


	/**
	 * Get method for the identity type.
	 * @return the identityType
	 */
	public IdentityType getIdentityType() {
		return identityType;
	}


	/**
	 * Get method for the ACL user.
	 * @return the aclUser
	 */
	public String getAclUser() {
		return aclUser;
	}


	/**
	 * Get method for fullName.
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}


	/**
	 *
	 * @return Text for this display user as {@link I18NString}.
	 */
	public I18NString getI18NString() {
		I18NPattern s = new I18NPattern();

		if (identityType != null) {
			s.add(identityType);
		}

		if ( StringHelper.isNotEmpty(aclUser) ) {
			// A separator is added only between parts that are present. For example, a user with
			// only a full name shows just that name.
			if ( ! s.isEmpty() ) {
				s.add(DISPLAY_SEPARATOR);
			}
			s.add(aclUser);
		}

		if ( StringHelper.isNotEmpty(fullName) ) {
			if ( ! s.isEmpty() ) {
				s.add(DISPLAY_SEPARATOR);
			}
			s.add(fullName);
		}

		// This fallback text is fixed and not translated.
		if ( s.isEmpty() ) {
			s.add("unauthorized");
		}

		return s;
	}


	/**
	 *
	 * @return Text for this display user.
	 */
	public String getString() {
		return getI18NString().getString();
	}


	/**
	 *
	 * @param language Language code of the language in which the text should be returned
	 * @return Text for this display user in the given language.
	 */
	public String getString(String language) {
		return getI18NString().getString(language);
	}


	@Override
	public String toString() {
		return getI18NString().getString();
	}

}
