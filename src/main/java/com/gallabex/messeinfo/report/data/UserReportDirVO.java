package com.gallabex.messeinfo.report.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;

import java.util.Date;

/**
 * Directory for that hierarchical report. Acts as a folder inside the tree structure.
 */
public class UserReportDirVO extends AbstractVO<Long> {

	/**
	 * Serialized form version; change it only when old serialized instances must stop
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "userReportDir.";

	// name
	public static final int MAX_LENGTH_NAME = 1000;
	public static final String FIELD_NAME = "userReportDir.name";
	public static final boolean NULL_ALLOWED_NAME = false;

	// parent
	public static final String FIELD_PARENT = "userReportDir.parent";
	public static final boolean NULL_ALLOWED_PARENT = true;

	private boolean valid = false;

	// Field Declarations

	protected Long id;

	// name of this UserReportDirectory
	protected String name;

	// pk of parent directory
	protected Long parentID;


	// Constructors

	/** default constructor */
	public UserReportDirVO() {
	}

	/** full constructor */
	public UserReportDirVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		String name,
		Long parentID) {
		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.name = name;
		this.parentID = parentID;
	}


	/**
	 * Initialize the object with values for the fields name and parent. The values for id and timestamps will
	 * be initialized to null.
	 * @param name               the name for this VO
	 * @param parentID           the parent for this VO
	 */
	public UserReportDirVO(String name, Long parentID) {
		// Leaves id and the creation and edit audit fields null, so the object needs an id before
		// it can be used as a key.
		this(null, null, null, null, null, name, parentID);
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once after a successful run. Each setter clears valid, forcing a recheck.
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();
		// Name is required and limited to MAX_LENGTH_NAME (1000) characters. It is not trimmed
		// first.
		InvalidValue.checkString(
			ive,
			this.name,
			ReportLabel.userReportDir_name.getString(),
			NULL_ALLOWED_NAME,
			MAX_LENGTH_NAME
		);
		// Only null-ness is checked, and null is allowed.
		InvalidValue.checkNull(ive, this.parentID, ReportLabel.userReportDir_parent.getString(), NULL_ALLOWED_PARENT);

		// valid is set only when no violation was found.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public Long getId() {
		return id;
	}

	public Long getID() {
		return this.id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.valid = false;
		this.name = name;
	}


	public Long getParentID() {
		return parentID;
	}

	public void setParentID(Long parentID) {
		this.valid = false;
		this.parentID = parentID;
	}


	/**
	 * Short identification, for example "Report Directory [id=5, name=Sales]".
	 */
	public String getCopyInfo() {
		StringBuilder sb = new StringBuilder(64);
		sb.append("Report Directory [");
		sb.append("id=");
		sb.append(this.id);
		sb.append(", ");
		sb.append("name=");
		sb.append(this.name);
		sb.append("]");
		return sb.toString();
	}


	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();

		sb.append("id: ").append(this.id);
		sb.append("\nname: ").append(this.name);
		sb.append("\nparentID: ").append(this.parentID);

		return sb.toString();
	}

	@Override
	public UserReportDirVO clone() {
		// A shallow copy suffices because every own field is a String or a Long, both immutable.
		return (UserReportDirVO) super.clone();
	}
}
