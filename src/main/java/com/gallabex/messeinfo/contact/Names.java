/*
 * Holds one person's name parts as an immutable value: every field is final and set once in the
 * constructor, and the getters only read it.
 */
package com.gallabex.messeinfo.contact;

import java.io.Serializable;

/**
 * The name parts of a {@link Person} that belong together: degree, admin title, first, middle and
 * last name, mandate and function. Nobility and nobility prefix are not part of it.
 */
public class Names implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String degree;
	private final String adminTitle;
	private final String firstName;
	private final String middleName;
	private final String lastName;
	private final String mandate;
	private final String function;


	/**
	 * Stores each argument as given, with no trimming, null checks or length checks, so null parts
	 * stay null.
	 */
	public Names(
		String degree,
		String adminTitle,
		String firstName,
		String middleName,
		String lastName,
		String mandate,
		String function
	) {
		this.degree = degree;
		this.adminTitle = adminTitle;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.mandate = mandate;
		this.function = function;
	}


	public String getDegree() {
		return degree;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMandate() {
		return mandate;
	}

	public String getFunction() {
		return function;
	}

}
