/*
 * Holds the location of a programme point as a validatable value object. validate() requires a
 * multilingual name and caches success until setID or setName clears the flag. getName(language)
 * reads a single language from that name.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

/**
 * The location where a programme point takes place, with a multilingual name.
 */
public class LocationVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public final static String FIELD_NAME = "name";
	public final static boolean NULL_ALLOWED_NAME = false;

	/**
	 * Caches a successful validate(). Every setter resets it.
	 */
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;


	public LocationVO() {
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		trim(name);

		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);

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


	/**
	 * Returns null if no name is set.
	 */
	public String getName(String language) {
		String s = null;
		if (name != null) {
			// What a language without an entry yields is decided by LanguageString.getString, not
			// here.
			s = name.getString(language);
		}
		return s;
	}


	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}


	@Override
	public LocationVO clone() {
		LocationVO clone = (LocationVO) super.clone();
		// The name is passed through LanguageString.cloneIfNotNull rather than left as the
		// reference that super.clone() copied; the Long id can be shared because it cannot be
		// changed.
		clone.name = LanguageString.cloneIfNotNull(name);
		return clone;
	}

}
