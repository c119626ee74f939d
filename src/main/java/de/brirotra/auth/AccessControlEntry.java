/*
 * Represents one access control entry. It holds a subject, a priority, the ACLObject it applies
 * to, an optional constraint type and key, and one nullable Boolean per access type. The public
 * constructor requires a subject and an object. The package-private no-argument constructor lets
 * AccessControlEntryBuilder fill the fields directly without those checks. get(AccessType) maps a
 * type to its flag so callers can test any access type through one method.
 */
package de.brirotra.auth;

import java.io.Serializable;
import java.util.Objects;

public class AccessControlEntry implements Serializable {

	private static final long serialVersionUID = 1L;


	public enum AccessType {
		READ, WRITE, CREATE, DELETE
	}

	String subject;
	int priority;
	ACLObject aclObject;
	String constraintType;
	Long constraintKey;
	/**
	 * Each flag is a Boolean, so null is a third state besides true and false, and get passes it
	 * through unchanged.
	 */
	Boolean read;
	Boolean write;
	Boolean create;
	Boolean delete;

	AccessControlEntry() {
	}

	public AccessControlEntry(String subject, int priority, ACLObject aclObject, String constraintType, Long constraintKey, Boolean read, Boolean write, Boolean create, Boolean delete) {
		this.subject = Objects.requireNonNull(subject);
		// The int is autoboxed before the check, so this call can never fail.
		this.priority = Objects.requireNonNull(priority);
		this.aclObject = Objects.requireNonNull(aclObject);
		this.constraintType = constraintType;
		this.constraintKey = constraintKey;
		this.read = read;
		this.write = write;
		this.create = create;
		this.delete = delete;
	}


	public String getSubject() {
		return subject;
	}

	public int getPriority() {
		return priority;
	}

	public ACLObject getACLObject() {
		return aclObject;
	}

	public String getConstraintType() {
		return constraintType;
	}

	public Long getConstraintKey() {
		return constraintKey;
	}

	public Boolean getRead() {
		return read;
	}

	public Boolean getWrite() {
		return write;
	}

	public Boolean getCreate() {
		return create;
	}

	public Boolean getDelete() {
		return delete;
	}


	/**
	 * A null type throws NullPointerException at the switch itself, so the default branch is
	 * reached only by a constant without a case; all four constants have one.
	 */
	public Boolean get(AccessType type) {
		switch (type) {
			case READ:
				return getRead();
			case WRITE:
				return getWrite();
			case CREATE:
				return getCreate();
			case DELETE:
				return getDelete();
			default:
				throw new IllegalArgumentException("AccessType null or not yet supported: " + type);
		}
	}


	@Override
	public String toString() {
		// Null fields are left out. For example, subject "x" with only delete set to true prints
		// "AccessControlEntry [subject=x, priority=0, delete=true]".
		StringBuilder builder = new StringBuilder();
		builder.append("AccessControlEntry [");
		if (subject != null) {
			builder.append("subject=");
			builder.append(subject);
			builder.append(", ");
		}
		builder.append("priority=");
		builder.append(priority);
		builder.append(", ");
		if (aclObject != null) {
			builder.append("aclObject=");
			builder.append(aclObject);
			builder.append(", ");
		}
		if (constraintType != null) {
			builder.append("constraintType=");
			builder.append(constraintType);
			builder.append(", ");
		}
		if (constraintKey != null) {
			builder.append("constraintKey=");
			builder.append(constraintKey);
			builder.append(", ");
		}
		if (read != null) {
			builder.append("read=");
			builder.append(read);
			builder.append(", ");
		}
		if (write != null) {
			builder.append("write=");
			builder.append(write);
			builder.append(", ");
		}
		if (create != null) {
			builder.append("create=");
			builder.append(create);
			builder.append(", ");
		}
		if (delete != null) {
			builder.append("delete=");
			builder.append(delete);
		}
		builder.append("]");
		return builder.toString();
	}

}
