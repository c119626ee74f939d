/*
 * Builds AccessControlEntry instances through chained setters that write straight into the entry's
 * package-private fields, so the constructor's null checks do not apply. build() copies the
 * current state into a new entry and leaves that state in place. init() therefore clears it before
 * one builder is reused for another entry. Flags that were never set stay null in the built entry.
 */
package de.brirotra.auth;

public class AccessControlEntryBuilder {

	private String subject;
	private int priority = 0;
	private ACLObject aclObject;
	private String constraintType;
	private Long constraintKey;
	private Boolean read;
	private Boolean write;
	private Boolean create;
	private Boolean delete;


	/**
	 * Each call creates a new entry, so entries built one after another are separate objects,
	 * though they may share the same ACLObject reference.
	 */
	public AccessControlEntry build() {
		AccessControlEntry ace = new AccessControlEntry();
		ace.subject = subject;
		ace.priority = priority;
		ace.aclObject = aclObject;
		ace.constraintType = constraintType;
		ace.constraintKey = constraintKey;
		ace.read = read;
		ace.write = write;
		ace.create = create;
		ace.delete = delete;
		return ace;
	}


	public AccessControlEntryBuilder init() {
		subject = null;
		priority = 0;
		this.aclObject = null;
		this.constraintType = null;
		this.constraintKey = null;
		this.read = null;
		this.write = null;
		this.create = null;
		this.delete = null;
		return this;
	}


	/**
	 * String.valueOf turns a null argument into the text "null" rather than a null subject; a
	 * number such as 42 becomes "42".
	 */
	public AccessControlEntryBuilder subject(Object subject) {
		this.subject = String.valueOf(subject);
		return this;
	}


	public AccessControlEntryBuilder priority(int priority) {
		this.priority = priority;
		return this;
	}


	public AccessControlEntryBuilder aclObject(ACLObject aclObject) {
		this.aclObject = aclObject;
		return this;
	}


	public AccessControlEntryBuilder constraintType(String constraintType) {
		this.constraintType = constraintType;
		return this;
	}


	public AccessControlEntryBuilder constraintKey(Long constraintKey) {
		this.constraintKey = constraintKey;
		return this;
	}


	/**
	 * The no-argument flag methods set their flag to true; the Boolean overloads also accept false
	 * or null.
	 */
	public AccessControlEntryBuilder read() {
		return read(true);
	}

	public AccessControlEntryBuilder read(Boolean read) {
		this.read = read;
		return this;
	}


	public AccessControlEntryBuilder write() {
		return write(true);
	}

	public AccessControlEntryBuilder write(Boolean write) {
		this.write = write;
		return this;
	}


	public AccessControlEntryBuilder create() {
		return create(true);
	}

	public AccessControlEntryBuilder create(Boolean create) {
		this.create = create;
		return this;
	}


	public AccessControlEntryBuilder delete() {
		return delete(true);
	}

	public AccessControlEntryBuilder delete(Boolean delete) {
		this.delete = delete;
		return this;
	}


	/**
	 * Grants all CRUD (create, read, update and delete) permissions.
	 *
	 * @return
	 * 		this builder
	 */
	public AccessControlEntryBuilder crud() {
		return crud(true);
	}

	/**
	 * Sets all four flags to the same value: crud(false) sets them all to false, and crud(null)
	 * returns all four to unset.
	 */
	public AccessControlEntryBuilder crud(Boolean crud) {
		this.read = crud;
		this.write = crud;
		this.create = crud;
		this.delete = crud;
		return this;
	}
}
