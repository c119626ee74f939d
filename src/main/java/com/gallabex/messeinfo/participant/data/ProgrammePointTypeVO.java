/*
 * Holds a programme point type: its id, a multilingual name, an optional deletion date and an
 * optional reference code. Every setter clears the cached validity flag, so the next validate()
 * call checks the values again. validate() trims the reference code, gathers all failures into one
 * InvalidValuesException and either throws it or marks the object valid. Equality depends only on
 * the id, and clone gives the copy its own name object.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.EqualsHelper;

import java.util.Date;
import java.util.Locale;

public class ProgrammePointTypeVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 2L;
	
	public final static String FIELD_ID = "id";
	public final static boolean NULL_ALLOWED_ID = false;
	public final static String FIELD_NAME = "name";
	public final static boolean NULL_ALLOWED_NAME = false;
	public final static String FIELD_REFERENCE_CODE = "referenceCode";
	public final static boolean NULL_ALLOWED_REFERENCE_CODE = true;
	/**
	 * Applied in validate() to the reference code after trimming, so surrounding blanks do not
	 * count toward the 50 characters.
	 */
	public final static int MAX_LENGTH_REFERENCE_CODE = 50;

	/**
	 * Only a successful validate() sets this flag, and every setter resets it. An object built
	 * with either constructor therefore starts out unvalidated.
	 */
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;
	protected Date deleted;
	protected String referenceCode;


	public ProgrammePointTypeVO() {
		super();
	}

	
	public ProgrammePointTypeVO(Date editTime, Date deleted, Long id, LanguageString name, String referenceCode) {
		super();
		this.editTime = editTime;
		this.id = id;
		this.deleted = deleted;
		this.name = name;
		this.referenceCode = referenceCode;
	}

	
	public boolean isValid() {
		return valid;
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Skipping an object that is already valid avoids trimming and checking it again while
		// none of its values have changed.
		if (isValid()) {
			return;
		}

		// Here we obviously must check if all values are allowed
		// null values, string length etc.
		InvalidValuesException ive = new InvalidValuesException();

		// checks must be trimmed
		this.referenceCode = trim(this.referenceCode); 

		// Both checks report into the same exception before anything is decided, so a caller sees
		// a bad name and a bad reference code together instead of only the first one.
		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkString(ive, referenceCode, FIELD_REFERENCE_CODE, NULL_ALLOWED_REFERENCE_CODE, MAX_LENGTH_REFERENCE_CODE);

		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	public Long getID() {
		return id;
	}


	public void setID(Long value) {
		this.valid = false;
		this.id = value;
	}


	public LanguageString getName() {
		return name;
	}


	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}


	public Date getDeleted() {
		return deleted;
	}


	@Override
	public boolean isDeleted() {
		// Any deletion date counts as deleted, whether it lies in the past or the future.
		if (deleted != null) {
			return true;
		}
		else {
			return false;
		}
	}


	public void setDeleted(Date deleted) {
		this.valid = false;
		this.deleted = deleted;
	}


	public String getReferenceCode() {
		return referenceCode;
	}


	public void setReferenceCode(String referenceCode) {
		this.valid = false;
		this.referenceCode = referenceCode;
	}


	public String getCopyInfo() {
		// Produces text such as Programme Point Type [id=7, name="..."], where the name part is
		// whatever the LanguageString turns into as text.
		return new StringBuilder(128)
		.append("Programme Point Type ")
		.append("[")
		.append("id=")
		.append(this.getID())
		.append(", name=\"")
		.append(this.getName())
		.append("\"")
		.append("]")
		.toString()
		;
	}

	
	@Override
	public String toString() {
		// Needs a non-null name, which validate() enforces. It picks the text for the JVM default
		// locale at the moment it is called.
		return getName().getString(Locale.getDefault());
	}
	

	/**
	 * Two Objects that are an instance of this class are considered to be equal in the following scenario:
	 * <ul>
	 * 	<li>The id is {@code equal}.</li>
	 * </ul>
	 * <b>Attention!</b> The objects' other attributes are not considered.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		
		if (! (other instanceof ProgrammePointTypeVO)) {
			return false;
		}
		
		ProgrammePointTypeVO that = (ProgrammePointTypeVO)other;
		
		boolean isIDEqualN = EqualsHelper.isEqual(this.id, that.id);
		
		if (isIDEqualN) {
			return true;
		}
		
		return false;
	}
	
	
	@Override
	public ProgrammePointTypeVO clone ( ) {
		ProgrammePointTypeVO clone = (ProgrammePointTypeVO)super.clone();
		if (name != null) {
			// Gives the copy its own LanguageString, so changing the clone's name texts leaves the
			// original's name unchanged.
			clone.name = name.clone();
		}
		return clone;
	}
	
}
