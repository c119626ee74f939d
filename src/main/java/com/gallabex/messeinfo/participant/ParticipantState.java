/*
 * Persists one participant state row, keeping name and description as LanguageString values that
 * are written to and read from their columns as serialized source strings through
 * getNameSource/setNameSource and getDescriptionSource/setDescriptionSource. The mapping
 * annotations sit on getters, so JPA uses property access and goes through those accessors rather
 * than the fields. A valid flag caches the outcome of validate(): the setters of id, name and
 * description clear it, and validate() trims and checks the texts only while it is clear, setting
 * it again once no errors were found. Identity, equality and hashing depend on the id alone.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Locale;

/**
 * Entity class for table PARTICIPANT_STATE
 */
@Entity
@Table(name = "PARTICIPANT_STATE")
public class ParticipantState extends AbstractEntity2<Long> implements I18NString {

	// Statics
	public static final Long PROSPECT = Long.valueOf(0);
	public static final Long ONLINE = Long.valueOf(1);
	public static final Long REGISTRATION = Long.valueOf(2);
	public static final Long CANCEL_PART = Long.valueOf(3);
	public static final Long CANCEL_ORG = Long.valueOf(4);
	public static final Long DUPLICATE = Long.valueOf(6);

	/**
	 * Holds the six state constants in ascending order of their ids.
	 */
	public static final Long[] VALUES = new Long[] {
			ParticipantState.PROSPECT,
			ParticipantState.ONLINE,
			ParticipantState.REGISTRATION,
			ParticipantState.CANCEL_PART,
			ParticipantState.CANCEL_ORG,
			ParticipantState.DUPLICATE,
	};

	private static final long serialVersionUID = 1L;

	// Properties
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;
	protected LanguageString description;
	protected boolean requiredBySystem;
	protected boolean badgePrint;

	// Constructors
	public ParticipantState() {
	}

	/**
	 * Leaves requiredBySystem false and valid false, so a state built this way is checked on its
	 * first validate() call.
	 */
	public ParticipantState(Long id, LanguageString name, LanguageString description, boolean badgePrint) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.badgePrint = badgePrint;
	}

	/**
	 * Returns the same id as getID(), but is transient so the key is mapped only once, through the
	 * ID column.
	 */
	@Transient
	@Override
	public Long getPrimaryKey() {
		return id;
	}

	// ID
	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	// NAME
	@Column(name = "NAME", nullable = false)
	public String getNameSource() {
		String source = null;
		if (name != null) {
			source = name.getDataString();
		}
		return source;
	}

	/**
	 * A null or empty source stores null rather than an empty LanguageString, so getNameSource()
	 * then returns null again.
	 */
	public void setNameSource(String source) {
		this.valid = false;
		if (source != null && source.length() > 0) {
			this.name = new LanguageString(source);
		} else {
			this.name = null;
		}
	}

	@Transient
	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}

	/**
	 * Returns null when no name is set; otherwise the per-language lookup is left to
	 * LanguageString.
	 */
	@Transient
	public String getName(String language) {
		if (name == null) {
			return null;
		} else {
			return this.name.getString(language);
		}
	}

	// DESCRIPTION
	@Column(name = "DESCRIPTION", nullable = true)
	public String getDescriptionSource() {
		String source = null;
		if (description != null) {
			source = description.getDataString();
		}
		return source;
	}

	/**
	 * Follows the same rule as setNameSource: a null or empty source clears the description, which
	 * the nullable DESCRIPTION column allows.
	 */
	public void setDescriptionSource(String source) {
		this.valid = false;
		if (source != null && source.length() > 0) {
			this.description = new LanguageString(source);
		} else {
			this.description = null;
		}
	}

	@Transient
	public LanguageString getDescription() {
		return description;
	}

	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}

	@Transient
	public String getDescription(String language) {
		if (description == null) {
			return null;
		} else {
			return this.description.getString(language);
		}
	}

	// REQUIRED_BY_SYSTEM
	@Column(name = "REQUIRED_BY_SYSTEM", nullable = false)
	public boolean isRequiredBySystem() {
		return requiredBySystem;
	}

	protected void setRequiredBySystem(boolean requiredBySystem) {
		this.requiredBySystem = requiredBySystem;
	}

	// BADGE_PRINT
	@Column(name = "BADGE_PRINT", nullable = false)
	public boolean isBadgePrint() {
		return badgePrint;
	}

	public void setBadgePrint(boolean badgePrint) {
		this.badgePrint = badgePrint;
	}

	// Others
	@Transient
	public String getCopyInfo() {
		return new StringBuilder(64)
				.append("Participant State [id=").append(id)
				.append(", name=").append(name)
				.append("]")
				.toString();
	}

	/**
	 * All three I18NString methods read only the name, never the description, and return null
	 * while no name is set.
	 */
	@Transient
	@Override
	public String getString() {
		if (name != null) {
			return name.getString();
		} else {
			return null;
		}
	}

	@Transient
	@Override
	public String getString(Locale locale) {
		if (name != null) {
			return this.name.getString(locale);
		} else {
			return null;
		}
	}

	@Transient
	@Override
	public String getString(String language) {
		if (name != null) {
			return this.name.getString(language);
		} else {
			return null;
		}
	}

	/**
	 * Only the id is compared, so two states with null ids are equal and differences in name,
	 * description or flags are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ParticipantState)) {
			return false;
		}

		final ParticipantState other = (ParticipantState) obj;

		if (this.id == null) {
			return other.getID() == null;
		}
		return this.id.equals(other.getID());
	}

	@Override
	public int hashCode() {
		final int prime = 29;
		int result = 31;
		// Folds the 64-bit id into an int the way Long.hashCode does; for id 2 the result is 29 *
		// 31 + 2 = 901, and a null id gives 899.
		result = prime * result + ((this.id == null) ? 0 : (int) (this.id ^ (this.id >>> 32)));
		return result;
	}

	@Transient
	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skipped while the flag is set, so a state is checked again only after one of the
		// clearing setters has run.
		if (!isValid()) {
			// Trimming runs before the checks so they judge the trimmed text that is stored.
			LanguageString.trim(this.name);
			LanguageString.trim(this.description);

			// Validation
			InvalidValuesException ive = new InvalidValuesException();
			InvalidValue.checkLanguageStringSource(ive, this, "nameSource");
			InvalidValue.checkLanguageStringSource(ive, this, "descriptionSource");
			// Failures of both fields are gathered in one exception before throwing, and valid
			// stays false on that path so the next call repeats the checks.
			if (ive.count() != 0) {
				System.err.println(this.getClass().getSimpleName() + " throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}
		}
		valid = true;
	}

	@Override
	public ParticipantState clone() {
		// super.clone() copies the field references, so name and description are replaced with
		// clones of their own below, and a null stays null.
		ParticipantState clone = (ParticipantState) super.clone();

		clone.name = this.name != null ? this.name.clone() : null;
		clone.description = this.description != null ? this.description.clone() : null;

		return clone;
	}
}
