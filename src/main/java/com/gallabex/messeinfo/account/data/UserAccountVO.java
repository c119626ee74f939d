/*
 * Value object for a user account that carries login data, state, fail count, and optional name
 * and email, and checks them in validate(). validate() trims the string fields in place and hands
 * them to InvalidValue checks, using the limits in the constants below and one shared
 * InvalidValuesException. When nothing is recorded it sets a valid flag that makes later calls
 * return at once. Setters clear that flag so that changed data is checked again, and clone() gives
 * the copy its own lastAccess Date.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Date;

public class UserAccountVO extends AbstractVO<Long> {

	/**
	 * Resolves to UserAccountVO itself, so the FieldMetadata constants below are bound to this
	 * class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata USER_ID = new FieldMetadata(CLASS, "userID");

	public static final FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");


	private static final long serialVersionUID = 1L;

	// field names
	public static final String FIELD_ABSTRACT_PERSON 				= "abstractPerson";
	public static final boolean NULL_ALLOWED_ABSTRACT_PERSON 		= false;

	public static final String FIELD_USER_ID 	= "userID";
	/**
	 * validate() records a failure for a user ID that contains a space or a colon.
	 */
	public static final char[] USER_ID_INVALID_CHARS = {' ', ':'};
	public static final boolean NULL_ALLOWED_USER_ID 	= false;
	public static final int MAX_LENGTH_USER_ID = 20;

	public static final String FIELD_PASSWORD 				= "password";
	public static final char[] PASSWORD_INVALID_CHARS 	= { ' ' };
	public static final boolean NULL_ALLOWED_PASSWORD 		= false;

	public static final String FIELD_LAST_ACCESS 		= "lastAccess";
	public static final boolean NULL_ALLOWED_LAST_ACCESS 	= true;

	public static final String FIELD_CAUSE 				= "cause";
	public static final boolean NULL_ALLOWED_CAUSE 		= true;
	public static final int MAX_LENGTH_CAUSE 			= 1000;

	public static final String FIELD_STATE 				= "state";
	public static final boolean NULL_ALLOWED_STATE 			= false;

	public static final String FIELD_FAIL_COUNT 		= "failCount";
	public static final boolean NULL_ALLOWED_FAIL_COUNT = false;
	public static final int MIN_FAIL_COUNT 				= 0;
	/**
	 * validate() passes this value and MIN_FAIL_COUNT to InvalidValue.checkInteger as the bounds
	 * for failCount.
	 */
	public static final int MAX_FAIL_COUNT 				= 9;

	public static final String FIELD_FIRST_NAME 		= "firstName";
	public static final int MAX_LENGTH_FIRST_NAME 		= 50;
	public static final boolean NULL_ALLOWED_FIRST_NAME	= true;

	public static final String FIELD_LAST_NAME 			= "lastName";
	public static final int MAX_LENGTH_LAST_NAME 		= 100;
	public static final boolean NULL_ALLOWED_LAST_NAME	= true;

	public static final String FIELD_EMAIL 			= "email";
	public static final int MAX_LENGTH_EMAIL 		= 200;
	public static final boolean NULL_ALLOWED_EMAIL	= true;


	// fields that are set or changed on validation
	private boolean valid = false;

	/**
	 * Primary key, returned by both getPrimaryKey() and getID(); none of these fields is checked
	 * until validate() runs.
	 */
	protected Long id;
	protected Long abstractPersonPK;
	protected String userID;
	protected String password;
	protected java.util.Date lastAccess;
	protected String cause;
	protected UserAccountState state;

	protected int failCount;

	protected String firstName;
	protected String lastName;
	protected String email;


	// ---------------------------------------------------------------------------------------------------------------


	public UserAccountVO() {
		// A new account starts ACTIVE, so the non-null state rule already holds; failCount starts
		// at 0, the lower bound.
		this.state = UserAccountState.ACTIVE;
	}


	public UserAccountVO(
	  java.util.Date newTime,
	  java.util.Date editTime,
	  String newUser,
	  String editUser,
	  Long id,
	  Long abstractPersonPK,
	  String userID,
	  String password,
	  java.util.Date lastAccess,
	  String cause,
	  UserAccountState state
	) {
		// Audit times and users go to AbstractVO. With this constructor failCount stays 0 and the
		// name and email fields stay null.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.abstractPersonPK = abstractPersonPK;
		this.userID = userID;
		this.password = password;
		this.lastAccess = lastAccess;
		this.cause = cause;
		this.state = state;
	}


	public UserAccountVO(
	  java.util.Date newTime,
	  java.util.Date editTime,
	  String newUser,
	  String editUser,
	  Long id,
	  Long abstractPersonPK,
	  String userID,
	  String password,
	  java.util.Date lastAccess,
	  String cause,
	  UserAccountState state,
	  int failCount,
	  String firstName,
	  String lastName,
	  String email
	) {
		// Sets the shared fields first, then adds the ones that the shorter constructor leaves
		// unset.
		this(newTime, editTime, newUser, editUser, id, abstractPersonPK, userID, password, lastAccess, cause, state);

		this.failCount = failCount;

		this.firstName		= firstName;
		this.lastName		= lastName;
		this.email			= email;
	}




	@Override
	public Long getPrimaryKey() {
		return this.id;
	}


	@Override
	public UserAccountVO clone() {
		// lastAccess gets its own Date copy, so mutating the Date of the clone cannot change the
		// original's, or the reverse; a null stays null.
		UserAccountVO clone = (UserAccountVO) super.clone();
		clone.lastAccess = this.lastAccess != null ? (Date) this.lastAccess.clone() : null;
	    return clone;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Returns without any checks while the flag from an earlier successful run is still set; a
		// setter that clears the flag forces a full rerun.
		if (this.isValid()) {
			return;
		}

		// The trimmed results are stored back into the fields before any check, so the checks see
		// those values, and they remain even when validation then fails.
		userID = trim(userID);
		password = trim(password);

		cause = trim(cause);

		firstName = trim(firstName);
		lastName  = trim(lastName );
		email     = trim(email    );

		// Each check below receives this one collector, so a single call can report several
		// invalid fields together.
		InvalidValuesException ive = new InvalidValuesException();

		// user id
		InvalidValue.checkString(ive, userID, FIELD_USER_ID, NULL_ALLOWED_USER_ID, MAX_LENGTH_USER_ID);
		InvalidValue.checkInvalidCharacters(ive, userID, USER_ID_INVALID_CHARS, FIELD_USER_ID);

		// password
		InvalidValue.checkInvalidCharacters(ive, password, PASSWORD_INVALID_CHARS, FIELD_PASSWORD);

		// last access
		InvalidValue.checkNull(ive, lastAccess, FIELD_LAST_ACCESS, NULL_ALLOWED_LAST_ACCESS);

		// state
		InvalidValue.checkNull(ive, state, FIELD_STATE, NULL_ALLOWED_STATE);

		// fail count
		InvalidValue.checkInteger(
			ive,
			failCount,
			FIELD_FAIL_COUNT,
			NULL_ALLOWED_FAIL_COUNT,
			MAX_FAIL_COUNT,
			MIN_FAIL_COUNT
		);

		// cause
		InvalidValue.checkString(
			ive,
			cause,
			FIELD_CAUSE,
			NULL_ALLOWED_CAUSE,
			MAX_LENGTH_CAUSE
		);


		// firstName
		InvalidValue.checkString(
			ive,
			this.firstName,
			FIELD_FIRST_NAME,
			NULL_ALLOWED_FIRST_NAME,
			MAX_LENGTH_FIRST_NAME
		);

		// lastName
		InvalidValue.checkString(
			ive,
			this.lastName,
			FIELD_LAST_NAME,
			NULL_ALLOWED_LAST_NAME,
			MAX_LENGTH_LAST_NAME
		);

		// email
		InvalidValue.checkString(
			ive,
			this.email,
			FIELD_EMAIL,
			NULL_ALLOWED_EMAIL,
			MAX_LENGTH_EMAIL
		);


		// With no recorded failure the object is marked valid. Otherwise the whole collection is
		// thrown and valid stays false, so the next call checks everything again.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}


	/**
	 * Set by a successful validate() and cleared by the setters that reset it.
	 */
	public boolean isValid() {
		return this.valid;
	}





	// getters


	public Long getID() {
		return id;
	}


	public Long getAbstractPersonPK() {
		return abstractPersonPK;
	}

	public String getUserID() {
		return userID;
	}

	public String getPassword() {
		return this.password;
	}

	public java.util.Date getLastAccess() {
		return lastAccess;
	}


	public String getCause() {
		return cause;
	}

	public UserAccountState getState() {
		return state;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Joins the present parts with one space. firstName "Jo" and lastName "Smith" give "Jo Smith";
	 * only lastName "Smith" gives "Smith" with no leading space; both null give an empty string,
	 * never null.
	 */
	public String getFullName() {
		StringBuilder fullName = new StringBuilder();

		if (firstName != null) {
			fullName.append(firstName);
		}

		if (lastName != null) {
			if (fullName.length() > 0) {
				fullName.append(' ');
			}
			fullName.append(lastName);
		}

		return fullName.toString();
	}

	public String getEmail() {
		return email;
	}


	public int getFailCount() {
		return failCount;
	}











	// ---------------------------------------------------------------------------------------------------------------


	// setters


	public void setID(Long value) {
		// Clearing the flag makes the next validate() run all checks instead of returning early.
		this.valid = false;
		this.id = value;
	}


	public void setAbstractPersonPK(Long value) {
		this.valid = false;
		this.abstractPersonPK = value;
	}

	public void setUserID(String value) {
		this.valid = false;
		this.userID = value;
	}

	public void setPassword(String value) {
		this.valid = false;
		this.password = value;
	}

	public void setLastAccess(java.util.Date value) {
		this.valid = false;
		this.lastAccess = value;
	}


	public void setCause(String value) {
		this.valid = false;
		this.cause = value;
	}

	public void setState(UserAccountState state) {
		this.valid = false;
		this.state = state;
	}

	public void setFirstName(String firstName) {
		this.valid = false;
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.valid = false;
		this.lastName = lastName;
	}


	public void setEmail(String email) {
		this.valid = false;
		this.email = email;
	}


	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}
}
